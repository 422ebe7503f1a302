/*
 * Drives an archive detail screen: it loads the archive details, queries the user's cloud archive
 * entries, and uploads cloud archive info. Each call goes through ArchiveDetailsModel, with the
 * work on the IO scheduler and the result on the main thread. Detail loading reports failures by
 * switching the LoadService to an error or timeout page instead of calling the view. The two cloud
 * calls answer through the view with null or a false flag on failure. Every callback first checks
 * mView and skips the call when it is null.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.model.archive.ArchiveDetailsEntity;
import com.torvenix.pellanix.mvp.contract.ArchiveDetailsContract;
import com.torvenix.pellanix.mvp.model.ArchiveDetailsModel;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.fennonor.utils.RandomCode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * @function 档案详情页面
 */
public class ArchiveDetailsPresenter implements ArchiveDetailsContract.Presenter {
    private ArchiveDetailsContract.Model mModel;
    private ArchiveDetailsContract.View mView;
    private Context mContext;
    /**
     * A LoadSir holder that switches the page between states. It may be null, and every use checks
     * for that.
     */
    private LoadService mLoadService;

    public ArchiveDetailsPresenter(Context mContext, ArchiveDetailsContract.View mView, LoadService mLoadService) {
        this.mContext = mContext;
        this.mView = mView;
        this.mLoadService = mLoadService;
        mModel = new ArchiveDetailsModel();
    }

    @Override
    public void archiveDetails(Map<String, Object> paramMap) {
        mModel.archiveDetails(paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<ArchiveDetailsEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<ArchiveDetailsEntity> object) {
                        // A null response or a null view ends here with no view callback and no
                        // page change.
                        if (object != null) {
                            if (mView != null) {
                                if (object.getStatus() == 1) {
                                    // Status 1 with empty content shows the error page, so the
                                    // view's archiveDetails only ever receives non-empty content.
                                    if (ObjectUtils.isEmpty(object.getContent())) {
                                        if (mLoadService != null)
                                            mLoadService.showCallback(ErrorCallback.class);
                                    } else {
                                        mView.archiveDetails(object.getContent());
                                    }
                                } else {
                                    // For any other status, the server message appears as a toast
                                    // and the error page is shown.
                                    BMToast.show(mContext, object.getMsg());
                                    if (mLoadService != null)
                                        mLoadService.showCallback(ErrorCallback.class);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (mLoadService != null) {
                            // With no network available the error is shown as the timeout page;
                            // otherwise it is shown as the generic error page.
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                mLoadService.showCallback(TimeoutCallback.class);
                            } else {
                                mLoadService.showCallback(ErrorCallback.class);
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void queryDownloadCloudInfo(Map<String, Object> paramMap) {
        mModel.queryDownloadCloudInfo(paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<UserCloudArchiveBean>>() {
                    @Override
                    public void onError(Throwable error) {
                        // The MySubscriber base handling runs first, then the view is told there
                        // is no data.
                        super.onError(error);
                        if (mView != null) {
                            mView.queryDownloadCloudInfo(null);
                        }
                    }

                    @Override
                    public void onNext(DataObject<UserCloudArchiveBean> returnData) {
                        super.onNext(returnData);
                        if (mView == null) {
                            return;
                        }
                        if (returnData != null) {
                            // Only the list from getUserCloudArchiveVos is passed on, not the
                            // whole bean. A non-1 status, null content or null response gives
                            // null.
                            if (returnData.getStatus() == 1 && returnData.getContent() != null) {
                                mView.queryDownloadCloudInfo(returnData.getContent().getUserCloudArchiveVos());
                            } else {
                                mView.queryDownloadCloudInfo(null);
                            }
                        } else {
                            mView.queryDownloadCloudInfo(null);
                        }
                    }
                });

    }

    @Override
    public void saveCloudInfo(Map<String, Object> paramMap) {
        // When BmGlideUtils.checkContext returns true for the stored context, nothing is sent and
        // the view gets no callback.
        if (BmGlideUtils.checkContext(mContext)) {
            return;
        }
        try {
            // The caller's map is changed in place: the string RandomCode.getRandomString(32)
            // returns goes under identification, and the app's version code goes under version.
            paramMap.put("identification", RandomCode.getRandomString(32));
            paramMap.put("version", CheckVersionUtil.getVersionCode(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.saveCloudInfo(paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (mView != null) {
                            mView.saveCloudInfo(false, "云存档上传失败");
                        }
                    }

                    @Override
                    public void onNext(DataObject returnData) {
                        super.onNext(returnData);
                        if (mView == null) {
                            return;
                        }
                        if (returnData != null) {
                            // Success depends on status 1 alone, and content is ignored. Success
                            // reports true with a null message, another status reports false with
                            // the server's message, and an error or null response reports false
                            // with a fixed message.
                            if (returnData.getStatus() == 1) {
                                mView.saveCloudInfo(true, null);
                            } else {
                                mView.saveCloudInfo(false, returnData.getMsg());
                            }
                        } else {
                            mView.saveCloudInfo(false, "云存档上传失败");
                        }
                    }
                });
    }


}
