package com.pellanix.forum.ui;

import static com.pellanix.forum.ForumTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.pellanix.forum.ForumTestSupport.Answer;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reply to a comment shows in the comment's replies; an empty reply is refused. */
@RunWith(RobolectricTestRunner.class)
public class ReplyAndCommentDetailTest {

    @Test
    public void replyShowsUnderTheComment() {
        signIn(1004);
        Context context = RuntimeEnvironment.getApplication();
        Answer<MsgInfo> sent = new Answer<>();
        BamenForumService.addReplyComment(null, "2", "同感，弯道太难了", "1", "1003", null, context, sent);
        assertEquals(1, sent.get().state);

        Answer<ReplyCommentInfo> replies = new Answer<>();
        BamenForumService.getReplyCommentList("0", "2", "asc", 0, 10, context, replies);
        ReplyCommentInfo info = replies.get();
        assertEquals(2, info.size);
        assertEquals("同感，弯道太难了", info.data.get(1).reply_comments_content);
        assertEquals("1", info.data.get(1).deleting_permissions);

        Answer<CommentInfo> detail = new Answer<>();
        BamenForumService.getCommentDetail("2", context, detail);
        assertEquals(2, detail.get().data.comment_num);
    }

    @Test
    public void emptyReplyIsRefused() {
        signIn(1004);
        Answer<MsgInfo> sent = new Answer<>();
        BamenForumService.addReplyComment(null, "2", "", "1", "1003", null, RuntimeEnvironment.getApplication(), sent);
        assertNotNull(sent.get());
        assertEquals(0, sent.value.state);
    }
}
