// Stands in for the app's back end behind the app detail screens (BmTaskCenterService under API_DOMAIN
// "task/...", the vouchers and VIP levels of BamenCashFlowService under TAURUS_DOMAIN "cashflow/...", the topic
// list of HomeLayoutApiService under BAMEN_LAYOUT_DOMAIN "home/all-topic/..."): an app's detail and its
// surrounding info, favourites, comments with their replies, likes and scores (of apps and of topics), the
// reported comment, topics and their games, gift bags and their codes, VIP gifts, recharge gifts (given for a
// user's recharges in the game, "recharges"), a game's vouchers, update
// requests, and shared apps (tags, share, upgrades, rewards). Apps are the "apps" of app.json, users the
// "accounts" of user.json; the data of these routes is appdetail.json. Answers are the app's
// Message/DataObject frames: status 1 with content, else status 0 with the message the app shows.
package com.xytx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registers handlers on a StandInServer that answer each request from the shared Store: select
 * gathers matching rows into a new list under a lock on the Store, and writes go through Store.add
 * or change the found JSON objects in place, so later requests see them. commentRoutes registers
 * the comment, reply and like routes twice, for "app" and for "special", and rows are told apart
 * by their kind field. Favourites, gift codes, voucher receipts, update requests and likes are
 * each kept once per user. A missing, empty or "0" user id counts as logged out.
 */
final class AppDetailRoutes {
    private static final String T = "/task/";
    private static final String C = "/cashflow/";

    private AppDetailRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // ---- the app detail ----
        s.route(T + "app-details-no-periphery", req -> {
            JsonObject app = st.find("apps", "id", req.param("appId"));
            // A game's start page in the sandbox names it by its package.
            for (JsonElement e : st.list("apps")) {
                if (app == null && String.valueOf(req.param("appId")).equals(str(e.getAsJsonObject().getAsJsonObject("androidPackage"), "packageName"))) app = e.getAsJsonObject();
            }
            JsonObject shared = st.find("sharedApps", "id", req.param("appId"));
            if (app == null && shared != null) return BaseRoutes.answer(1, "", sharedInfo(st, shared, s.baseUrl()));
            // An app that is not (or no longer) on the shelf: the status the detail page checks for.
            if (app == null) return BaseRoutes.answer(20401010, "该应用已下架", null);
            JsonObject info = appInfo(st, app);
            // a game open for booking: the detail's 预约 / 已预约 at its foot
            JsonObject booking = ListRoutes.booking(st, str(app, "id"));
            if (booking != null) info.add("newAppSubscription", ListRoutes.subscription(st, booking, req));
            return BaseRoutes.answer(1, "", info);
        });

