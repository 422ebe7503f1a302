/*
 * Builds a one-button confirmation dialog from a fixed layout that holds a success icon, a title
 * and a content text. The button only closes the dialog. Each setter returns the dialog, so calls
 * can be chained after createNewDialog, for example
 * createNewDialog(ctx).setDialogTitle(t).setBtnText(b).
 */
package com.torvenix.downframework;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.downframework.base.BamenAbsDialog;
import com.torvenix.downloadframework.R;

public class AlreadyPurchasedDialog extends BamenAbsDialog{

	/**成功图标*/
	ImageView ivSuccess;
	/**标题*/
	TextView titleTv;
	/**内容*/
	TextView contentTv;
	/**右按钮*/
	TextView rightButton;
 
	public AlreadyPurchasedDialog(Context context) {
		super(context);
		this.mContext = context;
		this.mResource = this.mContext.getResources();

		this.contentView = View.inflate(this.mContext,
				R.layout.dialog_already_purchased, null);
		
		// The layout must be set before the findViewById calls below, which look views up inside
		// it; without it they would return null.
		this.setContentView(contentView);
		ivSuccess = (ImageView)findViewById(R.id.iv_success);
		this.rightButton = (TextView)findViewById(R.id.id_tv_dialog_common_bottomRightButton);
		this.contentTv = (TextView)findViewById(R.id.id_tv_dialog_common_content);
		this.titleTv = (TextView)findViewById(R.id.id_tv_dialog_common_title);
		// The right button only dismisses the dialog; no result is passed back to the caller.
		this.rightButton.setOnClickListener(view -> AlreadyPurchasedDialog.this.dismiss());
	}
	
	public static AlreadyPurchasedDialog createNewDialog(Context context) {
		return new AlreadyPurchasedDialog(context);
	}
	
	/**
	 * 设置按钮文本
	 */
	public AlreadyPurchasedDialog setBtnText(String str) {
		this.rightButton.setText(str);
		return this;
	}
	
	/**
	 * 设置对话框购买内容
	 */
	public AlreadyPurchasedDialog setDialogBuyContent(String str) {
		// The string resource is a format template. String.format fills its placeholder with str,
		// and Html.fromHtml turns any HTML tags in the result into styled text.
		String template = mContext.getString(R.string.buy_trumpet_success);
		String content = String.format(template, str);
		this.contentTv.setText(Html.fromHtml(content));
		return this;
	}
	
	/**
	 * 设置对话框内容
	 */
	public AlreadyPurchasedDialog setDialogContent(String str) {
		this.contentTv.setText(str);
		return this;
	}
	
	/**
	 * 设置对话框标题
	 */
	public AlreadyPurchasedDialog setDialogTitle(String str) {
		this.titleTv.setText(str);
		return this;
	}
	/**
	 * 是否显示对号
	 */
	public AlreadyPurchasedDialog setIsVisibility(boolean isShow) {
		// GONE also frees the icon's space in the layout, unlike INVISIBLE.
		if(isShow){
			this.ivSuccess.setVisibility(View.VISIBLE);
		}else{
			this.ivSuccess.setVisibility(View.GONE);
		}
		return this;
	}
}
