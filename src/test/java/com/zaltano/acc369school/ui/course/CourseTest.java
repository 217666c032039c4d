/*
 * Robolectric tests that sign in as student01 against the test server and drive the course
 * screens: the course tab's price and category filters, keyword search, the course detail's sale
 * state and countdown, the comment list, and rating a bought course from an order. Most tests read
 * only what the screen shows. The detail and rating tests also compare against rows in the
 * server's store. Each test signs in afresh, and the shared pickSubcategory helper leaves the
 * category popup open for the two category tests.
 */
package com.zaltano.acc369school.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369common.model.bean.TrainCourseInfo;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.order.MyOrderActivity;
import com.zaltano.acc369school.ui.order.OrderDetailActivity;
import com.zaltano.acc369school.ui.order.OrderTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import session.UserSession;
import testutil.Screens;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse with filters, search, course detail, comments, rating a course. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {OrderTest.RealTabHost.class, OrderTest.RealTabSpec.class})
public class CourseTest extends ServerTest {

    @Before
    public void setUp() {
        // Frame callbacks are held back for every test here; the rating test alone turns them back
        // on.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void discoverTabListsCoursesAndThePriceFilterNarrowsThem() throws Exception {
        final MainActivity main = Session.main("student01", "123456");
        main.selectTab(2);
        Screens.waitForText(main, "初级会计实务 全程班");
        // The third PopupButton on the course tab (index 2) is the one whose list filters by
        // price.
        Screens.all(main.getWindow().getDecorView(), PopupButton.class).get(2).performClick();
        PopupWindow popup = Screens.popup();
        ListView items = (ListView) popup.getContentView().findViewById(R.id.lv);
        // Picks position 1, the second entry of the price list; afterwards only the free course
        // may remain among the three seeded titles.
        items.performItemClick(null, 1, 1);
        Wait.until("only the free course", () -> Screens.shows(main, "出纳实操 入门课")
                && !Screens.shows(main, "初级会计实务 全程班") && !Screens.shows(main, "经济法基础 冲刺班"));
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndFindsByName() throws Exception {
        Session.login("student01", "123456");
        Activity search = Screens.start(CourseSearchActivity.class, "organId", UserSession.getInstance().getOrganId());
        EditText key = (EditText) search.findViewById(R.id.tv_key);
        // Gives the field focus before the editor action, as the search screen would see it on a
        // device.
        shadowOf(search).setCurrentFocus(key);
        key.setText("  ");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two spaces count as empty, so the keyword must be trimmed before the check.
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        key.setText("经济法");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitForText(search, "经济法基础 冲刺班");
        assertFalse(Screens.shows(search, "初级会计实务 全程班"));
    }

    @Test
    public void detailOffersBuyingWhileOnSaleAndSaysStoppedOtherwise() throws Exception {
        Session.login("student01", "123456");
        Activity onSale = detail("tc1");
        Screens.waitForText(onSale, "立即购买");
        // The first row of the trainCourses table supplies the stop time that the tc1 screen's
        // countdown is checked against.
        long stopTime = server.getStore().table("trainCourses").get(0).getAsJsonObject().get("stopTime").getAsLong();
        // Whole days by integer division: a stop time 3.5 days ahead gives 302400000 ms, then
        // 302400 s, then 3 days.
        Screens.waitForText(onSale, "距离停售还有" + (stopTime - System.currentTimeMillis()) / 1000 / 86400 + "天");
        // tc4 is a course whose sale has ended, so its detail shows the stopped label instead of
        // the buy button.
        Screens.waitForText(detail("tc4"), "已停售");
    }

    @Test
    public void leavingTheDetailStopsItsSaleCountdown() throws Exception {
        Session.login("student01", "123456");
        TrainCourseInfo info = new TrainCourseInfo();
        info.trainCourseId = "tc1";
        // Built by hand rather than through Screens.start so the test holds the controller and can
        // drive pause, stop and destroy itself.
        ActivityController<CourseDetailActivity> screen = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("data", info)).setup();
        TextView countdown = (TextView) screen.get().findViewById(R.id.tv_stop_time);
        Wait.until("the countdown", () -> countdown.getText().toString().startsWith("距离停售还有"));
        screen.get().finish();
        screen.pause().stop().destroy();
        // The short settle lets any update already queued land before the text is captured.
        Wait.settle(100);
        String shown = countdown.getText().toString();
        // Any timer update still running after destroy during these 1.5 s would change the text
        // and fail the equality.
        Wait.settle(1500);
        assertEquals(shown, countdown.getText().toString());
    }

