// Stands in for the user center's back end (BamenCashFlowService "cashflow/...", BmTaskCenterService "task/...",
// BamenApiService "v3571/api/..."): the page switches, the VIP value and privileges, the platform-coin balance,
// cards and their merging, the pay channels and recharge and gift-bag orders (which stay unpaid until the billing
// side reports them paid), the user's games, comments, shares and gifts, the unclaimed task beans, the time-limited
// tasks, the activity center with its home ball (the newest activity running), the invited friends, the new-user
// welfare with its home ball, the VIP level-up notice given once a level, and the vouchers that a returning user is
// granted once (BmTaskCenterService "task/vip-unread-sum", "task/recurring-user", "task/get-ball-info"). Answers are the app's
// Message/DataObject frames: status 1 with content, else status 0 with the message the app shows.
package com.xytx.server;

import static com.xytx.server.UserRoutes.intParam;
import static com.xytx.server.UserRoutes.mine;
import static com.xytx.server.UserRoutes.now;
import static com.xytx.server.UserRoutes.ofFlag;
import static com.xytx.server.UserRoutes.page;
import static com.xytx.server.UserRoutes.str;
import static com.xytx.server.UserRoutes.trim;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

final class UserCenterRoutes {

    private static final String T = "/task/";
    private static final String C = "/cashflow/";
    private static final String TOKEN_FAIL = "登录已失效，请重新登录";

    private UserCenterRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // ---- page switches: which entries of the user center are open ----
        s.route("/v3571/api/manage", req -> BaseRoutes.answer(1, "", switches(st)));
        s.route("/v3571/api/my-mine", req -> BaseRoutes.answer(1, "", switches(st)));
        s.route("/v3571/api/new-year", req -> {
            JsonObject o = BaseRoutes.answer(1, "", st.list("rechargeActivities").size() > 0
                    ? st.list("rechargeActivities").get(0) : new JsonObject());
            return o;
        });

