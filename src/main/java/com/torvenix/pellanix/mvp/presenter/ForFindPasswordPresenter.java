/*
 * Looks up a user by name or phone number. getUserInfoByNameOrTel passes the map to a
 * ForFindPasswordModel, subscribes on an IO thread and handles the reply on the main thread. A
 * successful lookup goes to the view, while a rejected one is shown as a toast of the server's
 * message through the stored Context.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.mvp.contract.ForFindPasswordContract;
import com.torvenix.pellanix.mvp.model.ForFindPasswordModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForFindPasswordPresenter extends BasePresenter implements ForFindPasswordContract.Presenter {

    private Context mContext;
    private ForFindPasswordContract.View mView;
    private ForFindPasswordContract.Model mModel;

    public ForFindPasswordPresenter(Context context, ForFindPasswordContract.View view){
        this.mContext = context;
        this.mView = view;
        mModel = new ForFindPasswordModel();
    }

    @Override
    public void getUserInfoByNameOrTel(Map<String, Object> map) {
        mModel.getUserInfoByNameOrTel(map)
                .subscribeOn(Schedulers.io())  //发生事件是在子线程
                .observeOn(AndroidSchedulers.mainThread())    //回调结果在主线程
                .subscribe(new MySubscriber<DataObject<BmNewUserInfo>>() {

                    @Override
                    public void onError(Throwable e) {
                        // Failures are left entirely to MySubscriber, and the view gets no
                        // callback for them, so the view must not wait on one.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject<BmNewUserInfo> data) {
                        // A response that ObjectUtils treats as empty produces neither a view call
                        // nor a toast. Otherwise success needs both non-empty content and status
                        // 1, so status 1 with empty content still ends in the toast branch.
                        if(ObjectUtils.isNotEmpty(data)){
                            if(ObjectUtils.isNotEmpty(data.getContent()) && data.getStatus() == 1){
                                mView.getUserInfoByNameOrTel(data.getContent());
                            }else {
                                BMToast.show(mContext,data.getMsg());
                            }
                        }
                    }
                });
    }
}
