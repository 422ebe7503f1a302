/*
 * Binds activity entries to rows with a rounded icon, title, date range and status text, and
 * supports paged loading. It consults the red-point handle held by BmMyFragment to show or hide
 * each row's unread dot. It colours the status text by the status code.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.appinfo.ActivityEntity;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.torvenix.pellanix.util.RedPointHandle;
import com.xytx.alwzs.R;

import java.util.List;

public class ActivityCenterAdapter extends BaseQuickAdapter<ActivityEntity, BaseViewHolder> implements LoadMoreModule {
    public ActivityCenterAdapter(@Nullable List<ActivityEntity> data) {
        super(R.layout.activity_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityEntity item) {
        BmImageLoader.displayRoundImage(getContext(),item.getIcon(), (ImageView) helper.getViewOrNull(R.id.activity_center_icon),10, com.torvenix.forum.R.drawable.default_show);
        helper.setText(R.id.activity_center_title,item.getTitle());
        // Both times are required; each keeps only the text before its first space, dropping the
        // time-of-day part. Otherwise the line is blanked.
        if (!TextUtils.isEmpty(item.getStartTime())&&!TextUtils.isEmpty(item.getEndTime())) {
            helper.setText(R.id.activity_center_time,"活动时间:  " + item.getStartTime().split(" ")[0] + "  至  " + item.getEndTime().split(" ")[0]);
        } else {
            helper.setText(R.id.activity_center_time, "");
        }
        helper.setText(R.id.activity_center_status,item.getStatusStr());
        // The dot shows only when the static handle exists and reports this activity's name under
        // CODE_ACTIVITY; setGone(false) makes it visible.
        if (BmMyFragment.getRedPointHandle() != null && BmMyFragment.getRedPointHandle().isShowRedPoint(RedPointHandle.CODE_ACTIVITY, item.getName())) {
            helper.setGone(R.id.iv_activity_redpoint, false);
        } else {
            helper.setGone(R.id.iv_activity_redpoint, true);
        }
        // Status 0 is grey, 1 is red and 2 is the main colour; other codes leave whatever colour
        // the recycled view had.
        switch (item.getStatus()) {
            case 0:
                helper.setTextColor(R.id.activity_center_status, getContext().getResources().getColor(R.color.color_C4C4C4));
                break;
            case 1:
                helper.setTextColor(R.id.activity_center_status, getContext().getResources().getColor(com.torvenix.forum.R.color.color_FF3B30));
                break;
            case 2:
                helper.setTextColor(R.id.activity_center_status, getContext().getResources().getColor(R.color.main_color));
                break;
        }
    }
}
