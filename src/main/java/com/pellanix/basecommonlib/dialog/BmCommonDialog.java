/*
 * Builds a reusable dialog from one inflated template, with a title, content, an input box, a
 * checkbox and up to three buttons. The integer type passed to createNewDialog decides which of
 * those controls stay visible. The private constructor inflates the layout, binds the views in
 * initView and then wires throttled click handlers in setListener, so every chained setter works
 * as soon as a create call returns. Each button click reports a position constant to the single
 * OnDialogClickListener before the dialog decides whether to dismiss. Callers read back the input
 * text or checkbox state through the getters.
 */
package com.pellanix.basecommonlib.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 通用弹窗
 *
 */
public class BmCommonDialog extends Dialog {

    /**
     * Position codes handed to OnDialogClickListener: cancel reports MIDDLE_VIEW, confirm reports
     * RIGHT_VIEW and the third button reports THIRD_VIEW.
     */
    public static final int LEFT_VIEW = 0x01;

    public static final int MIDDLE_VIEW = 0x02;

    public static final int RIGHT_VIEW = 0x03;

    public static final int THIRD_VIEW  = 0x04;

    private TextView tv_title;
    private TextView tv_content;
    private EditText et_input;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_third;
    private CheckBox cb_nomore;
    private RelativeLayout rl_click;
    /**
     * Receives every button click; while it is null, clicks only apply the dismiss rules. It is
     * package-private, so classes in this package can set it directly as well as through
     * setOnClickListener.
     */
    OnDialogClickListener listener;

    // 弹窗类型，决定各控件的显示与隐藏
    private int type=1;
    private View contentView;
    /**
     * When true, the confirm and third buttons report their click but leave the dialog open, so
     * the caller must dismiss it; cancel dismisses either way.
     */
    private boolean isConfirmDissom;
    private boolean canceledOnTouchOutside;
    private Context mContext;

