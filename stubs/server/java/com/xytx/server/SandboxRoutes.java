// Stands in for the back end of the sandbox (com.fennonor): the modifier home (MODApiService
// "home/mod-home-page", the count of archives waiting for review, the Google framework and cloud phone packages), a game's
// start page (its need of the accelerator and the accelerator's APK) and the
// cloud archives of BmTaskCenterService "task/...": a user's archives of a game (saved after an upload,
// renamed, deleted, queried for download), their sharing and the user's own shares, the review of shared
// archives (taken up, passed or refused), the shared archives' lists (of a game, of every game) and details, and the OSS bucket path the
// archives are uploaded to and downloaded from (reached through an HTTP proxy, or HttpsProxy for https).
// Data: /server-data/sandbox.json.
package com.xytx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class SandboxRoutes {

    /** auditStatus of a shared archive, as ArchiveAuditFileActivity sends it: 0 waiting, 1 under review, 2 passed, 3 refused. */
    static final int WAITING = 0, REVIEWING = 1, PASSED = 2, REFUSED = 3;
    private static final String T = "/task/";

    private SandboxRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // --- the modifier home ---
        s.route("/home/mod-home-page", req -> {
            JsonArray templates = new JsonArray();
            for (JsonElement e : st.list("modHomeTemplates")) templates.add(e.getAsJsonObject().deepCopy());
            JsonObject content = new JsonObject();
            content.add("templates", templates);
            return BaseRoutes.answer(1, "", content);
        });
        s.route(T + "get-count-un-audit-archive", req -> {
            if (UserRoutes.user(st, req) == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            return BaseRoutes.answer(1, "", new com.google.gson.JsonPrimitive(select(st, "archiveShares", SandboxRoutes::unaudited).size()));
        });
        s.route(T + "google-framework-url", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("googleFrameworks")) {
                if (trim(req.param("type")).equals(str(e.getAsJsonObject(), "type"))) out.add(e.getAsJsonObject().deepCopy());
            }
            return BaseRoutes.answer(1, "", out);
        });

        // --- a game's start page: whether it needs the accelerator (its cloud config), and the accelerator's APK ---
        s.route(T + "check-archive", req -> {
            JsonObject conf = conf(st, req);
            return conf == null ? BaseRoutes.answer(0, "", null) : BaseRoutes.answer(1, "", conf.deepCopy());
        });
        s.route(T + "mod-start-info", req -> {
            JsonObject plugIn = st.list("acceleratorPlugIns").get(0).getAsJsonObject().deepCopy();
            plugIn.addProperty("downloadUrl", s.baseUrl() + str(plugIn, "downloadUrl"));
            JsonObject content = new JsonObject();
            content.add("acceleratorPlugIn", plugIn);
            return BaseRoutes.answer(1, "", content);
        });

        // --- a user's cloud archives of one game ---
        s.route(T + "get-cloud-info", req -> {
            JsonObject conf = conf(st, req);
            if (conf == null) return BaseRoutes.answer(0, "该游戏暂不支持云存档", null);
            JsonObject u = UserRoutes.user(st, req);
            JsonObject c = conf.deepCopy();
            c.addProperty("archiveNum", u == null ? 0 : mine(st, u, num(conf, "appId")).size());
            return BaseRoutes.answer(1, "", c);
        });
        s.route(T + "update-cloud-info", req -> {
            JsonObject u = UserRoutes.user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            String path = trim(req.param("cloudArchivePath"));
            long appId = lng(req.param("appId"));
            if (path.isEmpty() || appId <= 0) return BaseRoutes.answer(0, "存档地址不能为空", null);
            synchronized (st) {
                String id = trim(req.param("id"));
                if (!id.isEmpty()) {
                    JsonObject a = st.find("cloudArchives", "id", id);
                    if (a == null || !uid(u).equals(str(a, "userId"))) return BaseRoutes.answer(0, "存档不存在", null);
                    a.addProperty("cloudArchiveUrl", path);
                    a.addProperty("uploadDate", now());
                    return BaseRoutes.answer(1, "存档已覆盖", null);
                }
                JsonObject a = new JsonObject();
                a.addProperty("userId", uid(u));
                a.addProperty("appId", appId);
                a.addProperty("identification", trim(req.param("packageName")));
                a.addProperty("archiveName", "存档" + (mine(st, u, appId).size() + 1));
                a.addProperty("cloudArchiveUrl", path);
                a.addProperty("uploadDate", now());
                st.add("cloudArchives", a);
            }
            return BaseRoutes.answer(1, "上传成功", null);
        });
        s.route(T + "query-dowload-cloud-info", req -> {
            JsonObject u = UserRoutes.user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            long appId = lng(req.param("appId"));
            int shared = select(st, "archiveShares", a -> uid(u).equals(str(a, "userId")) && num(a, "appId") == appId).size();
            JsonArray vos = new JsonArray();
            // All the user's archives of the app, whatever "id" (the last downloaded archive) the app sends.
            for (JsonObject a : mine(st, u, appId)) {
                JsonObject v = archiveVo(a);
                v.addProperty("archiveNum", shared);
                vos.add(v);
            }
            JsonObject content = new JsonObject();
            content.add("userCloudArchiveVos", vos);
            return BaseRoutes.answer(1, "", content);
        });
        s.route(T + "edit-archive-name", req -> {
            JsonObject u = UserRoutes.user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            String name = trim(req.param("name"));
            if (name.isEmpty()) return BaseRoutes.answer(0, "存档名称不能为空", null);
            JsonObject a = st.find("cloudArchives", "id", trim(req.param("id")));
            if (a == null || !uid(u).equals(str(a, "userId"))) return BaseRoutes.answer(0, "存档不存在", null);
            a.addProperty("archiveName", name);
            return BaseRoutes.answer(1, "修改成功", null);
        });
        s.route(T + "delete-cloud-file", req -> {
            JsonObject u = UserRoutes.user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            int removed = 0;
            synchronized (st) {
                for (String id : trim(req.param("ids")).split(",")) {
                    JsonObject a = st.find("cloudArchives", "id", id.trim());
                    if (a != null && uid(u).equals(str(a, "userId"))) {
                        st.list("cloudArchives").remove(a);
                        removed++;
                    }
                }
            }
            return removed == 0 ? BaseRoutes.answer(0, "删除失败", null) : BaseRoutes.answer(1, "删除成功", null);
        });

        // --- sharing and the shared archives ---
        s.route(T + "share-cloud-file", req -> {
            JsonObject u = UserRoutes.user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonObject a = st.find("cloudArchives", "id", trim(req.param("cloudArchiveId")));
            if (a == null || !uid(u).equals(str(a, "userId"))) return BaseRoutes.answer(0, "请选择要分享的存档", null);
            String title = trim(req.param("title"));
            if (title.isEmpty()) return BaseRoutes.answer(0, "请填写存档标题", null);
            JsonObject share = new JsonObject();
            synchronized (st) {
                share.addProperty("userId", uid(u));
                share.addProperty("appId", num(a, "appId"));
                share.addProperty("cloudArchiveId", num(a, "id"));
                share.addProperty("title", title);
                share.addProperty("description", trim(req.param("description")));
                share.addProperty("identification", str(a, "identification"));
                // the screenshot's object key, answered as the address its bucket serves it at
                String shot = trim(req.param("archiveShareScreenshotsUrl"));
                share.addProperty("archiveShareScreenshotsUrl", shot.isEmpty() ? "" : s.baseUrl() + shot);
                share.addProperty("nickname", str(u, "nickname"));
                share.addProperty("avatar", str(u, "avatar"));
                share.addProperty("shareDate", now());
                share.addProperty("downloadNum", 0);
                share.addProperty("archiveHeat", 0);
                share.addProperty("newCloudArchivePath", str(a, "cloudArchiveUrl"));
                share.addProperty("auditStatus", WAITING);
                st.add("archiveShares", share);
            }
            return BaseRoutes.answer(1, "提交成功，请等待审核", new com.google.gson.JsonPrimitive(str(share, "id")));
        });
        s.route(T + "get-cloud-file-list", req -> {
            long appId = lng(req.param("appId"));
            JsonObject app = app(st, appId);
            if (app == null) return BaseRoutes.answer(0, "游戏不存在", null);
            // Every passed share of the app, whatever "shareId" (the last downloaded archive) the app sends.
            List<JsonObject> shares = select(st, "archiveShares", a -> num(a, "appId") == appId && num(a, "auditStatus") == PASSED);
            shares.sort(Comparator.comparingLong((JsonObject a) -> num(a, "archiveHeat")).reversed());
            JsonArray vos = new JsonArray();
            for (JsonObject a : page(req, shares)) vos.add(shareVo(a));
            JsonObject conf = st.find("cloudConfigs", "appId", String.valueOf(appId));
            JsonObject content = new JsonObject();
            content.add("appInfo", appInfo(app));
            content.addProperty("archiveNum", shares.size());
            content.add("cloudArchiveShareVos", vos);
            content.addProperty("localArchivePath", conf == null ? "" : str(conf, "localArchivePath"));
            content.addProperty("shareSwitch", conf == null ? "0" : str(conf, "shareSwitch"));
            return BaseRoutes.answer(1, "", content);
        });
        // Every game's passed shares, the newest (orderType 1) or the hottest (2) first, each with its game.
        s.route(T + "list-archive", req -> {
            List<JsonObject> shares = select(st, "archiveShares", a -> num(a, "auditStatus") == PASSED && app(st, num(a, "appId")) != null);
            shares.sort(lng(req.param("orderType")) == 2 ? Comparator.comparingLong((JsonObject a) -> num(a, "archiveHeat")).reversed()
                    : Comparator.comparing((JsonObject a) -> str(a, "shareDate")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject a : page(req, shares)) {
                JsonObject e = new JsonObject();
                e.add("appInfo", appInfo(app(st, num(a, "appId"))));
                e.add("cloudArchiveShareVo", shareVo(a));
                out.add(e);
            }
            return BaseRoutes.answer(1, "", out);
        });
        s.route(T + "archive-details", req -> {
            JsonObject a = st.find("archiveShares", "id", trim(req.param("shareArchiveId")));
            if (a == null || num(a, "auditStatus") != PASSED) return BaseRoutes.answer(0, "该存档不存在或已下架", null);
            JsonObject d = shareVo(a);
            JsonObject conf = st.find("cloudConfigs", "appId", str(a, "appId"));
            JsonObject app = app(st, num(a, "appId"));
            if (app != null) d.add("appInfo", appInfo(app));
            d.addProperty("cloudArchiveId", num(a, "cloudArchiveId"));
            d.addProperty("userId", num(a, "userId"));
            d.addProperty("localArchivePath", conf == null ? "" : str(conf, "localArchivePath"));
            d.addProperty("installPosition", conf == null ? 0 : num(conf, "installPosition"));
            JsonArray others = new JsonArray();
            for (JsonObject o : select(st, "archiveShares", x -> num(x, "appId") == num(a, "appId") && num(x, "auditStatus") == PASSED
                    && num(x, "id") != num(a, "id"))) others.add(shareVo(o));
            d.add("cloudArchiveShareVos", others);
            return BaseRoutes.answer(1, "", d);
        });
        s.route(T + "cloud-file-down-report", req -> {
            JsonObject a = st.find("archiveShares", "id", trim(req.param("shareArchiveId")));
            if ("2".equals(trim(req.param("action"))) && a != null) {
                a.addProperty("downloadNum", num(a, "downloadNum") + 1);
                a.addProperty("archiveHeat", num(a, "archiveHeat") + 1);
            }
            return BaseRoutes.answer(1, "", null);
        });

        // --- the review of shared archives ---
        s.route(T + "get-archive-audit-list", req -> {
            if (UserRoutes.user(st, req) == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            long appFilter = lng(req.param("appId"));
            List<Long> appIds = new ArrayList<>();
            for (JsonObject a : select(st, "archiveShares", SandboxRoutes::unaudited)) {
                if ((appFilter <= 0 || num(a, "appId") == appFilter) && !appIds.contains(num(a, "appId"))) appIds.add(num(a, "appId"));
            }
            List<JsonObject> out = new ArrayList<>();
            for (long id : appIds) {
                JsonObject app = app(st, id);
                if (app == null) continue;
                JsonObject b = new JsonObject();
                b.addProperty("unAuditNum", select(st, "archiveShares", a -> num(a, "appId") == id && unaudited(a)).size());
                b.add("app", appInfo(app).get("app"));
                b.add("androidPackage", app.get("androidPackage"));
                b.addProperty("cutOffTime", now());
                b.addProperty("auditStatus", WAITING);
                out.add(b);
            }
            JsonArray arr = new JsonArray();
            for (JsonObject b : page(req, out)) arr.add(b);
            return BaseRoutes.answer(1, "", arr);
        });
        s.route(T + "get-list-app-detail", req -> {
            if (UserRoutes.user(st, req) == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            long appId = lng(req.param("appId"));
            JsonArray vos = new JsonArray();
            for (JsonObject a : page(req, select(st, "archiveShares", a -> num(a, "appId") == appId && unaudited(a)))) {
                JsonObject v = shareVo(a);
                v.addProperty("auditStatus", num(a, "auditStatus"));
                v.addProperty("shareId", num(a, "id"));
                v.addProperty("userId", num(a, "userId"));
                // whole days since the day it was shared: 0 for today
                v.addProperty("shareDays", java.time.temporal.ChronoUnit.DAYS.between(
                        java.time.LocalDate.parse(str(a, "shareDate").substring(0, 10)), java.time.LocalDate.now()));
                vos.add(v);
            }
            JsonObject conf = st.find("cloudConfigs", "appId", String.valueOf(appId));
            JsonObject content = new JsonObject();
            content.addProperty("localArchivePath", conf == null ? "" : str(conf, "localArchivePath"));
            content.add("cloudArchiveShareVos", vos);
            return BaseRoutes.answer(1, "", content);
        });
        s.route(T + "archive-audit", req -> {
            if (UserRoutes.user(st, req) == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            String shareId = trim(req.param("shareId"));
            JsonObject a = st.find("archiveShares", "id", shareId.isEmpty() || "0".equals(shareId) ? trim(req.param("id")) : shareId);
            long status = lng(req.param("auditStatus"));
            if (a == null || !unaudited(a)) return BaseRoutes.answer(0, "该存档已审核", null);
            if (status != PASSED && status != REFUSED) return BaseRoutes.answer(0, "审核状态有误", null);
            a.addProperty("auditStatus", status);
            a.addProperty("reason", trim(req.param("reason")));
            a.addProperty("remark", trim(req.param("remark")));
            return BaseRoutes.answer(1, "审核成功", null);
        });
        s.route(T + "audit-switch", req -> {
            if (UserRoutes.user(st, req) == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonObject a = st.find("archiveShares", "id", trim(req.param("shareId")));
            long status = lng(req.param("auditStatus"));
            if (a == null || !unaudited(a)) return BaseRoutes.answer(0, "该存档已审核", null);
            if (status != WAITING && status != REVIEWING) return BaseRoutes.answer(0, "审核状态有误", null);
            a.addProperty("auditStatus", status);
            return BaseRoutes.answer(1, "", null);
        });
        // the user's own shares: status 1 those passed (on the shelf), 0 the others with their review state
        s.route(T + "get-list-my-share", req -> {
            JsonObject u = UserRoutes.user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            boolean published = lng(req.param("status")) == 1;
            List<JsonObject> mine = select(st, "archiveShares", a -> uid(u).equals(str(a, "userId")) && (num(a, "auditStatus") == PASSED) == published);
            JsonArray vos = new JsonArray();
            for (JsonObject a : page(req, mine)) {
                JsonObject v = new JsonObject();
                JsonObject app = app(st, num(a, "appId"));
                v.addProperty("title", str(a, "title"));
                v.addProperty("description", str(a, "description"));
                v.addProperty("archiveFile", app == null ? "" : str(app, "name"));
                v.addProperty("auditStatus", num(a, "auditStatus"));
                v.addProperty("status", published ? 1 : 0);
                v.addProperty("createTime", str(a, "shareDate"));
                v.addProperty("lastModifiedTime", str(a, "shareDate"));
                vos.add(v);
            }
            JsonObject content = new JsonObject();
            content.addProperty("archiveNum", mine.size());
            content.add("cloudArchiveShareVos", vos);
            return BaseRoutes.answer(1, "", content);
        });

        // --- the archive bucket (OSS PutObject/GetObject of the archive zips) ---
        for (String dir : new String[]{"/archive/{name}", "/game-share-archive/{name}"}) {
            s.route(dir, req -> {
                String key = req.path.substring(1);
                // Every method other than PUT is answered as a GetObject here, so a DELETE returns
                // the stored bytes and leaves the object in place, unlike OSS, where DeleteObject
                // removes it.
                if ("PUT".equals(req.method)) {
                    synchronized (st) {
                        JsonObject old = st.find("archiveFiles", "key", key);
                        if (old != null) st.list("archiveFiles").remove(old);
                        JsonObject f = new JsonObject();
                        f.addProperty("key", key);
                        f.addProperty("data", Base64.getEncoder().encodeToString(req.body));
                        st.add("archiveFiles", f);
                    }
                    // The PutObject answer here is a bare 200 with no headers of its own, unlike
                    // OSS, which also returns the object's ETag.
                    return new StandInServer.Raw(200, "application/xml", new byte[0]);
                }
                JsonObject f = st.find("archiveFiles", "key", key);
                if (f == null) {
                    // The NoSuchKey body here carries only Code and Message, with Message
                    // repeating the code, whereas OSS also sends RequestId, HostId and the key,
                    // and its Message describes the error in words.
                    return new StandInServer.Raw(404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                            + "<Message>NoSuchKey</Message></Error>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
                // The body always goes out as application/octet-stream here, whatever Content-Type
                // came with the upload, whereas OSS answers GetObject with the type stored at
                // upload.
                return new StandInServer.Raw(200, "application/octet-stream", Base64.getDecoder().decode(str(f, "data")));
            });
        }
    }

    // --- helpers ---

    /** Not decided yet: waiting for review or under review. */
    private static boolean unaudited(JsonObject a) {
        return num(a, "auditStatus") == WAITING || num(a, "auditStatus") == REVIEWING;
    }

    private static JsonObject conf(Store st, StandInServer.Req req) {
        JsonObject c = st.find("cloudConfigs", "appId", trim(req.param("appId")));
        return c != null ? c : st.find("cloudConfigs", "packagName", trim(req.param("packageName")));
    }

    private static List<JsonObject> mine(Store st, JsonObject u, long appId) {
        return select(st, "cloudArchives", a -> uid(u).equals(str(a, "userId")) && num(a, "appId") == appId);
    }

    private static JsonObject archiveVo(JsonObject a) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "archiveName", "cloudArchiveUrl", "identification", "uploadDate"}) v.add(k, a.get(k));
        return v;
    }

    private static JsonObject shareVo(JsonObject a) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "title", "description", "avatar", "nickname", "shareDate", "downloadNum", "archiveHeat",
                "newCloudArchivePath", "archiveShareScreenshotsUrl"}) {
            if (a.has(k)) v.add(k, a.get(k));
        }
        return v;
    }

    private static JsonObject app(Store st, long appId) {
        return st.find("apps", "id", String.valueOf(appId));
    }

    /** The app as AppInfoEntity: app, androidPackage and appDetail. */
    private static JsonObject appInfo(JsonObject a) {
        JsonObject app = new JsonObject();
        app.add("id", a.get("id"));
        app.add("name", a.get("name"));
        app.add("icon", a.get("icon"));
        JsonObject info = new JsonObject();
        info.add("app", app);
        info.add("androidPackage", a.get("androidPackage"));
        JsonObject detail = new JsonObject();
        detail.addProperty("needGoogleFramework", 0);
        detail.addProperty("needSixtyFourSign", 0);
        info.add("appDetail", detail);
        return info;
    }

    private static List<JsonObject> select(Store st, String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (st) {
            for (JsonElement e : st.list(name)) {
                if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<JsonObject> page(StandInServer.Req req, List<JsonObject> all) {
        int pageNum = (int) Math.max(1, lng(req.param("pageNum")));
        long size = lng(req.param("pageSize"));
        int pageSize = size <= 0 ? 20 : (int) size;
        int from = (pageNum - 1) * pageSize;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static String uid(JsonObject u) {
        return u.get("userId").getAsString();
    }

    private static long num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    private static long lng(String v) {
        try {
            return v == null ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static String trim(String v) {
        return v == null ? "" : v.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
