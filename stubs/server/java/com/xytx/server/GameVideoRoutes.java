// Stands in for the game video back end (GameVideoService under BAMEN_FORUM_DOMAIN/video/...), the OSS
// credential address the release screen asks (api/public/v1/aliyun/oss/get-upload-info) and the OSS bucket
// the videos, covers and shared apps' packages are uploaded to (PutObject and multipart upload, reached through an HTTP proxy).
// Answers are GVDataObject frames: state "1" with data, or state "0" with the message the app shows.
package com.xytx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

final class GameVideoRoutes {
    private static final String V = "/video/";
    private static final String PASSED = "2";
    private static final String AUDITING = "1";

    private GameVideoRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // --- videos ---
        s.route(V + "getVideoHomeData", req -> {
            JsonObject me = me(st, req);
            JsonArray infos = new JsonArray();
            for (JsonObject v : videos(st, v -> PASSED.equals(str(v, "state")) && !noInterest(st, me, v))) {
                infos.add(homeBean(st, me, v));
            }
            JsonObject home = new JsonObject();
            home.add("video_infos", infos);
            JsonObject behaviour = new JsonObject();
            behaviour.add("list", new JsonArray());
            home.add("user_behaviour", behaviour);
            return ok(home);
        });
        s.route(V + "appVideoList", req -> {
            String appId = req.param("app_id");
            if (empty(appId)) return fail("游戏不存在");
            JsonObject me = me(st, req);
            JsonArray out = new JsonArray();
            for (JsonObject v : page(videos(st, v -> PASSED.equals(str(v, "state")) && appId.equals(str(v, "app_id"))), req)) {
                out.add(homeBean(st, me, v));
            }
            return ok(out);
        });
        s.route(V + "getVideoDetailsInfo", req -> {
            JsonObject v = video(st, req.param("video_id"));
            if (v == null) return fail("视频不存在");
            JsonObject bean = homeBean(st, me(st, req), v);
            return ok(bean);
        });
        // The find page's video details (forum/getVideoListData): the chosen video first, then the other passed videos.
        s.route("/forum/getVideoListData", req -> {
            JsonObject chosen = video(st, req.param("video_id"));
            if (chosen == null || !PASSED.equals(str(chosen, "state"))) return fail("视频不存在");
            JsonObject me = me(st, req);
            List<JsonObject> all = videos(st, v -> v != chosen && PASSED.equals(str(v, "state")) && !noInterest(st, me, v));
            all.add(0, chosen);
            JsonArray out = new JsonArray();
            for (JsonObject v : page(all, req)) out.add(homeBean(st, me, v));
            return ok(out);
        });
        // The video search, also the find page's short-video search tab (forum/searchVideoList, which reads the author as userId).
        StandInServer.Handler search = req -> {
            String word = req.param("content");
            if (empty(word)) return fail("请输入搜索内容");
            JsonObject me = me(st, req);
            JsonArray out = new JsonArray();
            for (JsonObject v : page(videos(st, v -> PASSED.equals(str(v, "state"))
                    && (str(v, "title").contains(word) || str(v, "app_name").contains(word))), req)) {
                JsonObject b = homeBean(st, me, v);
                b.addProperty("is_like", b.get("is_praise").getAsString());
                b.addProperty("userId", num(v, "user_id"));
                out.add(b);
            }
            return ok(out);
        };
        s.route(V + "searchVideo", search);
        s.route("/forum/searchVideoList", search);
        s.route(V + "searchHotWord", req -> ok(st.list("gvHotWords")));
        s.route(V + "searchGame", req -> {
            String name = req.param("content_name");
            if (empty(name)) return fail("请输入游戏名");
            JsonArray out = new JsonArray();
            for (JsonElement g : st.list("gvGames")) {
                if (str(g.getAsJsonObject(), "name").contains(name)) out.add(g);
            }
            return ok(out);
        });
        s.route(V + "getFollowList", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            JsonArray out = new JsonArray();
            for (JsonObject v : page(videos(st, v -> PASSED.equals(str(v, "state")) && follows(st, str(me, "userId"), str(v, "user_id"))), req)) {
                out.add(listBean(st, me, v));
            }
            return ok(out);
        });
        s.route(V + "getReleasedList", req -> {
            JsonObject me = me(st, req);
            String userId = target(req, me);
            if (userId == null) return fail("请先登录");
            JsonArray out = new JsonArray();
            for (JsonObject v : page(videos(st, v -> PASSED.equals(str(v, "state")) && userId.equals(str(v, "user_id"))), req)) {
                out.add(listBean(st, me, v));
            }
            return ok(out);
        });
        s.route(V + "getFavoriteBeanList", req -> {
            JsonObject me = me(st, req);
            String userId = target(req, me);
            if (userId == null) return fail("请先登录");
            JsonArray out = new JsonArray();
            for (JsonObject v : page(videos(st, v -> PASSED.equals(str(v, "state")) && liked(st, userId, str(v, "id"))), req)) {
                out.add(listBean(st, me, v));
            }
            return ok(out);
        });
        s.route(V + "getAuditBeanList", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            JsonArray out = new JsonArray();
            for (JsonObject v : page(videos(st, v -> !PASSED.equals(str(v, "state")) && str(me, "userId").equals(str(v, "user_id"))), req)) {
                JsonObject b = new JsonObject();
                for (String k : new String[]{"id", "app_id", "app_name", "video_cover_img", "video_url", "title", "create_time", "state", "sys_state_prompting"}) {
                    if (v.has(k)) b.add(k, v.get(k));
                }
                out.add(b);
            }
            return ok(out);
        });

        // --- releasing ---
        s.route(V + "videoRelese", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            if (empty(req.param("video_url"))) return fail("视频未上传");
            if (empty(req.param("title"))) return fail("请填写视频描述");
            JsonObject game = empty(req.param("app_id")) ? null : st.find("gvGames", "id", req.param("app_id"));
            if (game == null) return fail("请选择关联游戏");
            JsonObject v = new JsonObject();
            v.addProperty("user_id", str(me, "userId"));
            for (String k : new String[]{"video_url", "title", "video_cover_img", "width", "height", "duration"}) {
                v.addProperty(k, req.param(k) == null ? "" : req.param(k));
            }
            copyGame(v, game);
            v.addProperty("state", AUDITING);
            v.addProperty("sys_state_prompting", "审核中");
            v.addProperty("create_time", now());
            v.addProperty("play_num", 0);
            v.addProperty("share_num", "0");
            st.add("gvVideos", v);
            return ok(null, "发布成功，等待审核");
        });
        s.route(V + "voidRestartRelease", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            JsonObject v = video(st, req.param("video_id"));
            if (v == null || !str(me, "userId").equals(str(v, "user_id"))) return fail("视频不存在");
            if (empty(req.param("title"))) return fail("请填写视频描述");
            JsonObject game = empty(req.param("app_id")) ? null : st.find("gvGames", "id", req.param("app_id"));
            if (game == null) return fail("请选择关联游戏");
            synchronized (st) {
                v.addProperty("title", req.param("title"));
                copyGame(v, game);
                v.addProperty("state", AUDITING);
                v.addProperty("sys_state_prompting", "审核中");
            }
            return ok(null, "已重新提交审核");
        });
        s.route("/api/public/v1/aliyun/oss/get-upload-info", req -> {
            String userId = req.param("userId");
            if (empty(userId) || st.find("accounts", "userId", userId) == null) {
                return BaseRoutes.answer(0, "用户不存在", null);
            }
            JsonObject info = st.list("gvOssConfig").get(0).getAsJsonObject().deepCopy();
            // These key, secret and token values are random on every call and nothing else in this
            // stub checks them: oss() serves any request without looking at a signature, whereas
            // OSS refuses a request that is not signed with valid STS credentials.
            info.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            info.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            info.addProperty("securityToken", UUID.randomUUID().toString());
            info.addProperty("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 3600_000L)));
            JsonObject content = new JsonObject();
            for (String k : info.keySet()) content.add(k, info.get(k));
            return BaseRoutes.answer(1, "成功", content);
        });
        // The bucket: objects under the video, image and shared-app package paths of gvOssConfig, and the
        // forum's pictures, which the forum puts at the bucket's top under a random name (and shows from there).
        for (String dir : new String[]{"gamevideo/video/{name}", "gamevideo/image/{name}", "share-app/apk/{name}", "{name}"}) {
            s.route("/" + dir, req -> oss(st, req));
        }

        // --- comments ---
        s.route(V + "videoComments", req -> {
            JsonObject v = video(st, req.param("video_id"));
            if (v == null) return fail("视频不存在");
            JsonObject me = me(st, req);
            List<JsonObject> all = objects(st, "gvComments", c -> str(v, "id").equals(str(c, "video_id")));
            all.sort(Comparator.comparingLong((JsonObject c) -> num(c, "id")).reversed());
            int start = intParam(req, "page_start", 0);
            int max = intParam(req, "page_max", 10);
            JsonArray ordinary = new JsonArray();
            for (JsonObject c : all.subList(Math.min(start, all.size()), Math.min(start + max, all.size()))) ordinary.add(commentBean(st, me, c));
            JsonArray hot = new JsonArray();
            if (start == 0) {
                List<JsonObject> byPraise = new ArrayList<>(all);
                byPraise.removeIf(c -> praiseCount(st, "1", str(c, "id")) == 0);
                byPraise.sort(Comparator.comparingInt((JsonObject c) -> praiseCount(st, "1", str(c, "id"))).reversed());
                for (JsonObject c : byPraise.subList(0, Math.min(3, byPraise.size()))) hot.add(commentBean(st, me, c));
            }
            JsonObject bean = new JsonObject();
            bean.add("hot_comments", hot);
            bean.add("ordinary_comments", ordinary);
            bean.add("tags", videoTags(st, str(v, "id")));
            bean.addProperty("video_comment_num", all.size());
            bean.addProperty("is_more", start + max < all.size());
            return ok(bean);
        });
        s.route(V + "sendComment", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            JsonObject v = video(st, req.param("video_id"));
            if (v == null) return fail("视频不存在");
            if (empty(req.param("content")) || req.param("content").trim().isEmpty()) return fail("评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("video_id", str(v, "id"));
            c.addProperty("user_id", str(me, "userId"));
            c.addProperty("content", req.param("content"));
            c.addProperty("create_time", now());
            st.add("gvComments", c);
            return ok(null, "评论成功");
        });
        s.route(V + "sendCommentReply", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            JsonObject c = st.find("gvComments", "id", req.param("comment_id"));
            if (c == null) return fail("评论不存在");
            if (empty(req.param("content")) || req.param("content").trim().isEmpty()) return fail("回复内容不能为空");
            JsonObject r = new JsonObject();
            r.addProperty("comment_id", str(c, "id"));
            r.addProperty("user_id", str(me, "userId"));
            r.addProperty("by_user_id", empty(req.param("by_user_id")) ? str(c, "user_id") : req.param("by_user_id"));
            r.addProperty("content", req.param("content"));
            r.addProperty("create_time", now());
            st.add("gvReplies", r);
            return ok(null, "回复成功");
        });
        s.route(V + "getMoreReply", req -> {
            JsonObject c = st.find("gvComments", "id", req.param("comment_id"));
            if (c == null) return fail("评论不存在");
            List<JsonObject> replies = objects(st, "gvReplies", r -> str(c, "id").equals(str(r, "comment_id")));
            int start = intParam(req, "page_start", 0);
            int max = intParam(req, "page_max", 5);
            JsonObject me = me(st, req);
            JsonArray out = new JsonArray();
            for (JsonObject r : replies.subList(Math.min(start, replies.size()), Math.min(start + max, replies.size()))) out.add(replyBean(st, me, r));
            JsonObject bean = new JsonObject();
            bean.addProperty("is_more", start + max < replies.size());
            bean.add("replys", out);
            return ok(bean);
        });
        s.route(V + "commentPraise", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            String type = req.param("target_type");
            String target = req.param("target_id");
            if (!"1".equals(type) && !"2".equals(type)) return fail("参数错误");
            if (st.find("1".equals(type) ? "gvComments" : "gvReplies", "id", target) == null) return fail("评论不存在");
            return toggle(st, "gvPraises", me, "target_id", target, "target_type", type, req.param("flag"));
        });
        s.route(V + "alterPraise", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            String target = req.param("comment_id");
            if (st.find("gvComments", "id", target) == null) return fail("评论不存在");
            return toggle(st, "gvPraises", me, "target_id", target, "target_type", "1", req.param("flag"));
        });
        s.route(V + "getCommentBeanList", req -> {
            JsonObject me = me(st, req);
            String userId = target(req, me);
            if (userId == null) return fail("请先登录");
            List<JsonObject> mine = objects(st, "gvComments", c -> userId.equals(str(c, "user_id")));
            mine.sort(Comparator.comparingLong((JsonObject c) -> num(c, "id")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : page(mine, req)) {
                JsonObject v = video(st, str(c, "video_id"));
                JsonObject b = new JsonObject();
                b.addProperty("id", str(c, "id"));
                b.addProperty("video_id", num(c, "video_id"));
                b.addProperty("content", str(c, "content"));
                b.addProperty("create_time", str(c, "create_time"));
                b.addProperty("comment_num", objects(st, "gvReplies", r -> str(c, "id").equals(str(r, "comment_id"))).size());
                b.addProperty("like_num", praiseCount(st, "1", str(c, "id")));
                b.addProperty("video_cover_img", v == null ? "" : str(v, "video_cover_img"));
                out.add(b);
            }
            return ok(out);
        });

        // --- praise, follow ---
        StandInServer.Handler like = req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            JsonObject v = video(st, req.param("video_id"));
            if (v == null) return fail("视频不存在");
            return toggle(st, "gvLikes", me, "video_id", str(v, "id"), null, null, req.param("flag"));
        };
        s.route(V + "alterLike", like);
        s.route(V + "videoPraise", like);
        StandInServer.Handler follow = req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            String other = req.param("by_user_id");
            if (empty(other) || user(st, other) == null) return fail("用户不存在");
            if (other.equals(str(me, "userId"))) return fail("不能关注自己");
            String flag = req.param("flag");
            String myId = str(me, "userId");
            synchronized (st) {
                if ("1".equals(flag)) {
                    if (!follows(st, myId, other)) {
                        JsonObject f = new JsonObject();
                        f.addProperty("user_id", myId);
                        f.addProperty("by_user_id", other);
                        st.add("gvFollows", f);
                    }
                } else if ("2".equals(flag)) {
                    JsonArray list = st.list("gvFollows");
                    for (int i = list.size() - 1; i >= 0; i--) {
                        JsonObject f = list.get(i).getAsJsonObject();
                        if (myId.equals(str(f, "user_id")) && other.equals(str(f, "by_user_id"))) list.remove(i);
                    }
                } else {
                    return fail("参数错误");
                }
            }
            JsonObject answer = ok(null, "1".equals(flag) ? "关注成功" : "已取消关注");
            answer.addProperty("data", String.valueOf(followState(st, myId, other)));
            return answer;
        };
        s.route(V + "videoFollow", follow);
        s.route(V + "alterAttention", follow);
        s.route(V + "getFansBeanList", req -> {
            JsonObject me = me(st, req);
            String userId = target(req, me);
            if (userId == null) return fail("请先登录");
            boolean attention = "1".equals(req.param("state"));
            List<JsonObject> rel = objects(st, "gvFollows", f -> userId.equals(str(f, attention ? "user_id" : "by_user_id")));
            JsonArray out = new JsonArray();
            for (JsonObject f : page(rel, req)) {
                JsonObject u = user(st, str(f, attention ? "by_user_id" : "user_id"));
                if (u == null) continue;
                JsonObject b = new JsonObject();
                b.addProperty("user_id", str(u, "userId"));
                b.addProperty("user_nick", str(u, "nickname"));
                b.addProperty("head_url", str(u, "avatar"));
                if (u.has("head_frame")) b.add("head_frame", u.get("head_frame"));
                b.addProperty("like_num", likesOf(st, str(u, "userId")));
                b.addProperty("video_num", videos(st, v -> PASSED.equals(str(v, "state")) && str(u, "userId").equals(str(v, "user_id"))).size());
                b.addProperty("follow_state", me == null ? "0" : String.valueOf(followState(st, str(me, "userId"), str(u, "userId"))));
                out.add(b);
            }
            return ok(out);
        });
        s.route(V + "getUserData", req -> {
            JsonObject me = me(st, req);
            String userId = target(req, me);
            JsonObject u = userId == null ? null : user(st, userId);
            if (u == null) return fail("用户不存在");
            String id = str(u, "userId");
            JsonObject b = new JsonObject();
            b.addProperty("user_id", id);
            b.addProperty("user_nick", str(u, "nickname"));
            b.addProperty("head_url", str(u, "avatar"));
            if (u.has("head_frame")) b.add("head_frame", u.get("head_frame"));
            b.addProperty("follow_state", me == null ? 0 : followState(st, str(me, "userId"), id));
            b.addProperty("user_follow_num", objects(st, "gvFollows", f -> id.equals(str(f, "user_id"))).size());
            b.addProperty("follow_user_num", objects(st, "gvFollows", f -> id.equals(str(f, "by_user_id"))).size());
            b.addProperty("video_num", videos(st, v -> PASSED.equals(str(v, "state")) && id.equals(str(v, "user_id"))).size());
            b.addProperty("audit_pass_num", videos(st, v -> PASSED.equals(str(v, "state")) && id.equals(str(v, "user_id"))).size());
            b.addProperty("in_audit_num", videos(st, v -> !PASSED.equals(str(v, "state")) && id.equals(str(v, "user_id"))).size());
            b.addProperty("comment_num", objects(st, "gvComments", c -> id.equals(str(c, "user_id"))).size());
            b.addProperty("like_num", objects(st, "gvLikes", l -> id.equals(str(l, "user_id"))).size());
            b.addProperty("praise_num", likesOf(st, id));
            b.addProperty("profit_num", String.valueOf(profitOf(st, id)));
            b.add("title_infos", u.has("title_infos") ? u.get("title_infos") : new JsonArray());
            return ok(b);
        });

        // --- tags ---
        s.route(V + "getTags", req -> {
            JsonObject me = me(st, req);
            if (video(st, req.param("video_id")) == null) return fail("视频不存在");
            JsonArray hot = new JsonArray();
            JsonArray square = new JsonArray();
            JsonArray own = new JsonArray();
            for (JsonElement e : st.list("gvTags")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject b = new JsonObject();
                b.addProperty("id", num(t, "id"));
                b.addProperty("content", str(t, "content"));
                if (t.has("hot") && t.get("hot").getAsBoolean()) hot.add(b);
                else if (me != null && str(me, "userId").equals(str(t, "user_id"))) own.add(b);
                else square.add(b);
            }
            JsonObject bean = new JsonObject();
            bean.add("hot_tags", hot);
            bean.add("user_tags", square);
            bean.add("commonly_tags", own);
            return ok(bean);
        });
        s.route(V + "addTag", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            JsonObject v = video(st, req.param("video_id"));
            if (v == null) return fail("视频不存在");
            String content = req.param("content");
            if (empty(content) || content.trim().isEmpty()) return fail("标签不能为空");
            if (content.length() > 10) return fail("标签不能超过10个字");
            JsonObject t = new JsonObject();
            t.addProperty("content", content.trim());
            t.addProperty("user_id", str(me, "userId"));
            st.add("gvTags", t);
            tagVideo(st, str(v, "id"), str(t, "id"));
            return ok(null, "添加成功");
        });
        s.route(V + "videoTag", req -> {
            if (me(st, req) == null) return fail("请先登录");
            JsonObject v = video(st, req.param("video_id"));
            if (v == null) return fail("视频不存在");
            if (st.find("gvTags", "id", req.param("tag_id")) == null) return fail("标签不存在");
            tagVideo(st, str(v, "id"), req.param("tag_id"));
            return ok(null, "提交成功");
        });
        s.route(V + "deleteTag", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            JsonObject t = st.find("gvTags", "id", req.param("tag_id"));
            if (t == null || !str(me, "userId").equals(str(t, "user_id"))) return fail("只能删除自己的标签");
            synchronized (st) {
                st.list("gvTags").remove(t);
                JsonArray links = st.list("gvVideoTags");
                for (int i = links.size() - 1; i >= 0; i--) {
                    if (str(t, "id").equals(str(links.get(i).getAsJsonObject(), "tag_id"))) links.remove(i);
                }
            }
            return ok(null, "删除成功");
        });

        // --- reward ---
        s.route(V + "shangData", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            JsonObject v = video(st, req.param("foreign_id"));
            if (v == null) return fail("视频不存在");
            List<JsonObject> rewards = rewardsOf(st, str(v, "id"), req.param("reward_type"));
            JsonObject data = new JsonObject();
            data.addProperty("lastBamenDouNum", num(me, "beans"));
            data.addProperty("max_dou", num(st.list("gvRewardConfig").get(0).getAsJsonObject(), "max_dou"));
            data.add("reward_default_dou_list", st.list("gvRewardConfig").get(0).getAsJsonObject().get("default_list"));
            data.addProperty("reward_user_num", rewards.size());
            JsonArray shortList = new JsonArray();
            for (JsonObject r : rewards.subList(0, Math.min(5, rewards.size()))) shortList.add(rewardBean(st, r));
            data.add("show_reward_record_short_list", shortList);
            JsonObject author = user(st, str(v, "user_id"));
            JsonObject userReward = new JsonObject();
            userReward.add("list_title_img", author != null && author.has("title_infos") ? author.get("title_infos") : new JsonArray());
            data.add("user_reward", userReward);
            return ok(data);
        });
        s.route(V + "videoBDGive", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            JsonObject v = video(st, req.param("foreign_id"));
            if (v == null) return fail("视频不存在");
            if (str(me, "userId").equals(str(v, "user_id"))) return fail("不能打赏自己的视频");
            long amount;
            try {
                amount = Long.parseLong(req.param("bamen_dou_num"));
            } catch (RuntimeException e) {
                return fail("请输入打赏金额");
            }
            long max = num(st.list("gvRewardConfig").get(0).getAsJsonObject(), "max_dou");
            if (amount <= 0) return fail("请输入打赏金额");
            if (amount > max) return fail("打赏金额不能超过：" + max);
            JsonObject author = user(st, str(v, "user_id"));
            synchronized (st) {
                if (amount > num(me, "beans")) return fail("积分不足");
                me.addProperty("beans", num(me, "beans") - amount);
                UserRoutes.beanRecord(st, me, "视频打赏", amount, "expenditure");
                v.addProperty("bm_dou_num", num(v, "bm_dou_num") + amount);
                JsonObject r = new JsonObject();
                r.addProperty("foreign_id", str(v, "id"));
                r.addProperty("reward_type", req.param("reward_type"));
                r.addProperty("user_id", str(me, "userId"));
                r.addProperty("reward_user_id", str(v, "user_id"));
                r.addProperty("bamen_dou_num", amount);
                r.addProperty("reward_words", req.param("reward_words") == null ? "" : req.param("reward_words"));
                r.addProperty("reward_time", now());
                st.add("gvRewards", r);
                if (author != null) {
                    author.addProperty("beans", num(author, "beans") + amount);
                    UserRoutes.beanRecord(st, author, "视频获得打赏", amount, "income");
                    JsonObject p = new JsonObject();
                    p.addProperty("user_id", str(author, "userId"));
                    p.addProperty("dou_num", amount);
                    p.addProperty("create_time_str", now());
                    st.add("gvProfits", p);
                }
            }
            return ok(null, "打赏成功");
        });
        s.route(V + "getShangMore", req -> {
            JsonObject v = video(st, req.param("foreign_id"));
            if (v == null) return fail("视频不存在");
            JsonArray out = new JsonArray();
            for (JsonObject r : page(rewardsOf(st, str(v, "id"), req.param("reward_type")), req)) out.add(rewardBean(st, r));
            return ok(out);
        });
        s.route(V + "getUserProfitList", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            String id = str(me, "userId");
            List<JsonObject> profits = objects(st, "gvProfits", p -> id.equals(str(p, "user_id")));
            profits.sort(Comparator.comparingLong((JsonObject p) -> num(p, "id")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject p : page(profits, req)) list.add(p);
            JsonObject data = new JsonObject();
            data.addProperty("all_dou_num", String.valueOf(profitOf(st, id)));
            data.add("list", list);
            return ok(data);
        });

        // --- share and reports ---
        s.route(V + "videoShareInfo", req -> {
            JsonObject v = video(st, req.param("video_id"));
            if (v == null) return fail("视频不存在");
            JsonObject b = new JsonObject();
            b.addProperty("id", str(v, "id"));
            b.addProperty("title", str(v, "title"));
            b.addProperty("content", str(v, "app_name"));
            b.addProperty("image_url", str(v, "video_cover_img"));
            b.addProperty("share_url", s.baseUrl() + "share/video/" + str(v, "id"));
            return ok(b);
        });
        s.route(V + "sharingReport", req -> {
            JsonObject v = video(st, req.param("video_id"));
            if (v == null) return fail("视频不存在");
            synchronized (st) {
                v.addProperty("share_num", String.valueOf(num(v, "share_num") + 1));
            }
            return ok(null);
        });
        s.route(V + "videoPlayTime", req -> {
            JsonObject v = video(st, req.param("video_id"));
            if (v == null) return fail("视频不存在");
            synchronized (st) {
                v.addProperty("play_num", num(v, "play_num") + 1);
            }
            return ok(null);
        });
        s.route(V + "noInterest", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            JsonObject v = video(st, req.param("video_id"));
            if (v == null) return fail("视频不存在");
            JsonObject n = new JsonObject();
            n.addProperty("user_id", str(me, "userId"));
            n.addProperty("video_id", str(v, "id"));
            st.add("gvNoInterest", n);
            return ok(null, "将减少此类推荐");
        });
        s.route(V + "reason", req -> ok(st.list("gvReportReasons")));
        s.route(V + "addReport", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            // video_id is what state names: the forum's menu sends "2" a post, "3" a comment, "5" a reply; else a video
            String state = req.param("state");
            String[] target = "2".equals(state) ? new String[]{"bbsPosts", "b_post_id"} : "3".equals(state) ? new String[]{"bbsComments", "b_comment_id"}
                    : "5".equals(state) ? new String[]{"bbsReplies", "b_reply_comments_id"} : new String[]{"gvVideos", "video_id"};
            if (empty(req.param("video_id")) || st.find(target[0], "id", req.param("video_id")) == null) return fail("gvVideos".equals(target[0]) ? "视频不存在" : "内容不存在");
            if (st.find("gvReportReasons", "id", req.param("dictionary_id")) == null) return fail("请选择举报原因");
            JsonObject r = new JsonObject();
            r.addProperty(target[1], req.param("video_id"));
            for (String k : new String[]{"content", "dictionary_id", "state"}) r.addProperty(k, req.param(k));
            r.addProperty("user_id", str(me, "userId"));
            st.add("gvReports", r);
            return ok(null, "举报成功");
        });
        for (String report : new String[]{"userActiveReport", "userBrowsingReport", "downloadReport"}) {
            s.route(V + report, req -> {
                JsonObject r = new JsonObject();
                r.addProperty("type", report);
                for (String k : req.params.keySet()) r.addProperty(k, req.param(k));
                st.add("gvEvents", r);
                return ok(null);
            });
        }
        s.route(V + "is_exam", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            return st.find("gvExams", "user_id", str(me, "userId")) != null ? ok(null, "已通过") : fail("未通过考试");
        });
        s.route(V + "pass_the_exam", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fail("请先登录");
            if (st.find("gvExams", "user_id", str(me, "userId")) == null) {
                JsonObject e = new JsonObject();
                e.addProperty("user_id", str(me, "userId"));
                st.add("gvExams", e);
            }
            return ok(null, "已通过");
        });
    }

    // --- the OSS bucket ---

    /** PutObject, or the multipart upload (initiate, part, complete) of one object. */
    private static Object oss(Store st, StandInServer.Req req) {
        String key = req.path.substring(1);
        // Only the uploads flag and the method pick the initiate step here; unlike OSS, the bucket
        // is not read from the request's address but worked out from the key by bucket().
        if ("POST".equals(req.method) && req.params.containsKey("uploads")) {
            JsonObject up = new JsonObject();
            up.addProperty("uploadId", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            up.addProperty("key", key);
            st.add("ossUploads", up);
            return xml("<InitiateMultipartUploadResult><Bucket>" + bucket(st, key) + "</Bucket><Key>" + key + "</Key><UploadId>"
                    + str(up, "uploadId") + "</UploadId></InitiateMultipartUploadResult>");
        }
        // Each UploadPart call appends a new part record, and no ETag header is sent back. OSS
        // instead replaces an earlier part uploaded under the same partNumber, so here a retried
        // part is stored twice and both copies are joined on completion. OSS also rejects part
        // numbers outside 1 to 10000, which this stub never checks.
        if ("PUT".equals(req.method) && req.params.containsKey("uploadId")) {
            JsonObject up = st.find("ossUploads", "uploadId", req.param("uploadId"));
            if (up == null) return ossError(404, "NoSuchUpload");
            JsonObject part = new JsonObject();
            part.addProperty("uploadId", req.param("uploadId"));
            part.addProperty("partNumber", req.param("partNumber"));
            part.addProperty("data", java.util.Base64.getEncoder().encodeToString(req.body));
            st.add("ossParts", part);
            return xml("");
        }
        // The request body is ignored here, and every stored part of the upload id is joined in
        // part-number order. OSS instead assembles only the parts named with their ETags in the
        // body, and fails with InvalidPart when one of them is missing. After completion OSS also
        // ends the upload, so its id then gives NoSuchUpload; here the upload and its parts stay
        // in the store and can be completed again.
        if ("POST".equals(req.method) && req.params.containsKey("uploadId")) {
            JsonObject up = st.find("ossUploads", "uploadId", req.param("uploadId"));
            if (up == null) return ossError(404, "NoSuchUpload");
            List<JsonObject> parts = objects(st, "ossParts", p -> req.param("uploadId").equals(str(p, "uploadId")));
            parts.sort(Comparator.comparingInt((JsonObject p) -> Integer.parseInt(str(p, "partNumber"))));
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            for (JsonObject p : parts) {
                byte[] b = java.util.Base64.getDecoder().decode(str(p, "data"));
                all.write(b, 0, b.length);
            }
            putObject(st, key, all.toByteArray());
            // This ETag is the MD5 of the whole assembled object. OSS does not give a multipart
            // object's ETag as the MD5 of its content.
            String tag = etag(all.toByteArray());
            // The Location here is the bucket name followed by the key. OSS returns the object's
            // full address on the bucket's endpoint host.
            return xml("<CompleteMultipartUploadResult><Location>http://" + bucket(st, key) + "/" + key + "</Location><Bucket>"
                    + bucket(st, key) + "</Bucket><Key>" + key + "</Key><ETag>" + tag + "</ETag></CompleteMultipartUploadResult>");
        }
        if ("PUT".equals(req.method)) {
            putObject(st, key, req.body);
            return xml("");
        }
        // GET and HEAD always answer with application/octet-stream and the whole object. OSS
        // answers with the Content-Type stored at upload and honours a Range header, which this
        // stub ignores.
        if ("GET".equals(req.method) || "HEAD".equals(req.method)) {
            JsonObject o = st.find("ossObjects", "key", key);
            if (o == null) return ossError(404, "NoSuchKey");
            return new StandInServer.Raw(200, "application/octet-stream", java.util.Base64.getDecoder().decode(str(o, "data")));
        }
        if ("DELETE".equals(req.method)) {
            JsonObject o = st.find("ossObjects", "key", key);
            if (o != null) st.list("ossObjects").remove(o);
            return new StandInServer.Raw(204, "application/xml", new byte[0]);
        }
        return ossError(400, "InvalidRequest");
    }

    private static void putObject(Store st, String key, byte[] data) {
        synchronized (st) {
            JsonObject old = st.find("ossObjects", "key", key);
            if (old != null) st.list("ossObjects").remove(old);
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("size", data.length);
            o.addProperty("data", java.util.Base64.getEncoder().encodeToString(data));
            st.add("ossObjects", o);
        }
    }

    /**
     * The bucket is chosen from the key's leading path, using the paths in gvOssConfig: the
     * package path is checked first, then the image path, and any other key falls to the video
     * bucket. With OSS the bucket is part of the request's address and is not inferred from the
     * key.
     */
    private static String bucket(Store st, String key) {
        JsonObject conf = st.list("gvOssConfig").get(0).getAsJsonObject();
        if (key.startsWith(str(conf, "apkUploadPath"))) return str(conf, "apkBucket");
        return key.startsWith(str(conf, "imagesUploadPath")) ? str(conf, "imagesBucket") : str(conf, "videoBucket");
    }

    /** An OSS answer. (The real service also sends the object's ETag as a header; Raw carries no headers.) */
    private static StandInServer.Raw xml(String body) {
        byte[] b = body.isEmpty() ? new byte[0] : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(StandardCharsets.UTF_8);
        return new StandInServer.Raw(200, "application/xml", b);
    }

    /**
     * The Message element repeats the error code. OSS sends a readable sentence there instead.
     */
    private static StandInServer.Raw ossError(int code, String error) {
        return new StandInServer.Raw(code, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + error + "</Code><Message>" + error
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8));
    }

    private static String etag(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.append('"').toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // --- beans ---

    private static JsonObject homeBean(Store st, JsonObject me, JsonObject v) {
        JsonObject b = v.deepCopy();
        String id = str(v, "id");
        JsonObject author = user(st, str(v, "user_id"));
        b.addProperty("id", num(v, "id"));
        b.addProperty("video_user_id", str(v, "user_id"));
        b.addProperty("video_user_nick", author == null ? "" : str(author, "nickname"));
        b.addProperty("video_head_url", author == null ? "" : str(author, "avatar"));
        if (author != null && author.has("head_frame")) b.add("head_frame", author.get("head_frame"));
        b.add("title_infos", author != null && author.has("title_infos") ? author.get("title_infos") : new JsonArray());
        b.addProperty("like_num", objects(st, "gvLikes", l -> id.equals(str(l, "video_id"))).size());
        b.addProperty("comment_num", objects(st, "gvComments", c -> id.equals(str(c, "video_id"))).size());
        b.addProperty("bm_dou_num", num(v, "bm_dou_num"));
        b.addProperty("is_praise", me != null && liked(st, str(me, "userId"), id) ? "1" : "0");
        b.addProperty("is_follow", me != null && follows(st, str(me, "userId"), str(v, "user_id")) ? "1" : "0");
        b.addProperty("strategy_give", "0");
        return b;
    }

    /** The rows of the released, favourite and follow lists: is_like, author as user_*, head_frame. */
    private static JsonObject listBean(Store st, JsonObject me, JsonObject v) {
        JsonObject b = homeBean(st, me, v);
        b.addProperty("is_like", b.get("is_praise").getAsString());
        b.addProperty("user_id", str(v, "user_id"));
        b.addProperty("user_nick", b.get("video_user_nick").getAsString());
        b.addProperty("head_url", b.get("video_head_url").getAsString());
        return b;
    }

    /** The passed videos that the forum's find and user lists take, newest first. */
    static List<JsonObject> passed(Store st, Predicate<JsonObject> p) {
        return videos(st, v -> PASSED.equals(str(v, "state")) && p.test(v));
    }

    /** A video as an entry (state "1") of the forum's find and user lists, with what their rows read; its game stands as its board. */
    static JsonObject forumEntry(Store st, JsonObject me, JsonObject v) {
        JsonObject h = homeBean(st, me, v), o = new JsonObject(), video = new JsonObject();
        o.addProperty("target_id", str(v, "id"));
        o.addProperty("state", "1");
        for (String[] k : new String[][]{{"title", "title"}, {"create_time", "create_time"}, {"user_id", "video_user_id"}, {"user_nick", "video_user_nick"},
                {"user_head_url", "video_head_url"}, {"head_frame", "head_frame"}, {"title_list", "title_infos"}, {"forum_id", "app_id"}, {"forum_name", "app_name"},
                {"forum_icon", "app_icon"}, {"praise_num", "like_num"}, {"is_praise", "is_praise"}, {"reply_num", "comment_num"}, {"dou_num", "bm_dou_num"},
                {"play_num", "play_num"}, {"browse_num", "play_num"}}) {
            if (h.has(k[1])) o.add(k[0], h.get(k[1]));
        }
        video.addProperty("video_url", str(v, "video_url"));
        video.addProperty("img_url", str(v, "video_cover_img"));
        video.addProperty("video_title", str(v, "title"));
        JsonArray list = new JsonArray();
        list.add(video);
        o.add("video_list", list);
        return o;
    }

    /** A user's comment on a video as an entry of the forum's 回复 list: the video's entry with the comment's text, time and counts. */
    static JsonObject forumReply(Store st, JsonObject me, JsonObject c) {
        String id = str(c, "id");
        JsonObject o = forumEntry(st, me, video(st, str(c, "video_id")));
        o.addProperty("reply_id", id);
        o.addProperty("comment_content", str(c, "content"));
        o.addProperty("create_time", str(c, "create_time"));
        o.addProperty("praise_num", praiseCount(st, "1", id));
        o.addProperty("is_praise", me != null && praised(st, str(me, "userId"), "1", id) ? "1" : "0");
        o.addProperty("reply_num", objects(st, "gvReplies", r -> id.equals(str(r, "comment_id"))).size());
        return o;
    }

    private static JsonObject commentBean(Store st, JsonObject me, JsonObject c) {
        JsonObject b = userFields(st, str(c, "user_id"));
        String id = str(c, "id");
        b.addProperty("id", num(c, "id"));
        b.addProperty("content", str(c, "content"));
        b.addProperty("create_time", str(c, "create_time"));
        b.addProperty("praise_num", praiseCount(st, "1", id));
        b.addProperty("is_praise", me != null && praised(st, str(me, "userId"), "1", id) ? "1" : "0");
        List<JsonObject> replies = objects(st, "gvReplies", r -> id.equals(str(r, "comment_id")));
        JsonArray first = new JsonArray();
        for (JsonObject r : replies.subList(0, Math.min(2, replies.size()))) first.add(replyBean(st, me, r));
        b.add("replys", first);
        b.addProperty("reply_is_more", replies.size() > 2);
        return b;
    }

    private static JsonObject replyBean(Store st, JsonObject me, JsonObject r) {
        JsonObject b = userFields(st, str(r, "user_id"));
        String id = str(r, "id");
        JsonObject by = user(st, str(r, "by_user_id"));
        b.addProperty("id", num(r, "id"));
        b.addProperty("comment_id", str(r, "comment_id"));
        b.addProperty("by_user_nick", by == null ? "" : str(by, "nickname"));
        b.addProperty("content", str(r, "content"));
        b.addProperty("create_time", str(r, "create_time"));
        b.addProperty("praise_num", praiseCount(st, "2", id));
        b.addProperty("is_praise", me != null && praised(st, str(me, "userId"), "2", id) ? "1" : "0");
        return b;
    }

    private static JsonObject rewardBean(Store st, JsonObject r) {
        JsonObject u = user(st, str(r, "user_id"));
        JsonObject b = new JsonObject();
        b.addProperty("user_id", str(r, "user_id"));
        b.addProperty("user_nick", u == null ? "" : str(u, "nickname"));
        b.addProperty("head_url", u == null ? "" : str(u, "avatar"));
        if (u != null && u.has("head_frame")) b.add("user_head_frame", u.get("head_frame"));
        b.add("list_title_img", u != null && u.has("title_infos") ? u.get("title_infos") : new JsonArray());
        b.addProperty("bamen_dou_num", num(r, "bamen_dou_num"));
        b.addProperty("reward_words", str(r, "reward_words"));
        b.addProperty("reward_time", str(r, "reward_time"));
        return b;
    }

    private static JsonObject userFields(Store st, String userId) {
        JsonObject u = user(st, userId);
        JsonObject b = new JsonObject();
        b.addProperty("user_id", userId);
        b.addProperty("user_nick", u == null ? "" : str(u, "nickname"));
        b.addProperty("head_url", u == null ? "" : str(u, "avatar"));
        if (u != null && u.has("head_frame")) b.add("head_frame", u.get("head_frame"));
        b.add("title_infos", u != null && u.has("title_infos") ? u.get("title_infos") : new JsonArray());
        return b;
    }

    private static JsonArray videoTags(Store st, String videoId) {
        JsonArray out = new JsonArray();
        for (JsonObject link : objects(st, "gvVideoTags", l -> videoId.equals(str(l, "video_id")))) {
            JsonObject t = st.find("gvTags", "id", str(link, "tag_id"));
            if (t == null) continue;
            JsonObject b = new JsonObject();
            b.addProperty("id", num(t, "id"));
            b.addProperty("content", str(t, "content"));
            out.add(b);
        }
        return out;
    }

    private static void tagVideo(Store st, String videoId, String tagId) {
        synchronized (st) {
            if (!objects(st, "gvVideoTags", l -> videoId.equals(str(l, "video_id")) && tagId.equals(str(l, "tag_id"))).isEmpty()) {
                return;
            }
            JsonObject link = new JsonObject();
            link.addProperty("video_id", videoId);
            link.addProperty("tag_id", tagId);
            st.add("gvVideoTags", link);
        }
    }

    private static void copyGame(JsonObject v, JsonObject game) {
        v.addProperty("app_id", str(game, "id"));
        v.addProperty("app_name", str(game, "name"));
        v.addProperty("app_icon", str(game, "icon"));
        for (String k : new String[]{"package_name", "download_url", "version_code", "jump_rule"}) v.addProperty(k, str(game, k));
    }

    // --- relations ---

    /** flag "1" adds the mark of me on the target, "2" takes it away; the answer's data is the new count. */
    private static JsonObject toggle(Store st, String coll, JsonObject me, String field, String value, String typeField, String type, String flag) {
        String myId = str(me, "userId");
        Predicate<JsonObject> mine = o -> myId.equals(str(o, "user_id")) && value.equals(str(o, field))
                && (typeField == null || type.equals(str(o, typeField)));
        synchronized (st) {
            if ("1".equals(flag)) {
                if (objects(st, coll, mine).isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("user_id", myId);
                    o.addProperty(field, value);
                    if (typeField != null) o.addProperty(typeField, type);
                    st.add(coll, o);
                }
            } else if ("2".equals(flag)) {
                JsonArray list = st.list(coll);
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (mine.test(list.get(i).getAsJsonObject())) list.remove(i);
                }
            } else {
                return fail("参数错误");
            }
            int count = objects(st, coll, o -> value.equals(str(o, field)) && (typeField == null || type.equals(str(o, typeField)))).size();
            JsonObject answer = ok(null, "1".equals(flag) ? "点赞成功" : "已取消");
            answer.addProperty("data", String.valueOf(count));
            return answer;
        }
    }

    static boolean liked(Store st, String userId, String videoId) {
        return !objects(st, "gvLikes", l -> userId.equals(str(l, "user_id")) && videoId.equals(str(l, "video_id"))).isEmpty();
    }

    private static boolean praised(Store st, String userId, String type, String target) {
        return !objects(st, "gvPraises", p -> userId.equals(str(p, "user_id")) && type.equals(str(p, "target_type")) && target.equals(str(p, "target_id"))).isEmpty();
    }

    private static int praiseCount(Store st, String type, String target) {
        return objects(st, "gvPraises", p -> type.equals(str(p, "target_type")) && target.equals(str(p, "target_id"))).size();
    }

    private static boolean follows(Store st, String userId, String other) {
        return !objects(st, "gvFollows", f -> userId.equals(str(f, "user_id")) && other.equals(str(f, "by_user_id"))).isEmpty();
    }

    /** 0 none, 1 followed, 2 both follow each other. */
    private static int followState(Store st, String userId, String other) {
        if (!follows(st, userId, other)) return 0;
        return follows(st, other, userId) ? 2 : 1;
    }

    private static boolean noInterest(Store st, JsonObject me, JsonObject v) {
        return me != null && !objects(st, "gvNoInterest", n -> str(me, "userId").equals(str(n, "user_id")) && str(v, "id").equals(str(n, "video_id"))).isEmpty();
    }

    private static int likesOf(Store st, String userId) {
        int n = 0;
        for (JsonObject v : videos(st, v -> userId.equals(str(v, "user_id")))) {
            n += objects(st, "gvLikes", l -> str(v, "id").equals(str(l, "video_id"))).size();
        }
        return n;
    }

    private static long profitOf(Store st, String userId) {
        long sum = 0;
        for (JsonObject p : objects(st, "gvProfits", p -> userId.equals(str(p, "user_id")))) sum += num(p, "dou_num");
        return sum;
    }

    private static List<JsonObject> rewardsOf(Store st, String videoId, String type) {
        List<JsonObject> rewards = objects(st, "gvRewards", r -> videoId.equals(str(r, "foreign_id")) && (type == null || type.equals(str(r, "reward_type"))));
        rewards.sort(Comparator.comparingLong((JsonObject r) -> num(r, "id")).reversed());
        return rewards;
    }

    // --- lookups ---

    /** The caller: the account of the request's token (or Authorization). */
    private static JsonObject me(Store st, StandInServer.Req req) {
        String token = req.param("token");
        if (empty(token)) token = req.header("Authorization");
        return UserRoutes.byToken(st, token);
    }

    /** The user a list is about: user_id when given, else the caller. */
    private static String target(StandInServer.Req req, JsonObject me) {
        String id = req.param("user_id");
        if (!empty(id) && !"0".equals(id)) return id;
        return me == null ? null : str(me, "userId");
    }

    private static JsonObject user(Store st, String userId) {
        return empty(userId) ? null : st.find("accounts", "userId", userId);
    }

    private static JsonObject video(Store st, String id) {
        return empty(id) ? null : st.find("gvVideos", "id", id);
    }

    private static List<JsonObject> videos(Store st, Predicate<JsonObject> p) {
        List<JsonObject> out = objects(st, "gvVideos", p);
        out.sort(Comparator.comparingLong((JsonObject v) -> num(v, "id")).reversed());
        return out;
    }

    private static List<JsonObject> objects(Store st, String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (st) {
            for (JsonElement e : st.list(coll)) {
                if (e.isJsonObject() && p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> all, StandInServer.Req req) {
        int start = intParam(req, "page_start", 0);
        int max = intParam(req, "page_max", 10);
        return all.subList(Math.min(start, all.size()), Math.min(start + max, all.size()));
    }

    private static int intParam(StandInServer.Req req, String k, int def) {
        try {
            return Math.max(0, Integer.parseInt(req.param(k)));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String k) {
        try {
            return Long.parseLong(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Now as the app reads the server's times: Beijing time (GMT+08). */
    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08"));
        return f.format(new Date());
    }

    static JsonObject ok(JsonElement data) {
        return ok(data, "操作成功");
    }

    static JsonObject ok(JsonElement data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", "1");
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", "0");
        o.addProperty("msg", msg);
        return o;
    }
}
