// Stand-in for the app's backend server: the old screens' paths (system messages, saved templates, designer works).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class OldPaths implements Handler.Paths {

    private final Store store;
    private final Map<Store.User, Set<String>> saved = new HashMap<>();
    /** Designer works their designer deleted. */
    private final Set<String> deleted = new HashSet<>();
    /** Lists show catalogue templates as TemplatePaths does. */
    private final TemplatePaths templates;

    OldPaths(Store store) {
        this.store = store;
        this.templates = new TemplatePaths(store);
    }

    @Override
    public Handler.Reply answer(String path, Handler.Req r) {
        switch (path) {
            case "/message/system": return messages(r);
            case "/template/saveup": return saveUp(r);
            // The cloud libraries post to this path too; their answer is TemplatePaths'.
            case "/template/saveupList": return "GET".equals(r.method) ? savedList(r) : null;
            case "/designerTemplate/conditionList": return works(r, t -> kind(t) == Integer.parseInt(r.p("templateType")));
            case "/designerTemplate/myWorks": return works(r, t -> t.get("designerName").getAsString().equals(r.user().name));
            case "/designerTemplate/delete": return deleteWorks(r);
            default: return null;
        }
    }

    private Handler.Reply messages(Handler.Req r) {
        List<JsonElement> all = new ArrayList<>();
        store.seed.getAsJsonArray("systemMessages").forEach(m -> all.add(Handler.urls(r, m, "imageUrl")));
        return Handler.ok(Map.of("list", page(all, r)));
    }

    /** Adds the templates to the user's saved ones (operate true) or takes them out. */
    private Handler.Reply saveUp(Handler.Req r) {
        Set<String> mine = saved.computeIfAbsent(r.user(), u -> new LinkedHashSet<>());
        List<String> ids = Arrays.asList(r.p.getOrDefault("templateIds", "").split(","));
        for (String id : ids) {
            if (template(id) == null) {
                return Handler.fail("模板不存在");
            }
        }
        if (Boolean.parseBoolean(r.p("operate"))) {
            mine.addAll(ids);
            return Handler.done("收藏成功");
        }
        mine.removeAll(ids);
        return Handler.done("取消收藏成功");
    }

    private Handler.Reply savedList(Handler.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : saved.getOrDefault(r.user(), Set.of())) {
            list.add(templates.simple(r, template(id)));
        }
        return Handler.ok(page(list, r));
    }

    /** The designers' templates of the catalogue that match, a page at a time. */
    private Handler.Reply works(Handler.Req r, Predicate<JsonObject> match) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (!deleted.contains(t.get("templateId").getAsString()) && match.test(t)) {
                list.add(templates.simple(r, t));
            }
        }
        return Handler.ok(page(list, r));
    }

    /** 0 a poster (one preview), 2 a lattice (3, 4, 6 or 9 previews), 1 a detail page. */
    private static int kind(JsonObject t) {
        int previews = t.get("previews").getAsInt();
        return previews == 1 ? 0 : Set.of(3, 4, 6, 9).contains(previews) ? 2 : 1;
    }

    private Handler.Reply deleteWorks(Handler.Req r) {
        List<String> ids = Arrays.asList(r.p.getOrDefault("templateIds", "").split(","));
        for (String id : ids) {
            JsonObject t = template(id);
            if (t == null || !t.get("designerName").getAsString().equals(r.user().name)) {
                return Handler.fail("只能删除自己的作品");
            }
        }
        deleted.addAll(ids);
        return Handler.done("删除成功");
    }

    private JsonObject template(String id) {
        for (JsonElement e : store.seed.getAsJsonArray("templates")) {
            if (e.getAsJsonObject().get("templateId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, Handler.Req r) {
        int size = Integer.parseInt(r.p("pageSize"));
        int from = Integer.parseInt(r.p("pageNum")) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }
}
