// Stand-in for the app's backend server: the Mine pages (profile, avatar, feedback), push records and approval, sub-accounts.
package stub.server;

import static stub.server.Handler.done;
import static stub.server.Handler.fail;
import static stub.server.Handler.ok;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

class MinePaths implements Handler.Paths {

    private static final long GB = 1L << 30;
    private static final long DAY = 24 * 3600 * 1000L;

    /** A relationship (capacity) code made by a center company: size in GB for the redeeming company. */
    static class ShipCode {
        String companyId;
        long size, validUntil;
    }

    private final Store store;
    private final Map<String, ShipCode> shipCodes = new HashMap<>();
    private final Random random = new Random();

    MinePaths(Store store) {
        this.store = store;
    }

    @Override
    public Handler.Reply answer(String path, Handler.Req r) {
        if (store.seed.getAsJsonObject("pages").has(path)) {
            return ok(store.seed.getAsJsonObject("pages").get(path).getAsString().getBytes(StandardCharsets.UTF_8));
        }
        switch (path) {
            case "/company/getEmployeeTypes": return employeeTypes(r);
            case "/user/updateName": return updateName(r);
            case "/user/updateHeaderImage": return updateHeaderImage(r);
            case "/user/feedback": return feedback(r);
            case "/push/myPushs": return myPushes(r, 0);
            case "/push/threeMonthPushs": return myPushes(r, System.currentTimeMillis() - 90 * DAY);
            case "/push/editPush": return editPush(r);
            case "/push/delPush": return deletePush(r);
            case "/push/pushDetails": return pushDetails(r);
            case "/push/list": return pending(r);
            case "/push/recodes": return audited(r);
            case "/push/pushPass2": return pass(r);
            case "/company/companyShipCode": return shipCode(r);
            case "/company/buildCompanyShip": return buildShip(r);
            case "/company/companyChildrens": return children(r);
            case "/company/delRelationShip": return deleteChildren(r);
            case "/company/editChildrenDisk": return childDisk(r);
            default: return null;
        }
    }

    // ---- profile

    private Handler.Reply employeeTypes(Handler.Req r) {
        Store.User u = r.user();
        Store.Employee e = store.employeeOf(u);
        if (e == null || !e.approved) {
            return new Handler.Reply("306", "未加入公司", null);
        }
        return ok(Map.of("me", e.type, "center", isCenter(u), "company", store.companyOf(u).name));
    }

    /** Admins of a company that is nobody's sub-account manage sub-accounts. */
    private boolean isCenter(Store.User u) {
        Store.Employee e = store.employeeOf(u);
        return e != null && e.approved && (e.type == 5 || e.type == 1) && store.companyOf(u).parentId == null;
    }

    private Handler.Reply updateName(Handler.Req r) {
        r.user().name = r.p("name");
        return done("修改成功");
    }

    /** The avatar comes as a base64 JPEG; it is served back from the address answered. */
    private Handler.Reply updateHeaderImage(Handler.Req r) {
        Store.User u = r.user();
        String path = "/headImage/" + UUID.randomUUID() + ".jpg";
        store.objects.put(path, Base64.getDecoder().decode(r.p("headImage")));
        u.headImage = r.base + path;
        return new Handler.Reply("200", "头像修改成功", Map.of("headImage", u.headImage));
    }

    private Handler.Reply feedback(Handler.Req r) {
        store.feedback.add(r.user().phoneNo + ": " + r.p("description") + " / " + r.p("contact"));
        return done("感谢您的反馈");
    }

    // ---- pushes: state 0 waiting, 1 passed, 2 refused; a push passed by its own sender needed no approval

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    private static int status(Store.Push p) {
        return p.state == 0 ? 1 : p.state == 2 ? 3 : p.auditor == p.user ? 4 : 2;
    }

