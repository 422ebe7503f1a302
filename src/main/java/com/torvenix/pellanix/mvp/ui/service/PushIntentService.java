package com.torvenix.pellanix.mvp.ui.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.torvenix.pellanix.data.model.course.PushInfo;
import com.torvenix.pellanix.data.model.messageCenter.NotificationEntity;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.http.okhttp.utils.NotificationHelper;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.R;

import org.greenrobot.eventbus.EventBus;

public class PushIntentService extends GTIntentService {
    /**
     * Shared counter, incremented before each use, so the first notification gets ID 2. It also
     * serves as the PendingIntent request code, so distinct values keep FLAG_UPDATE_CURRENT from
     * replacing the intent of an earlier notification still on screen.
     */
    private static  int NOTIFICATION_ID = 1;

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String pushClientId) {
        // Subscribers get the ID at once through the event. The preference key "pushClientId"
        // keeps it for code that reads it later.
        EventBus.getDefault().post(new PushInfo(pushClientId));

        BmLogUtils.iTag("lxy::getui",pushClientId);
        PreferencesUtil.putString("pushClientId",pushClientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        BmLogUtils.iTag("lxy::getui","onReceiveMessageData");
        // Both are declared outside the try, so a JSON failure still leaves the decoded text in
        // json for the fallback notification.
        NotificationEntity notificationEntity = null;
        String json = null;
        try {
            // 获取消息体
            Gson gson = new Gson();
            byte[] payload = gtTransmitMessage.getPayload();
            // The payload bytes are decoded with the platform default charset, which is UTF-8 on
            // Android.
            json = new String(payload);
            notificationEntity = gson.fromJson(json, NotificationEntity.class);
        } catch (Exception e) {
            BmLogUtils.eTag("lxy::getui",e.toString());
        }
        // This is a separate try, so a failure while building or posting the notification is
        // logged and does not escape the SDK callback. A null entity is handled inside
        // createNotification.
        try {
            createNotification(notificationEntity,json,context);// 创建push
        } catch (Exception e) {
            BmLogUtils.eTag("lxy::getui",e.toString());
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    private void createNotification(NotificationEntity entity,String json, Context context) {

        NOTIFICATION_ID++;
        Notification.Builder builder = null;
        NotificationHelper mNotificationHelper = new NotificationHelper(context);
        Intent broadCastIntent = null;
        // Three cases. A parsed entity gives its title, its introduction and a jump intent.
        // Unparsed but non-empty text shows the raw JSON as both title and text. With neither, an
        // empty notification is built below.
        if (entity != null) {
            builder = mNotificationHelper.getNotification(entity.getTitle(), entity.getIntroduction());
            broadCastIntent = getIntentJumpUrl(context,entity.getJumpRule(),null);
        } else if(!TextUtils.isEmpty(json)){
            builder = mNotificationHelper.getNotification(json, json);
        }
        if (builder == null) {
            builder = mNotificationHelper.getNotification("", "");
        }
        // Covers the raw-JSON and empty cases, where no jump intent was built. The tap then
        // launches an empty Intent.
        if (broadCastIntent ==null) {
            broadCastIntent = new Intent();
        }
        // Auto-cancel removes the notification once it is tapped.
        builder.setSmallIcon(R.drawable.logo_icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, broadCastIntent
                        , PendingIntent.FLAG_UPDATE_CURRENT));
        mNotificationHelper.notify(NOTIFICATION_ID, builder);

    }

    /**
     * 根据跳转规则返回意图, 无规则时返回空意图
     */
    private Intent getIntentJumpUrl(Context context, String jumpUrl, Bundle bundle) {
        Intent intent = null;
        if (!TextUtils.isEmpty(jumpUrl)) {
            if (jumpUrl.startsWith("bm://")) {//百门客户端规则
                Bundle bundle1 = PageJumpUtil.parseJumpParams(jumpUrl, bundle);
                // The parsed manage_dataid is a string. It is replaced with an int extra, and an
                // unparsable value becomes 0 through getStringToInt.
                if (bundle1.containsKey("manage_dataid")) {
                    String manage_dataid = bundle1.getString("manage_dataid");
                    if (!TextUtils.isEmpty(manage_dataid)) {
                        int stringToInt = CommonUtils.getStringToInt(manage_dataid, 0);
                        bundle1.putInt("manage_dataid", stringToInt);
                    }
                }
                String jumpName = jumpUrl.split("[?]")[0].split("//")[1];
                intent = PageJumpUtil.parseJumpIntent(context, jumpName, bundle1);
                if (intent != null) {
                    intent.putExtras(bundle1);
                }
            } else {//H5
                // The URL is first passed through setParameterSplicing and stored under the "url"
                // extra that the web view activity receives.
                intent = new Intent(context, BmWebViewActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("url",  PageJumpUtil.setParameterSplicing(context,jumpUrl));
                intent.putExtras(bundle1);
            }
        }
        return intent != null ? intent : new Intent();
    }

}
