/*
 * Checks the class home tab of the main screen against the test server. It covers opening a module
 * or message with the current class, switching classes from the end drawer, the view shown to a
 * user with no class, and adding a class by code. Each test logs in through Session.main, then
 * waits for server-loaded text before touching views. The drawer is driven to open or closed by
 * settle, which draws frames until the slide ends. submit compares toast counts so that an older
 * toast cannot pass for the reply.
 */
package com.zaltano.acc369school.ui.teachingClass;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.databinding2.ActivityMainBinding;

import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.exam.JobTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import session.DefaultTeachingClassFactory;
import testutil.Screens;
import testutil.ServerTest;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class home tab, switching classes in the drawer, the empty view, and adding by code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TeachingClassTest extends ServerTest {

    /**
     * Used to read started activities and strings from the Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void classHomeShowsTheClassAndOpensModulesWithIt() throws Exception {
        MainActivity main = Session.main("student01", "123456");
        Screens.waitForText(main, "会计基础一班");
        View root = main.getWindow().getDecorView();
        // Module tiles are the ancestors tagged with an Integer. The homework tile starts
        // JobTypeActivity with type "h" and the current class c1.
        Screens.up(Screens.text(root, "作业"), v -> v.getTag() instanceof Integer).performClick();
        Intent module = shadowOf(app).getNextStartedActivity();
        assertEquals(JobTypeActivity.class.getName(), module.getComponent().getClassName());
        assertEquals("h", module.getStringExtra("type"));
        assertEquals("c1", ((TeachingClassBean) module.getSerializableExtra("classBean")).teachingClassId);

        Screens.waitForText(main, "今晚19:00开始");
        Screens.waitForText(main, "查看更多");
        // The message row is the ancestor tagged with its MessageInfo, and this message opens the
        // live list.
        Screens.up(Screens.text(root, "今晚19:00开始"), v -> v.getTag() instanceof MessageInfo).performClick();
        assertEquals(com.zaltano.acc369school.ui.live.LiveListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerListsTheClassesAndSwitchingReloadsTheHome() throws Exception {
        final MainActivity main = Session.main("student01", "123456");
        Screens.waitForText(main, "会计基础一班");
        ActivityMainBinding b = main.getContentViewBinding();
        final RecyclerView menu = b.recyclerViewMenu;
        // Both the adapter count and the laid-out children must reach 2, because the checks below
        // read the children directly.
        Wait.until("the drawer list", () -> menu.getAdapter().getItemCount() == 2 && menu.getChildCount() == 2);
        // The first tab's fragment is tagged "0", and its iv_right opens the drawer.
        main.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.iv_right).performClick();
        DrawerLayout drawer = b.drawerLayout;
        settle(drawer, true);
        // The ImageView in a drawer row marks the current class: shown on c1's row and hidden on
        // the other.
        assertEquals(View.VISIBLE, Screens.find(menu.getChildAt(0), ImageView.class).getVisibility());
        assertEquals(View.GONE, Screens.find(menu.getChildAt(1), ImageView.class).getVisibility());
        View second = menu.getChildAt(1);
        // Descends through first children to the view tagged with its position, the one that
        // reacts to clicks; tag 1 is the second class.
        while (!(second.getTag() instanceof Integer) && second instanceof ViewGroup) {
            second = ((ViewGroup) second).getChildAt(0);
        }
        assertEquals(1, second.getTag());
        second.performClick();
        Screens.waitForText(main, "财经法规二班");
        Screens.waitForText(main, "暂无消息");
        // Choosing a class closes the drawer, and the mark moves to the second row.
        settle(drawer, false);
        assertEquals(View.VISIBLE, Screens.find(menu.getChildAt(1), ImageView.class).getVisibility());
        assertEquals(View.GONE, Screens.find(menu.getChildAt(0), ImageView.class).getVisibility());
        // The switch is persisted, so the saved class is now c2.
        assertEquals("c2", new DefaultTeachingClassFactory().getSavedClass().teachingClassId);
    }

    @Test
    public void userWithoutClassSeesTheEmptyViewLeadingToAdd() throws Exception {
        // Giving student03 a mobile first means login goes to the main screen, not to
        // BindMobileActivity as it does in the bind test.
        record("users", "loginName", "student03").addProperty("mobile", "13700000003");
        MainActivity main = Session.main("student03", "123456");
        Screens.waitForText(main, "你还没有加入任何班级哦~");
        main.findViewById(R.id.tv_click).performClick();
        assertEquals(AddTeachingClassActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addByCodeFromTheDrawerChecksTheCodeOnTheServer() throws Exception {
        MainActivity main = Session.main("student01", "123456");
        // The drawer's top image opens the add-by-code screen.
        Screens.tapIcon(main.getContentViewBinding().imageView);
        final AddTeachingClassActivity screen = Screens.next(AddTeachingClassActivity.class);
        // Submitting with no code gets the same not-found reply as an unknown code, and the screen
        // stays open.
        submit(screen, "该兑换码不存在");
        assertFalse(screen.isFinishing());
        Screens.find(screen.getContentViewBinding().getRoot(), android.widget.EditText.class).setText("NOSUCH");
        submit(screen, "该兑换码不存在");
        assertFalse(screen.isFinishing());
        Screens.find(screen.getContentViewBinding().getRoot(), android.widget.EditText.class).setText("EX2026A");
        // A valid code shows the success toast, finishes with result code 1, and marks the code
        // used on the server.
        submit(screen, app.getString(R.string.commit_success));
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());
        assertTrue(record("exchangeCodes", "code", "EX2026A").get("used").getAsBoolean());
    }

    private void submit(AddTeachingClassActivity screen, final String toast) throws Exception {
        // The toast count before the click makes the wait need a new toast, so an earlier toast
        // with the same text cannot pass it.
        final int toasts = ShadowToast.shownToastCount();
        Screens.find(screen.getContentViewBinding().getRoot(), android.widget.Button.class).performClick();
        Wait.until("the code reply", () -> ShadowToast.shownToastCount() > toasts && toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The drawer slides as it is drawn: draw frames until it is open or closed. */
    private static void settle(final DrawerLayout drawer, final boolean open) throws Exception {
        // The 10 by 10 bitmap is only a draw target; drawing the drawer's parent lets DrawerLayout
        // continue its slide.
        final android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888));
        Wait.until("the drawer " + (open ? "open" : "closed"), () -> {
            // Each round advances the main looper by 20 ms and draws once, until the drawer
            // reaches the wanted state.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            ((View) drawer.getParent()).draw(canvas);
            return drawer.isDrawerOpen(Gravity.END) == open;
        });
    }
}
