package com.zaltano.acc369school.ui.course;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369common.model.bean.OrderInfo;
import com.zaltano.acc369common.model.bean.TrainCourseInfo;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Server;
import session.UserSession;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9 jobs 1-5: browse with filters, search, course detail, comments, rating a course. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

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
        server.stop();
    }

    @Test
    public void discoverTabListsCoursesAndThePriceFilterNarrowsThem() throws Exception {
        final MainActivity main = Session.main("student01", "123456");
        main.selectTab(2);
        waitText(main, "初级会计实务 全程班", true);
        List<PopupButton> buttons = new ArrayList<>();
        collect(main.getWindow().getDecorView(), PopupButton.class, buttons);
        buttons.get(2).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(R.id.lv);
        items.performItemClick(null, 1, 1);
        Wait.until("only the free course", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View root = main.getWindow().getDecorView();
                return contains(root, "出纳实操 入门课") && !contains(root, "初级会计实务 全程班") && !contains(root, "经济法基础 冲刺班");
            }
        });
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndFindsByName() throws Exception {
        Session.login("student01", "123456");
        Intent intent = new Intent(app, CourseSearchActivity.class).putExtra("organId", UserSession.getInstance().getOrganId());
        Activity search = Robolectric.buildActivity(CourseSearchActivity.class, intent).setup().get();
        EditText key = (EditText) search.findViewById(R.id.tv_key);
        shadowOf(search).setCurrentFocus(key);
        key.setText("  ");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        key.setText("经济法");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitText(search, "经济法基础 冲刺班", true);
        assertFalse(contains(search.getWindow().getDecorView(), "初级会计实务 全程班"));
    }

    @Test
    public void detailOffersBuyingWhileOnSaleAndSaysStoppedOtherwise() throws Exception {
        Session.login("student01", "123456");
        Activity onSale = detail("tc1");
        waitText(onSale, "立即购买", true);
        long stopTime = server.getStore().table("trainCourses").get(0).getAsJsonObject().get("stopTime").getAsLong();
        waitText(onSale, "距离停售还有" + (stopTime - System.currentTimeMillis()) / 1000 / 86400 + "天", true);
        Activity stopped = detail("tc4");
        waitText(stopped, "已停售", true);
    }

    @Test
    public void commentsListTheCoursesEvaluations() throws Exception {
        Session.login("student01", "123456");
        Intent intent = new Intent(app, JudgeListActivity.class).putExtra("id", "tc1");
        Activity judges = Robolectric.buildActivity(JudgeListActivity.class, intent).setup().get();
        waitText(judges, "讲得很清楚，推荐！", true);
        assertFalse(contains(judges.getWindow().getDecorView(), "适合入门。"));
    }

    @Test
    public void ratingRefusesEmptyTextAndStoresTheStarsTheUserSet() throws Exception {
        Session.login("student01", "123456");
        OrderInfo order = new OrderInfo();
        order.orderId = "ord1";
        order.trainCourseId = "tc3";
        Intent intent = new Intent(app, CourseJudgeActivity.class).putExtra("data", order);
        final Activity judge = Robolectric.buildActivity(CourseJudgeActivity.class, intent).setup().get();
        View submit = withText(judge.getWindow().getDecorView(), "提交评价");
        submit.performClick();
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());
        ((RatingBar) find(judge.getWindow().getDecorView(), RatingBar.class)).setStar(3);
        ((EditText) find(judge.getWindow().getDecorView(), EditText.class)).setText("老师讲得细");
        submit.performClick();
        Wait.until("the rating stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return judge.isFinishing();
            }
        });
        JsonObject stored = null;
        for (JsonElement e : server.getStore().table("evaluates")) {
            if (((JsonObject) e).get("evaluate").getAsString().equals("老师讲得细")) {
                stored = (JsonObject) e;
            }
        }
        assertEquals(3.0, stored.get("score").getAsDouble(), 0.001);
        assertEquals("tc3", stored.get("trainCourseId").getAsString());
    }

    private Activity detail(String id) {
        TrainCourseInfo info = new TrainCourseInfo();
        info.trainCourseId = id;
        Intent intent = new Intent(app, CourseDetailActivity.class).putExtra("data", info);
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    public static void waitText(final Activity activity, final String text, final boolean shown) throws Exception {
        Wait.until((shown ? "" : "no ") + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return contains(activity.getWindow().getDecorView(), text) == shown;
            }
        });
    }

    public static boolean contains(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view: the click goes to it or to its nearest clickable parent, as a touch would. */
    public static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    public static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    public static <T> T find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(view, type, out);
        return out.isEmpty() ? null : out.get(0);
    }
}
