/*
 * A RelativeLayout that inflates the label-row layout into itself and exposes one setter for the
 * label text. Every constructor calls initView, so tvLabel is bound before setTvLabel can be used.
 */
package com.torvenix.pellanix.mvp.ui.view.item.searchpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xytx.alwzs.R;

public class BmSearchLabelItem extends RelativeLayout{

    private TextView tvLabel;

    public BmSearchLabelItem(Context context) {
        super(context);
        initView();
    }

    public BmSearchLabelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmSearchLabelItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children under this view, which is what
        // lets findViewById on the next line find the label.
        inflate(getContext(), R.layout.adapter_label_list,this);
        tvLabel = findViewById(R.id.tv_label_name);
    }

    public void setTvLabel(String labelName){
        tvLabel.setText(labelName);
    }
}
