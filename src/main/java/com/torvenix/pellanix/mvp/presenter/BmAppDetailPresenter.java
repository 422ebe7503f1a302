/*
 * Drives an app detail screen: it fetches app details and surrounding information, toggles
 * favourites and loads share info, each through BmAppDetailModel, and passes results to the view
 * given at construction. All requests are RxJava streams subscribed on the io scheduler and
 * delivered on the Android main thread. The two detail loads pass errors through retryWhen with a
 * RetryWithDelay handler and report null to the view on final failure. The favourite calls hand
 * the raw reply to one shared view method, with a flag saying which action it answers.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.mvp.contract.BmAppDetailContract;
import com.torvenix.pellanix.mvp.model.BmAppDetailModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BmAppDetailPresenter extends BasePresenter implements
    BmAppDetailContract.Presenter {

  private BmAppDetailContract.View mView;
  private BmAppDetailContract.Model mModel;

  public BmAppDetailPresenter(BmAppDetailContract.View view) {
    this.mView = view;
    this.mModel = new BmAppDetailModel();
  }

  @Override
  public void appDetailsNoPeriphery(Map<String, Object> params) {
    mModel.appDetailsNoPeriphery(params)
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(3,2))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<DataObject<AppInfoEntity>>() {

          @Override
          public void onError(Throwable t) {
              // An empty string as the second argument marks a transport error. A server-side
              // failure carries its status as text instead, so status 0 gives "0".
              mView.appDetailsNoPeriphery(null,"");
          }

          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onNext(DataObject<AppInfoEntity> dataObject) {
            // A null emission does not call the view at all.
            if (dataObject != null) {
              if(dataObject.getContent()!=null && dataObject.getStatus() ==1){
                mView.appDetailsNoPeriphery(dataObject.getContent(),"");
              }else{
                mView.appDetailsNoPeriphery(null,String.valueOf(dataObject.getStatus()));
              }

            }
          }
        });
  }

  @Override
  public void cancelCollect(Map<String, Object> map) {
    mModel.cancelCollect(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<DataObject>() {

          @Override
          public void onError(Throwable t) {
            super.onError(t);
          }

          @Override
          public void onNext(DataObject dataObject) {
            // The whole reply is passed on without a status check, so the view must read the
            // status itself. False marks a cancel, and collect passes true to the same method.
            mView.collectStatus(dataObject, false);
          }
        });

  }

  @Override
  public void collect(Map<String, Object> map) {
    mModel.collect(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<DataObject>() {

          @Override
          public void onError(Throwable t) {
            super.onError(t);
          }

          @Override
          public void onNext(DataObject dataObject) {
            mView.collectStatus(dataObject, true);
          }
        });
  }

  @Override
  public void getShareInfo(Map<String, Object> map) {
    mModel.getShareInfo(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<DataObject<BmShareInfo>>() {

          @Override
          public void onError(Throwable t) {
            // The view reference is null-checked here, unlike in the other methods of this class.
            if(mView!=null){
              mView.getShareInfo(null);
            }
          }

          @Override
          public void onNext(DataObject<BmShareInfo> dataObject) {
            if(mView==null){
              return;
            }
            // There are three outcomes. Status 1 with content delivers the content. Any other
            // status shows the server message as a toast and skips getShareInfo. Status 1 without
            // content, or a null reply, delivers null.
            if (dataObject != null && dataObject.getContent()!=null && dataObject.getStatus()==1) {
              mView.getShareInfo(dataObject.getContent());
            } else if(dataObject != null && dataObject.getStatus()!=1){
                mView.showToastMsg(dataObject.getMsg());
            }
            else {
              mView.getShareInfo(null);
            }
          }
        });
  }

  @Override
  public void surroundInfo(Map<String, Object> map) {
    mModel.surroundInfo(map)
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(3,2))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<DataObject<PeripheralInformationEntity>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onError(Throwable t) {
            mView.surroundInfo(null);
          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onNext(DataObject<PeripheralInformationEntity> dataObject) {
            // Follows appDetailsNoPeriphery but gives no status text: any non-success reply, or an
            // error that survives retrying, becomes null.
            if (dataObject != null && dataObject.getContent()!=null && dataObject.getStatus()==1) {
              mView.surroundInfo(dataObject.getContent());
            } else {
              mView.surroundInfo(null);
            }
          }
        });
  }
}
