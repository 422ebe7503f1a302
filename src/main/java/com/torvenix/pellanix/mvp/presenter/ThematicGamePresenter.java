/*
 * Loads pages of apps for a special topic through ThematicGameModel and passes each page to the
 * view. The request runs on the io scheduler, results arrive on the Android main thread, and the
 * subscription is bound to the view through bindAutoDispose. A plain Observer is used, so
 * onSubscribe and onComplete must be implemented, and every outcome is handled in onNext and
 * onError. The request map's "pageNum" entry chooses between first-page handling (an error or
 * no-data view) and load-more handling (a network error, a load-more failure or the end of the
 * list).
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.ThematicGameContract;
import com.torvenix.pellanix.mvp.model.ThematicGameModel;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ThematicGamePresenter implements ThematicGameContract.Presenter{

    private ThematicGameContract.View mView;
    private ThematicGameContract.Model mModel;

    /**
     * The view receives this presenter through setPresenter after it is stored.
     */
    public ThematicGamePresenter(ThematicGameContract.View view) {
        this.mView = CheckUtils.checkNotNull(view);
        mView.setPresenter(this);
        mModel = CheckUtils.checkNotNull(new ThematicGameModel());
    }

    @Override
    public void specialGame(Map<String, Object> map) {
        mModel.specialGame(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A page 1 failure replaces the list with an error view. On later pages
                        // the network state chooses between a network-error message and a
                        // load-more failure; for example, pageNum 3 while offline calls
                        // showNetWorkError.
                        if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {
                            mView.showErrorView(e.getMessage());
                        } else {
                            if (!BmNetWorkUtils.isConnected()) {
                                mView.showNetWorkError();
                            } else {
                                mView.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> listDataObject) {
                        // A bad response becomes a Throwable and goes to onError so it follows the
                        // page rules above. The message is the fixed text when the response is
                        // empty and the server's msg otherwise.
                        if ( ObjectUtils.isEmpty(listDataObject)|| listDataObject.getStatus() !=1 ||  mView == null){
                            onError(new Throwable(ObjectUtils.isEmpty(listDataObject)?"response state != 1":listDataObject.getMsg()));
                            return ;
                        }
                        // A non-empty list is passed with true on page 1 and with false on later
                        // pages. A null or empty list means no data on page 1 and the end of the
                        // list on later pages.
                        if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {
                            if (listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                                mView.specialGame(true, listDataObject.getContent());
                            } else {
                                mView.showNoDataView();
                            }
                        } else {
                            if (listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                                mView.specialGame(false, listDataObject.getContent());
                            } else {
                                mView.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
