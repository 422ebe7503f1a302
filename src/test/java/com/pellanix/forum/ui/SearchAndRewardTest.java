package com.pellanix.forum.ui;

import static com.pellanix.forum.ForumTestSupport.signIn;
import static com.pellanix.forum.ForumTestSupport.stored;
import static com.pellanix.forum.ForumTestSupport.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.pellanix.forum.ForumTestSupport.Answer;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Forum search finds published posts by their title; a reward moves the points to the author and
 * heads the post's reward record; rewarding one's own post is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndRewardTest {

    @Test
    public void searchFindsPublishedPostsOnly() {
        signIn(1001);
        Context context = RuntimeEnvironment.getApplication();
        Answer<TopicListInfo> found = new Answer<>();
        BamenForumService.getSearchTopicList("帖", 0, 10, context, null, found);
        boolean rejectedShown = false;
        for (TopicInfo t : found.get().data) {
            if ("被驳回的帖子".equals(t.post_name)) rejectedShown = true;
        }
        assertTrue(!rejectedShown);

        Answer<TopicListInfo> guide = new Answer<>();
        BamenForumService.getSearchTopicList("攻略", 0, 10, context, null, guide);
        assertEquals("第十关一命通关攻略", guide.get().data.get(0).post_name);
    }

    @Test
    public void rewardGoesToTheAuthor() {
        StandInServer server = signIn(1001);
        Context context = RuntimeEnvironment.getApplication();
        long before = Long.parseLong(str(stored(server, "gvUsers", u -> "1002".equals(str(u, "user_id"))), "bamen_dou"));
        Answer<Rewardinfo> given = new Answer<>();
        BamenForumService.giveBamenDou("20", "1002", "感谢分享", "1", "2", context, given);
        assertEquals("1", given.get().state);
        assertEquals(before + 20, Long.parseLong(str(stored(server, "gvUsers", u -> "1002".equals(str(u, "user_id"))), "bamen_dou")));

        Answer<RewardRecordBean> record = new Answer<>();
        BamenForumService.getRewardRecord("1", "2", "1002", 0, 10, context, record);
        assertEquals("感谢分享", record.get().data.get(0).reward_words);
        assertEquals(20, record.value.data.get(0).bamen_dou_num);
    }

    @Test
    public void ownPostCannotBeRewarded() {
        signIn(1002);
        Answer<Rewardinfo> given = new Answer<>();
        BamenForumService.giveBamenDou("10", "1002", "自己打赏", "1", "2", RuntimeEnvironment.getApplication(), given);
        assertEquals("0", given.get().state);
    }
}