        s.route(T + "surround-info", req -> {
            String appId = req.param("appId");
            if (st.find("apps", "id", appId) == null && st.find("sharedApps", "id", appId) == null) {
                return BaseRoutes.answer(0, "该应用已下架", null);
            }
            JsonObject info = new JsonObject();
            info.addProperty("appId", Integer.parseInt(appId));
            info.addProperty("giftBagNum", select(st, "giftBags", "appId", appId).size());
            info.addProperty("transactionNum", 0);
            info.addProperty("favorite", favorite(st, req.param("userId"), appId) != null);
            info.addProperty("commentReplyCount", select(st, "comments", "targetId", appId).size());
            info.add("targetStatistics", statistics(st, "app", appId));
            info.add("taskInfoVos", new JsonArray());
            JsonArray videos = new JsonArray();
            for (JsonObject v : select(st, "gvVideos", "app_id", appId)) {
                if (!"2".equals(str(v, "state"))) continue; // only passed videos
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "title", "width", "height"}) o.add(k, v.get(k));
                o.add("videoUrl", v.get("video_url"));
                o.add("videoCoverImg", v.get("video_cover_img"));
                videos.add(o);
            }
            info.add("shortVideoVos", videos);
            // The 玩家存档 card: the app's shared archives that passed review, naming the hottest (the first of its list).
            JsonObject top = null;
            int shares = 0;
            for (JsonObject a : select(st, "archiveShares", "appId", appId)) {
                if (!String.valueOf(SandboxRoutes.PASSED).equals(str(a, "auditStatus"))) continue;
                shares++;
                if (top == null || a.get("archiveHeat").getAsLong() > top.get("archiveHeat").getAsLong()) top = a;
            }
            JsonObject archives = new JsonObject();
            archives.addProperty("shareExist", shares > 0 ? 1 : 0);
            archives.addProperty("shareNum", shares);
            if (top != null) {
                archives.add("userName", top.get("nickname"));
                archives.add("title", top.get("title"));
            }
            info.add("userArchiveShareVo", archives);
            return BaseRoutes.answer(1, "", info);
        });

        s.route(T + "collect", req -> {
            String userId = req.param("userId");
            String appId = req.param("appId");
            if (!loggedIn(userId)) return BaseRoutes.answer(0, "请先登录", null);
            if (st.find("apps", "id", appId) == null) return BaseRoutes.answer(0, "该应用已下架", null);
            if (favorite(st, userId, appId) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", userId);
                f.addProperty("appId", appId);
                st.add("favorites", f);
            }
            return BaseRoutes.answer(1, "收藏成功", null);
        });

        s.route(T + "cancel-collect", req -> {
            JsonObject f = favorite(st, req.param("userId"), req.param("appId"));
            if (f == null) return BaseRoutes.answer(0, "未收藏", null);
            synchronized (st) {
                st.list("favorites").remove(f);
            }
            return BaseRoutes.answer(1, "取消收藏成功", null);
        });

        // ---- comments of apps ("app") and of topics ("special") ----
        commentRoutes(s, "app", "app-comment", "app-statistics", "add-app-comment", "app-reply-list",
                "add-app-reply", "app-praise");
        commentRoutes(s, "special", "special-comments", "special-topic", "add-special-comment",
                "special-reply-list", "add-special-reply", "special-praise");

        // ---- topics (specials): the list (layout domain "home/all-topic/{channel}"), a topic, its games ----
        s.route("/home/all-topic/{channel}", req -> {
            List<JsonObject> topics = new ArrayList<>();
            synchronized (st) {
                for (JsonElement e : st.list("specialTopics")) topics.add(e.getAsJsonObject());
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : page(topics, req)) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                JsonArray subList = new JsonArray();
                for (JsonElement appId : t.remove("appIds").getAsJsonArray()) {
                    JsonObject app = st.find("apps", "id", appId.getAsString());
                    if (app != null) {
                        JsonObject sub = new JsonObject();
                        sub.add("app", appOf(app));
                        sub.add("androidPackage", app.get("androidPackage"));
                        sub.add("appCount", app.get("appCount"));
                        subList.add(sub);
                    }
                }
                t.add("subList", subList);
                list.add(t);
            }
            JsonObject content = new JsonObject();
            content.add("list", list);
            return BaseRoutes.answer(1, "", content);
        });

        s.route(T + "special-details", req -> {
            JsonObject t = st.find("specialTopics", "id", req.param("id"));
            if (t == null) return BaseRoutes.answer(0, "专题不存在", null);
            JsonObject o = new JsonObject();
            o.add("name", t.get("name"));
            o.add("describe", t.get("describe"));
            o.add("backgroundUrl", t.get("backgroundUrl"));
            o.add("dataId", t.get("id"));
            return BaseRoutes.answer(1, "", o);
        });

        s.route(T + "special-game", req -> {
            JsonObject t = st.find("specialTopics", "id", req.param("dataId"));
            if (t == null) return BaseRoutes.answer(0, "专题不存在", null);
            List<JsonObject> apps = new ArrayList<>();
            for (JsonElement appId : t.getAsJsonArray("appIds")) {
                JsonObject app = st.find("apps", "id", appId.getAsString());
                if (app != null) apps.add(appInfo(st, app));
            }
            return BaseRoutes.answer(1, "", page(apps, req));
        });

        // ---- gift bags ----
        s.route(T + "list-by-app-id", req -> {
            String appId = req.param("appId");
            JsonObject app = st.find("apps", "id", appId);
            if (app == null) return BaseRoutes.answer(0, "该应用已下架", null);
            JsonArray vos = new JsonArray();
            for (JsonObject bag : select(st, "giftBags", "appId", appId)) {
                if (bag.has("vip") && bag.get("vip").getAsBoolean() || bag.has("rechargeAmount")) continue;
                JsonObject vo = new JsonObject();
                vo.add("giftBag", bag);
                JsonObject code = code(st, req.param("userId"), bag);
                if (code != null) vo.addProperty("cdk", code.get("cdk").getAsString());
                vos.add(vo);
            }
            JsonObject content = new JsonObject();
            content.add("app", appOf(app));
            content.add("androidPackage", app.get("androidPackage"));
            content.add("giftBagVoList", vos);
            return BaseRoutes.answer(1, "", content);
        });

        s.route(T + "bag-count", req -> {
            String appId = req.param("appId");
            if (st.find("apps", "id", appId) == null) return BaseRoutes.answer(0, "该应用已下架", null);
            int all = 0;
            int vip = 0;
            int recharge = 0;
            for (JsonObject bag : select(st, "giftBags", "appId", appId)) {
                if (bag.has("vip") && bag.get("vip").getAsBoolean()) vip++;
                else if (bag.has("rechargeAmount")) recharge++;
                else all++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("generalCount", all);
            o.addProperty("vipCount", vip);
            o.addProperty("rechargeCount", recharge);
            return BaseRoutes.answer(1, "", o);
        });

        s.route(T + "gift-details", req -> {
            JsonObject bag = st.find("giftBags", "id", req.param("giftBagId"));
            if (bag == null) return BaseRoutes.answer(0, "礼包不存在", null);
            JsonObject o = new JsonObject();
            o.add("giftBag", bag);
            JsonObject app = st.find("apps", "id", bag.get("appId").getAsString());
            if (app != null) {
                o.add("app", appOf(app));
                o.add("androidPackage", app.get("androidPackage"));
            }
            JsonObject code = code(st, req.param("userId"), bag);
            if (code != null) o.addProperty("cdk", code.get("cdk").getAsString());
            o.addProperty("receive", code != null);
            o.addProperty("receiveState", code != null ? 1 : 0);
            o.addProperty("requireStr", str(bag, "requireStr"));
            o.addProperty("validityStr", str(bag, "validityStr"));
            if (bag.has("rechargeAmount")) {
                // a recharge gift: the user's codes and applications as its list has them, here one entry an alt
                JsonObject mine = new JsonObject();
                rechargeState(st, req.param("userId"), bag, mine);
                o.add("childUserCdkList", perAlt(mine.getAsJsonArray("childUserCdkList"), "nickname", "cdkList"));
                o.add("applicationRecordList", perAlt(mine.getAsJsonArray("applicationRecordList"), "childUserNick", "promptingList"));
                o.add("applicationAvailableState", mine.get("applicationAvailableState"));
            }
            return BaseRoutes.answer(1, "", o);
        });

        // Taking a code: one a user and bag, while the bag has any left.
        s.route(T + "get-cdk", req -> takeCode(st, req.param("userId"), req.param("giftBagId")));
        s.route(T + "receive-gift", req -> takeCode(st, req.param("userId"), req.param("giftBagId")));

        s.route(T + "vip-bag-list", req -> {
            String appId = req.param("appId");
            JsonArray list = new JsonArray();
            int bought = 0;
            for (JsonObject bag : select(st, "giftBags", "appId", appId)) {
                if (!bag.has("vip") || !bag.get("vip").getAsBoolean()) continue;
                JsonObject vo = vipBag(st, req.param("userId"), bag);
                if (vo.has("cdk")) bought = 1;
                list.add(vo);
            }
            // receive: the user has bought one of the game's VIP bags
            JsonObject o = new JsonObject();
            o.addProperty("receive", bought);
            o.add("vipGiftBagVoList", list);
            return BaseRoutes.answer(1, "", o);
        });

        s.route(T + "vip-bag-detail", req -> {
            JsonObject bag = st.find("giftBags", "id", req.param("giftBagId"));
            if (bag == null) bag = st.find("giftBags", "id", req.param("id"));
            if (bag == null) return BaseRoutes.answer(0, "礼包不存在", null);
            return BaseRoutes.answer(1, "", vipBag(st, req.param("userId"), bag));
        });

        // VIP gift bags need the bag's VIP level (vipLevel, 1 when not given), against the user's level from
        // the paid recharges (the user centre's rule): condition 0 asks the user to raise the VIP level,
        // condition 1 goes on to pay for the bag.
        s.route(T + "check-vip", req -> {
            String userId = req.param("userId");
            if (!loggedIn(userId)) return BaseRoutes.answer(0, "请先登录", null);
            JsonObject bag = st.find("giftBags", "id", req.param("giftBagId"));
            int need = bag != null && bag.has("vipLevel") ? bag.get("vipLevel").getAsInt() : 1;
            JsonObject user = st.find("accounts", "userId", userId);
            int level = user == null ? 0 : UserCenterRoutes.vipLevel(st, UserCenterRoutes.vipValue(st, user));
            JsonObject o = new JsonObject();
            o.addProperty("condition", level < need ? 0 : 1);
            o.addProperty("text", level < need ? "VIP" + need + "及以上可领取" : "");
            return BaseRoutes.answer(1, "", o);
        });

        s.route(C + "all-privilege", req -> {
            JsonObject user = st.find("accounts", "userId", req.param("userId"));
            JsonObject o = new JsonObject();
            JsonObject extend = new JsonObject();
            extend.addProperty("vipValue", user != null && user.has("vipValue") ? user.get("vipValue").getAsInt() : 0);
            extend.addProperty("totalRechargeStr", "0");
            o.add("userExtend", extend);
            JsonArray levels = new JsonArray();
            int[] needed = {0, 6, 30, 100, 500};
            for (int i = 0; i < needed.length; i++) {
                JsonObject l = new JsonObject();
                l.addProperty("level", i);
                l.addProperty("neededAmount", needed[i]);
                levels.add(l);
            }
            o.add("userVipLevels", levels);
            o.add("userVipPrivilegeVo", new JsonArray());
            return BaseRoutes.answer(1, "", o);
        });

        // The recharge gifts of a game. A bag taken at once (receiveState) is 1 when the user's recharges there
        // reach its amount, -1 when not, 3 once received, with the user's code (childUserCdkList). A bag applied
        // for (type 3, applicationAvailableState 1 or 2 the same way) lists the user's applications
        // ("rechargeApplications"), a granted one with its code.
        s.route(T + "recharge-bag-list", req -> {
            String userId = req.param("userId");
            JsonArray list = new JsonArray();
            for (JsonObject bag : select(st, "giftBags", "appId", req.param("appId"))) {
                if (!bag.has("rechargeAmount")) continue;
                JsonObject item = new JsonObject();
                item.add("giftBag", bag);
                item.addProperty("requireStr", "累计充值" + bag.get("rechargeAmount").getAsInt() + "元");
                item.addProperty("validityStr", str(bag, "validityStr"));
                rechargeState(st, userId, bag, item);
                boolean mine = code(st, userId, bag) != null;
                item.addProperty("receive", mine);
                item.addProperty("receiveState", mine ? 3 : recharged(st, userId, bag) ? 1 : -1);
                list.add(item);
            }
            return BaseRoutes.answer(1, "", list);
        });

        // A user asks for an update of an app's package: kept once a user and app.
        s.route(T + "ask-update", req -> {
            String userId = req.param("userId");
            if (!loggedIn(userId)) return BaseRoutes.answer(0, "请先登录", null);
            String appId = req.param("appId");
            if (st.find("apps", "id", appId) == null) return BaseRoutes.answer(0, "该应用已下架", null);
            for (JsonObject r : select(st, "updateRequests", "appId", appId)) {
                if (userId.equals(str(r, "userId"))) return BaseRoutes.answer(0, "已经提醒过了", null);
            }
            JsonObject r = new JsonObject();
            r.addProperty("appId", appId);
            r.addProperty("userId", userId);
            st.add("updateRequests", r);
            return BaseRoutes.answer(1, "已提醒更新", null);
        });

        // ---- a game's vouchers ----
        // Receipts are kept per user: the service names its caller by the token it sends (Authorization).
        s.route(C + "exclusive-list", req -> vouchers(st, req.param("appId"), holder(st, req)));
        s.route(C + "exclusive-list-not-login", req -> vouchers(st, req.param("appId"), null));
        s.route(C + "receive-vouchers", req -> {
            String userId = holder(st, req);
            if (userId == null) return BaseRoutes.answer(0, "请先登录", null);
            JsonObject voucher = st.find("vouchers", "id", req.param("id"));
            if (voucher == null) return BaseRoutes.answer(0, "代金券不存在", null);
            if (received(st, userId, voucher) != null) return BaseRoutes.answer(0, "已领取", null);
            receive(st, userId, voucher);
            return BaseRoutes.answer(1, "领取成功", null);
        });
        s.route(C + "receive-whole", req -> {
            String userId = holder(st, req);
            if (userId == null) return BaseRoutes.answer(0, "请先登录", null);
            int n = 0;
            for (JsonObject voucher : select(st, "vouchers", "gameId", req.param("appId"))) {
                if (received(st, userId, voucher) == null) {
                    receive(st, userId, voucher);
                    n++;
                }
            }
            return n == 0 ? BaseRoutes.answer(0, "没有可领取的代金券", null) : BaseRoutes.answer(1, "领取成功", null);
        });

        // ---- shared apps ----
        s.route(T + "get-game-tags", req -> BaseRoutes.answer(1, "", st.list("gameTags")));

        s.route(T + "shareable-app", req -> {
            String pkg = req.param("packageName");
            if (pkg == null || pkg.isEmpty()) return BaseRoutes.answer(0, "参数错误", null);
            for (JsonElement e : st.list("apps")) {
                JsonObject p = e.getAsJsonObject().getAsJsonObject("androidPackage");
                if (p != null && pkg.equals(str(p, "packageName"))) return BaseRoutes.answer(0, "该应用已存在，无需分享", null);
            }
            return BaseRoutes.answer(1, "", null);
        });

        s.route(T + "share-app", req -> {
            String userId = req.param("userId");
            if (!loggedIn(userId)) return BaseRoutes.answer(0, "请先登录", null);
            String name = req.param("name");
            String pkg = req.param("packageName");
            if (name == null || name.isEmpty() || pkg == null || pkg.isEmpty()) {
                return BaseRoutes.answer(0, "请填写应用信息", null);
            }
            String apk = req.param("downloadUrl");
            if (apk == null || apk.isEmpty()) return BaseRoutes.answer(0, "请上传应用安装包", null);
            JsonObject shared = new JsonObject();
            for (String k : req.params.keySet()) shared.addProperty(k, req.params.get(k));
            shared.remove("token");
            shared.remove("sign");
            shared.addProperty("shareDate", UserRoutes.now());
            st.add("sharedApps", shared);
            JsonObject content = new JsonObject();
            content.addProperty("appId", shared.get("id").getAsString());
            return BaseRoutes.answer(1, "分享成功", content);
        });

        s.route(T + "update-share-app", req -> {
            JsonObject shared = st.find("sharedApps", "id", req.param("appId"));
            if (shared == null) return BaseRoutes.answer(0, "分享不存在", null);
            if (!String.valueOf(req.param("userId")).equals(str(shared, "userId"))) {
                return BaseRoutes.answer(0, "只能修改自己的分享", null);
            }
            for (String k : req.params.keySet()) {
                if (!"token".equals(k) && !"sign".equals(k) && !"appId".equals(k)) shared.addProperty(k, req.params.get(k));
            }
            return BaseRoutes.answer(1, "修改成功", null);
        });

        // A new version of a shared app (upgrade-app), or a change of such an upgrade (update-upgrade-app).
        for (String path : new String[]{"upgrade-app", "update-upgrade-app"}) {
            s.route(T + path, req -> {
                JsonObject shared = st.find("sharedApps", "id", req.param("appId"));
                if (shared == null) return BaseRoutes.answer(0, "分享不存在", null);
                if (!String.valueOf(req.param("userId")).equals(str(shared, "userId"))) {
                    return BaseRoutes.answer(0, "只能更新自己的分享", null);
                }
                for (String k : new String[]{"name", "icon", "introduction", "features", "updateContent", "downloadUrl", "version", "versionCode", "size"}) {
                    if (req.param(k) != null) shared.addProperty(k, req.param(k));
                }
                JsonObject content = new JsonObject();
                content.addProperty("appId", str(shared, "id"));
                return BaseRoutes.answer(1, "更新成功", content);
            });
        }

        // Rewards (beans) given to a shared app (targetId); a user's reward is kept and then listed.
        s.route(T + "list-reward-record", req -> {
            String target = req.param("targetId") != null ? req.param("targetId") : req.param("appId");
            return BaseRoutes.answer(1, "", page(select(st, "rewardRecords", "appId", target), req));
        });

        s.route(T + "get-reward-info", req -> {
            String target = req.param("targetId");
            List<JsonObject> records = select(st, "rewardRecords", "appId", target);
            java.util.Set<String> users = new java.util.HashSet<>();
            for (JsonObject r : records) users.add(str(r, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("systemModule", req.param("systemModule"));
            o.addProperty("maxAmount", 100);
            // the suggested comment of the first (smallest) amount, the one checked first (as get-reward-comment gives)
            o.add("comment", rewardAmount(st, 0).get("comment"));
            o.addProperty("rewardTimes", records.size());
            o.addProperty("rewardUsers", users.size());
            JsonObject user = st.find("accounts", "userId", req.param("userId"));
            o.addProperty("userBmdAmount", user != null && user.has("beans") ? user.get("beans").getAsInt() : 0);
            JsonArray recent = new JsonArray();
            for (int i = 0; i < records.size() && i < 5; i++) recent.add(records.get(i));
            o.add("rewardRecords", recent);
            JsonArray amounts = new JsonArray();
            for (JsonElement e : st.list("rewardAmounts")) {
                JsonObject a = new JsonObject();
                a.add("id", e.getAsJsonObject().get("id"));
                a.add("amount", e.getAsJsonObject().get("amount"));
                amounts.add(a);
            }
            o.add("rewardAmounts", amounts);
            return BaseRoutes.answer(1, "", o);
        });

        // The suggested comment of an amount: that of the largest preset amount (config.json) not above it.
        s.route(T + "get-reward-comment", req -> {
            JsonObject a = rewardAmount(st, intParam(req, "amount", 0));
            JsonObject o = new JsonObject();
            o.add("comment", a.get("comment"));
            o.add("rewardAmountId", a.get("id"));
            return BaseRoutes.answer(1, "", o);
        });

        // A reward takes the beans from the giver's account and gives them to the sharer's (targetUserId).
        s.route(T + "user-reward", req -> {
            String userId = req.param("userId");
            if (!loggedIn(userId)) return BaseRoutes.answer(0, "请先登录", null);
            String target = req.param("targetId");
            if (target == null || target.isEmpty()) return BaseRoutes.answer(0, "参数错误", null);
            int amount = intParam(req, "amount", 0);
            if (amount <= 0) return BaseRoutes.answer(0, "请选择打赏数量", null);
            JsonObject user = st.find("accounts", "userId", userId), sharer = st.find("accounts", "userId", req.param("targetUserId"));
            synchronized (st) {
                if (user != null && user.has("beans")) {
                    int beans = user.get("beans").getAsInt();
                    if (beans < amount) return BaseRoutes.answer(0, "八门豆不足", null);
                    user.addProperty("beans", beans - amount);
                    UserRoutes.beanRecord(st, user, "分享打赏", amount, "expenditure");
                }
                if (sharer != null) {
                    sharer.addProperty("beans", (sharer.has("beans") ? sharer.get("beans").getAsInt() : 0) + amount);
                    UserRoutes.beanRecord(st, sharer, "分享获得打赏", amount);
                }
                JsonObject r = new JsonObject();
                r.addProperty("appId", target);
                r.addProperty("userId", userId);
                r.addProperty("amount", amount);
                r.addProperty("comment", req.param("comment") == null ? "" : req.param("comment"));
                r.addProperty("headUrl", user != null && user.has("avatar") ? str(user, "avatar") : "");
                st.add("rewardRecords", r);
            }
            return BaseRoutes.answer(1, "打赏成功", null);
        });

        // ---- reports of comments: the reasons (module COMMENT_ACCUSATION of "reportReasons") and the
        // reports themselves are ListRoutes' "rea-son-list" and "report"; here the reported comment. ----
        s.route(T + "report-details", req -> {
            JsonObject c = st.find("comments", "id", req.param("id"));
            if (c == null) return BaseRoutes.answer(0, "该评论已删除", null);
            JsonObject u = userInfo(st, str(c, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("nickname", str(u, "nickname"));
            o.addProperty("avatar", str(u, "headUrl"));
            o.addProperty("content", str(c, "content"));
            o.add("commentFiles", c.get("commentFileList"));
            return BaseRoutes.answer(1, "", o);
        });

    }

    // ---------------------------------------------------------------- comments

    private static void commentRoutes(StandInServer s, String kind, String list, String stats, String add,
                                      String replies, String addReply, String praise) {
        Store st = s.store;

        s.route(T + list, req -> {
            String target = req.param("id") != null ? req.param("id") : req.param("targetId");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : select(st, "comments", "targetId", target)) {
                if (kind.equals(str(c, "kind"))) all.add(c);
            }
            // sortType 2: newest first; 3: most liked first; else as posted, newest first.
            int sort = intParam(req, "sortType", 1);
            all.sort((a, b) -> sort == 3
                    ? Integer.compare(count(b, "praiseCount"), count(a, "praiseCount"))
                    : Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            JsonArray out = new JsonArray();
            for (JsonElement e : page(all, req)) out.add(view(st, e.getAsJsonObject(), req.param("userId"), false));
            return BaseRoutes.answer(1, "", out);
        });

        s.route(T + stats, req -> {
            String target = req.param("id") != null ? req.param("id") : req.param("targetId");
            return BaseRoutes.answer(1, "", statistics(st, kind, target));
        });

        s.route(T + add, req -> {
            String userId = req.param("userId");
            if (!loggedIn(userId)) return BaseRoutes.answer(0, "请先登录", null);
            String target = req.param("targetId");
            if (target == null || ("app".equals(kind) && st.find("apps", "id", target) == null)) {
                return BaseRoutes.answer(0, "评论对象不存在", null);
            }
            String content = req.param("content");
            boolean hasFile = req.param("commentFileList[0].url") != null;
            if ((content == null || content.trim().isEmpty()) && !hasFile) return BaseRoutes.answer(0, "评论内容不能为空", null);
            int score = intParam(req, "score", 0);
            if (score < 1 || score > 5) return BaseRoutes.answer(0, "请给游戏打分", null);
            JsonObject c = new JsonObject();
            c.addProperty("kind", kind);
            c.addProperty("targetId", Integer.parseInt(target));
            c.addProperty("userId", Integer.parseInt(userId));
            c.addProperty("content", content == null ? "" : content.trim());
            c.addProperty("score", score);
            c.addProperty("createTime", System.currentTimeMillis());
            JsonArray files = new JsonArray();
            for (int i = 0; req.param("commentFileList[" + i + "].url") != null; i++) {
                JsonObject f = new JsonObject();
                f.addProperty("type", 1);
                f.addProperty("url", req.param("commentFileList[" + i + "].url"));
                files.add(f);
            }
            c.add("commentFileList", files);
            c.add("praisers", new JsonArray());
            st.add("comments", c);
            // an app's comment counts for the daily comment task
            if ("app".equals(kind)) UserRoutes.taskDone(st, userId, "comment");
            return BaseRoutes.answer(1, "评论成功", null);
        });

        s.route(T + replies, req -> {
            JsonObject c = comment(st, kind, req.param("id"));
            if (c == null) return BaseRoutes.answer(0, "该评论已删除", null);
            JsonObject out = view(st, c, req.param("userId"), true);
            List<JsonObject> all = select(st, "commentReplies", "commentId", str(c, "id"));
            JsonArray page = page(all, req);
            JsonArray replyList = new JsonArray();
            for (JsonElement e : page) replyList.add(replyView(st, e.getAsJsonObject(), req.param("userId")));
            out.add("replyList", replyList);
            return BaseRoutes.answer(1, "", out);
        });

        s.route(T + addReply, req -> {
            String userId = req.param("userId");
            if (!loggedIn(userId)) return BaseRoutes.answer(0, "请先登录", null);
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) return BaseRoutes.answer(0, "回复内容不能为空", null);
            // commentId is the main comment, or a reply to it (then the reply goes under its comment).
            String commentId = req.param("commentId");
            JsonObject c = comment(st, kind, commentId);
            JsonObject parentReply = null;
            if (c == null) {
                parentReply = st.find("commentReplies", "id", commentId);
                if (parentReply != null) c = comment(st, kind, str(parentReply, "commentId"));
            }
            if (c == null) return BaseRoutes.answer(0, "该评论已删除", null);
            JsonObject r = new JsonObject();
            r.addProperty("commentId", str(c, "id"));
            r.addProperty("parentId", parentReply == null ? 0 : parentReply.get("id").getAsInt());
            r.addProperty("userId", Integer.parseInt(userId));
            r.addProperty("targetUserId", req.param("targetUserId"));
            r.addProperty("content", content.trim());
            r.addProperty("createTime", System.currentTimeMillis());
            r.add("praisers", new JsonArray());
            st.add("commentReplies", r);
            return BaseRoutes.answer(1, "回复成功", null);
        });

        // A like of a comment (or of a reply): once a user.
        s.route(T + praise, req -> {
            String userId = req.param("userId");
            if (!loggedIn(userId)) return BaseRoutes.answer(0, "请先登录", null);
            JsonObject c = comment(st, kind, req.param("id"));
            if (c == null) c = st.find("commentReplies", "id", req.param("id"));
            if (c == null) return BaseRoutes.answer(0, "该评论已删除", null);
            JsonArray praisers = c.getAsJsonArray("praisers");
            synchronized (st) {
                for (JsonElement p : praisers) {
                    if (p.getAsString().equals(userId)) return BaseRoutes.answer(0, "已经点过赞了", null);
                }
                praisers.add(userId);
            }
            return BaseRoutes.answer(1, "点赞成功", null);
        });
    }

    private static JsonObject comment(Store st, String kind, String id) {
        JsonObject c = st.find("comments", "id", id);
        return c != null && kind.equals(str(c, "kind")) ? c : null;
    }

    /** A comment as the app reads it (CommentListInfo / CommentReplyInfo). */
    private static JsonObject view(Store st, JsonObject c, String userId, boolean detail) {
        JsonObject o = c.deepCopy();
        o.remove("praisers");
        o.remove("kind");
        JsonArray praisers = c.getAsJsonArray("praisers");
        o.addProperty("praise", contains(praisers, userId) ? 1 : 0);
        List<JsonObject> replies = select(st, "commentReplies", "commentId", str(c, "id"));
        JsonObject counts = new JsonObject();
        counts.addProperty("praiseCount", praisers.size());
        counts.addProperty("replyCount", replies.size());
        o.add("commentCount", counts);
        o.add("userInfo", userInfo(st, str(c, "userId")));
        o.addProperty("tag", 0);
        o.addProperty("whetherBiu", 0);
        if (!detail) {
            JsonArray replyList = new JsonArray();
            for (int i = 0; i < replies.size() && i < 5; i++) {
                JsonObject r = replies.get(i);
                JsonObject rv = new JsonObject();
                rv.addProperty("content", str(r, "content"));
                rv.addProperty("officeReply", 0);
                rv.addProperty("userId", str(r, "userId"));
                rv.addProperty("userName", str(userInfo(st, str(r, "userId")), "userName"));
                rv.addProperty("tag", 0);
                replyList.add(rv);
            }
            o.add("replyList", replyList);
        }
        return o;
    }

    private static JsonObject replyView(Store st, JsonObject r, String userId) {
        JsonObject o = r.deepCopy();
        o.remove("praisers");
        JsonArray praisers = r.getAsJsonArray("praisers");
        o.addProperty("praise", contains(praisers, userId) ? 1 : 0);
        JsonObject counts = new JsonObject();
        counts.addProperty("praiseCount", praisers.size());
        counts.addProperty("replyCount", 0);
        o.add("commentCount", counts);
        o.add("userInfo", userInfo(st, str(r, "userId")));
        String target = str(r, "targetUserId");
        o.addProperty("replayUserName", target == null ? "" : str(userInfo(st, target), "userName"));
        o.addProperty("tag", 0);
        // its floor: the place among the comment's replies, from 1
        o.addProperty("level", String.valueOf(select(st, "commentReplies", "commentId", str(r, "commentId")).indexOf(r) + 1));
        return o;
    }

    /** The score board of an app or topic: average and the share of each star count. */
    private static JsonObject statistics(Store st, String kind, String target) {
        int[] stars = new int[6];
        int n = 0;
        int sum = 0;
        for (JsonObject c : select(st, "comments", "targetId", target)) {
            if (!kind.equals(str(c, "kind"))) continue;
            int score = c.get("score").getAsInt();
            if (score < 1 || score > 5) continue;
            stars[score]++;
            sum += score;
            n++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("commentCount", n);
        o.addProperty("averageScore", n == 0 ? "0" : String.format("%.1f", sum * 2.0 / n));
        String[] names = {null, "oneStarRatio", "twoStarRatio", "threeStarRatio", "fourStarRatio", "fiveStarRatio"};
        for (int i = 1; i <= 5; i++) o.addProperty(names[i], (n == 0 ? 0 : stars[i] * 100 / n) + "%");
        return o;
    }

    private static JsonObject userInfo(Store st, String userId) {
        JsonObject u = new JsonObject();
        // The accounts of user.json.
        JsonObject user = userId == null ? null : st.find("accounts", "userId", userId);
        String name = user != null && user.has("nickname") ? str(user, "nickname")
                : user != null && user.has("username") ? str(user, "username") : "玩家" + userId;
        u.addProperty("userId", userId);
        u.addProperty("userName", name);
        u.addProperty("nickname", name);
        u.addProperty("headUrl", user != null && user.has("avatar") ? str(user, "avatar") : "");
        return u;
    }

    // ---------------------------------------------------------------- gifts and vouchers

    private static JsonObject code(Store st, String userId, JsonObject bag) {
        if (!loggedIn(userId)) return null;
        for (JsonObject c : select(st, "giftCodes", "giftBagId", str(bag, "id"))) {
            if (userId.equals(str(c, "userId"))) return c;
        }
        return null;
    }

    /** A VIP bag as the asking user sees it: receive 1 and its cdk once the user has bought it. */
    private static JsonObject vipBag(Store st, String userId, JsonObject bag) {
        JsonObject vo = bag.deepCopy();
        JsonObject mine = code(st, userId, bag);
        vo.addProperty("receive", mine != null ? 1 : 0);
        if (mine != null) vo.addProperty("cdk", str(mine, "cdk"));
        return vo;
    }

    /** Whether the user's recharges in the bag's game reach its amount (bags without one need none). */
    private static boolean recharged(Store st, String userId, JsonObject bag) {
        if (!bag.has("rechargeAmount")) return true;
        int sum = 0;
        for (JsonObject r : select(st, "recharges", "appId", str(bag, "appId"))) {
            if (String.valueOf(userId).equals(str(r, "userId"))) sum += r.get("amount").getAsInt();
        }
        return sum >= bag.get("rechargeAmount").getAsInt();
    }

    /**
     * A recharge gift's part for the user (the gift list's and the gift detail's): the user's code of the bag
     * (childUserCdkList), the user's applications for it (applicationRecordList, a granted one with its code) and
     * whether the user's recharges reach its amount (applicationAvailableState 1, else 2).
     */
    private static void rechargeState(Store st, String userId, JsonObject bag, JsonObject item) {
        JsonObject user = st.find("accounts", "userId", userId);
        JsonObject mine = code(st, userId, bag);
        JsonArray codes = new JsonArray();
        if (mine != null) {
            JsonObject c = new JsonObject();
            c.addProperty("cdk", str(mine, "cdk"));
            c.addProperty("childUserId", Integer.parseInt(userId));
            c.addProperty("nickname", user == null ? "" : str(user, "nickname"));
            codes.add(c);
        }
        item.add("childUserCdkList", codes);
        JsonArray records = new JsonArray();
        for (JsonObject a : select(st, "rechargeApplications", "giftBagId", str(bag, "id"))) {
            if (String.valueOf(userId).equals(str(a, "userId"))) records.add(a);
        }
        item.add("applicationRecordList", records);
        item.addProperty("applicationAvailableState", recharged(st, userId, bag) ? 1 : 2);
    }

    /** The gift detail's form of a list of codes or applications: one entry an alt (childUserId), its items under key. */
    private static JsonArray perAlt(JsonArray items, String name, String key) {
        JsonArray alts = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject alt = null;
            for (JsonElement a : alts) {
                if (Objects.equals(str(a.getAsJsonObject(), "childUserId"), str(item, "childUserId"))) alt = a.getAsJsonObject();
            }
            if (alt == null) {
                alt = new JsonObject();
                alt.add("childUserId", item.get("childUserId"));
                alt.add(name, item.get(name));
                alt.add(key, new JsonArray());
                alts.add(alt);
            }
            alt.getAsJsonArray(key).add(item);
        }
        return alts;
    }

    private static JsonObject takeCode(Store st, String userId, String giftBagId) {
        if (!loggedIn(userId)) return BaseRoutes.answer(0, "请先登录", null);
        JsonObject bag = st.find("giftBags", "id", giftBagId);
        if (bag == null) return BaseRoutes.answer(0, "礼包不存在", null);
        synchronized (st) {
            JsonObject mine = code(st, userId, bag);
            if (mine == null && !recharged(st, userId, bag)) return BaseRoutes.answer(0, "累计充值未达到领取条件", null);
            if (mine == null) {
                int remain = bag.get("remainNum").getAsInt();
                if (remain <= 0) return BaseRoutes.answer(0, "礼包已领完", null);
                bag.addProperty("remainNum", remain - 1);
                mine = new JsonObject();
                mine.addProperty("giftBagId", str(bag, "id"));
                mine.addProperty("userId", userId);
                mine.addProperty("cdk", str(bag, "cdkPrefix") + "-" + userId + "-" + (bag.get("totalNum").getAsInt() - remain + 1));
                st.add("giftCodes", mine);
            }
            JsonObject o = new JsonObject();
            o.addProperty("cdk", str(mine, "cdk"));
            o.addProperty("status", 1);
            o.addProperty("msg", "领取成功");
            return BaseRoutes.answer(1, "领取成功", o);
        }
    }

    /** The vouchers of a game (its trading id, taurusGameId, which the app sends as appId). */
    private static JsonObject vouchers(Store st, String gameId, String userId) {
        if (gameId == null || gameId.isEmpty()) return BaseRoutes.answer(0, "参数错误", null);
        JsonArray list = new JsonArray();
        for (JsonObject v : select(st, "vouchers", "gameId", gameId)) {
            JsonObject o = v.deepCopy();
            o.addProperty("receiveStatus", userId != null && received(st, userId, v) != null ? 1 : 0);
            list.add(o);
        }
        JsonObject content = new JsonObject();
        content.addProperty("activityContent", "");
        content.add("appExclusives", list);
        return BaseRoutes.answer(1, "", content);
    }

    private static String holder(Store st, StandInServer.Req req) {
        JsonObject u = UserCenterRoutes.me(st, req);
        return u == null ? null : str(u, "userId");
    }

    private static JsonObject received(Store st, String userId, JsonObject voucher) {
        for (JsonObject r : select(st, "voucherReceipts", "voucherId", str(voucher, "id"))) {
            if (userId.equals(str(r, "userId"))) return r;
        }
        return null;
    }

    private static void receive(Store st, String userId, JsonObject voucher) {
        JsonObject r = new JsonObject();
        r.addProperty("voucherId", str(voucher, "id"));
        r.addProperty("userId", userId);
        st.add("voucherReceipts", r);
    }

    // ---------------------------------------------------------------- apps

    /** AppInfoEntity of a stored app (the apps of the home data), with its detail extras. */
    private static JsonObject appInfo(Store st, JsonObject app) {
        JsonObject o = new JsonObject();
        o.add("app", appOf(app));
        for (String k : new String[]{"androidPackage", "appCount", "appKeywords", "tags"}) {
            if (app.has(k)) o.add(k, app.get(k));
        }
        JsonObject extra = st.find("appDetails", "appId", str(app, "id"));
        JsonObject detail = new JsonObject();
        detail.addProperty("content", extra != null ? str(extra, "content") : str(app, "summary"));
        detail.addProperty("needGoogleFramework", 0);
        detail.addProperty("needSixtyFourSign", 0);
        // the intro (简介) and the rebate rules with their kind (申请返利 or 自动返利), where the app has them
        for (String k : new String[]{"introduction", "rechargeRebate", "existRechargeRebated", "existAutoRebated", "highestRebate"}) {
            if (extra != null && extra.has(k)) detail.add(k, extra.get(k));
        }
        o.add("appDetail", detail);
        o.add("appScreenshots", extra != null && extra.has("appScreenshots") ? extra.get("appScreenshots") : new JsonArray());
        o.add("appVersionRecords", extra != null && extra.has("appVersionRecords") ? extra.get("appVersionRecords") : new JsonArray());
        // the abnormal welfare (the detail page's 异常福利 row and the detail tab's welfare), where the app has it
        if (extra != null && extra.has("appBtExtend")) o.add("appBtExtend", extra.get("appBtExtend"));
        o.addProperty("resultVersion", 0);
        // the voucher row of the detail page: the face value of the game's vouchers
        JsonObject discount = new JsonObject();
        discount.add("appId", app.get("id"));
        int sum = 0;
        for (JsonObject v : select(st, "vouchers", "gameId", str(app, "id"))) sum += v.get("faceAmount").getAsInt();
        discount.addProperty("faceAmountSum", sum);
        o.add("discountAndAmountInfo", discount);
        return o;
    }

    /** AppInfoEntity of an app a user shared ("sharedApps"): its package, the share (biuApp) and the sharer. */
    static JsonObject sharedInfo(Store st, JsonObject shared, String base) {
        JsonObject o = new JsonObject();
        JsonObject a = new JsonObject();
        a.addProperty("id", shared.get("id").getAsInt());
        a.addProperty("name", str(shared, "name"));
        a.addProperty("icon", str(shared, "icon"));
        a.addProperty("summary", str(shared, "introduction"));
        // a new share waits for review (state 1) until the back office passes it (2), which puts it on the shelf
        int review = shared.has("state") ? shared.get("state").getAsInt() : 1;
        a.addProperty("state", shared.has("appState") ? shared.get("appState").getAsInt() : review == 2 ? 2 : 1);
        o.add("app", a);
        JsonObject p = new JsonObject();
        p.addProperty("appId", shared.get("id").getAsInt());
        p.addProperty("packageName", str(shared, "packageName"));
        p.addProperty("version", shared.has("version") ? str(shared, "version") : str(shared, "versionName"));
        p.addProperty("versionCode", str(shared, "versionCode"));
        if (shared.has("size")) {
            long size = shared.get("size").getAsLong(); // in bytes; shown as the app seeds show it: 1.0M, 300KB
            p.add("size", shared.get("size"));
            p.addProperty("sizeStr", size >= 1 << 20 ? String.format("%.1fM", size / 1048576.0) : size / 1024 + "KB");
        }
        // the package's object key, answered as the address its bucket serves it at
        p.addProperty("downloadUrl", base + str(shared, "downloadUrl"));
        o.add("androidPackage", p);
        JsonObject biu = new JsonObject();
        biu.addProperty("appId", str(shared, "id"));
        biu.addProperty("userId", Long.parseLong(str(shared, "userId")));
        biu.addProperty("state", review);
        biu.addProperty("stateStr", new String[]{"", "审核中", "已通过", "审核未通过", "已下架"}[review]);
        biu.addProperty("identification", str(shared, "identification"));
        biu.addProperty("shareDateStr", str(shared, "shareDate"));
        biu.addProperty("auditReason", str(shared, "auditReason"));
        // the beans the share's rewards (user-reward) gave the sharer
        int gained = 0;
        for (JsonObject r : select(st, "rewardRecords", "appId", str(shared, "id"))) gained += r.get("amount").getAsInt();
        biu.addProperty("gainPointsStr", "获得打赏" + gained + "八门豆");
        o.add("biuApp", biu);
        JsonObject u = userInfo(st, str(shared, "userId"));
        u.addProperty("avatar", str(u, "headUrl"));
        o.add("userDetail", u);
        JsonObject detail = new JsonObject();
        detail.addProperty("content", str(shared, "introduction"));
        detail.addProperty("introduction", str(shared, "introduction"));
        detail.addProperty("features", str(shared, "features"));
        o.add("appDetail", detail);
        return o;
    }

    private static JsonObject appOf(JsonObject app) {
        JsonObject a = new JsonObject();
        for (String k : new String[]{"id", "name", "icon", "summary", "categoryId", "startMode", "state", "shortVideoSwitch"}) {
            if (app.has(k)) a.add(k, app.get(k));
        }
        // the game's id on the trading side (vouchers, goods): the app's own id here
        a.add("taurusGameId", app.get("id"));
        return a;
    }

    private static JsonObject favorite(Store st, String userId, String appId) {
        if (!loggedIn(userId)) return null;
        for (JsonObject f : select(st, "favorites", "appId", appId)) {
            if (userId.equals(str(f, "userId"))) return f;
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static boolean loggedIn(String userId) {
        return userId != null && !userId.isEmpty() && !"0".equals(userId);
    }

    private static List<JsonObject> select(Store st, String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        if (value == null) return out;
        synchronized (st) {
            for (JsonElement e : st.list(name)) {
                JsonObject o = e.getAsJsonObject();
                if (value.equals(str(o, field))) out.add(o);
            }
        }
        return out;
    }

    /** pageNum from 1, pageSize items a page (10 when not given). */
    private static JsonArray page(List<JsonObject> all, StandInServer.Req req) {
        int pageNum = Math.max(1, intParam(req, "pageNum", 1));
        int pageSize = Math.max(1, intParam(req, "pageSize", 10));
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < all.size() && i < pageNum * pageSize; i++) out.add(all.get(i));
        return out;
    }

    /** The preset reward amount (ascending in "rewardAmounts") an amount falls in: the largest not above it, else the first. */
    private static JsonObject rewardAmount(Store st, int amount) {
        JsonObject found = null;
        synchronized (st) {
            for (JsonElement e : st.list("rewardAmounts")) {
                JsonObject a = e.getAsJsonObject();
                if (found == null || a.get("amount").getAsInt() <= amount) found = a;
            }
        }
        return found;
    }

    private static int count(JsonObject c, String what) {
        return "praiseCount".equals(what) ? c.getAsJsonArray("praisers").size() : 0;
    }

    private static boolean contains(JsonArray a, String v) {
        if (v == null) return false;
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static int intParam(StandInServer.Req req, String k, int def) {
        try {
            String v = req.param(k);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
