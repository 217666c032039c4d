package com.zaltano.acc369school.ui.order;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltano.acc369common.model.bean.OrderInfo;
import com.zaltano.acc369common.model.bean.TrainCourseInfo;
import com.zaltano.acc369school.ui.course.CourseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
import java.util.concurrent.Callable;

import server.Server;
import testutil.Session;
import testutil.Wait;

import static com.zaltano.acc369school.ui.course.CourseTest.contains;
import static com.zaltano.acc369school.ui.course.CourseTest.tap;
import static com.zaltano.acc369school.ui.course.CourseTest.waitText;
import static com.zaltano.acc369school.ui.course.CourseTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9 jobs 6-8: buy and pay (billing answers unpaid), my orders by state, cancel and buy again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {OrderTest.RealTabHost.class, OrderTest.RealTabSpec.class})
public class OrderTest {

    /** Robolectric's own TabHost shadow keeps tab indicators out of the TabWidget; this one lets TabHost run as on a device. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }


    private Server server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new Server(0).start();
        System.setProperty("acc369.server", server.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
        PayTask.setTestResultStatus(null);
    }

    @After
    public void tearDown() {
        PayTask.setTestResultStatus(null);
        server.stop();
    }

    @Test
    public void buyingCreatesAnUnpaidOrderThatBillingLeavesUnpaidUntilItAnswersPaid() throws Exception {
        Session.login("student01", "123456");
        TrainCourseInfo course = new TrainCourseInfo();
        course.trainCourseId = "tc1";
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(app, CourseDetailActivity.class).putExtra("data", course)).setup().get();
        waitText(detail, "立即购买", true);
        withText(detail.getWindow().getDecorView(), "立即购买").performClick();
        final OrderDetailActivity order = (OrderDetailActivity) open(OrderDetailActivity.class);
        final String orderId = ((OrderInfo) order.getIntent().getSerializableExtra("data")).orderId;
        waitText(order, "待支付", true);

        withText(order.getWindow().getDecorView(), "立即支付").performClick();
        Wait.until("the pay info", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return serverOrder(orderId).has("tradeNo");
            }
        });
        // Billing answers on its own thread: give it time to post its (unpaid) answer, then run it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals("n", serverOrder(orderId).get("state").getAsString());
        assertTrue(contains(order.getWindow().getDecorView(), "待支付"));

        PayTask.setTestResultStatus("9000");
        withText(order.getWindow().getDecorView(), "立即支付").performClick();
        Activity result = open(OrderPayResult.class);
        assertTrue(contains(order.getWindow().getDecorView(), "已支付"));
        assertTrue(result instanceof OrderPayResult);
        notifyPaid(serverOrder(orderId).get("tradeNo").getAsString());
        assertEquals("p", serverOrder(orderId).get("state").getAsString());
    }

    @Test
    public void myOrdersShowEachStateInItsTabAndOpenTheDetail() throws Exception {
        Session.login("student01", "123456");
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitText(orders, "经济法基础 冲刺班", true);
        waitText(orders, "待支付(1)", true);
        waitText(orders, "已支付(1)", true);
        ((TabWidget) orders.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        waitText(orders, "出纳实操 入门课", true);
        Wait.until("only paid orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !contains(orders.getWindow().getDecorView(), "经济法基础 冲刺班");
            }
        });
        tap(withText(orders.getWindow().getDecorView(), "出纳实操 入门课"));
        Activity detail = open(OrderDetailActivity.class);
        waitText(detail, "已支付", true);
    }

    @Test
    public void cancellingAfterConfirmShowsCancelledAndBuyingAgainMakesANewOrder() throws Exception {
        Session.login("student01", "123456");
        final OrderDetailActivity order = detail("ord2", "tc2", "n");
        tap(withText(order.getWindow().getDecorView(), "取消订单"));
        assertEquals("n", serverOrder("ord2").get("state").getAsString());
        View yes = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        yes.performClick();
        waitText(order, "已取消", true);
        assertEquals("c", serverOrder("ord2").get("state").getAsString());

        int before = server.getStore().table("orders").size();
        withText(order.getWindow().getDecorView(), "重新购买").performClick();
        Activity again = open(OrderDetailActivity.class);
        waitText(again, "待支付", true);
        assertEquals(before + 1, server.getStore().table("orders").size());
        String newId = ((OrderInfo) again.getIntent().getSerializableExtra("data")).orderId;
        assertEquals("tc2", serverOrder(newId).get("trainCourseId").getAsString());
    }

    @Test
    public void eachOrderStateShowsItsOwnActionsAndOnlyUnpaidAsksBeforeLeaving() throws Exception {
        Session.login("student01", "123456");
        OrderDetailActivity paid = detail("ord1", "tc3", "p");
        assertTrue(contains(paid.getWindow().getDecorView(), "已支付"));
        assertFalse(contains(paid.getWindow().getDecorView(), "取消订单"));
        assertFalse(contains(paid.getWindow().getDecorView(), "重新购买"));
        paid.onBackPressed();
        assertTrue(paid.isFinishing());

        OrderDetailActivity expired = detail("ord3", "tc4", "e");
        assertTrue(contains(expired.getWindow().getDecorView(), "已取消"));
        assertTrue(contains(expired.getWindow().getDecorView(), "重新购买"));
        assertFalse(contains(expired.getWindow().getDecorView(), "立即支付"));

        OrderDetailActivity unpaid = detail("ord2", "tc2", "n");
        assertTrue(contains(unpaid.getWindow().getDecorView(), "立即支付"));
        unpaid.onBackPressed();
        assertFalse(unpaid.isFinishing());
        assertTrue(contains(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没支付，确定离开吗？"));
    }

    private OrderDetailActivity detail(String orderId, String courseId, String state) {
        OrderInfo info = new OrderInfo();
        info.orderId = orderId;
        info.trainCourseId = courseId;
        info.state = state;
        return Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("data", info)).setup().get();
    }

    private Activity open(Class<? extends Activity> type) throws Exception {
        final String name = type.getName();
        Wait.until(type.getSimpleName() + " started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(app).peekNextStartedActivity();
                if (next != null && !name.equals(next.getComponent().getClassName())) {
                    shadowOf(app).getNextStartedActivity();
                }
                return next != null && name.equals(next.getComponent().getClassName());
            }
        });
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private JsonObject serverOrder(String id) {
        for (JsonElement e : server.getStore().table("orders")) {
            if (id.equals(e.getAsJsonObject().get("orderId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** What the payment service calls once the trade is paid. */
    private void notifyPaid(String tradeNo) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.getBaseUrl() + Server.RPC_PATH + "order.pay.notify").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"params\":{\"tradeNo\":\"" + tradeNo + "\"}}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        http.getInputStream().close();
    }
}
