/*
 * Drives ExamPaperActivity for paper p1 page by page and answers one question of each type. It
 * then leaves by pressing back, which saves the answers without submitting, reopens the paper and
 * submits it. The assertions read the server's newest card for p1 and user 10001 through card()
 * and answers(). page() swipes the ViewPager and polls its attached children for the page that
 * shows a given question.
 */
package com.zaltano.acc369common.ui.paper;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.paper.ExamPaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import testutil.Screens;
import testutil.StudentTest;
import testutil.Wait;

import static com.zaltano.acc369school.ui.exam.ExamTest.paperIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The answer set each question type sends (choice letters in order, judge, fill-in, subjective, children), save vs submit, and the grading per type. */
@RunWith(RobolectricTestRunner.class)
public class PaperAnswerTest extends StudentTest {

    @Before
    public void setUp() {
        // Pauses Robolectric's choreographer for every test here, before any activity is built.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void eachQuestionTypeSavesItsAnswerSetOnBackAndSubmitGradesThem() throws Exception {
        final ExamPaperActivity paper = Robolectric.buildActivity(ExamPaperActivity.class, paperIntent()).setup().get();
        final ViewPager pager = (ViewPager) paper.findViewById(R.id.view_pager);
        View page = page(pager, 0, "会计的基本职能是");
        Screens.click(Screens.withText(page, "核算与监督"));
        page = page(pager, 1, "下列属于反映财务状况的会计要素有");
        // The options are clicked as D then A, yet the saved set is "AD", so the letters follow
        // option order, not click order.
        Screens.click(Screens.withText(page, "所有者权益"));
        Screens.click(Screens.withText(page, "资产"));
        page = page(pager, 2, "是最基本的会计等式");
        Screens.click(Screens.withText(page, "正确"));
        page = page(pager, 3, "会计核算以");
        ((EditText) page.findViewById(R.id.et_value)).setText("货币");
        page = page(pager, 4, "请计算月末资产总额");
        ((EditText) page.findViewById(R.id.et_answer)).setText("110万元");
        page = page(pager, 5, "业务（1）对会计等式的影响是");
        Screens.click(Screens.withText(page, "资产与负债同增"));

        paper.onBackPressed();
        // q6-1 is the answer of the first child of question 6, and the wait lasts until it is
        // stored and the activity is finishing.
        Wait.until("the answers saved", () -> answers().has("q6-1") && paper.isFinishing());
        JsonObject saved = answers();
        assertEquals("A", saved.get("q1").getAsString());
        assertEquals("AD", saved.get("q2").getAsString());
        assertEquals("A", saved.get("q3").getAsString());
        assertEquals("货币", saved.get("q4").getAsString());
        assertEquals("110万元", saved.get("q5").getAsString());
        assertEquals("A", saved.get("q6-1").getAsString());
        // Pressing back stores the answers but leaves the card unsubmitted, so its state is not
        // "s".
        assertFalse("s".equals(card().get("state").getAsString()));

        final ExamPaperActivity again = Robolectric.buildActivity(ExamPaperActivity.class, paperIntent()).setup().get();
        // Waits for the first page, so the reopened paper has loaded its questions before it is
        // submitted.
        page((ViewPager) again.findViewById(R.id.view_pager), 0, "会计的基本职能是");
        again.submitPaper(true);
        Wait.until("the graded card", () -> "s".equals(card().get("state").getAsString()));
        // Three answers count as right and the card scores 7.0 in total after grading.
        assertEquals(3, card().get("rightNum").getAsInt());
        assertEquals(7.0, card().get("score").getAsDouble(), 0.001);
        // The analysis draws the typed answer as the server scored it: unmarked, neither right nor wrong.
        final ViewPager analysis = (ViewPager) again.findViewById(R.id.view_pager);
        // Index 4 is the subjective question answered with "110万元".
        analysis.setCurrentItem(4);
        Wait.until("the subjective answer's analysis", () -> again.isShowAnalysis() && current(analysis, "请计算月末资产总额") != null
                && current(analysis, "请计算月末资产总额").findViewById(R.id.tv_your_answer).isShown());
        TextView yours = (TextView) current(analysis, "请计算月末资产总额").findViewById(R.id.tv_your_answer);
        // The typed answer keeps the plain paper text color.
        assertEquals(again.getResources().getColor(R.color.text_color_paper), yours.getCurrentTextColor());
    }

    /** Swipes to a page and returns it once its question shows. */
    private static View page(final ViewPager pager, int index, final String question) throws Exception {
        pager.setCurrentItem(index);
        Wait.until("page " + index, () -> current(pager, question) != null);
        return current(pager, question);
    }

    /**
     * Only the pages the ViewPager currently holds as children are scanned. The method returns
     * null until the wanted page is attached and shows the text.
     */
    private static View current(ViewPager pager, String question) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (Screens.shows(child, question)) {
                return child;
            }
        }
        return null;
    }

    private JsonObject card() {
        return newest("cards", "paperId", "p1", 10001);
    }

    private JsonObject answers() {
        // Before any save the card has no answers object, so an empty one is returned and has()
        // checks stay valid.
        JsonObject a = card().getAsJsonObject("answers");
        return a == null ? new JsonObject() : a;
    }
}
