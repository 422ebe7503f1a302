/*
 * Shows a fixed explanation dialog whose only control, an OK text, dismisses it; it can also be
 * closed by touching outside or by the back key.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;

public class CloudFileExplainDialog extends Dialog {

	private Context mContext;
	private View contentView;

    public CloudFileExplainDialog(Context context) {
        super(context);
        this.mContext = context;
        // The no-title feature is requested before setContentView, which Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	if (getWindow() != null) {
    		// A transparent window background lets only the inflated layout's own background show.
    		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
        contentView = View.inflate(context, R.layout.dialog_cloud_file_explain, null);
        this.setContentView(contentView);
        this.setCanceledOnTouchOutside(true);
        TextView tv_content_ok = contentView.findViewById(R.id.tv_content_ok);
        tv_content_ok.setOnClickListener(view -> {
			// 确定
			CloudFileExplainDialog.this.dismiss();
		});
    }

	/**
	 * 创建一个新的dialog
	 */
	public static CloudFileExplainDialog createNewDialog(Context context) {
		return new CloudFileExplainDialog(context);
	}
}
