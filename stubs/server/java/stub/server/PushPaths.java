// Stand-in for the app's backend server: pushes of content to a company's screens with their approval, subtitles, music.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class PushPaths implements Handler.Paths {

    private final Store store;
    private int lastPushId;

    PushPaths(Store store) {
        this.store = store;
    }

    @Override
    public Handler.Reply answer(String path, Handler.Req r) {
        switch (path) {
            case "/push/pushGroup2": return push(r);
            case "/fontPush/create": return createFont(r);
            case "/appResources/list": return music(r);
            case "/equipment/listAll": return equipment(r, e -> true);
            case "/equipmentGroup/groupEquipments": return equipment(r, e -> store.equipmentGroups.containsKey(r.p("groupId"))
                    && store.equipmentGroups.get(r.p("groupId")).equipmentIds.contains(e.equipmentId));
            default: return null;
        }
    }

    /** Records the push to the devices of the chosen group and the chosen codes; staff (types 2, 6) wait for approval. */
    private Handler.Reply push(Handler.Req r) {
        Store.User u = r.user();
        Store.Company c = store.companyOf(u);
        if (c == null) {
            return Handler.fail("您还未加入单位");
        }
        Store.Push p = new Store.Push();
        List<String> codes = Arrays.asList(r.p.getOrDefault("equipmentCodes", "").split(","));
        Store.EquipmentGroup g = store.equipmentGroups.get(r.p.getOrDefault("groupIds", ""));
        for (Store.Equipment e : store.equipment.values()) {
            if (e.companyId.equals(c.companyId)
                    && (codes.contains(e.equipmentCode) || g != null && g.equipmentIds.contains(e.equipmentId))) {
                p.equipment.add(e);
            }
        }
        if (p.equipment.isEmpty()) {
            return Handler.fail("没有可推送的设备");
        }
        p.pushId = ++lastPushId;
        p.user = u;
        p.companyId = c.companyId;
        p.imageUrls = r.p("imageUrls");
        p.linkPush = r.p("linkPush");
        p.types = r.p("types");
        p.groupIds = r.p("groupIds");
        p.equipmentCodes = r.p("equipmentCodes");
        p.plugs = r.p("plugs");
        p.flag = Integer.parseInt(r.p("flag"));
        p.playTime = Long.parseLong(r.p("playTime"));
        p.createTime = System.currentTimeMillis();
        int type = store.employeeOf(u).type;
        if (type != 2 && type != 6) {
            p.state = 1;
            p.auditor = u;
            p.auditTime = p.createTime;
            store.play(p);
        }
        store.pushes.put(p.pushId, p);
        return Handler.ok(String.valueOf(p.pushId));
    }

    /** The company's devices that pass the test, as the push screens list them. */
    private Handler.Reply equipment(Handler.Req r, Predicate<Store.Equipment> which) {
        Store.Company c = store.companyOf(r.user());
        if (c == null) {
            return Handler.fail("您还未加入单位");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Equipment e : store.equipment.values()) {
            if (e.companyId.equals(c.companyId) && which.test(e)) {
                list.add(Map.of("equipmentId", e.equipmentId, "equipmentCode", e.equipmentCode, "mallName", e.mallName));
            }
        }
        return Handler.ok(list);
    }

    private Handler.Reply createFont(Handler.Req r) {
        Store.Company c = store.companyOf(r.user());
        if (c == null) {
            return Handler.fail("您还未加入单位");
        }
        Store.Font f = new Store.Font();
        f.fontId = store.fonts.size() + 1;
        f.user = r.user();
        f.companyId = c.companyId;
        f.fontName = r.p("fontName");
        f.fontPosition = r.p("fontPosition");
        f.fontSize = r.p("fontSize");
        f.fontSpeed = r.p("fontSpeed");
        f.fontColor = r.p("fontColor");
        f.fontContent = r.p("fontContent");
        f.start = r.p("start");
        f.end = r.p("end");
        store.fonts.add(f);
        return Handler.done("创建成功");
    }

    private Handler.Reply music(Handler.Req r) {
        r.user();
        JsonArray content = new JsonArray();
        for (JsonElement m : store.seed.getAsJsonArray("music")) {
            content.add(Handler.urls(r, m, "resourcesUrl"));
        }
        return Handler.ok(Map.of("content", content));
    }
}
