package com.zaltano.acc369school.ui.qa;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import static org.robolectric.Shadows.shadowOf;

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
        add.findViewById(R.id.tv_chapter_section).performClick();
        Intent toChapters = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QaQuestionChooseChapterListActivity chapters = Robolectric.buildActivity(QaQuestionChooseChapterListActivity.class, toChapters).setup().get();
        waitForText(chapters, "第二章 会计要素与会计等式");
        View chapter = textOf(chapters.getWindow().getDecorView(), "第二章 会计要素与会计等式");
        while (find(chapter, CheckBox.class) == null) {
            chapter = (View) chapter.getParent();
        }
        find(chapter, CheckBox.class).performClick();
        chapters.onBackPressed();
        shadowOf(add).receiveResult(toChapters, shadowOf(chapters).getResultCode(), shadowOf(chapters).getResultIntent());

        add.findViewById(R.id.rl_join_people).performClick();
        Intent toPeople = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChooseJoinPersonActivity people = Robolectric.buildActivity(ChooseJoinPersonActivity.class, toPeople).setup().get();
        people.findViewById(R.id.rl_two).performClick();
        people.findViewById(R.id.tv_right).performClick();
        shadowOf(add).receiveResult(toPeople, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());

        ((EditText) add.findViewById(R.id.et_content)).setText("借方和贷方怎么区分？");
        add.findViewById(R.id.btn_confirm).performClick();
        Wait.until("the question stored", new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
        JsonObject asked = server.getStore().table("qaQuestions").get(3).getAsJsonObject();
        assertEquals("[102]", asked.getAsJsonObject("subject").get("chapterSectionIds").toString());
        assertTrue(asked.get("teacherAnswerOnly").getAsBoolean());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QaQuestionActivity.class).putExtra("teachingClassId", "c1");
        final QaQuestionActivity qa = Robolectric.buildActivity(QaQuestionActivity.class, intent).setup().get();
        find(qa.getWindow().getDecorView(), FragmentTabHost.class).setCurrentTab(1);
        waitForText(qa, "借方和贷方怎么区分？");
        // The tab's list loads more than once (its subject, the refresh broadcast); let each land first.
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        View v = textOf(qa.getWindow().getDecorView(), "借方和贷方怎么区分？");
        while (v.getId() != R.id.ll_item) {
            v = (View) v.getParent();
        }
        v.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), RecyclerView.class);
        tapRow(menu, 0);
        Wait.until("the question deleted", new Callable<Boolean>() {
            public Boolean call() {
                return !shows(qa.getWindow().getDecorView(), "借方和贷方怎么区分？");
            }
        });
        assertEquals(3, server.getStore().table("qaQuestions").size());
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

        add.onBackPressed();
        add.getFragmentManager().executePendingTransactions();
        assertFalse(add.isFinishing());
        DialogFragment confirm = (DialogFragment) add.getFragmentManager().findFragmentByTag("AddQaQuestionActivity");
        confirm.getDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(add.isFinishing());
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
        tapRow(findList(d.getDialog().getWindow().getDecorView()), 0);
        Wait.until("the subject chosen", new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) add.findViewById(R.id.tv_subject_name)).getText().length() > 0;
            }
        });
    }

    /** A tap on a list row, as the item-touch listeners of lists and popups take it. */
    private static void tapRow(RecyclerView list, int index) {
        View row = list.getChildAt(index);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static TextView textOf(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView r = textOf(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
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
