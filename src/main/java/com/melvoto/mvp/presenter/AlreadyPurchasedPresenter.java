/*
 * Loads the purchased-records list and its statistics for the view. Each model request runs on an
 * IO thread and is delivered on the main thread. Both handlers follow the same rule. An expired
 * token, detected by BasePresenter.checkTokenFail, ends processing without any view call. Status 1
 * with content passes the content on. Every other outcome, including errors and null responses,
 * hands the view null.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.AlreadyPurchasedContract;
import com.melvoto.mvp.model.AlreadyPurchasedModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 已购买
 * </pre>
 */
public class AlreadyPurchasedPresenter extends BasePresenter implements AlreadyPurchasedContract.Presenter {
    private AlreadyPurchasedContract.View mView;
    private AlreadyPurchasedContract.Model mModel;

    public AlreadyPurchasedPresenter(AlreadyPurchasedContract.View view) {
        this.mView = view;
        this.mModel = new AlreadyPurchasedModel();
    }

    @Override
    public void alreadyPurchased(Context context, Map<String, Object> params) {
        // The context is only forwarded to the model; this presenter keeps no reference to it.
        mModel.alreadyPurchased(context, params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MySubscriber<AtDataObject<List<InAuditBean>>>() {
                @Override
                public void onError(Throwable t) {
                    // No error message reaches the view; an exception looks the same as a failed
                    // status, a null list.
                    mView.alreadyPurchased(null);
                }

                @Override
                public void onNext(AtDataObject<List<InAuditBean>> mainMenu) {
                    // When the token has expired the view receives no alreadyPurchased callback
                    // for this request, only the login event posted by checkTokenFail.
                    if (mainMenu != null && checkTokenFail(mainMenu.getStatus(), mainMenu.getMsg())) {
                        //检查用户的token是否已失效
                        return;
                    }

                    if (mainMenu != null && mainMenu.getContent() != null && mainMenu.getStatus() == 1) {
                        mView.alreadyPurchased(mainMenu.getContent());
                    } else {
                        mView.alreadyPurchased(null);
                    }
                }
            });
    }

    @Override
    public void alreadyPurchasedStatistics(Context context, int pageNum, int platformId) {
        // The page number and platform id go to the model as given, with no defaults or range
        // checks here.
        mModel.alreadyPurchasedStatistics(context, pageNum, platformId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MySubscriber<AtDataObject<RecoveryRecordStatisticsBean>>() {
                @Override
                public void onError(Throwable t) {
                    mView.alreadyPurchasedStatistics(null);
                }

                @Override
                public void onNext(AtDataObject<RecoveryRecordStatisticsBean> mainMenu) {
                    if (mainMenu != null && checkTokenFail(mainMenu.getStatus(), mainMenu.getMsg())) {
                        //检查用户的token是否已失效
                        return;
                    }

                    // Null content with status 1 is treated as a failure, so the view never
                    // receives a null statistics object paired with success.
                    if (mainMenu != null && mainMenu.getContent() != null && mainMenu.getStatus() == 1) {
                        mView.alreadyPurchasedStatistics(mainMenu.getContent());
                    } else {
                        mView.alreadyPurchasedStatistics(null);
                    }
                }
            });
    }
}
