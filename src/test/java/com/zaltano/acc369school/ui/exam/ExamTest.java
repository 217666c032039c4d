package com.zaltano.acc369school.ui.exam;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.paper.ExamPaperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import server.Server;
import testutil.Session;
import testutil.Wait;
import util.LoadingDialogUtil;

import static com.zaltano.acc369school.ui.course.CourseTest.contains;
import static com.zaltano.acc369school.ui.course.CourseTest.find;
import static com.zaltano.acc369school.ui.course.CourseTest.tap;
import static com.zaltano.acc369school.ui.course.CourseTest.waitText;
import static com.zaltano.acc369school.ui.course.CourseTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10 jobs 1-2: class practice lists and taking an exam paper (save, submit, graded result, redo). */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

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
    public void classPracticeOpensAPaperWhoseRightAnswerTheServerScores() throws Exception {
        MainActivity main = Session.main("student01", "123456");
        main.selectTab(0);
        waitText(main, "练习", true);
        tap(withText(main.getWindow().getDecorView(), "练习"));
        Activity courses = open(CourseActivity.class);
        waitText(courses, "考点速递", true);
        ExpandableListView list = find(courses.getWindow().getDecorView(), ExpandableListView.class);
        View sprint = withText(list, "考点速递");
        while (sprint.getParent() != list) {
            sprint = (View) sprint.getParent();
        }
        int position = list.getPositionForView(sprint);
        list.performItemClick(sprint, position, list.getItemIdAtPosition(position));
        Activity papers = open(ExamPaperListActivity.class);
        waitText(papers, "会计基础 第一次模拟考试", true);
        tap(withText(papers.getWindow().getDecorView(), "会计基础 第一次模拟考试"));
        final ExamPaperActivity paper = (ExamPaperActivity) open(ExamPaperActivity.class);
        waitText(paper, "会计的基本职能是", true);

        tap(withText(paper.getWindow().getDecorView(), "核算与监督"));
        submit(paper);
        Wait.until("the graded card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "s".equals(card("p1").get("state").getAsString()) && paper.isShowAnalysis();
            }
        });
        JsonObject card = card("p1");
        assertEquals(1, card.get("rightNum").getAsInt());
        assertEquals(2.0, card.get("score").getAsDouble(), 0.001);
        Wait.until("the analysis", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View analysis = paper.findViewById(R.id.view_pager).findViewById(R.id.ll_analysis);
                return analysis != null && analysis.isShown();
            }
        });
        View row = withText(paper.findViewById(R.id.view_pager), "核算与监督");
        while (row.getId() != R.id.ll_choice_option) {
            row = (View) row.getParent();
        }
        Drawable mark = row.findViewById(R.id.btn_choice_option).getBackground();
        assertEquals(R.drawable.shape_circle_green, shadowOf(mark).getCreatedFromResId());
    }

    @Test
    public void leavingTheScreenSavesAnswersWithoutSubmittingThem() throws Exception {
        Session.login("student01", "123456");
        ActivityController<ExamPaperActivity> controller = Robolectric.buildActivity(ExamPaperActivity.class, paperIntent(false)).setup();
        ExamPaperActivity paper = controller.get();
        waitText(paper, "会计的基本职能是", true);
        tap(withText(paper.getWindow().getDecorView(), "预测与决策"));
        controller.pause().resume();
        Wait.until("the saved answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonObject answers = card("p1").getAsJsonObject("answers");
                return answers != null && answers.has("q1");
            }
        });
        assertEquals("B", card("p1").getAsJsonObject("answers").get("q1").getAsString());
        assertFalse("s".equals(card("p1").get("state").getAsString()));
    }

    @Test
    public void redoingASubmittedPaperStartsAFreshCard() throws Exception {
        Session.login("student01", "123456");
        final ExamPaperActivity first = Robolectric.buildActivity(ExamPaperActivity.class, paperIntent(false)).setup().get();
        waitText(first, "会计的基本职能是", true);
        tap(withText(first.getWindow().getDecorView(), "核算与监督"));
        submit(first);
        Wait.until("the submitted card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "s".equals(card("p1").get("state").getAsString());
            }
        });
        final String submitted = card("p1").get("cardId").getAsString();

        Activity papers = Robolectric.buildActivity(ExamPaperListActivity.class, new Intent(app, ExamPaperListActivity.class)
                .putExtra("examCourseId", "ec1").putExtra("useFor", "t").putExtra("subjectId", 1).putExtra("bizId", "c1")).setup().get();
        waitText(papers, "会计基础 第一次模拟考试", true);
        tap(withText(papers.getWindow().getDecorView(), "会计基础 第一次模拟考试"));
        tap(dialogText(app.getString(R.string.redo_paper)));
        final ExamPaperActivity redo = (ExamPaperActivity) open(ExamPaperActivity.class);
        Wait.until("a new card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !submitted.equals(card("p1").get("cardId").getAsString()) && contains(redo.getWindow().getDecorView(), "会计的基本职能是");
            }
        });
        assertFalse(redo.isShowAnalysis());
        assertTrue(!"s".equals(card("p1").get("state").getAsString()));
    }

    private Intent paperIntent(boolean analysis) {
        return new Intent(app, ExamPaperActivity.class).putExtra("paperId", "p1").putExtra("jobId", "p1")
                .putExtra("subjectId", 1).putExtra("examCourseId", "ec1").putExtra("paperType", 13)
                .putExtra("paperName", "会计基础 第一次模拟考试").putExtra("isShowAnalysis", analysis)
                .putExtra("useFor", "t").putExtra("bizId", "c1");
    }

    /** The view showing this text in the newest dialog, once it shows. */
    static View dialogText(final String text) throws Exception {
        Wait.until("a dialog with " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
            }
        });
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Opens the answer card and presses its submit button. */
    static void submit(Activity paper) throws Exception {
        tap(withText(paper.getWindow().getDecorView(), "答题卡"));
        Wait.until("the answer card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.btn_submit) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
    }

    /** The user's newest card of a paper on the server. */
    JsonObject card(String paperId) {
        JsonObject newest = null;
        for (JsonElement e : server.getStore().table("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (paperId.equals(c.get("paperId").getAsString()) && c.get("userId").getAsLong() == 10001) {
                newest = c;
            }
        }
        return newest == null ? new JsonObject() : newest;
    }

    Activity open(Class<? extends Activity> type) throws Exception {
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
