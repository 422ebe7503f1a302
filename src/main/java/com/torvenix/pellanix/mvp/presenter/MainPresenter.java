/*
 * Forwards main-screen requests from a view to a model and hands each result back, storing
 * server-side configuration in preferences, caches and static fields along the way. Each
 * overridden contract method makes one call on the MainModel built in the constructor. Retrofit
 * calls finish through enqueue callbacks. RxJava calls subscribe on the io scheduler and observe
 * on the Android main thread, so view callbacks and preference writes run there. Many handlers
 * turn a failure or a status other than 1 into a null or failed result, or into silence, rather
 * than an exception. getVowSwitch decodes a set of URL-encoded JSON entries and writes them to
 * BmConstants, FinalConstants, DataPreferencesUtil, ACache, the clipboard, Utils and the view's
 * anniversary icon.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.gf.p.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.data.SystemAbnormalityEntity;
import com.torvenix.pellanix.data.cashflow.VipUnreadSumBean;
import com.torvenix.pellanix.data.model.ApplicationMarketEntity;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.data.model.userinfo.BmReceiveStatus;
import com.torvenix.pellanix.data.model.userinfo.BmRecurringUserEntity;
import com.torvenix.pellanix.data.model.userinfo.CommentLimitInfo;
import com.torvenix.pellanix.mvp.contract.MainContract;
import com.torvenix.pellanix.mvp.model.MainModel;
import com.torvenix.gamevideo.weiget.caijian.FinalConstants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter extends BasePresenter implements MainContract.Presenter {


    /**
     * Context given to the constructor; getVowSwitch uses it for the clipboard service and for
     * ACache.
     */
    private Context mContext;
    /**
     * Receives every result this presenter delivers; most callbacks test it for null before
     * calling it.
     */
    private MainContract.View mView;
    /**
     * Built by the constructor as a MainModel; nothing in this class assigns it again.
     */
    private MainContract.Model mModel;

    /**
     * Stores the context and view as given and creates its own model, so this constructor offers
     * no way to supply a different model.
     */
    public MainPresenter(Context mContext,MainContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new MainModel();
    }

    /**
     * Enqueues the version request. When mView is set, the view gets exactly one
     * checkAppVersionResult per call: either the server object marked successful, or a fresh
     * UpdateVersion(false).
     */
    @Override
    public void checkAppVersion(String currentVersionCode, String appKey, int channelId, Context context) {
        mModel.checkAppVersion(currentVersionCode,appKey,channelId,context).enqueue(new Callback<UpdateVersion>() {
            @Override
            public void onFailure(Call<UpdateVersion> call, Throwable t) {
                // A network failure is only logged here; the view then receives the same failure
                // placeholder as for a bad response.
                BmLogUtils.d("错误日志：" + t.getMessage());

                if (mView != null) {
                    mView .checkAppVersionResult(new UpdateVersion(false));
                }
            }

            @Override
            public void onResponse(Call<UpdateVersion> call, Response<UpdateVersion> response) {
                UpdateVersion updateVersion = response.body();
                // Only a non-null body with status 1 counts as success. For example, status 0 or
                // an empty body takes the else branch, and the view sees exactly what it sees on a
                // network error.
                if (updateVersion != null && updateVersion.getStatus() == 1){
                    // The flag set here separates a real server answer from the placeholder built
                    // with false.
                    updateVersion.setRequestSuccess(true);
                    if (mView != null) {
                        mView .checkAppVersionResult(updateVersion);
                    }
                }else{
                    if (mView != null) {
                        mView .checkAppVersionResult(new UpdateVersion(false));
                    }
                }
            }
        });
    }

    /**
     * Reports the receive status to the view. The view gets the content, or null when the wrapper
     * or its content is missing or the request fails. The status code is not checked, so content
     * from any status is passed on.
     */
    @Override
    public void checkReceive(Map<String, Object> map) {
        mModel.checkReceive(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmReceiveStatus>>() {
                    @Override
                    public void onNext(DataObject<BmReceiveStatus> bmReceiveStatus) {
                        if (bmReceiveStatus != null && bmReceiveStatus.getContent() != null) {
                            if (mView != null) {
                                mView.checkReceive(bmReceiveStatus.getContent());
                            }
                        } else {
                            if (mView != null) {
                                mView.checkReceive(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.checkReceive(null);
                        }
                    }
                });
    }

    /**
     * Stores the comment authority list in preferences and never notifies the view.
     */
    @Override
    public void commentLimit(Map<String, Object> map) {
        mModel.commentLimit(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CommentLimitInfo>>() {
                    @Override
                    public void onNext(DataObject<CommentLimitInfo> commentLimitInfo) {
                        if (!ObjectUtils.isEmpty(commentLimitInfo)) {
                            // The value is written only for status 1 with content present. Any
                            // other response, or an error, leaves the previously stored list in
                            // place.
                            if (commentLimitInfo.getContent() != null && commentLimitInfo.getStatus() == 1) {
                                DataPreferencesUtil.putString("comment_authority_list", commentLimitInfo.getContent().getComment_authority_list());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to MySubscriber's own handling; nothing is stored or reported
                        // from here.
                        super.onError(e);
                    }
                });
    }

    /**
     * Passes content to the view only on status 1 and calls the view with null on an error. Any
     * other status, or a null wrapper, produces no view call at all.
     */
    @Override
    public void recurringUser(Map<String, Object> map) {
        mModel.recurringUser(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmRecurringUserEntity>>() {
                    @Override
                    public void onNext(DataObject<BmRecurringUserEntity> recurringUserEntityDataObject) {
                        if (recurringUserEntityDataObject != null && recurringUserEntityDataObject.getStatus() == 1) {
                            if (mView != null) {
                                mView.recurringUser(recurringUserEntityDataObject.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.recurringUser(null);
                    }
                });
    }

    /**
     * Loads exit-dialog content for the view.
     */
    @Override
    public void getExitDialog() {
        mModel.getExitDialog().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<AdvContentData>>() {

                    @Override
                    public void onNext(DataObject<AdvContentData> AdvContentData) {
                        // If checkTokenFail returns true for this status and message, the handler
                        // stops here and the view is not called.
                        if (AdvContentData != null && checkTokenFail(AdvContentData.getStatus(), AdvContentData.getMsg())) {
                            return;
                        }
                        // Otherwise the view gets the content for status 1 and null in every other
                        // case. An error also yields null.
                        if (AdvContentData != null && AdvContentData.getContent() != null && AdvContentData.getStatus() == 1) {
                            mView.getExitDialog(AdvContentData.getContent());
                        } else {
                            mView.getExitDialog(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getExitDialog(null);
                    }
                });
    }

    /**
     * Reports system abnormality info to the view. It uses a plain Observer whose onSubscribe,
     * onError and onComplete are empty, so the Disposable is not kept and a final failure is
     * dropped silently.
     */
    @Override
    public void errorInfo(Map<String, Object> parms) {

        mModel.errorInfo(parms)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<SystemAbnormalityEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<SystemAbnormalityEntity> data) {
                        // A missing view ends the handler before the data is examined.
                        if (mView == null) {
                            return;
                        }
                        // Only status 1 with non-empty content reaches the view. Any other
                        // response is ignored without a callback.
                        if (ObjectUtils.isNotEmpty(data)
                                && ObjectUtils.isNotEmpty(data.getContent())
                                && data.getStatus() == 1) {
                            mView.errorInfo(data.getContent());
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
     * Fetches a bundle of config entries for the auth token. Each entry is handled in its own try
     * block, so one malformed entry does not stop the later ones. Apart from the anniversary icon,
     * results go to global state rather than to the view.
     */
    @Override
    public void getVowSwitch(String authToken) {
        mModel.getVowSwitch(authToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSwitchContent>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<CommonSwitchContent> anniversarySwitchDataObject) {
                        // All processing needs a wrapper, content and status 1. If any of these
                        // fails, nothing below runs and anniversaryIcon is not called at all; only
                        // onError reports false.
                        if (anniversarySwitchDataObject != null && anniversarySwitchDataObject.getContent() != null && anniversarySwitchDataObject.getStatus() == 1) {
                            if (anniversarySwitchDataObject.getContent().getBbs_config() != null) {
                                try {
                                    // Shared pattern: the entry value is URL-decoded as UTF-8,
                                    // then parsed as a JSON object mapping strings to strings. For
                                    // example, %7B%22videoSizeLimit%22%3A%2260%22%7D decodes to
                                    // {"videoSizeLimit":"60"}, and "60" then goes to
                                    // CommonUtils.getStringToInt.
                                    String conf = URLDecoder.decode(anniversarySwitchDataObject.getContent().getBbs_config().getValue(), "UTF-8");
                                    Type listStrType = new TypeToken<Map<String, String>>() {
                                    }.getType();
                                    Map<String, String> map = new Gson().fromJson(conf, listStrType);
                                    // If the key is absent, FinalConstants.VIDEOSIZE keeps its
                                    // previous value. An empty decoded string makes Gson return
                                    // null, so containsKey throws, the catch swallows the
                                    // exception and the entry is skipped.
                                    if (map.containsKey("videoSizeLimit")) {
                                        FinalConstants.VIDEOSIZE = CommonUtils.getStringToInt(map.get("videoSizeLimit"), 80);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            if (!ObjectUtils.isEmpty(anniversarySwitchDataObject.getContent().getBamen_mall_config())) {
                                try {
                                    String conf = URLDecoder.decode(anniversarySwitchDataObject.getContent().getBamen_mall_config().getValue(), "UTF-8");
                                    Type listStrType = new TypeToken<Map<String, String>>() {
                                    }.getType();
                                    Map<String, String> map = new Gson().fromJson(conf, listStrType);

                                    // Each of the three URLs is updated only when its key is
                                    // present and non-empty; a missing key keeps the previous
                                    // static value. replace turns every "//" in the string into
                                    // "/", not only the first one.
                                    if (map.containsKey("bmbMallUrl") && !TextUtils.isEmpty(map.get("bmbMallUrl"))) {
                                        BmConstants.NEW_BMB_URL = map.get("bmbMallUrl").replace("//", "/");
                                    }
                                    if (map.containsKey("bmdMallUrl") && !TextUtils.isEmpty(map.get("bmdMallUrl"))) {
                                        BmConstants.NEW_BMDOU_URL = map.get("bmdMallUrl").replace("//", "/");
                                    }
                                    if (map.containsKey("cardIntroduction") && !TextUtils.isEmpty(map.get("cardIntroduction"))) {
                                        BmConstants.NEW_CARDINTR_URL = map.get("cardIntroduction").replace("//", "/");
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            if (!ObjectUtils.isEmpty(anniversarySwitchDataObject.getContent().getSpeed_up_config())) {
                                try {
                                    String conf = URLDecoder.decode(anniversarySwitchDataObject.getContent().getSpeed_up_config().getValue(), "UTF-8");
                                    Type listStrType = new TypeToken<Map<String, String>>() {
                                    }.getType();
                                    Map<String, String> map = new Gson().fromJson(conf, listStrType);

                                    // The speed switch value is written through
                                    // Utils.writeExternal under "bm_speed" only when it is
                                    // non-empty. Otherwise nothing is written.
                                    if (map.containsKey("switch") && !TextUtils.isEmpty(map.get("switch"))) {
                                        Utils.writeExternal("bm_speed", map.get("switch"));
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            if (!ObjectUtils.isEmpty(anniversarySwitchDataObject.getContent().getExperience_task_switch())) {
                                try {
                                    String conf = URLDecoder.decode(anniversarySwitchDataObject.getContent().getExperience_task_switch().getValue(), "UTF-8");
                                    Type listStrType = new TypeToken<Map<String, String>>() {
                                    }.getType();
                                    Map<String, String> map = new Gson().fromJson(conf, listStrType);

                                    // task_switch becomes true only for the exact text "on". A
                                    // missing key or any other value stores false, but a decode or
                                    // parse failure leaves the stored value unchanged.
                                    if (map.containsKey("switch") && "on".equals(map.get("switch"))) {
                                        DataPreferencesUtil.putBoolean("task_switch", true);
                                    } else {
                                        DataPreferencesUtil.putBoolean("task_switch", false);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            if (!ObjectUtils.isEmpty(anniversarySwitchDataObject.getContent().getAccount_written_off_config())) {
                                try {
                                    String conf = URLDecoder.decode(anniversarySwitchDataObject.getContent().getAccount_written_off_config().getValue(), "UTF-8");
                                    Type listStrType = new TypeToken<Map<String, String>>() {
                                    }.getType();
                                    Map<String, String> map = new Gson().fromJson(conf, listStrType);

                                    // When the switch is "on", the url value is stored; if the url
                                    // key is absent, that stored value is null. Any other switch
                                    // value clears the preference.
                                    if (map.containsKey("switch") && "on".equals(map.get("switch"))) {
                                        DataPreferencesUtil.putString("account_written_off_config", map.get("url"));
                                    } else {
                                        DataPreferencesUtil.putString("account_written_off_config", null);
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            // This entry is stored as decoded text without JSON parsing. Unlike
                            // the parsed entries above, an empty entry or a decoding failure
                            // clears the preference instead of keeping the old value.
                            if (!ObjectUtils.isEmpty(anniversarySwitchDataObject.getContent().getBamen_account_recycle_adv())) {
                                try {
                                    DataPreferencesUtil.putString("bamen_account_recycle_adv",  URLDecoder.decode(anniversarySwitchDataObject.getContent().getBamen_account_recycle_adv().getValue(), "UTF-8"));
                                } catch (Exception ignored) {
                                    DataPreferencesUtil.putString("bamen_account_recycle_adv", null);
                                }
                            } else {
                                DataPreferencesUtil.putString("bamen_account_recycle_adv", null);
                            }

                            // Handled the same way as the recycle entry: the decoded text is
                            // stored, and it is cleared when the entry is empty or fails to
                            // decode.
                            if (!ObjectUtils.isEmpty(anniversarySwitchDataObject.getContent().getTreasure_show_switch())) {
                                try {
                                    DataPreferencesUtil.putString("treasure_show_switch",  URLDecoder.decode(anniversarySwitchDataObject.getContent().getTreasure_show_switch().getValue(), "UTF-8"));
                                } catch (Exception ignored) {
                                    DataPreferencesUtil.putString("treasure_show_switch", null);
                                }
                            } else {
                                DataPreferencesUtil.putString("treasure_show_switch", null);
                            }
                            // The text is copied at most once. Copying is attempted only while the
                            // stored bamen_auto_copy_content is empty, and a successful copy
                            // stores that content. Example: switch "on" with content "abc" sets
                            // the clipboard to "abc" and stores "abc", so later responses skip
                            // this block. If the switch is off, nothing is stored, so a later "on"
                            // still copies.
                            if (!ObjectUtils.isEmpty(anniversarySwitchDataObject.getContent().getBamen_auto_copy_content())) {
                                String bamen_auto_copy_content = DataPreferencesUtil.getString("bamen_auto_copy_content");
                                if (TextUtils.isEmpty(bamen_auto_copy_content)) {
                                    try {
                                        String conf = URLDecoder.decode(anniversarySwitchDataObject.getContent().getBamen_auto_copy_content().getValue(), "UTF-8");
                                        Type listStrType = new TypeToken<Map<String, String>>() {
                                        }.getType();
                                        Map<String, String> map = new Gson().fromJson(conf, listStrType);

                                        if (map.containsKey("switch") && "on".equals(map.get("switch")) && !TextUtils.isEmpty(map.get("content"))) {
                                            // The clipboard is set only if the service is
                                            // available, but the content is recorded in
                                            // preferences either way. That also stops later copy
                                            // attempts.
                                            ClipboardManager clipboard =(ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clip = ClipData.newPlainText("Label", map.get("content"));
                                            if (clipboard != null) {
                                                clipboard.setPrimaryClip(clip);
                                            }
                                            DataPreferencesUtil.putString("bamen_auto_copy_content", map.get("content"));
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }

                            // The decoded value is stored under the key mod_64_download_url_2. It
                            // is cleared when the entry is empty or decoding fails.
                            if (!ObjectUtils.isEmpty(anniversarySwitchDataObject.getContent().getMod_64_download_url_380())) {
                                try {
                                    DataPreferencesUtil.putString("mod_64_download_url_2",  URLDecoder.decode(anniversarySwitchDataObject.getContent().getMod_64_download_url_380().getValue(), "UTF-8"));
                                } catch (Exception ignored) {
                                    DataPreferencesUtil.putString("mod_64_download_url_2", null);
                                }
                            } else {
                                DataPreferencesUtil.putString("mod_64_download_url_2", null);
                            }

                            if (!ObjectUtils.isEmpty(anniversarySwitchDataObject.getContent().getReward_switch())) {
                                try {
                                    String conf = URLDecoder.decode(anniversarySwitchDataObject.getContent().getReward_switch().getValue(), "UTF-8");
                                    Type listStrType = new TypeToken<Map<String, String>>() {
                                    }.getType();
                                    Map<String, String> map = new Gson().fromJson(conf, listStrType);

                                    // reward_switch is true only when rewardSwitch is exactly
                                    // "on". A missing key or another value stores false, and a
                                    // parse failure keeps the old value.
                                    if (map.containsKey("rewardSwitch") && "on".equals(map.get("rewardSwitch"))) {
                                        DataPreferencesUtil.putBoolean("reward_switch", true);
                                    } else {
                                        DataPreferencesUtil.putBoolean("reward_switch", false);
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            // The decoded text is turned into ApplicationMarketEntity objects with
                            // jsonToArrayList, then written back to JSON under "market_list" in
                            // ACache. The round trip keeps only the fields ApplicationMarketEntity
                            // declares. Empty text or a parse failure leaves the cache unchanged.
                            if (!ObjectUtils.isEmpty(anniversarySwitchDataObject.getContent().getUser_praise_jump_appstore_list())) {
                                try {
                                    String jumpAppStoreJson = URLDecoder.decode(anniversarySwitchDataObject.getContent().getUser_praise_jump_appstore_list().getValue(), "UTF-8");
                                    if (!TextUtils.isEmpty(jumpAppStoreJson)) {
                                        ArrayList<ApplicationMarketEntity> applicationMarketEntities = jsonToArrayList(jumpAppStoreJson, ApplicationMarketEntity.class);
                                        ACache.get(mContext).put("market_list", new Gson().toJson(applicationMarketEntities));
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            // timeLimit is stored as text, and null is stored when the key is
                            // missing. A decode or parse failure is swallowed and the old value
                            // kept.
                            if (ObjectUtils.isNotEmpty(anniversarySwitchDataObject.getContent().getModify_price_time_limit())){
                                try {
                                    String conf = URLDecoder.decode(anniversarySwitchDataObject.getContent().getModify_price_time_limit().getValue(), "UTF-8");
                                    Type listStrType = new TypeToken<Map<String, String>>(){}.getType();
                                    Map<String, String> map = new Gson().fromJson(conf, listStrType);
                                    if (map.containsKey("timeLimit")){
                                        DataPreferencesUtil.putString("modify_price_time_limit",map.get("timeLimit"));
                                    }else {
                                        DataPreferencesUtil.putString("modify_price_time_limit",null);
                                    }

                                }catch (Exception e){

                                }
                            }

                            // Same handling for biuTagNum: it is stored when present, cleared when
                            // absent, and left untouched on failure.
                            if (ObjectUtils.isNotEmpty(anniversarySwitchDataObject.getContent().getBiu_tag_num())){

                                try {
                                    String conf = URLDecoder.decode(anniversarySwitchDataObject.getContent().getBiu_tag_num().getValue(), "UTF-8");
                                    Type listStrType = new TypeToken<Map<String, String>>(){}.getType();
                                    Map<String, String> map = new Gson().fromJson(conf, listStrType);
                                    if (map.containsKey("biuTagNum")){
                                        DataPreferencesUtil.putString("biu_tag_num",map.get("biuTagNum"));
                                    }else {
                                        DataPreferencesUtil.putString("biu_tag_num",null);
                                    }

                                }catch (Exception e){

                                }
                            }

                            // The wish icon value is stored when present, cleared when the icon
                            // key is absent, and left untouched on failure.
                            if (ObjectUtils.isNotEmpty(anniversarySwitchDataObject.getContent().getWish())){
                                try {
                                    String conf = URLDecoder.decode(anniversarySwitchDataObject.getContent().getWish().getValue(), "UTF-8");
                                    Type listStrType = new TypeToken<Map<String, String>>(){}.getType();
                                    Map<String, String> map = new Gson().fromJson(conf, listStrType);
                                    if (map.containsKey("icon")){
                                        DataPreferencesUtil.putString("wish_icon",map.get("icon"));
                                    }else {
                                        DataPreferencesUtil.putString("wish_icon",null);
                                    }

                                }catch (Exception e){

                                }
                            }

                            // The two reminder keys are set or cleared independently, so a
                            // response carrying only game_remind clears report_remind.
                            if (ObjectUtils.isNotEmpty(anniversarySwitchDataObject.getContent().getInfringement_remind())){
                                try {
                                    String conf = URLDecoder.decode(anniversarySwitchDataObject.getContent().getInfringement_remind().getValue(), "UTF-8");
                                    Type listStrType = new TypeToken<Map<String, String>>(){}.getType();
                                    Map<String, String> map = new Gson().fromJson(conf, listStrType);
                                    if (map.containsKey("game_remind")){
                                        DataPreferencesUtil.putString("game_remind",map.get("game_remind"));
                                    }else {
                                        DataPreferencesUtil.putString("game_remind",null);
                                    }
                                    if (map.containsKey("report_remind")){
                                        DataPreferencesUtil.putString("report_remind",map.get("report_remind"));
                                    }else {
                                        DataPreferencesUtil.putString("report_remind",null);
                                    }

                                }catch (Exception e){

                                }
                            }


                            // This is the one entry reported to the view, and every successful
                            // response reports it exactly once. The value is true only for switch
                            // "on"; an empty entry, any other value or any exception during
                            // decoding yields false.
                            if (ObjectUtils.isNotEmpty(anniversarySwitchDataObject.getContent().getAnniversary_icon_switch())) {
                                try {
                                    String conf = URLDecoder.decode(anniversarySwitchDataObject.getContent().getAnniversary_icon_switch().getValue(), "UTF-8");
                                    Type listStrType = new TypeToken<Map<String, String>>() {
                                    }.getType();
                                    Map<String, String> map = new Gson().fromJson(conf, listStrType);
                                    if (map.containsKey("switch") && "on".equals(map.get("switch"))) {
                                        mView.anniversaryIcon(true);
                                    } else {
                                        mView.anniversaryIcon(false);
                                    }
                                } catch (Exception e) {
                                    mView.anniversaryIcon(false);
                                }
                            } else {
                                mView.anniversaryIcon(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed request also hides the icon. The config values stored earlier
                        // in global state stay as they were.
                        mView.anniversaryIcon(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the push client id and does not wait for the result; both outcomes are only logged.
     * Retrofit calls onResponse for any HTTP response, so an error status code is still logged as
     * success.
     */
    @Override
    public void sendPushClientId(Map<String, Object> parms) {
        mModel.sendPushClientId(parms).enqueue(new Callback<DataObject>() {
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

    /**
     * Stores the decoded return value under account_transaction_return_bmd. It stores null when
     * the wrapper or its content is empty or decoding fails. The status is not checked, and an
     * error leaves the stored value untouched.
     */
    @Override
    public void getReturningBeans(Map<String, Object> parm) {
        mModel.getReturningBeans(parm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSingleConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<CommonSingleConfig> returningBeansDataObject) {
                        if (!ObjectUtils.isEmpty(returningBeansDataObject)) {
                            if (!ObjectUtils.isEmpty(returningBeansDataObject.getContent())) {
                                try {
                                    DataPreferencesUtil.putString("account_transaction_return_bmd",  URLDecoder.decode(returningBeansDataObject.getContent().getValue(), "UTF-8"));
                                } catch (Exception ignored) {
                                    DataPreferencesUtil.putString("account_transaction_return_bmd", null);
                                }
                            } else {
                                DataPreferencesUtil.putString("account_transaction_return_bmd", null);
                            }
                        } else {
                            DataPreferencesUtil.putString("account_transaction_return_bmd", null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Notifies the view only when status is 1 and the content has a non-empty jump URL. Every
     * other response, and any error, produces no view call.
     */
    @Override
    public void vipUnreadSum(Map<String, Object> map) {
        mModel.vipUnreadSum(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<VipUnreadSumBean>>() {
                    @Override
                    public void onNext(DataObject<VipUnreadSumBean> vipUnreadSumBeanDataObject) {
                        if (!ObjectUtils.isEmpty(vipUnreadSumBeanDataObject) && vipUnreadSumBeanDataObject.getContent() != null
                                && !TextUtils.isEmpty(vipUnreadSumBeanDataObject.getContent().getJumpUrl())
                                && vipUnreadSumBeanDataObject.getStatus() == 1) {
                            if (mView != null) {
                                mView.vipUnreadSum(vipUnreadSumBeanDataObject.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Parses the JSON into a list of JsonObject first, then converts each element to clazz. This
     * is needed because a TypeToken of ArrayList<T> would lose T through erasure. "[]" yields an
     * empty list. An empty string makes Gson return null, so the loop throws NullPointerException;
     * the caller in getVowSwitch checks for empty text and catches exceptions. An element that is
     * not a JSON object makes the first parse fail.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;

    }
}
