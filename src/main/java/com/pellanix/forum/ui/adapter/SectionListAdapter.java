/*
 * Shows a paged list of forum boards, one row per BForumInfo, and opens a board's detail screen
 * when its row is tapped. The constructor passes the row layout to PageRecyclerViewAdapter.
 * getViewHolder wraps each row view in an ItemViewHolder whose views are bound by id. bindView
 * fills those views from the item and attaches the tap handler.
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

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.widget.ForumRoundCardImageView;
import com.pellanix.forum.http.bean.forum.BForumInfo;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerViewAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

public class SectionListAdapter extends PageRecyclerViewAdapter<BForumInfo, PageViewHolder> {
    /**
     * Used both to resolve string resources and to start the detail activity.
     */
    private Context context;

    public SectionListAdapter(Context context) {
        super(R.layout.dz_item_board);
        this.context = context;
    }

    @Override
    protected PageViewHolder getViewHolder(View itemView, int viewType) {
        return new ItemViewHolder(itemView);
    }

    @Override
    protected void bindView(PageViewHolder holder, BForumInfo item, int position, int itemCount) {
        // The cast holds because getViewHolder creates only ItemViewHolder instances.
        ItemViewHolder view = (ItemViewHolder) holder;
        view.icon.setIconImage(item.head_img_url);
        view.title.setText(item.forum_name);
        // Fills the post-count format string with the board's total number of posts.
        view.desc.setText(context.getString(R.string.borad_post_number, item.forum_all_speak_num));
        view.mTvFourmIntroduction.setText(item.forum_introduction);
        // The lambda captures this bind's item, so each bind, including a rebind of a recycled
        // row, replaces the row's listener with one for its current item.
        view.item_layout.setOnClickListener(view1 -> {
            //社区内论坛其他板块点击
            TCAgent.onEvent(context, CheckVersionUtil.getAppVersionName(context)+"论坛更多板块点击",item.forum_name);
            // The tap event is logged, keyed by the app version name and carrying the board name,
            // before the detail screen opens.
            Intent intent = new Intent(context, BoradDetailActivity.class);
            Bundle bundle = new Bundle();
            // The detail screen receives the board id and name under these two keys.
            bundle.putString("forumId", item.id);
            bundle.putString("forumName", item.forum_name);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    public class ItemViewHolder extends PageViewHolder {
        @BindView(R.id.sv_boradlist_icon)
        ForumRoundCardImageView icon;
        @BindView(butterknife.R.id.title)
        TextView title;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.item_layout)
        LinearLayout item_layout;
        @BindView(R.id.tv_forum_introduction)
        TextView mTvFourmIntroduction;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view once, when the holder is created, so
            // bindView can use them directly.
            ButterKnife.bind(this, view);
        }
    }
}
