// Stands in for the ad back ends: the calsator ad service (qy/ad/flash, qy/ad/native, qy/ad/video
// under API_DOMAIN, answering {"code":0,"data":[ads]} for a known slot id and key), the tracking host the ads' report
// links point at (qy/ad/report records each show/click/close/... into "adReports"), the landing pages, the GDT click
// resolver, the ad images (and the seed's /img/... pictures) and apks, and the valretix SDK's event report (valretix/report into "valretixReports").
package com.xytx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

final class AdsRoutes {
    /** Report links every served ad carries, by the bean field that holds them. */
    private static final String[][] FLASH_TRACKING = {
            {"impTracking", "show"}, {"clkTracking", "click"}, {"close", "close"},
            {"downStart", "downStart"}, {"downSuccess", "downSuccess"}, {"installStart", "installStart"}, {"appStart", "appStart"},
            {"reportDeeplinkSuccessUrl", "deeplinkSuccess"}, {"reportDeeplinkFailUrl", "deeplinkFail"},
            {"videoStart", "videoStart"}, {"videoSuccess", "videoComplete"}, {"replay", "replay"}, {"pause", "pause"},
            {"mute", "mute"}, {"unmute", "unmute"}};
    private static final String[][] VIDEO_TRACKING = {
            {"reportVideoShowUrl", "show"}, {"reportVideoClickUrl", "click"}, {"reportVideoCloseUrl", "close"},
            {"reportVideoStartUrl", "videoStart"}, {"reportVideoEndUrl", "videoComplete"}, {"reportVideoPauseUrl", "pause"},
            {"reportVideoSkipUrl", "skip"}, {"reportVideoLoadErrorUrl", "videoError"}, {"reportVideoLoadSuccessUrl", "videoLoaded"},
            {"reportVideoMuteUrl", "mute"}, {"reportVideoUnMuteUrl", "unmute"},
            {"reportLandingPageShowUrl", "pageShow"}, {"reportLandingPageClickUrl", "pageClick"}, {"reportLandingPageCloseUrl", "pageClose"},
            {"reportDownBeginLoadUrl", "downStart"}, {"reportDownloadCompleteUrl", "downSuccess"}, {"reportInstallBeginLoadUrl", "installStart"},
            {"reportAppActivationUrl", "appStart"}, {"reportDeeplinkSuccessUrl", "deeplinkSuccess"}, {"reportDeeplinkFailUrl", "deeplinkFail"}};

    private AdsRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/qy/ad/flash", req -> serve(s, req, "flash"));
        s.route("/qy/ad/native", req -> serve(s, req, null));
        s.route("/qy/ad/video", req -> serve(s, req, "video"));

        // A tracking link: ?ad=<id>&event=<name> plus the filled-in macros; recorded in "adReports".
        s.route("/qy/ad/report", req -> {
            String ad = req.param("ad");
            String event = req.param("event");
            if (empty(event) || empty(ad) || s.store.find("ads", "id", ad) == null) return answer(4001, "未知的广告或事件", null);
            JsonObject r = new JsonObject();
            for (Map.Entry<String, String> e : req.params.entrySet()) r.addProperty(e.getKey(), e.getValue());
            r.addProperty("time", System.currentTimeMillis());
            s.store.add("adReports", r);
            return answer(0, "ok", null);
        });

        s.route("/qy/ad/landing/{id}", req -> {
            JsonObject ad = s.store.find("ads", "id", req.param("id"));
            if (ad == null) return new StandInServer.Raw(404, "text/plain", "no such ad".getBytes(StandardCharsets.UTF_8));
            return "<html><head><title>" + str(ad, "title") + "</title></head><body><h1>" + str(ad, "title") + "</h1><p>"
                    + str(ad, "description") + "</p><a href=\"javascript:qys.click()\">go</a></body></html>";
        });

