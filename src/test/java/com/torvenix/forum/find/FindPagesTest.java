package com.torvenix.forum.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.pellanix.forum.ForumTestSupport;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.forum.find.concerns.mvp.model.ConcernsModel;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.find.game.mvp.GameModel;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.mvp.ResourcesModel;
import com.torvenix.forum.utils.RequestHelperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The find pages: followed authors' posts, game boards' posts and the selected resources; the
 * followed page asks for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPagesTest {

    private Map<String, String> params() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("page_start", "0");
        return map;
    }

    @Test
    public void followedGameAndResourcePosts() {
        ForumTestSupport.signIn(1001);
        List<ConcernsBean> followed = new ConcernsModel().getConcernsPostList(params()).blockingFirst().getData();
        assertTrue(followed.size() > 0);
        for (ConcernsBean b : followed) assertTrue("1002".equals(b.getUser_id()) || "1003".equals(b.getUser_id()) || "1004".equals(b.getUser_id()));

        List<GameBean> games = new GameModel().getGamePostList(params()).blockingFirst().getData();
        for (GameBean g : games) assertTrue("天天跑酷".equals(g.getForum_name()) || "消除大作战".equals(g.getForum_name()));

        ForumDataObject<ResourcesBean> resources = new ResourcesModel().getResourcesList(params()).blockingFirst();
        assertTrue(resources.getData().getSelected_post_list().size() >= 2);
    }

    @Test
    public void followedPageNeedsASignedInUser() {
        ForumTestSupport.signIn(1001);
        Map<String, String> map = params();
        map.put("token", "");
        assertEquals("0", new ConcernsModel().getConcernsPostList(map).blockingFirst().getState());
    }
}
