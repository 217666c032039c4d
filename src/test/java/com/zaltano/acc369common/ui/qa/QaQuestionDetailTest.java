/*
 * Each test logs in as student01, opens the 答疑 module from the main screen and clicks the row of a
 * known question. It then waits until the detail shows a known answer before acting. The tests
 * send a text answer, delete an own answer through its row menu, play voice answer ans2 and check
 * that the server marks it heard, and cancel a recording. server records are read through
 * record().
 */
package com.zaltano.acc369common.ui.qa;

import android.Manifest;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.qa.QaQuestionActivity;
import com.zaltano.acc369school.ui.qa.QaQuestionDetailInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import testutil.Screens;
import testutil.Session;
import testutil.StudentTest;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class QaQuestionDetailTest extends StudentTest {

    @Before
    public void setUp() throws Exception {
        Session.loadClass("c1");
    }

    private QaQuestionDetailInfoActivity open() throws Exception {
        Screens.module(Session.main("student01", "123456"), "答疑");
        QaQuestionActivity list = Screens.opened(QaQuestionActivity.class);
        Screens.waitForText(list, "老师，资产和费用的区别是什么？");
        // Clicks every item row that shows the question text; the loop does not stop at the first
        // match.
        for (View v : Screens.all(list.getWindow().getDecorView(), R.id.ll_item)) {
            if (Screens.shows(v, "老师，资产和费用的区别是什么？")) {
                v.performClick();
            }
        }
        // Returns the detail activity that the row click started.
        QaQuestionDetailInfoActivity detail = Screens.next(QaQuestionDetailInfoActivity.class);
        Screens.waitForText(detail, "资产是预期会带来经济利益的资源");
        return detail;
    }

    @Test
    public void detailShowsQuestionAndAnswersAndTakesATextAnswer() throws Exception {
        QaQuestionDetailInfoActivity detail = open();
        Screens.waitForText(detail, "老师，资产和费用的区别是什么？");
        ((EditText) detail.findViewById(R.id.et_publish_content)).setText("资产在左，费用也在左。");
        detail.findViewById(R.id.tv_send).performClick();
        Screens.waitForText(detail, "资产在左，费用也在左。");
    }

    @Test
    public void ownAnswerIsDeletedThroughItsMenu() throws Exception {
        final QaQuestionDetailInfoActivity detail = open();
        ((EditText) detail.findViewById(R.id.et_publish_content)).setText("我的回答，稍后删除");
        detail.findViewById(R.id.tv_send).performClick();
        Screens.waitForText(detail, "我的回答，稍后删除");
        // The send reloads the answers; let every reload land before opening a row's menu.
        Wait.settle(500);
        // Finds the row holding the new answer's text and taps that row's more icon.
        Screens.tapIcon(Screens.holding(detail.getWindow().getDecorView(), "我的回答，稍后删除", R.id.iv_more).findViewById(R.id.iv_more));
        PopupWindow menu = Screens.popup();
        assertTrue(menu.isShowing());
        // Tapping row 0 of the popup's list is the step that deletes the answer.
        Screens.tapRow(Screens.find(menu.getContentView(), RecyclerView.class), 0);
        // Passes only when the text has left the screen and the server no longer has a qaAnswers
        // record with that content.
        Wait.until("the answer deleted", () -> !Screens.shows(detail, "我的回答，稍后删除") && record("qaAnswers", "content", "我的回答，稍后删除") == null);
    }

    @Test
    public void voiceAnswerShowsAndATapPlaysItAndMarksItHeard() throws Exception {
        final List<DataSource> played = new ArrayList<>();
        // Records each played source and reports a 3000 ms duration for every clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        QaQuestionDetailInfoActivity detail = open();
        // ans2 is a 3 s voice with no text or picture: its row shows the length, and a tap on it plays the clip.
        Screens.waitForText(detail, "3''");
        Screens.click(Screens.text(detail.getWindow().getDecorView(), "3''"));
        Wait.until("the voice played", () -> !played.isEmpty());
        // The clip is loaded from this server's /files/voice.wav.
        assertEquals(DataSource.toDataSource(server.getBaseUrl() + "/files/voice.wav"), played.get(0));
        // Playing the clip sets ans2's voice state on the server to "r".
        Wait.until("the voice state stored", () -> "r".equals(voiceState()));
    }

    @Test
    public void aCancelledRecordingShowsTheHoldToTalkHintAgain() throws Exception {
        // Grants recording and storage permissions, so pressing the record button is not stopped
        // by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QaQuestionDetailInfoActivity detail = open();
        detail.findViewById(R.id.iv_add).performClick();
        detail.findViewById(R.id.fl_voice).performClick();
        View record = detail.findViewById(R.id.iv_record);
        long now = SystemClock.uptimeMillis();
        // Pressing the record button hides the hold-to-talk hint.
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(!Screens.shows(detail, "按住说话"));
        // The system takes the touch away, e.g. a parent scrolls or a call comes in.
        record.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // A cancelled touch must restore the hint, just as a release would.
        assertTrue(Screens.shows(detail, "按住说话"));
    }

    private String voiceState() {
        // Reads the nested voice.state of answer ans2 from the server's qaAnswers records.
        return record("qaAnswers", "answerId", "ans2").getAsJsonObject("voice").get("state").getAsString();
    }
}
