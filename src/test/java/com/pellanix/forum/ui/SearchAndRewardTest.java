package com.pellanix.forum.ui;

import static com.pellanix.forum.ForumTestSupport.act;
import static com.pellanix.forum.ForumTestSupport.open;
import static com.pellanix.forum.ForumTestSupport.settle;
import static com.pellanix.forum.ForumTestSupport.signIn;
import static com.pellanix.forum.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.pellanix.forum.ForumTestSupport;
import com.pellanix.forum.ForumTestSupport.Answer;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/**
 * The search screen lists the posts found by their title, and only published ones are found;
 * rewarding one's own post is refused (a reward through the screens: RewardScreensTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchAndRewardTest {
    @Test
    public void searchScreenListsTheFoundPost() {
        StandInServer server = signIn(1001);
        // The screen is opened against the same server that signIn started, so its search request
        // is answered from that server's stored posts.
        ActivityController<BBSSearchActivity> screen = open(server, BBSSearchActivity.class, new Intent());
        EditText key = screen.get().findViewById(R.id.et_bbs_inputKey);
        key.setText("攻略");
        // The search is fired as the keyboard's search action on the input field, wrapped in act
        // with the server, rather than by pressing a button.
        act(server, () -> key.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        RecyclerView found = screen.get().findViewById(R.id.recycler_search_topic);
        // The wait needs more than one item and a bound title view in the first row, so the text
        // assertion below never reads a row that is not yet laid out.
        assertTrue(waitFor(() -> found.getAdapter().getItemCount() > 1 && found.getChildAt(0).findViewById(R.id.tv_mypost_posttitle) != null));
        // The first row shown must be this published post that matches the key 攻略.
        assertEquals("第十关一命通关攻略", ((TextView) found.getChildAt(0).findViewById(R.id.tv_mypost_posttitle)).getText().toString());
        settle();
        screen.pause().stop().destroy();
    }

    @Test
    public void searchFindsPublishedPostsOnly() {
        signIn(1001);
        Context context = RuntimeEnvironment.getApplication();
        Answer<TopicListInfo> found = new Answer<>();
        BamenForumService.getSearchTopicList("帖", 0, 10, context, null, found);
        boolean rejectedShown = false;
        // found.get() hands back the TopicListInfo delivered to the callback; the loop flags the
        // rejected post if any returned item carries its title.
        for (TopicInfo t : found.get().data) {
            if ("被驳回的帖子".equals(t.post_name)) rejectedShown = true;
        }
        assertTrue(!rejectedShown);
    }

    @Test
    public void ownPostCannotBeRewarded() {
        signIn(1002);
        Answer<Rewardinfo> given = new Answer<>();
        // User 1002 rewards with 1002 as the receiving user id, which is the case of rewarding
        // one's own post.
        BamenForumService.giveBamenDou("10", "1002", "自己打赏", "1", "1", RuntimeEnvironment.getApplication(), given);
        // A state of "0" is the refusal this test expects for rewarding oneself.
        assertEquals("0", given.get().state);
    }
}
