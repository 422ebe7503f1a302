// Stands in for the app's list, search and web-screen back end (BmTaskCenterService under API_DOMAIN "task/...",
// BamenApiService "api/get-activity"): the app lists of a column (get-common-list, by dataId, within a package
// size range when one is given; a one-yuan column's apps come with their VIP gift bags), the app search
// (get-app-search-list: the apps whose name holds the keyword), the search tips (get-fuzzy-search-list,
// fuzzy-search), the hot words (hot-words, key-word), the new games by date and the games open for booking, the
// open-service dates and lists, the classification tabs (get-tab-by-code), sub-categories
// (get-classify-by-parent-id) and tag lists (get-tags-list), the zero/one-yuan zone tabs, new-game booking (stored
// in "appointments"), the welfare gift codes (stored in "giftReceipts"), the report reasons and the reports (stored
// in "reports"), the wishes of the wish screen (forum/addVow, stored in "vows"; its classes are forum 1's), and for
// the web screens the activity pages (api/get-activity, /pages/...), their share cards (get-content), the H5
// games' play addresses (get-h5-url), the static pages (api/static/...), the GM games' pages (api/gm-login-param,
// by "gmGames") and the pages of the H5 domain (bamen-h5/..., bamen/...; the exam pages of "h5Exams").
// Apps are the "apps" collection of app.json; the data of these routes is lists.json, whose new-game and open-service
// entries carry a "day" offset from the server's today, so the lists follow the calendar.
// Answers are the app's DataObject frames: status 1 with content, else status 0 with the message the app shows.
package com.xytx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

final class ListRoutes {
    private static final String T = "/task/";

    private ListRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        s.route(T + "get-common-list", req -> {
            String dataId = req.param("dataId");
            if (empty(dataId)) return BaseRoutes.answer(0, "参数错误", null);
            JsonArray apps = new JsonArray();
            JsonObject column = st.find("listColumns", "dataId", dataId.trim());
            if (column != null) {
                boolean withVipBags = column.has("vipGiftBags") && column.get("vipGiftBags").getAsBoolean();
                for (JsonElement id : column.getAsJsonArray("appIds")) {
                    JsonObject app = st.find("apps", "id", id.getAsString());
                    if (app == null || !inSizeRange(app, req)) continue;
                    JsonObject entry = AppRoutes.appInfo(app);
                    // a one-yuan column lists each app with its VIP gift bags (app detail's "giftBags")
                    if (withVipBags) entry.add("vipGiftBags", vipGiftBags(st, id.getAsString()));
                    apps.add(entry);
                }
            }
            return BaseRoutes.answer(1, "", page(apps, req));
        });

        s.route(T + "get-app-search-list", req -> {
            String keyword = req.param("keyword");
            if (empty(keyword)) return BaseRoutes.answer(0, "搜索内容不能为空", null);
            JsonArray apps = new JsonArray();
            for (JsonObject app : matching(st, keyword)) apps.add(AppRoutes.appInfo(app));
            return BaseRoutes.answer(1, "", page(apps, req));
        });

        s.route(T + "get-fuzzy-search-list", req -> {
            String keyword = req.param("keyword");
            if (empty(keyword)) return BaseRoutes.answer(0, "搜索内容不能为空", null);
            JsonArray tips = new JsonArray();
            for (JsonObject app : matching(st, keyword)) {
                JsonObject tip = new JsonObject();
                tip.add("id", app.get("id"));
                tip.add("name", app.get("name"));
                tips.add(tip);
            }
            return BaseRoutes.answer(1, "", page(tips, req));
        });

        s.route(T + "fuzzy-search", req -> {
            String name = req.param("name");
            if (empty(name)) return BaseRoutes.answer(0, "搜索内容不能为空", null);
            JsonArray labels = new JsonArray();
            for (JsonObject app : matching(st, name)) {
                JsonObject label = new JsonObject();
                label.addProperty("id", app.get("id").getAsString());
                label.add("name", app.get("name"));
                label.addProperty("tagName", "游戏");
                labels.add(label);
            }
            return BaseRoutes.answer(1, "", labels);
        });

        StandInServer.Handler hotWords = req -> {
            JsonArray words = st.list("hotWords");
            if (words.size() == 0) return BaseRoutes.answer(0, "暂无热词", null);
            return BaseRoutes.answer(1, "", words.deepCopy());
        };
        s.route(T + "hot-words", hotWords);
        s.route(T + "key-word", hotWords);

