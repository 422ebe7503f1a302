/*
 * Collects static factory methods that assemble the app's common dialogs and popups from
 * BmCommonDialog, BmBuyDialog, BmPriceReminderDialog, ShowUserPwDialog and the XPopup library.
 * Each method creates an instance with a layout type number and sometimes a touch-outside flag,
 * then chains the text and listener setters. It returns the result without calling show, so the
 * caller decides when to display it. Most overloads differ only in whether text arrives as String,
 * CharSequence or SpannableStringBuilder, whether button labels are given, and whether the title
 * defaults to the warm_prompt resource. Java picks the variant from the static argument types, so
 * argument order and types decide which dialog is built.
 */
package com.pellanix.basecommonlib.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class BMDialogUtils {

    /**
     * Returns the builder rather than a built dialog, so callers can still add buttons or settings
     * before create. The progress animation is started here, before anything is shown.
     */
    public static AlertDialog.Builder createProgressDialog(Context mContext, String alertText) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.BMDialog);
        View dialogView = View.inflate(mContext, R.layout.dialog_progress, null);
        CommonProgressBar commonProgressBar = dialogView.findViewById(R.id.id_cpb_dialog_progress_progress);
        TextView tvTips = dialogView.findViewById(R.id.id_tv_dialog_progress_tips);
        tvTips.setText(alertText);
        commonProgressBar.startProgress();

        builder.setView(dialogView);

        return builder;
    }

    /**
     * 价格提醒 Dialog
     *
     * @param context context
     * @param title   title
     * @param content content
     * @return BmPriceReminderDialog
     */
    public static BmPriceReminderDialog getPriceReminderDialog(Context context, String title, String content, String desc, BmPriceReminderDialog.OnDialogClickListener listener) {
        // The content argument is passed to setContentHtml and desc to setEtInputText; all four
        // values plus the listener are applied in a single chain.
        return BmPriceReminderDialog.createNewDialog(context)
                .setTitleText(title)
                .setContentHtml(content)
                .setEtInputText(desc)
                .setOnClickListener(listener);
    }

    /**
     * 单个按钮的弹窗:提示框 单词的确认按钮
     *
     * @param context context
     * @param title   title
     * @param content content
     * @return BmCommonDialog
     */
    public static BmCommonDialog getDialogOneBtn(Context context, String title, String content,
                                                 BmCommonDialog.OnDialogClickListener listener) {
        // Type 3 is the type number every getDialogOneBtn overload passes. This variant sets no
        // confirm label, unlike the overloads that take a confirm string.
        return BmCommonDialog.createNewDialog(context, 3)
                .setTitleText(title)
                .setContent(content)
                .setOnClickListener(listener);
    }

    /**
     * Identical to the String overload but keeps any spans in the content. Java selects it when
     * the content's static type is SpannableStringBuilder.
     */
    public static BmCommonDialog getDialogOneBtn(Context context, String title, SpannableStringBuilder content,
                                                 BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog.createNewDialog(context, 3)
                .setTitleText(title)
                .setContent(content)
                .setOnClickListener(listener);
    }

    /**
     * 温馨提示标题的两个按钮弹框
     *
     * @param context context
     * @return BmCommonDialog
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String content,
                                                 BmCommonDialog.OnDialogClickListener listener) {
        // The title always comes from the warm_prompt string resource, so callers supply only the
        // content. Type 1 is passed by every getDialogTwoBtn overload and by getDialogTwoBtnHtml.
        String title =  context.getString(R.string.warm_prompt);
        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(content)
                .setOnClickListener(listener);
    }

    /**
     * 提示框 两个按钮 可以自定义文字
     *
     * @param context      context
     * @param title        title
     * @param content      content
     * @param cancel       cancel
     * @param confirm      confirm
     * @param listener     listener
     * @return BmCommonDialog
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String content, String cancel,
                                                 String confirm, BmCommonDialog.OnDialogClickListener listener) {
        // The parameters arrive as cancel then confirm, but the chain sets confirm first; passing
        // the two strings in the wrong order swaps the button labels.
        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(confirm)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogTwoBtn(Context context,
                                                 String content,
                                                 String cancel,
                                                 String confirm,
                                                 BmCommonDialog.OnDialogClickListener listener) {
        // Delegates with canceledOnTouchOutside true, so this variant and the six-argument one
        // differ only in that flag.
        return getDialogTwoBtn(context, content, cancel, confirm, listener, true);
    }

    public static BmCommonDialog getDialogTwoBtn(Context context,
                                                 String content,
                                                 String cancel,
                                                 String confirm,
                                                 BmCommonDialog.OnDialogClickListener listener, boolean canceledOnTouchOutside) {
        String title =  context.getString(R.string.warm_prompt);
        return BmCommonDialog.createNewDialog(context, 1, canceledOnTouchOutside)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(confirm)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogOneBtn(Context context, String title, String content, String confirm,
                                                 BmCommonDialog.OnDialogClickListener listener, boolean canceledOnTouchOutside) {

        // Forwards canceledOnTouchOutside to the three-argument createNewDialog, whereas the
        // otherwise identical overload without the flag uses the two-argument form.
        return BmCommonDialog.createNewDialog(context, 3, canceledOnTouchOutside)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(confirm)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogOneBtn(Context context, String title, String content, String confirm,
                                                 BmCommonDialog.OnDialogClickListener listener) {

        return BmCommonDialog.createNewDialog(context, 3)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(confirm)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogTwoBtn(Context context, String title, CharSequence content, String cancel,
                                                 String confirm, BmCommonDialog.OnDialogClickListener listener) {
        // Taking CharSequence lets callers pass formatted or spanned text. A plain String argument
        // selects the String overload instead, which has the same body.
        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(confirm)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogTwoBtn(Context context, String title, SpannableStringBuilder content,
                                                 String cancel, String confirm, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(confirm)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogTwoBtn(Context context, String title, SpannableStringBuilder content,
                                                 SpannableStringBuilder cancel, SpannableStringBuilder confirm, BmCommonDialog.OnDialogClickListener listener) {
        // Cancel and confirm keep their spans too, so the SpannableStringBuilder overloads of
        // setConfirm and setCancel on BmCommonDialog are the ones called.
        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(confirm)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogTwoBtn(Context context, String title, CharSequence content, String cancel,
                                                 String confirm, BmCommonDialog.OnDialogClickListener listener, boolean canceledOnTouchOutside) {
        return BmCommonDialog.createNewDialog(context, 1, canceledOnTouchOutside)
                .setTitleText(title)
                .setContent(content)
                .setConfirm(confirm)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String content,
                                                 BmCommonDialog.OnDialogClickListener listener) {
        // Sets only title, content and listener; no cancel or confirm label is passed.
        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(content)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String content,
                                                 BmCommonDialog.OnDialogClickListener listener, boolean canceledOnTouchOutside) {
        return BmCommonDialog.createNewDialog(context, 1, canceledOnTouchOutside)
                .setTitleText(title)
                .setContent(content)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogTwoBtnHtml(Context context, String title, String content,
                                                     String cancel, String confirm, BmCommonDialog.OnDialogClickListener listener) {
        // Same shape as the labelled two-button builder, but the content goes through
        // setContentHtml rather than setContent.
        return BmCommonDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContentHtml(content)
                .setConfirm(confirm)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }

    public static BmBuyDialog getDialogTwoBtn(Context context, String title, CharSequence content,
                                              CharSequence contentTwo, String cancel, String confirm, BmBuyDialog.OnDialogClickListener listener) {
        // Shares the getDialogTwoBtn name but returns BmBuyDialog; Java selects it by the two
        // CharSequence contents ahead of cancel, confirm and the listener. Type 1 falls into
        // BmBuyDialog's default case, which hides the input, the left button and the checkbox and
        // moves the button row down 14 dp, leaving cancel and confirm. Because content is typed
        // CharSequence, the plain setContent overload runs, so clickable spans in it do not
        // respond to taps.
        return BmBuyDialog.createNewDialog(context, 1)
                .setTitleText(title)
                .setContent(content)
                .setContentTwo(contentTwo)
                .setConfirm(confirm)
                .setCancel(cancel)
                .setOnClickListener(listener);
    }

    /**
     * 优惠券使用提示 Html样式
     *
     * @param context context
     * @param title   title
     * @param content content
     * @param cancel  cancel
     * @param confirm confirm
     * @return BmCommonDialog
     */
    public static BmCommonDialog getDialogTwoBtnCheck(Context context, String title, String content,
                                                      String confirm, String checkStr, String cancel,
                                                      BmCommonDialog.OnDialogClickListener listener) {
        // The parameter order here is confirm, checkStr, cancel, unlike getDialogTwoBtn, which
        // takes cancel before confirm. Type 8 is passed, and the content goes through
        // setContentHtml.
        return BmCommonDialog.createNewDialog(context, 8)
                .setTitleText(title)
                .setContentHtml(content)
                .setConfirm(confirm)
                .setCancel(cancel)
                .setCheckStr(checkStr)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogOneBtnCheck(Context context, String title, String content,
                                                      String confirm, BmCommonDialog.OnDialogClickListener listener) {
        // Type 7 with HTML content and a confirm label; no cancel or check text is set.
        return BmCommonDialog.createNewDialog(context, 7)
                .setTitleText(title)
                .setContentHtml(content)
                .setConfirm(confirm)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogThreeBtnCheck(Context context, String title, String content,
                                                        String confirm, String checkStr, String cancel,
                                                        BmCommonDialog.OnDialogClickListener listener) {
        // Takes the same arguments and calls the same setters as getDialogTwoBtnCheck, differing
        // only in passing type 9.
        return BmCommonDialog.createNewDialog(context, 9)
                .setTitleText(title)
                .setContentHtml(content)
                .setConfirm(confirm)
                .setCancel(cancel)
                .setCheckStr(checkStr)
                .setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogTwoBtnEdit(Context context, String title, String content, String inputHintText,
                                                     BmCommonDialog.OnDialogClickListener listener) {
        // Type 6 is created with canceledOnTouchOutside passed explicitly as true, and
        // inputHintText is forwarded to setInputHintText.
        return BmCommonDialog.createNewDialog(context, 6, true)
                .setTitleText(title)
                .setContent(content)
                .setInputHintText(inputHintText)
                .setOnClickListener(listener);
    }

    /**
     * @param context   上下文语境
     * @param userName  用户名
     * @param password  密码
     * @param onDialogClickListener 回调接口
     * @return 一个弹窗，显示用户名和密码
     */
    public static ShowUserPwDialog getShowUserPwDialog(Context context, String userName, String password, ShowUserPwDialog.OnDialogClickListener onDialogClickListener) {

        // The title and content are fixed here (the warm_prompt resource and a hard-coded
        // message), so callers supply only the user name, the password and the listener.
        return ShowUserPwDialog.createNewDialog(context, true)
                .setTitleText(context.getString(R.string.warm_prompt))
                .setContent("已为您自动分配用户名和密码，便于游戏内登录，建议您重新设置密码。")
                .setUserName(userName)
                .setPassword(password)
                .setOnClickListener(onDialogClickListener);
    }

    public static AttachListPopupView getAttachListPopupView(Context context, View popupView ,String[] menus, int[] icons,
                                                             OnSelectListener onSelectListener){
        // Anchors an XPopup attach list to popupView, built from the parallel menus and icons
        // arrays, and reports the chosen item to onSelectListener. It is returned unshown.
        return new XPopup.Builder(context)
                .atView(popupView)
                .asAttachList(menus, icons, onSelectListener);
    }


    /**
     * 图片浏览
     *
     * @param context 上下文
     * @param imageView 图片点击view
     * @param srcViewIndex 默认显示的位置
     * @param srcData 需要展示的图片集
     * @param srcViewUpdateListener 回调
     * @param xPopupImageLoader 图片加载
     */
    public static ImageViewerPopupView getImageViewerPopupView(Context context, ImageView imageView, int srcViewIndex,
                                                               List<Object> srcData,
                                                               OnSrcViewUpdateListener srcViewUpdateListener,
                                                               XPopupImageLoader xPopupImageLoader){
        // imageView is the source view handed to XPopup's image viewer, and srcViewIndex picks the
        // entry of srcData shown first. Loading each image is delegated to xPopupImageLoader.
        return new XPopup.Builder(context)
                .asImageViewer(imageView,srcViewIndex,srcData,srcViewUpdateListener,xPopupImageLoader);
    }
}
