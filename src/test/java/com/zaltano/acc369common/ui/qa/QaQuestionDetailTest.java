package com.zaltano.acc369common.ui.qa;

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

import com.google.gson.JsonObject;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.qa.QaQuestionActivity;
import com.zaltano.acc369school.ui.qa.QaQuestionDetailInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.subject.UserManager;
import server.Server;
import subject.LaunchDataManager;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class QaQuestionDetailTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = new Server(0).start();
        System.setProperty("acc369.server", server.getBaseUrl());
        Session.login("student01", "123456");
        LaunchDataManager.getInstance().start();
        Wait.until("the class list", new Callable<Boolean>() {
            public Boolean call() {
                return UserManager.getInstance().getTeachingClass("c1") != null;
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private QaQuestionDetailInfoActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QaQuestionActivity.class).putExtra("teachingClassId", "c1");
        QaQuestionActivity list = Robolectric.buildActivity(QaQuestionActivity.class, intent).setup().get();
        waitForText(list, "老师，资产和费用的区别是什么？");
        List<View> rows = new ArrayList<>();
        collect(list.getWindow().getDecorView(), R.id.ll_item, rows);
        for (View v : rows) {
            if (shows(v, "老师，资产和费用的区别是什么？")) {
                v.performClick();
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QaQuestionDetailInfoActivity detail = Robolectric.buildActivity(QaQuestionDetailInfoActivity.class, next).setup().get();
        waitForText(detail, "资产是预期会带来经济利益的资源");
        return detail;
    }

    @Test
    public void detailShowsQuestionAndAnswersAndTakesATextAnswer() throws Exception {
        QaQuestionDetailInfoActivity detail = open();
        waitForText(detail, "老师，资产和费用的区别是什么？");
        ((EditText) detail.findViewById(R.id.et_publish_content)).setText("资产在左，费用也在左。");
        detail.findViewById(R.id.tv_send).performClick();
        waitForText(detail, "资产在左，费用也在左。");
    }

    @Test
    public void ownAnswerIsDeletedThroughItsMenu() throws Exception {
        final QaQuestionDetailInfoActivity detail = open();
        ((EditText) detail.findViewById(R.id.et_publish_content)).setText("我的回答，稍后删除");
        detail.findViewById(R.id.tv_send).performClick();
        waitForText(detail, "我的回答，稍后删除");
        // The send reloads the answers; let every reload land before opening a row's menu.
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        View v = textView(detail.getWindow().getDecorView(), "我的回答，稍后删除");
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
        Wait.until("the answer deleted", new Callable<Boolean>() {
            public Boolean call() {
                return !shows(detail.getWindow().getDecorView(), "我的回答，稍后删除") && !stored("我的回答，稍后删除");
            }
        });
    }

    @Test
    public void playingAnUnheardVoiceMarksItHeard() throws Exception {
        QaQuestionDetailInfoActivity detail = open();
        List<View> holders = new ArrayList<>();
        collect(detail.getWindow().getDecorView(), R.id.ll_voice_holder, holders);
        for (View v : holders) {
            if (v.getVisibility() == View.VISIBLE && v.getTag(R.id.tag_answer_position) != null) {
                v.performClick();
            }
        }
        Wait.until("the voice state stored", new Callable<Boolean>() {
            public Boolean call() {
                return "r".equals(voiceState());
            }
        });
        assertEquals("r", voiceState());
    }

    private boolean stored(String content) {
        for (com.google.gson.JsonElement e : server.getStore().table("qaAnswers")) {
            if (content.equals(e.getAsJsonObject().get("content").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private String voiceState() {
        for (com.google.gson.JsonElement e : server.getStore().table("qaAnswers")) {
            JsonObject a = e.getAsJsonObject();
            if ("ans2".equals(a.get("answerId").getAsString())) {
                return a.getAsJsonObject("voice").get("state").getAsString();
            }
        }
        return null;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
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
}