        // ---- VIP: the value is the user's paid recharges (in cents); the level the highest one it reaches ----
        s.route(C + "all-privilege", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            JsonObject extend = new JsonObject();
            long value = vipValue(st, u);
            extend.addProperty("vipValue", value);
            extend.addProperty("totalRechargeStr", String.format(Locale.ROOT, "%.2f", value / 100.0));
            JsonObject c = new JsonObject();
            c.add("userExtend", extend);
            c.add("userVipLevels", st.list("vipLevels").deepCopy());
            c.add("userVipPrivilegeVo", st.list("vipPrivileges").deepCopy());
            return BaseRoutes.answer(1, "", c);
        });

        s.route(T + "achievement-task-list", req -> {
            JsonObject u = me(st, req);
            JsonObject c = new JsonObject();
            c.addProperty("monthStr", new SimpleDateFormat("M月", Locale.CHINA).format(new Date()));
            c.addProperty("vipLevel", u == null ? 0 : vipLevel(st, vipValue(st, u)));
            c.add("monthlyAchievement", st.list("achievementTasks").deepCopy());
            c.add("accumulatedAchievement", new JsonArray());
            return BaseRoutes.answer(1, "", c);
        });

        // ---- platform coins: balance, cards, merging ----
        s.route(C + "get-user-extend", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            long bmb = u.has("bmbAmount") ? u.get("bmbAmount").getAsLong() : 0;
            JsonObject c = new JsonObject();
            c.addProperty("points", u.get("beans").getAsInt());
            c.addProperty("bmbAmount", String.valueOf(bmb));
            c.addProperty("bmbAmountStr", String.format(Locale.ROOT, "%.2f", bmb / 100.0));
            c.addProperty("bmbCardNum", String.valueOf(ofFlag(mine(st, "bmbCards", u), "1").size()));
            c.addProperty("voucherNum", String.valueOf(ofFlag(mine(st, "userVouchers", u), "1").size()));
            c.addProperty("vipLevel", vipLevel(st, vipValue(st, u)));
            return BaseRoutes.answer(1, "", c);
        });

        s.route(C + "bmb-card-list", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            return BaseRoutes.answer(1, "", page(ofFlag(mine(st, "bmbCards", u), req.param("flag")), intParam(req, "pageNum", 1), intParam(req, "pageSize", 10)));
        });

        // The chosen usable cards become one new card holding their balances; the content is its relationId.
        s.route(C + "merge-card", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            String[] ids = trim(req.param("ids")).split(",");
            JsonArray usable = ofFlag(mine(st, "bmbCards", u), "1");
            java.util.List<JsonObject> chosen = new java.util.ArrayList<>();
            for (String id : ids) {
                for (JsonElement e : usable) {
                    if (id.trim().equals(str(e.getAsJsonObject(), "relationId"))) chosen.add(e.getAsJsonObject());
                }
            }
            if (chosen.size() < 2 || chosen.size() != ids.length) return BaseRoutes.answer(0, "合卡不能小于2张", null);
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            for (JsonObject card : chosen) {
                sum = sum.add(new java.math.BigDecimal(str(card, "balance")));
                card.addProperty("flag", "2");
            }
            long relationId = 7300;
            for (JsonElement e : st.list("bmbCards")) relationId = Math.max(relationId, e.getAsJsonObject().get("relationId").getAsLong());
            relationId++;
            JsonObject card = new JsonObject();
            card.addProperty("userId", str(u, "userId"));
            card.addProperty("flag", "1");
            card.addProperty("id", String.valueOf(relationId));
            card.addProperty("relationId", relationId);
            card.addProperty("cardNo", "BMK" + relationId);
            card.addProperty("faceValue", sum.toPlainString());
            card.addProperty("faceValueStr", sum.toPlainString());
            card.addProperty("balance", sum.toPlainString());
            card.addProperty("balanceStr", sum.toPlainString());
            card.addProperty("purchaseTime", now());
            card.addProperty("instructions", chosen.get(0).has("instructions") ? str(chosen.get(0), "instructions") : "");
            st.list("bmbCards").add(card);
            JsonObject o = BaseRoutes.answer(1, "合卡成功", null);
            o.addProperty("content", String.valueOf(relationId));
            return o;
        });

        // ---- recharge: switches, pay channels, orders ----
        s.route(C + "channel-switch", req -> BaseRoutes.answer(1, "", st.list("channelSwitches").deepCopy()));

        s.route(C + "get-pay-channel-switch", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("channelSwitches")) {
                JsonObject sw = new JsonObject();
                sw.add("code", e.getAsJsonObject().get("code"));
                sw.addProperty("switchFlag", e.getAsJsonObject().get("switchFlag").getAsInt());
                list.add(sw);
            }
            JsonObject c = new JsonObject();
            c.add("channelSwitches", list);
            return BaseRoutes.answer(1, "", c);
        });

        s.route(C + "get-channel", req -> {
            if (trim(req.param("appId")).isEmpty()) return BaseRoutes.answer(0, "应用不存在", null);
            return BaseRoutes.answer(1, "", st.list("payChannels").deepCopy());
        });

        // An order of platform coins (totalAmount in cents); it stays unpaid (payStatus 0) until the billing side
        // reports it paid.
        s.route(C + "bmbpay-v2", req -> {
            JsonObject u = st.find("accounts", "userId", trim(req.param("userId")));
            if (u == null) return BaseRoutes.answer(0, "用户不存在", null);
            long total = longParam(req, "totalAmount");
            if (total <= 0) return BaseRoutes.answer(0, "支付金额不正确", null);
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", "BMB" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            o.add("userId", u.get("userId"));
            o.addProperty("totalAmount", total);
            o.addProperty("productName", req.param("productName"));
            o.addProperty("appId", req.param("appId"));
            o.addProperty("payStatus", 0);
            st.add("payOrders", o);
            return BaseRoutes.answer(1, "", payContent(s, o, req.param("appId")));
        });

        // An order for a gift bag at its price (in cents); it stays unpaid like the coin orders.
        s.route(T + "get-gift-order-no", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            JsonObject bag = st.find("giftBags", "id", trim(req.param("giftBagId")));
            if (bag == null || bag.get("remainNum").getAsInt() <= 0) return BaseRoutes.answer(0, "礼包已领完", null);
            if (longParam(req, "amount") != bag.get("price").getAsLong()) return BaseRoutes.answer(0, "支付金额不正确", null);
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", "GB" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            o.add("userId", u.get("userId"));
            o.add("totalAmount", bag.get("price"));
            o.addProperty("productName", str(bag, "name"));
            o.add("giftBagId", bag.get("id"));
            o.addProperty("appId", str(bag, "appId"));
            o.addProperty("payStatus", 0);
            st.add("payOrders", o);
            return BaseRoutes.answer(1, "", payContent(s, o, str(bag, "appId")));
        });

        s.route(C + "query-order", req -> {
            JsonObject o = st.find("payOrders", "orderNo", trim(req.param("orderId")));
            if (o == null) return BaseRoutes.answer(0, "订单不存在", null);
            JsonObject c = new JsonObject();
            c.add("orderNo", o.get("orderNo"));
            c.add("payStatus", o.get("payStatus"));
            return BaseRoutes.answer(1, "", c);
        });
        // ---- my games: played, collected (the app details' favorites), shared, commented ----
        s.route(T + "my-play-list", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            return BaseRoutes.answer(1, "", appsOf(st, mine(st, "playRecords", u), req));
        });

        s.route(T + "collect-list", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            return BaseRoutes.answer(1, "", appsOf(st, mine(st, "favorites", u), req));
        });

        s.route(T + "get-app-share-list", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(st, "sharedApps", u)) out.add(AppDetailRoutes.sharedInfo(st, e.getAsJsonObject(), s.baseUrl()));
            return BaseRoutes.answer(1, "", pageOf(out, req));
        });

        s.route(T + "my-comment", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            JsonArray out = new JsonArray();
            JsonArray all = mine(st, "comments", u);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject().deepCopy();
                int replies = 0;
                for (JsonElement r : st.list("commentReplies")) {
                    if (str(c, "id").equals(str(r.getAsJsonObject(), "commentId"))) replies++;
                }
                JsonObject count = new JsonObject();
                count.addProperty("replyCount", replies);
                count.addProperty("praiseCount", c.has("praisers") ? c.getAsJsonArray("praisers").size() : 0);
                c.add("commentCount", count);
                c.remove("praisers");
                out.add(c);
            }
            return BaseRoutes.answer(1, "", pageOf(out, req));
        });

        // ---- my gifts: the bags still to take (per game), the codes taken, the applications without a code ----
        s.route(T + "get-can-draw-list", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            JsonArray games = new JsonArray();
            int total = 0;
            for (JsonElement a : st.list("apps")) {
                JsonObject app = a.getAsJsonObject();
                JsonArray bags = new JsonArray();
                for (JsonElement b : st.list("giftBags")) {
                    JsonObject bag = b.getAsJsonObject();
                    if (!str(app, "id").equals(str(bag, "appId")) || bag.get("remainNum").getAsInt() <= 0) continue;
                    if (taken(st, u, str(bag, "id")) != null) continue;
                    bags.add(bag);
                }
                if (bags.size() == 0) continue;
                total += bags.size();
                JsonObject info = new JsonObject();
                info.add("id", app.get("id"));
                info.addProperty("name", str(app, "name"));
                info.addProperty("icon", str(app, "icon"));
                JsonObject g = new JsonObject();
                g.add("appInfo", info);
                g.add("giftBagList", bags);
                games.add(g);
            }
            JsonArray page = pageOf(games, req);
            for (JsonElement g : page) {
                JsonObject other = new JsonObject();
                other.addProperty("giftBagTotal", total);
                g.getAsJsonObject().add("otherData", other);
            }
            return BaseRoutes.answer(1, "", page);
        });

        s.route(T + "user-cdk-list", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            JsonArray out = new JsonArray();
            JsonArray codes = mine(st, "giftCodes", u);
            for (int i = codes.size() - 1; i >= 0; i--) {
                JsonObject code = codes.get(i).getAsJsonObject();
                JsonObject bag = st.find("giftBags", "id", str(code, "giftBagId"));
                if (bag == null) continue;
                JsonObject app = st.find("apps", "id", str(bag, "appId"));
                JsonObject g = new JsonObject();
                g.add("appId", bag.get("appId"));
                g.addProperty("giftBagName", str(bag, "name"));
                g.addProperty("icon", app == null ? null : str(app, "icon"));
                g.addProperty("cdk", str(code, "cdk"));
                g.addProperty("status", 1);
                g.addProperty("validEndTime", str(bag, "validityStr"));
                out.add(g);
            }
            JsonObject c = new JsonObject();
            c.addProperty("total", out.size());
            c.addProperty("noCdkTotal", noCdk(st, u).size());
            c.add("userGiftBags", pageOf(out, req));
            return BaseRoutes.answer(1, "", c);
        });

        s.route(T + "user-no-cdk-list", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            JsonArray out = noCdk(st, u);
            JsonObject c = new JsonObject();
            c.addProperty("total", mine(st, "giftCodes", u).size());
            c.addProperty("noCdkTotal", out.size());
            c.add("userGiftBags", pageOf(out, req));
            return BaseRoutes.answer(1, "", c);
        });
        // ---- tasks: rewards of daily tasks left unclaimed past their day; taking one adds its beans ----
        s.route(T + "unclaimed-list", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            return BaseRoutes.answer(1, "", pageOf(mine(st, "unclaimedRewards", u), req));
        });

        s.route(T + "unclaimed-receive-point", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            JsonObject r = null;
            for (JsonElement e : mine(st, "unclaimedRewards", u)) {
                if (trim(req.param("id")).equals(str(e.getAsJsonObject(), "id"))) r = e.getAsJsonObject();
            }
            if (r == null) return BaseRoutes.answer(0, "记录不存在", null);
            if (r.get("deliveryStatus").getAsInt() == 1) return BaseRoutes.answer(0, "已领取", null);
            take(st, u, r);
            return BaseRoutes.answer(1, "领取成功", null);
        });

        s.route(T + "receive-point-all", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            int n = 0;
            for (JsonElement e : mine(st, "unclaimedRewards", u)) {
                if (e.getAsJsonObject().get("deliveryStatus").getAsInt() == 0) {
                    take(st, u, e.getAsJsonObject());
                    n++;
                }
            }
            return n == 0 ? BaseRoutes.answer(0, "暂无可领取任务", null) : BaseRoutes.answer(1, "领取成功", null);
        });

        // Deleting keeps the records whose reward is not taken yet.
        s.route(T + "remove-all-point-record", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            for (JsonElement e : mine(st, "unclaimedRewards", u)) {
                if (e.getAsJsonObject().get("deliveryStatus").getAsInt() == 1) st.list("unclaimedRewards").remove(e);
            }
            return BaseRoutes.answer(1, "删除成功", null);
        });

        s.route(T + "remove-point-record", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            for (JsonElement e : mine(st, "unclaimedRewards", u)) {
                JsonObject r = e.getAsJsonObject();
                if (trim(req.param("id")).equals(str(r, "id"))) {
                    if (r.get("deliveryStatus").getAsInt() == 0) return BaseRoutes.answer(0, "请先领取奖励", null);
                    st.list("unclaimedRewards").remove(e);
                    return BaseRoutes.answer(1, "删除成功", null);
                }
            }
            return BaseRoutes.answer(0, "记录不存在", null);
        });

        // The user's achievement value records, all or of one transFlag ("income" or "expenditure").
        s.route(T + "achievement-details", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            String flag = trim(req.param("transFlag"));
            JsonArray out = new JsonArray();
            JsonArray all = mine(st, "achievementRecords", u);
            for (int i = all.size() - 1; i >= 0; i--) {
                if (flag.isEmpty() || flag.equals(str(all.get(i).getAsJsonObject(), "transFlag"))) out.add(all.get(i));
            }
            return BaseRoutes.answer(1, "", pageOf(out, req));
        });

        // The time-limited tasks; each game's state is the user's: played (experience) or recharged in cents (recharge).
        s.route(T + "limit-task", req -> {
            JsonObject u = me(st, req);
            JsonArray out = st.list("limitTasks").deepCopy();
            for (JsonElement t : out) {
                for (JsonElement a : t.getAsJsonObject().getAsJsonArray("taskRefAppList")) {
                    JsonObject app = a.getAsJsonObject();
                    long paid = 0;
                    for (JsonElement o : mine(st, "payOrders", u)) {
                        if (str(app, "appId").equals(str(o.getAsJsonObject(), "appId")) && o.getAsJsonObject().get("payStatus").getAsInt() == 1) paid += o.getAsJsonObject().get("totalAmount").getAsLong();
                    }
                    boolean played = false;
                    for (JsonElement r : mine(st, "playRecords", u)) played |= str(app, "appId").equals(str(r.getAsJsonObject(), "appId"));
                    app.addProperty("userRechargeAmount", paid);
                    app.addProperty("taskStatus", played ? 1 : 0);
                }
            }
            return BaseRoutes.answer(1, "", out);
        });

        // The VIP level-up notice (VipUnreadSumBean): the user's level by paid recharges, with the privilege that level
        // opens, leading to the VIP center; unread (read 0) the first time it is given for that level ("vipNoticeLevel"
        // of the account), read after.
        s.route(T + "vip-unread-sum", req -> {
            JsonObject u = UserRoutes.user(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            long value = vipValue(st, u);
            int level = vipLevel(st, value);
            JsonObject privilege = null;
            for (JsonElement e : st.list("vipPrivileges")) {
                if (e.getAsJsonObject().get("level").getAsInt() == level) privilege = e.getAsJsonObject();
            }
            if (privilege == null) return BaseRoutes.answer(1, "", null);
            JsonObject c = new JsonObject();
            c.addProperty("messageId", level);
            c.addProperty("vipLevel", level);
            c.addProperty("read", u.has("vipNoticeLevel") && u.get("vipNoticeLevel").getAsInt() >= level ? 1 : 0);
            c.add("topic", privilege.get("privilegeName"));
            c.addProperty("description", String.format(Locale.ROOT, "累计充值%.2f元", value / 100.0));
            c.addProperty("btnDesc", "查看详情");
            c.add("picture", privilege.get("icon"));
            c.addProperty("jumpUrl", "bm://vip.privilege"); // the VIP center
            u.addProperty("vipNoticeLevel", level);
            return BaseRoutes.answer(1, "", c);
        });

        // The activity center: each activity's status by today's date (2 not started, 1 running, 0 ended); pages of "pgeSize".
        s.route(T + "activity-list", req -> {
            String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("activityCenter")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                int status = today.compareTo(str(a, "startTime")) < 0 ? 2 : today.compareTo(str(a, "endTime")) > 0 ? 0 : 1;
                a.addProperty("status", status);
                a.addProperty("statusStr", status == 2 ? "未开始" : status == 1 ? "进行中" : "已结束");
                out.add(a);
            }
            return BaseRoutes.answer(1, "", page(out, intParam(req, "pageNum", 1), intParam(req, "pgeSize", 10)).getAsJsonArray("content"));
        });

        // The home page's activity ball (SuspensionBallInfo): the running activity of the activity center that started
        // last, with its share card ("activityShares" under the activity's name); no content when none runs.
        s.route(T + "get-ball-info", req -> {
            String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            JsonObject newest = null;
            for (JsonElement e : st.list("activityCenter")) {
                JsonObject a = e.getAsJsonObject();
                if (today.compareTo(str(a, "startTime")) < 0 || today.compareTo(str(a, "endTime")) > 0) continue;
                if (newest == null || str(a, "startTime").compareTo(str(newest, "startTime")) >= 0) newest = a;
            }
            if (newest == null) return BaseRoutes.answer(1, "", null);
            JsonObject ball = newest.deepCopy();
            JsonObject share = st.find("activityShares", "key", str(newest, "name"));
            if (share != null) {
                ball.add("introduction", share.get("content"));
                ball.add("linkUrl", share.get("linkUrl"));
            }
            return BaseRoutes.answer(1, "", ball);
        });

        // ---- inviting friends: the friends the user invited, with the rebates they brought (in cents), and the invitation ----
        s.route(T + "inviting-info", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            JsonArray friends = mine(st, "invitedFriends", u);
            long total = 0;
            for (JsonElement e : friends) total += e.getAsJsonObject().get("rebateAmount").getAsLong();
            JsonObject c = st.list("inviteConfigs").get(0).getAsJsonObject().deepCopy();
            c.addProperty("invitationUsers", friends.size());
            c.addProperty("totalAmount", total);
            c.addProperty("totalAmountStr", String.format(Locale.ROOT, "%.2f元", total / 100.0));
            return BaseRoutes.answer(1, "", c);
        });

        s.route(T + "invite-friends", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            return BaseRoutes.answer(1, "", pageOf(mine(st, "invitedFriends", u), req));
        });

        s.route(T + "inviting-share", req -> {
            JsonObject u = me(st, req);
            if (u == null) return BaseRoutes.answer(0, TOKEN_FAIL, null);
            JsonObject conf = st.list("inviteConfigs").get(0).getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("content", str(conf, "shareContent"));
            c.addProperty("linkUrl", str(conf, "linkUrl") + "?inviter=" + str(u, "userId"));
            return BaseRoutes.answer(1, "", c);
        });

        // ---- the new-user welfare of an activity ----
        s.route(T + "reward-info", req -> {
            JsonObject w = st.find("activityRewards", "activityCode", trim(req.param("activityCode")));
            if (w == null) return BaseRoutes.answer(0, "活动不存在", null);
            return BaseRoutes.answer(1, "", w);
        });

        // Whether the user may still take it (MainActivity asks at start): 1 until its gift was received
        // (task/receive-gift-bag, stored in "giftReceipts"), then 0.
        s.route(T + "check-receive", req -> {
            JsonObject u = UserRoutes.user(st, req);
            if (u == null) return BaseRoutes.answer(0, "请先登录", null);
            JsonObject c = new JsonObject();
            c.addProperty("receiveStatus", mayReceive(st, u, req) ? 1 : 0);
            return BaseRoutes.answer(1, "", c);
        });

        // The home page's ball of the welfare ("floatBalls" by activityCode) while the user may still take it, as
        // check-receive decides; no content after.
        s.route(T + "float-ball", req -> {
            JsonObject u = UserRoutes.user(st, req);
            JsonObject ball = st.find("floatBalls", "activityCode", trim(req.param("activityCode")));
            if (u == null || ball == null || !mayReceive(st, u, req)) return BaseRoutes.answer(1, "", null);
            return BaseRoutes.answer(1, "", ball);
        });

        // A returning user (last seen on the app, "lastVisitTime", over 30 days ago) is granted the vouchers of the
        // activity's rewards ("activityRewards" by activityCode) into "userVouchers", and told them; every call marks the
        // user seen now, so they are granted once a return. No reward for other users.
        s.route(T + "recurring-user", req -> {
            JsonObject u = UserRoutes.user(st, req);
            JsonObject w = st.find("activityRewards", "activityCode", trim(req.param("activityCode")));
            if (u == null || w == null) return BaseRoutes.answer(1, "", null);
            String last = str(u, "lastVisitTime");
            String monthAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000));
            u.addProperty("lastVisitTime", now());
            if (last == null || last.compareTo(monthAgo) > 0) return BaseRoutes.answer(1, "", null);
            String validity = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)) + "到期";
            for (JsonElement e : w.getAsJsonArray("reward")) {
                JsonObject r = e.getAsJsonObject();
                for (int n = 0; n < r.get("grantNum").getAsInt(); n++) {
                    JsonObject v = new JsonObject();
                    v.addProperty("userId", str(u, "userId"));
                    v.addProperty("flag", "1");
                    v.add("name", r.get("name"));
                    v.add("faceAmountStr", r.get("amount"));
                    v.add("preferentialAmount", r.get("amount"));
                    v.addProperty("validityStr", validity);
                    v.addProperty("suitScopeStr", "全部游戏可用");
                    v.addProperty("expireStr", "");
                    st.add("userVouchers", v);
                    v.add("relationId", v.get("id"));
                }
            }
            return BaseRoutes.answer(1, "", w);
        });
    }

    /** Whether the user has not yet received the gift of the request's activityCode (task/receive-gift-bag, "giftReceipts"). */
    private static boolean mayReceive(Store st, JsonObject u, StandInServer.Req req) {
        for (JsonElement e : mine(st, "giftReceipts", u)) {
            if (trim(req.param("activityCode")).equals(str(e.getAsJsonObject(), "activityCode"))) return false;
        }
        return true;
    }

    /** What the pay SDK is handed for an order: its number, where to notify, its amount. */
    private static JsonObject payContent(StandInServer s, JsonObject o, String appId) {
        JsonObject c = new JsonObject();
        c.add("orderNo", o.get("orderNo"));
        c.addProperty("notifyUrl", s.baseUrl() + "taurus/api/sdk/notify");
        c.addProperty("attach", o.get("id").getAsString());
        c.addProperty("appId", appId);
        c.addProperty("signature", UUID.nameUUIDFromBytes(o.get("orderNo").getAsString().getBytes()).toString());
        c.add("amount", o.get("totalAmount"));
        return c;
    }

    /** Takes an unclaimed reward: its beans go to the user's balance, with a bean record. */
    private static void take(Store st, JsonObject u, JsonObject reward) {
        int amount = Integer.parseInt(str(reward, "amount"));
        reward.addProperty("deliveryStatus", 1);
        u.addProperty("beans", u.get("beans").getAsInt() + amount);
        UserRoutes.beanRecord(st, u, str(reward, "desc"), amount);
    }

    /** The user's rebate applications that have no code yet, as gift records. */
    private static JsonArray noCdk(Store st, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(st, "rebateApplies", u)) {
            JsonObject a = e.getAsJsonObject();
            JsonObject application = a.getAsJsonObject("rebateApplication");
            if (application == null || (application.has("cdks") && application.getAsJsonArray("cdks").size() > 0)) continue;
            JsonObject g = new JsonObject();
            g.add("appId", a.getAsJsonObject("app").get("id"));
            g.addProperty("giftBagName", str(a.getAsJsonObject("app"), "name"));
            g.add("giftBagApplicationId", application.get("id"));
            g.add("status", application.get("status"));
            out.add(g);
        }
        return out;
    }

    private static JsonObject taken(Store st, JsonObject u, String giftBagId) {
        for (JsonElement e : mine(st, "giftCodes", u)) {
            if (giftBagId.equals(str(e.getAsJsonObject(), "giftBagId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The apps (home list entries) named by the "appId" of the records, newest first, one page. */
    private static JsonArray appsOf(Store st, JsonArray records, StandInServer.Req req) {
        JsonArray out = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject app = st.find("apps", "id", str(records.get(i).getAsJsonObject(), "appId"));
            if (app != null) out.add(AppRoutes.appInfo(app));
        }
        return pageOf(out, req);
    }

    private static JsonArray pageOf(JsonArray items, StandInServer.Req req) {
        return page(items, intParam(req, "pageNum", 1), intParam(req, "pageSize", 10)).getAsJsonArray("content");
    }

    /** The user of the request's token, given as a parameter or, on the calls without parameters, in the Authorization header. */
    static JsonObject me(Store st, StandInServer.Req req) {
        JsonObject u = UserRoutes.user(st, req);
        if (u != null) return u;
        JsonObject sess = st.find("sessions", "token", trim(req.header("Authorization")));
        return sess == null ? null : st.find("accounts", "userId", str(sess, "userId"));
    }

    private static JsonObject switches(Store st) {
        return st.list("pageSwitches").size() > 0 ? st.list("pageSwitches").get(0).getAsJsonObject() : new JsonObject();
    }

    /** The user's paid recharges, in cents. */
    static long vipValue(Store st, JsonObject u) {
        long sum = 0;
        for (JsonElement e : mine(st, "bills", u)) {
            JsonObject b = e.getAsJsonObject();
            if ("充值".equals(str(b, "transName")) && b.has("payProcess") && b.get("payProcess").getAsInt() == 2) {
                sum += b.get("transAmount").getAsLong();
            }
        }
        return sum;
    }

    static int vipLevel(Store st, long value) {
        int level = 0;
        for (JsonElement e : st.list("vipLevels")) {
            JsonObject l = e.getAsJsonObject();
            if (value >= l.get("neededAmount").getAsLong()) level = Math.max(level, l.get("level").getAsInt());
        }
        return level;
    }

    private static long longParam(StandInServer.Req req, String k) {
        try {
            return Long.parseLong(trim(req.param(k)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