    /**
     * requestWindowFeature must run before setContentView or the framework rejects it. The
     * transparent window background lets the template's own background show instead of the default
     * dialog frame. initView must come before setListener because the click subscriptions need the
     * views it looks up.
     */
    private BmCommonDialog(Context context, int type,boolean cancelable) {
        super(context);
        mContext=context;
        this.type = type;
        canceledOnTouchOutside = cancelable;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            getWindow().setBackgroundDrawable(colorDrawable);
        }
        contentView = View.inflate(context, R.layout.dialog_common_template, null);
        setContentView(contentView);
        initView();
        setListener();
    }

    /**
     * Defaults cancelable to true, which here only means a tap outside closes the dialog; the back
     * key is ignored either way, as onBackPressed shows.
     */
    public static BmCommonDialog createNewDialog(Context context, int type) {
        return new BmCommonDialog(context,type, true);
    }

    public static BmCommonDialog createNewDialog(Context context, int type,boolean cancelable) {
        return new BmCommonDialog(context,type, cancelable);
    }


    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        et_input = findViewById(R.id.et_input);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_third = findViewById(R.id.tv_third);
        cb_nomore = findViewById(R.id.cb_nomore);
        rl_click = findViewById(R.id.rl_click);

        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Cases only change visibility relative to the template, so a view a case does not touch
        // keeps its layout default. For example, type 3 leaves only the confirm button among the
        // controls, type 5 hides every button, and type 9 shows the checkbox and the third button.
        // Any value without a case, including the field default of 1, hides the input and the
        // checkbox.
        switch (type) {
            case 3:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                break;
            case 4:
                et_input.setVisibility(View.GONE);
                break;
            case 5:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
                break;
            case 6:
                tv_third.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                break;
            case 7:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                break;
            case 8:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.VISIBLE);
                break;
            case 9:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.VISIBLE);
                tv_third.setVisibility(View.VISIBLE);
                break;
            default:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                break;
        }




    }

    @SuppressLint("CheckResult")
    private void setListener() {

        // throttleFirst passes the first click and drops further clicks for two seconds, so a
        // double tap cannot notify the listener twice. The listener runs before dismiss, so it can
        // still call getTextInput or isChecked.
        RxView.clicks(tv_cancel).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (listener!=null){
                listener.OnViewClick(this,MIDDLE_VIEW);
            }
            dismiss();
        });
        RxView.clicks(tv_confirm).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (listener!=null){
                listener.OnViewClick(this,RIGHT_VIEW);
            }
            // Confirm and third share the isConfirmDissom flag, which lets a caller check input
            // inside the listener and keep the dialog up when the check fails.
            if (!isConfirmDissom){
                dismiss();
            }
        });

        RxView.clicks(tv_third).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (listener!=null){
                listener.OnViewClick(this, THIRD_VIEW);
            }
            if (!isConfirmDissom){
                dismiss();
            }
        });
    }

    public BmCommonDialog setContent(CharSequence string) {
        if(string == null) {
            return this;
        }
        tv_content.setText(string);
        return this;
    }
    /**
     * The text is parsed as HTML markup, so tags render as styling; String.valueOf flattens the
     * CharSequence first, so any spans it already carried are dropped.
     */
    public BmCommonDialog setContentHtml(CharSequence string) {
        if(string == null) {
            return this;
        }
        tv_content.setText(Html.fromHtml(String.valueOf(string)));
        return this;
    }

    /**
     * With an empty body, the back key never closes this dialog; only the buttons or an outside
     * tap (when enabled) do.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Java picks this overload over the CharSequence one when the argument is a
     * SpannableStringBuilder. LinkMovementMethod makes ClickableSpans in the text respond to taps,
     * and the transparent highlight keeps a tapped span from being tinted.
     */
    public BmCommonDialog setContent(SpannableStringBuilder style) {
        if(style == null) {
            return this;
        }
        tv_content.setText(style);
        tv_content.setHighlightColor(Color.parseColor("#00000000"));
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * The int is a string resource id, not a number to display.
     */
    public BmCommonDialog setContent(int string) {
        tv_content.setText(string);
        return this;
    }

    public BmCommonDialog setGoneCancel() {
        tv_cancel.setVisibility(View.GONE);
        return this;
    }

    public EditText getEtInput() {
        return et_input;
    }

    /**
     * The text is trimmed, so input made only of spaces comes back as an empty string.
     */
    public String getTextInput() {
        return et_input.getText().toString().trim();
    }

    /**
     * Places the cursor after the last character; for example, text of length 6 puts the selection
     * at 6.
     */
    public BmCommonDialog setInputText(String text) {
        if(text == null) {
            return this;
        }
        et_input.setText(text);
        et_input.setSelection(text.length());
        return this;
    }

    public BmCommonDialog setInputHintText(String text) {
        if(text == null) {
            return this;
        }
        et_input.setHint(text);
        return this;
    }

    public BmCommonDialog setTitleText(String title) {
        if(title == null) {
            return this;
        }
        tv_title.setText(title);
        return this;
    }

    public BmCommonDialog setTitleText(int title) {
        tv_title.setText(title);
        return this;
    }

    public BmCommonDialog setConfirm(String string) {
        if(string == null) {
            return this;
        }
        tv_confirm.setText(string);
        return this;
    }
    public BmCommonDialog setThird(String string) {
        if(string == null) {
            return this;
        }
        tv_third.setText(string);
        return this;
    }

    public BmCommonDialog setConfirm(int string) {
        tv_confirm.setText(string);
        return this;
    }

    public BmCommonDialog setConfirm(SpannableStringBuilder style) {
        if(style == null) {
            return this;
        }
        tv_confirm.setText(style);
        return this;
    }

    public BmCommonDialog setCancel(String string) {
        if(string == null) {
            return this;
        }
        tv_cancel.setText(string);
        return this;
    }

    /**
     * Skips both null and empty strings, unlike the other setters, which only skip null, so the
     * checkbox keeps its template label in either case.
     */
    public BmCommonDialog setCheckStr(String string) {
        if(TextUtils.isEmpty(string)) {
            return this;
        }
        cb_nomore.setText(string);
        return this;
    }

    public boolean isChecked() {
        return cb_nomore.isChecked();
    }

    public BmCommonDialog setCancel(int string) {
        tv_cancel.setText(string);
        return this;
    }

    public BmCommonDialog setCancel(SpannableStringBuilder style) {
        if(style == null) {
            return this;
        }
        tv_cancel.setText(style);
        return this;
    }

    public void setConfirmDissom(boolean confirmDissom) {
        isConfirmDissom = confirmDissom;
    }

    public BmCommonDialog setOnClickListener(OnDialogClickListener listener){
        this.listener=listener;
        return this;
    }

    public int getType() {
        return type;
    }


    public interface OnDialogClickListener{
        void OnViewClick(BmCommonDialog dialog, int position);
    }

    @Override
    public void show() {
        // Re-lays out the content before display so that text and visibility changes made through
        // the setters are measured.
        contentView.requestLayout();
        super.show();
    }

    /**
     * Converts top from dp to px and applies it as the top margin of the button row. The cast
     * requires rl_click's layout params to be LinearLayout.LayoutParams, so its parent must be a
     * LinearLayout.
     */
    private void setRLMarginTop(int top){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_click.getLayoutParams();
        params.setMargins(0,ConvertUtils.dip2px(top),0,0);
        rl_click.setLayoutParams(params);
    }

}
