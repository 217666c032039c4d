// Stand-in for the school platform's backend: accounts (login, token login, SMS codes, registration, password,
// profile), client version and feedback.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

final class UserRpc {

    private static final Random RANDOM = new Random();

    private UserRpc() {
    }

    static void register(Map<String, Server.Method> m) {
        m.put("user.login", UserRpc::login);
        m.put("user.login.by.token", UserRpc::loginByToken);
        m.put("sms.code.send", UserRpc::sendSms);
        m.put("sms.code.check", UserRpc::checkCode);
        m.put("user.register", UserRpc::registerUser);
        m.put("user.password.reset", UserRpc::resetPassword);
        m.put("user.password.update", UserRpc::updatePassword);
        m.put("user.mobile.bind", UserRpc::bindMobile);
        Server.Method info = UserRpc::updateInfo;
        m.put("user.info.update", info);
        m.put("user.name.update", info);
        m.put("user.school.bind", UserRpc::bindSchool);
        m.put("client.version.check", UserRpc::checkVersion);
        m.put("feedback.add", UserRpc::feedback);
    }

    /** The user as UserInfo.result reads it. */
    static JsonObject userView(JsonObject u, String token) {
        JsonObject r = u.deepCopy();
        r.remove("pwd");
        if (token != null) {
            r.addProperty("token", token);
            r.addProperty("sessionId", token);
        }
        r.addProperty("account", Rpc.str(u, "loginName"));
        String name = Rpc.empty(Rpc.str(u, "userName")) ? Rpc.str(u, "nickname") : Rpc.str(u, "userName");
        r.addProperty("userName", name);
        r.addProperty("name", name);
        return r;
    }

