/*
 * Tests the discussion module on a 360×1200 dp screen for a logged-in student. openList opens the
 * class home's discussion module from the main screen, and openDetail taps topic d1. Both helpers
 * wait for known seed texts, so each test starts with the data loaded. The cases cover the first
 * page, sending a reply (with empty content refused and a three-second wall-clock gap between
 * sends), deleting the user's own reply through the more-menu, opening the chapter, and the
 * back-off of reply polling. The back-off test is driven by advanceTo on the main looper's clock.
 */
package com.zaltano.acc369school.ui.discuss;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltano.acc369school.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testutil.Screens;
import testutil.Session;
import testutil.StudentTest;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DiscussTest extends StudentTest {

    @Test
    public void listLoadsItsFirstPageOnOpen() throws Exception {
        assertTrue(Screens.shows(openList(), "票据丢失后可以采取哪些补救措施？"));
    }

    @Test
    public void sentReplyShowsAndAnEmptyOneIsRefused() throws Exception {
        DiscussDetailActivity detail = openDetail(openList());
        EditText text = (EditText) detail.findViewById(R.id.et_publish_content);
        // The send tap with empty content must be refused with a toast.
        detail.findViewById(R.id.tv_send).performClick();
        assertEquals(detail.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        text.setText("权责发生制看归属期间。");
        // The publish bar takes one tap in three seconds (of the wall clock).
        Thread.sleep(3100);
        detail.findViewById(R.id.tv_send).performClick();
        RecyclerView replies = Screens.find(detail.getWindow().getDecorView(), RecyclerView.class);
        Wait.until("the reply in the list", () -> Screens.shows(replies, "权责发生制看归属期间。"));
    }

    @Test
    public void ownReplyIsDeletedAndTheChapterOpens() throws Exception {
        final DiscussDetailActivity detail = openDetail(openList());
        Screens.waitForText(detail, "第二节 会计职能与方法");
        detail.findViewById(R.id.ll_subject).performClick();
        // The started intent is only inspected, not launched.
        Intent chapter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChapterListInfoActivity.class.getName(), chapter.getComponent().getClassName());
        // The map extra must hold the key 1012, which the test expects for this topic's chapter.
        assertTrue(((java.util.Map<?, ?>) chapter.getSerializableExtra("chosedKnowledgeMap")).containsKey(1012));

        // Screens.holding finds the row that contains the reply's text and its more icon, so the
        // icon that is tapped belongs to that reply.
        Screens.tapIcon(Screens.holding(detail.getWindow().getDecorView(), "比如房租按月确认费用，而不是付款时。", R.id.iv_more).findViewById(R.id.iv_more));
        PopupWindow menu = Screens.popup();
        assertTrue(menu.isShowing());
        // Row 0 of the popup menu deletes the reply.
        Screens.tapRow(Screens.find(menu.getContentView(), RecyclerView.class), 0);
        Wait.until("the reply deleted", () -> !Screens.shows(detail, "比如房租按月确认费用，而不是付款时。"));
        // The store keeps the two replies that were not deleted.
        assertEquals(2, server.getStore().table("replies").size());
    }

    @Test
    public void emptyPollsBackOffByHalfASecond() throws Exception {
        DiscussActivity list = openList();
        // t0 is taken before the detail opens, so the schedule below is counted from it.
        long t0 = SystemClock.uptimeMillis();
        DiscussDetailActivity detail = openDetail(list);
        // Polls 1 s after the load, then every minInterval (5000 from the server) plus 500 ms per
        // empty poll: at 1000, 6000, 11500, 17500 (without the back-off the fourth would be at 16000).
        advanceTo(t0 + 1200);
        // Each advanceTo stops 200 ms after a poll, so that poll's reply has arrived before the
        // next step.
        advanceTo(t0 + 6200);
        advanceTo(t0 + 11700);
        // The new reply is added after the third poll and dated a minute ahead of now.
        JsonObject r = new JsonObject();
        r.addProperty("replyId", "rp9");
        r.addProperty("discussId", "d1");
        r.addProperty("content", "李小红的新回复");
        r.addProperty("replyUserId", 10002);
        r.addProperty("replyUserNickname", "李小红");
        r.addProperty("replyTime", System.currentTimeMillis() + 60000);
        r.add("multimedia", new JsonArray());
        server.getStore().table("replies").add(r);
        // 17,000 is before the fourth poll at 17,500, so the reply must still be hidden, which
        // proves the back-off. By 18,000 that poll has run and the reply shows.
        advanceTo(t0 + 17000);
        assertFalse(Screens.shows(detail, "李小红的新回复"));
        advanceTo(t0 + 18000);
        assertTrue(Screens.shows(detail, "李小红的新回复"));
    }

    /** The class home's 讨论 module, opened from the main screen. */
    private static DiscussActivity openList() throws Exception {
        Screens.module(Session.main("student01", "123456"), "讨论");
        DiscussActivity list = Screens.opened(DiscussActivity.class);
        Screens.waitForText(list, "请大家结合生活中的例子谈谈对权责发生制的理解。");
        return list;
    }

    /** A tap on topic d1's row opens its detail from the intent the list started. */
    private static DiscussDetailActivity openDetail(DiscussActivity list) throws Exception {
        Screens.click(Screens.text(list.getWindow().getDecorView(), "请大家结合生活中的例子谈谈对权责发生制的理解。"));
        DiscussDetailActivity detail = Screens.opened(DiscussDetailActivity.class);
        Screens.waitForText(detail, "说得很好，注意与收付实现制对比。");
        return detail;
    }

    /** Moves the clock to the time given and lets the reply of a poll made then arrive. */
    private static void advanceTo(long uptime) throws Exception {
        // Idles the main looper for the time left until the target, clamped at 0 when the clock is
        // already past it. Wait.settle(700) then gives the server's reply time to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, uptime - SystemClock.uptimeMillis())));
        Wait.settle(700);
    }
}