    /** The user's pushes made since the time; a push still to play at its chosen time can be changed. */
    private Handler.Reply myPushes(Handler.Req r, long since) {
        Store.User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Store.Push p : store.pushes.values()) {
            if (p.user == u && p.createTime >= since) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.pushId);
                m.put("status", status(p));
                m.put("appointment", p.flag == 1 && p.playTime > System.currentTimeMillis() ? 1 : 0);
                m.put("playTimeCn", time(p.playTime));
                list.add(m);
            }
        }
        return ok(list);
    }

    private Store.Push mine(Handler.Req r) {
        Store.Push p = store.pushes.get(Integer.valueOf(r.p("pushId")));
        return p == null || p.user != r.user() ? null : p;
    }

    /** playTime comes in seconds. */
    private Handler.Reply editPush(Handler.Req r) {
        Store.Push p = mine(r);
        if (p == null) {
            return fail("推送不存在");
        }
        p.playTime = Long.parseLong(r.p("playTime")) * 1000;
        if (p.state == 1) {
            store.play(p);
        }
        return done("修改成功");
    }

    private Handler.Reply deletePush(Handler.Req r) {
        Store.Push p = mine(r);
        if (p == null) {
            return fail("推送不存在");
        }
        store.pushes.remove(p.pushId);
        return done("删除成功");
    }

    /** Items are split by ",", their urls by "@"; each item's type (and "@" long time) from types, the last one repeating. */
    private Handler.Reply pushDetails(Handler.Req r) {
        Store.Company c = store.companyOf(r.user());
        Store.Push p = store.pushes.get(Integer.valueOf(r.p("id")));
        if (p == null || c == null || !p.companyId.equals(c.companyId)) {
            return fail("推送不存在");
        }
        String[] types = (p.types == null || p.types.isEmpty() ? "10" : p.types).split(",");
        String[] items = p.linkPush != null ? new String[]{p.linkPush} : p.imageUrls.split(",");
        List<Object> conds = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            String[] type = types[Math.min(i, types.length - 1)].split("@");
            conds.add(Map.of("type", Integer.parseInt(type[0]), "urls", List.of(items[i].split("@")),
                    "longTime", type.length > 1 ? Integer.parseInt(type[1]) : 0));
        }
        List<Object> equipment = new ArrayList<>();
        for (Store.Equipment e : p.equipment) {
            equipment.add(Map.of("province", Objects.toString(e.province, ""), "city", Objects.toString(e.city, ""),
                    "mallName", Objects.toString(e.mallName, "")));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sysUserName", p.auditor == null ? "" : p.auditor.name);
        m.put("examineTime", p.auditor == null ? "" : time(p.auditTime));
        m.put("equipments", equipment);
        m.put("pushConds", conds);
        return ok(m);
    }

    /** Whether the user approves the push: admins of its company, an area admin for staff of the area. */
    private boolean approves(Store.User u, Store.Push p) {
        Store.Employee me = store.employeeOf(u);
        Store.Employee sender = store.employeeOf(p.user);
        return me != null && me.approved && p.companyId.equals(me.companyId) && (me.type == 5 || me.type == 1
                || me.type == 4 && sender != null && me.groupId != null && me.groupId.equals(sender.groupId));
    }

    private Handler.Reply pending(Handler.Req r) {
        Store.User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Store.Push p : store.pushes.values()) {
            if (p.state == 0 && approves(u, p)) {
                list.add(Map.of("id", p.pushId, "pushName", p.user.name, "playTimeCn", time(p.playTime),
                        "time", p.createTime));
            }
        }
        return ok(list);
    }

    private Handler.Reply audited(Handler.Req r) {
        Store.User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Store.Push p : store.pushes.values()) {
            if (p.state != 0 && p.auditor == u && p.user != u) {
                list.add(Map.of("id", p.pushId, "pushName", p.user.name, "playTimeCn", time(p.playTime)));
            }
        }
        return ok(list);
    }

    /** ids "a,b,"; flag 1 passes (the content goes on the screens), 0 refuses. */
    private Handler.Reply pass(Handler.Req r) {
        Store.User u = r.user();
        for (String id : r.p.getOrDefault("id", "").split(",")) {
            Store.Push p = id.isEmpty() ? null : store.pushes.get(Integer.valueOf(id));
            if (p != null && p.state == 0 && approves(u, p)) {
                p.state = "1".equals(r.p("flag")) ? 1 : 2;
                p.auditor = u;
                p.auditTime = System.currentTimeMillis();
                if (p.state == 1) {
                    store.play(p);
                }
            }
        }
        return done("操作成功");
    }

    // ---- sub-accounts

    /** A code, valid for day days, that gives the company redeeming it size GB and makes it a sub-account. */
    private Handler.Reply shipCode(Handler.Req r) {
        Store.User u = r.user();
        if (!isCenter(u)) {
            return fail("没有权限");
        }
        ShipCode s = new ShipCode();
        s.companyId = u.companyId;
        s.size = Long.parseLong(r.p("size"));
        s.validUntil = System.currentTimeMillis() + Long.parseLong(r.p("day")) * DAY;
        String code;
        do {
            code = String.format("%08d", random.nextInt(100000000));
        } while (shipCodes.containsKey(code));
        shipCodes.put(code, s);
        return ok(code);
    }

    private Handler.Reply buildShip(Handler.Req r) {
        Store.Company c = store.companyOf(r.user());
        if (c == null) {
            return fail("未加入公司");
        }
        ShipCode s = shipCodes.get(r.p("code"));
        if (s == null || s.validUntil < System.currentTimeMillis() || !store.companies.containsKey(s.companyId)) {
            return fail("扩容码无效或已过期");
        }
        if (s.companyId.equals(c.companyId)) {
            return fail("不能使用本公司的扩容码");
        }
        shipCodes.remove(r.p("code"));
        c.parentId = s.companyId;
        c.diskTotal += s.size * GB;
        return done("扩容成功");
    }

    private List<Store.Company> children(Store.User u) {
        List<Store.Company> list = new ArrayList<>();
        for (Store.Company c : store.companies.values()) {
            if (u.companyId != null && u.companyId.equals(c.parentId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** page is the first row (0, 10, 20, ...); totalPage the number of pages. */
    private Handler.Reply children(Handler.Req r) {
        Store.User u = r.user();
        if (!isCenter(u)) {
            return fail("没有权限");
        }
        String search = r.p.getOrDefault("search", "");
        List<Object> list = new ArrayList<>();
        for (Store.Company c : children(u)) {
            if (c.name.contains(search)) {
                int employees = 0, screens = 0;
                for (Store.Employee e : store.employees.values()) {
                    employees += e.approved && e.companyId.equals(c.companyId) ? 1 : 0;
                }
                for (Store.Equipment e : store.equipment.values()) {
                    screens += e.companyId.equals(c.companyId) ? 1 : 0;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("companyId", c.companyId);
                m.put("companyName", c.name);
                m.put("employeeCount", employees);
                m.put("equipmentCount", screens);
                m.put("diskTmp", c.diskTotal);
                m.put("freeDiskTmp", c.diskTotal - c.diskUsed);
                list.add(m);
            }
        }
        int size = Integer.parseInt(r.p("pageSize"));
        int from = Integer.parseInt(r.p("page"));
        return ok(Map.of("totalPage", (list.size() + size - 1) / size,
                "list", from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size))));
    }

    private Store.Company child(Handler.Req r, String id) {
        Store.Company c = store.companies.get(id);
        return c != null && isCenter(r.user()) && r.user().companyId.equals(c.parentId) ? c : null;
    }

    private Handler.Reply deleteChildren(Handler.Req r) {
        for (String id : r.p.getOrDefault("companyIds", "").split(",")) {
            Store.Company c = child(r, id);
            if (c == null) {
                return fail("子账户不存在");
            }
            c.parentId = null;
        }
        return done("删除成功");
    }

    /** size in GB becomes the sub-account's whole disk. */
    private Handler.Reply childDisk(Handler.Req r) {
        Store.Company c = child(r, r.p("companyIds"));
        if (c == null) {
            return fail("子账户不存在");
        }
        c.diskTotal = Long.parseLong(r.p("size")) * GB;
        return done("修改成功");
    }
}
