package com.zaltano.acc369school.ui.teachingClass;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding2.ActivityMainBinding;

import com.google.gson.JsonElement;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.exam.JobTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.Server;
import session.DefaultTeachingClassFactory;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class home tab, switching classes in the drawer, the empty view, and adding by code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TeachingClassTest {

    private Server server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new Server(0).start();
        System.setProperty("acc369.server", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void classHomeShowsTheClassAndOpensModulesWithIt() throws Exception {
        MainActivity main = Session.main("student01", "123456");
        waitFor(main, "会计基础一班");
        View grid = find(main.getWindow().getDecorView(), "作业");
        while (!(grid.getTag() instanceof Integer)) {
            grid = (View) grid.getParent();
        }
        grid.performClick();
        Intent module = shadowOf(app).getNextStartedActivity();
        assertEquals(JobTypeActivity.class.getName(), module.getComponent().getClassName());
        assertEquals("h", module.getStringExtra("type"));
        assertEquals("c1", ((TeachingClassBean) module.getSerializableExtra("classBean")).teachingClassId);

        waitFor(main, "今晚19:00开始");
        waitFor(main, "查看更多");
        View message = find(main.getWindow().getDecorView(), "今晚19:00开始");
        while (!(message.getTag() instanceof com.zaltano.acc369common.model.bean.MessageInfo)) {
            message = (View) message.getParent();
        }
        message.performClick();
        assertEquals(com.zaltano.acc369school.ui.live.LiveListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerListsTheClassesAndSwitchingReloadsTheHome() throws Exception {
        final MainActivity main = Session.main("student01", "123456");
        waitFor(main, "会计基础一班");
        ActivityMainBinding b = (ActivityMainBinding) main.getContentViewBinding();
        final RecyclerView menu = b.recyclerViewMenu;
        Wait.until("the drawer list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu.getAdapter().getItemCount() == 2 && menu.getChildCount() == 2;
            }
        });
        main.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.iv_right).performClick();
        DrawerLayout drawer = b.drawerLayout;
        settle(drawer, true);
        assertEquals(View.VISIBLE, first(menu.getChildAt(0), android.widget.ImageView.class).getVisibility());
        assertEquals(View.GONE, first(menu.getChildAt(1), android.widget.ImageView.class).getVisibility());
        View second = menu.getChildAt(1);
        while (!(second.getTag() instanceof Integer) && second instanceof ViewGroup) {
            second = ((ViewGroup) second).getChildAt(0);
        }
        assertEquals(1, second.getTag());
        second.performClick();
        waitFor(main, "财经法规二班");
        waitFor(main, "暂无消息");
        settle(drawer, false);
        assertEquals(View.VISIBLE, first(menu.getChildAt(1), android.widget.ImageView.class).getVisibility());
        assertEquals(View.GONE, first(menu.getChildAt(0), android.widget.ImageView.class).getVisibility());
        assertEquals("c2", new DefaultTeachingClassFactory().getSavedClass().teachingClassId);
    }

    @Test
    public void userWithoutClassSeesTheEmptyViewLeadingToAdd() throws Exception {
        for (JsonElement u : server.getStore().table("users")) {
            if ("student03".equals(u.getAsJsonObject().get("loginName").getAsString())) {
                u.getAsJsonObject().addProperty("mobile", "13700000003");
            }
        }
        MainActivity main = Session.main("student03", "123456");
        waitFor(main, "你还没有加入任何班级哦~");
        main.findViewById(R.id.tv_click).performClick();
        assertEquals(AddTeachingClassActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addByCodeFromTheDrawerChecksTheCodeOnTheServer() throws Exception {
        MainActivity main = Session.main("student01", "123456");
        ((ActivityMainBinding) main.getContentViewBinding()).imageView.performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(AddTeachingClassActivity.class.getName(), add.getComponent().getClassName());
        final AddTeachingClassActivity screen = Robolectric.buildActivity(AddTeachingClassActivity.class, add).setup().get();
        submit(screen, "该兑换码不存在");
        assertFalse(screen.isFinishing());
        ((TextView) first(screen.getContentViewBinding().getRoot(), android.widget.EditText.class)).setText("NOSUCH");
        submit(screen, "该兑换码不存在");
        assertFalse(screen.isFinishing());
        ((TextView) first(screen.getContentViewBinding().getRoot(), android.widget.EditText.class)).setText("EX2026A");
        submit(screen, app.getString(R.string.commit_success));
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());
        for (JsonElement x : server.getStore().table("exchangeCodes")) {
            if ("EX2026A".equals(x.getAsJsonObject().get("code").getAsString())) {
                assertTrue(x.getAsJsonObject().get("used").getAsBoolean());
            }
        }
    }

    private void submit(AddTeachingClassActivity screen, final String toast) throws Exception {
        final int toasts = ShadowToast.shownToastCount();
        first(screen.getContentViewBinding().getRoot(), android.widget.Button.class).performClick();
        Wait.until("the code reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts && toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The drawer slides as it is drawn: draw frames until it is open or closed. */
    private static void settle(final DrawerLayout drawer, final boolean open) throws Exception {
        final android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888));
        Wait.until("the drawer " + (open ? "open" : "closed"), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                ((View) drawer.getParent()).draw(canvas);
                return drawer.isDrawerOpen(Gravity.END) == open;
            }
        });
    }

    static void waitFor(final android.app.Activity activity, final String text) throws Exception {
        Wait.until(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Layout after a data change waits for the next frame.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                return find(activity.getWindow().getDecorView(), text) != null;
            }
        });
    }

    static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
