/*
 * Shows a privacy policy prompt with a title, message and two buttons, built entirely in the
 * private constructor so setters can be chained on what createNewDialog returns. Each button first
 * reports MIDDLE_VIEW (cancel) or RIGHT_VIEW (confirm) to the OnDialogClickListener, if one is
 * set, and then dismisses, so the listener runs while the dialog is still showing. The back key is
 * ignored; whether an outside touch closes it is chosen at creation.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;

public class PrivacyPolicyDialog extends Dialog {

	private TextView tv_title;
	private TextView tv_content;
	private TextView tv_cancel;
	private TextView tv_confirm;

	private Context mContext;
	private View contentView;
	private boolean canceledOnTouchOutside;

	private PrivacyPolicyDialog(Context context, boolean canceledOnTouchOutside) {
		super(context);
		this.mContext = context;
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		// The no-title feature must be requested before setContentView, and initView and
		// setListener need the inflated views, so these steps keep this order.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentView = View.inflate(context, R.layout.dialog_privacy_policy, null);
		this.setContentView(contentView);
		this.initView();
		this.setListener();
	}

	/**
	 * 创建一个新的dialog
	 */
    public static PrivacyPolicyDialog createNewDialog(Context context, boolean cancelable) {
        // cancelable only controls closing by an outside touch; the back key stays ignored either
        // way.
        return new PrivacyPolicyDialog(context, cancelable);
    }

    private void initView() {
    	this.tv_title = (TextView)this.findViewById(R.id.tv_title);
    	this.tv_content = (TextView)this.findViewById(R.id.tv_content);
    	this.tv_cancel = (TextView)this.findViewById(R.id.tv_cancel);
    	this.tv_confirm = (TextView)this.findViewById(R.id.tv_confirm);
    	this.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
    }
    /**
     * Codes passed as which: 1 for the cancel button, 2 for confirm.
     */
    public static final int MIDDLE_VIEW = 1;
    public static final int RIGHT_VIEW = 2;
    public interface OnDialogClickListener {
    	void	OnViewClick(PrivacyPolicyDialog dialog, int which);
    }

    /**
     * Read when a button is clicked, so it may be set after construction; null means the buttons
     * only dismiss.
     */
    OnDialogClickListener listener;

    private void setListener() {
        // The listener is called before dismiss, so it can still read this dialog while it is
        // showing.
        this.tv_cancel.setOnClickListener(view -> {
            if(PrivacyPolicyDialog.this.listener != null) {
                listener.OnViewClick(PrivacyPolicyDialog.this, MIDDLE_VIEW);
            }
            PrivacyPolicyDialog.this.dismiss();
        });
    	this.tv_confirm.setOnClickListener(view -> {
            if(PrivacyPolicyDialog.this.listener != null) {
                listener.OnViewClick(PrivacyPolicyDialog.this, RIGHT_VIEW);
            }
            PrivacyPolicyDialog.this.dismiss();
        });
    }

    /**
     * Null text is ignored and keeps the layout's label; the int overloads below pass the resource
     * id on without a check.
     */
    public PrivacyPolicyDialog setCancel(String text) {
    	if(text == null)
    		return this;
    	this.tv_cancel.setText(text);
    	return this;
    }

    public PrivacyPolicyDialog setConfirm(String text) {
    	if(text == null)
    		return this;
    	this.tv_confirm.setText(text);
    	return this;
    }

    public PrivacyPolicyDialog setContent(CharSequence text) {
    	if(text == null)
    		return this;
    	this.tv_content.setText(text);
    	return this;
    }

    public PrivacyPolicyDialog setOnClickListener(OnDialogClickListener listener) {
    	this.listener = listener;
    	return this;
    }

    public PrivacyPolicyDialog setTitleText(String text) {
    	if(text == null)
    		return this;
    	this.tv_title.setText(text);
    	return this;
    }

    /**
     * Left empty so the back key cannot close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

	@Override
	public void show() {
		// Lays the content out again before showing, so text set after construction is measured.
		contentView.requestLayout();
		super.show();
	}

	/**
	 * 创建一个新的dialog
	 */
	public static PrivacyPolicyDialog createNewDialog(Context context) {
		// Same as createNewDialog(context, true): an outside touch closes the dialog.
		return new PrivacyPolicyDialog(context, true);
	}

	public PrivacyPolicyDialog setCancel(SpannableStringBuilder text) {
		if(text == null)
			return this;
		this.tv_cancel.setText(text);
		return this;
	}

	public PrivacyPolicyDialog setConfirm(SpannableStringBuilder text) {
		if(text == null)
			return this;
		this.tv_confirm.setText(text);
		return this;
	}

	/**
	 * Picked over setContent(CharSequence) for a SpannableStringBuilder argument. It enables link
	 * clicks and makes the tap highlight transparent (color 0).
	 */
	public PrivacyPolicyDialog setContent(SpannableStringBuilder text) {
		if(text == null)
			return this;
		this.tv_content.setText(text);
		this.tv_content.setHighlightColor(0);
		this.tv_content.setMovementMethod(LinkMovementMethod.getInstance());//可跳转
		return this;
	}

	public PrivacyPolicyDialog setTitleText(int resId) {
		this.tv_title.setText(resId);
		return this;
	}

	public PrivacyPolicyDialog setCancel(int resId) {
		this.tv_cancel.setText(resId);
		return this;
	}

	public PrivacyPolicyDialog setConfirm(int resId) {
		this.tv_confirm.setText(resId);
		return this;
	}

	public PrivacyPolicyDialog setContent(int resId) {
		this.tv_content.setText(resId);
		return this;
	}

}
