package com.zaltano.acc369school.ui.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.zaltano.acc369school.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import server.Server;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LiveTest {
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

    private Intent open(String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class).putExtra("teachingClassId", "c1");
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
        waitForText(list, title);
        tap(list.getWindow().getDecorView(), title);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void endedLiveOpensItsRecordedVideos() throws Exception {
        Intent next = open("会计等式答疑（回放）");
        assertEquals(LiveVideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v5", next.getStringArrayListExtra("videoIdList").get(0));
    }

    @Test
    public void runningLiveRoomShowsTheChatLineSent() throws Exception {
        Intent next = open("会计等式专题直播");
        assertEquals(LiveActivityStudent.class.getName(), next.getComponent().getClassName());
        final LiveActivityStudent room = Robolectric.buildActivity(LiveActivityStudent.class, next).setup().get();
        Wait.until("the room joined", new Callable<Boolean>() {
            public Boolean call() {
                return room.findViewById(R.id.iv_live_member_message).isShown();
            }
        });
        Wait.until("the room state reported", new Callable<Boolean>() {
            public Boolean call() {
                return members("l1").contains(new JsonPrimitive(10001));
            }
        });
        room.findViewById(R.id.iv_live_member_message).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText("老师好，听得很清楚");
        tap(input.getWindow().getDecorView(), "发送");
        waitForText(room, "老师好，听得很清楚");
    }

    private JsonArray members(String liveId) {
        for (JsonElement e : server.getStore().table("lives")) {
            if (liveId.equals(e.getAsJsonObject().get("liveId").getAsString())) {
                return e.getAsJsonObject().getAsJsonArray("memberUserIds");
            }
        }
        return new JsonArray();
    }

    /** Clicks the view showing the text, or taps the list row holding it. */
    private static void tap(View root, String text) {
        View v = textView(root, text);
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) p.getParent();
                float x = p.getLeft() + p.getWidth() / 2f;
                float y = p.getTop() + p.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        v.performClick();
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

    private static TextView textView(View v, String text) {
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

    static void waitForText(final Activity a, final String text) throws Exception {
        Wait.until(text, new Callable<Boolean>() {
            public Boolean call() {
                return textView(a.getWindow().getDecorView(), text) != null;
            }
        });
    }
}
