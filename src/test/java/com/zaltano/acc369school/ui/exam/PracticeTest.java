package com.zaltano.acc369school.ui.exam;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.paper.ChapterPaperActivity;
import com.zaltano.acc369school.ui.paper.JobPaperActivity;
import com.zaltano.acc369school.ui.paper.WrongPaperActivity;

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
import static com.zaltano.acc369school.ui.course.CourseTest.waitText;
import static com.zaltano.acc369school.ui.course.CourseTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10 jobs 3-5: chapter practice with its redo, homework jobs, the wrong-question book and its redo. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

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
    public void chapterPracticeKeepsTheAnswersAndRedoClearsThem() throws Exception {
        Session.login("student01", "123456");
        final Activity chapters = Robolectric.buildActivity(ChapterListActivity.class, new Intent(app, ChapterListActivity.class)
                .putExtra("examCourseId", "ec1").putExtra("useFor", "r").putExtra("bizId", "c1").putExtra("subjectId", 1)).setup().get();
        waitText(chapters, "第一节 会计概念与目标", true);
        practise(chapters, "第一节 会计概念与目标");
        final ChapterPaperActivity paper = (ChapterPaperActivity) open(ChapterPaperActivity.class);
        waitText(paper, "会计的基本职能是", true);
        tap(withText(paper.getWindow().getDecorView(), "预测与决策"));
        ExamTest.submit(paper);
        Wait.until("the practice analysis", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return paper.isShowAnalysis();
            }
        });
        assertEquals("B", card("chapter-1011").getAsJsonObject("answers").get("q1").getAsString());
        assertTrue(wrongIds().contains("q1"));

        final Activity again = Robolectric.buildActivity(ChapterListActivity.class, chapters.getIntent()).setup().get();
        waitText(again, "1/1", true);
        practise(again, "第一节 会计概念与目标");
        tap(ExamTest.dialogText("是"));
        ChapterPaperActivity redo = (ChapterPaperActivity) open(ChapterPaperActivity.class);
        waitText(redo, "会计的基本职能是", true);
        assertFalse(card("chapter-1011").getAsJsonObject("answers").has("q1"));
    }

    @Test
    public void homeworkJobIsAnsweredSubmittedAndGraded() throws Exception {
        Session.login("student01", "123456");
        TeachingClassBean cls = new TeachingClassBean();
        cls.teachingClassId = "c1";
        Activity jobs = Robolectric.buildActivity(JobTypeActivity.class, new Intent(app, JobTypeActivity.class)
                .putExtra("type", "h").putExtra("classBean", cls)).setup().get();
        waitText(jobs, "第一周作业", true);
        assertFalse(contains(jobs.getWindow().getDecorView(), "财经法规期中考试"));
        tap(withText(jobs.getWindow().getDecorView(), "第一周作业"));
        final JobPaperActivity paper = (JobPaperActivity) open(JobPaperActivity.class);
        waitText(paper, "会计的基本职能是", true);
        tap(withText(paper.getWindow().getDecorView(), "核算与监督"));
        ((ViewPager) paper.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitText(paper, "是最基本的会计等式", true);
        tap(withText(paper.getWindow().getDecorView(), "错误"));
        ExamTest.submit(paper);
        Wait.until("the job graded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "s".equals(str(card("p4"), "state")) && paper.isShowAnalysis();
            }
        });
        JsonObject card = card("p4");
        assertEquals("j1", card.get("jobId").getAsString());
        assertEquals(1, card.get("rightNum").getAsInt());
        assertTrue(wrongIds().contains("q3"));
    }

    @Test
    public void wrongBookListsWrongQuestionsAndARightRedoRemovesThem() throws Exception {
        Session.login("student01", "123456");
        Activity book = Robolectric.buildActivity(WrongBookListActivity.class).setup().get();
        waitText(book, "第一节 会计要素", true);
        ((CheckBox) book.findViewById(R.id.cb_setting)).setChecked(true);
        practise(book, "第一节 会计要素");
        final WrongPaperActivity paper = (WrongPaperActivity) open(WrongPaperActivity.class);
        waitText(paper, "下列属于反映财务状况的会计要素有", true);
        assertTrue(wrongIds().contains("q2"));
        View root = paper.getWindow().getDecorView();
        for (String option : new String[]{"资产", "负债", "所有者权益"}) {
            tap(withText(root, option));
        }
        ExamTest.submit(paper);
        Wait.until("q2 out of the book", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !wrongIds().contains("q2");
            }
        });
        assertTrue(wrongIds().contains("q8"));
    }

    /** Presses the practise button on the row of a chapter. */
    private static void practise(Activity list, String chapter) {
        View row = withText(list.getWindow().getDecorView(), chapter);
        while (row.getId() != R.id.rl_content) {
            row = (View) row.getParent();
        }
        ((ViewGroup) row).findViewById(R.id.tv_confirm).performClick();
    }

    private String wrongIds() {
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : server.getStore().table("wrongs")) {
            if (e.getAsJsonObject().get("userId").getAsLong() == 10001) {
                ids.append(e.getAsJsonObject().get("questionId").getAsString()).append(' ');
            }
        }
        return ids.toString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private JsonObject card(String paperId) {
        JsonObject newest = new JsonObject();
        for (JsonElement e : server.getStore().table("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (paperId.equals(c.get("paperId").getAsString()) && c.get("userId").getAsLong() == 10001) {
                newest = c;
            }
        }
        return newest;
    }

    private Activity open(Class<? extends Activity> type) throws Exception {
        final String name = type.getName();
        Wait.until(type.getSimpleName() + " started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(app).peekNextStartedActivity();
                if (next != null && !name.equals(next.getComponent().getClassName())) {
                    shadowOf(app).getNextStartedActivity();
                }
                return next != null && name.equals(next.getComponent().getClassName());
            }
        });
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
