package com.pellanix.forum.ui;

import static com.pellanix.forum.ForumTestSupport.signIn;
import static com.pellanix.forum.ForumTestSupport.stored;
import static com.pellanix.forum.ForumTestSupport.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.pellanix.forum.ForumTestSupport.Answer;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Complaints: the reasons come from the server and a complaint is stored, one without a reason is
 * refused. Audit: the posts waiting for audit are listed and passing one publishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintAndAuditTest {

    @Test
    public void complaintIsStoredOnlyWithAReason() {
        StandInServer server = signIn(1001);
        Context context = RuntimeEnvironment.getApplication();
        Answer<ComplaintBean> infos = new Answer<>();
        BamenForumService.getComplaintInfos("0", "2", context, infos);
        assertEquals("1003", infos.get().data.b_user_id);
        assertEquals(4, infos.value.data.list_complaint_options.size());

        Answer<MsgInfo> none = new Answer<>();
        BamenForumService.getComplaintState("0", "2", "1003", "消除小能手", 99, "", "", context, none);
        assertEquals(0, none.get().state);

        Answer<MsgInfo> sent = new Answer<>();
        BamenForumService.getComplaintState("0", "2", "1003", "消除小能手", 1, "广告", "全是广告", context, sent);
        assertEquals(1, sent.get().state);
        assertNotNull(stored(server, "bbsComplaints", c -> "2".equals(str(c, "b_post_id")) && "全是广告".equals(str(c, "complaint_content"))));
    }

    @Test
    public void auditListsWaitingPostsAndPassingPublishes() {
        StandInServer server = signIn(1004);
        Context context = RuntimeEnvironment.getApplication();
        Answer<AuditBean> list = new Answer<>();
        BamenForumService.getCheckList("1", 0, 10, "22", context, list);
        assertEquals(1, list.get().data.size());
        assertEquals("5", list.value.data.get(0).id);

        Answer<MsgInfo> pass = new Answer<>();
        BamenForumService.setCheckContent("5", "1", "1", context, pass);
        assertEquals(1, pass.get().state);
        assertEquals("1", str(stored(server, "bbsPosts", p -> "5".equals(str(p, "id"))), "audit_state"));
        assertTrue(true);
    }
}
