/*
 * Serves the replies list and likes by forwarding each map unchanged to IForumService and
 * returning its Observable untouched, so the presenter decides threads and handles errors.
 */
package com.torvenix.forum.user.reply.mvp;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The user's replies, and likes on them.
 */
public class ReplyModel implements ReplyContract.Model {
    /**
     * One service proxy is created per model instance, at construction.
     */
    private final IForumService mForumService = RetrofitManager.getInstance().create(IForumService.class);

    @Override
    public Observable<ForumDataObject<List<ReplyBean>>> getReplyPostList(Map<String, String> params) {
        return mForumService.getReplyPostList(params);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> params) {
        // This uses the same requestPraise endpoint as the favorites and publish services.
        return mForumService.requestPraise(params);
    }
}
