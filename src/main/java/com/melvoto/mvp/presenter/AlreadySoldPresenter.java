/*
 * Loads the sold-records list and its statistics for the view, running each model call on an IO
 * thread and delivering on the main thread. Both handlers share one rule. If checkTokenFail
 * reports an expired token, they stop without calling the view. Status 1 with non-null content is
 * passed through. Errors, null responses and any other status give the view null.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.AlreadySoldContract;
import com.melvoto.mvp.model.AlreadySoldModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 已卖出
 * </pre>
 */
public class AlreadySoldPresenter extends BasePresenter implements AlreadySoldContract.Presenter {

    private AlreadySoldContract.View mView;
    private AlreadySoldContract.Model mModel;

    public AlreadySoldPresenter(AlreadySoldContract.View view) {
        this.mView = view;
        this.mModel = new AlreadySoldModel();
    }

    @Override
    public void alreadySold(Context context, Map<String, Object> params) {
        // The context and params are forwarded as is; paging and filters are whatever the caller
        // put in the map.
        mModel.alreadySold(context, params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MySubscriber<AtDataObject<List<InAuditBean>>>() {
                @Override
                public void onError(Throwable t) {
                    // Exceptions are swallowed into a null result, so the view cannot tell a
                    // network error from a failed status.
                    mView.alreadySold(null);
                }

                @Override
                public void onNext(AtDataObject<List<InAuditBean>> mainMenu) {
                    // An expired token leaves the view without an alreadySold callback; only the
                    // login event goes out.
                    if (mainMenu != null && checkTokenFail(mainMenu.getStatus(), mainMenu.getMsg())) {
                        //检查用户的token是否已失效
                        return;
                    }

                    if (mainMenu != null && mainMenu.getContent() != null && mainMenu.getStatus() == 1) {
                        mView.alreadySold(mainMenu.getContent());
                    } else {
                        mView.alreadySold(null);
                    }
                }
            });
    }

    @Override
    public void alreadySoldStatistics(Context context, int pageNum, int platformId) {
        // pageNum and platformId are passed straight to the model, unchecked.
        mModel.alreadySoldStatistics(context, pageNum, platformId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MySubscriber<AtDataObject<RecoveryRecordStatisticsBean>>() {
                @Override
                public void onError(Throwable t) {
                    mView.alreadySoldStatistics(null);
                }

                @Override
                public void onNext(AtDataObject<RecoveryRecordStatisticsBean> mainMenu) {
                    if (mainMenu != null && checkTokenFail(mainMenu.getStatus(), mainMenu.getMsg())) {
                        //检查用户的token是否已失效
                        return;
                    }

                    // Success needs both status 1 and non-null content; a status-1 response
                    // without content still reports null.
                    if (mainMenu != null && mainMenu.getContent() != null && mainMenu.getStatus() == 1) {
                        mView.alreadySoldStatistics(mainMenu.getContent());
                    } else {
                        mView.alreadySoldStatistics(null);
                    }
                }
            });
    }
}
