// Stands in for the back end's common calls of the base layer: the common configuration of
// BmCommonService (user domain), the app's switches (BmTaskCenterService "task/get-vow-switch", from
// "switchConfigs" of config.json) and one config of them by its code ("task/get-common-single-config"), who may
// comment on an app ("task/comment-limit", the "comment_authority_list" config), the system notice in force
// ("task/error-info", "systemNotices" of config.json), and the file host that the download manager fetches packages from;
// coins() books platform coins paid or added (balance, coin flow, bill line).
package com.xytx.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

final class BaseRoutes {

    private BaseRoutes() {
    }

    static void register(StandInServer s) {
        // BmCommonService.configuration: scope of the third-party authorisation, with a fresh state
        // that the server keeps so that the later authorisation can be checked against it.
        s.route("/api/common/v1/{versionName}/configuration", req -> {
            String type = req.param("versionName");
            JsonObject conf = type == null ? null : s.store.find("thirdConfigs", "thirdType", type);
            if (conf == null) return answer(0, "不支持的配置类型", null);
            JsonObject state = new JsonObject();
            state.addProperty("thirdType", type);
            state.addProperty("state", UUID.randomUUID().toString().replace("-", ""));
            state.addProperty("userId", req.param("userId"));
            s.store.add("authStates", state);
            JsonObject content = new JsonObject();
            content.addProperty("scope", conf.get("scope").getAsString());
            content.addProperty("state", state.get("state").getAsString());
            return answer(1, "成功", content);
        });

        // The switches (CommonSwitchContent): each under its code, its value URL-encoded as the app decodes it
        // (a map written as JSON). A code that names one switch answers that one, any other code every switch.
        s.route("/task/get-vow-switch", req -> {
            JsonObject one = s.store.find("switchConfigs", "code", String.valueOf(req.param("code")));
            JsonObject content = new JsonObject();
            for (JsonElement e : s.store.list("switchConfigs")) {
                JsonObject conf = e.getAsJsonObject();
                if (one != null && conf != one) continue;
                JsonElement v = conf.get("value");
                JsonObject sw = new JsonObject();
                sw.addProperty("code", conf.get("code").getAsString());
                sw.addProperty("value", URLEncoder.encode(v.isJsonPrimitive() ? v.getAsString() : v.toString(), StandardCharsets.UTF_8));
                sw.addProperty("status", 1);
                content.add(conf.get("code").getAsString(), sw);
            }
            return answer(1, "", content);
        });

        // One config by the code asked (CommonSingleConfig), its value URL-encoded as the app decodes it; none for another code.
        s.route("/task/get-common-single-config", req -> {
            JsonObject conf = s.store.find("switchConfigs", "code", String.valueOf(req.param("code")));
            if (conf == null) return answer(0, "配置不存在", null);
            JsonElement v = conf.get("value");
            JsonObject content = new JsonObject();
            content.addProperty("code", conf.get("code").getAsString());
            content.addProperty("value", URLEncoder.encode(v.isJsonPrimitive() ? v.getAsString() : v.toString(), StandardCharsets.UTF_8));
            content.addProperty("status", 1);
            return answer(1, "", content);
        });

        // Who may comment on an app (CommentLimitInfo): the "comment_authority_list" config, the rules the app checks
        // for by name (login, install, phone).
        s.route("/task/comment-limit", req -> {
            JsonObject conf = s.store.find("switchConfigs", "code", "comment_authority_list");
            if (conf == null) return answer(0, "配置不存在", null);
            JsonObject content = new JsonObject();
            content.add("comment_authority_list", conf.get("value"));
            return answer(1, "", content);
        });

        // The system notice (SystemAbnormalityEntity: title, content) in force now, from "systemNotices" by its
        // startTime and endTime; no content when none is.
        s.route("/task/error-info", req -> {
            String now = UserRoutes.now();
            for (JsonElement e : s.store.list("systemNotices")) {
                JsonObject n = e.getAsJsonObject();
                if (now.compareTo(n.get("startTime").getAsString()) < 0 || now.compareTo(n.get("endTime").getAsString()) > 0) continue;
                JsonObject content = new JsonObject();
                content.add("title", n.get("title"));
                content.add("content", n.get("content"));
                return answer(1, "", content);
            }
            return answer(1, "", null);
        });

        // The package host: GET/HEAD of a file of the "files" collection, honouring "Range: bytes=N-".
        s.route("/download/{name}", req -> {
            JsonObject f = s.store.find("files", "name", req.param("name"));
            if (f == null) return new StandInServer.Raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            byte[] all = fileBytes(f);
            String type = f.has("contentType") ? f.get("contentType").getAsString() : "application/octet-stream";
            String range = req.header("Range");
            if (range == null || !range.startsWith("bytes=")) return new StandInServer.Raw(200, type, all);
            String from = range.substring(6).split("-", 2)[0].trim();
            int offset = from.isEmpty() ? 0 : Integer.parseInt(from);
            if (offset >= all.length) return new StandInServer.Raw(416, "text/plain", new byte[0]);
            return new StandInServer.Raw(offset == 0 ? 200 : 206, type, Arrays.copyOfRange(all, offset, all.length));
        });
    }

    /** The reply frame every service of the app reads (Message/DataObject): status 1 is success. */
    static JsonObject answer(int status, String msg, Object content) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", status == 1 ? 0 : 1);
        o.addProperty("msg", msg);
        if (content instanceof JsonObject) o.add("content", (JsonObject) content);
        else if (content instanceof com.google.gson.JsonElement) o.add("content", (com.google.gson.JsonElement) content);
        return o;
    }

    /** Platform coins (bmbAmount, in cents) paid (amount below 0) or added: the balance, its coin flow and, for a payment, its bill line. */
    static void coins(Store st, JsonObject u, long amount, String name, String orderNo) {
        long left = (u.has("bmbAmount") ? u.get("bmbAmount").getAsLong() : 0) + amount;
        u.addProperty("bmbAmount", left);
        String yuan = String.format(Locale.ROOT, "%.2f", Math.abs(amount) / 100.0);
        JsonObject f = new JsonObject();
        f.add("userId", u.get("userId"));
        f.addProperty("transName", name);
        f.addProperty("createTime", UserRoutes.now());
        f.addProperty("orderNo", orderNo);
        f.addProperty("transAmount", Math.abs(amount));
        f.addProperty("transAmountStr", (amount < 0 ? "-" : "+") + yuan);
        f.addProperty("transFlag", amount < 0 ? 2 : 1);
        f.addProperty("transFlagStr", amount < 0 ? "支出" : "收入");
        f.addProperty("remianAmount", left);
        st.add("coinFlows", f.deepCopy());
        if (amount >= 0) return;
        f.addProperty("transAmountStr", yuan + "元");
        f.addProperty("bmbAmountStr", yuan);
        f.addProperty("bmbCardAmountStr", "0");
        f.addProperty("voucherAmountStr", "0");
        f.addProperty("combination", "平台币");
        f.addProperty("payChannel", "bmb");
        f.addProperty("payProcess", 2);
        st.add("bills", f);
    }

    /** The bytes of a stored file: its "text" when given, else "size" bytes made from its name. */
    static byte[] fileBytes(JsonObject f) {
        if (f.has("text")) return f.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
        int size = f.get("size").getAsInt();
        byte[] b = new byte[size];
        int h = f.get("name").getAsString().hashCode();
        for (int i = 0; i < size; i++) b[i] = (byte) (h + i * 31);
        return b;
    }
}
