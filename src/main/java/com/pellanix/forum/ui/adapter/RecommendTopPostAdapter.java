/*
 * Shows recommended notices as a paged list, where each row displays the notice name. Tapping a
 * row records an event through TCAgent and opens TopicActivity for that notice's post id. The
 * superclass is given the row layout id and calls getViewHolder and bindView, and bindView casts
 * the holder back to ItemViewHolder.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.RecommendNotice;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerViewAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

public class RecommendTopPostAdapter extends PageRecyclerViewAdapter<RecommendNotice, PageViewHolder> {
    private final Context context;

    public RecommendTopPostAdapter(Context context) {
        super(R.layout.dz_item_recommend_top_title);
        this.context = context;
    }

    @Override
    protected PageViewHolder getViewHolder(View view, int i) {
        return new ItemViewHolder(view);
    }

    @Override
    protected void bindView(PageViewHolder viewHolder, RecommendNotice recommendNoticeItem, int i, int i1) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.title.setText(recommendNoticeItem.b_notice_name);

        // 条目点击
        holder.item_layout.setOnClickListener(v -> {
            TCAgent.onEvent(context, "社区-推荐-公告", recommendNoticeItem.b_notice_name);
            Intent intent = new Intent(context, TopicActivity.class);
            Bundle bundle = new Bundle();
            // The post id travels to TopicActivity under the "topicId" extra key.
            bundle.putString("topicId", recommendNoticeItem.b_post_id);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    public class ItemViewHolder extends PageViewHolder {
        @BindView(R.id.tvForumName)
        TextView  title;
        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills title and item_layout through the generated
            // RecommendTopPostAdapter$ItemViewHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
