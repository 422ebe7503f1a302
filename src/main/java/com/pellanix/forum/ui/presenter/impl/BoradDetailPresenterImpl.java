/*
 * Drives a board detail screen. It loads board info, pages that board's post list, reports video
 * views and play time, sends likes, and fetches the review count and the user's speech state, all
 * through BamenForumService. Results go to BoradDetailView. The board id and app flag are fixed at
 * construction and sent with most requests. Callbacks return early once detach has nulled the
 * view, yet most request methods call showLoading without a check, so they need an attached view.
 * requestPraise and reportPostVideoPlayTime never touch the view. initialized() and
 * getUserSpeechState share one 500 ms throttle, so calling one right after the other drops the
 * second.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.BoradDetailView;
import com.torvenix.forum.bean.PraiseBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BoradDetailPresenterImpl implements Presenter {

    /**
     * Null after detach; every callback checks it before use.
     */
    private BoradDetailView forumListView;
    /**
     * Board id used by initialized() and loadThreadList; the initialized(String) overload does not
     * change it.
     */
    private String fid;
    private String classId;
    private String is_app_id;

    private Context context;

    public BoradDetailPresenterImpl(String fid, String is_app_id,
                                    String classId, Context context, BoradDetailView forumListView) {
        this.fid = fid;
        this.is_app_id = is_app_id;
        this.classId = classId;
        this.context = context;
        this.forumListView = forumListView;
    }

    @Override
    public void initialized() {
        // This shares its throttle mark with getUserSpeechState, and a dropped call shows no
        // loading.
        if (delayReq()) {
            return;
        }
        forumListView.showLoading("");
        BamenForumService.getForumDetail(fid, is_app_id, context, new RequestCallback<ForumsInfo>() {
            @Override
            public void onFailure(String msg) {
                if (forumListView == null) return;
                forumListView.showError("数据加载失败！！");
            }

            @Override
            public void onSuccess(ForumsInfo parse) {
                if (forumListView == null) return;
                if (parse != null && parse.state.equals("1")) {
                    // Board "1365" also has its info posted on the default EventBus, so
                    // subscribers elsewhere receive the same ForumsInfo; other boards reach only
                    // the view.
                    if (fid.equals("1365")) {
                        EventBus.getDefault().post(parse);
                    }
                    forumListView.showBoradInfo(parse);
                    forumListView.hideLoading();
                } else if (parse != null) {
                    // State "101" hands the state string itself to showEmpty, and other states a
                    // fixed message. A null body matches neither branch, so the view gets no call.
                    if (TextUtils.equals("101", parse.state)) {
                        forumListView.showEmpty(parse.state);
                    } else {
                        forumListView.showEmpty("暂无数据信息");
                    }
                    forumListView.hideLoading();
                }
            }
        });
    }

    public void detach() {
        forumListView = null;
    }

    /**
     * 加载帖子列表
     **/
    public void loadThreadList(String orderType, String uid,
                               final int pageStart, final int pageSize, String token) {
        forumListView.showLoading("");
        // The version is sent with its dots removed, so "3.2.1" becomes "321".
        String version = CheckVersionUtil.getAppVersionName(context);
        String versionStr = version.replace(".", "");
        BamenForumService.getForumPosts(orderType, uid, fid, is_app_id, pageStart, pageSize, token,
                versionStr, context, new RequestCallback<TopicListInfo>() {
            @Override
            public void onFailure(String msg) {
                if (forumListView == null) return;
                forumListView.showError("数据加载失败！！");
            }

            @Override
            public void onSuccess(TopicListInfo parse) {
                if (forumListView == null) return;
                if (parse != null && parse.state.equals("1") && parse.data != null) {
                    forumListView.showTopicInfo(parse);
                    forumListView.hideLoading();
                } else if (parse != null) {
                    // State "101" shows the server's msg. Otherwise pageStart 0 means the board
                    // has no posts, while a later page, for example 10, means the list has ended.
                    if (TextUtils.equals("101", parse.state)) {
                        forumListView.showEmpty(parse.msg);
                    } else {
                        if (pageStart == 0) {
                            forumListView.showEmpty("帖子数目为空");
                        } else {
                            forumListView.showEmpty("我也是有底线的");
                        }
                    }
                    forumListView.hideLoading();
                }
            }
        });
    }


    /**
     * 按指定板块id加载板块详情
     **/
    public void initialized(String fid) {
        forumListView.showLoading("");
        BamenForumService.getForumDetail(fid, is_app_id, context, new RequestCallback<ForumsInfo>() {
            @Override
            public void onFailure(String msg) {
                if (forumListView == null) return;
                forumListView.showError("数据加载失败！！");
            }

            @Override
            public void onSuccess(ForumsInfo parse) {
                if (forumListView == null) return;
                if (parse != null && parse.state.equals("1")) {
                    if (fid.equals("1365")) {
                        EventBus.getDefault().post(parse);
                    }
                    forumListView.showBoradInfo(parse);
                    forumListView.hideLoading();
                } else if (parse != null) {
                    if (TextUtils.equals("101", parse.state)) {
                        forumListView.showEmpty(parse.state);
                    } else {
                        forumListView.showEmpty("暂无数据信息");
                    }
                    forumListView.hideLoading();
                }
            }
        });
    }

    /**
     * 请求点赞
     **/
    public void requestPraise(Map<String, String> params) {
        // Fire-and-forget: both callbacks are empty, so this works with no view attached and
        // reports nothing back.
        BamenForumService.requestPraise(params, new RequestCallback<PraiseBean>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(PraiseBean parse) {

            }
        });
    }

    /** 播放视频上报 **/
    public void setVideoBrowse(String tid, String display, String token) {
        forumListView.showLoading("");
        BamenForumService.setVideoBrowse(tid, "0", token, new RequestCallback<VideoBrowseInfos>() {
            @Override
            public void onFailure(String msg) {
                if (forumListView == null) return;
                forumListView.showVideoBrowseFailed(msg);
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(VideoBrowseInfos infos) {
                if (forumListView == null) return;
                // Success needs state "1". Otherwise the body's msg is shown, or an empty string
                // if the body is null. Loading is hidden on both paths.
                if (infos != null && infos.state.equals("1")) {
                    forumListView.showVideoBrowseSuccess(infos.msg);
                } else {
                    forumListView.showVideoBrowseFailed(infos != null ? infos.msg : "");
                }
                forumListView.hideLoading();
            }
        });
    }

    /**
     * 上报视频播放时间
     **/
    public void reportPostVideoPlayTime(Map<String, String> mapParams) {
        // Like requestPraise, the outcome is ignored and the view is not touched.
        BamenForumService.reportPostVideoPlayTime(mapParams, new RequestCallback<PraiseBean>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(PraiseBean bean) {

            }
        });
    }


    /**
     * 获取审核数量
     **/
    public void getCheckNum(String uid) {
        forumListView.showLoading("");
        BamenForumService.getCheckNum(uid, new RequestCallback<AuditBean>() {
            @Override
            public void onFailure(String msg) {
                if (forumListView == null) return;
                forumListView.hideLoading();
            }

            @Override
            public void onSuccess(AuditBean bean) {
                if (forumListView == null) return;
                // bean is passed through unchecked, so the view receives null when the body is
                // null.
                forumListView.showAuditNum(bean);
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Static throttle mark shared by every instance of this class. It is separate from the field
     * of the same name in SelectedPresenter.
     */
    private static long ExitTime = 0L;

    /**
     * Returns true within 500 ms of the last accepted call, for example 1000 then 1400. Only
     * accepted calls move the mark.
     */
    private boolean delayReq() {
        if ((System.currentTimeMillis() - ExitTime) > 500) {
            ExitTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }


    /*** 检测用户的发言状态 **/
    public void getUserSpeechState(String uid) {
        if (delayReq()) {
            return;
        }

        // Failure shows the message without calling hideLoading; success passes the MsgInfo
        // through unchecked and then hides loading.
        forumListView.showLoading("");

        BamenForumService.getUserSpeechState(uid, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String msg) {
                if (forumListView == null) return;
                forumListView.showError(msg);
            }

            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (forumListView == null) return;
                forumListView.showUserSpeechState(msgInfo);
                forumListView.hideLoading();
            }
        });
    }

}
