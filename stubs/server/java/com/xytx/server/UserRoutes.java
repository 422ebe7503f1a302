// Stands in for the app's account, user, message, rebate and task back end (BamenNewLoginService "login/...",
// BmTaskCenterService "task/...", BamenCashFlowService "cashflow/..."): registration and password login with a
// token per session, the user's details and their changes, daily sign-in that adds beans to the user's balance,
// bean records and bill, the message center lists with each user's read states, and the rebate applications and
// their gift codes. The accounts (with their sessions) are the users of the whole app: the trading, forum and game video
// routes find their caller through byToken. Answers are the app's Message/DataObject frames: status 1 with
// content, else status 0 with the message the app shows.
package com.xytx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // ---- account ----
        s.route("/login/register-name", req -> {
            String name = trim(req.param("username"));
            String pw = req.param("password");
            if (name.isEmpty() || pw == null || pw.isEmpty()) return BaseRoutes.answer(0, "用户名和密码不能为空", null);
            if (st.find("accounts", "username", name) != null) return BaseRoutes.answer(0, "该用户名已被注册", null);
            if (pw.length() < 6) return BaseRoutes.answer(0, "密码长度不能少于6位", null);
            JsonObject u = new JsonObject();
            u.addProperty("userId", nextUserId(st));
            u.addProperty("username", name);
            u.addProperty("password", pw);
            u.addProperty("nickname", name);
            u.addProperty("sex", "0");
            u.addProperty("beans", 0);
            st.add("accounts", u);
            return BaseRoutes.answer(1, "注册成功", null);
        });

        s.route("/login/login", req -> {
            String account = trim(req.param("accountNumber"));
            String pw = req.param("password");
            if (account.isEmpty() || pw == null || pw.isEmpty()) return BaseRoutes.answer(0, "账号和密码不能为空", null);
            JsonObject u = st.find("accounts", "username", account);
            if (u == null) u = st.find("accounts", "phone", account);
            if (u == null) return BaseRoutes.answer(0, "用户名不存在", null);
            if (!pw.equals(str(u, "password"))) return BaseRoutes.answer(0, "密码错误", null);
            return BaseRoutes.answer(1, "登录成功", session(st, u));
        });

        s.route("/login/by-token-get-user-info", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            return BaseRoutes.answer(1, "", detail(u));
        });

        s.route("/login/get-user-info-by-name-or-tel", req -> {
            String account = trim(req.param("accountNumber"));
            if (account.isEmpty()) return BaseRoutes.answer(0, "请输入用户名或手机号", null);
            JsonObject u = st.find("accounts", "username", account);
            if (u == null) u = st.find("accounts", "phone", account);
            if (u == null) return BaseRoutes.answer(0, "用户名不存在", null);
            return BaseRoutes.answer(1, "", detail(u));
        });

        // The push client id of the user's device, kept for the push service.
        s.route("/login/send-push-client-id", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            u.addProperty("pushClientId", trim(req.param("getuiClientId")));
            return BaseRoutes.answer(1, "", null);
        });

        s.route("/login/check-user", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonObject o = BaseRoutes.answer(1, "", null);
            o.addProperty("content", u.has("realName") ? 1 : 0);
            return o;
        });

        s.route("/login/check-username", req -> {
            String name = trim(req.param("username"));
            if (name.isEmpty()) return BaseRoutes.answer(0, "用户名不能为空", null);
            if (st.find("accounts", "username", name) != null) return BaseRoutes.answer(0, "该用户名已被注册", null);
            return BaseRoutes.answer(1, "", null);
        });

        s.route("/login/modify-nickname", req -> modify(st, req, "nickname"));
        s.route("/login/modify-sex", req -> modify(st, req, "sex"));
        s.route("/login/modify-birthday", req -> modify(st, req, "birthday"));
        s.route("/login/modify-avatar", req -> modify(st, req, "avatar"));

        s.route("/login/modify-password-by-old-password", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            String old = req.param("oldpassword");
            String neu = req.param("newPassword");
            if (old == null || old.isEmpty() || neu == null || neu.isEmpty()) return BaseRoutes.answer(0, "密码不能为空", null);
            if (!old.equals(str(u, "password"))) return BaseRoutes.answer(0, "原密码错误", null);
            u.addProperty("password", neu);
            return BaseRoutes.answer(1, "修改成功", null);
        });

        // A password for an account that has none yet (one signed in by an SMS code), or a new one for the token's user.
        s.route("/login/set-password", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            String pw = req.param("password");
            if (pw == null || pw.isEmpty()) return BaseRoutes.answer(0, "密码不能为空", null);
            if (pw.length() < 6) return BaseRoutes.answer(0, "密码长度不能少于6位", null);
            u.addProperty("password", pw);
            return BaseRoutes.answer(1, "设置成功", null);
        });

        // The user name can be chosen (or changed) once: usernameStatus 2 after that.
        s.route("/login/set-username", req -> rename(st, req));
        s.route("/login/modify-username", req -> rename(st, req));

        // A new phone in place of the bound one, with a code sent to the new phone.
        s.route("/login/more-binding", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            String phone = trim(req.param("newPhone"));
            if (!trim(req.param("oldPhone")).equals(trim(str(u, "phone")))) return BaseRoutes.answer(0, "原手机号不正确", null);
            if (!codeMatches(st, phone, req.param("smsCaptcha"))) return BaseRoutes.answer(0, "验证码错误", null);
            return bindPhone(st, u, phone);
        });

        s.route("/login/modify-username-password", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            String name = trim(req.param("username"));
            String pw = req.param("password");
            if (name.isEmpty() || pw == null || pw.isEmpty()) return BaseRoutes.answer(0, "用户名和密码不能为空", null);
            JsonObject other = st.find("accounts", "username", name);
            if (other != null && other != u) return BaseRoutes.answer(0, "该用户名已被注册", null);
            u.addProperty("username", name);
            u.addProperty("password", pw);
            return BaseRoutes.answer(1, "设置成功", null);
        });

        s.route("/login/real-name", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            String name = trim(req.param("realName"));
            String id = trim(req.param("iDCardNumber"));
            if (name.isEmpty() || id.isEmpty()) return BaseRoutes.answer(0, "姓名和身份证号不能为空", null);
            String phone = trim(req.param("phone"));
            if (!phone.isEmpty() && !codeMatches(st, phone, req.param("smsCaptcha"))) return BaseRoutes.answer(0, "验证码错误", null);
            u.addProperty("realName", name);
            u.addProperty("idcard", id);
            if (!phone.isEmpty()) st.list("smsCodes").remove(st.find("smsCodes", "phone", phone));
            return BaseRoutes.answer(1, "认证成功", null);
        });

        // A module's real-name gate (moduleCode): status 1 once the user is verified by name; type 1, the form
        // asks the phone and its code (2 would be the ID card only).
        s.route("/api/user/v1/module-user/authentication", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonObject c = new JsonObject();
            c.addProperty("status", u.has("realName") ? 1 : 0);
            c.addProperty("type", 1);
            return BaseRoutes.answer(1, "", c);
        });

        // The name and ID number the user was verified with (no content before).
        s.route("/login/get-idcard-number", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            if (!u.has("realName")) return BaseRoutes.answer(0, "未实名认证", null);
            JsonObject c = new JsonObject();
            c.addProperty("realName", str(u, "realName"));
            c.addProperty("idCardNumber", str(u, "idcard"));
            return BaseRoutes.answer(1, "", c);
        });

        // ---- phone codes: a code sent to a phone is kept until it is used or replaced ----
        s.route("/task/send2-mobile", req -> {
            String phone = trim(req.param("mobile"));
            if (!phone.matches("1\\d{10}")) return BaseRoutes.answer(0, "请输入正确的手机号", null);
            JsonObject code = st.find("smsCodes", "phone", phone);
            String sent = String.format(java.util.Locale.ROOT, "%06d", new java.util.Random().nextInt(1000000));
            if (code == null) {
                code = new JsonObject();
                code.addProperty("phone", phone);
                code.addProperty("code", sent);
                st.list("smsCodes").add(code);
            } else {
                code.addProperty("code", sent);
            }
            return BaseRoutes.answer(1, "验证码已发送", null);
        });

        s.route("/task/check-identifying-code", req -> {
            if (!codeMatches(st, req.param("mobile"), req.param("verifyCode"))) return BaseRoutes.answer(0, "验证码错误", null);
            return BaseRoutes.answer(1, "", null);
        });

        s.route("/login/reset-password-by-phone-with-sms-captcha", req -> {
            String phone = trim(req.param("phone"));
            String pw = req.param("newPassword");
            if (!codeMatches(st, phone, req.param("imageCaptcha"))) return BaseRoutes.answer(0, "验证码错误", null);
            if (pw == null || pw.isEmpty()) return BaseRoutes.answer(0, "密码不能为空", null);
            JsonObject u = st.find("accounts", "phone", phone);
            if (u == null) return BaseRoutes.answer(0, "此手机号码不存在", null);
            u.addProperty("password", pw);
            st.list("smsCodes").remove(st.find("smsCodes", "phone", phone));
            return BaseRoutes.answer(1, "密码重置成功", null);
        });

        // A new password for the token's user, with the code sent to that user's phone.
        s.route("/login/modify-password-by-sms-captcha", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            String phone = trim(req.param("phone"));
            String pw = req.param("newPassword");
            if (!phone.equals(str(u, "phone")) || !codeMatches(st, phone, req.param("smsCaptcha"))) return BaseRoutes.answer(0, "验证码错误", null);
            if (pw == null || pw.isEmpty()) return BaseRoutes.answer(0, "密码不能为空", null);
            u.addProperty("password", pw);
            st.list("smsCodes").remove(st.find("smsCodes", "phone", phone));
            return BaseRoutes.answer(1, "修改成功", null);
        });

        s.route("/login/register-phone", req -> {
            String phone = trim(req.param("phone"));
            String pw = req.param("password");
            if (phone.isEmpty() || pw == null || pw.isEmpty()) return BaseRoutes.answer(0, "手机号和密码不能为空", null);
            if (!codeMatches(st, phone, req.param("smsCaptcha"))) return BaseRoutes.answer(0, "验证码错误", null);
            if (st.find("accounts", "phone", phone) != null) return BaseRoutes.answer(0, "该手机号已注册", null);
            JsonObject u = new JsonObject();
            u.addProperty("userId", nextUserId(st));
            u.addProperty("username", phone);
            u.addProperty("password", pw);
            u.addProperty("nickname", "玩家" + phone.substring(Math.max(0, phone.length() - 4)));
            u.addProperty("phone", phone);
            u.addProperty("sex", "0");
            u.addProperty("beans", 0);
            st.add("accounts", u);
            st.list("smsCodes").remove(st.find("smsCodes", "phone", phone));
            return BaseRoutes.answer(1, "注册成功", null);
        });

        // status 1: the phone is free; status 0 with the reason: it is taken.
        s.route("/login/check-phone", req -> {
            String phone = trim(req.param("phone"));
            if (phone.isEmpty()) return BaseRoutes.answer(0, "手机号不能为空", null);
            return st.find("accounts", "phone", phone) == null ? BaseRoutes.answer(1, "", null) : BaseRoutes.answer(0, "该手机号已被其他账号绑定", null);
        });

        s.route("/login/sms-captcha", req -> {
            String phone = trim(req.param("phone"));
            if (!codeMatches(st, phone, req.param("smsCaptcha"))) return BaseRoutes.answer(0, "验证码错误", null);
            JsonObject u = st.find("accounts", "phone", phone);
            if (u == null) {
                u = new JsonObject();
                u.addProperty("userId", nextUserId(st));
                u.addProperty("username", "bm" + phone.substring(phone.length() - 6) + (st.list("accounts").size() + 1));
                u.addProperty("nickname", "玩家" + phone.substring(phone.length() - 4));
                u.addProperty("phone", phone);
                u.addProperty("sex", "0");
                u.addProperty("beans", 0);
                st.add("accounts", u);
            }
            st.list("smsCodes").remove(st.find("smsCodes", "phone", phone));
            return BaseRoutes.answer(1, "登录成功", session(st, u));
        });

        s.route("/login/bind-phone", req -> {
            JsonObject u = user(st, req);
            String phone = trim(req.param("phone"));
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            if (!codeMatches(st, phone, req.param("smsCaptcha"))) return BaseRoutes.answer(0, "验证码错误", null);
            return bindPhone(st, u, phone);
        });

        // ---- beans, sign-in and bill ----
        s.route("/task/get-bamen-peas", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonObject c = new JsonObject();
            c.addProperty("amount", u.get("beans").getAsInt());
            return BaseRoutes.answer(1, "", c);
        });

        s.route("/task/earn-beans-info", req -> {
            JsonObject u = user(st, req);
            JsonObject c = new JsonObject();
            c.add("taskSign", signTask(st, u));
            JsonArray daily = new JsonArray();
            for (JsonElement e : st.list("dailyTasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                int done = 0;
                for (JsonElement d : st.list("tasksDone")) {
                    JsonObject o = d.getAsJsonObject();
                    if (u != null && uid(u).equals(str(o, "userId")) && str(t, "code").equals(str(o, "code")) && counts(t, o)) done++;
                }
                done = Math.min(done, t.get("times").getAsInt());
                t.addProperty("completeTimes", done);
                t.addProperty("unclaimedTimes", done - (u == null ? 0 : claimed(st, u, t)));
                daily.add(t);
            }
            c.add("taskDailyList", daily);
            // A novice task is done once (tasksDone of its code, any day; the bind-phone task also when the account
            // has a phone): 0 claimable, 2 to finish; claimed, it leaves the list (the app reads no other status).
            JsonArray novice = new JsonArray();
            for (JsonElement e : st.list("noviceTasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                if (u != null && claimed(st, u, t) > 0) continue;
                boolean done = phoneBound(t, u);
                for (JsonElement d : mine(st, "tasksDone", u)) done |= str(t, "code").equals(str(d.getAsJsonObject(), "code"));
                t.addProperty("taskStatus", done ? 0 : 2);
                novice.add(t);
            }
            c.add("taskNewUserList", novice);
            return BaseRoutes.answer(1, "", c);
        });

        // A finished daily (or novice) task's beans, once for each time it was done and not yet claimed.
        s.route("/task/receive-point", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonObject t = st.find("dailyTasks", "taskId", trim(req.param("id")));
            if (t == null) t = st.find("noviceTasks", "taskId", trim(req.param("id")));
            if (t == null) return BaseRoutes.answer(0, "任务不存在", null);
            int done = phoneBound(t, u) ? 1 : 0;
            for (JsonElement d : mine(st, "tasksDone", u)) if (str(t, "code").equals(str(d.getAsJsonObject(), "code")) && counts(t, d.getAsJsonObject())) done++;
            if (Math.min(done, t.get("times").getAsInt()) <= claimed(st, u, t)) return BaseRoutes.answer(0, "暂无可领取奖励", null);
            JsonObject claim = new JsonObject();
            claim.addProperty("userId", uid(u));
            claim.addProperty("taskId", str(t, "taskId"));
            claim.addProperty("date", today());
            st.list("taskClaims").add(claim);
            int amount = t.getAsJsonObject("taskReward").get("amount").getAsInt();
            u.addProperty("beans", u.get("beans").getAsInt() + amount);
            beanRecord(st, u, str(t, "name"), amount);
            JsonObject c = new JsonObject();
            c.addProperty("amount", amount);
            return BaseRoutes.answer(1, "领取成功", c);
        });

        s.route("/task/user-sign-info", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonObject c = new JsonObject();
            c.addProperty("continueSignDay", continueDays(st, u));
            c.addProperty("pointAmount", pointOfDay(st, continueDays(st, u) + (signedToday(st, u) ? 0 : 1)));
            return BaseRoutes.answer(1, "", c);
        });

        s.route("/task/user-sign", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            if (signedToday(st, u)) return BaseRoutes.answer(0, "今天已经签到过了", null);
            int day = continueDays(st, u) + 1;
            int points = pointOfDay(st, day);
            JsonObject sign = new JsonObject();
            sign.addProperty("userId", uid(u));
            sign.addProperty("date", today());
            st.add("signs", sign);
            u.addProperty("beans", u.get("beans").getAsInt() + points);
            beanRecord(st, u, "签到", points);
            JsonObject c = new JsonObject();
            c.addProperty("pointAmount", points);
            c.addProperty("continueSignDay", day);
            return BaseRoutes.answer(1, "签到成功", c);
        });

        s.route("/cashflow/bill-list", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            // A chosen range (startDate, endDate: yyyy-MM-dd) keeps the bills of those days.
            String from = trim(req.param("startDate")), to = trim(req.param("endDate"));
            JsonArray mine = new JsonArray();
            JsonArray all = st.list("bills");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject b = all.get(i).getAsJsonObject();
                String day = trim(str(b, "createTime"));
                day = day.substring(0, Math.min(10, day.length()));
                if (uid(u).equals(str(b, "userId")) && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) mine.add(b);
            }
            return BaseRoutes.answer(1, "", page(mine, intParam(req, "pageNum", 1), intParam(req, "pageSize", 10)));
        });

        s.route("/cashflow/flowing-list", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonArray flows = mine(st, "coinFlows", u);
            JsonArray newest = new JsonArray();
            for (int i = flows.size() - 1; i >= 0; i--) newest.add(flows.get(i));
            return BaseRoutes.answer(1, "", page(newest, intParam(req, "pageNum", 1), intParam(req, "pageSize", 10)));
        });

        // The user's vouchers and platform-coin cards of one "flag" (1 usable, 2 used up or expired).
        s.route("/cashflow/voucher-list", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            return BaseRoutes.answer(1, "", page(ofFlag(mine(st, "userVouchers", u), req.param("flag")), intParam(req, "pageNum", 1), intParam(req, "pageSize", 10)));
        });

        s.route("/cashflow/voucher-details", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            for (JsonElement e : ofFlag(mine(st, "userVouchers", u), req.param("flag"))) {
                if (trim(req.param("relationId")).equals(str(e.getAsJsonObject(), "relationId"))) return BaseRoutes.answer(1, "", e);
            }
            return BaseRoutes.answer(0, "代金券不存在", null);
        });

        s.route("/cashflow/card-voucher", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonArray vouchers = ofFlag(mine(st, "userVouchers", u), req.param("flag"));
            JsonArray cards = ofFlag(mine(st, "bmbCards", u), req.param("flag"));
            JsonObject c = new JsonObject();
            c.add("vouchers", vouchers);
            c.addProperty("voucherTotal", vouchers.size());
            c.add("bmbCards", cards);
            c.addProperty("bmbCardTotal", cards.size());
            return BaseRoutes.answer(1, "", c);
        });

        s.route("/cashflow/bmcarddetails", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            for (JsonElement e : mine(st, "bmbCards", u)) {
                if (trim(req.param("relationId")).equals(str(e.getAsJsonObject(), "relationId"))) return BaseRoutes.answer(1, "", e);
            }
            return BaseRoutes.answer(0, "卡不存在", null);
        });

        s.route("/cashflow/userecords", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonArray uses = new JsonArray();
            for (JsonElement e : mine(st, "cardUses", u)) {
                if (trim(req.param("relationId")).equals(str(e.getAsJsonObject(), "relationId"))) uses.add(e);
            }
            return BaseRoutes.answer(1, "", page(uses, intParam(req, "pageNum", 1), intParam(req, "pageSize", 10)));
        });

        // A ModelPageInfo frame of its own (no DataObject around it); type "income" or "expenditure".
        s.route("/task/query-bamen-bean-record", req -> {
            String userId = trim(req.param("userId"));
            String type = trim(req.param("type"));
            JsonArray mine = new JsonArray();
            JsonArray all = st.list("beanRecords");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i).getAsJsonObject();
                if (!userId.equals(str(r, "userId"))) continue;
                if (!type.isEmpty() && !type.equals(str(r, "typeCode"))) continue;
                mine.add(r);
            }
            JsonObject p = page(mine, intParam(req, "pageIndex", 1), 10);
            p.addProperty("status", 1);
            p.addProperty("requestSuccess", true);
            return p;
        });

        // ---- user center: the menu, its red dots and number badges, the share text ----
        s.route("/task/request-my-menu", req -> BaseRoutes.answer(1, "", st.list("myMenus").deepCopy()));

        s.route("/task/get-red-point-list", req -> BaseRoutes.answer(1, "", mine(st, "redPoints", user(st, req))));

        s.route("/task/red-number-list", req -> BaseRoutes.answer(1, "", mine(st, "redNumbers", user(st, req))));

        s.route("/task/red-point-cancel", req -> {
            JsonObject u = user(st, req);
            String code = trim(req.param("code"));
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonArray points = st.list("redPoints");
            for (int i = points.size() - 1; i >= 0; i--) {
                JsonObject p = points.get(i).getAsJsonObject();
                if (uid(u).equals(str(p, "userId")) && code.equals(str(p, "code"))) points.remove(i);
            }
            return BaseRoutes.answer(1, "", null);
        });

        s.route("/task/get-share-info", req -> {
            if (st.list("shareInfos").size() == 0) return BaseRoutes.answer(0, "暂无分享信息", null);
            return BaseRoutes.answer(1, "", st.list("shareInfos").get(0));
        });

        // ---- message center: type 1 replies and likes (subType 1 reply, 2 like), 2 notices, 3 system ----
        s.route("/task/get-user-message-list", req -> {
            JsonObject u = user(st, req);
            String type = trim(req.param("type"));
            JsonArray msgs = new JsonArray();
            long notice = 0, reply = 0, praise = 0, system = 0;
            for (JsonElement e : st.list("userMessages")) {
                if (!forUser(e.getAsJsonObject(), u)) continue;
                JsonObject m = asRead(st, e.getAsJsonObject(), u);
                if (type.isEmpty() || type.equals(str(m, "type"))) msgs.add(m);
                if (m.get("readState").getAsInt() == 0) {
                    switch (str(m, "type")) {
                        case "1": if ("2".equals(str(m, "subType"))) praise++; else reply++; break;
                        case "2": notice++; break;
                        default: system++; break;
                    }
                }
            }
            int pageNum = intParam(req, "pageNum", 1), pageSize = intParam(req, "pageSize", 10);
            JsonObject c = new JsonObject();
            c.add("messages", page(msgs, pageNum, pageSize).getAsJsonArray("content"));
            c.addProperty("noticeNum", notice);
            c.addProperty("replyNum", reply);
            c.addProperty("praiseNum", praise);
            c.addProperty("systemNum", system);
            c.addProperty("replyPraiseTotalNum", reply + praise);
            return BaseRoutes.answer(1, "", c);
        });

        s.route("/task/get-user-message-sub-list", req -> {
            JsonObject u = user(st, req);
            JsonArray msgs = new JsonArray();
            for (JsonElement e : st.list("userMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (forUser(m, u) && sameKind(m, req)) msgs.add(asRead(st, m, u));
            }
            return BaseRoutes.answer(1, "", page(msgs, intParam(req, "pageNum", 1), intParam(req, "pageSize", 10)).getAsJsonArray("content"));
        });

        s.route("/task/get-notice-details", req -> {
            JsonObject m = st.find("userMessages", "id", trim(req.param("id")));
            if (m == null || !"2".equals(str(m, "type"))) return BaseRoutes.answer(0, "消息不存在", null);
            JsonObject d = new JsonObject();
            for (String k : new String[]{"title", "content", "imgUrl", "pushTimeStr"}) {
                if (m.has(k)) d.add(k, m.get(k));
            }
            return BaseRoutes.answer(1, "", d);
        });

        // A message is read per user: each reader gets a messageReads record.
        s.route("/task/set-msg-read-id-state", req -> {
            JsonObject u = user(st, req);
            JsonObject m = st.find("userMessages", "id", trim(req.param("targetId")));
            if (m == null || !forUser(m, u)) return BaseRoutes.answer(0, "消息不存在", null);
            markRead(st, m, u);
            return BaseRoutes.answer(1, "", null);
        });

        s.route("/task/set-msg-read-type-state", req -> {
            JsonObject u = user(st, req);
            for (JsonElement e : st.list("userMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (forUser(m, u) && sameKind(m, req)) markRead(st, m, u);
            }
            return BaseRoutes.answer(1, "", null);
        });

        s.route("/task/get-un-read-message-count", req -> {
            JsonObject u = user(st, req);
            int n = 0;
            for (JsonElement e : st.list("userMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (forUser(m, u) && asRead(st, m, u).get("readState").getAsInt() == 0) n++;
            }
            JsonObject o = BaseRoutes.answer(1, "", null);
            o.addProperty("requestSuccess", true);
            o.addProperty("content", n);
            return o;
        });

        // ---- rebates: the user's rebate games and the applications made for them ----
        s.route("/task/get-rebate-apply-data", req -> {
            JsonObject o = BaseRoutes.answer(1, "", st.list("rebateGames").deepCopy());
            return o;
        });

        s.route("/task/get-rebate-record-data", req -> {
            JsonObject u = user(st, req);
            JsonArray mine = new JsonArray();
            for (JsonElement e : st.list("rebateApplies")) {
                JsonObject a = e.getAsJsonObject();
                if (u != null && uid(u).equals(str(a, "userId"))) mine.add(a);
            }
            return BaseRoutes.answer(1, "", mine);
        });

        // The game's rebate rules and the user's alt accounts with their recharge days that a rebate can be applied for.
        s.route("/task/get-rebate-apply-game-info", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonObject game = rebateGame(st, trim(req.param("appId")));
            if (game == null) return BaseRoutes.answer(0, "该游戏不支持返利", null);
            JsonArray infos = new JsonArray();
            for (JsonElement e : st.list("rebateRecharges")) {
                JsonObject r = e.getAsJsonObject();
                if (!uid(u).equals(str(r, "userId")) || !str(game.getAsJsonObject("app"), "id").equals(str(r, "appId")) || applied(st, r)) continue;
                JsonObject info = null;
                for (JsonElement i : infos) {
                    if (str(r, "childUserId").equals(str(i.getAsJsonObject().getAsJsonObject("childUserInfo"), "childUserId"))) info = i.getAsJsonObject();
                }
                if (info == null) {
                    info = new JsonObject();
                    JsonObject child = new JsonObject();
                    child.add("childUserId", r.get("childUserId"));
                    child.add("nickname", r.get("nickname"));
                    info.add("childUserInfo", child);
                    info.add("rebateApplications", new JsonArray());
                    infos.add(info);
                }
                JsonObject day = new JsonObject();
                for (String k : new String[]{"rebateDate", "rebateAmount", "gameRoleName", "gameServiceName"}) day.add(k, r.get(k));
                info.getAsJsonArray("rebateApplications").add(day);
            }
            JsonObject c = new JsonObject();
            JsonObject detail = new JsonObject();
            detail.add("needRoleId", game.get("needRoleId"));
            c.add("appDetail", detail);
            c.add("contactRequired", game.get("contactRequired"));
            c.add("rebateDays", game.get("rebateDays"));
            c.add("rebateInfos", infos);
            return BaseRoutes.answer(1, "", c);
        });

        // An application for the rebate of one recharge day of an alt account; it waits for audit (status 1).
        s.route("/task/request-apply-submit", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonObject game = rebateGame(st, trim(req.param("appId")));
            if (game == null) return BaseRoutes.answer(0, "该游戏不支持返利", null);
            JsonObject recharge = null;
            for (JsonElement e : st.list("rebateRecharges")) {
                JsonObject r = e.getAsJsonObject();
                if (uid(u).equals(str(r, "userId")) && trim(req.param("appId")).equals(str(r, "appId"))
                        && trim(req.param("childUserId")).equals(str(r, "childUserId")) && trim(req.param("rebateDate")).equals(str(r, "rebateDate"))) recharge = r;
            }
            if (recharge == null) return BaseRoutes.answer(0, "该日期没有可申请返利的充值", null);
            if (applied(st, recharge)) return BaseRoutes.answer(0, "该日期已申请过返利", null);
            String missing = missingRoleInfo(game, req);
            if (missing != null) return BaseRoutes.answer(0, missing, null);
            JsonObject application = new JsonObject();
            application.addProperty("id", 7000 + st.list("rebateApplies").size() + 1);
            application.addProperty("status", 1);
            application.addProperty("rechargeAmount", String.valueOf(recharge.get("rebateAmount").getAsLong() / 100));
            application.addProperty("createTime", now());
            application.add("cdks", new JsonArray());
            for (String k : new String[]{"rebateDate", "rebateAmount", "childUserId", "nickname"}) application.add(k, recharge.get(k));
            roleInfo(application, req);
            JsonObject a = new JsonObject();
            a.addProperty("userId", uid(u));
            a.add("app", game.getAsJsonObject("app").deepCopy());
            a.add("rebateApplication", application);
            st.list("rebateApplies").add(a);
            return BaseRoutes.answer(1, "提交成功", null);
        });

        // One of the user's applications with its game's rules, for the resubmit form.
        s.route("/task/get-rebate-record-game-info", req -> {
            JsonObject a = myApplication(st, user(st, req), trim(req.param("id")));
            if (a == null) return BaseRoutes.answer(0, "申请不存在", null);
            JsonObject game = rebateGame(st, str(a.getAsJsonObject("app"), "id"));
            JsonObject app = a.getAsJsonObject("rebateApplication");
            JsonObject c = new JsonObject();
            c.add("app", a.get("app"));
            JsonObject detail = new JsonObject();
            detail.add("needRoleId", game == null ? null : game.get("needRoleId"));
            c.add("appDetail", detail);
            JsonObject child = new JsonObject();
            child.add("nickname", app.get("nickname"));
            c.add("childUserInfo", child);
            JsonObject r = new JsonObject();
            r.add("contactRequired", game == null ? null : game.get("contactRequired"));
            r.add("gameRoleName", app.get("roleName"));
            for (String k : new String[]{"rebateDate", "rebateAmount", "gameRoleId", "gameServiceName", "contact", "propReward"}) {
                if (app.has(k)) r.add(k, app.get(k));
            }
            c.add("rebateApplication", r);
            return BaseRoutes.answer(1, "", c);
        });

        // A refused application (status 4) sent again with corrected role details goes back to audit.
        s.route("/task/request-re-apply-submit", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonObject a = myApplication(st, u, trim(req.param("rebateApplicationId")));
            if (a == null) return BaseRoutes.answer(0, "申请不存在", null);
            JsonObject app = a.getAsJsonObject("rebateApplication");
            if (app.get("status").getAsInt() != 4) return BaseRoutes.answer(0, "该申请不能重新提交", null);
            String missing = missingRoleInfo(rebateGame(st, str(a.getAsJsonObject("app"), "id")), req);
            if (missing != null) return BaseRoutes.answer(0, missing, null);
            roleInfo(app, req);
            app.addProperty("status", 1);
            return BaseRoutes.answer(1, "提交成功", null);
        });

        // The gift codes the user's passed applications gave.
        s.route("/task/get-rebate-gift-code-data", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonArray codes = new JsonArray();
            for (JsonElement e : st.list("rebateApplies")) {
                JsonObject a = e.getAsJsonObject();
                if (!uid(u).equals(str(a, "userId"))) continue;
                JsonObject app = a.getAsJsonObject("rebateApplication");
                for (JsonElement cdk : app.getAsJsonArray("cdks")) codes.add(giftCode(a, cdk.getAsJsonObject()));
            }
            return BaseRoutes.answer(1, "", page(codes, intParam(req, "pageNum", 1), 10).getAsJsonArray("content"));
        });

        // The gift codes of the user's applications for a game (gameId) that the user has not read yet (活动返利 on the
        // game's detail tab shows them).
        s.route("/task/get-rebate-unread-info", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            JsonArray codes = new JsonArray();
            for (JsonElement e : rebateApplies(st, u, trim(req.param("gameId")))) {
                JsonObject a = e.getAsJsonObject();
                for (JsonElement cdk : a.getAsJsonObject("rebateApplication").getAsJsonArray("cdks")) {
                    if (!cdk.getAsJsonObject().has("read")) codes.add(giftCode(a, cdk.getAsJsonObject()));
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("readFlag", codes.size() > 0);
            c.add("rebatePropsVos", codes);
            return BaseRoutes.answer(1, "", c);
        });

        // Marks the user's gift codes of a game read.
        s.route("/task/update-read-mark", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            for (JsonElement e : rebateApplies(st, u, trim(req.param("gameId")))) {
                for (JsonElement cdk : e.getAsJsonObject().getAsJsonObject("rebateApplication").getAsJsonArray("cdks")) {
                    cdk.getAsJsonObject().addProperty("read", true);
                }
            }
            return BaseRoutes.answer(1, "", null);
        });

        // The task center: a task done (by its code) counts once more for the user.
        s.route("/task/update-task-state", req -> {
            JsonObject u = user(st, req);
            String code = trim(req.param("code"));
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            if (code.isEmpty()) return BaseRoutes.answer(0, "任务不存在", null);
            taskDone(st, uid(u), code);
            return BaseRoutes.answer(1, "", null);
        });

        // The config of an activity (by its activityCode), the account trading's return of beans: the trading's
        // "tradeConfigs", its value URL-encoded as the app decodes it. No content for another code.
        s.route("/task/get-returning-beans", req -> {
            JsonObject c = st.find("tradeConfigs", "code", trim(req.param("activityCode")));
            if (c == null) return BaseRoutes.answer(0, "活动不存在", null);
            JsonObject content = new JsonObject();
            content.addProperty("code", str(c, "code"));
            content.addProperty("value", str(c, "value"));
            content.addProperty("status", 1);
            return BaseRoutes.answer(1, "", content);
        });

        // A share (BmWebViewActivity, after the share SDK's success) counts for the share task.
        s.route("/task/share-report", req -> {
            JsonObject u = user(st, req);
            if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
            taskDone(st, uid(u), "share");
            return BaseRoutes.answer(1, "上报成功", null);
        });
    }

    /** A task done (by its code) by a user on today's date: it counts once more in the task center (earn-beans-info). */
    static void taskDone(Store st, String userId, String code) {
        JsonObject done = new JsonObject();
        done.addProperty("userId", userId);
        done.addProperty("code", code);
        done.addProperty("date", today());
        st.list("tasksDone").add(done);
    }

    private static JsonObject rebateGame(Store st, String appId) {
        for (JsonElement e : st.list("rebateGames")) {
            if (appId.equals(str(e.getAsJsonObject().getAsJsonObject("app"), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user's applications for a game. */
    private static JsonArray rebateApplies(Store st, JsonObject u, String appId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("rebateApplies")) {
            JsonObject a = e.getAsJsonObject();
            if (uid(u).equals(str(a, "userId")) && appId.equals(str(a.getAsJsonObject("app"), "id"))) out.add(a);
        }
        return out;
    }

    /** A gift code of an application, as the app reads it (RebateGiftCodeBean); its orderTime is the recharge day applied for. */
    private static JsonObject giftCode(JsonObject a, JsonObject cdk) {
        JsonObject code = new JsonObject();
        code.addProperty("actTitle", str(a.getAsJsonObject("app"), "name") + "返利礼包");
        code.addProperty("cardNo", str(cdk, "cdk"));
        code.add("orderTime", a.getAsJsonObject("rebateApplication").get("rebateDate"));
        return code;
    }

    /** An application was made for the recharge day of the alt account. */
    private static boolean applied(Store st, JsonObject recharge) {
        for (JsonElement e : st.list("rebateApplies")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject app = a.getAsJsonObject("rebateApplication");
            if (str(recharge, "userId").equals(str(a, "userId")) && str(recharge, "childUserId").equals(str(app, "childUserId"))
                    && str(recharge, "rebateDate").equals(str(app, "rebateDate"))) return true;
        }
        return false;
    }

    private static JsonObject myApplication(Store st, JsonObject u, String id) {
        if (u == null) return null;
        for (JsonElement e : st.list("rebateApplies")) {
            JsonObject a = e.getAsJsonObject();
            if (uid(u).equals(str(a, "userId")) && id.equals(str(a.getAsJsonObject("rebateApplication"), "id"))) return a;
        }
        return null;
    }

    /** The message for a role detail the game needs and the request lacks, or null. */
    private static String missingRoleInfo(JsonObject game, StandInServer.Req req) {
        if (trim(req.param("gameRoleName")).isEmpty()) return "请填写角色名";
        if (game != null && game.has("needRoleId") && game.get("needRoleId").getAsInt() == 1 && trim(req.param("gameRoleId")).isEmpty()) return "请填写角色ID";
        if (trim(req.param("gameServiceName")).isEmpty()) return "请填写区服";
        if (game != null && game.has("contactRequired") && game.get("contactRequired").getAsBoolean() && trim(req.param("contact")).isEmpty()) return "请填写QQ号码";
        return null;
    }

    private static void roleInfo(JsonObject application, StandInServer.Req req) {
        application.addProperty("roleName", trim(req.param("gameRoleName")));
        for (String k : new String[]{"gameRoleId", "gameServiceName", "contact", "propReward"}) application.addProperty(k, trim(req.param(k)));
    }

    /** A new session token for the user: the login answer's userDetail and userToken. */
    private static JsonObject session(Store st, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject sess = new JsonObject();
        sess.addProperty("token", token);
        sess.addProperty("userId", uid(u));
        st.add("sessions", sess);
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        t.addProperty("expiresIn", 30L * 24 * 3600);
        JsonObject c = new JsonObject();
        c.add("userDetail", detail(u));
        c.add("userToken", t);
        return c;
    }

    /** The code last sent to the phone is the one given. */
    /** Binds the phone to the user unless another account has it, and uses up its code. */
    private static JsonObject bindPhone(Store st, JsonObject u, String phone) {
        JsonObject other = st.find("accounts", "phone", phone);
        if (other != null && other != u) return BaseRoutes.answer(0, "该手机号已绑定其他账号", null);
        u.addProperty("phone", phone);
        taskDone(st, uid(u), "task_user_bind_phone");
        st.list("smsCodes").remove(st.find("smsCodes", "phone", phone));
        return BaseRoutes.answer(1, "绑定成功", null);
    }

    private static boolean codeMatches(Store st, String phone, String code) {
        JsonObject sent = st.find("smsCodes", "phone", trim(phone));
        return sent != null && code != null && code.trim().equals(str(sent, "code"));
    }

    /** The user of the request's token, or null. */
    static JsonObject user(Store st, StandInServer.Req req) {
        return byToken(st, req.param("token"));
    }

    /** The account of a session token, or null: the whole app's users are the accounts. */
    static JsonObject byToken(Store st, String token) {
        token = trim(token);
        if (token.isEmpty()) return null;
        JsonObject sess = st.find("sessions", "token", token);
        return sess == null ? null : st.find("accounts", "userId", str(sess, "userId"));
    }

    private static JsonObject detail(JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.get("userId").getAsLong());
        d.addProperty("id", uid(u));
        for (String k : new String[]{"username", "nickname", "sex", "phone", "avatar", "birthday"}) {
            if (u.has(k)) d.add(k, u.get(k));
        }
        d.addProperty("passwordStatus", u.has("password") ? 1 : 0);
        d.addProperty("usernameStatus", u.has("usernameStatus") ? u.get("usernameStatus").getAsInt() : 1);
        d.addProperty("realNameAuthentication", u.has("realName") ? 1 : 0);
        return d;
    }

    private static JsonObject rename(Store st, StandInServer.Req req) {
        JsonObject u = user(st, req);
        if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
        String name = trim(req.param("newName"));
        if (name.isEmpty()) return BaseRoutes.answer(0, "用户名不能为空", null);
        if (u.has("usernameStatus") && u.get("usernameStatus").getAsInt() == 2) return BaseRoutes.answer(0, "用户名只能修改一次", null);
        JsonObject other = st.find("accounts", "username", name);
        if (other != null && other != u) return BaseRoutes.answer(0, "该用户名已被注册", null);
        u.addProperty("username", name);
        u.addProperty("usernameStatus", 2);
        return BaseRoutes.answer(1, "修改成功", null);
    }

    private static JsonObject modify(Store st, StandInServer.Req req, String field) {
        JsonObject u = user(st, req);
        if (u == null) return BaseRoutes.answer(0, "登录已失效，请重新登录", null);
        String v = trim(req.param("value"));
        if (v.isEmpty()) return BaseRoutes.answer(0, "修改内容不能为空", null);
        u.addProperty(field, v);
        return BaseRoutes.answer(1, "修改成功", null);
    }

    private static JsonObject signTask(Store st, JsonObject u) {
        JsonObject conf = st.list("signTasks").size() > 0 ? st.list("signTasks").get(0).getAsJsonObject() : new JsonObject();
        JsonObject t = conf.deepCopy();
        int days = u == null ? 0 : continueDays(st, u);
        t.addProperty("continueSignDay", days);
        t.addProperty("taskStatus", u != null && signedToday(st, u) ? 1 : 0);
        // The app shows a window of the streak by date: index 1 is today, index 0 yesterday.
        int today = days + (u != null && signedToday(st, u) ? 0 : 1);
        JsonArray window = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject node = new JsonObject();
            node.addProperty("date", fmt(System.currentTimeMillis() + (i - 1) * 24L * 3600 * 1000));
            node.addProperty("point", pointOfDay(st, Math.max(1, today + i - 1)));
            window.add(node);
        }
        t.add("dateNodeList", window);
        return t;
    }

    private static int claimed(Store st, JsonObject u, JsonObject task) {
        int n = 0;
        for (JsonElement e : mine(st, "taskClaims", u)) if (str(task, "taskId").equals(str(e.getAsJsonObject(), "taskId")) && counts(task, e.getAsJsonObject())) n++;
        return n;
    }

    /** The bind-phone task is done once the account has a phone, however it got there (bound, or signed up by phone). */
    private static boolean phoneBound(JsonObject task, JsonObject u) {
        return "task_user_bind_phone".equals(str(task, "code")) && u != null && u.has("phone");
    }

    /** Whether a done or claim record counts for the task: an "everyDay" task counts only today's, other tasks all. */
    private static boolean counts(JsonObject task, JsonObject record) {
        return !"everyDay".equals(str(task, "type")) || today().equals(str(record, "date"));
    }

    private static int pointOfDay(Store st, int day) {
        if (st.list("signTasks").size() == 0) return 0;
        JsonArray nodes = st.list("signTasks").get(0).getAsJsonObject().getAsJsonArray("dateNodeList");
        if (nodes == null || nodes.size() == 0) return 0;
        int i = Math.max(0, Math.min(day, nodes.size()) - 1);
        return nodes.get(i).getAsJsonObject().get("point").getAsInt();
    }

    private static boolean signedToday(Store st, JsonObject u) {
        String today = today();
        for (JsonElement e : st.list("signs")) {
            JsonObject s = e.getAsJsonObject();
            if (uid(u).equals(str(s, "userId")) && today.equals(str(s, "date"))) return true;
        }
        return false;
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private static int continueDays(Store st, JsonObject u) {
        java.util.Set<String> dates = new java.util.HashSet<>();
        for (JsonElement e : st.list("signs")) {
            JsonObject s = e.getAsJsonObject();
            if (uid(u).equals(str(s, "userId"))) dates.add(str(s, "date"));
        }
        long day = System.currentTimeMillis();
        if (!dates.contains(fmt(day))) day -= 24L * 3600 * 1000;
        int n = 0;
        while (dates.contains(fmt(day))) {
            n++;
            day -= 24L * 3600 * 1000;
        }
        return n;
    }

    /** Beans in: a bean record (the bill lists payments only). */
    static void beanRecord(Store st, JsonObject u, String name, int amount) {
        beanRecord(st, u, name, amount, "income");
    }

    /** A bean record of beans in ("income") or out ("expenditure"), with the bare amount. */
    static void beanRecord(Store st, JsonObject u, String name, long amount, String flag) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", uid(u));
        r.addProperty("amount", String.valueOf(amount));
        r.addProperty("createTime", now());
        r.addProperty("transFlag", flag);
        r.addProperty("typeCode", flag);
        r.addProperty("transName", name);
        st.add("beanRecords", r);
    }

    static JsonObject page(JsonArray items, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < items.size() && i < pageNum * pageSize; i++) out.add(items.get(i));
        JsonObject p = new JsonObject();
        p.add("content", out);
        p.addProperty("total", items.size());
        return p;
    }

    /** The items of a collection that belong to the user (none without a user). */
    static JsonArray mine(Store st, String name, JsonObject u) {
        JsonArray out = new JsonArray();
        if (u == null) return out;
        for (JsonElement e : st.list(name)) {
            if (uid(u).equals(str(e.getAsJsonObject(), "userId"))) out.add(e);
        }
        return out;
    }

    static JsonArray ofFlag(JsonArray items, String flag) {
        if (flag == null || flag.trim().isEmpty()) return items;
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (flag.trim().equals(str(e.getAsJsonObject(), "flag"))) out.add(e);
        }
        return out;
    }

    /** The message as the user sees it: read when its seed says so or the user read it. */
    private static JsonObject asRead(Store st, JsonObject m, JsonObject u) {
        JsonObject v = m.deepCopy();
        for (JsonElement e : mine(st, "messageReads", u)) {
            if (str(m, "id").equals(str(e.getAsJsonObject(), "messageId"))) {
                v.addProperty("readState", 1);
                v.addProperty("unreadNum", 0);
            }
        }
        return v;
    }

    private static void markRead(Store st, JsonObject m, JsonObject u) {
        if (u == null || asRead(st, m, u).get("readState").getAsInt() == 1) return;
        JsonObject r = new JsonObject();
        r.addProperty("userId", uid(u));
        r.addProperty("messageId", str(m, "id"));
        st.list("messageReads").add(r);
    }

    private static boolean forUser(JsonObject m, JsonObject u) {
        String to = str(m, "userId");
        return to == null || to.isEmpty() || (u != null && uid(u).equals(to));
    }

    /** The message is of the request's "type" and, when given, its "subType" (or "targetId" for a sub list). */
    private static boolean sameKind(JsonObject m, StandInServer.Req req) {
        String type = trim(req.param("type"));
        String sub = trim(req.param("subType"));
        if (sub.isEmpty()) sub = trim(req.param("targetId"));
        if (!type.isEmpty() && !type.equals(str(m, "type"))) return false;
        return sub.isEmpty() || sub.equals(str(m, "subType"));
    }

    private static long nextUserId(Store st) {
        long max = 10000;
        for (JsonElement e : st.list("accounts")) max = Math.max(max, e.getAsJsonObject().get("userId").getAsLong());
        return max + 1;
    }

    private static String uid(JsonObject u) {
        return u.get("userId").getAsString();
    }

    private static String today() {
        return fmt(System.currentTimeMillis());
    }

    private static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(t));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static int intParam(StandInServer.Req req, String k, int def) {
        String v = req.param(k);
        if (v == null || v.trim().isEmpty()) return def;
        return Integer.parseInt(v.trim());
    }

    static String trim(String v) {
        return v == null ? "" : v.trim();
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
