/*
 * Loads user entries for the reply screen, either from GameVideoModule's getFansBeanList or from a
 * user search, and hands them to the view as ReplyAddUserBean lists. Both responses are delivered
 * on the Android main thread and bound through the view's bindAutoDispose() converter. Each
 * response is routed by page_start into first-page results, a no-data or error view, or a
 * load-more append, end or failure. The two sources fill different count fields, and the search
 * flag records which source an item came from.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.pellanix.forum.ui.view.ReplyAddUserView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.ConstantUtils;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.http.GameVideoModule;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  回复-添加用户-Presenter
 */
public class ReplyAddUserPresenter {
    /**
     * Passed through CheckUtils.checkNotNull once in the constructor; the callbacks then use it
     * with no null checks.
     */
    private ReplyAddUserView mView;
    private ISearchService mSearchService;

    public ReplyAddUserPresenter(ReplyAddUserView view) {
        mSearchService = RetrofitManager.getInstance().create(ISearchService.class);
        mView = CheckUtils.checkNotNull(view);
    }

    /**
     * Maps fans-list items. video_num goes to publish_num, like_num goes to fans_num, and search
     * is false. The head frame URL is only set when a frame object is present; otherwise it is
     * left unset.
     */
    private List<ReplyAddUserBean> transformAttentionData(List<GVFansBean> list) {
        List<ReplyAddUserBean> beans = new ArrayList<>();
        for (GVFansBean bean : list) {
            ReplyAddUserBean replyAddUserBean = new ReplyAddUserBean();
            replyAddUserBean.setUser_id(bean.getUser_id());
            replyAddUserBean.setUser_nick(bean.getUser_nick());
            replyAddUserBean.setUser_head_url(bean.getHead_url());
            if (bean.getHead_frame() != null){
                replyAddUserBean.setUser_head_frame_url(bean.getHead_frame().getUrl());
            }
            replyAddUserBean.setPublish_num(bean.getVideo_num());
            replyAddUserBean.setFans_num(bean.getLike_num());
            replyAddUserBean.setSearch(false);
            beans.add(replyAddUserBean);
        }
        return beans;
    }

    /**
     * Search items fill release_num and praise_num instead, and search is true. Read the count
     * fields that match the flag.
     */
    private List<ReplyAddUserBean> transformSearchData(List<SearchUserBean> list) {
        List<ReplyAddUserBean> beans = new ArrayList<>();
        for (SearchUserBean bean : list) {
            ReplyAddUserBean replyAddUserBean = new ReplyAddUserBean();
            replyAddUserBean.setUser_id(bean.getUser_id());
            replyAddUserBean.setUser_nick(bean.getUser_nick());
            replyAddUserBean.setUser_head_url(bean.getUser_head_url());
            if (bean.getHead_frame() != null){
                replyAddUserBean.setUser_head_frame_url(bean.getHead_frame().getUrl());
            }
            replyAddUserBean.setRelease_num(bean.getRelease_num());
            replyAddUserBean.setPraise_num(bean.getPraise_num());
            replyAddUserBean.setSearch(true);
            beans.add(replyAddUserBean);
        }
        return beans;
    }

    /**
     * publicParams is final because the callbacks read page_start from it when the response
     * arrives. The first page for this request is "0".
     */
    public void getAttentionBeanList(final Map<String, String> publicParams) {

        GameVideoModule
                .getInstance()
                .getFansBeanList(publicParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<GVDataObject<List<GVFansBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if ("0".equals(publicParams.get("page_start"))) {
                            mView.showErrorView(e.getMessage());
                        } else {
                            mView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(GVDataObject<List<GVFansBean>> dataObject) {
                        // A null response, or a state other than "1", goes to onError. For a null
                        // response the Throwable has no message, so the first-page error view
                        // receives null.
                        if (dataObject != null && dataObject.getState().equals(String.valueOf(1))) {
                            if ("0".equals(publicParams.get("page_start"))) {
                                if (dataObject.getData() != null && dataObject.getData().size() > 0) {
                                    mView.showMyAttentionData(true, transformAttentionData(dataObject.getData()));
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (dataObject.getData() != null && dataObject.getData().size() > 0) {
                                    mView.showMyAttentionData(false, transformAttentionData(dataObject.getData()));
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            if (dataObject != null) {
                                onError(new Throwable(dataObject.getMsg()));
                            } else {
                                onError(new Throwable());
                            }
                        }
                    }
                });
    }

    /**
     * For a search the first page is page_start "1", not "0" as in getAttentionBeanList. A search
     * that starts at 0 has its first response treated as load-more.
     */
    public void searchUserList(Map<String, String> map) {
        mSearchService
                .searchUserList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForumDataObject<List<SearchUserBean>> data) {
                        // Success is checked against ConstantUtils.state rather than the literal
                        // "1" used by the other requests.
                        if (TextUtils.equals(ConstantUtils.state, data.getState())) {
                            if (TextUtils.equals(String.valueOf(1), map.get("page_start"))) {
                                if (data.getData() != null && data.getData().size() > 0) {
                                    mView.showSearchUserData(true, transformSearchData(data.getData()));
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (data.getData() != null && data.getData().size() > 0) {
                                    mView.showSearchUserData(false, transformSearchData(data.getData()));
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // The server's msg becomes the error text shown on the first page.
                            onError(new Throwable(data.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Must use the same first-page test as onNext ("1"), so data and errors
                        // for one page land in the same view state.
                        if (TextUtils.equals(String.valueOf(1), map.get("page_start"))) {
                            mView.showErrorView(e.getMessage());
                        } else {
                            mView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
