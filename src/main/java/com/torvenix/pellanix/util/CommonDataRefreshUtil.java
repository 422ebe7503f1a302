/*
 * Fires one-shot network requests that refresh app-wide state; each request is subscribed on an IO
 * thread and observed on the Android main thread. Results leave in two ways. The config lookups
 * write static fields on BmConstants. refreshPhone and the cloud-save methods post EventBus
 * events: a Message with code -1006, ModPlayerCloudFileEvent, ModMyCloudFileEvent or
 * ModDeleteCloudFileEvent. Screens must be registered on EventBus to receive these. refreshPhone
 * and the cloud-save methods start from MD5Util.getPublicParams and add their own keys. Every
 * method returns void, so callers get no handle to cancel a request and learn results only through
 * those fields and events.
 */
package com.torvenix.pellanix.util;

import com.pellanix.basecommonlib.utils.MD5Util;
import android.content.Context;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.gf.p.bean.UserCloudArchiveBean;
import com.google.gson.Gson;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.data.events.ModDeleteCloudFileEvent;
import com.torvenix.pellanix.data.events.ModMyCloudFileEvent;
import com.torvenix.pellanix.data.events.ModPlayerCloudFileEvent;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.appinfo.PlayOfOnlineBean;
import com.torvenix.pellanix.data.model.rebate.QQContactBean;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.model.RebateApplyRecordModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static methods only; the class keeps no fields of its own.
 */
public class CommonDataRefreshUtil {


