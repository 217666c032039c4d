/*
 * Robolectric tests that sign in as student01 and walk the practice flows: the folding chapter
 * list and chapter practice with its redo, homework jobs, a job opened when the question-type
 * cache file holds no list, and the wrong-question book with its redo. After each screen action
 * they check the server's store. The helpers read it: wrongIds gathers user 10001's wrong question
 * ids, and card returns the answer card for a paper. Screens are found by walking up from a
 * visible text to its row, and tapRow and practise depend on each chapter row carrying the
 * rl_content id.
 */
package com.zaltano.acc369school.ui.exam;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369common.model.bean.JobInfoBean;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.paper.ChapterPaperActivity;
import com.zaltano.acc369school.ui.paper.JobPaperActivity;
import com.zaltano.acc369school.ui.paper.WrongPaperActivity;
import com.zaltano.acc369school.ui.statistics.StatisticsActivity;

import app.subject.QuestionTypeCacheManager;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import testutil.Screens;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chapter practice with its folding chapter list and redo, homework jobs, the wrong-question book and its redo. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends ServerTest {

    @Before
    public void setUp() {
        // Frame callbacks stay held back for every test here.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void chapterListFoldsAndChapterPracticeKeepsTheAnswersAndRedoClearsThem() throws Exception {
        Activity courses = ExamTest.courses(Session.main("student01", "123456"));
        ExamTest.module(courses, "章节重点");
        final Activity chapters = Screens.opened(ChapterListActivity.class);
        Screens.waitForText(chapters, "第一章 总论");
        // Sections stay hidden until their chapter row is tapped.
        assertFalse(Screens.shows(chapters, "第一节 会计概念与目标"));
        tapRow(chapters, "第一章 总论");
        Screens.waitForText(chapters, "第一节 会计概念与目标");
        // Leaving the app and coming back redraws the open tree as it was: it still folds.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chapters);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(chapters);
        // The wait ends only once the decor view has no pending layout, so the tap below hits the
        // redrawn tree and not a stale one.
        Wait.until("the tree redrawn", () -> !chapters.getWindow().getDecorView().isLayoutRequested());
        tapRow(chapters, "第一章 总论");
        Wait.until("the sections folded", () -> !Screens.shows(chapters, "第一节 会计概念与目标"));
        tapRow(chapters, "第一章 总论");
        Screens.waitForText(chapters, "第一节 会计概念与目标");
        practise(chapters, "第一节 会计概念与目标");
        final ChapterPaperActivity paper = Screens.opened(ChapterPaperActivity.class);
        Screens.waitForText(paper, "会计的基本职能是");
        // The store then holds "B" for q1 and lists q1 as wrong, so this option is a wrong answer.
        Screens.click(Screens.withText(paper.getWindow().getDecorView(), "预测与决策"));
        ExamTest.submit(paper);
        Wait.until("the practice analysis", paper::isShowAnalysis);
        assertEquals("B", card("chapter-1011").getAsJsonObject("answers").get("q1").getAsString());
        assertTrue(wrongIds().contains("q1"));

        Screens.back(paper, chapters);
        // The reloaded tree keeps the chapter open.
        Screens.waitForText(chapters, "1/1");
        practise(chapters, "第一节 会计概念与目标");
        // Practising an already answered section first asks for confirmation; "是" starts a redo.
        Screens.click(Screens.dialogText("是"));
        ChapterPaperActivity redo = Screens.opened(ChapterPaperActivity.class);
        Screens.waitForText(redo, "会计的基本职能是");
        // After the redo starts, the card no longer holds an answer for q1.
        assertFalse(card("chapter-1011").getAsJsonObject("answers").has("q1"));
    }

    @Test
    public void homeworkJobIsAnsweredSubmittedAndGraded() throws Exception {
        MainActivity main = Session.main("student01", "123456");
        Screens.waitForText(main, "会计基础一班");
        Screens.module(main, "作业");
        final Activity jobs = Screens.next(JobTypeActivity.class);
        Screens.waitForText(jobs, "第一周作业");
        // The exam is on the server too, but the homework list leaves it out.
        assertFalse(Screens.shows(jobs, "财经法规期中考试"));
        Screens.click(Screens.withText(jobs.getWindow().getDecorView(), "第一周作业"));
        final JobPaperActivity paper = Screens.opened(JobPaperActivity.class);
        Screens.waitForText(paper, "会计的基本职能是");
        Screens.click(Screens.withText(paper.getWindow().getDecorView(), "核算与监督"));
        ((ViewPager) paper.findViewById(R.id.view_pager)).setCurrentItem(2);
        Screens.waitForText(paper, "是最基本的会计等式");
        Screens.click(Screens.withText(paper.getWindow().getDecorView(), "错误"));
        ExamTest.submit(paper);
        // str returns an empty string until the card has a state, so the wait keeps polling
        // instead of throwing; "s" marks the graded card.
        Wait.until("the job graded", () -> "s".equals(str(card("p4"), "state")) && paper.isShowAnalysis());
        JsonObject card = card("p4");
        assertEquals("j1", card.get("jobId").getAsString());
        // One of the two answers is right, and q3, answered "错误", lands in the wrong list.
        assertEquals(1, card.get("rightNum").getAsInt());
        assertTrue(wrongIds().contains("q3"));
        // Back on the list once the result shows, the submitted job's own row offers its result.
        ExamTest.awaitAnalysis(paper);
        Screens.back(paper, jobs);
        final String result = jobs.getString(R.string.get_paper_result);
        // Walks up from the job title to the ancestor tagged with a JobInfoBean, which is the row,
        // then reads that row's state text.
        Wait.until("the row redrawn", () -> result.contentEquals(((TextView) Screens.up(Screens.withText(jobs.getWindow().getDecorView(), "第一周作业"),
                v -> v.getTag() instanceof JobInfoBean).findViewById(R.id.tv_state)).getText()));
    }

    @Test
    public void aJobOpensWhenTheLocalQuestionTypeCacheHoldsNoList() throws Exception {
        MainActivity main = Session.main("student01", "123456");
        // An empty JSON object gives the cache file no list of question types.
        try (FileOutputStream out = main.openFileOutput("question_type.json", Context.MODE_PRIVATE)) {
            out.write("{}".getBytes("UTF-8"));
        }
        // What the app does at launch: the cache is read from that file and asked of the server.
        QuestionTypeCacheManager.getInstance().start();
        Screens.waitForText(main, "会计基础一班");
        Screens.module(main, "作业");
        Activity jobs = Screens.next(JobTypeActivity.class);
        Screens.waitForText(jobs, "第一周作业");
        Screens.click(Screens.withText(jobs.getWindow().getDecorView(), "第一周作业"));
        JobPaperActivity paper = Screens.opened(JobPaperActivity.class);
        Screens.waitForText(paper, "会计的基本职能是");
    }

    @Test
    public void wrongBookListsWrongQuestionsAndARightRedoRemovesThem() throws Exception {
        Screens.tapMine(Session.main("student01", "123456"), R.id.ll_statistics);
        final View wrongBook = Screens.next(StatisticsActivity.class).findViewById(R.id.ll_wrong_book);
        // The wrong-book row is bound after the statistics load, so a click any earlier would do
        // nothing.
        Wait.until("the statistics rows bound", wrongBook::hasOnClickListeners);
        wrongBook.performClick();
        final Activity book = Screens.next(WrongBookListActivity.class);
        Screens.waitForText(book, "第二章 会计要素与会计等式");
        tapRow(book, "第二章 会计要素与会计等式");
        Screens.waitForText(book, "第一节 会计要素");
        ((CheckBox) book.findViewById(R.id.cb_setting)).setChecked(true);
        practise(book, "第一节 会计要素");
        final WrongPaperActivity paper = Screens.opened(WrongPaperActivity.class);
        Screens.waitForText(paper, "下列属于反映财务状况的会计要素有");
        assertTrue(wrongIds().contains("q2"));
        View root = paper.getWindow().getDecorView();
        // All three correct options of this multiple-choice question are selected before
        // submitting.
        for (String option : new String[]{"资产", "负债", "所有者权益"}) {
            Screens.click(Screens.withText(root, option));
        }
        ExamTest.submit(paper);
        Wait.until("q2 out of the book", () -> !wrongIds().contains("q2"));
        // A right redo removes only that question; other wrong entries such as q8 stay.
        assertTrue(wrongIds().contains("q8"));
        // Back in the book, the subject has no wrong question left: its chapter goes and the empty tip shows.
        Wait.until("the redo's reply", () -> shadowOf(paper).getResultIntent() != null);
        Screens.back(paper, book);
        Screens.waitForText(book, book.getString(R.string.no_error_questions));
        assertFalse(Screens.shows(book, "第二章 会计要素与会计等式"));
    }

    /** Taps a chapter's row, which folds or unfolds its sections. */
    private static void tapRow(Activity list, String chapter) {
        // rl_content marks the row container, so the tap reaches the row and not just its label.
        Screens.up(Screens.withText(list.getWindow().getDecorView(), chapter), R.id.rl_content).performClick();
    }

    /** Presses the practise button on the row of a chapter. */
    private static void practise(Activity list, String chapter) {
        // Only the practise button inside that same row is pressed.
        Screens.up(Screens.withText(list.getWindow().getDecorView(), chapter), R.id.rl_content).findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Joins user 10001's wrong-question ids with a trailing space each: rows q1 and q3 give "q1 q3
     * ". Callers test membership with contains.
     */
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
        // A missing key gives an empty string instead of failing.
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private JsonObject card(String paperId) {
        // Uses the inherited newest lookup over the cards table, with this paper id and user
        // 10001.
        return newest("cards", "paperId", paperId, 10001);
    }
}
