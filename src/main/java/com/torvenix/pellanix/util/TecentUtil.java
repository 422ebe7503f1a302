package com.torvenix.pellanix.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.BMToast;

/**
 * Opens QQ: a chat with a customer-service number, a player group by its key, or an enterprise QQ
 * page. Without QQ on the device the user is told so.
 */
public class TecentUtil {

    public static void addQQFriend(Context context, String qq) {
        open(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1");
    }

    public static void joinQQGroup(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        open(context, "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key);
    }

    public static void QQEnterpriseNumber(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        open(context, url);
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BMToast.show(context, "请检查是否安装QQ");
        }
    }
}
