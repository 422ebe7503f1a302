/*
 * Presenter for the achievement screens: monthly tasks, personal achievement, accumulated tasks,
 * the achievement task list and the VIP privilege list. The first four use RxJava Observers that
 * run on the IO scheduler and deliver on the main thread. onSubscribe ignores the Disposable, so
 * none of these subscriptions is kept for cancelling here. allPrivilege instead queues a Retrofit
 * Call and always hands the view a VipPricilegeBean whose request-success flag tells the outcome.
 * Failure handling differs by method: some show the server message as a toast, others pass null,
 * and several test mView for null before calling it.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.AccumulatedAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.MyAchievementEntity;
import com.torvenix.pellanix.mvp.contract.LeadingTheWayContract;
import com.torvenix.pellanix.mvp.model.LeadingTheWayModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadingTheWayPresenter implements LeadingTheWayContract.Presenter{
    /**
     * View, model and context are set once in the constructor and never reassigned. mView is the
     * field the callbacks test for null.
     */
    private LeadingTheWayContract.View mView;
    private LeadingTheWayContract.Model mModel;
    private Context mContext;

    public LeadingTheWayPresenter(Context context,LeadingTheWayContract.View mView){
        this.mView = mView;
        this.mContext = context;
        mModel = new LeadingTheWayModel();
    }


    /**
     * params are passed straight to the model; the shown code never reads or changes them.
     */
    @Override
    public void monthlyTask(Map<String,Object> params) {
        mModel.monthlyTask(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<MonthlyAchievementEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<MonthlyAchievementEntity> monthlyAchievementEntityDataObject) {
                        // If the wrapper fails this check, neither the view nor a toast is called.
                        if(ObjectUtils.isNotEmpty(monthlyAchievementEntityDataObject)){
                            // Content is delivered only when it is non-empty and the status is 1.
                            // Otherwise the server message is shown as a toast and monthlyTask is
                            // not called.
                            if(ObjectUtils.isNotEmpty(monthlyAchievementEntityDataObject.getContent()) && monthlyAchievementEntityDataObject.getStatus() == 1){
                                mView.monthlyTask(monthlyAchievementEntityDataObject.getContent());
                            }else{
                                BMToast.show(mContext,monthlyAchievementEntityDataObject.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error reaches the view as null and, unlike the bad-status path
                        // above, shows no toast.
                        mView.monthlyTask(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void myAchievement(Map<String,Object> params) {
        mModel.myAchievement(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<MyAchievementEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<MyAchievementEntity> achievementEntityDataObject) {

                        // This return comes before the result is examined, so a response that
                        // arrives while mView is null is dropped.
                        if(mView == null){
                            return;
                        }

                        // All three conditions must hold for content to pass. A missing wrapper,
                        // empty content and any status other than 1 all reach the view as the same
                        // null.
                        if (ObjectUtils.isNotEmpty(achievementEntityDataObject) && ObjectUtils.isNotEmpty(achievementEntityDataObject.getContent()) && achievementEntityDataObject.getStatus() == 1){
                            mView.myAchievement(achievementEntityDataObject.getContent());
                        }else{
                            mView.myAchievement(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                      if(mView!=null){
                          mView.myAchievement(null);
                      }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void accumulatedTask(Map<String, Object> params) {
        mModel.accumulatedTask(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<AccumulatedAchievementEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<AccumulatedAchievementEntity> accumulatedAchievementEntityDataObject) {
                        // Follows monthlyTask: an empty wrapper is ignored without notice, while
                        // empty content or a status other than 1 shows the server message as a
                        // toast.
                        if(ObjectUtils.isNotEmpty(accumulatedAchievementEntityDataObject)){
                            if(ObjectUtils.isNotEmpty(accumulatedAchievementEntityDataObject.getContent())
                                    && accumulatedAchievementEntityDataObject.getStatus() == 1){
                                mView.accumulatedTask(accumulatedAchievementEntityDataObject.getContent());
                            }else{
                                BMToast.show(mContext,accumulatedAchievementEntityDataObject.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                       // Errors are passed on as null only while a view is set.
                       if(mView != null){
                           mView.accumulatedTask(null);
                       }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void achievementTaskList(Map<String, Object> params) {
        mModel.achievementTaskList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<LeadingTheWayEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<LeadingTheWayEntity> leadingTheWayEntityDataObject) {
                        // As in myAchievement, a null view ends the callback before anything else
                        // is checked.
                        if(mView == null){
                            return;
                        }
                        // Every non-success case reaches the view as null rather than as a toast,
                        // so the task list screen handles its own empty state.
                        if(ObjectUtils.isNotEmpty(leadingTheWayEntityDataObject)
                                && ObjectUtils.isNotEmpty(leadingTheWayEntityDataObject.getContent()) &&
                                leadingTheWayEntityDataObject.getStatus() == 1){
                            mView.achievementTaskList(leadingTheWayEntityDataObject.getContent());
                        }else{
                            mView.achievementTaskList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView!=null){
                            mView.achievementTaskList(null);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Takes a String-valued map, unlike the Object-valued maps of the other requests.
     */
    @Override
    public void allPrivilege(Map<String,String> parms) {
        mModel.allPrivilege(parms).enqueue(new Callback<DataObject<VipPricilegeBean>>() {
            @Override
            public void onResponse(Call<DataObject<VipPricilegeBean>> call, Response<DataObject<VipPricilegeBean>> response) {
                // Success needs a body, non-null content and status 1. The content object itself
                // is then marked successful and passed on, so the view reads the flag rather than
                // testing for null.
                if(response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1){
                    VipPricilegeBean vipPricilegeBean = response.body().getContent();
                    vipPricilegeBean.setRequestSuccess(true);
                    if(mView!=null){
                        mView.allPrivilege(vipPricilegeBean);
                    }

                }else{
                    if(mView!=null){
                        // Any non-success response becomes a new bean built with false. This
                        // includes an HTTP error code, which Retrofit still routes to onResponse
                        // with a null body. onResponse therefore never hands null to the view.
                        mView.allPrivilege(new VipPricilegeBean(false));
                    }

                }
            }

            @Override
            public void onFailure(Call<DataObject<VipPricilegeBean>> call, Throwable t) {
                // Network failures and body conversion failures land here and give the same false
                // bean as a bad response.
                if(mView!=null){
                    mView.allPrivilege(new VipPricilegeBean(false));
                }
            }
        });
    }


}
