/*
 * Drives the class question-and-answer screens against the test server that StudentTest supplies,
 * reading and checking its store through the server field. Every test runs with class c1 loaded
 * into the session, and the screens load asynchronously, so each step waits through Screens or
 * Wait before it asserts. The ask test chains three activities: AddQaQuestionActivity starts the
 * chapter chooser and the people chooser, each chooser is built by hand from the started intent,
 * and its result is passed back with receiveResult before the form is submitted. The list and
 * delete steps then read the same stored record.
 */
package com.zaltano.acc369school.ui.qa;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltano.acc369school.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.subject.UserManager;
import testutil.Screens;
import testutil.Session;
import testutil.StudentTest;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier gives the lists room to lay out more rows at once, so the rows the
 * tests look for have views to find and tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class QaQuestionTest extends StudentTest {

    @Before
    public void setUp() throws Exception {
        // Loads class c1 before each test; startAdd later reads this class back through
        // UserManager.getTeachingClass, which relies on this load.
        Session.loadClass("c1");
    }

    @Test
    public void listShowsTheClassQuestions() throws Exception {
        // The list is keyed by the teachingClassId extra, and waiting for one question first means
        // the list has loaded before the second is checked.
        final Activity qa = Screens.start(QaQuestionActivity.class, "teachingClassId", "c1");
        Screens.waitForText(qa, "支票的提示付款期限怎么算？");
        assertTrue(Screens.shows(qa, "老师，资产和费用的区别是什么？"));
    }

    @Test
    public void askedQuestionIsStoredAndListedUnderMine() throws Exception {
        // Asking a question takes four steps in order: subject, chapter, who may answer, then text
        // and confirm.
        final AddQaQuestionActivity add = startAdd();
        pickFirstSubject(add);
        add.findViewById(R.id.tv_chapter_section).performClick();
        // The chapter row's click starts the chooser, and its intent is taken from the
        // application's started-activity queue so the chooser can be built from it.
        Intent toChapters = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QaQuestionChooseChapterListActivity chapters = Robolectric.buildActivity(QaQuestionChooseChapterListActivity.class, toChapters).setup().get();
        Screens.waitForText(chapters, "第二章 会计要素与会计等式");
        // The chapter row is found by walking up from its title to the first ancestor that holds a
        // CheckBox, and that box is then ticked.
        View chapter = Screens.up(Screens.text(chapters.getWindow().getDecorView(), "第二章 会计要素与会计等式"), v -> Screens.find(v, CheckBox.class) != null);
        Screens.find(chapter, CheckBox.class).performClick();
        // Pressing back sets the chooser's result, which is then handed to the form because the
        // built activities are not linked to each other.
        chapters.onBackPressed();
        shadowOf(add).receiveResult(toChapters, shadowOf(chapters).getResultCode(), shadowOf(chapters).getResultIntent());

        add.findViewById(R.id.rl_join_people).performClick();
        Intent toPeople = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChooseJoinPersonActivity people = Robolectric.buildActivity(ChooseJoinPersonActivity.class, toPeople).setup().get();
        // Choosing rl_two and confirming with tv_right is what makes the stored record carry
        // teacherAnswerOnly true.
        people.findViewById(R.id.rl_two).performClick();
        people.findViewById(R.id.tv_right).performClick();
        shadowOf(add).receiveResult(toPeople, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());

        ((EditText) add.findViewById(R.id.et_content)).setText("借方和贷方怎么区分？");
        add.findViewById(R.id.btn_confirm).performClick();
        Wait.until("the question stored", add::isFinishing);
        // The store holds three questions before this test, so the new one sits at index 3. The
        // delete step below brings the size back to 3.
        JsonObject asked = server.getStore().table("qaQuestions").get(3).getAsJsonObject();
        // The picked chapter is stored in the record's subject as a one-element JSON array of
        // section ids.
        assertEquals("[102]", asked.getAsJsonObject("subject").get("chapterSectionIds").toString());
        assertTrue(asked.get("teacherAnswerOnly").getAsBoolean());
        final QaQuestionActivity qa = Screens.start(QaQuestionActivity.class, "teachingClassId", "c1");
        // Tab 1 is the tab that lists the user's own questions.
        Screens.find(qa.getWindow().getDecorView(), FragmentTabHost.class).setCurrentTab(1);
        Screens.waitForText(qa, "借方和贷方怎么区分？");
        // The tab's list loads more than once (its subject, the refresh broadcast); let each land first.
        Wait.settle(500);
        // The row's more icon opens a popup, and its first entry deletes the question, which is
        // then removed from both the list and the store.
        Screens.tapIcon(Screens.row(qa, "借方和贷方怎么区分？", R.id.ll_item).findViewById(R.id.iv_more));
        Screens.tapRow(Screens.find(Screens.popup().getContentView(), RecyclerView.class), 0);
        Wait.until("the question deleted", () -> !Screens.shows(qa, "借方和贷方怎么区分？"));
        assertEquals(3, server.getStore().table("qaQuestions").size());
    }

    @Test
    public void askChecksSubjectTextAndLength() throws Exception {
        AddQaQuestionActivity add = startAdd();
        EditText text = (EditText) add.findViewById(R.id.et_content);
        text.setText("没有选科目");
        add.findViewById(R.id.btn_confirm).performClick();
        // With no subject chosen, confirm only shows a toast and the screen stays open.
        assertEquals(add.getString(R.string.please_choose_subject), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        pickFirstSubject(add);
        text.setText("");
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals(add.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        // Empty content both shows a toast and disables the confirm button.
        assertFalse(add.findViewById(R.id.btn_confirm).isEnabled());

        // 320 characters are typed, and the field keeps only 300, so a length cap of 300 applies.
        // Being non-empty, the text enables confirm again.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 320; i++) {
            longText.append('字');
        }
        text.setText(longText);
        assertEquals(300, text.getText().length());
        assertTrue(add.findViewById(R.id.btn_confirm).isEnabled());

        // Back does not finish the screen at first. It shows a confirm dialog under the tag
        // AddQaQuestionActivity, the same tag the subject dialog uses. The dialog must be
        // committed with executePendingTransactions before it can be found.
        add.onBackPressed();
        add.getFragmentManager().executePendingTransactions();
        assertFalse(add.isFinishing());
        Screens.dialog(add, "AddQaQuestionActivity").getDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(add.isFinishing());
    }

    private AddQaQuestionActivity startAdd() {
        return Screens.start(AddQaQuestionActivity.class, "classBean", UserManager.getInstance().getTeachingClass("c1"));
    }

    /**
     * Opens the subject dialog, waits until its list has rows, taps the first, and waits until the
     * chosen name appears on the form.
     */
    private static void pickFirstSubject(final AddQaQuestionActivity add) throws Exception {
        add.findViewById(R.id.tv_subject_name).performClick();
        add.getFragmentManager().executePendingTransactions();
        Wait.until("the subject dialog", () -> subjects(add) != null && subjects(add).getChildCount() > 0);
        Screens.tapRow(subjects(add), 0);
        Wait.until("the subject chosen", () -> ((TextView) add.findViewById(R.id.tv_subject_name)).getText().length() > 0);
    }

    /**
     * Returns null until the dialog fragment and its Dialog both exist, which is why the wait
     * checks for null before counting children.
     */
    private static RecyclerView subjects(AddQaQuestionActivity add) {
        DialogFragment d = (DialogFragment) add.getFragmentManager().findFragmentByTag("AddQaQuestionActivity");
        return d == null || d.getDialog() == null ? null : Screens.find(d.getDialog().getWindow().getDecorView(), RecyclerView.class);
    }
}
