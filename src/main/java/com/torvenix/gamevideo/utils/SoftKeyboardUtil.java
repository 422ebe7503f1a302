/*
 * Static helpers that show, hide or toggle the soft keyboard through the system
 * InputMethodManager, each doing nothing when the service lookup returns null.
 */
package com.torvenix.gamevideo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class SoftKeyboardUtil {

    /**
     * 显示软键盘
     */
    public static void showKeyboard(View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Focus is requested first so that the view can take input before the show request
            // reaches the input method.
            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    /**
     * 隐藏指定输入框的软键盘
     * @param editText 输入框
     */
    public static void hideKeyboard(View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Hides by the view's window token, so the view must be attached to a window for this
            // to act.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 切换软键盘的显示与隐藏
     * @param editText 用于获取系统输入法服务的视图
     */
    public static void toggleSoftInput(View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Toggles whatever keyboard is current; the passed view only supplies the context for
            // the service lookup.
            inputMethodManager.toggleSoftInput(0, 0);
        }
    }

    /**
     * 软键盘隐藏（需要传递一个 List View 进来，某些时候要隐藏多个时用）
     * @param context 上下文（用于获取系统输入法服务）
     * @param iBinders 输入框的焦点视图集合
     */
    public static void hideSoftKeyboard(Context context, List<View> iBinders) {
        // A null list does nothing. Each view's window token is hidden with HIDE_NOT_ALWAYS, which
        // leaves a keyboard shown with SHOW_FORCED on screen.
        if (null == iBinders) return;
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View iBinder : iBinders) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(iBinder.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 隐藏 Activity 中当前获取焦点的视图的软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        View focusView = activity.getCurrentFocus();
        // Returns early when nothing has focus, since there is then no view whose window token
        // could be used.
        if (focusView == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
