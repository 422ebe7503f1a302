/*
 * Loads the data behind a personal "my" screen and hands each result to the contract view: menu
 * entries, point balances, share info, unread message counts, task info, red-dot markers, speech
 * state, batch collection and module authentication. Each request method starts one call, almost
 * always through the model built in the constructor, and maps the response onto a single view
 * callback. RxJava chains subscribe on the io scheduler and observe on the Android main thread,
 * while Retrofit calls report through enqueue callbacks. In every handler that checks a status, a
 * status of 1 is the only value treated as success.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.appinfo.BamenPeasBean;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageCountEntity;
import com.torvenix.pellanix.data.model.mine.MyMenuBean;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.data.model.task.RedNumberInfo;
import com.torvenix.pellanix.data.model.task.RedPointInfo;
import com.torvenix.pellanix.data.model.task.TaskCenterInfo;
import com.torvenix.pellanix.mvp.contract.BmMyContract;
import com.torvenix.pellanix.mvp.model.BmMyModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmMyPresenter extends BasePresenter implements BmMyContract.Presenter {
    /**
     * Receives every result; most handlers test it for null first, so a result that arrives while
     * it is null is simply dropped.
     */
    private BmMyContract.View mView;
    /**
     * Created by the constructor; every request except the speech-state lookup goes through it.
     */
    private BmMyContract.Model mModel;

    public BmMyPresenter(BmMyContract.View view) {
        this.mView = view;
        mModel = new BmMyModel();
    }

    @Override
    public void requestMyMenu(Map<String, Object> map) {
        // Ends in one of three view states: menu data, an empty-menu view, or the menu error view.
        mModel.requestMyMenu(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<MyMenuBean>() {

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showMenuErrorView();
                        }
                    }

                    @Override
                    public void onNext(MyMenuBean myMenuBean) {
                        // A status of 1 is not enough to show data: a null or zero-size content
                        // list leads to the no-menu view, which is kept separate from the error
                        // view.
                        if (myMenuBean != null && 1 == myMenuBean.getStatus()) {
                            if (myMenuBean.getContent() != null && myMenuBean.getContent().size() > 0) {
                                if (mView != null) {
                                    mView.showMenuData(myMenuBean.getContent());
                                }
                            } else {
                                if (mView != null) {
                                    mView.showNoMenuView();
                                }
                            }
                        } else {
                            // A missing body or a status other than 1 goes through this
                            // subscriber's own onError, so server-side failures and transport
                            // errors both end in showMenuErrorView.
                            onError(new Throwable());
                        }
                    }
                });
    }

    @Override
    public void getBamenPeas(long userId, Map<String, Object> map) {
        // The view always receives getPoints, with either a string amount or null, unless the
        // base-class token check stops the handler first.
        mModel.getBamenPeas(userId, map).enqueue(new Callback<DataObject<BamenPeasBean>>() {
            @Override
            public void onResponse(Call<DataObject<BamenPeasBean>> call, Response<DataObject<BamenPeasBean>> response) {
                if (response.body() != null) {
                    DataObject<BamenPeasBean> body = response.body();
                    // When checkTokenFail returns true for the status and message, the method
                    // returns with no view callback at all, not even the null that marks failure.
                    if (checkTokenFail(body.getStatus(), body.getMsg())) {
                        return;
                    }
                }
                if (response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1) {
                    BamenPeasBean bamenPeasBean = response.body().getContent();
                    if (mView != null) {
                        // The numeric amount is turned into text for the view, so an amount of 120
                        // arrives as "120"; null is reserved for failure.
                        mView.getPoints(String.valueOf(bamenPeasBean.getAmount()));
                    }
                } else {
                    if (mView != null) {
                        mView.getPoints(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataObject<BamenPeasBean>> call, Throwable t) {
                if (mView != null) {
                    mView.getPoints(null);
                }
            }
        });
    }

    @Override
    public void getShareInfo(Map<String, Object> map) {
        // Only a successful response with content reaches the view; errors are left to
        // MySubscriber's default handling, and a non-success response produces no callback.
        mModel.getShareInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmShareInfo>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject<BmShareInfo> dataObject) {
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.getShareInfo(dataObject.getContent());
                        }
                    }
                });
    }

    @Override
    public void getUserSpeechState(final Map<String, String> map) {
        // Calls that arrive too soon after the previous accepted call are silently skipped, so
        // neither view callback fires for them.
        if (delayTimeReq()) {
            return;
        }
        BamenForumService.getUserSpeechState(map, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String error) {
                if (mView != null) {
                    mView.showUserSpeechError(error);
                }
            }

            @Override
            public void onSuccess(MsgInfo data) {
                if (mView != null) {
                    mView.showUserSpeechState(data);
                }
            }
        });
    }


    /**
     * Static, so every instance of this presenter shares it; it holds the time of the last
     * accepted speech-state request, and its start value of 0 lets the first call through.
     */
    private static long ExitTime = 0;

    /**
     * Returns true (skip) when fewer than 500 ms have passed since the last accepted call, and
     * only accepted calls move the timestamp. Example: calls at 1000, 1300 and 1600 ms give
     * accepted, skipped (300 ms gap), accepted (600 ms since 1000). A gap of exactly 500 is still
     * skipped because the test is strictly greater.
     */
    private boolean delayTimeReq() {
        if ((System.currentTimeMillis() - ExitTime) > 500) {
            ExitTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void getUnReadMessageCount(Map<String, Object> map) {
        // The view always receives a non-null entity, and its request-success flag says whether
        // the count is usable.
        mModel.getUnReadMessageCount(map).enqueue(new Callback<UnReadMessageCountEntity>() {
            @Override
            public void onResponse(Call<UnReadMessageCountEntity> call, Response<UnReadMessageCountEntity> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    UnReadMessageCountEntity body = response.body();
                    // The flag is set on the parsed body itself, so the view gets the server's
                    // object marked as successful.
                    body.setRequestSuccess(true);
                    if (mView != null) {
                        mView.unReadMessageCount(body);
                    }
                } else {
                    // Non-success responses and failures (below) build a fresh entity flagged
                    // false in place of passing null.
                    UnReadMessageCountEntity body = new UnReadMessageCountEntity(false);
                    if (mView != null) {
                        mView.unReadMessageCount(body);
                    }
                }
            }

            @Override
            public void onFailure(Call<UnReadMessageCountEntity> call, Throwable t) {
                UnReadMessageCountEntity body = new UnReadMessageCountEntity(false);
                if (mView != null) {
                    mView.unReadMessageCount(body);
                }
            }
        });
    }

    @Override
    public void taskInfo(Map<String, Object> map) {
        // Mirrors getBamenPeas: the token check can end the handler early, and otherwise the view
        // receives content or null.
        mModel.taskInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<TaskCenterInfo>>() {
                    @Override
                    public void onNext(DataObject<TaskCenterInfo> taskCenterInfoDataObject) {
                        if (taskCenterInfoDataObject != null) {
                            if (checkTokenFail(taskCenterInfoDataObject.getStatus(), taskCenterInfoDataObject.getMsg())) {
                                return;
                            }
                        }
                        // A null body, null content or a status other than 1 all reach the view as
                        // null, the same value sent from onError.
                        if (taskCenterInfoDataObject != null && taskCenterInfoDataObject.getContent() != null && taskCenterInfoDataObject.getStatus() == 1) {
                            if (mView != null) {
                                mView.taskInfo(taskCenterInfoDataObject.getContent());
                            }
                        } else {
                            if (mView != null) {
                                mView.taskInfo(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (mView != null) {
                            mView.taskInfo(null);
                        }
                    }

                });
    }

    @Override
    public void redNumberList(Map<String, Object> map) {
        // Uses a bare Observer with empty onSubscribe, onError and onComplete, so the view is
        // called only for a successful response and every other outcome is silent.
        mModel.redNumberList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<RedNumberInfo>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull DataObject<List<RedNumberInfo>> listDataObject) {
                        if (ObjectUtils.isNotEmpty(listDataObject) && listDataObject.getContent() != null && listDataObject.getStatus() == 1) {
                            if (mView != null) {
                                mView.redNumberList(listDataObject.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * 我的更多功能的所有的红点显示
     */
    @Override
    public void getRedPointList(Context context) {
        // Unlike the other requests, the parameters come from the shared public-params helper for
        // the given context instead of from the caller.
        Map<String, Object> params = MD5Util.getPublicParams(context);
        mModel.getRedPointList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<RedPointInfo>>>() {
                    @Override
                    public void onNext(DataObject<List<RedPointInfo>> listDataObject) {
                        // Only successful responses reach the view; failures go to MySubscriber's
                        // default onError.
                        if (listDataObject.getContent() != null && listDataObject.getStatus() == 1) {
                            if (mView != null) {
                                mView.getRedPointList(listDataObject.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * 红点消除
     *
     * @param code    红点code
     */
    @Override
    public void redPointCancel(Context context, String code) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        // The code names which red dot the server should clear; the response is ignored, so the
        // view is never told about the result.
        params.put("code", code);
        mModel.redPointCancel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject redPointInfoDataObject) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * 获取我的游戏收益信息
     */
    @Override
    public void getUserExtendMore() {
        // Takes no parameters; the view receives the content on success and null on any bad
        // response or error.
        mModel.getUserExtendMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BamenPeas>>() {
                    @Override
                    public void onNext(DataObject<BamenPeas> bamenPeasDataObject) {
                        if (bamenPeasDataObject != null && bamenPeasDataObject.getContent() != null && bamenPeasDataObject.getStatus() == 1) {
                            if(mView!=null) {
                                mView.getBamenPeas(bamenPeasDataObject.getContent());
                            }
                        } else {
                            if(mView!=null) {
                                mView.getBamenPeas(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView!=null) {
                            mView.getBamenPeas(null);
                        }
                    }
                });
    }

    /**
     * 批量收藏
     */
    @Override
    public void batchCollect(Map<String, Object> map) {
        // The whole response object is forwarded without checking its status, so the view must
        // read the outcome from it; errors go to MySubscriber's default.
        mModel.batchCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject collectObjectDataObject) {
                        if (mView != null) {
                            mView.collectStatus(collectObjectDataObject);
                        }
                    }

                });
    }


    @Override
    public void getModuleUserAuthentication(Map<String, Object> map) {
        // The view always gets a pair of content and message: content with an empty message, or
        // null with an explanation.
        mModel.getModuleUserAuthentication(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ModuleUserAuthenBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.getModuleUserAuthentication(null, "系统繁忙，请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(DataObject<ModuleUserAuthenBean> data) {
                        if (data != null) {
                            // A non-null response with no view ends here, before the content is
                            // read.
                            if (mView == null) return;
                            // The status is not checked here; the presence of content alone
                            // decides success, and on failure the server's message is passed
                            // along.
                            if (data.getContent() != null) {
                                mView.getModuleUserAuthentication(data.getContent(), "");
                            } else {
                                mView.getModuleUserAuthentication(null, data.getMsg());
                            }
                        } else {
                            // A null response is routed into onError so that it shows the same
                            // fixed busy-try-later message as a transport error.
                            onError(new Throwable("object can not be null"));
                        }

                    }
                });
    }

}