        s.route(T + "get-app-list-by-date", req -> {
            JsonArray apps = new JsonArray();
            for (JsonElement e : sortedByDay(st.list("newGames"), false)) {
                JsonObject n = e.getAsJsonObject();
                if (!"start".equals(str(n, "kind"))) continue;
                JsonObject app = st.find("apps", "id", n.get("appId").getAsString());
                if (app == null) continue;
                JsonObject entry = AppRoutes.appInfo(app);
                entry.addProperty("date", date(n, "yyyy-MM-dd"));
                apps.add(entry);
            }
            return BaseRoutes.answer(1, "", page(apps, req));
        });

        s.route(T + "get-new-tour-booking-list", req -> {
            JsonArray apps = new JsonArray();
            for (JsonElement e : sortedByDay(st.list("newGames"), true)) {
                JsonObject n = e.getAsJsonObject();
                if (!"booking".equals(str(n, "kind"))) continue;
                JsonObject app = st.find("apps", "id", n.get("appId").getAsString());
                if (app == null) continue;
                JsonObject entry = AppRoutes.appInfo(app);
                entry.addProperty("date", date(n, "yyyy-MM-dd"));
                entry.addProperty("subscriptionDate", date(n, "yyyy-MM-dd"));
                entry.add("newAppSubscription", subscription(st, n, req));
                apps.add(entry);
            }
            return BaseRoutes.answer(1, "", page(apps, req));
        });

        s.route(T + "get-open-service-date-tab", req -> {
            String type = req.param("type");
            if (empty(type)) return BaseRoutes.answer(0, "参数错误", null);
            JsonArray tabs = new JsonArray();
            for (String date : openDates(st, type.trim())) {
                JsonObject tab = new JsonObject();
                tab.addProperty("openServiceDate", date);
                tabs.add(tab);
            }
            if (tabs.size() == 0) return BaseRoutes.answer(0, "暂无开服", null);
            return BaseRoutes.answer(1, "", tabs);
        });

        s.route(T + "get-open-service-list", req -> {
            String type = req.param("type");
            String date = req.param("date");
            if (empty(type) || empty(date)) return BaseRoutes.answer(0, "参数错误", null);
            return BaseRoutes.answer(1, "", page(openServices(st, type.trim(), date.trim()), req));
        });

        s.route(T + "get-app-kai-fu-list", req -> {
            String date = req.param("date");
            if (empty(date)) return BaseRoutes.answer(0, "参数错误", null);
            return BaseRoutes.answer(1, "", page(openServices(st, null, date.trim()), req));
        });

