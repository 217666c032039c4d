package com.zaltano.acc369common.ui.paper;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.paper.ExamPaperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.concurrent.Callable;

import server.Server;
import testutil.Session;
import testutil.Wait;
import util.LoadingDialogUtil;

import static com.zaltano.acc369school.ui.course.CourseTest.contains;
import static com.zaltano.acc369school.ui.course.CourseTest.tap;
import static com.zaltano.acc369school.ui.course.CourseTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The answer set each question type sends (choice letters in order, judge, fill-in, subjective, children), save vs submit, and the grading per type. */
@RunWith(RobolectricTestRunner.class)
public class PaperAnswerTest {

    private Server server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new Server(0).start();
        System.setProperty("acc369.server", server.getBaseUrl());
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        LoadingDialogUtil.dismiss();
        server.stop();
    }

    @Test
    public void eachQuestionTypeSavesItsAnswerSetOnBackAndSubmitGradesThem() throws Exception {
        Session.login("student01", "123456");
        final ExamPaperActivity paper = Robolectric.buildActivity(ExamPaperActivity.class, paperIntent()).setup().get();
        final ViewPager pager = (ViewPager) paper.findViewById(R.id.view_pager);
        View page = page(pager, 0, "会计的基本职能是");
        tap(withText(page, "核算与监督"));
        page = page(pager, 1, "下列属于反映财务状况的会计要素有");
        tap(withText(page, "所有者权益"));
        tap(withText(page, "资产"));
        page = page(pager, 2, "是最基本的会计等式");
        tap(withText(page, "正确"));
        page = page(pager, 3, "会计核算以");
        ((EditText) page.findViewById(R.id.et_value)).setText("货币");
        page = page(pager, 4, "请计算月末资产总额");
        ((EditText) page.findViewById(R.id.et_answer)).setText("110万元");
        page = page(pager, 5, "业务（1）对会计等式的影响是");
        tap(withText(page, "资产与负债同增"));

        paper.onBackPressed();
        Wait.until("the answers saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers().has("q6-1") && paper.isFinishing();
            }
        });
        JsonObject saved = answers();
        assertEquals("A", saved.get("q1").getAsString());
        assertEquals("AD", saved.get("q2").getAsString());
        assertEquals("A", saved.get("q3").getAsString());
        assertEquals("货币", saved.get("q4").getAsString());
        assertEquals("110万元", saved.get("q5").getAsString());
        assertEquals("A", saved.get("q6-1").getAsString());
        assertFalse("s".equals(card().get("state").getAsString()));

        final ExamPaperActivity again = Robolectric.buildActivity(ExamPaperActivity.class, paperIntent()).setup().get();
        page((ViewPager) again.findViewById(R.id.view_pager), 0, "会计的基本职能是");
        again.submitPaper(true);
        Wait.until("the graded card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "s".equals(card().get("state").getAsString());
            }
        });
        assertEquals(3, card().get("rightNum").getAsInt());
        assertEquals(7.0, card().get("score").getAsDouble(), 0.001);
    }

    /** Swipes to a page and returns it once its question shows. */
    private static View page(final ViewPager pager, int index, final String question) throws Exception {
        pager.setCurrentItem(index);
        Wait.until("page " + index, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return current(pager, question) != null;
            }
        });
        return current(pager, question);
    }

    private static View current(ViewPager pager, String question) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (contains(child, question)) {
                return child;
            }
        }
        return null;
    }

    private Intent paperIntent() {
        return new Intent(app, ExamPaperActivity.class).putExtra("paperId", "p1").putExtra("jobId", "p1")
                .putExtra("subjectId", 1).putExtra("examCourseId", "ec1").putExtra("paperType", 13)
                .putExtra("paperName", "会计基础 第一次模拟考试").putExtra("isShowAnalysis", false)
                .putExtra("useFor", "t").putExtra("bizId", "c1");
    }

    private JsonObject card() {
        JsonObject newest = new JsonObject();
        for (JsonElement e : server.getStore().table("cards")) {
            JsonObject c = e.getAsJsonObject();
            if ("p1".equals(c.get("paperId").getAsString()) && c.get("userId").getAsLong() == 10001) {
                newest = c;
            }
        }
        return newest;
    }

    private JsonObject answers() {
        JsonObject a = card().getAsJsonObject("answers");
        return a == null ? new JsonObject() : a;
    }
}
