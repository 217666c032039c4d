/*
 * Checks the student statistics screen reached from the statistics entry screen. setUp walks there
 * through the ability-assessment row, builds StudentStatisticsActivity from the started intent,
 * and picks the subject tab named in the top bar. The tests then switch tabs of the shared tab
 * host. One reads chapter rates and their colours; the other reads a graded exam row and the paper
 * intent it starts.
 */
package com.zaltano.acc369school.ui.statistics;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.JobStudentStatisticsBean;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.paper.JobPaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Screens;
import testutil.StudentTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends StudentTest {
    /**
     * Set by setUp and shared by every test and helper below.
     */
    private StudentStatisticsActivity stats;

    @Before
    public void setUp() throws Exception {
        Activity entry = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // The click only queues the next activity's intent, so the statistics screen is built from
        // it by hand.
        entry.findViewById(R.id.ll_ability_assessment).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        stats = Robolectric.buildActivity(StudentStatisticsActivity.class, next).setup().get();
        Screens.waitForText(stats, "财经法规");
        // The subject must be picked in the top bar before any tab shows that subject's data.
        Screens.text(stats.findViewById(R.id.top_bar), "财经法规").performClick();
    }

    @Test
    public void chapterRatesComeFromGradedAnswersAndBelowSixtyIsRed() throws Exception {
        tabs().setCurrentTab(0);
        Screens.waitForText(stats, "第二章 支付结算法律制度");
        // The server's graded answers give the first chapter 100% and the second 50%. 100 shows
        // green, and 50, being under sixty, shows red.
        assertEquals(100.0, rate("第一章 会计法律制度"), 0.01);
        assertEquals(50.0, rate("第二章 支付结算法律制度"), 0.01);
        assertEquals(stats.getResources().getColor(R.color.text_color_green), rateView("第一章 会计法律制度").getCurrentTextColor());
        assertEquals(stats.getResources().getColor(R.color.text_color_red), rateView("第二章 支付结算法律制度").getCurrentTextColor());
    }

    @Test
    public void gradedExamShowsItsScoreAndOpensItsPaper() throws Exception {
        tabs().setCurrentTab(2);
        Screens.waitForText(stats, "法规随堂测验");
        // The exam row is found as the view whose tag is a JobStudentStatisticsBean, the bean the
        // row is bound to.
        View row = Screens.find(stats.getWindow().getDecorView(), v -> v.getTag() instanceof JobStudentStatisticsBean);
        assertEquals("3分", ((TextView) row.findViewById(R.id.tv_object_score)).getText().toString());
        row.performClick();
        Intent paper = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JobPaperActivity.class.getName(), paper.getComponent().getClassName());
        // The paper screen gets both the job id and the card id of the graded row.
        assertEquals("j5", paper.getStringExtra("jobId"));
        assertEquals("card1", paper.getStringExtra("cardId"));
    }

    private FragmentTabHost tabs() {
        return (FragmentTabHost) stats.findViewById(R.id.tab_host);
    }

    /**
     * Turns the rate text into a number by dropping the percent sign, so "50%" gives 50.0.
     */
    private double rate(String chapter) {
        String text = rateView(chapter).getText().toString();
        return Double.parseDouble(text.replace("%", "").trim());
    }

    /** The rate text of a chapter row: the row holding the chapter name. */
    private TextView rateView(String chapter) {
        // The rate is read from the sibling right after tv_right_rate_key in the row that holds
        // the chapter name; with the key at index 2, the rate is child 3.
        View name = Screens.text(stats.getWindow().getDecorView(), chapter);
        ViewGroup row = (ViewGroup) name.getParent();
        TextView rate = (TextView) row.getChildAt(row.indexOfChild(row.findViewById(R.id.tv_right_rate_key)) + 1);
        return rate;
    }
}
