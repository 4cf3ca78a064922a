// Stand-in for the app's backend server: the company disk (folders, files, quota), object storage uploads, scan-to-log-in.
package stub.server;

import static stub.server.Handler.done;
import static stub.server.Handler.fail;
import static stub.server.Handler.ok;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ResourcePaths implements Handler.Paths {

    static final String BUCKET = "tudao";
    private final Store store;
    /** The template catalogue, which also answers for the designers' templates. */
    private final TemplatePaths templates;

    ResourcePaths(Store store) {
        this.store = store;
        this.templates = new TemplatePaths(store);
    }

    @Override
    public Handler.Reply answer(String path, Handler.Req r) {
        if ("PUT".equals(r.method) && path.startsWith("/" + BUCKET + "/")) {
            store.objects.put(path, r.body);
            return done("上传成功");
        }
        if (store.objects.containsKey(path)) {
            return ok(store.objects.get(path));
        }
        switch (path) {
            case "/system/ossToken": return ossToken(r);
            case "/companyDisk/diskInfo": return diskInfo(r);
            case "/fileManage/listByPhone": return list(r);
            case "/fileManage/create": return create(r);
            case "/fileManage/edit": return edit(r);
            case "/fileManage/delfile": return delete(r);
            case "/user/qrcodeLogin": return qrcodeLogin(r);
            case "/designerTemplate/list": return designerTemplates(r);
            case "/designerTemplate/detail":
            case "/designerTemplate/packageUrl": return templates.answer(path.replace("/designerTemplate/", "/template/"), r);
            default: return null;
        }
    }

    /** STS credentials for a PUT to this server's bucket; not in the envelope, as the app reads them. */
    private Handler.Reply ossToken(Handler.Req r) {
        Store.User u = r.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusCode", 200);
        m.put("accessKeyId", "STS." + u.userId);
        m.put("accessKeySecret", UUID.randomUUID().toString());
        m.put("securityToken", UUID.randomUUID().toString());
        m.put("expiration", String.valueOf(System.currentTimeMillis() + 3600_000));
        m.put("endpoint", r.base);
        m.put("bucket", BUCKET);
        return ok(new Gson().toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    private static Handler.Reply noCompany() {
        return new Handler.Reply("306", "未加入公司", null);
    }

    private Handler.Reply diskInfo(Handler.Req r) {
        Store.Company c = store.companyOf(r.user());
        if (c == null) {
            return noCompany();
        }
        return ok(Map.of("allSize", c.diskTotal, "alreadyUse", c.diskUsed, "freeSize", c.diskTotal - c.diskUsed));
    }

    /** The root folder of the type and its sub-folders, each with its files. */
    private Handler.Reply list(Handler.Req r) {
        Store.Company c = store.companyOf(r.user());
        if (c == null) {
            return noCompany();
        }
        Store.DiskFile root = store.rootFolder(c, Integer.parseInt(r.p("type")));
        List<Object> list = new ArrayList<>();
        list.add(folder(root));
        for (Store.DiskFile f : store.diskFiles.values()) {
            if (f.filePid == root.fileId && f.fileType == 0) {
                list.add(folder(f));
            }
        }
        return ok(list);
    }

    private Map<String, Object> folder(Store.DiskFile folder) {
        List<Object> files = new ArrayList<>();
        for (Store.DiskFile f : store.diskFiles.values()) {
            if (f.filePid == folder.fileId && f.fileType != 0) {
                files.add(Map.of("fileId", f.fileId, "fileLevel", f.fileLevel, "fileType", f.fileType,
                        "fileUrl", f.fileUrl));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fileId", folder.fileId);
        m.put("filePid", folder.filePid);
        m.put("fileLevel", folder.fileLevel);
        m.put("fileFlag", folder.fileFlag);
        m.put("fileName", folder.fileName);
        m.put("childrens", files);
        return m;
    }

    /** A folder (fileType 0) or an uploaded file, in a folder of the user's company, within the free space. */
    private Handler.Reply create(Handler.Req r) {
        Store.DiskFile parent = file(r, r.p("filePid"));
        if (parent == null || parent.fileType != 0) {
            return fail("文件夹不存在");
        }
        Store.Company c = store.companies.get(parent.companyId);
        Store.DiskFile f = new Store.DiskFile();
        f.fileType = Integer.parseInt(r.p.getOrDefault("fileType", "0"));
        f.fileSize = number(r.p("fileSize"));
        if (f.fileSize > c.diskTotal - c.diskUsed) {
            return fail("超出磁盘容量");
        }
        f.fileId = ++store.lastFileId;
        f.companyId = c.companyId;
        f.filePid = parent.fileId;
        f.fileLevel = parent.fileLevel + 1;
        f.fileFlag = parent.fileFlag;
        f.fileName = r.p("fileName");
        f.fileAlias = r.p("fileAlias");
        f.fileUrl = r.p("fileUrl");
        f.fileWidth = (int) number(r.p("fileWidth"));
        f.fileHeight = (int) number(r.p("fileHeight"));
        f.fileDuration = number(r.p("fileDuration"));
        store.diskFiles.put(f.fileId, f);
        c.diskUsed += f.fileSize;
        return done("添加成功");
    }

    private Handler.Reply edit(Handler.Req r) {
        Store.DiskFile f = file(r, r.p("fileId"));
        if (f == null) {
            return fail("文件不存在");
        }
        f.fileName = r.p("fileName");
        return done("修改成功");
    }

    /** Deletes a file, or a folder with what it holds, and frees their space. */
    private Handler.Reply delete(Handler.Req r) {
        Store.DiskFile f = file(r, r.p("fileId"));
        if (f == null) {
            return fail("文件不存在");
        }
        Store.Company c = store.companies.get(f.companyId);
        for (Store.DiskFile d : new ArrayList<>(store.diskFiles.values())) {
            if (d == f || d.filePid == f.fileId) {
                store.diskFiles.remove(d.fileId);
                c.diskUsed -= d.fileSize;
            }
        }
        return done("删除成功");
    }

    private Store.DiskFile file(Handler.Req r, String id) {
        Store.Company c = store.companyOf(r.user());
        Store.DiskFile f = id == null || id.isEmpty() ? null : store.diskFiles.get((int) number(id));
        return c == null || f == null || !f.companyId.equals(c.companyId) ? null : f;
    }

    private static long number(String s) {
        return s == null || s.isEmpty() ? 0 : Long.parseLong(s);
    }

    /** The designers' templates of the catalogue, a page at a time, for the user's company. */
    private Handler.Reply designerTemplates(Handler.Req r) {
        Store.Company c = store.companyOf(r.user());
        if (c == null || !c.companyId.equals(r.p("companyId"))) {
            return noCompany();
        }
        List<Object> all = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("templates")) {
            String id = e.getAsJsonObject().get("templateId").getAsString();
            all.add(Map.of("templateId", id, "thumbnailsUrl", r.base + "/template/img/" + id + ".png"));
        }
        int size = Integer.parseInt(r.p("pageSize"));
        int from = Integer.parseInt(r.p("pageNum")) * size;
        return ok(from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Logs the user in on the web console page that shows this code (see StubServer.consoleQrcode). */
    private Handler.Reply qrcodeLogin(Handler.Req r) {
        Store.User u = r.user();
        if (!store.consoleLogins.containsKey(r.p("qrcode"))) {
            return fail("二维码已失效，请刷新后重试");
        }
        store.consoleLogins.put(r.p("qrcode"), u.userId);
        return done("登录成功");
    }
}
