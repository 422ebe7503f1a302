/*
 * Bridges an activity web page screen and its model: each public method starts one network request
 * on BmActivityWebviewModel and reports the outcome through the view passed to the constructor.
 * getActivity and getH5Url use Retrofit callbacks, while getContent and shareReport subscribe to
 * RxJava streams run on the io scheduler and observed on the Android main thread. The presenter
 * keeps no request state of its own, and the view and model references are shared by all four
 * calls.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.H5Url;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.data.model.appinfo.ActivityShareInfo;
import com.torvenix.pellanix.data.model.h5.H5Info;
import com.torvenix.pellanix.mvp.contract.BmActivityWebviewContract;
import com.torvenix.pellanix.mvp.model.BmActivityWebviewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmActivityWebviewPresenter extends BasePresenter
    implements BmActivityWebviewContract.Presenter {


  /**
   * Receives every result. It is set once in the constructor, and the callbacks use it without a
   * null check.
   */
  private BmActivityWebviewContract.View mView;
  private BmActivityWebviewContract.Model mModel;

  public BmActivityWebviewPresenter(BmActivityWebviewContract.View mView) {
    this.mView = mView;
    this.mModel = new BmActivityWebviewModel();
  }


  @Override
  public void getActivity(int whichActivity) {
    // Failures only log, and success needs a body with content and status 1. In every other case
    // the view is never called, so it hears nothing when the activity fails to load.
    mModel.getActivity(whichActivity).enqueue(new Callback<DataObject<ActivityInfo.ContentBean>>() {
      @Override
      public void onFailure(Call<DataObject<ActivityInfo.ContentBean>> call, Throwable t) {
        BmLogUtils.i("获取活动失败"+t.getMessage());
      }

      @Override
      public void onResponse(Call<DataObject<ActivityInfo.ContentBean>> call,
          Response<DataObject<ActivityInfo.ContentBean>> response) {
        if (response.body() == null) {
          return;
        }
        ActivityInfo.ContentBean bean = response.body().getContent();
        if (bean != null && response.body().getStatus() == 1) {
          mView.getActivity(bean);
        }
      }
    });
  }

  @Override
  public void getContent(String shareId) {
    mModel.getContent(shareId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<DataObject<ActivityShareInfo>>() {
          @Override
          public void onError(Throwable t) {
              // An error and every non-success reply both map to null, so the view gets one call
              // per outcome whether or not the share info loaded.
              mView.getContent(null);
          }

          @Override
          public void onNext(DataObject<ActivityShareInfo> dataObject) {
            if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
              mView.getContent(dataObject.getContent());
            } else {
              mView.getContent(null);
            }
          }
        });
  }

  @Override
  public void getH5Url(String routeurl, String imei, String unionName, Context context) {

      // Starts from the common request parameters built from the context, then adds the route, the
      // device id and the user name. The avatar key gets the literal text avatar.
      Map<String, Object> publicParams = MD5Util.getPublicParams(context);
      publicParams.put("urlPrefix",routeurl);
      publicParams.put("outId",imei);
      publicParams.put("username",unionName);
      publicParams.put("avatar","avatar");
      mModel.getH5Url(publicParams).enqueue(new Callback<DataObject<String>>() {
          @Override
          public void onFailure(Call<DataObject<String>> call, Throwable t) {
              mView.getH5Url(new H5Url(false));
          }

          @Override
          public void onResponse(Call<DataObject<String>> call, Response<DataObject<String>> response) {

              // When checkTokenFail returns true, the method returns without telling the view and
              // leaves that case to checkTokenFail.
              if(response.body() != null) {
                  if(checkTokenFail(response.body().getStatus(),
                          response.body().getMsg())){
                      return;
                  }
              }


              // Status is not checked past the token test. Any non-null body yields a
              // success-marked H5Url with the returned content, and only a missing body or a
              // network failure yields H5Url(false).
              if (response.body() != null) {
                  H5Url h5Bean = new H5Url(true, response.body().getContent());
                  h5Bean.setRequestSuccess(true);
                  mView.getH5Url(h5Bean);
              } else {
                  mView.getH5Url(new H5Url(false));
              }
          }
      });
  }

	@Override
	public void shareReport(Map<String, Object> map) {
		// The outcome is only logged, and nothing reaches the view on success or error.
		mModel.shareReport(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MySubscriber<H5Info>() {
					@Override
					public void onError(Throwable t) {
						BmLogUtils.i("上报失败" +t.getMessage());
					}

					@Override
					public void onNext(H5Info h5Info) {
						BmLogUtils.i("上报成功" +h5Info.getMsg());

					}
				});
	}
}
