// Stand-in for the app's backend server: companies, groups, employees, join applications and invitation codes.
package stub.server;

import static stub.server.Handler.done;
import static stub.server.Handler.fail;
import static stub.server.Handler.ok;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class CompanyPaths implements Handler.Paths {

    private static final long INVITE_DAYS = 7;
    private final Store store;
    private final Random random = new Random();
    private int lastId;

    CompanyPaths(Store store) {
        this.store = store;
    }

    @Override
    public Handler.Reply answer(String path, Handler.Req r) {
        switch (path) {
            case "/company/employees": return employees(r);
            case "/company/create": return create(r);
            case "/company/updateCompany": return updateCompany(r);
            case "/company/createGroup": return createGroup(r);
            case "/company/updateGroup": return updateGroup(r);
            case "/company/deleteGroup": return deleteGroup(r);
            case "/company/qrCode": return qrCode(r);
            case "/company/apply": return apply(r);
            case "/company/leaveCompany": return leave(r);
            case "/company/applyList": return applyList(r);
            case "/company/employeePass": return decide(r, 1);
            case "/company/employeeRefuse": return decide(r, 2);
            case "/company/setAsAdmin": return setType(r, 1);
            case "/company/setAsAraeAdmin": return setType(r, 4);
            case "/company/setAsEmployee": return setAsEmployee(r);
            case "/company/editUser": return editUser(r);
            case "/company/employeeDelete": return deleteEmployees(r);
            case "/sms/getShortCode": return shortCode(r);
            case "/company/delCompany": return delCompany(r);
            default: return null;
        }
    }

    private Handler.Reply employees(Handler.Req r) {
        Store.Employee me = store.employeeOf(r.user());
        if (me == null) {
            return new Handler.Reply("306", "未加入公司", null);
        }
        if (!me.approved) {
            return new Handler.Reply("304", "申请审核中，请等待管理员审核", null);
        }
        Store.Company c = store.companies.get(me.companyId);
        List<Object> groups = new ArrayList<>();
        for (Store.Group g : c.groups.values()) {
            groups.add(Map.of("groupId", g.groupId, "groupName", g.name, "employee", members(c, g.groupId)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("companyId", c.companyId);
        m.put("companyName", c.name);
        m.put("employeeId", me.employeeId);
        m.put("userGroupId", me.groupId == null ? 0 : Integer.parseInt(me.groupId));
        m.put("userType", me.type);
        m.put("groups", groups);
        m.put("employee", members(c, null));
        return ok(m);
    }

    private List<Object> members(Store.Company c, String groupId) {
        List<Object> list = new ArrayList<>();
        for (Store.Employee e : store.employees.values()) {
            if (e.approved && e.companyId.equals(c.companyId) && same(e.groupId, groupId)) {
                list.add(Map.of("employeeId", e.employeeId, "type", e.type, "phoneNo", e.user.phoneNo,
                        "name", e.user.name));
            }
        }
        return list;
    }

    private Handler.Reply create(Handler.Req r) {
        Store.User u = r.user();
        if (store.employeeOf(u) != null) {
            return fail("您已加入公司");
        }
        Store.Company c = new Store.Company();
        c.companyId = String.valueOf(++lastId);
        c.name = r.p("companyName");
        c.needApprove = "1".equals(r.p("needApprove"));
        store.companies.put(c.companyId, c);
        join(u, c, null, 5, true);
        return done("创建成功");
    }

    private Handler.Reply updateCompany(Handler.Req r) {
        Store.Company c = store.companies.get(r.p("companyId"));
        if (c == null || c != store.companyOf(r.user())) {
            return fail("公司不存在");
        }
        c.name = r.p("companyName");
        c.needApprove = "1".equals(r.p("needApprove"));
        return done("修改成功");
    }

    private Handler.Reply createGroup(Handler.Req r) {
        Store.Company c = store.companyOf(r.user());
        if (c == null) {
            return fail("未加入公司");
        }
        Store.Group g = new Store.Group();
        g.groupId = String.valueOf(++lastId);
        g.name = r.p("groupName");
        g.needApprove = "1".equals(r.p("needApprove"));
        c.groups.put(g.groupId, g);
        return done("创建成功");
    }

    private Handler.Reply updateGroup(Handler.Req r) {
        Store.Group g = group(r);
        if (g == null) {
            return fail("分组不存在");
        }
        g.name = r.p("groupName");
        g.needApprove = "1".equals(r.p("needApprove"));
        return done("修改成功");
    }

    private Handler.Reply deleteGroup(Handler.Req r) {
        Store.Group g = group(r);
        if (g == null) {
            return fail("分组不存在");
        }
        store.companyOf(r.user()).groups.remove(g.groupId);
        for (Store.Employee e : store.employees.values()) {
            if (g.groupId.equals(e.groupId)) {
                e.groupId = null;
                e.type = 6;
            }
        }
        return done("删除成功");
    }

    private Store.Group group(Handler.Req r) {
        Store.Company c = store.companyOf(r.user());
        return c == null ? null : c.groups.get(r.p("groupId"));
    }

    private Handler.Reply qrCode(Handler.Req r) {
        Store.Company c = store.companies.get(r.p("companyId"));
        String groupId = r.p.getOrDefault("groupId", "");
        if (c == null || c != store.companyOf(r.user()) || !groupId.isEmpty() && !c.groups.containsKey(groupId)) {
            return fail("公司或分组不存在");
        }
        Store.Invite i = new Store.Invite();
        do {
            i.code = String.format("%08d", random.nextInt(100000000));
        } while (store.invites.containsKey(i.code));
        i.companyId = c.companyId;
        i.groupId = groupId.isEmpty() ? null : groupId;
        i.validUntil = System.currentTimeMillis() + INVITE_DAYS * 24 * 3600 * 1000;
        store.invites.put(i.code, i);
        return ok(Map.of("qrCode", i.code,
                "validityPeriod", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(i.validUntil))));
    }

    private Handler.Reply apply(Handler.Req r) {
        Store.User u = r.user();
        Store.Invite i = store.invites.get(r.p("qrCode"));
        if (i == null || i.validUntil < System.currentTimeMillis() || !store.companies.containsKey(i.companyId)
                || i.groupId != null && !store.companies.get(i.companyId).groups.containsKey(i.groupId)) {
            return fail("邀请码无效或已过期");
        }
        if (store.employeeOf(u) != null) {
            return fail("您已加入公司或正在审核中");
        }
        Store.Company c = store.companies.get(i.companyId);
        boolean needApprove = i.groupId == null ? c.needApprove : c.groups.get(i.groupId).needApprove;
        Store.Employee e = join(u, c, i.groupId, i.groupId == null ? 6 : 2, !needApprove);
        if (needApprove) {
            Store.Apply a = new Store.Apply();
            a.employee = e;
            store.applies.add(a);
            return done("申请已提交，等待审核");
        }
        return done("加入成功");
    }

    private Store.Employee join(Store.User u, Store.Company c, String groupId, int type, boolean approved) {
        Store.Employee e = new Store.Employee();
        e.employeeId = ++lastId;
        e.user = u;
        e.companyId = c.companyId;
        e.groupId = groupId;
        e.type = type;
        e.approved = approved;
        if (approved) {
            u.companyId = c.companyId;
        }
        store.employees.put(e.employeeId, e);
        return e;
    }

    private Handler.Reply leave(Handler.Req r) {
        Store.Employee e = store.employeeOf(r.user());
        if (e == null || !e.approved) {
            return fail("未加入公司");
        }
        remove(e);
        return done("已退出公司");
    }

    private void remove(Store.Employee e) {
        store.employees.remove(e.employeeId);
        e.user.companyId = null;
    }

    private Handler.Reply applyList(Handler.Req r) {
        Store.Employee me = store.employeeOf(r.user());
        List<Object> list = new ArrayList<>();
        for (Store.Apply a : store.applies) {
            Store.Employee e = a.employee;
            if (me != null && me.approved && e.companyId.equals(me.companyId)
                    && (me.type == 5 || me.type == 1 || me.type == 4 && same(e.groupId, me.groupId))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("employeeId", e.employeeId);
                m.put("name", e.user.name);
                m.put("groupName", e.groupId == null ? "" : groupName(e));
                m.put("headImage", e.user.headImage);
                m.put("type", a.type);
                list.add(m);
            }
        }
        return ok(list);
    }

    private String groupName(Store.Employee e) {
        Store.Group g = store.companies.get(e.companyId).groups.get(e.groupId);
        return g == null ? "" : g.name;
    }

    private Handler.Reply decide(Handler.Req r, int type) {
        Store.Company c = store.companyOf(r.user());
        for (String id : r.p.getOrDefault("employeeIds", "").split(",")) {
            for (Store.Apply a : store.applies) {
                if (a.type == 0 && String.valueOf(a.employee.employeeId).equals(id)
                        && a.employee.companyId.equals(c == null ? null : c.companyId)) {
                    a.type = type;
                    if (type == 1) {
                        a.employee.approved = true;
                        a.employee.user.companyId = c.companyId;
                    } else {
                        store.employees.remove(a.employee.employeeId);
                    }
                }
            }
        }
        return done(type == 1 ? "已通过" : "已拒绝");
    }

    private Store.Employee employee(Handler.Req r, String id) {
        Store.Company c = store.companyOf(r.user());
        Store.Employee e = store.employees.get(Integer.valueOf(id));
        return e == null || c == null || !e.approved || !e.companyId.equals(c.companyId) ? null : e;
    }

    private Handler.Reply setType(Handler.Req r, int type) {
        Store.Employee e = employee(r, r.p("employeeId"));
        if (e == null) {
            return fail("员工不存在");
        }
        e.type = type;
        return done("设置成功");
    }

    private Handler.Reply setAsEmployee(Handler.Req r) {
        Store.Employee e = employee(r, r.p("employeeId"));
        if (e == null) {
            return fail("员工不存在");
        }
        e.type = e.groupId == null ? 6 : 2;
        return done("设置成功");
    }

    private Handler.Reply editUser(Handler.Req r) {
        Store.Employee e = employee(r, r.p("employeeId"));
        String groupId = r.p("groupId");
        if (e == null || !"0".equals(groupId) && !store.companies.get(e.companyId).groups.containsKey(groupId)) {
            return fail("员工或分组不存在");
        }
        e.groupId = "0".equals(groupId) ? null : groupId;
        e.type = Integer.parseInt(r.p("type"));
        return done("修改成功");
    }

    private Handler.Reply deleteEmployees(Handler.Req r) {
        for (String id : r.p.getOrDefault("employeeIds", "").split(",")) {
            Store.Employee e = employee(r, id);
            if (e == null) {
                return fail("员工不存在");
            }
            remove(e);
        }
        return done("删除成功");
    }

    private Handler.Reply shortCode(Handler.Req r) {
        store.sendSmsCode(r.p("phoneNo"));
        return done("验证码已发送");
    }

    private Handler.Reply delCompany(Handler.Req r) {
        Store.User u = r.user();
        Store.Employee me = store.employeeOf(u);
        if (me == null || !me.approved || me.type != 5) {
            return fail("只有超级管理员可以解散公司");
        }
        if (!u.phoneNo.equals(r.p("phone")) || !store.checkSmsCode(u.phoneNo, r.p("smsCode"))) {
            return fail("验证码错误");
        }
        store.employees.values().removeIf(e -> e.companyId.equals(me.companyId));
        store.applies.removeIf(a -> a.employee.companyId.equals(me.companyId));
        store.invites.values().removeIf(i -> i.companyId.equals(me.companyId));
        for (Store.User user : store.users.values()) {
            if (me.companyId.equals(user.companyId)) {
                user.companyId = null;
            }
        }
        store.companies.remove(me.companyId);
        return done("公司已解散");
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
