/*
 * Runs the requests behind the login service screen. Each method calls LoginServiceContract.Model
 * on the io scheduler and handles the answer on the main thread, either forwarding it to the view
 * given at construction or storing it locally. advOpen keeps one advert as JSON in ACache under
 * advObject and tracks saved ids in a ListDataSaveUtils store. getVowSwitch turns a URL-encoded
 * JSON value into the mod_switch flag in DataPreferencesUtil. Status 1 marks success; failures
 * carry the server message to requestFail with a code naming the request, and null answers or
 * errors reach the view as null, while push id and device reports only log.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.pellanix.basecommonlib.entity.CommonSwitchEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmGsonUtils;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.data.model.home.AdvTemplatesData;
import com.torvenix.pellanix.data.model.home.BmHomePeacockData;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.mvp.contract.LoginServiceContract;
import com.torvenix.pellanix.mvp.model.LoginServiceModel;
import com.torvenix.pellanix.util.ListDataSaveUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginServicePresenter extends BasePresenter implements LoginServiceContract.Presenter {

    private LoginServiceContract.View mView;
    /**
     * A fresh LoginServiceModel per presenter, created in the constructor.
     */
    private LoginServiceContract.Model mModel;
    /**
     * Used by ListDataSaveUtils, ACache and the toasts in checkUser and oneKeyRegister.
     */
    private Context mContext;


    public LoginServicePresenter(Context mContext, LoginServiceContract.View mView) {
        this.mView = mView;
        this.mContext = mContext;
        this.mModel = new LoginServiceModel();
    }


    @Override
    public void advOpen() {
        // Nothing reaches the view, and every failure is silent. A null answer, a status other
        // than 1, null content, no templates, a first template whose code is not adv, or an empty
        // data list all leave the cache untouched, and onError is empty.
        mModel.advOpen()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<AdvContentData>>() {
                    @Override
                    public void onNext(DataObject<AdvContentData> dataObject) {
                        if (dataObject != null && dataObject.getStatus() == 1) {
                            AdvContentData content = dataObject.getContent();
                            if (content != null) {
                                List<AdvTemplatesData> templates = content.getTemplates();
                                if (ObjectUtils.isNotEmpty(templates)) {
                                    // Only the first template is read; later templates are ignored
                                    // even if one of them has code adv.
                                    AdvTemplatesData advTemplatesData = templates.get(0);
                                    if("adv".equals(advTemplatesData.getCode())){
                                        if (ObjectUtils.isNotEmpty(advTemplatesData.getData())) {
                                            int size = advTemplatesData.getData().size();
                                            BmLogUtils.aTag("advObject","size:"+size);
                                            // The store opened under advId holds the ids already
                                            // saved locally; each advert's id is looked up in it,
                                            // and "-1" is taken as not saved.
                                            ListDataSaveUtils listDataSaveUtils = new ListDataSaveUtils(mContext, "advId");
                                            // Picks the first advert whose id is not saved. For
                                            // example, with adverts A, B, C and A, B saved, i=0
                                            // and i=1 find saved ids, and i=2 gets "-1" for C. C's
                                            // id and source are then saved, C is cached as JSON
                                            // and the loop breaks.
                                            for(int i=0;i<size;i++){
                                                BmHomePeacockData advData = advTemplatesData.getData().get(i);
                                                String id = listDataSaveUtils.getId(advData.getId());
                                                //1.本地没有存储数据，意味着不需要对比保存新数据
                                                if("-1".equals(id)){
                                                    BmLogUtils.aTag("advObject","size:"+advData.getId());
                                                    listDataSaveUtils.putId(String.valueOf(advData.getId()), String.valueOf(advData.getSource()));
                                                    // The advObject key holds the JSON of the one advert
                                                    // chosen by this call.
                                                    ACache.get(mContext).put("advObject", BmGsonUtils.toJson(advData));
                                                    break;
                                                }
                                                //2.本地与远程数据对比后需要更新数据到缓存
                                                if(i == size -1){
                                                    listDataSaveUtils.clear();
                                                    listDataSaveUtils.putId(String.valueOf(advData.getId()), String.valueOf(advData.getSource()));
                                                    ACache.get(mContext).put("advObject", BmGsonUtils.toJson(advData));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    @Override
    public void byTokenGetUserInfo(Map<String, Object> map) {
        mModel.byTokenGetUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmNewUserInfo>>() {
                    @Override
                    public void onNext(DataObject<BmNewUserInfo> o) {
                        // Success needs non-empty content and status 1. requestFail gets code 0
                        // here and 1 from newLogin, which tells the view which call failed.
                        if (!ObjectUtils.isEmpty(o)) {
                            if (!ObjectUtils.isEmpty(o.getContent()) && o.getStatus() == 1) {
                                mView.getUserInfoByToken(o.getContent());
                            } else {
                                mView.requestFail(o.getMsg(),0);
                            }
                        } else {
                            mView.getUserInfoByToken(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getUserInfoByToken(null);
                    }

                });
    }

    @Override
    public void checkUser(Map<String, Object> map) {
        mModel.checkUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<Integer>>() {
                    @Override
                    public void onNext(DataObject<Integer> o) {
                        // Only a status-1 answer reaches the view. Another status toasts the
                        // server message with the stored context. An empty answer or an error does
                        // nothing beyond MySubscriber's own handling.
                        if (!ObjectUtils.isEmpty(o)) {
                            if (o.getStatus() == 1) {
                                mView.checkUser(o);
                            } else {
                                BMToast.show(mContext, o.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    @Override
    public void collectDeviceInfo(Map<String, Object> params) {
        mModel.collectDeviceInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject o) {
                        // The outcome only goes to the log under the devlog tag; a null answer or
                        // a status other than 1 logs the failure line.
                        if (o == null || o.getStatus() != 1) {
                            BmLogUtils.i("devlog", "设备信息上报失败");
                        } else {
                            BmLogUtils.i("devlog", "设备信息上报成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.i("devlog", "设备信息上报失败");
                    }

                });
    }

    @Override
    public void getVowSwitch(String gid) {
        // Uses a plain Observer rather than MySubscriber, so errors and completion are ignored
        // here and the Disposable is not kept.
        mModel.getVowSwitch(gid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSwitchContent>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<CommonSwitchContent> dataObject) {
                        // Any missing piece or a status other than 1 returns without writing
                        // mod_switch, so the last stored value stays in force.
                        if (dataObject == null || dataObject.getContent() == null || dataObject.getContent().getMod_switch() == null || dataObject.getStatus() != 1) {
                            return;
                        }
                        CommonSwitchEntity data = dataObject.getContent().getMod_switch();
                        if (data != null && !TextUtils.isEmpty(data.getValue())) {
                            // A decoding failure, malformed JSON, or a null map from Gson throws
                            // into the empty catch and leaves mod_switch unchanged.
                            try {
                                // The value is URL-decoded as UTF-8 and then parsed as a JSON
                                // object of strings. For example, %7B%22baidu%22%3A%22on%22%7D
                                // decodes to {"baidu":"on"} and stores true; "off", any other text
                                // or a missing baidu key stores false.
                                String decode = URLDecoder.decode(data.getValue(), "UTF-8");
                                Type type = new TypeToken<Map<String, String>>() {
                                }.getType();
                                Map<String, String> gsonMap = new Gson().fromJson(decode, type);
                                if (gsonMap.containsKey("baidu") && "on".equals(gsonMap.get("baidu"))) { //打开
                                    DataPreferencesUtil.putBoolean("mod_switch", true);
                                } else {
                                    DataPreferencesUtil.putBoolean("mod_switch", false);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void newLogin(Map<String, Object> map) {
        // Success needs content and status 1. Otherwise requestFail gets the server message with
        // code 1, and a null answer or an error gives newLogin(null).
        mModel.newLogin(map).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<BmUserInfo>>(){
            @Override
            public void onNext(DataObject<BmUserInfo> o) {
                if(o != null){
                    if (o.getContent() != null && o.getStatus() == 1) {
                        mView.newLogin(o.getContent());
                    } else {
                        mView.requestFail(o.getMsg(),1);
                    }
                }else{
                    mView.newLogin(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.newLogin(null);
            }
        });
    }

    @Override
    public void oneKeyRegister(Map<String,Object> map) {
        mModel.oneKeyRegister(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<OnekeyRegisterEntity>>(){
                    @Override
                    public void onNext(DataObject<OnekeyRegisterEntity> o) {
                        if(!ObjectUtils.isEmpty(o)){
                            // A status other than 1, or a null mView, only toasts the server
                            // message and makes no view callback. Only an empty answer or an error
                            // passes null to the view.
                            if(o.getStatus() == 1 && mView != null){
                                mView.oneKeyRegister(o.getContent());
                            }else{
                                BMToast.show(mContext,o.getMsg());
                            }
                        }else{
                            mView.oneKeyRegister(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.oneKeyRegister(null);
                    }

                });
    }

    @Override
    public void refreshToken(Map<String, Object> params) {
        // Forwards content and status for any non-empty answer, whatever the status, so the view
        // judges the result. An error gives null with status -1, and an empty answer gives no
        // callback at all.
        mModel.refreshToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmUserToken>>() {
                    @Override
                    public void onNext(DataObject<BmUserToken> object) {
                        if (!ObjectUtils.isEmpty(object)) {
                            mView.refreshToken(object.getContent(),object.getStatus());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.refreshToken(null,-1);
                    }
                });
    }

    @Override
    public void sendPushClientId(Map<String, Object> param) {
        // A Retrofit Call run with enqueue. onResponse is called for any HTTP answer, error codes
        // included, so the success line only means a response came back.
        mModel.sendPushClientId(param).enqueue(new Callback<DataObject>() {
            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                BmLogUtils.i("pushClientId fail");
            }

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                BmLogUtils.i("pushClientId success");

            }
        });
    }

}
