/*
 * Lists the user's pending posts with rows built in code instead of an inflated layout: an 80x60dp
 * cover next to a column of four TextViews. convert reaches these views by child index. The order
 * built in onCreateDefViewHolder is therefore the contract between the two methods: child 0 is the
 * image, child 1 is the column, and the column holds title, board, time and state in that order.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.torvenix.forum.R;
import com.torvenix.forum.utils.WindowUtil;
import com.torvenix.forum.user.bean.ToBePulishedData;

import java.util.List;

/**
 * The user's posts and videos waiting for audit: cover, title, board, time and audit state
 * (state "3" is rejected, with the reason).
 */
public class ToBePublishedAdapter extends BaseQuickAdapter<ToBePulishedData, BaseViewHolder> implements LoadMoreModule {

    public ToBePublishedAdapter(@Nullable List<ToBePulishedData> data) {
        // The layout id is 0 because onCreateDefViewHolder builds the row itself instead of
        // inflating a layout.
        super(0, data);
    }

    /** A row: the cover, then title, board and time, and the audit state. */
    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // At density 2, 15dp is 30px horizontally and 15px vertically.
        int pad = WindowUtil.dip2px(context, 15);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(WindowUtil.dip2px(context, 80), WindowUtil.dip2px(context, 60)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad / 2, 0, 0, 0);
        for (int i = 0; i < 4; i++) {
            TextView tv = new TextView(context);
            // By index, the title is dark, the audit state red, and the board and time grey.
            tv.setTextColor(Color.parseColor(i == 0 ? "#333333" : i == 3 ? "#FF6B6B" : "#909090"));
            texts.addView(tv);
        }
        // Zero width with weight 1 makes the column take all the width left after the cover.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return new BaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToBePulishedData item) {
        ViewGroup row = (ViewGroup) helper.itemView;
        ViewGroup texts = (ViewGroup) row.getChildAt(1);
        // Without video data the cover is cleared, so a recycled row does not show the previous
        // item's image.
        if (item.getVideo_data() != null) {
            BmImageLoader.displayImage(getContext(), item.getVideo_data().getImg_url(), (ImageView) row.getChildAt(0), -1);
        } else {
            ((ImageView) row.getChildAt(0)).setImageDrawable(null);
        }
        ((TextView) texts.getChildAt(0)).setText(item.getTitle());
        ((TextView) texts.getChildAt(1)).setText(item.getForum_name());
        ((TextView) texts.getChildAt(2)).setText(DateUtils.getTimeFormatText(item.getCreate_time()));
        String state;
        // Only "3" means rejected; any other value, null included, shows as still in audit. A
        // non-empty reason is appended after the full-width colon.
        if ("3".equals(item.getAudit_state())) {
            state = TextUtils.isEmpty(item.getAudit_explain()) ? "审核未通过" : "审核未通过：" + item.getAudit_explain();
        } else {
            state = "审核中";
        }
        ((TextView) texts.getChildAt(3)).setText(state);
    }
}