        s.route(T + "get-open-service-today-list", req -> {
            java.util.List<JsonObject> today = new java.util.ArrayList<>();
            for (JsonElement e : st.list("openServices")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("day").getAsInt() == 0) today.add(o);
            }
            if (today.isEmpty()) return BaseRoutes.answer(0, "今日暂无开服", null);
            today.sort((a, b) -> String.valueOf(str(a, "openTime")).compareTo(String.valueOf(str(b, "openTime"))));
            JsonArray apps = new JsonArray();
            java.util.TreeSet<String> times = new java.util.TreeSet<>();
            for (JsonObject o : today) {
                JsonObject entry = openService(st, o);
                if (entry == null) continue;
                // on the today list an entry's open-service date is its time of day
                entry.addProperty("openServiceDate", str(o, "openTime"));
                apps.add(entry);
                times.add(str(o, "openTime"));
            }
            JsonArray timeTabs = new JsonArray();
            for (String t : times) {
                JsonObject tab = new JsonObject();
                tab.addProperty("openServiceDate", t);
                timeTabs.add(tab);
            }
            JsonObject content = new JsonObject();
            content.add("openServiceVoList", apps);
            content.add("openTimeVoList", timeTabs);
            return BaseRoutes.answer(1, "", content);
        });

        s.route(T + "get-tab-by-code", req -> {
            String code = req.param("code");
            if (empty(code)) return BaseRoutes.answer(0, "参数错误", null);
            JsonArray tabs = new JsonArray();
            for (JsonElement e : st.list("classifyTabs")) {
                if (code.equals(str(e.getAsJsonObject(), "code"))) tabs.add(e.deepCopy());
            }
            if (tabs.size() == 0) return BaseRoutes.answer(0, "暂无分类", null);
            return BaseRoutes.answer(1, "", tabs);
        });

        s.route(T + "get-classify-by-parent-id", req -> {
            String id = req.param("id");
            if (empty(id)) return BaseRoutes.answer(0, "参数错误", null);
            JsonArray children = new JsonArray();
            for (JsonElement e : st.list("subCategories")) {
                if (id.trim().equals(str(e.getAsJsonObject(), "parentId"))) children.add(e.deepCopy());
            }
            if (children.size() == 0) return BaseRoutes.answer(0, "暂无分类", null);
            return BaseRoutes.answer(1, "", children);
        });

        s.route(T + "get-tags-list", req -> {
            String id = req.param("id");
            if (empty(id)) return BaseRoutes.answer(0, "参数错误", null);
            JsonArray tags = new JsonArray();
            for (JsonElement e : st.list("tagLists")) {
                JsonObject t = e.getAsJsonObject();
                if (!id.trim().equals(str(t, "tagId"))) continue;
                JsonObject tag = t.deepCopy();
                tag.remove("tagId");
                tags.add(tag);
            }
            if (tags.size() == 0) return BaseRoutes.answer(0, "暂无标签", null);
            return BaseRoutes.answer(1, "", tags);
        });

        s.route(T + "get-zero-yuan-tab-status", req -> {
            String type = req.param("type");
            if (empty(type)) return BaseRoutes.answer(0, "参数错误", null);
            JsonObject zone = st.find("zeroYuanZones", "type", type.trim());
            if (zone == null) return BaseRoutes.answer(0, "暂无专区", null);
            JsonObject content = zone.deepCopy();
            content.remove("type");
            return BaseRoutes.answer(1, "", content);
        });

        // Booking a new game ("subscription") and cancelling it ("subscription-cancel"), once per user and app.
        s.route(T + "get-new-game-appointment/{path}", req -> {
            JsonObject user = UserRoutes.user(st, req);
            if (user == null) return message(0, "请先登录");
            String appId = req.param("appId");
            if (empty(appId) || st.find("apps", "id", appId.trim()) == null) return message(0, "游戏不存在");
            String userId = user.get("userId").getAsString();
            JsonObject booked = null;
            for (JsonElement e : st.list("appointments")) {
                JsonObject a = e.getAsJsonObject();
                if (userId.equals(str(a, "userId")) && appId.trim().equals(str(a, "appId"))) booked = a;
            }
            if ("subscription".equals(req.param("path"))) {
                if (booked != null) return message(0, "您已预约过该游戏");
                JsonObject a = new JsonObject();
                a.addProperty("userId", userId);
                a.addProperty("appId", appId.trim());
                st.add("appointments", a);
                return message(1, "预约成功");
            }
            if ("subscription-cancel".equals(req.param("path"))) {
                if (booked == null) return message(0, "您还未预约该游戏");
                st.list("appointments").remove(booked);
                return message(1, "取消预约成功");
            }
            return message(0, "参数错误");
        });

        // A welfare gift of an activity for an app: one code per user and activity.
        s.route(T + "receive-gift-bag", req -> {
            JsonObject user = UserRoutes.user(st, req);
            if (user == null) return BaseRoutes.answer(0, "请先登录", null);
            String code = req.param("activityCode");
            String appId = req.param("appId");
            JsonObject activity = empty(code) ? null : st.find("welfareActivities", "activityCode", code.trim());
            JsonObject app = empty(appId) ? null : st.find("apps", "id", appId.trim());
            if (activity == null || app == null) return BaseRoutes.answer(0, "活动不存在", null);
            String userId = user.get("userId").getAsString();
            for (JsonElement e : st.list("giftReceipts")) {
                JsonObject r = e.getAsJsonObject();
                if (userId.equals(str(r, "userId")) && code.trim().equals(str(r, "activityCode"))) {
                    return BaseRoutes.answer(0, "您已领取过该礼包", null);
                }
            }
            JsonObject receipt = new JsonObject();
            receipt.addProperty("userId", userId);
            receipt.addProperty("activityCode", code.trim());
            receipt.addProperty("appId", appId.trim());
            st.add("giftReceipts", receipt);
            UserRoutes.taskDone(st, userId, code.trim()); // the novice task of the activity's code is done
            receipt.addProperty("cdk", String.format("BM%s%06d", appId.trim(), receipt.get("id").getAsLong()));
            JsonObject gift = new JsonObject();
            gift.add("cdk", receipt.get("cdk"));
            gift.addProperty("name", str(app, "name") + str(activity, "giftName"));
            gift.add("instructions", activity.get("instructions"));
            return BaseRoutes.answer(1, "", gift);
        });

        // The web screens: an activity's page, the share card of an activity code, and an H5 game's play address.
        s.route("/v3571/api/get-activity", req -> {
            String id = req.param("activityId");
            JsonObject activity = empty(id) ? null : st.find("activities", "id", id.trim());
            if (activity == null) return BaseRoutes.answer(0, "活动不存在", null);
            JsonObject content = new JsonObject();
            content.add("linkUrl", activity.get("linkUrl"));
            return BaseRoutes.answer(1, "", content);
        });

        s.route(T + "get-content", req -> {
            String key = req.param("key");
            JsonObject share = empty(key) ? null : st.find("activityShares", "key", key.trim());
            if (share == null) return BaseRoutes.answer(0, "活动不存在", null);
            JsonObject content = share.deepCopy();
            content.remove("key");
            return BaseRoutes.answer(1, "", content);
        });

        s.route(T + "get-h5-url", req -> {
            String prefix = req.param("urlPrefix");
            if (empty(prefix)) return BaseRoutes.answer(0, "游戏地址错误", null);
            String url = prefix.trim() + (prefix.contains("?") ? "&" : "?")
                    + "outId=" + java.net.URLEncoder.encode(String.valueOf(req.param("outId")), "UTF-8")
                    + "&username=" + java.net.URLEncoder.encode(String.valueOf(req.param("username")), "UTF-8");
            JsonObject o = BaseRoutes.answer(1, "", null);
            o.addProperty("content", url);
            return o;
        });

        s.route("/pages/{page}", req -> "<html><head><title>" + req.param("page") + "</title></head><body>"
                + req.param("page") + "</body></html>");

        // The pages under BAMEN_H5_DOMAIN (BmConstants: "bamen-h5/...", "bamen/...", "h5/...", "yundiannao/").
        for (String root : new String[]{"/bamen-h5/*", "/bamen/*", "/h5/*", "/yundiannao/*"}) {
            s.route(root, req -> h5Page(st, req.path));
        }

        // The static pages under API_DOMAIN (BmConstants: the disclaimer "mianze", "bamendou").
        s.route("/v3571/api/static/{page}", req -> "<html><head><title>" + req.param("page") + "</title></head><body>"
                + req.param("page") + "</body></html>");

        // The GM page of a GM game (api/gm-login-param as BmGmWebActivity sends it: gmAreaId the game's app id,
        // appId the signed-in user's id): the game's GM address, opened for that user.
        s.route("/v3571/api/gm-login-param", req -> {
            String game = req.param("gmAreaId");
            String userId = req.param("appId");
            JsonObject gm = empty(game) ? null : st.find("gmGames", "appId", game.trim());
            if (gm == null) return BaseRoutes.answer(0, "该游戏暂未开放GM权限", null);
            if (empty(userId) || st.find("accounts", "userId", userId.trim()) == null) {
                return BaseRoutes.answer(0, "请先登录", null);
            }
            JsonObject content = gm.deepCopy();
            content.addProperty("webUrl", s.baseUrl() + "pages/gm-" + str(gm, "gmAppId") + ".html?userId=" + userId.trim());
            return BaseRoutes.answer(1, "", content);
        });

        // The wish screen: a wish for a game (in a class of the wish board), stored in "vows".
        s.route("/forum/addVow", req -> {
            JsonObject user = UserRoutes.user(st, req);
            if (user == null) return GameVideoRoutes.fail("请先登录");
            String forumId = req.param("b_forum_id");
            String classId = req.param("class_id");
            String name = req.param("post_name");
            if (empty(name)) return GameVideoRoutes.fail("游戏名不能为空");
            JsonObject cls = empty(classId) ? null : st.find("bbsClasses", "class_id", classId.trim());
            if (cls == null || !String.valueOf(forumId).equals(str(cls, "forum_id"))) return GameVideoRoutes.fail("请选择许愿内容类型");
            JsonObject vow = new JsonObject();
            vow.addProperty("user_id", str(user, "userId"));
            vow.addProperty("forum_id", forumId);
            vow.addProperty("class_id", classId.trim());
            vow.addProperty("post_name", name);
            vow.addProperty("post_content", req.param("post_content"));
            vow.addProperty("contact_information", req.param("contact_information"));
            st.add("vows", vow);
            return GameVideoRoutes.ok(null, "许愿成功");
        });

        s.route(T + "rea-son-list", req -> {
            String module = req.param("module");
            if (empty(module)) return BaseRoutes.answer(0, "参数错误", null);
            JsonArray reasons = new JsonArray();
            for (JsonElement e : st.list("reportReasons")) {
                JsonObject r = e.getAsJsonObject();
                if (module.equals(str(r, "module"))) {
                    JsonObject reason = new JsonObject();
                    reason.add("id", r.get("id"));
                    reason.add("content", r.get("content"));
                    reasons.add(reason);
                }
            }
            return BaseRoutes.answer(1, "", reasons);
        });

        // task/user-report is the report of a shared app's detail page (appsharedetail.ReportShareActivity)
        for (String path : new String[]{"report", "user-report"}) s.route(T + path, req -> {
            // a shared app's report names targetId and reason; a comment's names commentId and content
            String targetId = req.param("targetId") != null ? req.param("targetId") : req.param("commentId");
            String reason = req.param("reason") != null ? req.param("reason") : req.param("content");
            if (empty(targetId) || empty(reason)) return BaseRoutes.answer(0, "请选择举报原因", null);
            JsonObject report = new JsonObject();
            for (String k : new String[]{"systemModule", "targetId", "targetUserId", "reason", "commentId", "content", "supplementalReason", "contact"}) {
                if (req.param(k) != null) report.addProperty(k, req.param(k));
            }
            st.add("reports", report);
            return BaseRoutes.answer(1, "举报成功", null);
        });
    }

    /**
     * An H5 page: an exam of "h5Exams" (by path) is its question, whose right answer tells the web screen's "obj"
     * bridge examPass() then correctAnswer() and whose give-up calls giveUp(); any other path a plain page.
     */
    private static String h5Page(Store st, String path) {
        JsonObject exam = st.find("h5Exams", "path", path);
        if (exam == null) return "<html><head><title>" + path + "</title></head><body>" + path + "</body></html>";
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(str(exam, "title"))
                .append("</title></head><body><p>").append(str(exam, "question")).append("</p>");
        JsonArray options = exam.getAsJsonArray("options");
        for (int i = 0; i < options.size(); i++) {
            String onclick = i == exam.get("answer").getAsInt() ? "obj.examPass();obj.correctAnswer()"
                    : "document.getElementById('tip').innerText='回答错误，请再想一想'";
            page.append("<p><button onclick=\"").append(onclick).append("\">").append(options.get(i).getAsString())
                    .append("</button></p>");
        }
        return page.append("<p id=\"tip\"></p><p><button onclick=\"obj.giveUp()\">放弃答题</button></p></body></html>")
                .toString();
    }

    /** The plain status frame (Message) some calls answer with. */
    private static JsonObject message(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", status == 1 ? 0 : 1);
        o.addProperty("msg", msg);
        return o;
    }

    /** The VIP gift bags of an app. */
    private static JsonArray vipGiftBags(Store st, String appId) {
        JsonArray bags = new JsonArray();
        for (JsonElement e : st.list("giftBags")) {
            JsonObject bag = e.getAsJsonObject();
            if (appId.equals(str(bag, "appId")) && bag.has("vip") && bag.get("vip").getAsBoolean()) bags.add(bag.deepCopy());
        }
        return bags;
    }

    /** The stored apps whose name holds the keyword (case ignored, spaces dropped). */
    private static java.util.List<JsonObject> matching(Store st, String keyword) {
        String k = keyword.replace(" ", "").toLowerCase();
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : st.list("apps")) {
            JsonObject app = e.getAsJsonObject();
            String name = str(app, "name");
            if (name != null && name.toLowerCase().contains(k)) found.add(app);
        }
        return found;
    }

    /** The booking entry of a game open for booking, or null. */
    static JsonObject booking(Store st, String appId) {
        for (JsonElement e : st.list("newGames")) {
            JsonObject n = e.getAsJsonObject();
            if ("booking".equals(str(n, "kind")) && n.get("appId").getAsString().equals(appId)) return n;
        }
        return null;
    }

    /** A booking entry's newAppSubscription: the asking user's state (1 booked), the launch time, the count with the bookings. */
    static JsonObject subscription(Store st, JsonObject n, StandInServer.Req req) {
        JsonObject user = UserRoutes.user(st, req);
        int booked = 0, state = 0;
        for (JsonElement e : st.list("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (!n.get("appId").getAsString().equals(str(a, "appId"))) continue;
            booked++;
            if (user != null && user.get("userId").getAsString().equals(str(a, "userId"))) state = 1;
        }
        JsonObject subscription = new JsonObject();
        subscription.add("appId", n.get("appId"));
        subscription.addProperty("state", state);
        subscription.addProperty("subscriptionEndTime", date(n, "yyyy-MM-dd") + " 10:00:00");
        subscription.addProperty("subscriptionUsers", (n.has("subscriptionUsers") ? n.get("subscriptionUsers").getAsInt() : 0) + booked);
        return subscription;
    }

    /** The entries by their day offset: latest first, or soonest first for bookings. */
    private static JsonArray sortedByDay(JsonArray entries, boolean ascending) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        for (JsonElement e : entries) list.add(e);
        list.sort((a, b) -> {
            int c = Integer.compare(a.getAsJsonObject().get("day").getAsInt(), b.getAsJsonObject().get("day").getAsInt());
            return ascending ? c : -c;
        });
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(e);
        return out;
    }

    /** The calendar date of an entry: the server's today plus the entry's day offset. */
    private static String date(JsonObject entry, String pattern) {
        return java.time.LocalDate.now().plusDays(entry.get("day").getAsInt()).format(java.time.format.DateTimeFormatter.ofPattern(pattern));
    }

    /** The dates ("MM-dd") with open-service entries of a type (any type when null), in calendar order. */
    private static Set<String> openDates(Store st, String type) {
        java.util.TreeMap<Integer, String> dates = new java.util.TreeMap<>();
        for (JsonElement e : st.list("openServices")) {
            JsonObject o = e.getAsJsonObject();
            if (type == null || type.equals(str(o, "type"))) dates.put(o.get("day").getAsInt(), date(o, "MM-dd"));
        }
        return new LinkedHashSet<>(dates.values());
    }

    /** The apps that open a server on a date ("MM-dd"; of a type, any when null), each with its server entry. */
    private static JsonArray openServices(Store st, String type, String date) {
        JsonArray apps = new JsonArray();
        for (JsonElement e : st.list("openServices")) {
            JsonObject o = e.getAsJsonObject();
            if (type != null && !type.equals(str(o, "type"))) continue;
            if (!date.equals(date(o, "MM-dd"))) continue;
            JsonObject entry = openService(st, o);
            if (entry != null) apps.add(entry);
        }
        return apps;
    }

    /** One open-service entry as the app's list entry: the app with its server (kaifu). */
    private static JsonObject openService(Store st, JsonObject o) {
        JsonObject app = st.find("apps", "id", o.get("appId").getAsString());
        if (app == null) return null;
        JsonObject entry = AppRoutes.appInfo(app);
        entry.addProperty("openServiceDate", date(o, "MM-dd"));
        // "yyyy-MM-dd HH:mm:ss", as the app parses it (a calendar reminder is set for this time)
        String start = date(o, "yyyy-MM-dd") + " " + str(o, "openTime") + ":00";
        // 1 opened (its start has passed), 2 opening soon: the list's button reads 已开服 or 添加提醒 by it
        entry.addProperty("openServiceStatus", start.compareTo(java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))) <= 0 ? 1 : 2);
        JsonObject kaifu = new JsonObject();
        kaifu.addProperty("area", str(o, "area"));
        kaifu.addProperty("areaName", str(o, "areaName"));
        kaifu.addProperty("openTime", str(o, "openTime"));
        kaifu.addProperty("startTime", start);
        entry.add("kaifu", kaifu);
        JsonArray kaifus = new JsonArray();
        kaifus.add(kaifu.deepCopy());
        entry.add("kaifus", kaifus);
        return entry;
    }

    /** One page of a list: pageNum from 1, pageSize items (10 when not given). */
    private static JsonArray page(JsonArray all, StandInServer.Req req) {
        int pageNum = intParam(req, "pageNum", 1);
        int pageSize = intParam(req, "pageSize", 10);
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < all.size() && i < pageNum * pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static int intParam(StandInServer.Req req, String k, int def) {
        String v = req.param(k);
        if (v == null || v.trim().isEmpty()) return def;
        return Integer.parseInt(v.trim());
    }

    /** The H5 classify page narrows a column to a package size: packageSizeStart <= size < packageSizeEnd (bytes). */
    private static boolean inSizeRange(JsonObject app, StandInServer.Req req) {
        String from = req.param("packageSizeStart");
        String to = req.param("packageSizeEnd");
        if (empty(from) && empty(to)) return true;
        JsonObject p = app.has("androidPackage") ? app.getAsJsonObject("androidPackage") : null;
        long size = p != null && p.has("size") ? p.get("size").getAsLong() : 0;
        return (empty(from) || size >= Long.parseLong(from.trim())) && (empty(to) || size < Long.parseLong(to.trim()));
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
