/*
 * Runs the four earnings requests on behalf of a view. Each method gets an observable from the
 * model, performs the request on an IO thread, delivers callbacks on the Android main thread, and
 * ties the subscription to the view's lifecycle through the view's auto-dispose converter. The
 * amount request hands its result to showData, or null on failure. The three list requests share
 * one routing scheme: a response with state "1" is shown or ends paging, any other state goes
 * through onError, and the page_start entry decides whether the view hears first-page outcomes or
 * load-more outcomes.
 */
package com.torvenix.forum.user.earnings.mvp.presenter;

import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class EarningsPresenter implements EarningsContract.Presenter {

    /**
     * Both fields are final and set once in the constructor; every request method reads them from
     * callbacks on the main thread.
     */
    private final EarningsContract.Model mModel;
    private final EarningsContract.View mView;

    /**
     * Registers itself with the view before returning, so the view holds this presenter as soon as
     * construction finishes; view and model pass through CheckUtils.checkNotNull before they are
     * stored.
     */
    public EarningsPresenter(EarningsContract.View view, EarningsContract.Model model) {
        mView = CheckUtils.checkNotNull(view);
        mModel = CheckUtils.checkNotNull(model);
        mView.setPresenter(this);
    }

    @Override
    public void getEarningsAmount(Map<String, String> mapParams) {
        // The request runs on Schedulers.io(), and observeOn moves every callback to the main
        // thread, where the view may touch widgets; as(...) applies the view's converter so the
        // subscription ends with the view's lifecycle.
        mModel.getEarningsAmount(mapParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.<EarningsData>bindAutoDispose())
                .subscribe(new Observer<EarningsData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EarningsData data) {
                        if (data != null) {
                            mView.showData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure still calls showData, with null, so the view can redraw from
                        // whatever amounts it already holds.
                        mView.showData(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getIncomeList(final Map<String, String> mapParams) {
        mModel.getIncomeList(mapParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.<RewardData>bindAutoDispose())
                .subscribe(new Observer<RewardData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RewardData data) {
                        // Only a state string equal to "1" counts as success; any other value,
                        // including null, is sent to onError below.
                        if (String.valueOf(1).equals(data.getState())) {
                            // A page_start of "0" marks the first page, where empty data means
                            // there are no records at all. On any later page, for example "3",
                            // empty data means paging has reached the end. A map without
                            // page_start compares unequal to "0" and takes the later-page path.
                            if ("0".equals(mapParams.get("page_start"))) {
                                if (data.getData() != null && data.getData().size() > 0) {
                                    // The flag is true only for the first page.
                                    mView.showIncomeListData(true, data);
                                } else {
                                    //为空
                                    mView.showNoDataView();
                                }
                            } else {
                                if (data.getData() != null && data.getData().size() > 0) {
                                    mView.showIncomeListData(false, data);
                                } else {
                                    //已经加载全部
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // Calls this observer's own onError directly, so a bad state is
                            // reported exactly like a failed request; the message text is never
                            // read.
                            onError(new Throwable("response state != 1"));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors follow the same split: a failed first page shows the full error
                        // view, and a failed later page only reports load-more failure.
                        if ("0".equals(mapParams.get("page_start"))) {
                            mView.showErrorView();
                        } else {
                            mView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getExpensesList(final Map<String, String> mapParams) {
        // Same flow as getIncomeList, with expense results going to showExpensesListData.
        mModel.getExpensesList(mapParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.<RewardData>bindAutoDispose())
                .subscribe(new Observer<RewardData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RewardData data) {
                        if (String.valueOf(1).equals(data.getState())) {
                            if ("0".equals(mapParams.get("page_start"))) {
                                if (data.getData() != null && data.getData().size() > 0) {
                                    mView.showExpensesListData(true, data);
                                } else {
                                    //为空
                                    mView.showNoDataView();
                                }
                            } else {
                                if (data.getData() != null && data.getData().size() > 0) {
                                    mView.showExpensesListData(false, data);
                                } else {
                                    //已经加载全部
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("0".equals(mapParams.get("page_start"))) {
                            mView.showErrorView();
                        } else {
                            mView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getVideoEarningsList(final Map<String, String> mapParams) {
        // Same routing as the reward lists, but the emptiness check reads the size of
        // getData().getList() rather than getData() itself.
        mModel.getVideoEarningsList(mapParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.<VideoEarningsEntity>bindAutoDispose())
                .subscribe(new Observer<VideoEarningsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VideoEarningsEntity videoEarningsEntity) {
                        if (String.valueOf(1).equals(videoEarningsEntity.getState())) {
                            if ("0".equals(mapParams.get("page_start"))) {
                                if (videoEarningsEntity.getData() != null && videoEarningsEntity.getData().getList().size() > 0) {
                                    mView.showVideoEarningsListData(true, videoEarningsEntity);
                                } else {
                                    //为空
                                    mView.showNoDataView();
                                }
                            } else {
                                if (videoEarningsEntity.getData() != null && videoEarningsEntity.getData().getList().size() > 0) {
                                    mView.showVideoEarningsListData(false, videoEarningsEntity);
                                } else {
                                    //已经加载全部
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("0".equals(mapParams.get("page_start"))) {
                            mView.showErrorView();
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
