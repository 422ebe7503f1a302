/*
 * Handles the game page's requests by subscribing to GameModel's Observables and turning the
 * results into GameContract.View calls. Every chain runs its request on the io scheduler, delivers
 * results on the Android main thread and goes through the view's bindAutoDispose converter. Only
 * the post-list request drives the view's visible states. The two play-time reports only log their
 * outcome, and the praise result goes to a callback.
 */
package com.torvenix.forum.find.game.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Holds no state beyond the view and model, so the same instance can issue any number of requests
 * at once, and each request keeps its own params.
 */
public class GamePresenter implements GameContract.Presenter{

    private final GameContract.View mView;
    private final GameContract.Model mModel;

    /**
     * The presenter registers itself with the view in its own constructor, so the view holds the
     * presenter as soon as the presenter exists.
     */
    public GamePresenter(GameContract.View mView, GameContract.Model mModel) {
        this.mView = CheckUtils.checkNotNull(mView);
        this.mModel = CheckUtils.checkNotNull(mModel);

        this.mView.setPresenter(this);
    }

    @Override
    public void getGamePostList(final Map<String, String> params) {
        // The request runs on an io thread and the view is updated on the main thread; passing the
        // chain through the view's bindAutoDispose converter lets the view control when the
        // subscription is disposed.
        mModel.getGamePostList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose()).subscribe(new Observer<ForumDataObject<List<GameBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(ForumDataObject<List<GameBean>> listForumDataObject) {
                // Only a state equal to the text "1" counts as success; any other value, including
                // null, is sent to onError below.
                if (String.valueOf(1).equals(listForumDataObject.getState())) {
                    // A page_start of "0" means the first page; any other value, or a missing key
                    // (get returns null), is treated as a later page.
                    if ("0".equals(params.get("page_start"))) {
                        // First page with items replaces the list (showData true); with a null or
                        // empty list, the view shows the empty state instead.
                        if (listForumDataObject.getData() != null && listForumDataObject.getData().size() > 0) {
                            mView.showData(true, listForumDataObject.getData());
                        } else {
                            mView.showNoDataView();
                        }
                    } else {
                        // Later page: items are appended (showData false), and an empty or null
                        // list ends loading more, so for example page_start "20" with no data
                        // calls loadMoreEnd.
                        if (listForumDataObject.getData() != null && listForumDataObject.getData().size() > 0) {
                            mView.showData(false, listForumDataObject.getData());
                        } else {
                            mView.loadMoreEnd();
                        }
                    }
                } else {
                    // A failed state goes through the same error path as a network failure, so the
                    // view can't tell the two apart.
                    onError(new Throwable("response state != 1"));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors follow the same page split: page_start "0" shows the full error view, and
                // any other page only fails the load-more footer.
                if ("0".equals(params.get("page_start"))) {
                    mView.showErrorView();
                } else {
                    mView.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {}
        });
    }

    @Override
    public void reportPostVideoPlayTime(Map<String, String> params) {
        // Fire-and-forget: the result is only logged under the tag "GamePresenter", and nothing is
        // reported to the view.
        mModel.reportPostVideoPlayTime(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose()).subscribe(new Observer<PostVideoBrowseBean>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(PostVideoBrowseBean postVideoBrowseBean) {
                if(postVideoBrowseBean != null){
                    BmLogUtils.iTag("GamePresenter",postVideoBrowseBean.getState()+":"+postVideoBrowseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                BmLogUtils.iTag("GamePresenter",e.toString());
            }

            @Override
            public void onComplete() {}
        });
    }

    @Override
    public void reportVideoPlayTime(Map<String, String> params) {
        // Same flow as reportPostVideoPlayTime, but it uses the other report endpoint and logs a
        // GVDataObject response.
        mModel.reportVideoPlayTime(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose()).subscribe(new Observer<GVDataObject>() {

            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(GVDataObject gvDataObject) {
                if(gvDataObject != null){
                    BmLogUtils.iTag("GamePresenter",gvDataObject.getState()+":"+gvDataObject.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                BmLogUtils.iTag("GamePresenter",e.toString());
            }

            @Override
            public void onComplete() { }
        });
    }

    @Override
    public void requestPraise(Map<String, String> params, final OnClickResultlistener<PraiseBean> listener) {
        // The outcome goes to the listener instead of the view; a null listener is allowed and the
        // result is then dropped.
        mModel.requestPraise(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose()).subscribe(new Observer<PraiseBean>() {

            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(PraiseBean praiseBean) {
                if (listener != null) {
                    listener.onResult(praiseBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    // On failure the listener gets null, so listeners must treat a null PraiseBean
                    // as a failed request.
                    listener.onResult(null);
                }
            }

            @Override
            public void onComplete() {}
        });
    }
}
