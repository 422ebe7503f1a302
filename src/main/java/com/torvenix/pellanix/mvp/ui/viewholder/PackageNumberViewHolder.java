/*
 * A gift-code row view that inflates package_number_item and keeps the name, code and copy text
 * views. The name and code are set through setters that ignore empty input. The copy view is
 * returned as is, so callers can configure it themselves.
 */
package com.torvenix.pellanix.mvp.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xytx.alwzs.R;

public class PackageNumberViewHolder extends LinearLayout {

    private TextView appGiftName;
    private TextView appGiftCode;
    private TextView appGiftCopy;

    public PackageNumberViewHolder(Context context) {
        super(context);
        initView();
    }

    public PackageNumberViewHolder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PackageNumberViewHolder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.package_number_item, this);
        appGiftCode = findViewById(R.id.tv_app_gift_code);
        appGiftName = findViewById(R.id.tv_app_gift_name);
        appGiftCopy = findViewById(R.id.tv_app_gift_copy);
    }

    public TextView getAppGiftCopy() {
        return appGiftCopy;
    }

    /**
     * Null or empty codes are skipped, so the view keeps its earlier text or the layout's default
     * instead of being cleared.
     */
    public void setAppGiftCode(String appGiftCode) {
        if(!TextUtils.isEmpty(appGiftCode)){
            this.appGiftCode.setText(appGiftCode);
        }
    }

    /**
     * Same rule as setAppGiftCode: an empty name leaves the current text in place.
     */
    public void setAppGiftName(String appGiftName) {
        if(!TextUtils.isEmpty(appGiftName)){
            this.appGiftName.setText(appGiftName);
        }
    }
}