    /**
     * 刷新电话信息
     */
    public static void refreshPhone(Context context) {
        // The token is read from SystemUserCache when the call is made, so a login that happens
        // later is not picked up by a request already in flight.
        String token = SystemUserCache.getSystemUserCache().token;
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("token", token);
        // On a successful response the phone number is written to the cache first and announced
        // afterwards, so receivers of the event read the new value.
        BamenNewLoginModule.getInstance().byTokenGetUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmNewUserInfo>>() {
                    // Failures are dropped, and the cached phone number stays as it was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DataObject<BmNewUserInfo> model) {
                        // Status 1 with non-null content is treated as success; any other response
                        // changes nothing.
                        if(model!=null&&model.getContent()!=null&&model.getStatus()==1){
                            BmNewUserInfo user = model.getContent();
                            SystemUserCache.putTel(user.getPhone());
                            // Subscribers must match on the code -1006 to react to the phone
                            // update.
                            Message mMessage = new Message(-1006);
                            EventBus.getDefault().post(mMessage);
                        }
                    }
                });
    }

    /**
     * 获取在线游玩小程序的地址
     */
    public static void refreshMiniGameUrl() {
        // Reads the "mini_game_search" config; its only effect is on
        // BmConstants.PlayOfMiniGameURL.
        BmTaskCenterModule.getInstance().getCommonSingleConfig("mini_game_search")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSingleConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<CommonSingleConfig> value) {
                        // The config value is URL-encoded JSON. URLDecoder also turns '+' into a
                        // space. Decoding and parsing failures are caught here.
                        if (value != null && value.getStatus() == 1 && value.getContent() != null && value.getContent().getValue() != null) {
                            try {
                                String playOfOnlineJsonDecode = URLDecoder.decode(value.getContent().getValue(), "UTF-8");
                                // Malformed JSON makes Gson throw a RuntimeException, which the
                                // catch below logs; the URL then stays unchanged.
                                PlayOfOnlineBean playOfOnlineBean = new Gson().fromJson(playOfOnlineJsonDecode, PlayOfOnlineBean.class);
                                // Only the switch value "on" replaces the URL. Any other value
                                // leaves the previous URL in place rather than clearing it.
                                if ("on".equals(playOfOnlineBean.getSwitchX())) {
                                    BmConstants.PlayOfMiniGameURL = playOfOnlineBean.getJumpUrl();
                                }

                            } catch (UnsupportedEncodingException | RuntimeException e) {
                                e.printStackTrace();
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


    /**
     * 获取在线游玩的地址
     */
    public static void refreshOnlinePlayUrl() {
        // Same flow as refreshMiniGameUrl, but it reads the "play_of_online" config and writes
        // BmConstants.PlayOfOnlineURL.
        BmTaskCenterModule.getInstance().getCommonSingleConfig("play_of_online")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSingleConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<CommonSingleConfig> value) {
                        if (value != null && value.getStatus() == 1 && value.getContent() != null && value.getContent().getValue() != null) {
                            try {
                                // The config value is URL-encoded JSON; URLDecoder also turns '+'
                                // into a space.
                                String playOfOnlineJsonDecode = URLDecoder.decode(value.getContent().getValue(), "UTF-8");
                                PlayOfOnlineBean playOfOnlineBean = new Gson().fromJson(playOfOnlineJsonDecode, PlayOfOnlineBean.class);
                                if ("on".equals(playOfOnlineBean.getSwitchX())) {
                                    BmConstants.PlayOfOnlineURL = playOfOnlineBean.getJumpUrl();
                                }

                            } catch (UnsupportedEncodingException | RuntimeException e) {
                                e.printStackTrace();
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


    /**
     * 获取平台开关信息
     */
    public static void bamenPlatformSwitch() {
        // Reads "bamen_platform_switch" and parses it with org.json instead of Gson, so a
        // JSONException needs its own catch.
        BmTaskCenterModule.getInstance().getCommonSingleConfig("bamen_platform_switch")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSingleConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<CommonSingleConfig> value) {
                        if (value != null && value.getStatus() == 1 && value.getContent() != null && value.getContent().getValue() != null) {
                            try {
                                String bamenPlatformSwitchDecode = URLDecoder.decode(value.getContent().getValue(), "UTF-8");
                                JSONObject bamenPlatformSwitchObject = new JSONObject(bamenPlatformSwitchDecode);
                                // If the key is absent, springFestivalSkin keeps its current
                                // value. If it is present, "on" sets the flag to true and any
                                // other string sets it to false.
                                if (bamenPlatformSwitchObject.has("springFestivalSkin")) {
                                    // A non-string value, such as a JSON boolean true, makes the
                                    // cast throw ClassCastException. The RuntimeException catch
                                    // handles it and the flag stays unchanged.
                                    if ("on".equals((String) bamenPlatformSwitchObject.get("springFestivalSkin"))) {
                                        BmConstants.springFestivalSkin = true;
                                    } else {
                                        BmConstants.springFestivalSkin = false;
                                    }
                                }

                            } catch (UnsupportedEncodingException | RuntimeException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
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

    /**
     * 获取QQ 联系方式
     */
    public static void refreshCustomerServiceQQ() {
        // Asks for the "customer_service_qq" config through RebateApplyRecordModel rather than
        // BmTaskCenterModule; the response is handled like the other configs.
        new RebateApplyRecordModel().getCustomerService("customer_service_qq")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSingleConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<CommonSingleConfig> value) {
                        if (value != null && value.getStatus() == 1 && value != null && value.getContent() != null && value.getContent().getValue() != null) {
                            try {
                                String QQDecode = URLDecoder.decode(value.getContent().getValue(), "UTF-8");
                                // On every successful parse the bean's QQ value replaces
                                // BmConstants.CustomerServiceQQ, whatever that value is.
                                BmConstants.CustomerServiceQQ = new Gson().fromJson(QQDecode, QQContactBean.class).getCustomerServiceQQ();

                            } catch (UnsupportedEncodingException | RuntimeException e) {
                                e.printStackTrace();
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

    //获取存档列表
    public static void getPlayerCloudFile(Context context, String pageNum){
        // The app id comes from preferences under the key "rencent_start_apppid"; it is "" when
        // nothing was saved.
        String appid = (String)SPUtils.get(context,"rencent_start_apppid","");
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("appId", appid);
        params.put("pageNum", pageNum);
        // Page size is fixed at 10, and pageNum is sent exactly as given.
        params.put("pageSize", 10);
        //保存过分享ID时才传递
        Long shareId = (Long) SPUtils.get(context, "flag_cloud_file_save_id_" + appid, (long)-1);
        if (shareId!=-1) {
            params.put("shareId",shareId);
        }

        BmTaskCenterModule.getInstance().getCloudFileList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CloudFileBean>>() {
                    @Override
                    public void onNext(DataObject<CloudFileBean> value) {
                        super.onNext(value);
                        ModPlayerCloudFileEvent message = new ModPlayerCloudFileEvent();
                        if(value != null){
                            message.status = value.getStatus();
                            // list and sum are set only when status is 1 and the list is
                            // non-empty. With status 1 and an empty list, the event carries status
                            // 1, the server message and no list, so receivers must check list as
                            // well as status.
                            if(value.getStatus() == 1&&value.getContent()!=null&&value.getContent().getCloudArchiveShareVos()!=null&&value.getContent().getCloudArchiveShareVos().size()>0){
                                message.list = value.getContent().getCloudArchiveShareVos();
                                message.sum = value.getContent().getArchiveNum();
                            }else {
                                message.msg = value.getMsg();
                            }
                            EventBus.getDefault().post(message);
                        }else {
                            // A null response is reported like onError, with status -1 and fixed
                            // failure text, so some event is posted for every outcome.
                            message.status = -1;
                            message.msg = "获取数据失败";
                            EventBus.getDefault().post(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error event is posted after the superclass handling runs.
                        super.onError(e);
                        ModPlayerCloudFileEvent message = new ModPlayerCloudFileEvent();
                        message.status = -1;
                        message.msg = "获取数据失败";
                        EventBus.getDefault().post(message);
                    }
                });

    }



    //获取我的存档
    public static void getMyCloudFile(Context context, String packageName){
        // Uses the same app id and saved id as getPlayerCloudFile, but sends the saved id under
        // "id" instead of "shareId" and sends no paging keys.
        String appid = (String)SPUtils.get(context,"rencent_start_apppid","");
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("packageName", packageName);
        params.put("appId", appid);
        //保存过存档ID时才传递
        Long shareId = (Long) SPUtils.get(context, "flag_cloud_file_save_id_" + appid, (long)-1);
        if (shareId!=-1) {
            params.put("id",shareId);
        }
        BmTaskCenterModule.getInstance().queryDowloadCloudInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<UserCloudArchiveBean>>() {
                    @Override
                    public void onNext(DataObject<UserCloudArchiveBean> value) {
                        super.onNext(value);
                        ModMyCloudFileEvent message = new ModMyCloudFileEvent();
                        if(value != null){
                            message.status = value.getStatus();
                            // As with the player list, the list is set only for status 1 with at
                            // least one entry; otherwise the server message is passed on.
                            if(value.getStatus() == 1&&value.getContent()!=null&&value.getContent().getUserCloudArchiveVos()!=null&&value.getContent().getUserCloudArchiveVos().size()>0){
                                message.list = value.getContent().getUserCloudArchiveVos();
                            }else {
                                message.msg = value.getMsg();
                            }
                            EventBus.getDefault().post(message);
                        }else {
                            // A null response gets the same status -1 and message as a network
                            // error.
                            message.status = -1;
                            message.msg = "获取数据失败";
                            EventBus.getDefault().post(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ModMyCloudFileEvent message = new ModMyCloudFileEvent();
                        message.status = -1;
                        message.msg = "获取数据失败";
                        EventBus.getDefault().post(message);
                    }
                });

    }


    /**
     * The id string goes under "ids" exactly as given, so a caller that passes several ids must
     * format them itself.
     */
    public static void deleteCloudFile(Context context, String id){
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("ids", id);
        BmTaskCenterModule.getInstance().deleteCloudFile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject value) {
                        super.onNext(value);
                        ModDeleteCloudFileEvent message = new ModDeleteCloudFileEvent();
                        if(value != null){
                            // Status and message are passed through whatever the status, so
                            // receivers decide success by checking status themselves.
                            message.status = value.getStatus();
                            message.msg = value.getMsg();
                            EventBus.getDefault().post(message);
                        }else {
                            message.status = -1;
                            message.msg = "获取数据失败";
                            EventBus.getDefault().post(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors post status -1 with the fixed failure text, the same as a
                        // null response.
                        ModDeleteCloudFileEvent message = new ModDeleteCloudFileEvent();
                        message.status = -1;
                        message.msg = "获取数据失败";
                        EventBus.getDefault().post(message);
                    }
                });

    }

}
