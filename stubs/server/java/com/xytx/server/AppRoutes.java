// Stands in for the app's layout and start back end (HomeLayoutApiService under BAMEN_LAYOUT_DOMAIN "home/...",
// the download reports of BamenApiService "v3571/api/get-download-report", and the version checks of BmTaskCenterService
// under API_DOMAIN "task/check-app-version" and "task/list-app-package-info"): the open-screen and exit adverts, the
// tab indicators (categories) of a page, the home page templates of each channel with their apps, the finished
// downloads (a done download task of the user), the app's update check and that of the installed games.
// Answers are the app's Message/DataObject frames: status 1 with content, else status 0 with the message the app
// shows (the installed games' check answers its map of versions by package name).
package com.xytx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

final class AppRoutes {
    private static final String H = "/home/";

    private AppRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        s.route(H + "adv-open", req -> adverts(st, "open"));
        s.route(H + "get-exit-dialog", req -> adverts(st, "exit"));

        s.route(H + "get-tab-indicator-list", req -> {
            String channel = req.param("channel");
            JsonArray children = new JsonArray();
            for (JsonElement e : st.list("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (channel != null && channel.equals(str(c, "channel"))) children.add(c);
            }
            if (children.size() == 0) return BaseRoutes.answer(0, "暂无分类", null);
            JsonObject template = new JsonObject();
            template.addProperty("code", channel);
            template.addProperty("id", channel.hashCode() & 0xffff);
            template.add("data", children);
            JsonArray templates = new JsonArray();
            templates.add(template);
            JsonObject content = new JsonObject();
            content.add("templates", templates);
            return BaseRoutes.answer(1, "", content);
        });

        Set<String> channels = new LinkedHashSet<>();
        channels.add("homepage");
        channels.add("boutique");
        channels.add("special-collection");
        channels.add("special-topic");
        for (JsonElement e : st.list("homeTemplates")) channels.add(str(e.getAsJsonObject(), "channel"));
        for (String channel : channels) {
            s.route(H + "get-home-tab-page-data/" + channel, req -> homePage(st, channel, req));
        }

        // The image host of the icons and banners the home data names ("/files/<name>"), and of the apps' packages:
        // a stored file of the "files" collection, its bytes given as base64 (or "size" bytes made from its name).
        s.route("/files/{name}", req -> {
            JsonObject f = st.find("files", "name", req.param("name"));
            if (f == null || !f.has("base64") && !f.has("size")) {
                return new StandInServer.Raw(404, "text/plain", "no such file".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            byte[] bytes = f.has("base64") ? java.util.Base64.getDecoder().decode(str(f, "base64")) : BaseRoutes.fileBytes(f);
            return new StandInServer.Raw(200, str(f, "contentType"), bytes);
        });

        // The download manager's reports (BamenApiService "v3571/api/get-download-report"): reportFlag 2, a download
        // finished, counts for the user's download task.
        s.route("/v3571/api/get-download-report", req -> {
            JsonObject u = UserRoutes.user(st, req);
            if (u != null && "2".equals(req.param("reportFlag"))) UserRoutes.taskDone(st, u.get("userId").getAsString(), "download");
            return BaseRoutes.answer(1, "上报成功", null);
        });

        s.route("/task/check-app-version", req -> {
            String pkg = req.param("packageName");
            String code = req.param("packageVersionCode");
            if (pkg == null || pkg.isEmpty() || code == null || code.isEmpty()) {
                return BaseRoutes.answer(0, "参数错误", null);
            }
            JsonObject version = st.find("versions", "packageName", pkg);
            if (version == null || version.get("versionCode").getAsInt() <= Integer.parseInt(code.trim())) {
                return BaseRoutes.answer(0, "已是最新版本", null);
            }
            JsonObject o = BaseRoutes.answer(1, "", version);
            o.addProperty("packageName", pkg);
            return o;
        });

        // The update check of the installed games (task/list-app-package-info): for each package sent
        // ("appPackageNameDtoList[i].packageName") that is an app's package, its versions by package name: [the hot
        // update (none here), the latest package]. No known package: the status frame, which the app reads as no updates.
        s.route("/task/list-app-package-info", req -> {
            JsonObject versions = new JsonObject();
            for (int i = 0; req.param("appPackageNameDtoList[" + i + "].packageName") != null; i++) {
                String pkg = req.param("appPackageNameDtoList[" + i + "].packageName");
                for (JsonElement e : st.list("apps")) {
                    JsonObject app = e.getAsJsonObject();
                    if (!app.has("androidPackage") || !pkg.equals(str(app.getAsJsonObject("androidPackage"), "packageName"))) continue;
                    JsonObject p = app.getAsJsonObject("androidPackage");
                    JsonObject latest = new JsonObject();
                    latest.add("id", app.get("id"));
                    latest.add("name", app.get("name"));
                    latest.add("icon", app.get("icon"));
                    for (String k : new String[]{"packageName", "version", "versionCode", "size", "downloadUrl", "appMd5"}) {
                        if (p.has(k)) latest.add(k, p.get(k));
                    }
                    latest.addProperty("sizeName", str(p, "sizeStr"));
                    JsonArray list = new JsonArray();
                    list.add(com.google.gson.JsonNull.INSTANCE);
                    list.add(latest);
                    versions.add(pkg, list);
                }
            }
            if (versions.size() == 0) return BaseRoutes.answer(0, "暂无更新", null);
            return versions;
        });
    }

    /** The templates of one channel, a page at a time (pageNum from 1, pageSize templates a page). */
    private static JsonObject homePage(Store st, String channel, StandInServer.Req req) {
        int pageNum = intParam(req, "pageNum", 1);
        int pageSize = intParam(req, "pageSize", 5);
        JsonArray all = new JsonArray();
        for (JsonElement e : st.list("homeTemplates")) {
            JsonObject t = e.getAsJsonObject();
            if (channel.equals(str(t, "channel"))) all.add(t);
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < all.size() && i < pageNum * pageSize; i++) {
            page.add(template(st, all.get(i).getAsJsonObject()));
        }
        JsonObject content = new JsonObject();
        content.addProperty("pageSize", pageSize);
        content.add("templates", page);
        return BaseRoutes.answer(1, "", content);
    }

    /** A stored template with its "appIds" turned into the app entries the home lists show. */
    private static JsonObject template(Store st, JsonObject stored) {
        JsonObject t = stored.deepCopy();
        JsonArray data = new JsonArray();
        if (t.has("appIds")) {
            for (JsonElement id : t.getAsJsonArray("appIds")) {
                JsonObject app = st.find("apps", "id", id.getAsString());
                if (app != null) data.add(appInfo(app));
            }
            t.remove("appIds");
        }
        if (t.has("data")) data.addAll(t.getAsJsonArray("data"));
        t.add("data", data);
        return t;
    }

    /** One home list entry: the app, its counts and its package. */
    static JsonObject appInfo(JsonObject app) {
        JsonObject e = new JsonObject();
        JsonObject a = new JsonObject();
        for (String k : new String[]{"id", "name", "icon", "summary", "categoryId", "startMode", "state", "jumpUrl"}) {
            if (app.has(k)) a.add(k, app.get(k));
        }
        e.add("app", a);
        e.addProperty("id", app.get("id").getAsString());
        e.addProperty("name", str(app, "name"));
        e.addProperty("icon", str(app, "icon"));
        e.addProperty("dataId", app.get("id").getAsInt());
        if (app.has("appCount")) e.add("appCount", app.get("appCount"));
        if (app.has("androidPackage")) e.add("androidPackage", app.get("androidPackage"));
        if (app.has("appKeywords")) e.add("appKeywords", app.get("appKeywords"));
        if (app.has("tags")) e.add("tags", app.get("tags"));
        return e;
    }

    private static JsonObject adverts(Store st, String position) {
        JsonArray ads = new JsonArray();
        for (JsonElement e : st.list("adverts")) {
            JsonObject a = e.getAsJsonObject();
            if (position.equals(str(a, "position"))) ads.add(a);
        }
        if (ads.size() == 0) return BaseRoutes.answer(0, "暂无广告", null);
        JsonObject template = new JsonObject();
        template.addProperty("code", "adv"); // the code the app's readers of an advert answer look for
        template.add("data", ads);
        JsonArray templates = new JsonArray();
        templates.add(template);
        JsonObject content = new JsonObject();
        content.add("templates", templates);
        return BaseRoutes.answer(1, "", content);
    }

    private static int intParam(StandInServer.Req req, String k, int def) {
        String v = req.param(k);
        if (v == null || v.trim().isEmpty()) return def;
        return Integer.parseInt(v.trim());
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
