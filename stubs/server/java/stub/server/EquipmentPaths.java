// Stand-in for the app's backend server: a company's screens (equipment), shops, equipment types and groups.
package stub.server;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

class EquipmentPaths implements Handler.Paths {

    private final Store store;
    private int lastId;

    EquipmentPaths(Store store) {
        this.store = store;
    }

    @Override
    public Handler.Reply answer(String path, Handler.Req r) {
        try {
            return route(path, r);
        } catch (NoCompany e) {
            return new Handler.Reply("306", "您还未加入单位", null);
        }
    }

    private Handler.Reply route(String path, Handler.Req r) {
        switch (path) {
            case "/company/userCompanyInfo": return Handler.ok(m("companyId", company(r).companyId));
            case "/company/employeeList": return employees(r);
            case "/equipment/list": return list(r);
            case "/equipment/create": return create(r);
            case "/equipment/update": return update(r);
            case "/equipment/delete": return delete(r);
            case "/equipment/assign": return assign(r);
            case "/equipment/get/equipment/info": return volume(r);
            case "/push/volumePush": return setVolume(r);
            case "/equipment/closeOropen": return timer(r);
            case "/equipment/statusDetails": return statusDetails(r);
            case "/shop/create": return saveShop(r, new Store.Shop());
            case "/shop/edit": return saveShop(r, store.shops.get(Integer.valueOf(r.p("id"))));
            case "/shop/delete": return deleteShop(r);
            case "/shop/list": return cityShops(r);
            case "/shop/listAll": return allShops(r);
            case "/equipmentType/list": return types(r);
            case "/equipmentType/create": return saveType(r, new Store.EquipmentType());
            case "/equipmentType/edit": return saveType(r, store.equipmentTypes.get(r.p("id")));
            case "/equipmentType/delete": return deleteType(r);
            case "/equipmentGroup/list": return groups(r);
            case "/equipmentGroup/add": return saveGroup(r, new Store.EquipmentGroup(), r.p("equipmentCodes"));
            case "/equipmentGroup/edit": return saveGroup(r, store.equipmentGroups.get(r.p("groupId")), r.p("equipmentIds"));
            case "/equipmentGroup/seconds": return groupEquipment(r);
            case "/equipmentGroup/delete": return deleteGroup(r);
            default: return null;
        }
    }

    // ---- equipment

    private Handler.Reply list(Handler.Req r) {
        String query = r.p.getOrDefault("personOrmallName", "");
        List<Store.Equipment> found = equipment(r, e -> e.mallName.contains(query) || employeeName(e).contains(query));
        int[] counts = new int[3];
        for (Store.Equipment e : found) {
            counts[status(e)]++;
        }
        return Handler.ok(m("count", found.size(), "outLineNum", counts[0], "playNum", counts[1], "notPlayNum", counts[2],
                "list", tree(found, e -> e.province, e -> e.city, this::bean)));
    }

    private Handler.Reply create(Handler.Req r) {
        String code = r.p("equipmentCode");
        if (code == null || code.isEmpty()) {
            return Handler.fail("设备编号不能为空");
        }
        for (Store.Equipment e : store.equipment.values()) {
            if (e.equipmentCode.equals(code)) {
                return Handler.fail("该设备已被添加");
            }
        }
        Store.Equipment e = new Store.Equipment();
        e.equipmentId = ++lastId;
        e.equipmentCode = code;
        e.companyId = company(r).companyId;
        edit(e, r);
        store.equipment.put(e.equipmentId, e);
        return Handler.done("添加成功");
    }

    private Handler.Reply update(Handler.Req r) {
        Store.Equipment e = one(r, Integer.valueOf(r.p("equipmentId")));
        if (e == null) {
            return Handler.fail("设备不存在");
        }
        edit(e, r);
        return Handler.done("修改成功");
    }

