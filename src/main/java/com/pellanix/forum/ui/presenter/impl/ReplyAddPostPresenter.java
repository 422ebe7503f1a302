/*
 * Loads the posts that can be attached to a reply, either from the user's published posts or from
 * a post search, and hands them to the view as ReplyAddPostBean lists. Both requests run on the io
 * scheduler, deliver on the Android main thread, and are bound through the view's
 * bindAutoDispose() converter. Each response is routed by the page_start parameter. The first page
 * ("0") shows data, a no-data view or an error view, while later pages append data, end load-more
 * or fail load-more. A response state other than "1" is turned into an error and follows the same
 * route.
 */
package com.pellanix.forum.ui.presenter.impl;

import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.pellanix.forum.ui.view.ReplyAddPostView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.forum.user.publish.serviceapi.IPublishService;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  回复-添加帖子-Presenter
 */
public class ReplyAddPostPresenter {

    /**
     * Passed through CheckUtils.checkNotNull once in the constructor; the callbacks then call it
     * with no further null checks.
     */
    private ReplyAddPostView mView;
    private ISearchService mSearchService;
    private IPublishService mPublishService;

    public ReplyAddPostPresenter(ReplyAddPostView view) {
        mSearchService = RetrofitManager.getInstance().create(ISearchService.class);
        mPublishService = RetrofitManager.getInstance().create(IPublishService.class);
        mView = CheckUtils.checkNotNull(view);
    }

    /**
     * Maps published posts to reply beans. The post id comes from target_id, and no user name is
     * set, unlike in transformSearchData.
     */
    private List<ReplyAddPostBean> transformPublishData(List<PublishBean> list) {
        List<ReplyAddPostBean> beans = new ArrayList<>();
        for (PublishBean bean : list) {
            ReplyAddPostBean replyAddPostBean = new ReplyAddPostBean();
            replyAddPostBean.setPost_id(bean.getTarget_id());
            replyAddPostBean.setPost_name(bean.getTitle());
            replyAddPostBean.setPost_forum_name(bean.getForum_name());
            replyAddPostBean.setPost_create_time(bean.getCreate_time());
            beans.add(replyAddPostBean);
        }
        return beans;
    }

    /**
     * Search results carry a numeric id, which is turned into a string so both sources fill the
     * same post_id field. The author nick is also copied.
     */
    private List<ReplyAddPostBean> transformSearchData(List<SearchPostBean> list) {
        List<ReplyAddPostBean> beans = new ArrayList<>();
        for (SearchPostBean bean : list) {
            ReplyAddPostBean replyAddPostBean = new ReplyAddPostBean();
            replyAddPostBean.setPost_id(String.valueOf(bean.getId()));
            replyAddPostBean.setPost_name(bean.getPost_name());
            replyAddPostBean.setPost_forum_name(bean.getB_forum_name());
            replyAddPostBean.setPost_create_time(bean.getCreate_time());
            replyAddPostBean.setPost_user_name(bean.getUser_nick());
            beans.add(replyAddPostBean);
        }
        return beans;
    }

    /**
     * params is read again when the response arrives, so it must keep the same page_start until
     * then. Changing it in between changes which view method runs.
     */
    public void getPublishPostList(Map<String, String> params) {

        mPublishService
                .getPublishPostList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<PublishBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForumDataObject<List<PublishBean>> data) {
                        // Example: state "1", page_start "0" and an empty list show the no-data
                        // view. The same response with page_start "2" ends load-more instead.
                        if (String.valueOf(1).equals(data.getState())) {
                            if ("0".equals(params.get("page_start"))) {
                                if (data.getData() != null && data.getData().size()>0) {
                                    mView.showMyPublishData(true, transformPublishData(data.getData()));
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (data.getData() != null && data.getData().size()>0) {
                                    mView.showMyPublishData(false, transformPublishData(data.getData()));
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }

                        } else {
                            // Calling onError directly reuses its page-based display for a
                            // server-side failure. The message is dropped here, because
                            // showErrorView gets an empty string.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same first-page test as onNext, so data and errors for one page
                        // land in the same view state.
                        if ("0".equals(params.get("page_start"))) {
                            mView.showErrorView("");
                        } else {
                            mView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Follows the same paging route as getPublishPostList, but maps results with
     * transformSearchData.
     */
    public void searchPostList(Map<String, String> params) {
        mSearchService
                .searchPostList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchPostBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForumDataObject<List<SearchPostBean>> data) {
                        if (String.valueOf(1).equals(data.getState())) {
                            if ("0".equals(params.get("page_start"))) {
                                if (data.getData() != null && data.getData().size()>0) {
                                    mView.showSearchPostData(true, transformSearchData(data.getData()));
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (data.getData() != null && data.getData().size()>0) {
                                    mView.showSearchPostData(false, transformSearchData(data.getData()));
                                } else {
                                    mView.loadMoreEnd();
                                }

                            }

                        } else {
                            // Unlike getPublishPostList, the server's msg is carried in the
                            // Throwable and shown on the first-page error view.
                            onError(new Throwable(data.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("0".equals(params.get("page_start"))) {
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
