/*
 * A ClickableSpan that, when tapped, opens NativeWebViewActivity with a url and title picked by
 * the status code given to it, and draws its text without the default link styling.
 */
package com.torvenix.pellanix.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.torvenix.pellanix.mvp.ui.activity.NativeWebViewActivity;
import com.xytx.alwzs.R;

public class MyclickableSpan extends ClickableSpan {
    private Context context;
    private int status;
    public MyclickableSpan(int status,Context context){
        this.status = status;
        this.context = context;
    }
    @Override
    public void onClick(@NonNull View view) {
        Intent intent = new Intent(context, NativeWebViewActivity.class);
        // Status 0 sends the user agreement and 1 the privacy agreement; any other value still
        // starts the activity, just with no url or title extras.
        switch (status) {
            case 0://用户协议
                intent.putExtra("url", ChannelUtils.getUserAgreement(context));
                intent.putExtra("title",context.getString(R.string.about_user));
                break;
            case 1://隐私协议
                intent.putExtra("title",context.getString(R.string.abouthint));
                intent.putExtra("url",ChannelUtils.getPrivacyAgreement(context));
                break;
        }
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Because super is not called, neither the underline nor the link color is applied, so the
        // span keeps the look of the text around it.
        ds.setUnderlineText(false);
    }
}
