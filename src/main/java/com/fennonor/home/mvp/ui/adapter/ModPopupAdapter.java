/*
 * Fills each popup row of item_pop_img_text with a ModMorePopBean's name, text colour and icon;
 * the layout is fixed in the constructor.
 */
package com.fennonor.home.mvp.ui.adapter;

import android.content.Context;

import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;
import com.fennonor.home.mvp.model.entity.ModMorePopBean;
import com.xytx.alwzs.R;

import java.util.List;

public class ModPopupAdapter extends CommonAdapter<ModMorePopBean> {

    public ModPopupAdapter(Context context, List<ModMorePopBean> datas) {
        super(context, R.layout.item_pop_img_text, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ModMorePopBean item, int pos) {
        viewHolder.setText(R.id.tv_pop_text, item.getName());
        viewHolder.setTextColor(R.id.tv_pop_text, item.getTextColor());
        // getImgId is passed as a drawable resource id.
        viewHolder.setImageResource(R.id.iv_pop_icon, item.getImgId());

    }
}
