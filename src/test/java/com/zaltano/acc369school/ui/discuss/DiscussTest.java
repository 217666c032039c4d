package com.zaltano.acc369school.ui.discuss;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltano.acc369common.model.bean.DiscussInfo;
import com.zaltano.acc369school.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.subject.UserManager;
import server.Server;
import subject.LaunchDataManager;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DiscussTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = new Server(0).start();
        System.setProperty("acc369.server", server.getBaseUrl());
        Session.login("student01", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listLoadsItsFirstPageOnOpen() throws Exception {
        LaunchDataManager.getInstance().start();
        Wait.until("the class list", new Callable<Boolean>() {
            public Boolean call() {
                return UserManager.getInstance().getTeachingClass("c1") != null;
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussActivity.class).putExtra("teachingClassId", "c1");
        DiscussActivity list = Robolectric.buildActivity(DiscussActivity.class, intent).setup().get();
        waitForText(list, "请大家结合生活中的例子谈谈对权责发生制的理解。");
        assertTrue(shows(list.getWindow().getDecorView(), "票据丢失后可以采取哪些补救措施？"));
    }

    @Test
    public void sentReplyShowsAndAnEmptyOneIsRefused() throws Exception {
        DiscussDetailActivity detail = openDetail();
        EditText text = (EditText) detail.findViewById(R.id.et_publish_content);
        detail.findViewById(R.id.tv_send).performClick();
        assertEquals(detail.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        text.setText("权责发生制看归属期间。");
        detail.findViewById(R.id.tv_send).performClick();
        waitForText(detail, "权责发生制看归属期间。");
    }

    @Test
    public void ownReplyIsDeletedAndTheChapterOpens() throws Exception {
        final DiscussDetailActivity detail = openDetail();
        waitForText(detail, "第二节 会计职能与方法");
        detail.findViewById(R.id.ll_subject).performClick();
        Intent chapter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChapterListInfoActivity.class.getName(), chapter.getComponent().getClassName());
        assertTrue(((java.util.Map<?, ?>) chapter.getSerializableExtra("chosedKnowledgeMap")).containsKey(1012));

        View v = textView(detail.getWindow().getDecorView(), "比如房租按月确认费用，而不是付款时。");
        while (v.findViewById(R.id.iv_more) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        RecyclerView items = find(menu.getContentView(), RecyclerView.class);
        View row = items.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        items.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        items.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        Wait.until("the reply deleted", new Callable<Boolean>() {
            public Boolean call() {
                return !shows(detail.getWindow().getDecorView(), "比如房租按月确认费用，而不是付款时。");
            }
        });
        assertEquals(2, server.getStore().table("replies").size());
    }

    @Test
    public void emptyPollsBackOffByHalfASecond() throws Exception {
        long t0 = SystemClock.uptimeMillis();
        DiscussDetailActivity detail = openDetail();
        // Polls 1 s after the load, then every minInterval (5000 from the server) plus 500 ms per
        // empty poll: at 1000, 6000, 11500, 17500 (without the back-off the fourth would be at 16000).
        advanceTo(t0 + 1200);
        advanceTo(t0 + 6200);
        advanceTo(t0 + 11700);
        JsonObject r = new JsonObject();
        r.addProperty("replyId", "rp9");
        r.addProperty("discussId", "d1");
        r.addProperty("content", "李小红的新回复");
        r.addProperty("replyUserId", 10002);
        r.addProperty("replyUserNickname", "李小红");
        r.addProperty("replyTime", System.currentTimeMillis() + 60000);
        r.add("multimedia", new JsonArray());
        server.getStore().table("replies").add(r);
        advanceTo(t0 + 17000);
        assertFalse(shows(detail.getWindow().getDecorView(), "李小红的新回复"));
        advanceTo(t0 + 18000);
        assertTrue(shows(detail.getWindow().getDecorView(), "李小红的新回复"));
    }

    private DiscussDetailActivity openDetail() throws Exception {
        DiscussInfo d1 = new DiscussInfo();
        d1.discussId = "d1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussDetailActivity.class)
                .putExtra("classId", "c1").putExtra("discuss", d1);
        DiscussDetailActivity detail = Robolectric.buildActivity(DiscussDetailActivity.class, intent).setup().get();
        waitForText(detail, "说得很好，注意与收付实现制对比。");
        return detail;
    }

    /** Moves the clock to the time given and lets the reply of a poll made then arrive. */
    private static void advanceTo(long uptime) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, uptime - SystemClock.uptimeMillis())));
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void waitForText(final Activity a, final String text) throws Exception {
        Wait.until(text, new Callable<Boolean>() {
            public Boolean call() {
                return shows(a.getWindow().getDecorView(), text);
            }
        });
    }

    static boolean shows(View v, String text) {
        return textView(v, text) != null;
    }

    static TextView textView(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView r = textView(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = find(((ViewGroup) v).getChildAt(i), type);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
