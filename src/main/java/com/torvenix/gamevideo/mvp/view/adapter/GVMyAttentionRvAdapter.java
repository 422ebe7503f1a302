package com.torvenix.gamevideo.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;

import java.util.List;

/**
 * The users one follows, in the same rows as the fans list: the follow button forwards its clicks with the code
 * 10000, a tap on the row opens the user's home.
 */
public class GVMyAttentionRvAdapter extends MyBaseQuickAdapter<GVFansBean, GVMyAttentionRvAdapter.MyHolder> {

    public GVMyAttentionRvAdapter(Context context, List<GVFansBean> datas) {
        super(0, datas, context);
    }

    @NonNull
    @Override
    protected MyHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(MyFansRvAdapter.createRow(parent.getContext()));
    }

    @Override
    protected void convert(@NonNull MyHolder holder, GVFansBean bean) {
        MyFansRvAdapter.bindRow(mContext, holder, bean);
        holder.mTvIsAttention.setOnClickListener(v -> {
            if (mOnItemViewClickLisnterr != null) {
                mOnItemViewClickLisnterr.onClick(bean, holder, 10000);
            }
        });
    }

    public class MyHolder extends BaseViewHolder implements MyFansRvAdapter.RowHolder {
        public ImageView mImgHead;
        public TextView mTvNick, mTvIsAttention;

        public MyHolder(View view) {
            super(view);
            ViewGroup row = (ViewGroup) view;
            mImgHead = (ImageView) row.getChildAt(0);
            mTvNick = (TextView) row.getChildAt(1);
            mTvIsAttention = (TextView) row.getChildAt(2);
        }

        @Override
        public ImageView imgHead() {
            return mImgHead;
        }

        @Override
        public TextView tvNick() {
            return mTvNick;
        }

        @Override
        public TextView tvAttention() {
            return mTvIsAttention;
        }
    }
}
