package com.torvenix.gamevideo.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.gamevideo.utils.GVImageUtils;
import com.torvenix.gamevideo.utils.UIUtil;

import java.util.List;

/**
 * The user's videos under audit: cover, title and the audit's word on it. A refused one (state "3") opens in the
 * release screen to be edited and released again.
 */
public class GVAuditRvAdapter extends MyBaseQuickAdapter<GVAuditBean, GVAuditRvAdapter.MyHolder> {
    private static final String STATE_REFUSED = "3";

    public GVAuditRvAdapter(Context context, List<GVAuditBean> datas) {
        super(0, datas, context);
    }

    @NonNull
    @Override
    protected MyHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        int pad = UIUtil.dip2px(context, 15);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(UIUtil.dip2px(context, 80), UIUtil.dip2px(context, 60)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad / 2, 0, 0, 0);
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        texts.addView(title);
        TextView state = new TextView(context);
        state.setTextColor(Color.parseColor("#FF6B6B"));
        texts.addView(state);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return new MyHolder(row);
    }

    @Override
    protected void convert(@NonNull MyHolder holder, GVAuditBean bean) {
        GVImageUtils.showImage(mContext, holder.imgCover, bean.getVideo_cover_img(), R.drawable.default_icon);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvState.setText(bean.getSys_state_prompting());
        holder.itemView.setOnClickListener(v -> {
            if (!STATE_REFUSED.equals(bean.getState())) {
                return;
            }
            Intent intent = new Intent(mContext, VideoReleaseActivity.class);
            intent.putExtra("object", bean);
            intent.putExtra("video_release", 2);
            mContext.startActivity(intent);
        });
    }

    public class MyHolder extends BaseViewHolder {
        public ImageView imgCover;
        public TextView tvTitle, tvState;

        public MyHolder(View view) {
            super(view);
            ViewGroup row = (ViewGroup) view;
            imgCover = (ImageView) row.getChildAt(0);
            ViewGroup texts = (ViewGroup) row.getChildAt(1);
            tvTitle = (TextView) texts.getChildAt(0);
            tvState = (TextView) texts.getChildAt(1);
        }
    }
}
