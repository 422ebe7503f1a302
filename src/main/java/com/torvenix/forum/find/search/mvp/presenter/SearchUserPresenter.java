/*
 * Drives the user-search screen by running the model's user list search and follow change on the
 * io scheduler, delivering results on the main thread and binding each subscription to the view.
 * The list search uses page_start to choose between first-page outcomes and load-more outcomes. A
 * reply whose state is not a success goes through the same error handling as a failed request. The
 * constructor null-checks both collaborators and then registers the presenter with the view.
 */
package com.torvenix.forum.find.search.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.mvp.contract.SearchUserContract;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.ConstantUtils;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchUserPresenter implements SearchUserContract.Presenter {

    private final SearchUserContract.Model mModel;
    private final SearchUserContract.View mView;


    public SearchUserPresenter(SearchUserContract.View view, SearchUserContract.Model model) {
        mView = CheckUtils.checkNotNull(view);
        mModel = CheckUtils.checkNotNull(model);
        mView.setPresenter(this);
    }

    @Override
    public void alterAttention(Map<String, String> params,int position) {
        // This call is bound to the view with bindAutoDispose, like the list request. The
        // position is passed back so the view can update that row. A null result means the change
        // failed.
        mModel.alterAttention(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<GVDataObject>() {

                    // MySubscriber is used because the model returns a Flowable; only onNext and
                    // onError are overridden here.
                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        mView.alterAttention(gvDataObject,position);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.alterAttention(null,position);
                    }
                });
    }


    @Override
    public void searchUserList(Map<String, String> params) {
        mModel.searchUserList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Success is judged by comparing state with ConstantUtils.state through
                    // TextUtils.equals, which accepts nulls and counts two nulls as equal.
                    @Override
                    public void onNext(ForumDataObject<List<SearchUserBean>> objectForumDataObject) {
                        if (TextUtils.equals(ConstantUtils.state,objectForumDataObject.getState())) {
                            //第一页数据
                            if(TextUtils.equals(String.valueOf(1),params.get("page_start"))){
                                // Here the first page is the one whose page_start is "1". Example:
                                // page_start "1" with no users shows the no-data view, while
                                // page_start "2" with no users calls loadMoreEnd. A missing
                                // page_start falls to the later-page branch.
                                if (null != objectForumDataObject.getData()&&objectForumDataObject.getData().size()>0) {
                                    mView.showData(true, objectForumDataObject.getData());
                                } else {
                                    mView.showNoDataView();
                                }
                            }else {
                                if (null != objectForumDataObject.getData()&&objectForumDataObject.getData().size()>0) {
                                    mView.showData(false, objectForumDataObject.getData());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // Calls this observer's own onError with the server's msg, so a
                            // rejected search reaches the same error view or load-more failure as
                            // a network error.
                            onError(new Throwable(objectForumDataObject.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This first-page test must match the one in onNext, or a failure could
                        // reach the wrong part of the view.
                        if(TextUtils.equals(String.valueOf(1),params.get("page_start"))){
                            mView.showErrorView(e.getMessage());
                        }else {
                            mView.loadMoreFail();
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