        // GDT's click resolver: the click id and the real download address of a download ad.
        s.route("/qy/ad/gdt/click/{id}", req -> {
            JsonObject ad = s.store.find("ads", "id", req.param("id"));
            JsonObject out = new JsonObject();
            if (ad == null || !"GDT".equalsIgnoreCase(str(ad, "channel"))) {
                out.addProperty("ret", 1);
                return out;
            }
            JsonObject data = new JsonObject();
            data.addProperty("clickid", "clk" + System.nanoTime());
            data.addProperty("dstlink", s.baseUrl() + "qy/ad/apk/" + str(ad, "id") + ".apk");
            data.addProperty("pkgName", str(ad, "pkgName"));
            out.addProperty("ret", 0);
            out.add("data", data);
            return out;
        });

        s.route("/qy/ad/apk/{name}", req -> {
            String id = req.param("name").replace(".apk", "");
            JsonObject ad = s.store.find("ads", "id", id);
            if (ad == null) return new StandInServer.Raw(404, "text/plain", "no such apk".getBytes(StandardCharsets.UTF_8));
            return new StandInServer.Raw(200, "application/vnd.android.package-archive", ("PK apk of " + str(ad, "pkgName")).getBytes(StandardCharsets.UTF_8));
        });

        // Ad pictures, and the seed's own pictures (/img/cover/1.jpg, /img/head/1001.png, ...): a solid PNG whose
        // colour follows the file name.
        StandInServer.Handler picture = req -> {
            String name = req.path.substring(req.path.lastIndexOf('/') + 1);
            BufferedImage img = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(0x400000 | (name.hashCode() & 0xBFFFFF)));
            g.fillRect(0, 0, 64, 36);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new StandInServer.Raw(200, "image/png", out.toByteArray());
        };
        s.route("/qy/ad/img/{name}", picture);
        s.route("/img/*", picture);

        // The valretix SDK's events (kind, eventType, dspId, blockId, ...).
        s.route("/valretix/report", req -> {
            if (empty(req.param("eventType")) || empty(req.param("kind"))) return answer(4001, "缺少事件类型", null);
            JsonObject r = new JsonObject();
            for (Map.Entry<String, String> e : req.params.entrySet()) r.addProperty(e.getKey(), e.getValue());
            s.store.add("valretixReports", r);
            return answer(0, "ok", null);
        });
    }

    /** The ads of a slot: the id and key must name a slot of the asked kind (native serves every picture kind). */
    private static Object serve(StandInServer s, StandInServer.Req req, String kind) {
        String id = req.param("id");
        JsonObject slot = empty(id) ? null : s.store.find("adSlots", "id", id);
        if (slot == null || !str(slot, "key").equals(req.param("key"))) return answer(4001, "广告位不存在或 key 不匹配", null);
        String slotKind = str(slot, "kind");
        if (kind != null ? !kind.equals(slotKind) : "flash".equals(slotKind) || "video".equals(slotKind)) {
            return answer(4002, "广告位类型不符", null);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : s.store.list("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (!id.equals(str(ad, "slot"))) continue;
            out.add(expand(s, ad, "video".equals(slotKind) ? VIDEO_TRACKING : FLASH_TRACKING));
        }
        if (out.size() == 0) return answer(1001, "无数据", null);
        return answer(0, "", out);
    }

    /** A copy of the ad with its own addresses made absolute and its report links added. */
    private static JsonObject expand(StandInServer s, JsonObject ad, String[][] tracking) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : ad.entrySet()) out.add(e.getKey(), absolute(s, e.getValue()));
        String report = s.baseUrl() + "qy/ad/report?ad=" + str(ad, "id") + "&event=";
        for (String[] t : tracking) {
            JsonArray links = new JsonArray();
            links.add(report + t[1] + "&down_x=__DOWN_X__&down_y=__DOWN_Y__&up_x=__UP_X__&up_y=__UP_Y__&w=__WIDTH__&h=__HEIGHT__");
            out.add(t[0], links);
        }
        return out;
    }

    private static JsonElement absolute(StandInServer s, JsonElement v) {
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/")) {
            return new com.google.gson.JsonPrimitive(s.baseUrl() + v.getAsString().substring(1));
        }
        if (v.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : v.getAsJsonArray()) a.add(absolute(s, x));
            return a;
        }
        return v;
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