    /** Takes the form's fields; a shop, type or place left unpicked keeps the one stored. */
    private static void edit(Store.Equipment e, Handler.Req r) {
        e.province = r.p("province");
        e.city = r.p("city");
        e.mallName = r.p("mallName");
        e.shopId = r.p.getOrDefault("shopId", "").isEmpty() ? e.shopId : r.p("shopId");
        e.equipmentTypeId = r.p.getOrDefault("equipmentTypeId", "").isEmpty() ? e.equipmentTypeId : r.p("equipmentTypeId");
        double dimension = number(r.p("dimension")), longitude = number(r.p("longitude"));
        if (dimension != 0 || longitude != 0) {
            e.dimension = dimension;
            e.longitude = longitude;
        }
    }

    private static double number(String s) {
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private Handler.Reply delete(Handler.Req r) {
        for (int id : ids(r.p("equipmentIds"))) {
            if (one(r, id) != null) {
                store.equipment.remove(id);
                store.equipmentGroups.values().forEach(g -> g.equipmentIds.remove(id));
            }
        }
        return Handler.done("删除成功");
    }

    private Handler.Reply assign(Handler.Req r) {
        Store.Employee employee = store.employees.get(Integer.valueOf(r.p("employeeId")));
        if (employee == null || !employee.companyId.equals(company(r).companyId)) {
            return Handler.fail("员工不存在");
        }
        for (int id : ids(r.p("equipmentIds"))) {
            if (one(r, id) != null) {
                one(r, id).employeeId = employee.employeeId;
            }
        }
        return Handler.done("分配成功");
    }

    private Handler.Reply volume(Handler.Req r) {
        Store.Equipment e = byCode(r, r.p("equipmentCode"));
        return e == null ? Handler.fail("设备不存在") : Handler.ok(m("volumeSize", e.volumeSize));
    }

    private Handler.Reply setVolume(Handler.Req r) {
        for (String code : r.p("equipmentCodes").split(",")) {
            Store.Equipment e = byCode(r, code);
            if (e != null) {
                e.volumeSize = Integer.parseInt(r.p("volumeSize"));
            }
        }
        return Handler.done("设置成功");
    }

    private Handler.Reply timer(Handler.Req r) {
        for (int id : ids(r.p("equipmentIds"))) {
            Store.Equipment e = one(r, id);
            if (e != null) {
                e.openTime = Long.parseLong(r.p("openTime"));
                e.closeTime = Long.parseLong(r.p("closeTime"));
                e.isTimer = Integer.parseInt(r.p("flag"));
            }
        }
        return Handler.done("设置成功");
    }

    private Handler.Reply statusDetails(Handler.Req r) {
        Store.Equipment e = one(r, Integer.valueOf(r.p("statusId")));
        if (e == null || e.urls == null) {
            return Handler.fail("当前设备无播放内容");
        }
        return Handler.ok(m("createTime", e.playSince, "urls", e.urls));
    }

    /** 0 offline (switched off by its timer), 1 playing, 2 nothing to play. */
    private static int status(Store.Equipment e) {
        if (e.isTimer == 1) {
            int now = secondOfDay(System.currentTimeMillis()), open = secondOfDay(e.openTime), close = secondOfDay(e.closeTime);
            if (open <= close ? now < open || now >= close : now < open && now >= close) {
                return 0;
            }
        }
        return e.urls == null ? 2 : 1;
    }

    private static int secondOfDay(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalTime().toSecondOfDay();
    }

    private Map<String, Object> bean(Store.Equipment e) {
        Store.Employee employee = store.employees.get(e.employeeId);
        Store.Shop shop = e.shopId.isEmpty() ? null : store.shops.get(Integer.valueOf(e.shopId));
        Store.EquipmentType type = store.equipmentTypes.get(e.equipmentTypeId);
        return m("equipmentId", e.equipmentId, "equipmentCode", e.equipmentCode, "shortCode", String.valueOf(100000 + e.equipmentId),
                "mallName", e.mallName, "shop", shop == null ? "" : shop.name, "equipmentType", type == null ? "" : type.name,
                "direction", type == null ? 0 : type.direction, "employeeId", e.employeeId, "name", employeeName(e),
                "groupName", employee == null ? "" : groupName(employee), "status", status(e), "statusId", e.equipmentId,
                "longitude", e.longitude, "dimension", e.dimension, "isTimer", e.isTimer, "openTime", e.openTime,
                "closeTime", e.closeTime);
    }

    private Handler.Reply employees(Handler.Req r) {
        String companyId = company(r).companyId;
        List<Object> list = new ArrayList<>();
        for (Store.Employee e : store.employees.values()) {
            if (e.approved && e.companyId.equals(companyId)) {
                list.add(m("employeeId", e.employeeId, "name", e.user.name, "groupName", groupName(e)));
            }
        }
        return Handler.ok(list);
    }

    private String employeeName(Store.Equipment e) {
        Store.Employee employee = store.employees.get(e.employeeId);
        return employee == null ? "" : employee.user.name;
    }

    private String groupName(Store.Employee employee) {
        Store.Group g = store.companies.get(employee.companyId).groups.get(employee.groupId);
        return g == null ? "" : g.name;
    }

    // ---- shops

    private Handler.Reply saveShop(Handler.Req r, Store.Shop s) {
        if (s.shopId == 0) {
            s.shopId = ++lastId;
            s.companyId = company(r).companyId;
            store.shops.put(s.shopId, s);
        }
        s.province = r.p("province");
        s.city = r.p("city");
        s.name = r.p("name");
        return Handler.done("保存成功");
    }

    private Handler.Reply deleteShop(Handler.Req r) {
        store.shops.values().removeIf(s -> s.shopId == Integer.parseInt(r.p("id")) && s.companyId.equals(company(r).companyId));
        return Handler.done("删除成功");
    }

    private Handler.Reply cityShops(Handler.Req r) {
        List<Object> content = new ArrayList<>();
        for (Store.Shop s : shops(r)) {
            if (s.province.equals(r.p("province")) && s.city.equals(r.p("city"))) {
                content.add(m("id", String.valueOf(s.shopId), "name", s.name));
            }
        }
        return Handler.ok(m("content", content));
    }

    private Handler.Reply allShops(Handler.Req r) {
        return Handler.ok(tree(shops(r), s -> s.province, s -> s.city, s -> m("shopId", s.shopId, "name", s.name)));
    }

    private List<Store.Shop> shops(Handler.Req r) {
        String companyId = company(r).companyId;
        List<Store.Shop> list = new ArrayList<>();
        for (Store.Shop s : store.shops.values()) {
            if (s.companyId.equals(companyId)) {
                list.add(s);
            }
        }
        return list;
    }

    // ---- equipment types

    private Handler.Reply types(Handler.Req r) {
        String companyId = company(r).companyId;
        List<Object> content = new ArrayList<>();
        for (Store.EquipmentType t : store.equipmentTypes.values()) {
            if (t.companyId.equals(companyId) && content.size() < Integer.parseInt(r.p("pageSize"))) {
                content.add(m("id", t.id, "name", t.name, "companyId", t.companyId, "resolution", t.resolution,
                        "direction", t.direction));
            }
        }
        return Handler.ok(m("content", content));
    }

    private Handler.Reply saveType(Handler.Req r, Store.EquipmentType t) {
        if (t.id == null) {
            t.id = String.valueOf(++lastId);
            t.companyId = company(r).companyId;
            store.equipmentTypes.put(t.id, t);
        }
        t.name = r.p("name");
        t.resolution = r.p("resolution");
        t.direction = Integer.parseInt(r.p("direction"));
        return Handler.done("保存成功");
    }

    private Handler.Reply deleteType(Handler.Req r) {
        store.equipmentTypes.values().removeIf(t -> t.id.equals(r.p("id")) && t.companyId.equals(company(r).companyId));
        return Handler.done("删除成功");
    }

    // ---- equipment groups

    private Handler.Reply groups(Handler.Req r) {
        String companyId = company(r).companyId;
        List<Object> list = new ArrayList<>();
        for (Store.EquipmentGroup g : store.equipmentGroups.values()) {
            if (g.companyId.equals(companyId)) {
                list.add(m("groupId", g.groupId, "groupName", g.groupName));
            }
        }
        return Handler.ok(list);
    }

    /** The app sends the checked devices' ids, under equipmentCodes when adding. */
    private Handler.Reply saveGroup(Handler.Req r, Store.EquipmentGroup g, String equipmentIds) {
        if (g.groupId == null) {
            g.groupId = String.valueOf(++lastId);
            g.companyId = company(r).companyId;
            store.equipmentGroups.put(g.groupId, g);
        }
        g.groupName = r.p("groupName");
        g.equipmentIds.clear();
        for (int id : ids(equipmentIds)) {
            if (one(r, id) != null) {
                g.equipmentIds.add(id);
            }
        }
        return Handler.done("保存成功");
    }

    private Handler.Reply groupEquipment(Handler.Req r) {
        Store.EquipmentGroup g = store.equipmentGroups.get(r.p("groupId"));
        List<Store.Equipment> found = equipment(r, e -> g.equipmentIds.contains(e.equipmentId));
        return Handler.ok(tree(found, e -> e.province, e -> e.city, this::bean));
    }

    private Handler.Reply deleteGroup(Handler.Req r) {
        for (String id : r.p("groupIds").split(",")) {
            store.equipmentGroups.values().removeIf(g -> g.groupId.equals(id) && g.companyId.equals(company(r).companyId));
        }
        return Handler.done("删除成功");
    }

    // ---- helpers

    private Store.Company company(Handler.Req r) {
        Store.Company c = store.companyOf(r.user());
        if (c == null) {
            throw new NoCompany();
        }
        return c;
    }

    private List<Store.Equipment> equipment(Handler.Req r, Predicate<Store.Equipment> which) {
        String companyId = company(r).companyId;
        List<Store.Equipment> list = new ArrayList<>();
        for (Store.Equipment e : store.equipment.values()) {
            if (e.companyId.equals(companyId) && which.test(e)) {
                list.add(e);
            }
        }
        return list;
    }

    private Store.Equipment one(Handler.Req r, int id) {
        List<Store.Equipment> list = equipment(r, e -> e.equipmentId == id);
        return list.isEmpty() ? null : list.get(0);
    }

    private Store.Equipment byCode(Handler.Req r, String code) {
        List<Store.Equipment> list = equipment(r, e -> e.equipmentCode.equals(code));
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<Integer> ids(String s) {
        List<Integer> ids = new ArrayList<>();
        for (String id : s.split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.valueOf(id));
            }
        }
        return ids;
    }

    /** Provinces with their cities with their items, in the order first seen. */
    private static <T> List<Object> tree(Collection<T> items, Function<T, String> province, Function<T, String> city,
                                         Function<T, Object> bean) {
        Map<String, Map<String, List<Object>>> byProvince = new LinkedHashMap<>();
        for (T t : items) {
            byProvince.computeIfAbsent(province.apply(t), k -> new LinkedHashMap<>())
                    .computeIfAbsent(city.apply(t), k -> new ArrayList<>()).add(bean.apply(t));
        }
        List<Object> list = new ArrayList<>();
        byProvince.forEach((p, cities) -> {
            List<Object> c = new ArrayList<>();
            cities.forEach((name, beans) -> c.add(m("city", name, "equipments", beans)));
            list.add(m("province", p, "cities", c));
        });
        return list;
    }

    private static class NoCompany extends RuntimeException {
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
