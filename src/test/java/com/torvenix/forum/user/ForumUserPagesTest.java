package com.torvenix.forum.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.pellanix.forum.ForumTestSupport;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.mvp.model.EarningsModel;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.forum.user.favorite.mvp.FavoriteModel;
import com.torvenix.forum.user.mvp.model.ForumUserModel;
import com.torvenix.forum.user.mvp.model.ToBePublishedModel;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.forum.user.publish.mvp.PublishModel;
import com.torvenix.forum.user.reply.bean.ReplyBean;
import com.torvenix.forum.user.reply.mvp.ReplyModel;
import com.torvenix.forum.utils.RequestHelperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The forum user's pages: the head (name, follow state), published posts, drafts waiting for audit,
 * liked posts, replies and earnings, each read from the stand-in through the pages' models.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumUserPagesTest {

    private Map<String, String> params() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("page_start", "0");
        return map;
    }

    @Test
    public void headShowsTheUserAndTheFollowState() {
        ForumTestSupport.signIn(1001);
        Map<String, String> map = params();
        map.put("by_user_id", "1002");
        ForumDataObject<ForumUserData> head = new ForumUserModel().getUserHead(map).blockingFirst();
        assertEquals("1", head.getState());
        assertEquals("跑酷达人", head.getData().getUser_nick());
        assertTrue(head.getData().getFollow_state() > 0);
    }

    @Test
    public void publishedToBePublishedLikedAndReplies() {
        ForumTestSupport.signIn(1001);
        List<PublishBean> published = new PublishModel().getPublishPostList(params()).blockingFirst().getData();
        for (PublishBean p : published) assertTrue(!"被驳回的帖子".equals(p.getTitle()));

        List<ToBePulishedData> waiting = new ToBePublishedModel().getInterface(params()).blockingFirst().getData();
        boolean rejected = false;
        for (ToBePulishedData d : waiting) if ("3".equals(d.getAudit_state())) rejected = "请勿发布外链".equals(d.getAudit_explain());
        assertTrue(rejected);

        List<FavoriteBean> liked = new FavoriteModel().getFavoritePostList(params()).blockingFirst().getData();
        assertTrue(liked.size() >= 2);

        List<ReplyBean> replies = new ReplyModel().getReplyPostList(params()).blockingFirst().getData();
        assertEquals("第十关一命通关攻略", replies.get(0).getTitle());
    }

    @Test
    public void earningsCountRewardsReceived() {
        ForumTestSupport.signIn(1001);
        EarningsData earnings = new EarningsModel().getEarningsAmount(params()).blockingFirst();
        assertEquals("1", earnings.getState());
        assertTrue(Long.parseLong(earnings.getData().getReward_dou()) >= 10);
    }
}
