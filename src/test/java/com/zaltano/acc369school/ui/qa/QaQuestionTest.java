package com.zaltano.acc369school.ui.qa;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.TeachingClassBean;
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

import java.util.concurrent.Callable;

import app.subject.UserManager;
import server.Server;
import subject.LaunchDataManager;
import testutil.Session;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class QaQuestionTest {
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

    @Test
    public void listShowsTheClassQuestions() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QaQuestionActivity.class).putExtra("teachingClassId", "c1");
        final Activity qa = Robolectric.buildActivity(QaQuestionActivity.class, intent).setup().get();
        waitForText(qa, "支票的提示付款期限怎么算？");
        assertTrue(shows(qa.getWindow().getDecorView(), "老师，资产和费用的区别是什么？"));
    }

    @Test
    public void askedQuestionIsStoredAndListedUnderMine() throws Exception {
        final AddQaQuestionActivity add = startAdd();
        pickFirstSubject(add);
        ((EditText) add.findViewById(R.id.et_content)).setText("借方和贷方怎么区分？");
        add.findViewById(R.id.btn_confirm).performClick();
        Wait.until("the question stored", new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QaQuestionActivity.class).putExtra("teachingClassId", "c1");
        QaQuestionActivity qa = Robolectric.buildActivity(QaQuestionActivity.class, intent).setup().get();
        find(qa.getWindow().getDecorView(), FragmentTabHost.class).setCurrentTab(1);
        waitForText(qa, "借方和贷方怎么区分？");
    }

    @Test
    public void askChecksSubjectTextAndLength() throws Exception {
        AddQaQuestionActivity add = startAdd();
        EditText text = (EditText) add.findViewById(R.id.et_content);
        text.setText("没有选科目");
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals(add.getString(R.string.please_choose_subject), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        pickFirstSubject(add);
        text.setText("");
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals(add.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        assertFalse(add.findViewById(R.id.btn_confirm).isEnabled());

        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 320; i++) {
            longText.append('字');
        }
        text.setText(longText);
        assertEquals(300, text.getText().length());
        assertTrue(add.findViewById(R.id.btn_confirm).isEnabled());
    }

    private AddQaQuestionActivity startAdd() {
        TeachingClassBean c1 = UserManager.getInstance().getTeachingClass("c1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddQaQuestionActivity.class).putExtra("classBean", c1);
        return Robolectric.buildActivity(AddQaQuestionActivity.class, intent).setup().get();
    }

    private static void pickFirstSubject(final AddQaQuestionActivity add) throws Exception {
        add.findViewById(R.id.tv_subject_name).performClick();
        add.getFragmentManager().executePendingTransactions();
        Wait.until("the subject dialog", new Callable<Boolean>() {
            public Boolean call() {
                DialogFragment d = (DialogFragment) add.getFragmentManager().findFragmentByTag("AddQaQuestionActivity");
                return d != null && d.getDialog() != null && findList(d.getDialog().getWindow().getDecorView()) != null
                        && findList(d.getDialog().getWindow().getDecorView()).getChildCount() > 0;
            }
        });
        DialogFragment d = (DialogFragment) add.getFragmentManager().findFragmentByTag("AddQaQuestionActivity");
        RecyclerView list = findList(d.getDialog().getWindow().getDecorView());
        View row = list.getChildAt(0);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Wait.until("the subject chosen", new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) add.findViewById(R.id.tv_subject_name)).getText().length() > 0;
            }
        });
    }

    private static RecyclerView findList(View v) {
        return find(v, RecyclerView.class);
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

    static void waitForText(final Activity a, final String text) throws Exception {
        Wait.until(text, new Callable<Boolean>() {
            public Boolean call() {
                return shows(a.getWindow().getDecorView(), text);
            }
        });
    }

    static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
