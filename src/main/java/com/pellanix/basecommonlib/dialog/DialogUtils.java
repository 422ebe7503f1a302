/*
 * Keeps at most one progress dialog in a static field. exitDialog replaces any current one with a
 * new dialog and shows it, onDismiss closes and forgets it, and setCancelable locks the current
 * one against cancelling. createAccountDialog builds and shows a separate common dialog that does
 * not use that field.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class DialogUtils{
    private static Dialog mProgressDialog;

    public static void exitDialog(Context context, String text){
        // Closing the previous dialog first leaves the field null, so the check below always
        // passes and each call shows a new dialog.
        onDismiss();
        if (mProgressDialog == null){
            // The context is cast to Activity, so a non-Activity context throws ClassCastException
            // here.
            mProgressDialog = BMDialogUtils.createProgressDialog((Activity) context, text).create();
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        }
    }


    public static void onDismiss(){
        if (mProgressDialog != null){
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Makes the current progress dialog non-cancelable, so the back key no longer closes it; it
     * does nothing when no dialog exists.
     */
    public static void setCancelable(){
        if (mProgressDialog != null){
            mProgressDialog.setCancelable(false);
        }
    }

    /**
     * Shows the account made for a phone login with its generated password: cancel keeps it,
     * confirm goes on to set an own password.
     */
    public static BmCommonDialog createAccountDialog(Context context, String username, String password,
                                                     BmCommonDialog.OnDialogClickListener listener) {
        BmCommonDialog dialog = BmCommonDialog.createNewDialog(context, 1, false)
                .setTitleText("账号创建成功")
                .setContent("账号：" + username + "\n密码：" + password)
                .setCancel("知道了")
                .setConfirm("设置密码")
                .setOnClickListener(listener);
        // Shown before returning, so the caller can keep the instance to dismiss it later.
        dialog.show();
        return dialog;
    }
}
