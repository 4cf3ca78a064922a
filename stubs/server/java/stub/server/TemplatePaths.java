// Stand-in for the app's backend server: template catalogue, packages, banners, promotion articles, cloud pictures, app downloads.
package stub.server;

import static stub.server.Handler.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

class TemplatePaths implements Handler.Paths {

    private final Store store;
    private final Map<String, Integer> reads = new HashMap<>();
    private final Map<String, Integer> uses = new HashMap<>();

    TemplatePaths(Store store) {
        this.store = store;
    }

    @Override
    public Handler.Reply answer(String path, Handler.Req r) {
        if (path.startsWith("/template/img/")) {
            boolean promotion = path.contains("/promotion-"); // article pictures are wide banners
            return bytes(png(path, promotion ? 720 : 90, promotion ? 240 : 160));
        }
        if (path.startsWith("/template/package/")) {
            return bytes(zip(template(path.substring(18).replace(".zip", ""))));
        }
        if (path.startsWith("/download/")) {
            return bytes(("APK " + path.substring(10) + "\n").repeat(512).getBytes(StandardCharsets.UTF_8));
        }
        switch (path) {
            case "/template/list": return list(r);
            case "/banner/list": return banners(r);
            case "/template/detail": return detail(r);
            case "/template/packageUrl": return packageUrl(r);
            case "/promotion/list": return promotions(r);
            case "/promotion/readPage": return readPage(r);
            case "/template/saveupList": return cloudPictures(r);
            default: return null;
        }
    }