    @Test
    public void commentsListTheCoursesEvaluations() throws Exception {
        Session.login("student01", "123456");
        Activity judges = Screens.start(JudgeListActivity.class, "id", "tc1");
        Screens.waitForText(judges, "讲得很清楚，推荐！");
        // That evaluation is in the store but must not be listed for tc1, so the list is filtered
        // by course.
        assertFalse(Screens.shows(judges, "适合入门。"));
    }

    @Test
    public void categoryFilterListsOnlyTheChosenCategorysCourses() throws Exception {
        final MainActivity main = Session.main("student01", "123456");
        View popup = pickSubcategory(main);
        // > 经济法基础
        ((ListView) popup.findViewById(R.id.grand_child_lv)).performItemClick(null, 1, 1);
        // Position 1 of the third-level list is the subcategory named in the comment above.
        Wait.until("only 经济法基础's course", () -> Screens.shows(main, "经济法基础 冲刺班")
                && !Screens.shows(main, "初级会计实务 全程班"));
        // An undiscounted course shows its price, not 免费.
        assertTrue(Screens.shows(main, "199.0"));
    }

    @Test
    public void anotherCategoryHidesTheFormerOnesSubcategories() throws Exception {
        View popup = pickSubcategory(Session.main("student01", "123456"));
        ((ListView) popup.findViewById(R.id.parent_lv)).performItemClick(null, 2, 2);
        // Either GONE or INVISIBLE passes.
        assertTrue(popup.findViewById(R.id.grand_child_lv).getVisibility() != View.VISIBLE);
    }

    /** Opens the course tab's category filter and picks 会计职称 > 初级会计; returns the popup's content. */
    private static View pickSubcategory(MainActivity main) throws Exception {
        main.selectTab(2);
        Screens.waitForText(main, "初级会计实务 全程班");
        // Index 0 of the PopupButtons opens the category filter.
        Screens.all(main.getWindow().getDecorView(), PopupButton.class).get(0).performClick();
        View popup = Screens.popup().getContentView();
        ((ListView) popup.findViewById(R.id.parent_lv)).performItemClick(null, 1, 1);
        ((ListView) popup.findViewById(R.id.child_lv)).performItemClick(null, 0, 0);
        // The popup is still open, so callers can go on clicking its three lists.
        return popup;
    }

    @Test
    public void ratingRefusesEmptyTextAndStoresTheStarsTheUserTapped() throws Exception {
        // This path passes the course tab by, so frames may run as on a device.
        ShadowChoreographer.setPaused(false);
        // Goes through the profile tab's order entry, so the course tab is never opened.
        Screens.tapMine(Session.main("student01", "123456"), R.id.ll_my_order);
        Activity orders = Screens.next(MyOrderActivity.class);
        Screens.waitForText(orders, "出纳实操 入门课");
        Screens.click(Screens.withText(orders.getWindow().getDecorView(), "出纳实操 入门课"));
        Activity order = Screens.opened(OrderDetailActivity.class);
        // Tapping the order number on the order detail opens the rating screen for that order's
        // course.
        Screens.click(Screens.withText(order.getWindow().getDecorView(), "ord1"));
        final Activity judge = Screens.opened(CourseJudgeActivity.class);
        View root = judge.getWindow().getDecorView();
        View submit = Screens.withText(root, "提交评价");
        submit.performClick();
        // Submitting with no text is refused with a toast, and nothing is stored.
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());
        // A tap on the right half of the 2nd of the five stars.
        RatingBar stars = Screens.find(root, RatingBar.class);
        // Five equal stars each span 0.2 of the width; 0.35 falls in the second star's right half
        // (0.3–0.4). For a width of 500 that is x = 175, inside star two's 100–200.
        float x = stars.getWidth() * 0.35f;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        // The up event comes 50 ms after the down at the same spot, so the bar sees a tap, not a
        // drag.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 5, 0));
        Screens.find(root, EditText.class).setText("老师讲得细");
        submit.performClick();
        // The screen closes only after the server accepts the rating.
        Wait.until("the rating stored", judge::isFinishing);
        JsonObject stored = null;
        // Keeps the last row whose text matches; if none matches, stored stays null and the next
        // line fails the test.
        for (JsonElement e : server.getStore().table("evaluates")) {
            if (((JsonObject) e).get("evaluate").getAsString().equals("老师讲得细")) {
                stored = (JsonObject) e;
            }
        }
        // The tap becomes a whole 2 stars, not a fraction.
        assertEquals(2.0, stored.get("score").getAsDouble(), 0.001);
        // tc3 is the course bought in order ord1.
        assertEquals("tc3", stored.get("trainCourseId").getAsString());
    }

    // Opens a course's detail screen with only the course id filled in the "data" extra.
    private Activity detail(String id) {
        TrainCourseInfo info = new TrainCourseInfo();
        info.trainCourseId = id;
        return Screens.start(CourseDetailActivity.class, "data", info);
    }
}
