/*
 * Shows a list of comments, each with compact comment and like counts, its text, a relative time
 * and a video cover image. A click on a row's layout goes to the item-click listener held by
 * MyBaseQuickAdapter, with the bean, the holder and the code 1.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVCommentBean;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;

import java.util.List;

public class GVCommentRvAdapter extends MyBaseQuickAdapter<GVCommentBean, GVCommentRvAdapter.MyHolder> {
    public GVCommentRvAdapter(Context context, List<GVCommentBean> datas) {
        super(R.layout.adapter_comment_item,datas,context);
    }

    /**
     * Below 10000 the value is cut to a whole number, so 9999.7 shows "9999". From 10000 up it is
     * divided by 10000 and shown with one decimal plus "w", so 12345 gives 1.2345 and shows
     * "1.2w". String.format uses the default locale, so the decimal mark may be a comma.
     */
    public String getDoubleNum(float num) {
        String number;
        if (num < 10000) {
            number = String.valueOf((int) num);
        } else {
            num = num / 10000;
            number = String.format("%.1f", num) + "w";
        }
        return number;
    }
    @Override
    protected void convert(MyHolder holder, final GVCommentBean bean) {
        holder.tvCommentNum.setText(getDoubleNum(bean.getComment_num()));
        holder.tvPraiseNum.setText(getDoubleNum(bean.getLike_num()));
        holder.tvContent.setText(bean.getContent());
        DateUtils.getDateByTimeYYYY_MM_DD_HH_MM(bean.getCreate_time());
        String timeFormatText1 = DateUtils.getTimeFormatText(bean.getCreate_time());
        holder.tvCreateTime.setText(timeFormatText1);
        // mContext comes from MyBaseQuickAdapter, which receives the context in the super call.
        Glide.with(mContext).load(bean.getVideo_cover_img()).into(holder.imgCover);
       holder. mLlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the click is ignored; 1 is the code passed for a click on
                // the whole row.
                if(mOnItemViewClickLisnterr !=null){
                    mOnItemViewClickLisnterr.onClick(bean,holder,1);
                }
            }
        });
    }

    public class MyHolder extends BaseViewHolder {
        public LinearLayout mLlLayout;
        public TextView tvUser, tvBeReplyUser, tvCreateTime, tvReply,tvContent,tvCommentNum,tvPraiseNum;
        public ImageView imgPraise,imgCover;
        /**
         * Only the views listed here are looked up from the row layout.
         */
        public MyHolder(View view) {
            super(view);
            mLlLayout = view.findViewById(R.id.ll_gv_comment_layout);
            tvCreateTime = view.findViewById(R.id.tv_gv_comment_createtime);
            tvContent = view.findViewById(R.id.tv_gv_comment_content);
            imgCover = view.findViewById(R.id.img_gv_comment_cover);
            tvCommentNum = view.findViewById(R.id.tv_gv_comment_comment_num);
            tvPraiseNum = view.findViewById(R.id.tv_gv_comment_praise_num);
            imgPraise = view.findViewById(R.id.img_gv_comment_praise);
        }
    }
}