    private static JsonObject byAccount(Call c, String account) {
        for (JsonElement e : c.store.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (account.equals(Rpc.str(u, "loginName")) || account.equals(Rpc.str(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    /** The app sends digest(digest(password) + salt); the store keeps digest(password). */
    private static boolean passwordMatches(JsonObject u, String sent, String salt) {
        String stored = Rpc.str(u, "pwd");
        return sent != null && stored != null
                && sent.equals(Store.digest(stored + (salt == null ? "" : salt)));
    }

    private static JsonElement login(Call c) {
        String account = c.s("account");
        String pwd = c.s("password");
        String salt = c.s("salt");
        if (Rpc.empty(account)) {
            throw new Rpc.Fail("2212", "登录名不存在，请重新输入");
        }
        JsonObject u = byAccount(c, account.trim());
        if (u == null) {
            throw new Rpc.Fail("2212", "登录名不存在，请重新输入");
        }
        if (!passwordMatches(u, pwd, salt)) {
            throw new Rpc.Fail("2213", "用户名或密码错误");
        }
        return userView(u, c.store.login(u));
    }

    private static JsonElement loginByToken(Call c) {
        String token = c.s("token");
        JsonObject u = c.user();
        return userView(u, token);
    }

    private static JsonElement sendSms(Call c) {
        String mobile = c.required("mobile");
        String type = c.s("type");
        if (!mobile.matches("1\\d{10}")) {
            throw new Rpc.Fail("3300", "手机号码格式不正确");
        }
        boolean registered = byAccount(c, mobile) != null;
        JsonObject r = new JsonObject();
        r.addProperty("regState", registered ? "y" : "n");
        // Registration needs a new number; password reset needs a known one; binding needs a free one.
        boolean ok = "p".equals(type) ? registered : !("r".equals(type) || "b".equals(type)) || !registered;
        r.addProperty("state", ok);
        if (ok) {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            c.store.smsCodes.put(mobile + "|" + type, code);
            System.out.println("[server] SMS code for " + mobile + " (type " + type + "): " + code);
        }
        return r;
    }

    /** Checks the last code sent to the number for the type; consume removes it. */
    private static boolean checkSms(Call c, boolean consume) {
        String mobile = c.required("mobile");
        String code = c.s("code");
        String type = c.s("type");
        for (Map.Entry<String, String> e : c.store.smsCodes.entrySet()) {
            if (e.getKey().startsWith(mobile + "|") && (type == null || e.getKey().equals(mobile + "|" + type))
                    && e.getValue().equals(code)) {
                if (consume) {
                    c.store.smsCodes.remove(e.getKey());
                }
                return true;
            }
        }
        return false;
    }

    /** A right code also marks the number as verified for its type (the reset screen sends no code). */
    private static JsonElement checkCode(Call c) {
        boolean ok = checkSms(c, false);
        if (ok) {
            c.store.smsVerified.add(c.s("mobile") + "|" + c.s("type"));
        }
        return Rpc.state(ok);
    }

    private static JsonElement registerUser(Call c) {
        String mobile = c.required("mobile");
        String pwd = c.s("password");
        if (Rpc.empty(pwd)) {
            throw Rpc.paramError("password");
        }
        if (byAccount(c, mobile) != null) {
            throw new Rpc.Fail("3304", "该手机号已注册");
        }
        if (!checkSms(c, true)) {
            throw new Rpc.Fail("2263", "验证码错误");
        }
        JsonObject u = new JsonObject();
        long id = 0;
        for (JsonElement e : c.store.table("users")) {
            id = Math.max(id, Rpc.lng(e.getAsJsonObject(), "userId", 0));
        }
        id++;
        u.addProperty("userId", id);
        u.addProperty("loginName", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", "学员" + mobile.substring(mobile.length() - 4));
        u.addProperty("sex", "m");
        u.addProperty("certId", 0);
        u.addProperty("userType", "s");
        u.addProperty("organId", "o1");
        u.addProperty("organName", "会计学堂");
        u.addProperty("regType", c.s("userType"));
        u.add("teachingClassIds", new com.google.gson.JsonArray());
        u.addProperty("pwd", pwd);
        c.store.table("users").add(u);
        String token = c.store.login(u);
        JsonObject r = Rpc.state(true);
        r.addProperty("token", token);
        r.add("userInfo", userView(u, token));
        return r;
    }

    private static JsonElement resetPassword(Call c) {
        String mobile = c.required("mobile");
        String pwd = c.s("password");
        JsonObject u = byAccount(c, mobile);
        if (u == null) {
            throw new Rpc.Fail("3307", "帐号不存在");
        }
        if (Rpc.empty(pwd)) {
            throw Rpc.paramError("password");
        }
        if (!c.store.smsVerified.remove(mobile + "|p") && !checkSms(c, true)) {
            throw new Rpc.Fail("2263", "请先验证手机号");
        }
        u.addProperty("pwd", pwd);
        return Rpc.state(true);
    }

    private static JsonElement updatePassword(Call c) {
        JsonObject u = c.user();
        String old = c.s("oldPassword");
        String pwd = c.s("newPassword");
        if (Rpc.empty(pwd)) {
            throw Rpc.paramError("newPassword");
        }
        if (old == null || !old.equals(Rpc.str(u, "pwd"))) {
            throw new Rpc.Fail("2214", "原密码错误");
        }
        u.addProperty("pwd", pwd);
        return Rpc.state(true);
    }

    private static JsonElement bindMobile(Call c) {
        JsonObject u = c.user();
        String mobile = c.required("mobile");
        JsonObject other = byAccount(c, mobile);
        if (other != null && other != u) {
            throw new Rpc.Fail("3348", "手机号已被绑定，不能重复绑定");
        }
        if (!checkSms(c, true)) {
            throw new Rpc.Fail("2263", "验证码错误");
        }
        u.addProperty("mobile", mobile);
        String token = c.store.login(u);
        JsonObject r = Rpc.state(true);
        r.addProperty("token", token);
        r.add("userInfo", userView(u, token));
        return r;
    }

    private static JsonElement updateInfo(Call c) {
        JsonObject u = c.user();
        String name = c.s("name");
        String nickname = c.s("nickname");
        String sex = c.s("sex");
        if (!Rpc.empty(name)) {
            u.addProperty("userName", name.trim());
        }
        // The app shows the nickname; a name sent alone renames it as well.
        if (!Rpc.empty(nickname) || !Rpc.empty(name)) {
            u.addProperty("nickname", (Rpc.empty(nickname) ? name : nickname).trim());
        }
        if (!Rpc.empty(sex)) {
            if (!"m".equals(sex) && !"f".equals(sex)) {
                throw Rpc.paramError("sex");
            }
            u.addProperty("sex", sex);
        }
        return Rpc.state(true);
    }

    /** Links the caller to a school account (login name + encoded password of that account). */
    private static JsonElement bindSchool(Call c) {
        JsonObject u = c.user();
        String account = c.s("account");
        JsonObject school = account == null ? null : byAccount(c, account);
        if (school == null || !passwordMatches(school, c.s("password"), c.s("salt"))) {
            throw new Rpc.Fail("2213", "用户名或密码错误");
        }
        u.addProperty("organId", Rpc.str(school, "organId"));
        u.addProperty("organName", Rpc.str(school, "organName"));
        return Rpc.state(true);
    }

    /**
     * Compares the client's version name with the stored latest release: 1 current, 2 newer, 3 forced. A client
     * that sends no version name has nothing to compare and is answered as current.
     */
    private static JsonElement checkVersion(Call c) {
        JsonObject latest = c.store.data.getAsJsonObject("version");
        String client = c.s("versionName");
        boolean newer = !Rpc.empty(client) && compareVersions(client, Rpc.str(latest, "versionName")) < 0;
        boolean forced = !Rpc.empty(client) && compareVersions(client, Rpc.str(latest, "minVersionName")) < 0;
        JsonObject r = new JsonObject();
        r.addProperty("type", forced ? 3 : newer ? 2 : 1);
        r.addProperty("version", Rpc.str(latest, "versionName"));
        r.addProperty("updateUrl", newer ? Rpc.str(latest, "updateUrl") : null);
        r.addProperty("title", newer ? Rpc.str(latest, "title") : null);
        r.addProperty("memo", newer ? Rpc.str(latest, "memo") : null);
        return r;
    }

    /** "1.10.0" > "1.9"; parts that are not numbers count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[.\\-]");
        String[] y = b.split("[.\\-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static JsonElement feedback(Call c) {
        JsonObject u = c.user();
        String content = c.s("content");
        if (Rpc.empty(content)) {
            throw Rpc.paramError("content");
        }
        JsonObject f = new JsonObject();
        f.addProperty("feedbackId", c.store.nextId("fb"));
        f.addProperty("userId", u.get("userId").getAsLong());
        f.addProperty("content", content);
        f.addProperty("appType", c.s("appType"));
        f.addProperty("createTime", c.store.now());
        c.store.table("feedbacks").add(f);
        return Rpc.state(true);
    }
}
