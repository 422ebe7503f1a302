// Stands in for the back end of account trading (com.melvoto, BmAccountTransactionService):
// goods posted for sale and their audit, the goods square, goods details, orders (buying, the pay
// order and its query), the user's alt accounts (child users), their valuation and recovery, the
// treasure draws, the transaction verify switch and verify codes. Data: /server-data/trading.json.
package com.xytx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Predicate;

final class TradingRoutes {

    /** auditStatus of a goods: 0 in audit, 1 on sale, 2 refused, 3 pulled off the shelves, 4 cancelled by the seller, 5 sold. */
    static final int IN_AUDIT = 0, ON_SALE = 1, REFUSED = 2, OFF_SHELF = 3, CANCELLED = 4, SOLD = 5;
    private static final String[] STATUS_NAMES = {"审核中", "出售中", "审核未通过", "已下架", "已取消", "已出售"};
    /** The app's trade status of each auditStatus (a refused goods is still shown in audit). */
    private static final int[] TRADE_STATUS = {3, 2, 3, 5, 6, 4};
    /** The status the app checks for an expired or missing token (BasePresenter.checkTokenFail). */
    static final int TOKEN_FAIL = 40100;

    private TradingRoutes() {
    }

    static void register(StandInServer s) {
        String at = "/api/account-trans/v1/";

        s.route(at + "initialize/parameters", req -> ok(first(s, "tradeParameters")));

        // --- the goods square and goods details (anyone) ---
        s.route(at + "goods-info/{path}/latest", req -> {
            boolean sold = "clinch".equals(req.param("path"));
            int gameId = intParam(req, "gameId", 0);
            List<JsonObject> goods = select(s, g -> status(g) == (sold ? SOLD : ON_SALE)
                    && (gameId == 0 || g.get("gameId").getAsInt() == gameId));
            String key = req.param("sortList[0].field");
            if ("price".equals(key)) {
                Comparator<JsonObject> byPrice = Comparator.comparingLong(g -> g.get("price").getAsLong());
                goods.sort("asc".equals(req.param("sortList[0].orderBy")) ? byPrice : byPrice.reversed());
            } else if (key != null && key.endsWith("recommendCount")) {
                goods.sort(Comparator.comparingInt((JsonObject g) -> g.has("recommendCount") ? g.get("recommendCount").getAsInt() : 0).reversed());
            } else {
                goods.sort(Comparator.comparingLong((JsonObject g) -> g.get("id").getAsLong()).reversed());
            }
            JsonArray out = new JsonArray();
            for (JsonObject g : page(req, goods)) out.add(homeBean(g));
            return ok(out);
        });
        s.route(at + "goods-info/{path}/details", req -> {
            JsonObject g = goods(s, req.param("id"));
            if (g == null || (status(g) != ON_SALE && status(g) != SOLD)) return fail("商品不存在或已下架");
            JsonObject content = new JsonObject();
            JsonObject d = details(s, g);
            JsonObject u = user(s, req);
            // the reminder is the asking user's own (priceReminds), not the goods'
            d.addProperty("markDown", u != null && findIn(s, "priceReminds", r -> same(r, "goodsId", g.get("id"))
                    && same(r, "userId", u.get("userId"))) != null ? 1 : 0);
            content.add("goodsDetails", d);
            JsonArray rel = new JsonArray();
            for (JsonObject o : select(s, x -> status(x) == ON_SALE && x != g
                    && x.get("gameId").getAsInt() == g.get("gameId").getAsInt())) rel.add(homeBean(o));
            content.add("relGoodsList", rel);
            return ok(content);
        });
        s.route(at + "goods-info/sale-goods-list", req -> {
            JsonArray out = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject g : select(s, x -> status(x) == ON_SALE)) {
                int gameId = g.get("gameId").getAsInt();
                if (seen.contains(gameId)) continue;
                seen.add(gameId);
                JsonObject e = new JsonObject();
                e.addProperty("id", gameId);
                e.addProperty("appName", g.get("gameName").getAsString());
                e.addProperty("icon", str(g, "icon"));
                e.addProperty("letters", str(game(s, gameId), "letters"));
                out.add(e);
            }
            return out;
        });
        s.route(at + "goods/goods-status", req -> {
            JsonObject g = goods(s, req.param("id"));
            if (g == null) return fail("商品不存在");
            JsonObject u = user(s, req);
            // The app's trade status: 1 bought, 2 on sale, 3 in audit, 4 sold, 5 pulled off, 6 cancelled.
            int trade = status(g) == SOLD && u != null && same(g, "buyUserId", u.get("userId")) ? 1 : TRADE_STATUS[status(g)];
            JsonObject c = new JsonObject();
            c.addProperty("status", String.valueOf(trade));
            c.addProperty("statusName", STATUS_NAMES[status(g)]);
            if (g.has("orderNo")) c.add("orderNo", g.get("orderNo"));
            return ok(c);
        });
        s.route(at + "goods-info/user-recommend-status", req -> {
            JsonObject g = goods(s, req.param("id"));
            if (g == null) return fail("商品不存在");
            JsonObject u = user(s, req);
            JsonObject c = new JsonObject();
            c.addProperty("recommendCount", g.has("recommendCount") ? g.get("recommendCount").getAsInt() : 0);
            c.addProperty("recommendDesc", (g.has("recommendCount") ? g.get("recommendCount").getAsInt() : 0) + "人推荐");
            c.addProperty("recommendStatus", u != null && findIn(s, "goodsStars", x -> same(x, "goodsId", g.get("id"))
                    && same(x, "userId", u.get("userId")) && x.get("star").getAsInt() > 0) != null ? 1 : 0);
            return ok(c);
        });
        s.route(at + "goods/star", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject g = goods(s, req.param("goodsId"));
            if (g == null) return fail("商品不存在");
            JsonObject star = new JsonObject();
            star.add("goodsId", g.get("id"));
            star.add("userId", u.get("userId"));
            star.addProperty("star", intParam(req, "star", 0));
            s.store.add("goodsStars", star);
            if (intParam(req, "recommendType", 0) == 1) {
                g.addProperty("recommendCount", (g.has("recommendCount") ? g.get("recommendCount").getAsInt() : 0) + 1);
            }
            return ok(null);
        });
        s.route(at + "goods-info/expected-price", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject g = goods(s, req.param("goodsId"));
            long expected = longParam(req, "expectedPrice", 0);
            if (g == null) return fail("商品不存在");
            if (expected <= 0) return fail("请输入期望价格");
            JsonObject r = new JsonObject();
            r.add("goodsId", g.get("id"));
            r.add("userId", u.get("userId"));
            r.addProperty("expectedPrice", expected);
            s.store.add("priceReminds", r);
            return ok(null);
        });
        s.route(at + "goods-info/cancel-price-remind", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject g = goods(s, req.param("id"));
            if (g == null) return fail("商品不存在");
            JsonArray reminds = s.store.list("priceReminds");
            for (int i = reminds.size() - 1; i >= 0; i--) {
                JsonObject r = reminds.get(i).getAsJsonObject();
                if (same(r, "goodsId", g.get("id")) && same(r, "userId", u.get("userId"))) reminds.remove(i);
            }
            return ok(null);
        });

        // --- selling: applying, the user's application records and goods ---
        s.route(at + "goods-application/submit", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            String bad = checkApplication(req);
            if (bad != null) return fail(bad);
            JsonObject child = childOf(s, u, req.param("childUserId"));
            if (child == null) return fail("请选择要出售的小号");
            String unsupported = altRefusal(s, child.get("gameId").getAsInt());
            if (unsupported != null) return fail(unsupported);
            if (child.has("sourceType") && child.get("sourceType").getAsInt() == 3) return fail("夺宝获得的小号不可交易");
            if (findIn(s, "goods", g -> same(g, "childUserId", child.get("childUserId"))
                    && (status(g) == IN_AUDIT || status(g) == ON_SALE)) != null) return fail("该小号已在交易中");
            JsonObject g = new JsonObject();
            g.add("userId", u.get("userId"));
            g.add("childUserId", child.get("childUserId"));
            g.add("childName", child.get("name"));
            g.add("gameId", child.get("gameId"));
            JsonObject game = game(s, child.get("gameId").getAsInt());
            g.addProperty("gameName", str(game, "gameName"));
            g.addProperty("icon", str(game, "icon"));
            g.addProperty("appId", game == null ? 0 : game.get("appId").getAsInt());
            g.add("totalRecharge", child.get("totalRecharge"));
            g.addProperty("childUserCreateDays", 30);
            fill(g, req);
            g.addProperty("serviceChargeProportion", str(first(s, "tradeParameters"), "chargeProportion"));
            g.addProperty("auditStatus", IN_AUDIT);
            g.addProperty("createTime", now());
            s.store.add("goods", g);
            JsonObject content = new JsonObject();
            content.add("id", g.get("id"));
            return ok(content);
        });
        s.route(at + "goods-application/resubmit", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject g = goods(s, req.param("id"));
            if (g == null || !same(g, "userId", u.get("userId"))) return fail("申请不存在");
            if (status(g) != REFUSED && status(g) != CANCELLED) return fail("该申请不能重新提交");
            String unsupported = altRefusal(s, g.get("gameId").getAsInt());
            if (unsupported != null) return fail(unsupported);
            String bad = checkApplication(req);
            if (bad != null) return fail(bad);
            JsonArray shots = g.has("goodsScreenshotsList") ? g.getAsJsonArray("goodsScreenshotsList") : new JsonArray();
            for (int i = 0; req.param("deleteScreenshotsIds[" + i + "]") != null; i++) {
                String del = req.param("deleteScreenshotsIds[" + i + "]");
                for (int j = shots.size() - 1; j >= 0; j--) {
                    if (shots.get(j).getAsJsonObject().get("id").getAsString().equals(del)) shots.remove(j);
                }
            }
            g.add("goodsScreenshotsList", shots);
            fill(g, req);
            g.addProperty("auditStatus", IN_AUDIT);
            g.addProperty("createTime", now());
            return ok(null);
        });
        s.route(at + "goods-application/cancel", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject g = goods(s, req.param("id"));
            if (g == null || !same(g, "userId", u.get("userId"))) return fail("申请不存在");
            if (status(g) != IN_AUDIT) return fail("只有审核中的申请可以取消");
            g.addProperty("auditStatus", CANCELLED);
            g.addProperty("userCancelReason", req.param("reason"));
            g.addProperty("userCancelCreateTime", now());
            return ok(null);
        });
        s.route(at + "goods-application/records/user", req -> mine(s, req, g -> status(g) == IN_AUDIT || status(g) == REFUSED || status(g) == CANCELLED, "userId"));
        s.route(at + "goods-application/records/user/details", req -> myDetails(s, req, "userId"));
        s.route(at + "goods-info/my-goods", req -> mine(s, req, g -> status(g) == ON_SALE, "userId"));
        s.route(at + "goods-info/my-goods/details", req -> myDetails(s, req, "userId"));
        s.route(at + "goods-info/my-goods/closed", req -> mine(s, req, g -> status(g) == OFF_SHELF, "userId"));
        s.route(at + "goods-info/my-goods/closed/details", req -> myDetails(s, req, "userId"));
        s.route(at + "goods/modify-price", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject g = goods(s, req.param("id"));
            if (g == null || !same(g, "userId", u.get("userId")) || status(g) != ON_SALE) return fail("商品不在出售中");
            long price = longParam(req, "price", 0);
            long min = Long.parseLong(str(first(s, "tradeParameters"), "chargeMinAmount"));
            if (price < min) return fail("价格不能低于" + min / 100 + "元");
            g.addProperty("price", price);
            return ok(null);
        });
        s.route(at + "goods/pull-off-shelves", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject g = goods(s, req.param("id"));
            if (g == null || !same(g, "userId", u.get("userId")) || status(g) != ON_SALE) return fail("商品不在出售中");
            g.addProperty("auditStatus", OFF_SHELF);
            g.addProperty("pullOffShelvesReason", req.param("reason"));
            g.addProperty("pullOffShelvesTime", now());
            return ok(null);
        });

        // --- buying: the order, its pay order and the pay result ---
        // Buying spends the buyer's platform coins (bmbAmount, in cents); a pay order tops them up first.
        s.route(at + "goods/buy", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject g = goods(s, req.param("id"));
            if (g == null || status(g) != ON_SALE) return fail("商品已下架或已出售");
            if (same(g, "userId", u.get("userId"))) return fail("不能购买自己的商品");
            long price = g.get("price").getAsLong();
            long balance = u.has("bmbAmount") ? u.get("bmbAmount").getAsLong() : 0;
            if (balance < price) return fail("平台币余额不足");
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", "AT" + System.currentTimeMillis() + s.store.list("tradeOrders").size());
            o.add("goodsId", g.get("id"));
            o.add("buyUserId", u.get("userId"));
            o.add("sellerId", g.get("userId"));
            o.addProperty("amount", price);
            o.addProperty("payStatus", 1);
            o.addProperty("createTime", now());
            s.store.add("tradeOrders", o);
            BaseRoutes.coins(s.store, u, -price, "购买账号", o.get("orderNo").getAsString());
            g.addProperty("auditStatus", SOLD);
            g.add("buyUserId", u.get("userId"));
            g.add("orderNo", o.get("orderNo"));
            g.addProperty("amount", price);
            g.add("clinchTime", o.get("createTime"));
            JsonObject content = new JsonObject();
            content.add("id", o.get("id"));
            content.add("orderNo", o.get("orderNo"));
            return ok(content);
        });
        s.route("/taurus/api/user/getUserExtend", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject c = new JsonObject();
            c.addProperty("bmbAmount", u.has("bmbAmount") ? u.get("bmbAmount").getAsLong() : 0);
            return ok(c);
        });
        // A pay order that tops up the platform coins (totalAmount in cents). It stays unpaid (payStatus 0)
        // until the billing side reports it paid.
        s.route("/taurus/api/bmb/pay/order/v3", req -> {
            JsonObject u = s.store.find("accounts", "userId", String.valueOf(req.param("userId")));
            if (u == null) return fail("用户不存在");
            long total = longParam(req, "totalAmount", 0);
            if (total <= 0) return fail("支付金额不正确");
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", "PAY" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            o.addProperty("bmbOrderNo", "BMB" + System.currentTimeMillis() + s.store.list("payOrders").size());
            o.add("userId", u.get("userId"));
            o.addProperty("totalAmount", total);
            o.addProperty("productName", req.param("productName"));
            o.addProperty("payStatus", 0);
            s.store.add("payOrders", o);
            JsonObject c = new JsonObject();
            c.add("orderNo", o.get("orderNo"));
            c.add("bmbOrderNo", o.get("bmbOrderNo"));
            c.addProperty("notifyUrl", s.baseUrl() + "taurus/api/sdk/notify");
            c.add("attach", o.get("id"));
            c.addProperty("appId", req.param("appId"));
            c.addProperty("signature", UUID.nameUUIDFromBytes(o.get("orderNo").getAsString().getBytes()).toString());
            c.addProperty("amount", total);
            return ok(c);
        });
        // The pay channels (the user center's "payChannels") of the app that asks.
        s.route("/taurus/api/paychannel/list", req -> req.param("appId") == null || req.param("appId").isEmpty()
                ? fail("应用不存在") : ok(s.store.list("payChannels").deepCopy()));
        s.route("/taurus/api/sdk/queryOrder", req -> {
            JsonObject o = s.store.find("payOrders", "orderNo", String.valueOf(req.param("orderNo")));
            if (o == null) return fail("订单不存在");
            JsonObject c = new JsonObject();
            c.add("orderNo", o.get("orderNo"));
            c.add("payStatus", o.get("payStatus"));
            return ok(c);
        });
        s.route("/api/activity-new/v1/account-trans/grant-bmd", req -> {
            JsonObject o = s.store.find("tradeOrders", "orderNo", String.valueOf(req.param("orderNo")));
            if (o == null || o.get("payStatus").getAsInt() != 1) return fail("订单未支付");
            return ok(null);
        });
        s.route("/api/activity-new/v1/account-trans/get-config", req -> {
            JsonObject c = s.store.find("tradeConfigs", "code", req.param("activityCode"));
            return c == null ? fail("配置不存在") : ok(c);
        });

        // --- bought and sold ---
        s.route(at + "orders/my-purchased", req -> orders(s, req, "buyUserId"));
        s.route(at + "orders/my-sold", req -> orders(s, req, "sellerId"));
        s.route(at + "orders/my-purchased/details", req -> orderDetails(s, req, "buyUserId"));
        s.route(at + "orders/my-sold/details", req -> orderDetails(s, req, "sellerId"));
        s.route(at + "orders/my-purchased/total", req -> orderTotal(s, req, "buyUserId"));
        s.route(at + "orders/my-sold/total", req -> orderTotal(s, req, "sellerId"));

        // --- games and alt accounts ---
        s.route("/api/app-new/v1/user-played/list", req -> games(s, req, null));
        s.route("/api/app-new/v1/user-played/search", req -> games(s, req, req.param("searchKeyword")));
        s.route("/v1/api/user/child-user/listByGame", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            int gameId = intParam(req, "gameId", 0);
            List<JsonObject> alts = new ArrayList<>();
            for (JsonElement e : s.store.list("childUsers")) {
                JsonObject c = e.getAsJsonObject();
                if (same(c, "userId", u.get("userId")) && c.get("gameId").getAsInt() == gameId && !c.has("recycled")) alts.add(c);
            }
            // the current alt first: the app marks the first alt it gets as the current one
            alts.sort(Comparator.comparing((JsonObject c) -> !(c.has("flag") && c.get("flag").getAsBoolean())));
            JsonArray out = new JsonArray();
            alts.forEach(out::add);
            return ok(out);
        });
        s.route(at + "child-user/check-surpport", req -> {
            JsonObject c = s.store.find("childUsers", "childUserId", req.param("childUserId"));
            if (c == null) return fail("小号不存在");
            String unsupported = altRefusal(s, c.get("gameId").getAsInt());
            return unsupported == null ? ok(null) : fail(unsupported);
        });
        s.route("/api/taurus/v1/consume/service-name", req -> {
            JsonObject c = s.store.find("childUsers", "childUserId", req.param("childUserId"));
            if (c == null) return fail("小号不存在");
            JsonObject content = new JsonObject();
            content.addProperty("serviceName", str(c, "serviceName"));
            return ok(content);
        });
        s.route("/v1/api/user/child-user/setCurrentChildForGame", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject c = childOf(s, u, req.param("childUserId"));
            if (c == null) return fail("小号不存在");
            for (JsonElement e : s.store.list("childUsers")) {
                JsonObject x = e.getAsJsonObject();
                if (same(x, "gameId", c.get("gameId")) && same(x, "userId", u.get("userId"))) x.addProperty("flag", x == c);
            }
            return ok(null);
        });

        // --- recovery of alt accounts ---
        s.route(at + "recycle-application/assess-value", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject c = childOf(s, u, req.param("childUserId"));
            if (c == null) return fail("小号不存在");
            if (c.has("recycled")) return fail("该小号已回收");
            JsonObject v = new JsonObject();
            v.addProperty("amount", value(s, c));
            return ok(v);
        });
        s.route(at + "recycle-application/submit", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject c = childOf(s, u, req.param("childUserId"));
            if (c == null) return fail("小号不存在");
            if (c.has("recycled")) return fail("该小号已回收");
            if (findIn(s, "goods", g -> same(g, "childUserId", c.get("childUserId"))
                    && (status(g) == IN_AUDIT || status(g) == ON_SALE)) != null) return fail("该小号正在交易中，不能回收");
            long amount = value(s, c);
            c.addProperty("recycled", true);
            JsonObject r = new JsonObject();
            r.add("userId", u.get("userId"));
            r.add("childUserId", c.get("childUserId"));
            r.add("childName", c.get("name"));
            r.addProperty("gameName", str(game(s, c.get("gameId").getAsInt()), "gameName"));
            r.addProperty("createTimeStr", now());
            r.addProperty("recycleBmbAmount", amount);
            r.addProperty("recycleCardAmount", 0);
            s.store.add("recycleRecords", r);
            BaseRoutes.coins(s.store, u, amount, "小号回收", "");
            return ok(null);
        });
        s.route(at + "recycle-records/user", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.store.list("recycleRecords")) {
                if (same(e.getAsJsonObject(), "userId", u.get("userId"))) list.add(e.getAsJsonObject());
            }
            JsonArray out = new JsonArray();
            for (JsonObject r : page(req, list)) out.add(r);
            return ok(out);
        });
        s.route(at + "recycle-records/total/user", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            int count = 0;
            long sum = 0;
            for (JsonElement e : s.store.list("recycleRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (!same(r, "userId", u.get("userId"))) continue;
                count++;
                sum += r.get("recycleBmbAmount").getAsLong() + r.get("recycleCardAmount").getAsLong();
            }
            JsonObject c = new JsonObject();
            c.addProperty("totalRecycleAccount", count);
            c.addProperty("totalRecycleAmount", sum);
            return ok(c);
        });

        // --- the transaction verify switch and the verify codes ---
        s.route(at + "user-verification/get-recycle-switch", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject c = new JsonObject();
            c.addProperty("recycleSwitch", u.has("recycleSwitch") ? u.get("recycleSwitch").getAsInt() : 0);
            return ok(c);
        });
        s.route(at + "user-verification/modify-verification", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            int sw = intParam(req, "recycleSwitch", -1);
            if (sw != 0 && sw != 1) return fail("参数错误");
            u.addProperty("recycleSwitch", sw);
            return ok(null);
        });
        s.route("/api/public/v1/verifyCode/send", req -> {
            String mobile = req.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
            JsonObject code = new JsonObject();
            code.addProperty("mobile", mobile);
            // the trade SMS check takes a code of exactly 4 characters
            code.addProperty("code", String.format(Locale.ROOT, "%04d", Math.abs(UUID.randomUUID().hashCode()) % 10000));
            s.store.add("verifyCodes", code);
            JsonObject c = new JsonObject();
            c.addProperty("token", UUID.randomUUID().toString());
            return ok(c);
        });
        s.route("/api/public/v1/verifyCode/check", req -> {
            String mobile = req.param("mobile"), code = req.param("verifyCode");
            JsonObject last = null;
            for (JsonElement e : s.store.list("verifyCodes")) {
                if (same(e.getAsJsonObject(), "mobile", new com.google.gson.JsonPrimitive(String.valueOf(mobile)))) last = e.getAsJsonObject();
            }
            if (last == null || code == null || !code.equals(last.get("code").getAsString())) return fail("验证码错误");
            return ok(null);
        });

        // --- cancel reasons and copy ---
        s.route("/v3571/api/reason/list", req -> {
            JsonArray reasons = new JsonArray();
            for (JsonElement e : s.store.list("tradeReasons")) {
                if (e.getAsJsonObject().get("systemModule").getAsString().equals(req.param("systemModule"))) reasons.add(e);
            }
            JsonObject page = new JsonObject();
            page.addProperty("pageNum", 1);
            page.addProperty("pageSize", reasons.size());
            page.addProperty("total", reasons.size());
            page.add("content", reasons);
            return ok(page);
        });

        // --- treasure draws ---
        s.route(at + "treasure/list", req -> {
            int type = intParam(req, "type", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.store.list("treasures")) {
                JsonObject t = e.getAsJsonObject();
                drawIfDue(s, t);
                boolean open = t.get("treasureStatus").getAsInt() == 0;
                if (type == 2 ? !open : open) list.add(t);
            }
            // each draw says whether the signed-in user bought codes in it, and how many
            JsonObject u = user(s, req);
            JsonArray out = new JsonArray();
            for (JsonObject t : page(req, list)) {
                JsonObject d = t.deepCopy();
                int n = u == null ? 0 : bought(s, u, t);
                d.addProperty("buyTreasureNum", n);
                d.addProperty("buyStatus", n > 0 ? 1 : 0);
                d.add("priceStr", t.get("price"));
                out.add(d);
            }
            return ok(out);
        });
        s.route(at + "treasure/details", req -> {
            JsonObject t = s.store.find("treasures", "goodsNo", req.param("id"));
            if (t == null) return fail("夺宝不存在");
            drawIfDue(s, t);
            // what the signed-in user bought in this draw: the count, the codes and whether one won
            JsonObject u = user(s, req), d = t.deepCopy();
            List<String> codes = new ArrayList<>();
            int won = 0;
            for (JsonElement e : s.store.list("treasureRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (u == null || !same(r, "userId", u.get("userId")) || !same(r, "goodsNo", t.get("goodsNo"))) continue;
                if (!str(r, "codes").isEmpty()) codes.add(str(r, "codes"));
                if (won != 1) won = r.get("status").getAsInt();
            }
            if (u != null) d.addProperty("buyTreasureNum", bought(s, u, t));
            d.addProperty("buyTreasureList", String.join(",", codes));
            d.addProperty("winningStatus", won);
            // the time left to the draw in ms, which the detail counts down (a reload when it runs out); 0 once drawn
            d.addProperty("countdown", Math.max(0, endMillis(t) - System.currentTimeMillis()));
            // the draw's game as appInfo.app: the id, name and icon of the app that tradeGames gives for its gameId
            JsonObject game = game(s, t.get("gameId").getAsInt()), app = new JsonObject(), info = new JsonObject();
            if (game != null) {
                for (String[] k : new String[][]{{"id", "appId"}, {"name", "gameName"}, {"icon", "icon"}}) app.add(k[0], game.get(k[1]));
                info.add("app", app);
                d.add("appInfo", info);
            }
            return ok(d);
        });
        s.route(at + "treasure/ready-to-buy", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject t = s.store.find("treasures", "goodsNo", req.param("id"));
            if (t == null) return fail("夺宝不存在");
            if (t.get("treasureStatus").getAsInt() != 0) return fail("本期夺宝已结束");
            JsonObject c = new JsonObject();
            c.add("thumbnail", t.get("thumbnail"));
            c.add("remainNum", t.get("remainNum"));
            c.add("limitNum", t.get("limitNum"));
            c.add("priceStr", t.get("price"));
            // how many codes this account can still buy in this draw
            c.addProperty("buyNum", Math.min(t.get("limitNum").getAsInt() - bought(s, u, t), t.get("remainNum").getAsInt()));
            c.addProperty("bmdAmount", u.has("beans") ? u.get("beans").getAsInt() : 0);
            c.add("userId", u.get("userId"));
            c.addProperty("vipLevel", UserCenterRoutes.vipLevel(s.store, UserCenterRoutes.vipValue(s.store, u)));
            return ok(c);
        });
        s.route(at + "treasure/buy", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            JsonObject t = s.store.find("treasures", "goodsNo", req.param("goodsNo"));
            int num = intParam(req, "buyNum", 0);
            if (t == null) return fail("夺宝不存在");
            if (t.get("treasureStatus").getAsInt() != 0) return fail("本期夺宝已结束");
            if (num <= 0 || num > t.get("remainNum").getAsInt()) return fail("购买数量不正确");
            if (bought(s, u, t) + num > t.get("limitNum").getAsInt()) return fail("超过本期限购数量");
            int cost = t.get("price").getAsInt() * num;
            int balance = u.has("beans") ? u.get("beans").getAsInt() : 0;
            if (cost > balance) return fail("八门豆不足");
            u.addProperty("beans", balance - cost);
            UserRoutes.beanRecord(s.store, u, "参与夺宝", cost, "expenditure");
            // the codes of a draw are numbered from 1000 x goodsNo in the order they are bought
            List<String> codes = new ArrayList<>();
            int sold = t.get("treasureNumber").getAsInt() - t.get("remainNum").getAsInt();
            for (int i = 0; i < num; i++) codes.add(String.valueOf(Long.parseLong(str(t, "goodsNo")) * 1000 + sold + i));
            t.addProperty("remainNum", t.get("remainNum").getAsInt() - num);
            JsonObject r = new JsonObject();
            r.add("userId", u.get("userId"));
            r.add("goodsNo", t.get("goodsNo"));
            r.add("gameId", t.get("gameId"));
            r.add("gameName", t.get("gameName"));
            r.add("tradeTitle", t.get("tradeTitle"));
            r.add("thumbnail", t.get("thumbnail"));
            r.addProperty("treasureStatus", 0);
            r.addProperty("status", 0);
            r.addProperty("buyTreasureNumber", num);
            r.addProperty("codes", String.join(",", codes));
            r.addProperty("read", false);
            r.addProperty("buyTime", System.currentTimeMillis());
            s.store.add("treasureRecords", r);
            return ok(t.get("tradeTitle").getAsString());
        });
        s.route(at + "treasure/my-list", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            for (JsonElement e : s.store.list("treasures")) drawIfDue(s, e.getAsJsonObject());
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.store.list("treasureRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (same(r, "userId", u.get("userId"))) {
                    list.add(r);
                    r.addProperty("read", true);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject r : page(req, list)) out.add(r);
            return ok(out);
        });
        s.route(at + "treasure/list-un-read", req -> {
            JsonObject u = user(s, req);
            if (u == null) return tokenFail();
            for (JsonElement e : s.store.list("treasures")) drawIfDue(s, e.getAsJsonObject());
            int n = 0; // the unseen records of draws the user won
            for (JsonElement e : s.store.list("treasureRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (same(r, "userId", u.get("userId")) && !r.get("read").getAsBoolean() && r.get("status").getAsInt() == 1) n++;
            }
            JsonObject c = new JsonObject();
            c.addProperty("winNum", n);
            return ok(c);
        });
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject ok(Object content) {
        return BaseRoutes.answer(1, "成功", content instanceof String ? new com.google.gson.JsonPrimitive((String) content) : content);
    }

    static JsonObject fail(String msg) {
        return BaseRoutes.answer(0, msg, null);
    }

    static JsonObject tokenFail() {
        return BaseRoutes.answer(TOKEN_FAIL, "登录已失效，请重新登录", null);
    }

    /** The signed-in user: the account of the request's Authorization (or token param). */
    static JsonObject user(StandInServer s, StandInServer.Req req) {
        String token = req.header("Authorization");
        if (token == null || token.isEmpty()) token = req.param("token");
        return UserRoutes.byToken(s.store, token);
    }

    private static JsonObject first(StandInServer s, String name) {
        JsonArray a = s.store.list(name);
        return a.size() == 0 ? new JsonObject() : a.get(0).getAsJsonObject();
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static boolean same(JsonObject o, String k, JsonElement v) {
        return o.has(k) && v != null && !o.get(k).isJsonNull() && o.get(k).getAsString().equals(v.getAsString());
    }

    private static int intParam(StandInServer.Req req, String k, int def) {
        try {
            return Integer.parseInt(req.param(k));
        } catch (Exception e) {
            return def;
        }
    }

    private static long longParam(StandInServer.Req req, String k, long def) {
        try {
            return Long.parseLong(req.param(k));
        } catch (Exception e) {
            return def;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static int status(JsonObject g) {
        return g.get("auditStatus").getAsInt();
    }

    private static JsonObject goods(StandInServer s, String id) {
        return id == null ? null : s.store.find("goods", "id", id);
    }

    private static JsonObject game(StandInServer s, int gameId) {
        return s.store.find("tradeGames", "gameId", String.valueOf(gameId));
    }

    /** Why an alt of this game can't be traded (check-surpport, submit and resubmit refuse it), null when its game takes alt trades. */
    private static String altRefusal(StandInServer s, int gameId) {
        JsonObject game = game(s, gameId);
        return game != null && game.has("childSupport") && game.get("childSupport").getAsBoolean() ? null : "该游戏暂不支持小号交易";
    }

    private static JsonObject findIn(StandInServer s, String name, Predicate<JsonObject> p) {
        for (JsonElement e : s.store.list(name)) {
            if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> select(StandInServer s, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.store.list("goods")) {
            if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static <T> List<T> page(StandInServer.Req req, List<T> all) {
        int pageNum = Math.max(1, intParam(req, "pageNum", 1));
        int pageSize = Math.max(1, intParam(req, "pageSize", 10));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static JsonObject childOf(StandInServer s, JsonObject u, String childUserId) {
        JsonObject c = childUserId == null ? null : s.store.find("childUsers", "childUserId", childUserId);
        return c != null && same(c, "userId", u.get("userId")) ? c : null;
    }

    private static long endMillis(JsonObject t) {
        return java.time.LocalDateTime.parse(str(t, "endTime").replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Draws a draw whose end has passed, as the detail and its LuckyNumberFormulaDialog read it: the codes sold are
     * 1000 x goodsNo + 0, 1, ... in the order bought; numberA (the sum of the times, in ms, they were bought at) mod
     * numberB (the codes sold) picks the lucky one. Its holder wins (record status 1, the other buyers 2). With no code
     * sold the draw is closed.
     */
    private static void drawIfDue(StandInServer s, JsonObject t) {
        synchronized (s.store) {
            if (t.get("treasureStatus").getAsInt() != 0 || endMillis(t) > System.currentTimeMillis()) return;
            List<JsonObject> records = new ArrayList<>();
            int sold = 0;
            long numberA = 0;
            for (JsonElement e : s.store.list("treasureRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (same(r, "goodsNo", t.get("goodsNo"))) {
                    records.add(r);
                    sold += str(r, "codes").isEmpty() ? 0 : str(r, "codes").split(",").length;
                    numberA += r.has("buyTime") ? r.get("buyTime").getAsLong() : 0;
                }
            }
            t.addProperty("treasureEndTime", str(t, "endTime"));
            if (sold == 0) {
                t.addProperty("treasureStatus", 2);
                t.addProperty("closeReason", "截止时无人参与");
                return;
            }
            String lucky = String.valueOf(Long.parseLong(str(t, "goodsNo")) * 1000 + numberA % sold);
            t.addProperty("treasureStatus", 1);
            t.addProperty("numberA", numberA);
            t.addProperty("numberB", sold);
            t.addProperty("luckyCode", lucky);
            t.addProperty("timeToWin", str(t, "endTime"));
            for (JsonObject r : records) {
                boolean won = ("," + str(r, "codes") + ",").contains("," + lucky + ",");
                r.addProperty("treasureStatus", 1);
                r.addProperty("status", won ? 1 : 2);
                r.addProperty("luckyCode", lucky);
                r.addProperty("drawTime", str(t, "endTime"));
                if (!won) continue;
                r.addProperty("read", false); // the win is news, even to one who saw the record while the draw ran
                JsonObject winner = s.store.find("accounts", "userId", r.get("userId").getAsString());
                t.addProperty("awardWinner", str(winner, "nickname"));
                t.addProperty("nickname", str(winner, "nickname"));
                t.addProperty("avatar", str(winner, "avatar"));
                t.addProperty("winBuyTreasureNum", bought(s, r, t));
            }
        }
    }

    private static int bought(StandInServer s, JsonObject u, JsonObject t) {
        int n = 0;
        for (JsonElement e : s.store.list("treasureRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (same(r, "userId", u.get("userId")) && same(r, "goodsNo", t.get("goodsNo"))) n += r.get("buyTreasureNumber").getAsInt();
        }
        return n;
    }

    /** A child account is valued at a tenth of what was recharged on it (in cents). */
    private static long value(StandInServer s, JsonObject child) {
        return child.get("totalRecharge").getAsLong() / 10;
    }

    private static String checkApplication(StandInServer.Req req) {
        String title = req.param("tradeTitle");
        if (title == null || title.trim().isEmpty()) return "请输入标题";
        long price;
        try {
            price = Long.parseLong(req.param("price"));
        } catch (Exception e) {
            return "请输入正确的价格";
        }
        if (price < 600 || price > 1000000) return "价格需在6元到10000元之间";
        return null;
    }

    /** Copies the fields of an application (and its screenshots[i] keys) into the goods. */
    private static void fill(JsonObject g, StandInServer.Req req) {
        g.addProperty("tradeTitle", req.param("tradeTitle"));
        g.addProperty("productDesc", req.param("productDesc"));
        g.addProperty("gameServiceInfo", req.param("gameServiceInfo"));
        g.addProperty("gameInfo", req.param("gameInfo"));
        g.addProperty("price", Long.parseLong(req.param("price")));
        g.addProperty("screenshotsEntrust", req.param("screenshotsEntrust"));
        JsonArray shots = g.has("goodsScreenshotsList") ? g.getAsJsonArray("goodsScreenshotsList") : new JsonArray();
        for (int i = 0; req.param("screenshots[" + i + "]") != null; i++) {
            JsonObject img = new JsonObject();
            img.addProperty("id", shots.size() + 1);
            img.addProperty("url", req.param("screenshots[" + i + "]"));
            img.addProperty("image_url", req.param("screenshots[" + i + "]"));
            shots.add(img);
        }
        g.add("goodsScreenshotsList", shots);
    }

    private static JsonObject homeBean(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.add("goodsId", g.get("id"));
        return o;
    }

    private static JsonObject details(StandInServer s, JsonObject g) {
        JsonObject o = g.deepCopy();
        JsonObject game = game(s, g.get("gameId").getAsInt());
        if (game != null) {
            for (String k : new String[]{"appId", "downloadCount", "sizeName", "packageName", "downloadUrl", "versionCode"}) {
                if (game.has(k)) o.add(k, game.get(k));
            }
        }
        o.addProperty("auditStatusName", STATUS_NAMES[status(g)]);
        return o;
    }

    private static Object mine(StandInServer s, StandInServer.Req req, Predicate<JsonObject> p, String owner) {
        JsonObject u = user(s, req);
        if (u == null) return tokenFail();
        List<JsonObject> goods = select(s, g -> same(g, owner, u.get("userId")) && p.test(g));
        goods.sort(Comparator.comparingLong((JsonObject g) -> g.get("id").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject g : page(req, goods)) {
            JsonObject o = g.deepCopy();
            o.add("goodsId", g.get("id"));
            o.addProperty("auditStatusName", STATUS_NAMES[status(g)]);
            out.add(o);
        }
        return ok(out);
    }

    private static Object myDetails(StandInServer s, StandInServer.Req req, String owner) {
        JsonObject u = user(s, req);
        if (u == null) return tokenFail();
        JsonObject g = goods(s, req.param("id"));
        if (g == null || !same(g, owner, u.get("userId"))) return fail("商品不存在");
        return ok(details(s, g));
    }

    /** The user's paid orders (as buyer or seller), shown as the goods with the order's number and amount. */
    private static Object orders(StandInServer s, StandInServer.Req req, String who) {
        JsonObject u = user(s, req);
        if (u == null) return tokenFail();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.store.list("tradeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!same(o, who, u.get("userId")) || o.get("payStatus").getAsInt() != 1) continue;
            JsonObject g = goods(s, o.get("goodsId").getAsString());
            if (g == null) continue;
            JsonObject b = g.deepCopy();
            b.add("goodsId", g.get("id"));
            b.add("orderNo", o.get("orderNo"));
            b.add("amount", o.get("amount"));
            b.add("clinchTime", o.get("createTime"));
            b.addProperty("auditStatusName", STATUS_NAMES[SOLD]);
            list.add(b);
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : page(req, list)) out.add(b);
        return ok(out);
    }

    private static Object orderDetails(StandInServer s, StandInServer.Req req, String who) {
        JsonObject u = user(s, req);
        if (u == null) return tokenFail();
        JsonObject o = s.store.find("tradeOrders", "orderNo", String.valueOf(req.param("orderNo")));
        if (o == null || !same(o, who, u.get("userId"))) return fail("订单不存在");
        JsonObject g = goods(s, o.get("goodsId").getAsString());
        if (g == null) return fail("商品不存在");
        JsonObject d = details(s, g);
        d.add("orderNo", o.get("orderNo"));
        d.add("amount", o.get("amount"));
        d.add("clinchTime", o.get("createTime"));
        return ok(d);
    }

    private static Object orderTotal(StandInServer s, StandInServer.Req req, String who) {
        JsonObject u = user(s, req);
        if (u == null) return tokenFail();
        int count = 0;
        long sum = 0;
        for (JsonElement e : s.store.list("tradeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!same(o, who, u.get("userId")) || o.get("payStatus").getAsInt() != 1) continue;
            count++;
            sum += o.get("amount").getAsLong();
        }
        JsonObject c = new JsonObject();
        c.addProperty("totalChildUserId", count);
        c.addProperty("buyUserId".equals(who) ? "totalExpensesAmount" : "totalIncomeAmount", sum);
        return ok(c);
    }

    /** The games the user has alt accounts in (searchKeyword filters by name), with their counts. */
    private static Object games(StandInServer s, StandInServer.Req req, String keyword) {
        JsonObject u = user(s, req);
        if (u == null) return tokenFail();
        List<JsonObject> list = new ArrayList<>();
        java.util.Map<JsonObject, String> keys = new java.util.IdentityHashMap<>();
        for (JsonElement e : s.store.list("tradeGames")) {
            JsonObject game = e.getAsJsonObject();
            if (keyword != null && !keyword.isEmpty() && !str(game, "gameName").contains(keyword)) continue;
            int n = 0;
            long recharge = 0;
            String lastLogin = "";
            for (JsonElement c : s.store.list("childUsers")) {
                JsonObject x = c.getAsJsonObject();
                if (!same(x, "userId", u.get("userId")) || !same(x, "gameId", game.get("gameId")) || x.has("recycled")) continue;
                n++;
                recharge += x.get("totalRecharge").getAsLong();
                if (str(x, "lastLoginTime").compareTo(lastLogin) > 0) lastLogin = str(x, "lastLoginTime");
            }
            if (n == 0) continue;
            JsonObject o = game.deepCopy();
            o.addProperty("numberOfChildUser", n);
            o.addProperty("bindGameId", 1);
            keys.put(o, "tgu.total_recharge".equals(req.param("sortList[0].field")) ? String.format("%020d", recharge) : lastLogin);
            list.add(o);
        }
        // "sortList[0].field": the games by their alts' total recharge, else by their latest login, highest first
        if (req.param("sortList[0].field") != null) list.sort((a, b) -> keys.get(b).compareTo(keys.get(a)));
        JsonArray out = new JsonArray();
        for (JsonObject o : page(req, list)) out.add(o);
        return ok(out);
    }
}
