/*
 * Presenter for the invite-friends screen, with four requests: the friend count, an invite list,
 * an invite share link and a statistics call that only logs. The three RxJava requests run on the
 * IO scheduler and report on the main thread. statiStics instead queues a Retrofit Call
 * asynchronously. The view, model and context are assigned once in the constructor, and the
 * context is used only to show toast messages in invitingShare.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.data.cashflow.InvitingBean;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.mvp.contract.InvitingFriendsContract;
import com.torvenix.pellanix.mvp.model.InvitingFriendsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邀请好友相关presenter
 */

public class InvitingFriendsPresenter extends BasePresenter implements InvitingFriendsContract.Presenter {

    private InvitingFriendsContract.View mView;
    private InvitingFriendsContract.Model mModel;
    private Context mContext;


    public InvitingFriendsPresenter(Context context, InvitingFriendsContract.View mView) {
        this.mView = mView;
        this.mContext = context;
        mModel = new InvitingFriendsModel();

    }


    /**
     * @param params 请求参数
     * @Description 查询用户的好友数量信息
     */
    @Override
    public void friendsCount(Map<String, Object> params) {

        mModel.invitingInfo(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<DataObject<FriendBean>>() {
            @Override
            public void onError(Throwable throwable) {
                mView.getfriendsCount(null);
            }

            @Override
            public void onNext(DataObject<FriendBean> dataObject) {
                // A null wrapper, null content or a status other than 1 all reach getfriendsCount
                // as null, the same as onError, so the view sees one failure value.
                if (dataObject == null || dataObject.getContent() == null || dataObject.getStatus() != 1) {
                    mView.getfriendsCount(null);
                } else {
                    mView.getfriendsCount(dataObject.getContent());
                }
            }
        });
    }


    @Override
    public void statiStics() {

        // Retrofit routes any HTTP response here, whatever its code, and this callback only writes
        // a success line to the log. A network failure does nothing, so the view is never told
        // about this request either way.
        mModel.statiStics().enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                BmLogUtils.d("分享成功！！");
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {

            }
        });
    }

    @Override
    public void inviteFriends(Map<String, Object> params) {
        mModel.inviteFriends(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<DataObject<List<IncomeDetailsEntity>>>() {
            @Override
            public void onError(Throwable throwable) {
                mView.inviteFriends(null);
            }

            @Override
            public void onNext(DataObject<List<IncomeDetailsEntity>> dataObject) {
                if (dataObject == null || dataObject.getContent() == null || dataObject.getStatus() != 1) {
                    mView.inviteFriends(null);
                } else {
                    mView.inviteFriends(dataObject.getContent());
                }
            }
        });
    }

    @Override
    public void invitingShare(Map<String, Object> params) {
        mModel.invitingShare(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<DataObject<InvitingBean>>() {
            @Override
            public void onError(Throwable throwable) {
                mView.getInvtingUrl(null);
            }

            @Override
            public void onNext(DataObject<InvitingBean> dataObject) {
                // Only a null wrapper or a stream error reaches getInvtingUrl as null.
                if (dataObject == null) {
                    mView.getInvtingUrl(null);
                } else {
                    // A present wrapper with null content or a status other than 1 does not call
                    // the view at all. It shows the server message as a toast instead.
                    if (dataObject.getContent() == null || dataObject.getStatus() != 1) {
                        BMToast.show(mContext, dataObject.getMsg());
                    } else {
                        mView.getInvtingUrl(dataObject.getContent());
                    }
                }

            }
        });
    }
}
