/*
 * Shows a price reminder dialog with a title, HTML content, an editable input, an alert message
 * line and cancel and confirm buttons. Callers create it through createNewDialog, fill it with the
 * chained setters and register a click listener. Because the listener runs before dismissal, the
 * listener can read the edited value back with getEtInputText.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pellanix.basecommonlib.R;

/**
 * 价格提醒类弹框
 */
public class BmPriceReminderDialog extends Dialog {
    /**
     * These are the same position codes as in BmCommonDialog: cancel reports MIDDLE_VIEW and
     * confirm reports RIGHT_VIEW.
     */
    public static final int MIDDLE_VIEW = 0x02;
    public static final int RIGHT_VIEW = 0x03;
    private TextView mTvTitle;
    private TextView mTvContent;
    private AppCompatEditText mEtInput;
    private TextView mTvMessageAlert;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    OnDialogClickListener listener;
    private boolean canceledOnTouchOutside;

    /**
     * Unlike the other dialogs, this one sets no transparent window background, so the theme's
     * dialog background stays behind the layout.
     */
    private BmPriceReminderDialog(Context context, boolean cancelable) {
        super(context);
        canceledOnTouchOutside = cancelable;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(View.inflate(context, R.layout.dialog_price_reminder, null));
        initView();
        setListener();
    }

    public static BmPriceReminderDialog createNewDialog(Context context) {
        return new BmPriceReminderDialog(context, true);
    }

    public static BmPriceReminderDialog createNewDialog(Context context, boolean cancelable) {
        return new BmPriceReminderDialog(context, cancelable);
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mEtInput = findViewById(R.id.et_input);
        mTvMessageAlert = findViewById(R.id.tv_message_alert);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
    private void setListener() {

        // These are plain, unthrottled click listeners. Both buttons notify the listener first and
        // then always dismiss.
        mTvCancel.setOnClickListener(view -> {
            if (listener!=null){
                listener.OnViewClick(this,MIDDLE_VIEW);
            }
            dismiss();
        });
        mTvConfirm.setOnClickListener(view -> {
            if (listener!=null){
                listener.OnViewClick(this,RIGHT_VIEW);
            }
            dismiss();
        });

    }
    /**
     * Returns the raw text without trimming, or an empty string when the editable is null.
     */
    public String getEtInputText() {
        if (mEtInput.getText() != null) {
            return mEtInput.getText().toString();
        }
        return "";
    }

    public BmPriceReminderDialog setContentHtml(CharSequence string) {
        if (string == null) {
            return this;
        }
        mTvContent.setText(Html.fromHtml(String.valueOf(string)));
        return this;
    }

    public BmPriceReminderDialog setEtInputText(String text) {
        if(text == null) {
            return this;
        }
        mEtInput.setText(text);
        // Puts the cursor after the last character; the length is read back from the field, so it
        // matches what the EditText actually holds.
        mEtInput.setSelection(mEtInput.getText().toString().length());
        return this;
    }

    public BmPriceReminderDialog setMessageAlert(String text) {
        if(text == null) {
            return this;
        }
        mTvMessageAlert.setText(text);
        return this;
    }

    public BmPriceReminderDialog setTitleText(String title) {
        if(title == null) {
            return this;
        }
        mTvTitle.setText(title);
        return this;
    }

    public BmPriceReminderDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDialogClickListener {
         void OnViewClick(BmPriceReminderDialog dialog, int position);
    }
}
