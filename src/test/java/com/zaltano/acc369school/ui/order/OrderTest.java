/*
 * Tests buying and paying for a training course, and the my-orders screens, against the test
 * server. PayTask's test result status is reset before and after each test, so billing leaves an
 * order unpaid unless a test sets a status. Shadows let TabHost run as on a device so that the
 * order tabs are drawn. The server's order records are read and changed through record, and
 * notifyPaid posts the payment notice to the server's RPC path as the payment service would.
 */
package com.zaltano.acc369school.ui.order;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.zaltano.acc369common.model.bean.OrderInfo;
import com.zaltano.acc369common.model.bean.TrainCourseInfo;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.course.CourseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import server.Server;
import testutil.Screens;
import testutil.Session;
import testutil.StudentTest;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy and pay (billing answers unpaid), my orders by state, cancel and buy again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {OrderTest.RealTabHost.class, OrderTest.RealTabSpec.class})
public class OrderTest extends StudentTest {

    /** Robolectric's own TabHost shadow keeps tab indicators out of the TabWidget; this one lets TabHost run as on a device. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // An empty shadow for TabSpec, paired with RealTabHost, so that the device code of TabSpec
    // runs.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Before
    @After
    public void unpaid() {
        // Clears any status a test set, so the next one starts with billing left unpaid.
        PayTask.setTestResultStatus(null);
    }

    @Test
    public void buyingCreatesAnUnpaidOrderThatBillingLeavesUnpaidUntilItAnswersPaid() throws Exception {
        TrainCourseInfo course = new TrainCourseInfo();
        // The detail page needs only the course id tc1 to load.
        course.trainCourseId = "tc1";
        Activity detail = Screens.start(CourseDetailActivity.class, "data", course);
        Screens.waitForText(detail, "立即购买");
        Screens.withText(detail.getWindow().getDecorView(), "立即购买").performClick();
        final OrderDetailActivity order = Screens.opened(OrderDetailActivity.class);
        // The new order's id comes from the OrderInfo extra that opened the detail.
        final String orderId = ((OrderInfo) order.getIntent().getSerializableExtra("data")).orderId;
        Screens.waitForText(order, "待支付");

        Screens.withText(order.getWindow().getDecorView(), "立即支付").performClick();
        // tradeNo on the server record shows the pay info was requested.
        Wait.until("the pay info", () -> record("orders", "orderId", orderId).has("tradeNo"));
        // Billing answers on its own thread: give it time to post its (unpaid) answer, then run it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // An unpaid answer must start no activity, and the order stays "n".
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals("n", record("orders", "orderId", orderId).get("state").getAsString());
        assertTrue(Screens.shows(order, "待支付"));

        // Once a status is set, the next pay attempt ends on the OrderPayResult screen.
        PayTask.setTestResultStatus("9000");
        Screens.withText(order.getWindow().getDecorView(), "立即支付").performClick();
        Activity result = Screens.opened(OrderPayResult.class);
        assertTrue(Screens.shows(order, "已支付"));
        assertTrue(result instanceof OrderPayResult);
        // The client alone does not change the server state; only the notice for that tradeNo
        // turns it to "p".
        notifyPaid(record("orders", "orderId", orderId).get("tradeNo").getAsString());
        assertEquals("p", record("orders", "orderId", orderId).get("state").getAsString());
    }

    @Test
    public void myOrdersShowEachStateInItsTabAndOpenTheDetailWithItsTime() throws Exception {
        Screens.tapMine(Session.main("student01", "123456"), R.id.ll_my_order);
        final MyOrderActivity orders = Screens.next(MyOrderActivity.class);
        Screens.waitForText(orders, "经济法基础 冲刺班");
        // The tab labels carry the count of orders in each state.
        Screens.waitForText(orders, "待支付(1)");
        Screens.waitForText(orders, "已支付(1)");
        ((TabWidget) orders.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        Screens.waitForText(orders, "出纳实操 入门课");
        Wait.until("only paid orders", () -> !Screens.shows(orders, "经济法基础 冲刺班"));
        // The detail shows the order's time as the list does, on the 24-hour clock.
        long createTime = record("orders", "orderId", "ord1").get("createTime").getAsLong();
        // Formats the stored millisecond time with HH, for example 14:05 rather than 2:05, to
        // match both screens.
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(createTime));
        assertTrue(Screens.shows(orders, created));
        Screens.click(Screens.withText(orders.getWindow().getDecorView(), "出纳实操 入门课"));
        OrderDetailActivity detail = Screens.opened(OrderDetailActivity.class);
        Screens.waitForText(detail, "已支付");
        assertTrue(Screens.shows(detail, created));
    }

    @Test
    public void anOrderWithoutPicturesIsStillListed() throws Exception {
        // Gives ord2 an empty picture list, and the row must still be listed.
        record("orders", "orderId", "ord2").add("imageUrl", new JsonArray());
        Screens.tapMine(Session.main("student01", "123456"), R.id.ll_my_order);
        Screens.waitForText(Screens.next(MyOrderActivity.class), "经济法基础 冲刺班");
    }

    @Test
    public void cancellingAfterConfirmShowsCancelledAndBuyingAgainMakesANewOrder() throws Exception {
        final OrderDetailActivity order = detail("ord2", "tc2", "n");
        Screens.click(Screens.withText(order.getWindow().getDecorView(), "取消订单"));
        // Tapping cancel only asks for confirmation; the order is still "n" until the dialog is
        // confirmed.
        assertEquals("n", record("orders", "orderId", "ord2").get("state").getAsString());
        View yes = Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        yes.performClick();
        Screens.waitForText(order, "已取消");
        assertEquals("c", record("orders", "orderId", "ord2").get("state").getAsString());

        // Counting the orders table shows that buying again adds a new record rather than reviving
        // ord2.
        int before = server.getStore().table("orders").size();
        Screens.withText(order.getWindow().getDecorView(), "重新购买").performClick();
        Activity again = Screens.opened(OrderDetailActivity.class);
        Screens.waitForText(again, "待支付");
        assertEquals(before + 1, server.getStore().table("orders").size());
        String newId = ((OrderInfo) again.getIntent().getSerializableExtra("data")).orderId;
        // The new order keeps the course tc2 of the cancelled one.
        assertEquals("tc2", record("orders", "orderId", newId).get("trainCourseId").getAsString());
    }

    @Test
    public void eachOrderStateShowsItsOwnActionsAndOnlyUnpaidAsksBeforeLeaving() throws Exception {
        OrderDetailActivity paid = detail("ord1", "tc3", "p");
        assertTrue(Screens.shows(paid, "已支付"));
        assertFalse(Screens.shows(paid, "取消订单"));
        assertFalse(Screens.shows(paid, "重新购买"));
        // A paid order finishes on back with no question asked.
        paid.onBackPressed();
        assertTrue(paid.isFinishing());

        OrderDetailActivity expired = detail("ord3", "tc4", "e");
        // An expired order ("e") shows as 已取消 and offers buying again but not paying.
        assertTrue(Screens.shows(expired, "已取消"));
        assertTrue(Screens.shows(expired, "重新购买"));
        assertFalse(Screens.shows(expired, "立即支付"));

        OrderDetailActivity unpaid = detail("ord2", "tc2", "n");
        assertTrue(Screens.shows(unpaid, "立即支付"));
        // An unpaid order stays open on back and shows the leave confirmation instead.
        unpaid.onBackPressed();
        assertFalse(unpaid.isFinishing());
        assertTrue(Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没支付，确定离开吗？"));
    }

    // Builds the OrderInfo extra directly, so the detail opens with the given id, course and
    // state.
    private OrderDetailActivity detail(String orderId, String courseId, String state) {
        OrderInfo info = new OrderInfo();
        info.orderId = orderId;
        info.trainCourseId = courseId;
        info.state = state;
        return Screens.start(OrderDetailActivity.class, "data", info);
    }

    /** What the payment service calls once the trade is paid. */
    private void notifyPaid(String tradeNo) throws Exception {
        // The method name order.pay.notify is appended to the server's RPC path.
        HttpURLConnection http = (HttpURLConnection) new URL(server.getBaseUrl() + Server.RPC_PATH + "order.pay.notify").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // Sends the tradeNo inside a params JSON object.
            out.write(("{\"params\":{\"tradeNo\":\"" + tradeNo + "\"}}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the code sends the request, and it must answer 200 before the order state is
        // checked.
        assertEquals(200, http.getResponseCode());
        http.getInputStream().close();
    }
}
