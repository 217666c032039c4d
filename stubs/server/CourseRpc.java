// Stand-in for the school platform's backend: the course shop (train courses, menu, evaluations, exchange codes)
// and orders moving from unpaid (n) to paid (p) or cancelled (c).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CourseRpc {

    private CourseRpc() {
    }

    static void register(Map<String, Server.Method> m) {
        m.put("train.course.list", CourseRpc::courseList);
        m.put("train.course.page.menu.get", CourseRpc::menu);
        m.put("train.course.detail.get", CourseRpc::detail);
        m.put("train.course.evaluate.submit", CourseRpc::evaluate);
        m.put("train.course.evaluate.get", CourseRpc::evaluations);
        m.put("train.course.exchange", CourseRpc::exchange);
        m.put("train.course.order.create", CourseRpc::createOrder);
        m.put("order.get.by.id", c -> orderView(c, myOrder(c)));
        m.put("order.cash.pay.create", CourseRpc::createPay);
        m.put("order.pay.notify", CourseRpc::payNotify);
        m.put("order.cancel", CourseRpc::cancel);
        m.put("order.user.list", CourseRpc::orderList);
    }

    private static List<JsonObject> ordersOf(Call c, long me) {
        return Rpc.filter(c.store.table("orders"), o -> Rpc.lng(o, "userId", 0) == me);
    }

    private static boolean bought(Call c, long me, String courseId) {
        for (JsonObject o : ordersOf(c, me)) {
            if (courseId.equals(Rpc.str(o, "trainCourseId")) && "p".equals(Rpc.str(o, "state"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> evaluatesOf(Call c, String courseId) {
        List<JsonObject> out = Rpc.filter(c.store.table("evaluates"), e -> courseId.equals(Rpc.str(e, "trainCourseId")));
        out.sort(Rpc.newestFirst("createTime"));
        return out;
    }

    private static double rating(Call c, String courseId) {
        List<JsonObject> list = evaluatesOf(c, courseId);
        double sum = 0;
        for (JsonObject e : list) {
            sum += Rpc.dbl(e, "score", 0);
        }
        return list.isEmpty() ? 0 : sum / list.size();
    }

    private static JsonObject courseView(Call c, JsonObject k) {
        JsonObject v = k.deepCopy();
        String id = Rpc.str(k, "trainCourseId");
        int sold = Rpc.filter(c.store.table("orders"), o -> id.equals(Rpc.str(o, "trainCourseId")) && "p".equals(Rpc.str(o, "state"))).size();
        v.addProperty("saleSum", Rpc.num(k, "baseSaleSum", 0) + sold);
        v.addProperty("evaluateSum", evaluatesOf(c, id).size());
        v.addProperty("score", rating(c, id));
        v.remove("baseSaleSum");
        return v;
    }

    private static double priceOf(JsonObject k) {
        double discount = Rpc.dbl(k, "discountPrice", 0);
        return discount > 0 ? discount : Rpc.dbl(k, "price", 0);
    }

    /** Filters: organId, name, labelIds (categories, a course carries each), freeFlag (1 free, 0 paid), provinceId; orderFlag 0 newest, 1 sales, 2 rating. */
    private static JsonElement courseList(Call c) {
        c.user();
        String organId = c.s("organId");
        String name = c.s("name");
        List<String> labels = Rpc.strList(c.params, "labelIds");
        int free = c.i("freeFlag", -1);
        int province = c.i("provinceId", -1);
        int order = c.i("orderFlag", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.store.table("trainCourses")) {
            JsonObject k = e.getAsJsonObject();
            boolean labelHit = true;
            for (String l : labels) {
                labelHit &= Rpc.contains(k.getAsJsonArray("categoryIds"), l);
            }
            if ((Rpc.empty(organId) || organId.equals(Rpc.str(k, "organId")))
                    && (Rpc.empty(name) || Rpc.str(k, "trainCourseName").contains(name.trim()))
                    && labelHit
                    && (free < 0 || (free == 1) == (priceOf(k) == 0))
                    && (province < 0 || province == Rpc.num(k, "provinceId", 0))) {
                out.add(courseView(c, k));
            }
        }
        Comparator<JsonObject> sort = order == 1 ? (a, b) -> Rpc.num(b, "saleSum", 0) - Rpc.num(a, "saleSum", 0)
                : order == 2 ? (a, b) -> Double.compare(Rpc.dbl(b, "score", 0), Rpc.dbl(a, "score", 0))
                : Rpc.newestFirst("updateTime");
        out.sort(sort);
        return Rpc.page(out, c.params);
    }

    private static JsonElement menu(Call c) {
        c.user();
        JsonObject r = new JsonObject();
        r.add("categorys", c.store.table("categories").deepCopy());
        r.add("provinces", c.store.table("provinces").deepCopy());
        return r;
    }

    private static JsonObject courseOf(Call c, String id) {
        return Rpc.need(c.store.table("trainCourses"), "trainCourseId", id, "课程");
    }

    private static JsonElement detail(Call c) {
        long me = ClassRpc.uid(c.user());
        JsonObject k = courseOf(c, c.required("trainCourseId"));
        JsonObject v = courseView(c, k);
        String id = Rpc.str(k, "trainCourseId");
        v.addProperty("leftTime", Math.max(0, (Rpc.lng(k, "stopTime", 0) - c.store.now()) / 1000));
        v.addProperty("buyFlag", bought(c, me, id) ? 1 : 0);
        JsonObject province = Rpc.find(c.store.table("provinces"), "provinceId", Rpc.str(k, "provinceId"));
        v.addProperty("province_id", Rpc.num(k, "provinceId", 0));
        v.addProperty("provinceName", province == null ? "" : Rpc.str(province, "provinceName"));
        JsonArray teachers = new JsonArray();
        for (JsonElement t : Rpc.array(k, "teacherUserIds")) {
            JsonObject u = c.store.user(t.getAsLong());
            if (u != null) {
                JsonObject x = new JsonObject();
                x.addProperty("userId", Rpc.str(u, "userId"));
                x.addProperty("name", Rpc.str(u, "nickname"));
                x.addProperty("intro", Rpc.str(u, "intro"));
                JsonObject avatar = new JsonObject();
                avatar.addProperty("100.100", Rpc.str(u, "avatarUrl"));
                avatar.addProperty("50.50", Rpc.str(u, "avatarUrl"));
                avatar.addProperty("120.120", Rpc.str(u, "avatarUrl"));
                avatar.addProperty("bak", Rpc.str(u, "avatarUrl"));
                x.add("avatar", avatar);
                teachers.add(x);
            }
        }
        v.add("teachers", teachers);
        List<JsonObject> evaluates = evaluatesOf(c, id);
        v.add("trainEvaluates", Rpc.list(evaluates.subList(0, Math.min(3, evaluates.size()))).get("list"));
        return v;
    }

    /** Only a buyer rates a course, once; score is clamped to 0..5. */
    private static JsonElement evaluate(Call c) {
        JsonObject u = c.user();
        long me = ClassRpc.uid(u);
        String id = c.required("trainCourseId");
        courseOf(c, id);
        String text = c.s("evaluate");
        if (Rpc.empty(text)) {
            throw Rpc.paramError("evaluate");
        }
        if (!bought(c, me, id)) {
            throw new Rpc.Fail("2614", "购买后才能评价", "购买课程后才能评价");
        }
        if (!Rpc.filter(c.store.table("evaluates"), e -> id.equals(Rpc.str(e, "trainCourseId")) && Rpc.lng(e, "userId", 0) == me).isEmpty()) {
            throw new Rpc.Fail("2452", "已评价", "您已评价过该课程");
        }
        JsonObject e = new JsonObject();
        e.addProperty("evaluateId", c.store.nextId("ev"));
        e.addProperty("trainCourseId", id);
        e.addProperty("userId", me);
        e.addProperty("userName", Rpc.str(u, "nickname"));
        e.addProperty("score", Math.max(0, Math.min(5, Rpc.dbl(c.params, "score", 5))));
        e.addProperty("evaluate", text.trim());
        e.addProperty("createTime", c.store.now());
        e.addProperty("updateTime", c.store.now());
        c.store.table("evaluates").add(e);
        return Rpc.state(true);
    }

    private static JsonElement evaluations(Call c) {
        c.user();
        return Rpc.page(evaluatesOf(c, c.required("trainCourseId")), c.params);
    }

    private static JsonObject newOrder(Call c, long me, JsonObject course) {
        JsonObject o = new JsonObject();
        long now = c.store.now();
        o.addProperty("orderId", c.store.nextId("ord"));
        o.addProperty("userId", me);
        o.addProperty("trainCourseId", Rpc.str(course, "trainCourseId"));
        o.addProperty("trainCourseName", Rpc.str(course, "trainCourseName"));
        o.addProperty("organId", Rpc.str(course, "organId"));
        o.addProperty("price", priceOf(course));
        o.addProperty("needPaidAmount", priceOf(course));
        o.addProperty("cashPaidAmount", 0);
        o.addProperty("couponPaidAmount", 0);
        o.addProperty("exchangeCodePaid", 0);
        o.addProperty("startTime", Rpc.lng(course, "startTime", 0));
        o.addProperty("endTime", Rpc.lng(course, "endTime", 0));
        o.addProperty("createTime", now);
        o.addProperty("updateTime", now);
        o.addProperty("state", "n");
        o.add("imageUrl", Rpc.array(course, "imageUrl").deepCopy());
        c.store.table("orders").add(o);
        return o;
    }

    /** Redeems an exchange code: a paid order of its course, and the code is used up. */
    private static JsonElement exchange(Call c) {
        long me = ClassRpc.uid(c.user());
        String code = c.s("exchangeCode");
        JsonObject x = Rpc.empty(code) ? null : Rpc.find(c.store.table("exchangeCodes"), "code", code.trim());
        if (x == null) {
            throw new Rpc.Fail("3339", "该兑换码不存在");
        }
        if (Rpc.bool(x, "used")) {
            throw new Rpc.Fail("2460", "该兑换码已使用");
        }
        JsonObject course = Rpc.find(c.store.table("trainCourses"), "trainCourseId", Rpc.str(x, "trainCourseId"));
        if (course == null) {
            throw new Rpc.Fail("3340", "兑换码没有商品");
        }
        if (bought(c, me, Rpc.str(course, "trainCourseId"))) {
            throw new Rpc.Fail("3336", "商品已经有购买记录，不能重复购买");
        }
        JsonObject o = newOrder(c, me, course);
        o.addProperty("state", "p");
        o.addProperty("exchangeCodePaid", 1);
        o.addProperty("needPaidAmount", 0);
        x.addProperty("used", true);
        x.addProperty("userId", me);
        JsonObject r = Rpc.state(true);
        r.addProperty("trainCourseName", Rpc.str(course, "trainCourseName"));
        r.addProperty("orderId", Rpc.str(o, "orderId"));
        return r;
    }

    private static JsonElement createOrder(Call c) {
        long me = ClassRpc.uid(c.user());
        JsonObject course = courseOf(c, c.required("trainCourseId"));
        String id = Rpc.str(course, "trainCourseId");
        if (bought(c, me, id)) {
            throw new Rpc.Fail("3336", "商品已经有购买记录，不能重复购买");
        }
        if (Rpc.lng(course, "stopTime", Long.MAX_VALUE) < c.store.now()) {
            throw new Rpc.Fail("3337", "创建订单失败", "课程已停售");
        }
        JsonObject r = new JsonObject();
        r.addProperty("orderId", Rpc.str(newOrder(c, me, course), "orderId"));
        return r;
    }

    private static JsonObject myOrder(Call c) {
        long me = ClassRpc.uid(c.user());
        JsonObject o = Rpc.find(c.store.table("orders"), "orderId", c.required("orderId"));
        if (o == null || Rpc.lng(o, "userId", 0) != me) {
            throw new Rpc.Fail("3328", "该订单不存在");
        }
        return o;
    }

    private static JsonObject orderView(Call c, JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonArray methods = new JsonArray();
        if ("n".equals(Rpc.str(o, "state"))) {
            methods.add("z");
        }
        v.add("paymentMethods", methods);
        return v;
    }

    private static void markPaid(Call c, JsonObject o) {
        o.addProperty("state", "p");
        o.addProperty("cashPaidAmount", Rpc.dbl(o, "needPaidAmount", 0));
        o.addProperty("paidTime", c.store.now());
        o.addProperty("updateTime", c.store.now());
    }

    /**
     * Starts a cash (Alipay, "z") payment: answers the pay info the Alipay client takes. The order stays unpaid until
     * the payment service reports it (order.pay.notify); an order with nothing to pay is paid at once.
     */
    private static JsonElement createPay(Call c) {
        JsonObject o = myOrder(c);
        if (!"z".equals(c.s("paymentMethod"))) {
            throw new Rpc.Fail("3334", "支付方式错误");
        }
        if ("p".equals(Rpc.str(o, "state"))) {
            throw new Rpc.Fail("3335", "订单已支付");
        }
        if (!"n".equals(Rpc.str(o, "state"))) {
            throw new Rpc.Fail("3329", "创建支付失败", "订单已取消");
        }
        if (Rpc.dbl(o, "needPaidAmount", 0) <= 0) {
            markPaid(c, o);
        }
        String tradeNo = c.store.nextId("T");
        o.addProperty("tradeNo", tradeNo);
        JsonObject v = orderView(c, o);
        // The pay string holds only the trade number, subject, amount and order id, with no
        // partner, seller, sign or sign type fields, so unlike a real Alipay order string it is
        // unsigned and an Alipay client would not take it as is.
        v.addProperty("payInfo", "out_trade_no=\"" + tradeNo + "\"&subject=\"" + Rpc.str(o, "trainCourseName")
                + "\"&total_fee=\"" + String.format("%.2f", Rpc.dbl(o, "needPaidAmount", 0)) + "\"&order_id=\"" + Rpc.str(o, "orderId") + "\"");
        return v;
    }

    /** The payment service's report that a trade was paid (what Alipay's server calls). */
    private static JsonElement payNotify(Call c) {
        // Only the trade number is read here; a real Alipay payment notification is signed and
        // carries a trade status that the receiver verifies before treating the trade as paid, and
        // this stub reads neither.
        String tradeNo = c.required("tradeNo");
        JsonObject o = Rpc.find(c.store.table("orders"), "tradeNo", tradeNo);
        if (o == null) {
            throw new Rpc.Fail("3333", "支付宝交易验证失败");
        }
        if ("n".equals(Rpc.str(o, "state"))) {
            markPaid(c, o);
        }
        return Rpc.state("p".equals(Rpc.str(o, "state")));
    }

    private static JsonElement cancel(Call c) {
        JsonObject o = myOrder(c);
        if ("p".equals(Rpc.str(o, "state"))) {
            throw new Rpc.Fail("3335", "订单已支付");
        }
        o.addProperty("state", "c");
        o.addProperty("updateTime", c.store.now());
        return Rpc.state(true);
    }

    private static JsonElement orderList(Call c) {
        long me = ClassRpc.uid(c.user());
        String state = c.s("state");
        List<JsonObject> mine = ordersOf(c, me);
        mine.sort(Rpc.newestFirst("createTime"));
        List<JsonObject> out = new ArrayList<>();
        int paid = 0;
        int unpaid = 0;
        for (JsonObject o : mine) {
            paid += "p".equals(Rpc.str(o, "state")) ? 1 : 0;
            unpaid += "n".equals(Rpc.str(o, "state")) ? 1 : 0;
            if (Rpc.empty(state) || state.equals(Rpc.str(o, "state"))) {
                out.add(orderView(c, o));
            }
        }
        JsonObject r = Rpc.page(out, c.params);
        r.addProperty("payTotal", paid);
        r.addProperty("nPayTotal", unpaid);
        return r;
    }
}
