/*
 * Shows an update prompt with a title, message, version line, cancel and confirm buttons and an
 * optional opt-out checkbox. The private constructor inflates the layout, finds the views and
 * wires default button handlers, so every setter can be chained on what the static createNewDialog
 * factories return, before show(). By default each button dismisses and then reports
 * BUTTON_NEGATIVE or BUTTON_POSITIVE to the OnDialogClickListener, if one is set. The back key is
 * ignored, so the buttons and an outside touch, which both factories enable, are the ways to close
 * it.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;

public class BmUpdateGoogleDialog extends Dialog {

	private TextView tv_title;
	private TextView tv_content;
	private TextView tv_cancel;
	private TextView tv_confirm;
	private CheckBox cb_nomore;
    private TextView tv_version;

	private Context mContext;
	private View contentView;
	private boolean canceledOnTouchOutside;

	/**
	 * Delegates with the checkbox shown; createNewDialog(Context) uses this path.
	 */
	private BmUpdateGoogleDialog(Context context, boolean canceledOnTouchOutside) {
		this(context, canceledOnTouchOutside, true);
	}
    /**
     * Read at click time, so it may be set or replaced after the views are wired; null means
     * clicks only dismiss.
     */
    OnDialogClickListener listener;
        /**
         * 创建一个新的dialog
         */
    public static BmUpdateGoogleDialog createNewDialog(Context context) {
    	return new BmUpdateGoogleDialog(context, true);
    }

    /**
     * Must run after setContentView, because findViewById searches the content view. Both buttons
     * dismiss and notify any OnDialogClickListener until a listener replaces that handler.
     */
    private void initView() {
    	this.tv_title = (TextView) this.findViewById(R.id.tv_title);
    	this.tv_content = (TextView) this.findViewById(R.id.tv_content);
    	this.tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
    	this.tv_confirm = (TextView) this.findViewById(R.id.tv_confirm);
    	this.cb_nomore = (CheckBox) this.findViewById(R.id.cb_nomore);
        this.tv_version = (TextView)this.findViewById(R.id.tv_version);
    	this.setCanceledOnTouchOutside(canceledOnTouchOutside);

    	this.tv_cancel.setOnClickListener(new View.OnClickListener() {

		@Override
    	public void onClick(View v) {
    	dismiss();
    	if (listener != null) listener.OnViewClick(BmUpdateGoogleDialog.this, DialogInterface.BUTTON_NEGATIVE);
    	}
    });
    	this.tv_confirm.setOnClickListener(new View.OnClickListener() {

    	@Override
    	public void onClick(View v) {
    	dismiss();
    	if (listener != null) listener.OnViewClick(BmUpdateGoogleDialog.this, DialogInterface.BUTTON_POSITIVE);
    	}
    	});
    }

    /**
     * Reads the checkbox even when it was hidden with showCheckBox false, in which case the user
     * could not have changed it.
     */
    public boolean isChecked() {
    	return this.cb_nomore.isChecked();
    }

    public interface OnDialogClickListener {
        void OnViewClick(BmUpdateGoogleDialog dialog, int which);
    }

    /**
     * Null text is ignored and leaves the layout's label, as in the other String and CharSequence
     * setters; the int overloads pass the resource id straight through.
     */
    public BmUpdateGoogleDialog setCancel(String text) {
        if (text == null) return this;

        this.tv_cancel.setText(text);
        return this;
    }

    /**
     * Replaces the default cancel handler, so that button no longer dismisses or reaches the
     * OnDialogClickListener unless the new handler does so; null keeps the default.
     */
    public void setCancelListener(View.OnClickListener cancelListener) {
        if (cancelListener != null) {
            this.tv_cancel.setOnClickListener(cancelListener);
        }
    }

    /**
     * Same replacement rule as setCancelListener, for the confirm button.
     */
    public void setConfireListener(View.OnClickListener confirmListener) {
        if (confirmListener != null) {
            this.tv_confirm.setOnClickListener(confirmListener);
        }
    }

    public BmUpdateGoogleDialog setConfirm(String text) {
        if (text == null) return this;

        this.tv_confirm.setText(text);
        return this;
    }

    public BmUpdateGoogleDialog setContent(CharSequence text) {
        if (text == null) return this;

        this.tv_content.setText(text);
        return this;
    }

    public BmUpdateGoogleDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BmUpdateGoogleDialog setTitleText(String text) {
        if (text == null) return this;

        this.tv_title.setText(text);
        return this;
    }

    /**
     * Swallows the back key so it cannot close the dialog.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * Guards the view rather than the text, so null text clears the version line, and a layout
     * without tv_version makes this a no-op.
     */
    public BmUpdateGoogleDialog setVersionText(String text) {
        if (this.tv_version == null) return this;

        this.tv_version.setText(text);
        return this;
    }

    /**
     * Asks the content view to lay out again before showing, so it is measured with text set after
     * construction.
     */
    @Override
    public void show() {
        this.contentView.requestLayout();
        super.show();
    }

    /**
     * Window features must be requested before setContentView, and initView needs the content in
     * place, so this order is fixed. Hiding the box comes last because cb_nomore is only found in
     * initView.
     */
    private BmUpdateGoogleDialog(Context context, boolean canceledOnTouchOutside, boolean showCheckBox) {
        super(context);
        this.mContext = context;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(context, R.layout.dialog_google_update, null);
        this.setContentView(contentView);
        this.initView();
        if (!showCheckBox) {
            this.cb_nomore.setVisibility(View.GONE);
        }
    }

    /**
     * showCheckBox false hides the checkbox with GONE, so it also takes no space.
     */
    public static BmUpdateGoogleDialog createNewDialog(Context context, boolean showCheckBox) {
        return new BmUpdateGoogleDialog(context, true, showCheckBox);
    }

    public BmUpdateGoogleDialog setCancel(SpannableStringBuilder text) {
        if (text == null) return this;

        this.tv_cancel.setText(text);
        return this;
    }

    public BmUpdateGoogleDialog setConfirm(SpannableStringBuilder text) {
        if (text == null) return this;

        this.tv_confirm.setText(text);
        return this;
    }

    /**
     * A SpannableStringBuilder argument binds here rather than to setContent(CharSequence). This
     * overload turns on link clicks through LinkMovementMethod and sets a transparent highlight
     * (color 0), so tapped spans are not tinted.
     */
    public BmUpdateGoogleDialog setContent(SpannableStringBuilder text) {
        if (text == null) return this;

        this.tv_content.setText(text);
        this.tv_content.setHighlightColor(0);
        this.tv_content.setMovementMethod(LinkMovementMethod.getInstance());//可跳转
        return this;
    }

    public BmUpdateGoogleDialog setTitleText(int resId) {
        this.tv_title.setText(resId);
        return this;
    }

    public BmUpdateGoogleDialog setCancel(int resId) {
        this.tv_cancel.setText(resId);
        return this;
    }

    public BmUpdateGoogleDialog setConfirm(int resId) {
        this.tv_confirm.setText(resId);
        return this;
    }

    public BmUpdateGoogleDialog setContent(int resId) {
        this.tv_content.setText(resId);
        return this;
    }

}
