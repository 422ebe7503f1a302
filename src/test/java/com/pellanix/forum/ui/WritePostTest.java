package com.pellanix.forum.ui;

import static com.pellanix.forum.ForumTestSupport.signIn;
import static com.pellanix.forum.ForumTestSupport.stored;
import static com.pellanix.forum.ForumTestSupport.str;
import static com.pellanix.forum.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pellanix.forum.ui.presenter.impl.PostInfoPresenter;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Writing a post with a picture: the post is stored waiting for audit with the picture in its
 * content; without a board nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class WritePostTest {
    private static final String BODY = "跑酷心得<img data-type=\"bbcode-img\" src=\"http://127.0.0.1:18080/standin-image/a.png\" wh=\"w_640@h_360\" />";

    @Test
    public void postWithAPictureWaitsForAudit() {
        StandInServer server = signIn(1001);
        AddDiscussActivity activity = Robolectric.buildActivity(AddDiscussActivity.class).setup().get();
        new PostInfoPresenter(activity, activity).post("1001", "11", "我的新攻略", BODY, null, "111", null);

        assertTrue(waitFor(() -> stored(server, "bbsPosts", p -> "我的新攻略".equals(str(p, "post_name"))) != null));
        JsonObject post = stored(server, "bbsPosts", p -> "我的新攻略".equals(str(p, "post_name")));
        assertEquals("2", str(post, "audit_state"));
        assertEquals("1001", str(post, "bamen_user_id"));
        assertTrue(str(post, "post_content").contains("<!--IMG0-->"));
        assertEquals("http://127.0.0.1:18080/standin-image/a.png", str(post.getAsJsonArray("list_b_img").get(0).getAsJsonObject(), "b_img_url"));
    }

    @Test
    public void withoutABoardNothingIsSent() {
        StandInServer server = signIn(1001);
        AddDiscussActivity activity = Robolectric.buildActivity(AddDiscussActivity.class).setup().get();
        new PostInfoPresenter(activity, activity).post("1001", "", "无版块的帖子", BODY, null, null, null);

        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("请选择版块~", ShadowToast.getTextOfLatestToast());
        assertNull(stored(server, "bbsPosts", p -> "无版块的帖子".equals(str(p, "post_name"))));
        assertNotNull(activity);
    }
}
