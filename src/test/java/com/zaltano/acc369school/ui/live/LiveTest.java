/*
 * Checks the live list of class c1: an ended live opens its recorded videos, and a running live
 * opens the student room. In the room the test waits until the server records the student as a
 * member, then sends a chat line through the input dialog and expects it on screen. The open
 * helper starts the list, taps a title and returns the intent the tap started.
 */
package com.zaltano.acc369school.ui.live;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonPrimitive;
import com.zaltano.acc369school.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testutil.Screens;
import testutil.StudentTest;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs every test on a 360dp by 1200dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LiveTest extends StudentTest {

    private Intent open(String title) throws Exception {
        // Starts the list for class c1, the class the server's lives belong to.
        LiveListActivity list = Screens.start(LiveListActivity.class, "teachingClassId", "c1");
        Screens.waitForText(list, title);
        Screens.tap(list.getWindow().getDecorView(), title);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void endedLiveOpensItsRecordedVideos() throws Exception {
        Intent next = open("会计等式答疑（回放）");
        assertEquals(LiveVideoListActivity.class.getName(), next.getComponent().getClassName());
        // The first id in videoIdList is v5, which ties the ended live to its recording.
        assertEquals("v5", next.getStringArrayListExtra("videoIdList").get(0));
    }

    @Test
    public void runningLiveRoomShowsTheChatLineSent() throws Exception {
        Intent next = open("会计等式专题直播");
        assertEquals(LiveActivityStudent.class.getName(), next.getComponent().getClassName());
        // Builds the room from the very intent the list started, so it receives the same extras.
        final LiveActivityStudent room = Robolectric.buildActivity(LiveActivityStudent.class, next).setup().get();
        // The message icon is shown once the room has joined.
        Wait.until("the room joined", () -> room.findViewById(R.id.iv_live_member_message).isShown());
        // Also waits for the server's l1 record to list user 10001 as a member before chatting.
        Wait.until("the room state reported", () -> record("lives", "liveId", "l1").getAsJsonArray("memberUserIds").contains(new JsonPrimitive(10001)));
        Screens.tapIcon(room.findViewById(R.id.iv_live_member_message));
        // Tapping the icon opens a dialog, which is taken as the latest one shown.
        Dialog input = ShadowDialog.getLatestDialog();
        Screens.find(input.getWindow().getDecorView(), EditText.class).setText("老师好，听得很清楚");
        Screens.tap(input.getWindow().getDecorView(), "发送");
        // The sent line must then appear in the room itself, not just in the input box.
        Screens.waitForText(room, "老师好，听得很清楚");
    }
}
