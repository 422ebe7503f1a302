/*
 * Binds complaint options into dz_complaint_type_item rows through BaseQuickAdapter, with
 * load-more support, showing each option's text and its selected flag on the row's check box.
 */
package com.pellanix.forum.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.pellanix.forum.http.bean.forum.ComplaintOptionsInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xytx.alwzs.R;

import java.util.List;

public class ForumComplaintAdapter extends BaseQuickAdapter<ComplaintOptionsInfo, BaseViewHolder> implements LoadMoreModule {
    public ForumComplaintAdapter(@Nullable List<ComplaintOptionsInfo> data) {
        super(R.layout.dz_complaint_type_item, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, ComplaintOptionsInfo item) {
        holder.setText(R.id.tv_complaint_type, item.option_content);
        // The layout must contain cb_complaint, because the result is used without a null check.
        // The check state comes from the item, so recycled rows stay correct.
        CheckBox cbComplaint = holder.getViewOrNull(R.id.cb_complaint);
        cbComplaint.setChecked(item.isSelected());
    }
}
