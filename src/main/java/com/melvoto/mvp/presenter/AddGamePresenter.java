/*
 * Runs three requests behind the add-game screen: binding game ids to a child id, searching games,
 * and selecting trumpet entries. Each runs on an IO thread and delivers on the main thread. Every
 * callback first hides the view's dialog. It then lets checkTokenFail from BasePresenter end
 * processing when the status marks an expired token; in that case a login event is posted and the
 * view's result callback is never called. Search and trumpet selection pass content on only for
 * status 1 with non-null content; otherwise they toast the server message when they can and give
 * the view null.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.AtApplication;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.AddGameContract;
import com.melvoto.mvp.model.AddGameModel;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 添加游戏 presenter
 * </pre>
 */
public class AddGamePresenter extends BasePresenter implements AddGameContract.Presenter {

    private AddGameContract.View mView;
    private AddGameContract.Model mModel;

    public AddGamePresenter(AddGameContract.View view) {
        this.mView = view;
        this.mModel = new AddGameModel();
    }

    @Override
    public void gameBindChild(String id, String gameIds) {
        mModel.gameBindChild(id, gameIds).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MySubscriber<AtDataObject>() {
                @Override
                public void onError(Throwable t) {
                    if (mView != null) {
                        mView.hideDialog();
                    }

                    mView.gameBindChild(null);
                }

                @Override
                public void onNext(AtDataObject data) {
                    if (mView != null) {
                        mView.hideDialog();
                    }

                    // An expired token returns here, so the view gets no gameBindChild call; only
                    // the dialog was hidden above.
                    if (data != null && checkTokenFail(data.getStatus(), data.getMsg())) {
                        //检查用户的token是否已失效
                        return;
                    }
                    // Unlike the other two requests, the response goes to the view whatever its
                    // status, so the view reads status and message itself; a null response arrives
                    // as null.
                    mView.gameBindChild(data);
                }
            });
    }

    @Override
    public void searchGame(boolean isShowBar, Map<String, Object> params) {
        // The isShowBar flag is forwarded to the model untouched; this presenter does not use it.
        mModel.searchGame(isShowBar, params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MySubscriber<AtDataObject<List<GameEntity>>>() {
                @Override
                public void onError(Throwable t) {
                    if (mView != null) {
                        mView.hideDialog();
                    }

                    mView.searchGame(null);
                }

                @Override
                public void onNext(AtDataObject<List<GameEntity>> mainMenu) {
                    if (mView != null) {
                        mView.hideDialog();
                    }

                    if (mainMenu != null && checkTokenFail(mainMenu.getStatus(), mainMenu.getMsg())) {
                        //检查用户的token是否已失效
                        return;
                    }

                    if (mainMenu != null && mainMenu.getContent() != null && mainMenu.getStatus() == 1) {
                        mView.searchGame(mainMenu.getContent());
                    } else {
                        // The toast is skipped when the application context is not yet set or the
                        // response itself is null; the view still receives null either way.
                        Context context = AtApplication.context;
                        if (context != null && mainMenu != null) {
                            BMToast.show(context, mainMenu.getMsg());
                        }
                        mView.searchGame(null);
                    }
                }
            });
    }

    @Override
    public void selectTrumpet(Map<String, Object> params, final int postion) {
        mModel.selectTrumpet(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MySubscriber<AtDataObject<List<TrumpetEntity>>>() {
                @Override
                public void onError(Throwable t) {
                    if (mView != null) {
                        mView.hideDialog();
                    }

                    mView.selectTrumpet(null, 0);
                }

                @Override
                public void onNext(AtDataObject<List<TrumpetEntity>> mainMenu) {
                    if (mView != null) {
                        mView.hideDialog();
                    }

                    if (mainMenu != null && checkTokenFail(mainMenu.getStatus(), mainMenu.getMsg())) {
                        //检查用户的token是否已失效
                        return;
                    }

                    if (mainMenu != null && mainMenu.getContent() != null && mainMenu.getStatus() == 1) {
                        // The caller's postion is returned only on success; the error and
                        // failed-status paths report 0 instead.
                        mView.selectTrumpet(mainMenu.getContent(), postion);
                    } else {
                        Context context = AtApplication.context;
                        if (context != null && mainMenu != null) {
                            BMToast.show(context, mainMenu.getMsg());
                        }
                        mView.selectTrumpet(null, 0);
                    }
                }
            });
    }
}
