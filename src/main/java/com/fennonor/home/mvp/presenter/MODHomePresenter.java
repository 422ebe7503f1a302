/*
 * Fetches three kinds of home-screen data and turns each server reply into calls on the view.
 * Every request goes through the model that the constructor creates. The count and framework
 * requests run as RxJava streams, subscribed on an io thread and observed on the main thread. The
 * banner-and-category request is a Retrofit Call that is enqueued with a callback. A reply counts
 * as a success only when it is non-null, has content and has status 1. Most other replies and
 * errors reach the view as -1 or null.
 */
package com.fennonor.home.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeTitleInfoEntity;
import com.fennonor.home.mvp.contract.MODHomeContract;
import com.fennonor.home.mvp.model.MODHomeModel;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.fennonor.home.mvp.model.entity.BaseJsonEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view passed to the constructor is used without a null check in every callback, so it must
 * stay usable until all requests started here have answered.
 */
public class MODHomePresenter extends BasePresenter implements MODHomeContract.Presenter {

  private MODHomeContract.View mView;

  private MODHomeContract.Model mModel;

  public MODHomePresenter(MODHomeContract.View view) {
    mView = view;
    mModel = new MODHomeModel();
  }


  @Override
  public void getCountUnAuditArchive(Context context) {
    // Only the common parameters built from the context are sent; nothing request-specific is
    // added for this count.
    Map<String, Object> params = MD5Util.getPublicParams(context);

    mModel.getCountUnAuditArchive(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<DataObject<Integer>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(DataObject<Integer> entity) {
            // Status 1 with non-null content is the only success path. For example, content 3
            // reaches the view as 3, while status 0 or missing content reaches it as -1, so -1
            // means no count.
            if (entity != null && entity.getContent() != null && entity.getStatus() == 1) {
              mView.getCountUnAuditArchive(entity.getContent());
            } else {
              mView.getCountUnAuditArchive(-1);
            }
          }

          @Override
          public void onError(Throwable e) {
            mView.getCountUnAuditArchive(-1);
          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  public void getHomeBannerAndModData(Map<String, Object> params) {
    // Enqueue runs the call off the main thread, and Retrofit on Android delivers this callback on
    // the main thread, so no scheduler calls are needed here.
    mModel.getHomeBannerAndModData(params)
        .enqueue(new Callback<BaseJsonEntity>() {
          @Override
          public void onResponse(Call<BaseJsonEntity> call, Response<BaseJsonEntity> response) {
            BaseJsonEntity entity = response.body();
            // The load-end notice is sent before any data callback, so the view can stop its
            // loading state whether or not data follows.
            mView.homeBannerAndModLoadEnd();
            if (entity == null) {
              mView.homeBannerData(null);
              mView.homeModData(null);
              return;
            } else {
              // With status 1 but no content or no template list, no data callback is made; only
              // the load-end notice above has been sent.
              if (entity.getStatus() == 1) {
                if (entity.getContent() != null && entity.getContent().getTemplates() != null) {
                  List<BaseJsonEntity.ContentBean.TemplatesBean> templateEntityList = entity.getContent().getTemplates();
                  // Templates are dispatched by their code string, and templates with a null code
                  // or any other code are skipped. If two templates share a code, each one is
                  // passed on, so the later one's data reaches the view last.
                  for (int i = 0; i < templateEntityList.size(); i++) {
                    BaseJsonEntity.ContentBean.TemplatesBean templateEntity = templateEntityList.get(i);
                    if (templateEntity.getCode() == null) {
                      continue;
                    }
                    switch (templateEntity.getCode()) {
                      case "banner":
                        List<AdvAndModEntity> banners = templateEntity.getData();
                        mView.homeBannerData(banners);
                        break;
                      case "category":
                        List<AdvAndModEntity> items = templateEntity.getData();
                        mView.homeModData(items);
                        // The category title is optional. Only the left title of the first entry
                        // in the title's data list is used, and only when that list is non-empty.
                        if (templateEntity.getTitle() != null && templateEntity.getTitle().getData() != null && templateEntity.getTitle().getData().size() > 0) {
                          mView.homeModDataTitle(templateEntity.getTitle().getData().get(0).getLeftTitle());
                        }
                        break;
                    }
                  }
                }
              } else {
                mView.homeBannerData(null);
                mView.homeModData(null);
              }
            }
          }

          @Override
          public void onFailure(Call<BaseJsonEntity> call, Throwable t) {
            // On a transport failure the view gets the load-end notice and null category data; no
            // banner callback is made.
            mView.homeBannerAndModLoadEnd();
            mView.homeModData(null);
          }
        });
  }

  /**
   * 谷歌框架
   */
  @Override
  public void googleFrameworkUrl(Map<String, Object> params, int type) {
    // The type argument is not sent with the request; the observer captures it and hands it back
    // with every result, so the view can tell which caller asked.
    mModel.googleFrameworkUrl(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(DataObject<List<AppInfoEntity>> entity) {

            if (entity != null && entity.getContent() != null && entity.getStatus() == 1) {
              mView.googleFrameworkUrl(entity.getContent(), type);
            } else {
              mView.googleFrameworkUrl(null, type);
            }
          }

          @Override
          public void onError(Throwable e) {
            mView.googleFrameworkUrl(null, type);
          }

          @Override
          public void onComplete() {

          }
        });
  }
}