    /** The public catalogue of a type; the new screens also choose vertical (status 0) or horizontal (1) ones. */
    private Handler.Reply list(Handler.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("typeId").getAsString().equals(r.p("typeId"))
                    && (r.p("status") == null || t.get("status").getAsString().equals(r.p("status")))) {
                found.add(simple(r, t));
            }
        }
        return ok(page(found, Integer.parseInt(r.p("pageNum")) * Integer.parseInt(r.p("pageSize")), r));
    }

    private Handler.Reply banners(Handler.Req r) {
        r.user();
        JsonArray list = new JsonArray();
        for (JsonElement b : store.seed.getAsJsonArray("banners")) {
            list.add(Handler.urls(r, b, "imageUrl"));
        }
        return ok(list);
    }

    private Handler.Reply detail(Handler.Req r) {
        r.user();
        JsonObject t = template(r.p("templateId"));
        if (t == null) {
            return Handler.fail("模板不存在");
        }
        JsonObject d = simple(r, t);
        JsonObject page = t.getAsJsonObject("page");
        d.addProperty("modifiableTexts", page.getAsJsonArray("texts").size());
        d.addProperty("modifiableImages", page.getAsJsonArray("images").size());
        d.addProperty("designerName", t.get("designerName").getAsString());
        JsonArray previews = new JsonArray();
        for (int i = 1; i <= t.get("previews").getAsInt(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("previewUrl", r.base + "/template/img/" + t.get("templateId").getAsString() + "-" + i + ".png");
            p.addProperty("previewOrder", i);
            previews.add(p);
        }
        d.add("previewImages", previews);
        return ok(d);
    }

    private Handler.Reply packageUrl(Handler.Req r) {
        r.user();
        if (template(r.p("templateId")) == null) {
            return Handler.fail("模板不存在");
        }
        uses.merge(r.p("templateId"), 1, Integer::sum);
        return ok(Map.of("packageUrl", r.base + "/template/package/" + r.p("templateId") + ".zip"));
    }

    private Handler.Reply promotions(Handler.Req r) {
        r.user();
        JsonArray all = store.seed.getAsJsonArray("promotions");
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JsonObject a = all.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", a.get("id").getAsString());
            o.addProperty("title", a.get("title").getAsString());
            o.addProperty("titleImageUrl", r.base + "/template/img/promotion-" + a.get("id").getAsString() + ".png");
            o.addProperty("createTime", a.get("createTime").getAsLong());
            o.addProperty("readCount", reads.getOrDefault(a.get("id").getAsString(), 0));
            o.addProperty("last", i == all.size() - 1);
            list.add(o);
        }
        return ok(page(list, Integer.parseInt(r.p("pageNum")), r));
    }

    private Handler.Reply readPage(Handler.Req r) {
        r.user();
        for (JsonElement e : store.seed.getAsJsonArray("promotions")) {
            JsonObject a = e.getAsJsonObject();
            String id = a.get("id").getAsString();
            if (!id.equals(r.p("id"))) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", Integer.parseInt(id));
            d.addProperty("title", a.get("title").getAsString());
            d.addProperty("content", a.get("content").getAsString());
            d.addProperty("createTime", a.get("createTime").getAsLong());
            d.addProperty("readCount", reads.merge(id, 1, Integer::sum));
            JsonArray related = new JsonArray();
            for (JsonElement t : a.getAsJsonArray("templateIds")) {
                related.add(simple(r, template(t.getAsString())));
            }
            d.add("tAppTemplates", related);
            JsonObject doTemplate = template(a.get("doTemplateId").getAsString());
            JsonObject doItem = simple(r, doTemplate);
            doItem.addProperty("templateTypeId", doTemplate.get("typeId").getAsString());
            JsonArray doList = new JsonArray();
            doList.add(doItem);
            d.add("tAppTemplatesDo", doList);
            d.addProperty("doTemplateIds", doTemplate.get("templateId").getAsString());
            d.addProperty("doImageUrl", r.base + "/template/img/promotion-" + id + "-do.png");
            d.addProperty("fissionPromotionId", a.get("fissionPromotionId").getAsString());
            d.addProperty("fissionImageUrl", r.base + "/template/img/promotion-" + id + "-fission.png");
            return ok(d);
        }
        return Handler.fail("文章不存在");
    }

    private Handler.Reply cloudPictures(Handler.Req r) {
        r.user();
        List<String> urls = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("cloudPictures")) {
            urls.add(r.base + e.getAsString());
        }
        return ok(page(urls, Integer.parseInt(r.p("pageNum")) * Integer.parseInt(r.p("pageSize")), r));
    }

    private JsonObject template(String id) {
        for (JsonElement e : store.seed.getAsJsonArray("templates")) {
            if (e.getAsJsonObject().get("templateId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject simple(Handler.Req r, JsonObject t) {
        JsonObject s = new JsonObject();
        String id = t.get("templateId").getAsString();
        s.addProperty("templateId", id);
        s.addProperty("title", t.get("title").getAsString());
        s.addProperty("thumbnailsUrl", r.base + "/template/img/" + id + ".png");
        s.addProperty("width", t.getAsJsonObject("page").get("width").getAsInt());
        s.addProperty("height", t.getAsJsonObject("page").get("height").getAsInt());
        s.addProperty("likes", t.get("likes").getAsInt());
        s.addProperty("usageCount", t.get("usageCount").getAsInt() + uses.getOrDefault(id, 0));
        return s;
    }

    private static <T> List<T> page(List<T> all, int from, Handler.Req r) {
        int to = Math.min(all.size(), from + Integer.parseInt(r.p("pageSize")));
        return from >= to ? List.of() : all.subList(from, to);
    }

    /** The template package: a zip holding data.json, whose images ("#rrggbb" in the seed) become base64 PNGs. */
    private static byte[] zip(JsonObject t) {
        JsonObject page = t.getAsJsonObject("page").deepCopy();
        for (JsonElement e : page.getAsJsonArray("images")) {
            JsonObject img = e.getAsJsonObject();
            byte[] png = png(img.get("image").getAsString(), img.get("width").getAsInt() / 4, img.get("height").getAsInt() / 4);
            img.addProperty("image", "data:image/png;base64," + Base64.getEncoder().encodeToString(png));
        }
        JsonObject data = new JsonObject();
        JsonArray templates = new JsonArray();
        templates.add(page);
        data.add("templates", templates);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("data.json"));
            zip.write(data.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A plain PNG; "#rrggbb" gives that colour, any other name a colour of its own. */
    private static byte[] png(String name, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(name.startsWith("#") ? Integer.parseInt(name.substring(1), 16) : name.hashCode() & 0xffffff);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, (y < h / 2 ? c : c.darker()).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static Handler.Reply bytes(byte[] b) {
        return new Handler.Reply("200", "操作成功", b);
    }
}
