/*
 * Drives a screen of unclaimed point records through UnclaimedModel: listing them, claiming one or
 * all, removing one or all, and a double-receive claim. Calls that take an id or no arguments
 * build their parameters from MD5Util.getPublicParams(context) and add the id as a string, while
 * doubleReceive and unclaimedList take a map built by the caller. Five of the six requests run on
 * a new thread per subscription; doubleReceive uses the io scheduler, and all deliver on the
 * Android main thread. The four claim and remove calls pass the raw response to the view, or null
 * on a request error.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.torvenix.pellanix.mvp.contract.UnclaimedConTract;
import com.torvenix.pellanix.mvp.model.UnclaimedModel;
import com.pellanix.basecommonlib.utils.MD5Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class UnclaimedPresenter implements UnclaimedConTract.Presenter {
    private UnclaimedConTract.View view;
    private Context context;
    private UnclaimedModel model;
    /**
     * The context is kept for building the public request parameters and for showing toasts, and
     * none of the arguments is null-checked.
     */
    public UnclaimedPresenter(Context context, UnclaimedConTract.View view) {
        this.context = context;
        this.view = view;
        this.model = new UnclaimedModel();
    }

    @Override
    public void doubleReceive(Map<String, Object> map) {
        model.doubleReceive(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        // A response with status 1 goes to the view, and any other status is shown
                        // as a toast with the server's msg. An empty response or a request error
                        // gives the view no callback.
                        if (!ObjectUtils.isEmpty(dataObject)) {
                            if (dataObject.getStatus() == 1) {
                                view.doubleReceive(dataObject);
                            } else {
                                BMToast.show(context,dataObject.getMsg());
                            }
                        }

                    }
                });
    }

    @Override
    public void receivePointAll() {
        // The map from getPublicParams is the whole request, with no arguments from the caller
        // added.
        Map<String, Object> baseMap = MD5Util.getPublicParams(context);
        model.receivePointAll(baseMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        view.receivePointAll(null);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        // The response is passed on without a status check, so the view must read
                        // the status itself. A request error sends null.
                        view.receivePointAll(dataObject);
                    }
                });
    }

    @Override
    public void removeAllPointRecord() {
        Map<String, Object> baseMap = MD5Util.getPublicParams(context);
        model.removeAllPointRecord(baseMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        view.removeAllPointRecord(null);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        // As in receivePointAll, the view gets the raw response, or null on a
                        // request error.
                        view.removeAllPointRecord(dataObject);
                    }
                });
    }

    @Override
    public void removePointRecord(int id) {
        Map<String, Object> baseMap = MD5Util.getPublicParams(context);
        // The id is converted to a string before it is added; for example, id 42 is sent as "42".
        baseMap.put("id", String.valueOf(id));
        model.removePointRecord(baseMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        view.removePointRecord(null);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        view.removePointRecord(dataObject);
                    }
                });

    }

    @Override
    public void unclaimedList(Map<String, Object> map) {
        model.unclaimedList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<UnclaimedListBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // The inherited error handling runs first, and then the view gets null,
                        // the same value a rejected response produces in onNext.
                        super.onError(e);
                        view.unclaimedList(null);

                    }

                    @Override
                    public void onNext(DataObject<List<UnclaimedListBean>> listDataObject) {
                        // Only status 1 with content passes the list on, and an empty list with
                        // status 1 still reaches the view.
                        if(listDataObject != null && listDataObject.getContent() !=null && listDataObject.getStatus() ==1){
                            view.unclaimedList(listDataObject.getContent());
                        }else{
                            view.unclaimedList(null);
                        }
                    }
                });
    }

    @Override
    public void unclaimedReceivePoint(int pointRecordId) {
        Map<String, Object> baseMap = MD5Util.getPublicParams(context);
        // The point record's id is sent as a string under the key "id", the same key
        // removePointRecord uses.
        baseMap.put("id", String.valueOf(pointRecordId));
        model.unclaimedReceivePoint(baseMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        view.unclaimedReceivePoint(null);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        // The raw response goes to the view without a status check, and null on
                        // the error path signals a request failure.
                        view.unclaimedReceivePoint(dataObject);
                    }
                });
    }
}
