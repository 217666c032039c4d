package com.zaltano.acc369school.ui.exam;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.paper.ChapterPaperActivity;
import com.zaltano.acc369school.ui.paper.JobPaperActivity;
import com.zaltano.acc369school.ui.paper.WrongPaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import testutil.Screens;
import testutil.StudentTest;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 10 jobs 3-5: chapter practice with its redo, homework jobs, the wrong-question book and its redo. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends StudentTest {

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void chapterPracticeKeepsTheAnswersAndRedoClearsThem() throws Exception {
        final Activity chapters = Robolectric.buildActivity(ChapterListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class)
                .putExtra("examCourseId", "ec1").putExtra("useFor", "r").putExtra("bizId", "c1").putExtra("subjectId", 1)).setup().get();
        Screens.waitForText(chapters, "第一节 会计概念与目标");
        practise(chapters, "第一节 会计概念与目标");
        final ChapterPaperActivity paper = Screens.opened(ChapterPaperActivity.class);
        Screens.waitForText(paper, "会计的基本职能是");
        Screens.click(Screens.withText(paper.getWindow().getDecorView(), "预测与决策"));
        ExamTest.submit(paper);
        Wait.until("the practice analysis", paper::isShowAnalysis);
        assertEquals("B", card("chapter-1011").getAsJsonObject("answers").get("q1").getAsString());
        assertTrue(wrongIds().contains("q1"));

        final Activity again = Robolectric.buildActivity(ChapterListActivity.class, chapters.getIntent()).setup().get();
        Screens.waitForText(again, "1/1");
        practise(again, "第一节 会计概念与目标");
        Screens.click(Screens.dialogText("是"));
        ChapterPaperActivity redo = Screens.opened(ChapterPaperActivity.class);
        Screens.waitForText(redo, "会计的基本职能是");
        assertFalse(card("chapter-1011").getAsJsonObject("answers").has("q1"));
    }

    @Test
    public void homeworkJobIsAnsweredSubmittedAndGraded() throws Exception {
        TeachingClassBean cls = new TeachingClassBean();
        cls.teachingClassId = "c1";
        Activity jobs = Robolectric.buildActivity(JobTypeActivity.class, new Intent(RuntimeEnvironment.getApplication(), JobTypeActivity.class)
                .putExtra("type", "h").putExtra("classBean", cls)).setup().get();
        Screens.waitForText(jobs, "第一周作业");
        assertFalse(Screens.shows(jobs, "财经法规期中考试"));
        Screens.click(Screens.withText(jobs.getWindow().getDecorView(), "第一周作业"));
        final JobPaperActivity paper = Screens.opened(JobPaperActivity.class);
        Screens.waitForText(paper, "会计的基本职能是");
        Screens.click(Screens.withText(paper.getWindow().getDecorView(), "核算与监督"));
        ((ViewPager) paper.findViewById(R.id.view_pager)).setCurrentItem(2);
        Screens.waitForText(paper, "是最基本的会计等式");
        Screens.click(Screens.withText(paper.getWindow().getDecorView(), "错误"));
        ExamTest.submit(paper);
        Wait.until("the job graded", () -> "s".equals(str(card("p4"), "state")) && paper.isShowAnalysis());
        JsonObject card = card("p4");
        assertEquals("j1", card.get("jobId").getAsString());
        assertEquals(1, card.get("rightNum").getAsInt());
        assertTrue(wrongIds().contains("q3"));
    }

    @Test
    public void wrongBookListsWrongQuestionsAndARightRedoRemovesThem() throws Exception {
        Activity book = Robolectric.buildActivity(WrongBookListActivity.class).setup().get();
        Screens.waitForText(book, "第一节 会计要素");
        ((CheckBox) book.findViewById(R.id.cb_setting)).setChecked(true);
        practise(book, "第一节 会计要素");
        final WrongPaperActivity paper = Screens.opened(WrongPaperActivity.class);
        Screens.waitForText(paper, "下列属于反映财务状况的会计要素有");
        assertTrue(wrongIds().contains("q2"));
        View root = paper.getWindow().getDecorView();
        for (String option : new String[]{"资产", "负债", "所有者权益"}) {
            Screens.click(Screens.withText(root, option));
        }
        ExamTest.submit(paper);
        Wait.until("q2 out of the book", () -> !wrongIds().contains("q2"));
        assertTrue(wrongIds().contains("q8"));
    }

    /** Presses the practise button on the row of a chapter. */
    private static void practise(Activity list, String chapter) {
        Screens.up(Screens.withText(list.getWindow().getDecorView(), chapter), R.id.rl_content).findViewById(R.id.tv_confirm).performClick();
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
        return newest("cards", "paperId", paperId, 10001);
    }
}
