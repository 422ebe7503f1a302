// Stands in for the forum back end under BAMEN_FORUM_DOMAIN: the BamenForumApi calls (/bbs/...: boards,
// posts, comments, replies, search, favourites, follows, rewards, complaints, audit, permissions) and the
// reactive forum services (/forum/...: the user's page, published, favourite and replied posts, earnings,
// the find pages and the forum search). Users are the accounts (found by token); follows,
// rewards and video earnings are the game video collections. Answers are frames with state "1" and the data,
// or another state with the message the app shows.
package com.xytx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

final class ForumRoutes {
    private static final String B = "/bbs/";
    private static final String F = "/forum/";
    /** audit_state of a post, comment or reply as stored: 1 published, 2 waiting for audit, 3 rejected (the posts and comments answer it as the app reads it, see shownAudit) */
    private static final String PUBLISHED = "1";
    private static final String AUDITING = "2";

    private ForumRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // --- boards ---
        s.route(B + "getForums", req -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : all(st, "bbsAggregates", x -> true)) {
                JsonObject item = g.deepCopy();
                JsonArray forums = new JsonArray();
                for (JsonObject f : all(st, "bbsForums", f -> str(g, "id").equals(str(f, "aggregate_id")))) forums.add(forum(st, f));
                item.add("model_data_list", forums);
                groups.add(item);
            }
            JsonObject o = frame("1", "成功");
            o.add("show_modelData_list", groups);
            return o;
        });
        s.route(B + "getForumsList", req -> {
            String agg = req.param("b_forum_aggregate_id");
            return data(forums(st, f -> empty(agg) || agg.equals(str(f, "aggregate_id"))));
        });
        s.route(B + "getForumsAll", req -> data(forums(st, f -> true)));
        s.route(B + "getForumDetail", req -> {
            JsonObject f = st.find("bbsForums", "id", req.param("b_forum_id"));
            if (f == null) return frame("101", "版块不存在");
            JsonObject d = new JsonObject();
            d.add("b_forum", forum(st, f));
            JsonArray top = new JsonArray();
            JsonObject me = me(st, req);
            for (JsonObject p : posts(st, p -> str(f, "id").equals(str(p, "b_forum_id")) && "1".equals(str(p, "top_state")))) top.add(topic(st, me, p));
            d.add("list_top_post", top);
            JsonArray admins = new JsonArray();
            for (JsonElement id : arr(f, "admin_ids")) admins.add(userCard(st, id.getAsString()));
            d.add("list_forum_admin", admins);
            d.add("userCenterDataList", admins.deepCopy());
            d.add("class_list", classes(st, str(f, "id")));
            return data(d);
        });
        s.route(B + "getBoardInfos", req -> {
            JsonObject f = st.find("bbsForums", "id", req.param("b_forum_id"));
            if (f == null) return frame("0", "版块不存在");
            JsonObject d = new JsonObject();
            d.add("b_forum", forum(st, f));
            JsonArray admins = new JsonArray();
            for (JsonElement id : arr(f, "admin_ids")) admins.add(userCard(st, id.getAsString()));
            d.add("list_moderator", admins);
            return data(d);
        });
        s.route(B + "getClassList", req -> data(classes(st, req.param("forum_id"))));
        s.route(F + "classList", req -> gv(classes(st, req.param("forum_id"))));
        s.route(B + "getCommunityTabs", req -> data(st.list("bbsTabs")));

        // --- posts ---
        s.route(B + "getForumTopic", req -> {
            String forumId = req.param("b_forum_id");
            if (st.find("bbsForums", "id", forumId) == null) return frame("101", "版块不存在");
            String classId = req.param("class_id");
            boolean essence = "1".equals(req.param("essence_state"));
            JsonObject me = me(st, req);
            List<JsonObject> list = posts(st, p -> forumId.equals(str(p, "b_forum_id")) && PUBLISHED.equals(str(p, "audit_state"))
                    && (empty(classId) || "1".equals(classId) || classId.equals(str(p, "class_id")))
                    && (!essence || "1".equals(str(p, "essence_state"))));
            // time_state "0" orders by the post's creation time, "1" by its last reply (as posts() sorts)
            if ("0".equals(req.param("time_state"))) list.sort(Comparator.comparing((JsonObject x) -> str(x, "create_time")).reversed());
            return topicPage(st, me, list, req);
        });
        s.route(B + "getPostDetail", req -> {
            JsonObject p = st.find("bbsPosts", "id", req.param("b_post_id"));
            if (p == null) return frame("0", "帖子不存在");
            JsonObject me = me(st, req);
            // a post not yet published shows to its author and to the board's auditors (key 4_1_<board>_9)
            if (!PUBLISHED.equals(str(p, "audit_state")) && (me == null || !str(me, "userId").equals(str(p, "bamen_user_id"))
                    && all(st, "bbsPermissions", x -> ("4_1_" + str(p, "b_forum_id") + "_9").equals(str(x, "name")) && str(me, "userId").equals(str(x, "user_id"))).isEmpty())) {
                return frame("0", "帖子审核中");
            }
            p.addProperty("browse_num", num(p, "browse_num") + 1);
            JsonObject topic = topic(st, me, p);
            JsonArray blocks = new JsonArray();
            for (String kind : new String[]{"topinfo", "content"}) {
                JsonObject block = new JsonObject();
                block.addProperty("model_type", kind);
                JsonArray one = new JsonArray();
                one.add(topic.deepCopy());
                block.add("model_data_list", one);
                blocks.add(block);
            }
            JsonObject o = frame("1", "成功");
            o.add("show_modelData_list", blocks);
            return o;
        });
        s.route(B + "addPost", req -> {
            JsonObject me = me(st, req);
            if (me == null) return msg(0, "请先登录");
            String forumId = req.param("b_forum_id");
            if (st.find("bbsForums", "id", forumId) == null) return msg(0, "请选择版块");
            if (empty(req.param("post_name"))) return msg(0, "请输入标题");
            if (empty(req.param("post_content"))) return msg(0, "请输入内容");
            // With b_post_id the user edits his own post.
            if (!empty(req.param("b_post_id"))) {
                JsonObject p = st.find("bbsPosts", "id", req.param("b_post_id"));
                if (p == null || !str(me, "userId").equals(str(p, "bamen_user_id"))) return msg(0, "无权编辑");
                p.addProperty("b_forum_id", forumId);
                p.addProperty("class_id", req.param("class_id"));
                p.addProperty("post_name", req.param("post_name"));
                content(st, p, "post_content", req.param("post_content"), req.param("imgString"));
                p.addProperty("post_content_introduction", plain(str(p, "post_content")));
                return msg(1, "编辑成功");
            }
            JsonObject p = new JsonObject();
            p.addProperty("b_forum_id", forumId);
            p.addProperty("class_id", req.param("class_id"));
            p.addProperty("bamen_user_id", str(me, "userId"));
            p.addProperty("post_name", req.param("post_name"));
            content(st, p, "post_content", req.param("post_content"), req.param("imgString"));
            p.addProperty("post_content_introduction", plain(str(p, "post_content")));
            p.addProperty("create_time", now());
            p.addProperty("reply_time", now());
            p.addProperty("browse_num", 0);
            p.addProperty("audit_state", AUDITING);
            // The videos come as JSON arrays of their urls, covers and titles ("[]" when there is none).
            JsonArray urls = strings(req.param("videoString")), covers = strings(req.param("videoImgString")), names = strings(req.param("videoTitleString"));
            JsonArray videos = new JsonArray();
            for (int i = 0; i < urls.size(); i++) {
                JsonObject v = new JsonObject();
                v.add("b_video_url", urls.get(i));
                v.add("b_img_url", i < covers.size() ? covers.get(i) : null);
                v.add("b_video_name", i < names.size() ? names.get(i) : null);
                videos.add(v);
            }
            if (videos.size() > 0) p.add("list_b_video", videos);
            p.addProperty("id", String.valueOf(nextId(st, "bbsPosts")));
            st.add("bbsPosts", p);
            return msg(1, "发布成功，等待审核");
        });
        s.route(B + "deletePost", req -> {
            JsonObject me = me(st, req);
            JsonObject p = st.find("bbsPosts", "id", req.param("b_post_id"));
            if (me == null || p == null || !str(me, "userId").equals(str(p, "bamen_user_id"))) return msg(0, "无权删除");
            st.list("bbsPosts").remove(p);
            return msg(1, "删除成功");
        });
        // The user's own posts, published or not, latest first: after posting, the app opens the first.
        s.route(B + "userCenterMyPost", req -> {
            JsonObject me = me(st, req);
            if (me == null) return frame("0", "请先登录");
            return topicPage(st, me, posts(st, p -> str(me, "userId").equals(str(p, "bamen_user_id"))), req);
        });
        s.route(B + "setVideoBrowse", req -> frame(st.find("bbsPosts", "id", req.param("b_post_id")) == null ? "0" : "1", "成功"));
        s.route(B + "checkGifSize", req -> {
            JsonObject o = frame("1", "成功");
            o.addProperty("img_max", 10 * 1024 * 1024);
            o.addProperty("gif_max", 5 * 1024 * 1024);
            o.addProperty("hints", "图片不能超过10M，动图不能超过5M");
            return o;
        });
        s.route(B + "recommendNotices", req -> data(st.list("bbsNotices")));
        s.route(B + "recommendPostList", req -> {
            JsonObject me = me(st, req);
            JsonArray list = new JsonArray();
            for (JsonObject p : page(posts(st, p -> "1".equals(str(p, "selected_state")) && PUBLISHED.equals(str(p, "audit_state"))), req)) list.add(topic(st, me, p));
            JsonObject d = new JsonObject();
            d.add("selected_post_list", list);
            return data(d);
        });
        s.route(F + "getTopPostList", req -> {
            JsonArray out = new JsonArray();
            String forumId = req.param("forum_id");
            for (JsonObject p : posts(st, p -> "1".equals(str(p, "top_state")) && PUBLISHED.equals(str(p, "audit_state")) && str(p, "b_forum_id").equals(forumId))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", (int) num(p, "id"));
                o.addProperty("post_name", str(p, "post_name"));
                out.add(o);
            }
            return gv(out);
        });

        // --- comments and replies ---
        s.route(B + "getCommentList", req -> {
            String postId = req.param("b_post_id");
            if (st.find("bbsPosts", "id", postId) == null) return frame("0", "帖子不存在");
            JsonObject me = me(st, req);
            String authorId = str(st.find("bbsPosts", "id", postId), "bamen_user_id");
            boolean onlyAuthor = "1".equals(req.param("only_author"));
            List<JsonObject> list = all(st, "bbsComments", c -> postId.equals(str(c, "b_post_id")) && (!onlyAuthor || authorId.equals(str(c, "bamen_user_id"))));
            // asc_desc "1" is 正序 (oldest floor first, as stored), "0" 倒序
            if ("0".equals(req.param("asc_desc"))) java.util.Collections.reverse(list);
            // jump_flag asks for the page holding the comment the post was opened at, whatever page_start says; the
            // app does not name that comment, and the stand-in takes it to be on the first page
            if (req.param("jump_flag") != null) req.params.put("page_start", "0");
            return commentPage(st, me, list, req);
        });
        s.route(B + "getHotCommentList", req -> {
            String postId = req.param("b_post_id");
            JsonObject me = me(st, req);
            return commentPage(st, me, all(st, "bbsComments", c -> postId != null && postId.equals(str(c, "b_post_id")) && "1".equals(str(c, "hot_state"))), req);
        });
        s.route(B + "addComment", req -> {
            JsonObject me = me(st, req);
            if (me == null) return msg(0, "请先登录");
            JsonObject p = st.find("bbsPosts", "id", req.param("b_post_id"));
            if (p == null) return msg(0, "帖子不存在");
            if (empty(req.param("comment_user_content")) && empty(req.param("imgString"))) return msg(0, "请输入内容");
            // With b_comment_id the user edits his own comment of that post.
            if (!empty(req.param("b_comment_id"))) {
                JsonObject c = st.find("bbsComments", "id", req.param("b_comment_id"));
                if (c == null || !str(p, "id").equals(str(c, "b_post_id")) || !str(me, "userId").equals(str(c, "bamen_user_id"))) return msg(0, "无权编辑");
                content(st, c, "comment_user_content", req.param("comment_user_content"), req.param("imgString"));
                return msg(1, "编辑成功");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(nextId(st, "bbsComments")));
            c.addProperty("b_post_id", str(p, "id"));
            c.addProperty("bamen_user_id", str(me, "userId"));
            content(st, c, "comment_user_content", req.param("comment_user_content"), req.param("imgString"));
            c.addProperty("floor", String.valueOf(all(st, "bbsComments", x -> str(p, "id").equals(str(x, "b_post_id"))).size() + 1));
            c.addProperty("create_time", now());
            c.addProperty("audit_state", PUBLISHED);
            st.add("bbsComments", c);
            p.addProperty("reply_time", now());
            return msg(1, "评论成功");
        });
        s.route(B + "getCommentDetail", req -> {
            JsonObject c = st.find("bbsComments", "id", req.param("b_comment_id"));
            if (c == null) return frame("0", "评论不存在");
            JsonObject o = frame("1", "成功");
            o.add("data", comment(st, me(st, req), c));
            return o;
        });
        s.route(B + "getReplyCommentList", req -> {
            String commentId = req.param("b_comment_id");
            if (st.find("bbsComments", "id", commentId) == null) return frame("0", "评论不存在");
            List<JsonObject> list = all(st, "bbsReplies", r -> commentId.equals(str(r, "b_comment_id")));
            if ("0".equals(req.param("asc_desc"))) java.util.Collections.reverse(list);
            JsonObject me = me(st, req);
            JsonObject o = rows(list, req, r -> reply(st, me, r));
            // a page past the last reply comes without data: the comment's page ends its replies there
            // (回复评论数目为空 on the first page, else 我也是有底线的)
            if (intParam(req, "page_start", 0) >= list.size()) o.remove("data");
            o.addProperty("page_start", intParam(req, "page_start", 0) + o.get("size").getAsInt());
            return o;
        });
        s.route(B + "addReplyComment", req -> {
            JsonObject me = me(st, req);
            if (me == null) return msg(0, "请先登录");
            JsonObject c = st.find("bbsComments", "id", req.param("b_comment_id"));
            if (c == null) return msg(0, "评论不存在");
            if (empty(req.param("reply_comments_content"))) return msg(0, "请输入内容");
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(nextId(st, "bbsReplies")));
            r.addProperty("b_comment_id", str(c, "id"));
            r.addProperty("bamen_user_id", str(me, "userId"));
            content(st, r, "reply_comments_content", req.param("reply_comments_content"), null);
            String byUser = req.param("by_user_id");
            r.addProperty("by_user_id", empty(byUser) ? str(c, "bamen_user_id") : byUser);
            // state "2" (the app's reply from a reply's row) answers that reply's author, by_user_id
            r.addProperty("by_type", empty(req.param("b_reply_comments_id")) && !"2".equals(req.param("state")) ? "1" : "2");
            r.addProperty("create_time", now());
            st.add("bbsReplies", r);
            return msg(1, "回复成功");
        });
        s.route(B + "deleteReply", req -> removeOwn(st, req, "bbsComments", req.param("b_comment_id")));
        s.route(B + "deleteComment", req -> removeOwn(st, req, "bbsReplies", req.param("b_reply_comments_id")));
        s.route(B + "upvote", req -> {
            JsonObject me = me(st, req);
            if (me == null) return msg(0, "请先登录");
            String target = empty(req.param("b_comment_id")) ? "p" + req.param("b_post_id") : "c" + req.param("b_comment_id");
            praise(st, str(me, "userId"), target, "1".equals(req.param("num")));
            return msg(1, "成功");
        });

        // --- likes, favourites, follows ---
        s.route(B + "requestPraise", req -> praiseAnswer(st, req));
        s.route(F + "requestPraise", req -> praiseAnswer(st, req));
        s.route(B + "collection", req -> {
            JsonObject me = me(st, req);
            if (me == null) return msg(0, "请先登录");
            JsonObject p = st.find("bbsPosts", "id", req.param("b_post_id"));
            if (p == null) return msg(0, "帖子不存在");
            String uid = str(me, "userId");
            List<JsonObject> mine = all(st, "bbsCollections", c -> uid.equals(str(c, "user_id")) && str(p, "id").equals(str(c, "b_post_id")));
            if ("1".equals(req.param("num"))) {
                if (mine.isEmpty()) {
                    JsonObject c = new JsonObject();
                    c.addProperty("user_id", uid);
                    c.addProperty("b_post_id", str(p, "id"));
                    c.addProperty("create_time", now());
                    st.add("bbsCollections", c);
                }
                return msg(1, "收藏成功");
            }
            for (JsonObject c : mine) st.list("bbsCollections").remove(c);
            return msg(1, "已取消收藏");
        });
        s.route(B + "getAlterAttention", req -> {
            JsonObject me = me(st, req);
            if (me == null) return gvFail("请先登录");
            String other = req.param("by_user_id");
            if (empty(other) || other.equals(str(me, "userId")) || user(st, other) == null) return gvFail("用户不存在");
            String uid = str(me, "userId");
            List<JsonObject> f = all(st, "gvFollows", x -> uid.equals(str(x, "user_id")) && other.equals(str(x, "by_user_id")));
            if (f.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", uid);
                o.addProperty("by_user_id", other);
                st.add("gvFollows", o);
            } else {
                for (JsonObject x : f) st.list("gvFollows").remove(x);
            }
            return gv(new JsonPrimitive(followState(st, uid, other)));
        });

        // --- search ---
        s.route(B + "getSearchTopicList", req -> {
            String word = req.param("query_content");
            if (empty(word)) return frame("0", "请输入搜索内容");
            return topicPage(st, me(st, req), posts(st, p -> PUBLISHED.equals(str(p, "audit_state")) && (str(p, "post_name").contains(word) || str(p, "post_content_introduction").contains(word))), req);
        });
        s.route(B + "getSearchUserList", req -> {
            String word = req.param("query_content");
            if (empty(word)) return frame("0", "请输入搜索内容");
            JsonArray out = new JsonArray();
            for (JsonObject u : page(all(st, "accounts", u -> str(u, "nickname").contains(word)), req)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(u, "userId"));
                o.addProperty("user_nick", str(u, "nickname"));
                o.addProperty("new_head_url", str(u, "avatar"));
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("list_moderator", out);
            return data(d);
        });
        s.route(F + "searchPostList", req -> {
            String word = req.param("query_content");
            if (empty(word)) return fdo("0", "请输入搜索内容", null);
            JsonObject me = me(st, req);
            JsonArray out = new JsonArray();
            for (JsonObject p : page(posts(st, p -> PUBLISHED.equals(str(p, "audit_state")) && str(p, "post_name").contains(word)), req)) {
                JsonObject t = topic(st, me, p);
                t.addProperty("id", (int) num(p, "id"));
                t.addProperty("browse_num", (int) num(p, "browse_num"));
                t.addProperty("comment_num", (int) num(t, "comment_num"));
                out.add(t);
            }
            return fdo("1", "成功", out);
        });
        s.route(F + "searchUserList", req -> {
            String word = req.param("search_content");
            if (empty(word)) return fdo("0", "请输入搜索内容", null);
            JsonObject me = me(st, req);
            JsonArray out = new JsonArray();
            for (JsonObject u : pageNo(all(st, "accounts", u -> str(u, "nickname").contains(word)), req)) {
                JsonObject o = new JsonObject();
                String id = str(u, "userId");
                o.addProperty("user_id", id);
                o.addProperty("user_nick", str(u, "nickname"));
                o.addProperty("user_head_url", str(u, "avatar"));
                o.add("head_frame", u.get("head_frame"));
                o.addProperty("release_num", releaseNum(st, id));
                o.addProperty("praise_num", praisesOf(st, id));
                o.addProperty("follow_state", String.valueOf(me == null ? 0 : followState(st, str(me, "userId"), id)));
                out.add(o);
            }
            return fdo("1", "成功", out);
        });

        // --- rewards and earnings ---
        s.route(B + "getRewardInfos", req -> {
            JsonObject me = me(st, req);
            if (me == null) return frame("0", "请先登录");
            JsonObject p = rewarded(st, req.param("reward_type"), req.param("b_foreign_id"));
            if (p == null) return frame("0", "帖子不存在");
            JsonObject d = new JsonObject();
            JsonObject author = userCard(st, str(p, "bamen_user_id"));
            author.addProperty("ba_men_id", str(p, "bamen_user_id"));
            d.add("userCenterData", author);
            d.addProperty("max_dou", 1000);
            d.addProperty("lastBamenDouNum", num(me, "beans"));
            d.add("list_b_reward_default_dou", st.list("bbsRewardDefaults"));
            List<JsonObject> rewards = rewardsOf(st, req.param("reward_type"), str(p, "id"));
            d.addProperty("reward_user_num", rewards.size());
            JsonArray shortList = new JsonArray();
            for (JsonObject r : rewards.subList(0, Math.min(3, rewards.size()))) shortList.add(rewardRecord(st, r));
            d.add("list_Show_reward_record_short", shortList);
            d.addProperty("size_list_Show_reward_record_short", shortList.size());
            return data(d);
        });
        s.route(B + "giveBamenDou", req -> {
            JsonObject me = me(st, req);
            if (me == null) return frame("0", "请先登录");
            JsonObject p = rewarded(st, req.param("reward_type"), req.param("b_foreign_id"));
            if (p == null) return frame("0", "帖子不存在");
            int amount = intParam(req, "bamen_dou_num", 0);
            if (amount <= 0) return frame("0", "请选择打赏数量");
            if (str(me, "userId").equals(str(p, "bamen_user_id"))) return frame("0", "不能打赏自己");
            if (num(me, "beans") < amount) return frame("0", "八门豆不足");
            me.addProperty("beans", num(me, "beans") - amount);
            UserRoutes.beanRecord(st, me, "论坛打赏", amount, "expenditure");
            JsonObject author = user(st, str(p, "bamen_user_id"));
            if (author != null) author.addProperty("beans", num(author, "beans") + amount);
            if (author != null) UserRoutes.beanRecord(st, author, "论坛获得打赏", amount);
            JsonObject r = new JsonObject();
            r.addProperty("id", nextId(st, "gvRewards"));
            r.addProperty("foreign_id", str(p, "id"));
            r.addProperty("reward_type", "2");
            r.addProperty("b_reward_type", req.param("reward_type"));
            r.addProperty("user_id", str(me, "userId"));
            r.addProperty("reward_user_id", str(p, "bamen_user_id"));
            r.addProperty("bamen_dou_num", amount);
            r.addProperty("reward_words", req.param("reward_words"));
            r.addProperty("reward_time", now());
            st.add("gvRewards", r);
            return frame("1", "打赏成功");
        });
        s.route(B + "getPostRewardInfos", req -> rewardPage(st, rewardsOf(st, "1", req.param("b_post_id")), req));
        s.route(B + "getRewardRecord", req -> rewardPage(st, rewardsOf(st, req.param("reward_type"), req.param("b_foreign_id")), req));
        s.route(F + "getEarningsAmount", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fdo("0", "请先登录", null);
            String uid = str(me, "userId");
            long video = 0;
            for (JsonObject p : all(st, "gvProfits", p -> uid.equals(str(p, "user_id")))) video += num(p, "dou_num");
            long reward = 0;
            for (JsonObject r : all(st, "gvRewards", r -> uid.equals(str(r, "reward_user_id")))) reward += num(r, "bamen_dou_num");
            JsonObject d = new JsonObject();
            d.addProperty("video_profit_dou", String.valueOf(video));
            d.addProperty("reward_dou", String.valueOf(reward));
            return fdo("1", "成功", d);
        });
        s.route(F + "getIncomeList", req -> rewardList(st, req, true));
        s.route(F + "getExpensesList", req -> rewardList(st, req, false));
        s.route(F + "getVideoEarningsList", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fdo("0", "请先登录", null);
            String uid = str(me, "userId");
            JsonArray list = new JsonArray();
            for (JsonObject p : page(all(st, "gvProfits", p -> uid.equals(str(p, "user_id"))), req)) list.add(p.deepCopy());
            JsonObject d = new JsonObject();
            d.add("list", list);
            return fdo("1", "成功", d);
        });

        // --- the user's pages ---
        s.route(F + "getUserHead", req -> {
            JsonObject me = me(st, req);
            String id = userParam(st, req);
            JsonObject u = id == null ? null : user(st, id);
            if (u == null) return fdo("0", "用户不存在", null);
            JsonObject d = new JsonObject();
            d.addProperty("user_id", id);
            d.addProperty("user_nick", str(u, "nickname"));
            d.addProperty("user_head_url", str(u, "avatar"));
            d.add("head_frame", u.get("head_frame"));
            JsonArray titles = new JsonArray();
            for (JsonElement t : arr(u, "title_infos")) titles.add(t);
            d.add("title_list", titles);
            d.addProperty("follow_state", me == null ? 0 : followState(st, str(me, "userId"), id));
            d.addProperty("praise_num", praisesOf(st, id));
            d.addProperty("dou_num", num(u, "beans"));
            d.addProperty("follow_num", all(st, "gvFollows", f -> id.equals(str(f, "user_id"))).size());
            d.addProperty("by_follow_num", all(st, "gvFollows", f -> id.equals(str(f, "by_user_id"))).size());
            d.addProperty("audit_num", posts(st, p -> id.equals(str(p, "bamen_user_id")) && !PUBLISHED.equals(str(p, "audit_state"))).size());
            d.addProperty("release_num", releaseNum(st, id));
            // 喜欢 counts the posts and videos the user liked, as getFavoritePostList lists them (not the praised comments)
            d.addProperty("like_num", all(st, "bbsPraises", p -> id.equals(str(p, "user_id")) && str(p, "target_id").startsWith("p")).size()
                    + GameVideoRoutes.passed(st, v -> GameVideoRoutes.liked(st, id, str(v, "id"))).size());
            d.addProperty("reply_num", all(st, "bbsComments", c -> id.equals(str(c, "bamen_user_id"))).size() + all(st, "gvComments", c -> id.equals(str(c, "user_id"))).size());
            return fdo("1", "成功", d);
        });
        s.route(F + "getPublishPostList", req -> postBeans(st, req, p -> PUBLISHED.equals(str(p, "audit_state")) && str(p, "bamen_user_id").equals(userParam(st, req)),
                v -> str(v, "user_id").equals(userParam(st, req))));
        s.route(F + "getFavoritePostList", req -> {
            String uid = userParam(st, req);
            if (uid == null) return fdo("0", "请先登录", null);
            return postBeans(st, req, p -> !all(st, "bbsPraises", x -> uid.equals(str(x, "user_id")) && ("p" + str(p, "id")).equals(str(x, "target_id"))).isEmpty(),
                    v -> GameVideoRoutes.liked(st, uid, str(v, "id")));
        });
        s.route(F + "getConcernsPostList", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fdo("0", "请先登录", null);
            String uid = str(me, "userId");
            return postBeans(st, req, p -> PUBLISHED.equals(str(p, "audit_state")) && followState(st, uid, str(p, "bamen_user_id")) > 0,
                    v -> followState(st, uid, str(v, "user_id")) > 0);
        });
        s.route(F + "getGamePostList", req -> postBeans(st, req, p -> PUBLISHED.equals(str(p, "audit_state")) && forumIsGame(st, str(p, "b_forum_id")),
                v -> st.find("bbsForums", "app_id", str(v, "app_id")) != null));
        s.route(F + "getReplyPostList", req -> {
            String uid = userParam(st, req);
            if (uid == null) return fdo("0", "请先登录", null);
            JsonObject me = me(st, req);
            return listed(req, all(st, "bbsComments", c -> uid.equals(str(c, "bamen_user_id"))), "create_time", c -> {
                JsonObject p = st.find("bbsPosts", "id", str(c, "b_post_id"));
                JsonObject o = new JsonObject();
                o.addProperty("reply_id", str(c, "id"));
                o.addProperty("target_id", str(c, "b_post_id"));
                o.addProperty("title", p == null ? "" : str(p, "post_name"));
                o.addProperty("forum_id", p == null ? "" : str(p, "b_forum_id"));
                JsonObject f = p == null ? null : st.find("bbsForums", "id", str(p, "b_forum_id"));
                o.addProperty("forum_name", f == null ? "" : str(f, "forum_name"));
                o.addProperty("comment_content", str(c, "comment_user_content"));
                o.addProperty("user_id", p == null ? "" : str(p, "bamen_user_id"));
                JsonObject author = p == null ? null : user(st, str(p, "bamen_user_id"));
                o.addProperty("user_nick", author == null ? "" : str(author, "nickname"));
                o.addProperty("state", "2");
                o.addProperty("create_time", str(c, "create_time"));
                o.addProperty("praise_num", praiseCount(st, "c" + str(c, "id")));
                o.addProperty("reply_num", all(st, "bbsReplies", r -> str(c, "id").equals(str(r, "b_comment_id"))).size());
                o.addProperty("is_praise", praised(st, uid, "c" + str(c, "id")) ? "1" : "0");
                return o;
            }, all(st, "gvComments", c -> uid.equals(str(c, "user_id"))), c -> GameVideoRoutes.forumReply(st, me, c));
        });
        s.route(F + "getToBePublishedList", req -> {
            JsonObject me = me(st, req);
            if (me == null) return fdo("0", "请先登录", null);
            String uid = str(me, "userId");
            JsonArray out = new JsonArray();
            for (JsonObject p : page(posts(st, p -> uid.equals(str(p, "bamen_user_id")) && !PUBLISHED.equals(str(p, "audit_state"))), req)) {
                JsonObject o = new JsonObject();
                o.addProperty("target_id", str(p, "id"));
                o.addProperty("title", str(p, "post_name"));
                o.addProperty("forum_id", str(p, "b_forum_id"));
                JsonObject f = st.find("bbsForums", "id", str(p, "b_forum_id"));
                o.addProperty("forum_name", f == null ? "" : str(f, "forum_name"));
                o.addProperty("create_time", str(p, "create_time"));
                o.addProperty("audit_state", str(p, "audit_state"));
                o.addProperty("audit_explain", str(p, "audit_explain"));
                out.add(o);
            }
            return fdo("1", "成功", out);
        });

        // --- dressing up: the head frames (state "1") and titles (state "0") a user owns and wears ---
        s.route(B + "userCenter", req -> {
            JsonObject me = me(st, req);
            if (me == null) return frame("0", "请先登录");
            String id = str(me, "userId");
            JsonObject d = userCard(st, id);
            d.add("user_head_frame", me.get("head_frame"));
            d.addProperty("post_num", String.valueOf(posts(st, p -> id.equals(str(p, "bamen_user_id"))).size()));
            d.addProperty("reply_num", String.valueOf(all(st, "bbsComments", c -> id.equals(str(c, "bamen_user_id"))).size()));
            d.addProperty("collection_num", String.valueOf(all(st, "bbsCollections", c -> id.equals(str(c, "user_id"))).size()));
            return data(d);
        });
        s.route(B + "getPersonalities", req -> {
            JsonObject me = me(st, req);
            if (me == null) return frame("0", "请先登录");
            String kind = "1".equals(req.param("state")) ? "HeadFrame" : "Title";
            JsonArray have = new JsonArray(), not = new JsonArray();
            for (JsonObject x : all(st, "bbsDressUps", x -> str(x, "state").equals(req.param("state")))) {
                JsonObject o = x.deepCopy();
                o.remove("owners");
                o.addProperty("is_use", wears(me, x) ? "1" : "0");
                (arr(x, "owners").contains(me.get("userId")) ? have : not).add(o);
            }
            JsonObject d = new JsonObject();
            d.add("have" + kind, have);
            d.add("not" + kind, not);
            return data(d);
        });
        s.route(B + "getUserChoicePersonalities", req -> {
            JsonObject me = me(st, req);
            if (me == null) return msg(0, "请先登录");
            JsonObject x = st.find("bbsDressUps", "id", req.param("b_foreign_id"));
            if (x == null || !str(x, "state").equals(req.param("state")) || !arr(x, "owners").contains(me.get("userId"))) return msg(0, "还未获得该装扮");
            JsonObject worn = new JsonObject();
            worn.addProperty("url", str(x, "1".equals(str(x, "state")) ? "img_url" : "url"));
            if ("1".equals(str(x, "state"))) {
                if (wears(me, x)) me.remove("head_frame");
                else me.add("head_frame", worn);
                return msg(1, "设置成功");
            }
            JsonArray titles = new JsonArray();
            for (JsonElement t : arr(me, "title_infos")) if (!str(worn, "url").equals(str(t.getAsJsonObject(), "url"))) titles.add(t);
            if (!wears(me, x)) titles.add(worn);
            me.add("title_infos", titles);
            return msg(1, "设置成功");
        });

        // --- find pages ---
        s.route(F + "getForumTabData", req -> {
            JsonObject d = new JsonObject();
            // The page it opens on: 关注 (0) for a user who follows someone, else 资源 (2). The call sends the token only as Authorization.
            JsonObject me = UserRoutes.byToken(st, req.header("Authorization"));
            d.addProperty("location_id", me != null && !all(st, "gvFollows", f -> str(me, "userId").equals(str(f, "user_id"))).isEmpty() ? "0" : "2");
            d.add("list", st.list("bbsFindTabs"));
            return fdo("1", "成功", d);
        });
        s.route(F + "getForumPermission", req -> permissions(st, req));
        s.route(B + "getUserPermission", req -> permissions(st, req));
        s.route(B + "getUserSpeechState", req -> {
            JsonObject me = me(st, req);
            JsonObject o = new JsonObject();
            o.addProperty("state", me == null ? 0 : 1);
            o.addProperty("msg", me == null ? "请先登录" : "成功");
            o.addProperty("speech_state", me == null || "1".equals(str(me, "banned")) ? 1 : 0);
            return o;
        });
        s.route(F + "getResourcesList", req -> {
            JsonObject me = me(st, req);
            JsonArray list = new JsonArray();
            for (JsonObject p : page(posts(st, p -> PUBLISHED.equals(str(p, "audit_state")) && "1".equals(str(p, "selected_state"))), req)) {
                JsonObject t = topic(st, me, p);
                t.addProperty("id", (int) num(p, "id"));
                t.addProperty("browse_num", (int) num(p, "browse_num"));
                t.addProperty("comment_num", (int) num(t, "comment_num"));
                list.add(t);
            }
            JsonObject d = new JsonObject();
            d.add("selected_post_list", list);
            d.addProperty("selected_post_list_size", list.size());
            return fdo("1", "成功", d);
        });
        s.route(F + "getResourcesBulletin", req -> fdo("1", "成功", st.list("bbsNotices")));
        s.route(F + "reportPostVideoPlayTime", req -> frame(empty(req.param("post_id")) && empty(req.param("b_post_id")) ? "0" : "1", "成功"));
        s.route(B + "reportPostVideoPlayTime", req -> frame("1", "成功"));
        s.route(F + "reportVideoPlayTime", req -> gv(null));

        // --- complaints ---
        s.route(B + "getComplaintInfos", req -> {
            JsonObject target = complaintTarget(st, req);
            if (target == null) return frame("0", "内容不存在");
            JsonObject author = user(st, str(target, "bamen_user_id"));
            JsonObject d = new JsonObject();
            d.addProperty("b_user_id", str(target, "bamen_user_id"));
            d.addProperty("user_nick", author == null ? "" : str(author, "nickname"));
            d.addProperty("new_head_url", author == null ? "" : str(author, "avatar"));
            d.addProperty("post_content_introduction", str(target, "post_content_introduction"));
            d.addProperty("comment_user_content", str(target, "comment_user_content"));
            d.addProperty("reply_comments_content", str(target, "reply_comments_content"));
            d.add("list_complaint_options", st.list("bbsComplaintOptions"));
            return data(d);
        });
        s.route(B + "getComplaintState", req -> {
            JsonObject me = me(st, req);
            if (me == null) return msg(0, "请先登录");
            if (complaintTarget(st, req) == null) return msg(0, "内容不存在");
            if (st.find("bbsComplaintOptions", "id", req.param("option_id")) == null) return msg(0, "请选择投诉类型");
            JsonObject c = new JsonObject();
            for (String k : new String[]{"complaint_object_flag", "be_complains_user_id", "option_id", "option_text", "complaint_content", "b_post_id", "b_comment_id", "b_reply_comments_id"}) {
                c.addProperty(k, req.param(k));
            }
            c.addProperty("user_id", str(me, "userId"));
            c.addProperty("create_time", now());
            st.add("bbsComplaints", c);
            return msg(1, "投诉成功");
        });

        // --- audit (board admins) ---
        s.route(B + "getCheckNum", req -> {
            String forumId = req.param("b_forum_id");
            JsonObject o = frame("1", "成功");
            o.addProperty("postNum", posts(st, p -> AUDITING.equals(str(p, "audit_state")) && (empty(forumId) || forumId.equals(str(p, "b_forum_id")))).size());
            o.addProperty("commentNum", all(st, "bbsComments", c -> AUDITING.equals(str(c, "audit_state"))).size());
            o.addProperty("replyCommentNum", all(st, "bbsReplies", r -> AUDITING.equals(str(r, "audit_state"))).size());
            return o;
        });
        s.route(B + "getCheckList", req -> {
            String forumId = req.param("b_forum_id");
            String tab = req.param("tab_type");
            JsonArray out = new JsonArray();
            if (empty(tab) || "1".equals(tab)) {
                for (JsonObject p : page(posts(st, p -> AUDITING.equals(str(p, "audit_state")) && (empty(forumId) || forumId.equals(str(p, "b_forum_id")))), req)) {
                    JsonObject a = auditItem(st, p, str(p, "post_name"));
                    a.addProperty("b_post_id", str(p, "id"));
                    out.add(a);
                }
            } else if ("2".equals(tab)) {
                for (JsonObject c : page(all(st, "bbsComments", c -> AUDITING.equals(str(c, "audit_state"))), req)) out.add(auditItem(st, c, str(c, "comment_user_content")));
            } else {
                for (JsonObject r : page(all(st, "bbsReplies", r -> AUDITING.equals(str(r, "audit_state"))), req)) {
                    JsonObject a = auditItem(st, r, str(r, "reply_comments_content"));
                    a.addProperty("b_comment_id", str(r, "b_comment_id"));
                    out.add(a);
                }
            }
            JsonObject o = frame("1", "成功");
            o.add("data", out);
            return o;
        });
        s.route(B + "setCheckContent", req -> {
            String id = req.param("b_unified_id");
            String type = req.param("show_type");
            String coll = "2".equals(type) ? "bbsComments" : "3".equals(type) ? "bbsReplies" : "bbsPosts";
            JsonObject item = st.find(coll, "id", id);
            if (item == null) return msg(0, "内容不存在");
            // state "0" passes (publishes) and "1" rejects, as the audit list and the post page's audit popup send
            item.addProperty("audit_state", "0".equals(req.param("state")) ? PUBLISHED : "3");
            return msg(1, "操作成功");
        });
        for (String op : new String[]{"setEssencePost:essence_state", "setSelectAuditPost:selected_state", "setTopAuditPost:top_state"}) {
            String[] p = op.split(":");
            s.route(B + p[0], req -> {
                JsonObject post = st.find("bbsPosts", "id", req.param("b_post_id"));
                if (post == null) return msg(0, "帖子不存在");
                post.addProperty(p[1], req.param("state"));
                return msg(1, "操作成功");
            });
        }
        s.route(B + "setHotAuditReply", req -> {
            JsonObject c = st.find("bbsComments", "id", req.param("b_comment_id"));
            if (c == null) return msg(0, "评论不存在");
            c.addProperty("hot_state", req.param("state"));
            return msg(1, "操作成功");
        });
        s.route(B + "setChangeForum", req -> {
            JsonObject p = st.find("bbsPosts", "id", req.param("b_post_id"));
            if (p == null || st.find("bbsForums", "id", req.param("b_forum_id")) == null) return msg(0, "迁移失败");
            p.addProperty("b_forum_id", req.param("b_forum_id"));
            return msg(1, "迁移成功");
        });
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject me(Store st, StandInServer.Req req) {
        return UserRoutes.user(st, req);
    }

    /** The user whose page is asked for: by_user_id where sent, else user_id (the user pages send the page's owner there), else the signed-in user. */
    private static String userParam(Store st, StandInServer.Req req) {
        if (!empty(req.param("by_user_id"))) return req.param("by_user_id");
        if (user(st, req.param("user_id")) != null) return req.param("user_id");
        JsonObject me = me(st, req);
        return me == null ? null : str(me, "userId");
    }

    private static JsonObject user(Store st, String id) {
        return st.find("accounts", "userId", id);
    }

    private static JsonObject userCard(Store st, String id) {
        JsonObject u = user(st, id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("user_nick", u == null ? "" : str(u, "nickname"));
        o.addProperty("new_head_url", u == null ? "" : str(u, "avatar"));
        o.add("list_title_img", titles(u));
        return o;
    }

    private static JsonArray titles(JsonObject u) {
        JsonArray out = new JsonArray();
        if (u == null) return out;
        int i = 1;
        for (JsonElement t : arr(u, "title_infos")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i++);
            o.addProperty("url", str(t.getAsJsonObject(), "url"));
            out.add(o);
        }
        return out;
    }

    private static void author(Store st, JsonObject out, String userId) {
        JsonObject u = user(st, userId);
        out.addProperty("bamen_user_id", userId);
        out.addProperty("user_nick", u == null ? "" : str(u, "nickname"));
        out.addProperty("new_head_url", u == null ? "" : str(u, "avatar"));
        if (u != null && u.has("head_frame")) out.add("user_head_frame", u.get("head_frame"));
        out.add("list_title_img", titles(u));
    }

    /** Whether the user wears the head frame or title. */
    private static boolean wears(JsonObject me, JsonObject x) {
        if ("1".equals(str(x, "state"))) return me.has("head_frame") && str(x, "img_url").equals(str(me.getAsJsonObject("head_frame"), "url"));
        for (JsonElement t : arr(me, "title_infos")) if (str(x, "url").equals(str(t.getAsJsonObject(), "url"))) return true;
        return false;
    }

    private static JsonObject forum(Store st, JsonObject f) {
        JsonObject o = f.deepCopy();
        o.addProperty("forum_all_speak_num", String.valueOf(posts(st, p -> str(f, "id").equals(str(p, "b_forum_id")) && PUBLISHED.equals(str(p, "audit_state"))).size()));
        o.addProperty("post_num", o.get("forum_all_speak_num").getAsString());
        return o;
    }

    private static JsonArray forums(Store st, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonObject f : all(st, "bbsForums", p)) out.add(forum(st, f));
        return out;
    }

    private static boolean forumIsGame(Store st, String forumId) {
        JsonObject f = st.find("bbsForums", "id", forumId);
        return f != null && !empty(str(f, "app_id"));
    }

    private static JsonArray classes(Store st, String forumId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : all(st, "bbsClasses", c -> forumId != null && forumId.equals(str(c, "forum_id")))) out.add(c.deepCopy());
        return out;
    }

    private static List<JsonObject> posts(Store st, Predicate<JsonObject> p) {
        List<JsonObject> out = all(st, "bbsPosts", p);
        out.sort(Comparator.comparing((JsonObject x) -> str(x, "reply_time")).reversed());
        return out;
    }

    private static JsonObject topic(Store st, JsonObject me, JsonObject p) {
        JsonObject t = p.deepCopy();
        author(st, t, str(p, "bamen_user_id"));
        String id = str(p, "id");
        JsonObject f = st.find("bbsForums", "id", str(p, "b_forum_id"));
        t.addProperty("b_forum_name", f == null ? "" : str(f, "forum_name"));
        t.addProperty("browse_num", String.valueOf(num(p, "browse_num")));
        t.addProperty("comment_num", String.valueOf(all(st, "bbsComments", c -> id.equals(str(c, "b_post_id"))).size()));
        t.addProperty("upvote_num", praiseCount(st, "p" + id));
        String uid = me == null ? null : str(me, "userId");
        t.addProperty("upvote_state", uid != null && praised(st, uid, "p" + id) ? "1" : "0");
        t.addProperty("collection", uid != null && !all(st, "bbsCollections", c -> uid.equals(str(c, "user_id")) && id.equals(str(c, "b_post_id"))).isEmpty() ? "1" : "0");
        t.addProperty("follow_state", String.valueOf(uid == null ? 0 : followState(st, uid, str(p, "bamen_user_id"))));
        long dou = 0;
        for (JsonObject r : rewardsOf(st, "1", id)) dou += num(r, "bamen_dou_num");
        t.addProperty("bamen_dou_num", dou);
        t.addProperty("share_url", "http://127.0.0.1:18080/bbs/share/" + id);
        for (String k : new String[]{"top_state", "essence_state", "selected_state", "lock_state"}) if (!t.has(k)) t.addProperty(k, "0");
        t.addProperty("audit_state", shownAudit(str(p, "audit_state")));
        t.addProperty("user_state", mine(me, p));
        if (!t.has("list_b_img")) t.add("list_b_img", new JsonArray());
        return t;
    }

    private static JsonObject topicPage(Store st, JsonObject me, List<JsonObject> list, StandInServer.Req req) {
        JsonObject o = rows(list, req, p -> topic(st, me, p));
        // a page past the end comes without data: the board list ends there ("我也是有底线的")
        if (intParam(req, "page_start", 0) > 0 && intParam(req, "page_start", 0) >= list.size()) o.remove("data");
        return o;
    }

    /** The requested page of the list, each item answered as the row gives it, with its size and the total. */
    private static JsonObject rows(List<JsonObject> list, StandInServer.Req req, Function<JsonObject, JsonObject> row) {
        List<JsonObject> shown = page(list, req);
        JsonArray out = new JsonArray();
        for (JsonObject item : shown) out.add(row.apply(item));
        JsonObject o = frame("1", "成功");
        o.add("data", out);
        o.addProperty("size", shown.size());
        o.addProperty("total_size", String.valueOf(list.size()));
        return o;
    }

    /** The posts and passed videos as the find and user pages show them (GameBean, ConcernsBean, FavoriteBean, PublishBean). */
    private static JsonObject postBeans(Store st, StandInServer.Req req, Predicate<JsonObject> p, Predicate<JsonObject> video) {
        JsonObject me = me(st, req);
        String uid = me == null ? null : str(me, "userId");
        return listed(req, posts(st, p), "reply_time", post -> {
            String id = str(post, "id");
            JsonObject o = new JsonObject();
            o.addProperty("target_id", id);
            o.addProperty("state", "2");
            o.addProperty("title", str(post, "post_name"));
            o.addProperty("introduction", str(post, "post_content_introduction"));
            o.addProperty("create_time", str(post, "create_time"));
            String authorId = str(post, "bamen_user_id");
            JsonObject u = user(st, authorId);
            o.addProperty("user_id", authorId);
            o.addProperty("user_nick", u == null ? "" : str(u, "nickname"));
            o.addProperty("user_head_url", u == null ? "" : str(u, "avatar"));
            if (u != null && u.has("head_frame")) o.add("head_frame", u.get("head_frame"));
            JsonArray titleList = new JsonArray();
            if (u != null) for (JsonElement t : arr(u, "title_infos")) titleList.add(t);
            o.add("title_list", titleList);
            JsonObject f = st.find("bbsForums", "id", str(post, "b_forum_id"));
            o.addProperty("forum_id", str(post, "b_forum_id"));
            o.addProperty("forum_name", f == null ? "" : str(f, "forum_name"));
            o.addProperty("forum_icon", f == null ? "" : str(f, "head_img_url"));
            o.addProperty("praise_num", praiseCount(st, "p" + id));
            o.addProperty("is_praise", uid != null && praised(st, uid, "p" + id) ? "1" : "0");
            o.addProperty("reply_num", all(st, "bbsComments", c -> id.equals(str(c, "b_post_id"))).size());
            o.addProperty("browse_num", num(post, "browse_num"));
            o.addProperty("post_share_url", "http://127.0.0.1:18080/bbs/share/" + id);
            JsonArray imgs = new JsonArray();
            for (JsonElement e : arr(post, "list_b_img")) {
                JsonObject i = new JsonObject();
                i.addProperty("img_url", str(e.getAsJsonObject(), "b_img_url"));
                i.addProperty("img_weight", str(e.getAsJsonObject(), "width"));
                i.addProperty("img_height", str(e.getAsJsonObject(), "height"));
                imgs.add(i);
            }
            o.add("img_list", imgs);
            JsonArray videos = new JsonArray();
            for (JsonElement e : arr(post, "list_b_video")) {
                JsonObject v = new JsonObject();
                v.addProperty("video_url", str(e.getAsJsonObject(), "b_video_url"));
                v.addProperty("img_url", str(e.getAsJsonObject(), "b_img_url"));
                v.addProperty("video_title", str(e.getAsJsonObject(), "b_video_name"));
                videos.add(v);
            }
            o.add("video_list", videos);
            return o;
        }, GameVideoRoutes.passed(st, video), v -> GameVideoRoutes.forumEntry(st, me, v));
    }

    /** A find or user list by its list_state: "1" the videos' entries, "2" the posts' (or comments'), else both, newest first. */
    private static JsonObject listed(StandInServer.Req req, List<JsonObject> posts, String postTime, Function<JsonObject, JsonObject> post,
                                     List<JsonObject> videos, Function<JsonObject, JsonObject> video) {
        String state = req.param("list_state");
        List<JsonObject> both = new ArrayList<>();
        if (!"1".equals(state)) both.addAll(posts);
        if (!"2".equals(state)) both.addAll(videos);
        both.sort(Comparator.comparing((JsonObject o) -> str(o, videos.contains(o) ? "create_time" : postTime)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : page(both, req)) out.add(videos.contains(o) ? video.apply(o) : post.apply(o));
        return fdo("1", "成功", out);
    }

    private static JsonObject comment(Store st, JsonObject me, JsonObject c) {
        JsonObject o = c.deepCopy();
        author(st, o, str(c, "bamen_user_id"));
        String id = str(c, "id");
        List<JsonObject> replies = all(st, "bbsReplies", r -> id.equals(str(r, "b_comment_id")));
        JsonArray rs = new JsonArray();
        for (JsonObject r : replies.subList(0, Math.min(3, replies.size()))) rs.add(reply(st, me, r));
        o.add("list_b_reply_comments", rs);
        o.addProperty("list_b_reply_comments_size", rs.size());
        o.addProperty("comment_num", replies.size());
        o.addProperty("upvote_num", praiseCount(st, "c" + id));
        String uid = me == null ? null : str(me, "userId");
        o.addProperty("upvote_state", uid != null && praised(st, uid, "c" + id) ? "1" : "0");
        JsonObject p = st.find("bbsPosts", "id", str(c, "b_post_id"));
        o.addProperty("b_post_name", p == null ? "" : str(p, "post_name"));
        if (!o.has("hot_state")) o.addProperty("hot_state", "0");
        o.addProperty("audit_state", shownAudit(str(c, "audit_state")));
        o.addProperty("user_state", mine(me, c));
        return o;
    }

    private static JsonObject commentPage(Store st, JsonObject me, List<JsonObject> list, StandInServer.Req req) {
        JsonObject o = rows(list, req, c -> comment(st, me, c));
        o.addProperty("page_start", intParam(req, "page_start", 0) + o.get("size").getAsInt());
        return o;
    }

    private static JsonObject reply(Store st, JsonObject me, JsonObject r) {
        JsonObject o = r.deepCopy();
        author(st, o, str(r, "bamen_user_id"));
        JsonObject by = user(st, str(r, "by_user_id"));
        o.addProperty("by_user_nick", by == null ? "" : str(by, "nickname"));
        o.addProperty("deleting_permissions", me != null && str(me, "userId").equals(str(r, "bamen_user_id")) ? "1" : "0");
        o.addProperty("user_state", mine(me, r));
        return o;
    }

    /** "1" when the signed-in user wrote the post, comment or reply, else "0". */
    private static String mine(JsonObject me, JsonObject item) {
        return me != null && str(me, "userId").equals(str(item, "bamen_user_id")) ? "1" : "0";
    }

    /** A stored audit_state as the post and comment beans read it: "0" published, "1" waiting for audit, "2" rejected. */
    private static String shownAudit(String stored) {
        return empty(stored) || PUBLISHED.equals(stored) ? "0" : AUDITING.equals(stored) ? "1" : "2";
    }

    private static JsonObject removeOwn(Store st, StandInServer.Req req, String coll, String id) {
        JsonObject me = me(st, req);
        JsonObject item = st.find(coll, "id", id);
        if (me == null || item == null || !str(me, "userId").equals(str(item, "bamen_user_id"))) return msg(0, "无权删除");
        st.list(coll).remove(item);
        return msg(1, "删除成功");
    }

    private static JsonObject praiseAnswer(Store st, StandInServer.Req req) {
        JsonObject me = me(st, req);
        if (me == null) return frame("0", "请先登录");
        String target = req.param("target_id");
        if (empty(target)) return frame("0", "内容不存在");
        // state 2 a post, 1 a video (kept with the game video likes)
        if ("1".equals(req.param("state"))) {
            return frame("1", "成功");
        }
        praise(st, str(me, "userId"), "p" + target, "1".equals(req.param("type")));
        return frame("1", "成功");
    }

    private static void praise(Store st, String uid, String target, boolean on) {
        List<JsonObject> mine = all(st, "bbsPraises", x -> uid.equals(str(x, "user_id")) && target.equals(str(x, "target_id")));
        if (on && mine.isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", uid);
            o.addProperty("target_id", target);
            st.add("bbsPraises", o);
        } else if (!on) {
            for (JsonObject x : mine) st.list("bbsPraises").remove(x);
        }
    }

    private static boolean praised(Store st, String uid, String target) {
        return !all(st, "bbsPraises", x -> uid.equals(str(x, "user_id")) && target.equals(str(x, "target_id"))).isEmpty();
    }

    /** 发布 counts the user's published posts and passed videos, as getPublishPostList lists them. */
    private static int releaseNum(Store st, String id) {
        return posts(st, p -> id.equals(str(p, "bamen_user_id")) && PUBLISHED.equals(str(p, "audit_state"))).size()
                + GameVideoRoutes.passed(st, v -> id.equals(str(v, "user_id"))).size();
    }

    private static int praiseCount(Store st, String target) {
        return all(st, "bbsPraises", x -> target.equals(str(x, "target_id"))).size();
    }

    private static int praisesOf(Store st, String uid) {
        int n = 0;
        for (JsonObject p : all(st, "bbsPosts", p -> uid.equals(str(p, "bamen_user_id")))) n += praiseCount(st, "p" + str(p, "id"));
        return n;
    }

    private static int followState(Store st, String uid, String other) {
        boolean a = !all(st, "gvFollows", f -> uid.equals(str(f, "user_id")) && other.equals(str(f, "by_user_id"))).isEmpty();
        boolean b = !all(st, "gvFollows", f -> other.equals(str(f, "user_id")) && uid.equals(str(f, "by_user_id"))).isEmpty();
        return a ? (b ? 2 : 1) : 0;
    }

    /** The forum's rewards (reward_type "2") of a post, comment or reply (b_reward_type "1", "2", "3") by its id. */
    private static List<JsonObject> rewardsOf(Store st, String type, String id) {
        List<JsonObject> out = all(st, "gvRewards", r -> id != null && id.equals(str(r, "foreign_id")) && "2".equals(str(r, "reward_type")) && str(r, "b_reward_type").equals(type));
        out.sort(Comparator.comparing((JsonObject r) -> str(r, "reward_time")).reversed());
        return out;
    }

    /** The row a forum reward names by the app's reward_type: "2" a comment, "3" a reply, else the post. */
    private static JsonObject rewarded(Store st, String type, String id) {
        return st.find("2".equals(type) ? "bbsComments" : "3".equals(type) ? "bbsReplies" : "bbsPosts", "id", id);
    }

    private static JsonObject rewardRecord(Store st, JsonObject r) {
        JsonObject o = new JsonObject();
        JsonObject u = user(st, str(r, "user_id"));
        o.addProperty("user_nick", u == null ? "" : str(u, "nickname"));
        o.addProperty("new_head_url", u == null ? "" : str(u, "avatar"));
        if (u != null && u.has("head_frame")) o.add("user_head_frame", u.get("head_frame"));
        o.add("list_title_img", titles(u));
        o.addProperty("bamen_dou_num", num(r, "bamen_dou_num"));
        o.addProperty("reward_words", str(r, "reward_words"));
        o.addProperty("create_time", str(r, "reward_time"));
        return o;
    }

    private static JsonObject rewardPage(Store st, List<JsonObject> list, StandInServer.Req req) {
        JsonObject o = rows(list, req, r -> rewardRecord(st, r));
        // A page past the end carries no data: the reward lists read that as empty / no more.
        if (o.get("size").getAsInt() == 0) o.remove("data");
        return o;
    }

    /** Rewards the user received (income) or gave (expenses); state 0 a post, 1 a comment, 2 a reply (target its comment), 3 a video. */
    private static JsonObject rewardList(Store st, StandInServer.Req req, boolean income) {
        JsonObject me = me(st, req);
        if (me == null) return fdo("0", "请先登录", null);
        String uid = str(me, "userId");
        JsonArray out = new JsonArray();
        List<JsonObject> list = all(st, "gvRewards", r -> uid.equals(str(r, income ? "reward_user_id" : "user_id")));
        list.sort(Comparator.comparing((JsonObject r) -> str(r, "reward_time")).reversed());
        for (JsonObject r : page(list, req)) {
            boolean post = "2".equals(str(r, "reward_type"));
            String type = str(r, "b_reward_type");
            JsonObject o = new JsonObject();
            o.addProperty("state", !post ? "3" : "2".equals(type) ? "1" : "3".equals(type) ? "2" : "0");
            JsonObject p = post ? rewarded(st, type, str(r, "foreign_id")) : st.find("gvVideos", "id", str(r, "foreign_id"));
            o.addProperty("target_id", "3".equals(type) ? str(p, "b_comment_id") : str(r, "foreign_id"));
            JsonObject other = user(st, str(r, income ? "user_id" : "reward_user_id"));
            o.addProperty("user_nick", other == null ? "" : str(other, "nickname"));
            o.addProperty("user_head_url", other == null ? "" : str(other, "avatar"));
            o.addProperty("title", p == null ? "" : str(p, !post ? "title" : "2".equals(type) ? "comment_user_content" : "3".equals(type) ? "reply_comments_content" : "post_name"));
            o.addProperty("dou_num", num(r, "bamen_dou_num"));
            o.addProperty("create_time", str(r, "reward_time"));
            out.add(o);
        }
        return fdo("1", "成功", out);
    }

    private static JsonObject permissions(Store st, StandInServer.Req req) {
        JsonObject me = me(st, req);
        JsonObject o = new JsonObject();
        if (me == null) {
            o.addProperty("state", "0");
            o.addProperty("msg", "请先登录");
            return o;
        }
        JsonObject perms = new JsonObject();
        for (JsonElement e : st.list("bbsPermissions")) {
            JsonObject p = e.getAsJsonObject();
            if (str(me, "userId").equals(str(p, "user_id"))) perms.addProperty(str(p, "name"), str(p, "value"));
        }
        o.addProperty("state", "1");
        o.add("msg", perms);
        return o;
    }

    private static JsonObject complaintTarget(Store st, StandInServer.Req req) {
        if (!empty(req.param("b_reply_comments_id"))) return st.find("bbsReplies", "id", req.param("b_reply_comments_id"));
        if (!empty(req.param("b_comment_id"))) return st.find("bbsComments", "id", req.param("b_comment_id"));
        return st.find("bbsPosts", "id", req.param("b_post_id"));
    }

    private static JsonObject auditItem(Store st, JsonObject item, String text) {
        JsonObject a = new JsonObject();
        a.addProperty("id", str(item, "id"));
        JsonObject u = user(st, str(item, "bamen_user_id"));
        a.addProperty("user_nick", u == null ? "" : str(u, "nickname"));
        a.addProperty("new_head_url", u == null ? "" : str(u, "avatar"));
        a.addProperty("create_time", str(item, "create_time"));
        a.addProperty("post_name", text);
        return a;
    }

    /** A JSON array the app sent as text, or an empty one. */
    private static JsonArray strings(String s) {
        try {
            return com.google.gson.JsonParser.parseString(s).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** Images as the app sends them: a JSON array of "url?w_640@h_360". */
    private static JsonArray images(String s) {
        JsonArray out = new JsonArray();
        if (empty(s)) return out;
        int order = 0;
        for (JsonElement e : strings(s)) {
            String one = e.getAsString();
            String url = one.contains("?") ? one.substring(0, one.indexOf('?')) : one;
            String wh = one.contains("?") ? one.substring(one.indexOf('?') + 1) : "";
            JsonObject i = new JsonObject();
            i.addProperty("b_img_url", url);
            i.addProperty("original_url", url);
            i.addProperty("width", wh.contains("w_") && wh.contains("@") ? wh.substring(wh.indexOf("w_") + 2, wh.indexOf('@')) : "");
            i.addProperty("height", wh.contains("h_") ? wh.substring(wh.indexOf("h_") + 2) : "");
            i.addProperty("show_order", order++);
            out.add(i);
        }
        return out;
    }

    /**
     * Stores text the app sent with [img]url[/img], [bmapp]id[/bmapp], [call]id[/call] and [post]id[/post]
     * as the content the app reads back: markers <!--IMGn--> and <!--APPn--> with list_b_img and list_b_app.
     */
    private static void content(Store st, JsonObject target, String field, String text, String imgString) {
        JsonArray imgs = images(imgString);
        JsonArray apps = new JsonArray();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\[(img|bmapp|call|post)\\](.*?)\\[/\\1\\]").matcher(text == null ? "" : text);
        StringBuffer sb = new StringBuffer();
        int img = 0;
        while (m.find()) {
            String kind = m.group(1), value = m.group(2);
            String marker;
            if ("img".equals(kind)) {
                if (img >= imgs.size()) {
                    JsonObject i = new JsonObject();
                    i.addProperty("b_img_url", value);
                    i.addProperty("original_url", value);
                    imgs.add(i);
                }
                marker = "<!--IMG" + (img++) + "-->";
            } else {
                JsonObject a = new JsonObject();
                a.addProperty("app_id", value);
                int status = "bmapp".equals(kind) ? 0 : "call".equals(kind) ? 1 : 2;
                a.addProperty("status", status);
                JsonObject named = status == 1 ? user(st, value) : status == 2 ? st.find("bbsPosts", "id", value) : st.find("apps", "id", value);
                a.addProperty("name", named == null ? value : str(named, status == 1 ? "nickname" : status == 2 ? "post_name" : "name"));
                marker = "<!--APP" + apps.size() + "-->";
                apps.add(a);
            }
            m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(marker));
        }
        m.appendTail(sb);
        target.addProperty(field, sb.toString());
        target.add("list_b_img", imgs);
        target.add("list_b_app", apps);
    }

    private static String plain(String html) {
        String text = html.replaceAll("<!--[A-Z]+[0-9]+-->", "").replaceAll("<br>", " ").replaceAll("<[^>]*>", "").trim();
        return text.length() > 60 ? text.substring(0, 60) : text;
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static List<JsonObject> all(Store st, String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (st) {
            for (JsonElement e : st.list(coll)) if (e.isJsonObject() && p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> list, StandInServer.Req req) {
        int start = Math.max(0, intParam(req, "page_start", 0));
        int max = intParam(req, "page_max", intParam(req, "page_size", 10));
        if (max <= 0) max = 10;
        if (start >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(start, Math.min(list.size(), start + max)));
    }

    /** A page of a list paged by number from 1 (page_start 1, 2, ...), as the user search asks. */
    private static List<JsonObject> pageNo(List<JsonObject> list, StandInServer.Req req) {
        int max = intParam(req, "page_max", 10);
        if (max <= 0) max = 10;
        int start = (Math.max(1, intParam(req, "page_start", 1)) - 1) * max;
        if (start >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(start, Math.min(list.size(), start + max)));
    }

    private static long nextId(Store st, String coll) {
        long max = 0;
        for (JsonObject o : all(st, coll, x -> true)) max = Math.max(max, num(o, "id"));
        return max + 1;
    }

    private static int intParam(StandInServer.Req req, String k, int def) {
        try {
            return Integer.parseInt(req.param(k));
        } catch (Exception e) {
            return def;
        }
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private static long num(JsonObject o, String k) {
        try {
            return Long.parseLong(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Now as the app reads the server's times: Beijing time (GMT+08). */
    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08"));
        return f.format(new Date());
    }

    /** The frame of the BamenForumApi answers: state as a string, msg. */
    private static JsonObject frame(String state, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject data(JsonElement d) {
        JsonObject o = frame("1", "成功");
        o.add("data", d);
        return o;
    }

    /** MsgInfo: state as a number. */
    private static JsonObject msg(int state, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        return o;
    }

    /** ForumDataObject of the reactive services. */
    private static JsonObject fdo(String state, String msg, JsonElement d) {
        JsonObject o = frame(state, msg);
        if (d != null) o.add("data", d);
        return o;
    }

    private static JsonObject gv(JsonElement d) {
        return GameVideoRoutes.ok(d);
    }

    private static JsonObject gvFail(String m) {
        return GameVideoRoutes.fail(m);
    }
}
