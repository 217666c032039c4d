/*
 * Drives class practice and exam papers against the test server that ServerTest provides. The
 * first test goes from the main screen through the course rows to the papers list, answers a
 * paper, submits it and reads the graded card back from the server store. The other two tests open
 * paper p1 directly through paperIntent. One checks that pausing the screen saves answers without
 * submitting them, and the other checks that redoing a submitted paper starts a new card. The
 * static helpers courses, module, submit and awaitAnalysis are shared with PracticeTest. Server
 * state is always read through card, which takes the newest card of user 10001.
 */
package com.zaltano.acc369school.ui.exam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.paper.ExamPaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import testutil.Screens;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class practice lists and taking an exam paper (save, submit, graded result, redo). */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends ServerTest {

    @Before
    public void setUp() {
        // Pauses Robolectric's Choreographer shadow before every test in the class.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void classPracticeOpensAPaperWhoseRightAnswerTheServerScoresAndTheRowsCountIt() throws Exception {
        // Session.main logs in and returns the main activity; courses then walks to the course
        // rows and waits for them.
        Activity courses = courses(Session.main("student01", "123456"));
        assertTrue(Screens.shows(courses, "会计基础 考试题库"));
        // The seeded log holds one wrong answer of the subject and no paper handed in.
        assertEquals("答题数: 1 正确率: 0%", figures(courses, "章节重点"));
        assertEquals("答卷数: 0套 平均分: 0", figures(courses, "考前冲刺"));
        // Tapping the 考前冲刺 row is expected to open the exam paper list.
        module(courses, "考前冲刺");
        Activity papers = Screens.opened(ExamPaperListActivity.class);
        Screens.waitForText(papers, "会计基础 章节自测");
        Screens.click(Screens.withText(papers.getWindow().getDecorView(), "会计基础 章节自测"));
        final ExamPaperActivity paper = Screens.opened(ExamPaperActivity.class);
        Screens.waitForText(paper, "会计的基本职能是");

        Screens.click(Screens.withText(paper.getWindow().getDecorView(), "核算与监督"));
        submit(paper);
        // Both conditions are required: the card must reach state "s" on the server, and the
        // screen must have switched to analysis mode.
        Wait.until("the graded card", () -> "s".equals(card("p2").get("state").getAsString()) && paper.isShowAnalysis());
        JsonObject card = card("p2");
        assertEquals(1, card.get("rightNum").getAsInt());
        // One right answer yields a score of 2.0, so the average on the row later reads 2 for a
        // single paper.
        assertEquals(2.0, card.get("score").getAsDouble(), 0.001);
        awaitAnalysis(paper);
        // Climbs from the option's text to its whole option row so the round choice button inside
        // it can be inspected.
        View row = Screens.up(Screens.withText(paper.findViewById(R.id.view_pager), "核算与监督"), R.id.ll_choice_option);
        Drawable mark = row.findViewById(R.id.btn_choice_option).getBackground();
        // The chosen right option is marked with the green circle drawable, checked through the
        // resource id it was inflated from.
        assertEquals(R.drawable.shape_circle_green, shadowOf(mark).getCreatedFromResId());

        // Each back step returns to the previous activity in the stack, and the course rows then
        // reload their figures.
        Screens.back(paper, papers);
        Screens.back(papers, courses);
        // The graded paper logged q1 right and the unanswered q3, q4 wrong, beside the seeded wrong q2.
        Wait.until("the rows' new figures", () -> figures(courses, "考前冲刺").equals("答卷数: 1套 平均分: 2"));
        assertEquals("答题数: 4 正确率: 25%", figures(courses, "章节重点"));
    }

    @Test
    public void leavingTheScreenSavesAnswersWithoutSubmittingThem() throws Exception {
        Session.login("student01", "123456");
        // Builds the paper straight from paperIntent after logging in, without going through the
        // course screens.
        ActivityController<ExamPaperActivity> controller = Robolectric.buildActivity(ExamPaperActivity.class, paperIntent()).setup();
        ExamPaperActivity paper = controller.get();
        Screens.waitForText(paper, "会计的基本职能是");
        Screens.click(Screens.withText(paper.getWindow().getDecorView(), "预测与决策"));
        // Pausing is what triggers the save; resuming only brings the activity back to the
        // foreground.
        controller.pause().resume();
        Wait.until("the saved answer", () -> {
            JsonObject answers = card("p1").getAsJsonObject("answers");
            return answers != null && answers.has("q1");
        });
        // The tapped option is stored as the letter B under question q1.
        assertEquals("B", card("p1").getAsJsonObject("answers").get("q1").getAsString());
        // The card must still not be in the submitted state "s".
        assertFalse("s".equals(card("p1").get("state").getAsString()));
    }

    @Test
    public void redoingASubmittedPaperStartsAFreshCard() throws Exception {
        Session.login("student01", "123456");
        final ExamPaperActivity first = Robolectric.buildActivity(ExamPaperActivity.class, paperIntent()).setup().get();
        Screens.waitForText(first, "会计的基本职能是");
        Screens.click(Screens.withText(first.getWindow().getDecorView(), "核算与监督"));
        submit(first);
        Wait.until("the submitted card", () -> "s".equals(card("p1").get("state").getAsString()));
        // Keeps the submitted card's id so the redo can be told apart by a different id.
        final String submitted = card("p1").get("cardId").getAsString();

        // The list needs the same course, use, subject and class extras as paperIntent so that it
        // lists paper p1.
        Activity papers = Robolectric.buildActivity(ExamPaperListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExamPaperListActivity.class)
                .putExtra("examCourseId", "ec1").putExtra("useFor", "t").putExtra("subjectId", 1).putExtra("bizId", "c1")).setup().get();
        Screens.waitForText(papers, "会计基础 第一次模拟考试");
        Screens.click(Screens.withText(papers.getWindow().getDecorView(), "会计基础 第一次模拟考试"));
        // Tapping an already submitted paper brings up a dialog; choosing its redo_paper text
        // starts over.
        Screens.click(Screens.dialogText(RuntimeEnvironment.getApplication().getString(R.string.redo_paper)));
        final ExamPaperActivity redo = Screens.opened(ExamPaperActivity.class);
        // A fresh cardId shows the server opened a new card instead of reusing the submitted one.
        Wait.until("a new card", () -> !submitted.equals(card("p1").get("cardId").getAsString()) && Screens.shows(redo, "会计的基本职能是"));
        assertFalse(redo.isShowAnalysis());
        assertTrue(!"s".equals(card("p1").get("state").getAsString()));
    }

    /** From the class home, 练习: the course rows of the class, once they show. */
    static Activity courses(MainActivity main) throws Exception {
        // Tab 0 is the class home, where the class name and the 练习 entry appear.
        main.selectTab(0);
        Screens.waitForText(main, "会计基础一班");
        Screens.click(Screens.withText(main.getWindow().getDecorView(), "练习"));
        Activity courses = Screens.opened(CourseActivity.class);
        Screens.waitForText(courses, "考点速递");
        return courses;
    }

    /** Taps the course row of the module. */
    static void module(Activity courses, String name) {
        // Only the first ExpandableListView in the window is searched.
        ExpandableListView list = Screens.find(courses.getWindow().getDecorView(), ExpandableListView.class);
        // Climbs to the list's direct child, because getPositionForView and performItemClick
        // expect a row of the list rather than the text inside it.
        View row = Screens.up(Screens.withText(list, name), v -> v.getParent() == list);
        int position = list.getPositionForView(row);
        // Goes through performItemClick with the row's position and adapter id, so the list's own
        // item click listener runs as it would on a real tap.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The two figures the course row of the module shows. */
    private static String figures(Activity courses, String name) {
        View row = Screens.up(Screens.withText(courses.getWindow().getDecorView(), name), R.id.rl_item);
        // Joins the two descriptions with a space, for example "答卷数: 0套" and "平均分: 0".
        return ((TextView) row.findViewById(R.id.tv_desc_one)).getText() + " " + ((TextView) row.findViewById(R.id.tv_desc_two)).getText();
    }

    /** Paper p1 of class c1, opened for answering. */
    public static Intent paperIntent() {
        // paperId and jobId are both p1, and isShowAnalysis is false, so the paper opens for
        // answering rather than as a result.
        return new Intent(RuntimeEnvironment.getApplication(), ExamPaperActivity.class).putExtra("paperId", "p1").putExtra("jobId", "p1")
                .putExtra("subjectId", 1).putExtra("examCourseId", "ec1").putExtra("paperType", 13)
                .putExtra("paperName", "会计基础 第一次模拟考试").putExtra("isShowAnalysis", false)
                .putExtra("useFor", "t").putExtra("bizId", "c1");
    }

    /** Opens the answer card and presses its submit button. */
    static void submit(Activity paper) throws Exception {
        Screens.click(Screens.withText(paper.getWindow().getDecorView(), "答题卡"));
        // The submit button sits in the dialog that the answer card opens, so it is looked up in
        // that dialog rather than in the activity.
        Screens.dialogView(R.id.btn_submit).performClick();
    }

    /** Waits until the paper shows the analysis the server sent after the submit. */
    static void awaitAnalysis(final Activity paper) throws Exception {
        Wait.until("the analysis", () -> {
            // The analysis view is searched only inside the view pager and must be shown, not
            // merely present.
            View analysis = paper.findViewById(R.id.view_pager).findViewById(R.id.ll_analysis);
            return analysis != null && analysis.isShown();
        });
    }

    /** The user's newest card of a paper on the server. */
    private JsonObject card(String paperId) {
        // 10001 is the user id whose cards are read; the tests log in as student01 and expect that
        // user's cards.
        return newest("cards", "paperId", paperId, 10001);
    }
}
