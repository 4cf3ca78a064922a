// Stand-in for the app's backend server: one handler dispatching each path the app calls to a method.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Handler implements HttpHandler {

    static class Reply {
        String code;
        String msg;
        Object data;

        Reply(String code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static class Expired extends RuntimeException {
    }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        String base, method;
        byte[] body;
        Store.User user;

        String p(String name) {
            return p.get(name);
        }

        Store.User user() {
            if (user == null) {
                throw new Expired();
            }
            return user;
        }
    }

    /** The paths of one part of the app; answers null for a path it does not serve. */
    interface Paths {
        Reply answer(String path, Req r);
    }

    private final Gson gson = new Gson();
    private final Store store;
    private final List<Paths> parts;

    Handler(Store store) {
        this.store = store;
        this.parts = List.of(new OldPaths(store), new CompanyPaths(store), new EquipmentPaths(store), new PushPaths(store), new TemplatePaths(store), new ResourcePaths(store), new MinePaths(store));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
        r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
        r.method = ex.getRequestMethod();
        r.body = body;
        r.user = store.tokens.get(token(ex, r));
        Reply reply;
        // Tests read the store from their own thread (StubServer), so the store is used under its lock.
        try {
            synchronized (store) {
                reply = dispatch(ex.getRequestURI().getPath(), r);
            }
        } catch (Expired e) {
            reply = new Reply("302", "登录已过期，请重新登录", null);
        }
        // A reply whose data is bytes (stored files, images, downloads) is sent as they are.
        byte[] out = reply.data instanceof byte[] ? (byte[]) reply.data : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        String bytesType = java.net.URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
        ex.getResponseHeaders().set("Content-Type", !(reply.data instanceof byte[]) ? "application/json;charset=UTF-8"
                : bytesType != null ? bytesType : "application/octet-stream");
        ex.sendResponseHeaders(reply.code.equals("404") ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(String path, Req r) {
        switch (path) {
            case "/auth/refreshToken": return refreshToken(r);
            case "/system/getLatestVersion": return latestVersion(r);
            case "/sms/loginCode": return loginCode(r);
            case "/sms/regCode": return regCode(r);
            case "/sms/resetPasswordCode": return resetPasswordCode(r);
            case "/sms/checkRegCode":
            case "/sms/checkResetPasswordCode": return checkCode(r);
            case "/user/passwordLogin": return passwordLogin(r);
            case "/user/verificationCodeLogin": return codeLogin(r);
            case "/user/registered": return register(r);
            case "/user/setUserNamePassword": return setUserNamePassword(r);
            case "/user/resetPassword": return resetPassword(r);
            case "/user/thirdPartLogin": return fail("该第三方账号未绑定");
            case "/app/auth/check": return authCheck(r);
            case "/template/types": return types(r);
            case "/place/search": return placeSearch(r);
            case "/user/logout": return logout(r);
            case "/user/changePassword": return changePassword(r);
            case "/user/setUserTypes": return setUserTypes(r);
            case "/template/userTypes": return userTypes(r);
            case "/template/addTemplateByType": return addTemplateByType(r);
            default:
                for (Paths part : parts) {
                    Reply reply = part.answer(path, r);
                    if (reply != null) {
                        return reply;
                    }
                }
                return new Reply("404", "not found", null);
        }
    }

    // ---- session

    private Reply refreshToken(Req r) {
        Store.User u = store.refreshTokens.get(r.p("refreshToken"));
        if (u == null) {
            throw new Expired();
        }
        store.newToken(u);
        return ok(Map.of("token", u.token));
    }

    private Reply loginCode(Req r) {
        store.sendSmsCode(r.p("phoneNo"));
        return done("验证码已发送");
    }

    private Reply regCode(Req r) {
        if (registered(r.p("phoneNo"))) {
            return fail("该手机号已注册");
        }
        store.sendSmsCode(r.p("phoneNo"));
        return done("验证码已发送");
    }

    private Reply resetPasswordCode(Req r) {
        if (!registered(r.p("phoneNo"))) {
            return fail("该手机号未注册");
        }
        store.sendSmsCode(r.p("phoneNo"));
        return done("验证码已发送");
    }

    private Reply checkCode(Req r) {
        return store.checkSmsCode(r.p("phoneNo"), r.p("code")) ? done("验证成功") : fail("验证码错误");
    }

    private Reply passwordLogin(Req r) {
        Store.User u = store.users.get(r.p("phoneNo"));
        if (u == null || u.password == null || !u.password.equals(r.p("password"))) {
            return fail("账号或密码错误");
        }
        return login(u);
    }

    private Reply codeLogin(Req r) {
        if (!store.checkSmsCode(r.p("phoneNo"), r.p("code"))) {
            return fail("验证码错误");
        }
        if (!registered(r.p("phoneNo"))) {
            return new Reply("217", "请设置昵称和密码", null);
        }
        return login(store.users.get(r.p("phoneNo")));
    }

    private Reply register(Req r) {
        if (registered(r.p("phoneNo"))) {
            return fail("该手机号已注册");
        }
        return setUserNamePassword(r);
    }

    private Reply setUserNamePassword(Req r) {
        String phone = r.p("phoneNo");
        if (!store.checkSmsCode(phone, r.p("code"))) {
            return fail("验证码错误");
        }
        Store.User u = store.users.containsKey(phone) ? store.users.get(phone) : store.addUser(phone);
        u.name = r.p("name");
        u.password = r.p("password");
        u.headImage = r.p.getOrDefault("headImage", "");
        if (r.p("preCode") != null) {
            u.preCode = r.p("preCode");
        }
        return login(u);
    }

    private Reply resetPassword(Req r) {
        if (!store.checkSmsCode(r.p("phoneNo"), r.p("code"))) {
            return fail("验证码错误");
        }
        if (!registered(r.p("phoneNo"))) {
            return fail("该手机号未注册");
        }
        store.users.get(r.p("phoneNo")).password = r.p("password");
        return done("密码重置成功");
    }

    private Reply changePassword(Req r) {
        if (!r.user().password.equals(password(r, "password"))) {
            return fail("原密码错误");
        }
        r.user().password = password(r, "newPassword");
        return done("密码修改成功");
    }

    /** The old client (HttpUtil, whose forms carry a sign) sends passwords AES-encrypted with the app secret. */
    private static String password(Req r, String name) {
        if (r.p("sign") == null) {
            return r.p(name);
        }
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    Arrays.copyOf("YOUR_APP_SECRET".getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return new String(c.doFinal(java.util.Base64.getDecoder().decode(r.p(name))), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }

    private Reply logout(Req r) {
        store.logout(r.user());
        return done("退出成功");
    }

    private Reply login(Store.User u) {
        store.login(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", u.token);
        m.put("refreshToken", u.refreshToken);
        m.put("userId", u.userId);
        m.put("name", u.name);
        m.put("phoneNo", u.phoneNo);
        m.put("headImage", u.headImage);
        m.put("typeIds", String.join(",", u.typeIds));
        return ok(m);
    }

    private boolean registered(String phone) {
        return store.users.containsKey(phone) && store.users.get(phone).password != null;
    }

    // ---- interests and versions

    private Reply types(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement t : store.seed.getAsJsonArray("templateTypes")) {
            if (t.getAsJsonObject().get("categoryId").getAsString().equals(r.p("categoryId"))) {
                list.add(urls(r, t, "iconImage"));
            }
        }
        return ok(list);
    }

    private Reply userTypes(Req r) {
        Store.User u = r.user();
        JsonArray list = new JsonArray();
        for (JsonElement t : store.seed.getAsJsonArray("templateTypes")) {
            if (u.typeIds.contains(t.getAsJsonObject().get("typeId").getAsString())) {
                list.add(urls(r, t, "iconImage"));
            }
        }
        return ok(list);
    }

    private Reply setUserTypes(Req r) {
        Store.User u = r.user();
        u.typeIds.clear();
        addTypes(u, Arrays.asList(r.p.getOrDefault("userTypes", "").split(",")));
        return done("保存成功");
    }

    private Reply addTemplateByType(Req r) {
        addTypes(r.user(), List.of(r.p.getOrDefault("typeId", "")));
        return done("添加成功");
    }

    private void addTypes(Store.User u, List<String> ids) {
        for (JsonElement t : store.seed.getAsJsonArray("templateTypes")) {
            String id = t.getAsJsonObject().get("typeId").getAsString();
            if (ids.contains(id)) {
                u.typeIds.add(id);
            }
        }
    }

    private Reply latestVersion(Req r) {
        for (JsonElement v : store.seed.getAsJsonArray("versions")) {
            if (v.getAsJsonObject().get("platform").getAsString().equals(r.p("platform"))) {
                return ok(urls(r, v, "downloadUrl"));
            }
        }
        return fail("没有版本信息");
    }

    // ---- device auth code and place search

    private Reply authCheck(Req r) {
        String sn = r.p("sn");
        boolean known = false;
        for (JsonElement c : store.seed.getAsJsonArray("authCodes")) {
            known |= c.getAsString().equals(sn);
        }
        if (!known) {
            return fail("授权码无效");
        }
        String device = store.authCodeDevices.putIfAbsent(sn, r.p("equipmentSn"));
        if (device != null && !device.equals(r.p("equipmentSn"))) {
            return fail("授权码已被其他设备使用");
        }
        return done("验证成功");
    }

    private Reply placeSearch(Req r) {
        String keyword = r.p.getOrDefault("keyword", "");
        String city = r.p.getOrDefault("city", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("places")) {
            JsonObject o = e.getAsJsonObject();
            if ((o.get("name").getAsString().contains(keyword) || o.get("address").getAsString().contains(keyword))
                    && o.get("city").getAsString().contains(city)) {
                list.add(o);
            }
        }
        return ok(list);
    }

    // ---- helpers

    static Reply ok(Object data) {
        return new Reply("200", "操作成功", data);
    }

    static Reply done(String msg) {
        return new Reply("200", msg, null);
    }

    static Reply fail(String msg) {
        return new Reply("400", msg, null);
    }

    static JsonObject urls(Req r, JsonElement e, String... fields) {
        JsonObject o = e.getAsJsonObject().deepCopy();
        for (String f : fields) {
            o.addProperty(f, r.base + o.get(f).getAsString());
        }
        return o;
    }

    private static String token(HttpExchange ex, Req r) {
        String t = ex.getRequestHeaders().getFirst("token");
        if (t == null && ex.getRequestHeaders().getFirst("Authorization") != null) {
            t = ex.getRequestHeaders().getFirst("Authorization").replaceFirst("^Bearer ", "");
        }
        return t != null ? t : r.p("token");
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            p.merge(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
    }
}
