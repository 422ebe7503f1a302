package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.torvenix.pellanix.mvp.ui.activity.user.FindPasswordByTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;

/**
 * Tells that the phone number is already registered and offers to log in with it or to find its
 * password; either choice closes the screen that showed it.
 */
public class TelIsRegisteredDialog extends AlertDialog {

    public TelIsRegisteredDialog(Context context) {
        super(context);
        setMessage("该手机号已注册，可直接登录或找回密码");
        setButton(BUTTON_POSITIVE, "去登录", (dialog, which) -> open(context, LoginActivity.class));
        setButton(BUTTON_NEGATIVE, "找回密码", (dialog, which) -> open(context, FindPasswordByTelActivity.class));
    }

    private static void open(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen));
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
