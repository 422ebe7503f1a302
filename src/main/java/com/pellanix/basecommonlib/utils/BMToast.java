/*
 * Shows Android toasts either as new instances or through the shared static mToast. mToast is
 * created once and then given new text and duration, so a later message replaces the one on
 * screen. The resource-id overloads resolve their text and defer to the String overloads. The
 * network-error toast keeps its own shared instance with a custom centered layout.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.pellanix.basecommonlib.R;

public class BMToast {

    /**
     * Shared by getSingleToast, both show overloads and showCenter; show(Context,String) and
     * showCenter replace it with a new Toast, which later getSingleToast calls then reuse.
     */
    private static Toast mToast;

    private static Toast netWorkErrToast;
    public static Toast getSingleToast(Context context, int resId, int duration) {
        String str = context.getResources().getText(resId).toString();
        return getSingleToast(context, str, duration);
    }

    public static Toast getToast(Context context, int resId, int duration) {
        String str = context.getResources().getText(resId).toString();

        return getToast(context, str, duration);
    }

    public static void show(Context context, String str) {
        mToast = Toast.makeText(context,str, Toast.LENGTH_LONG);
        mToast.show();
    }


    /**
     * Show Toast with center location with gravity
     *
     * @param context
     * @param str
     */
    public static void showCenter(Context context,String str)
    {
        mToast = Toast.makeText(context,str, Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }


    public static void showNetworkErrToastWithImage(Context context,String str)
    {
        if(netWorkErrToast==null){
            // Built from the application context on first use and kept afterwards; a fresh layout
            // is inflated on each call and set as its view.
            netWorkErrToast = new Toast(context.getApplicationContext());
        }
        View netWorkErrLayout = View.inflate(context.getApplicationContext(), R.layout.view_toast,null);
        TextView tv_toastContent= (TextView)netWorkErrLayout.findViewById(R.id.id_tv_toast_networkErr_content);
        tv_toastContent.setText(str);
        netWorkErrToast.setGravity(Gravity.CENTER, 0, 0);
        netWorkErrToast.setView(netWorkErrLayout);
        netWorkErrToast.show();
    }


    public static void showSingleToast(Context context, int resId) {
        getSingleToast(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        getToast(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * When mToast is null a new toast is created; otherwise text and duration are updated in place
     * and the same object is returned.
     */
    public static Toast getSingleToast(Context context, String str,
                                int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context, str, duration);
        } else {
            mToast.setText(str);
            mToast.setDuration(duration);
        }
        return mToast;
    }

    public static Toast getToast(Context context, String str, int duration) {
        Toast toast = Toast.makeText(context, str, duration);

        return toast;
    }

    public static void showSingleToast(Context context, String str) {
        getSingleToast(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String str) {
        getToast(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * show toast, reusing the shared instance
     * @param context
     * @param id
     */
    public static void show(Context context, @StringRes int id){
        if(mToast == null){
        	mToast = Toast.makeText(context, id, Toast.LENGTH_LONG);
        }else{
        	// Reusing the toast keeps its earlier duration, so after showSingleToast this shows
        	// for LENGTH_SHORT rather than LENGTH_LONG.
        	mToast.setText(context.getString(id));
        }
        mToast.show();
    }
}
