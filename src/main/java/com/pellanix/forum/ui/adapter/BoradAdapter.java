/*
 * Shows a paged list of forum boards, each row with icon, name, post count and introduction.
 * Tapping a row records an analytics event through TCAgent and opens BoradDetailActivity for that
 * board. Only one row layout is passed to the base adapter, and getViewHolder builds the same
 * holder whatever layoutIndex it receives.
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

import com.pellanix.basecommonlib.widget.ForumRoundCardImageView;
import com.pellanix.forum.http.bean.forum.BForumInfo;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerViewAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

public class BoradAdapter extends PageRecyclerViewAdapter<BForumInfo, PageViewHolder> {
	private Context context;
	
	public BoradAdapter(Context context) {
        super(R.layout.dz_item_board);
        this.context = context;
    }

	@Override
	protected PageViewHolder getViewHolder(View view, int layoutIndex) {
		return new ItemViewHolder(view);
	}

	@Override
	protected void bindView(PageViewHolder holder, final BForumInfo bForumInfo, final int position, int layoutIndex) {
		ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

		itemViewHolder.icon.setIconImage(bForumInfo.head_img_url);
		itemViewHolder.title.setText(bForumInfo.forum_name);

		// The post count is passed as the argument of the borad_post_number string resource.
		itemViewHolder.desc.setText(context.getString(R.string.borad_post_number, bForumInfo.forum_all_speak_num));
		itemViewHolder.mTvFourmIntroduction.setText(bForumInfo.forum_introduction);

		// The lambda captures this row's bForumInfo, so each recycled row opens the board it
		// currently shows.
		itemViewHolder.item_layout.setOnClickListener(v -> {
			TCAgent.onEvent(context, "社区-版块-进入详情", bForumInfo.id);
			Intent intent = new Intent(context, BoradDetailActivity.class);
			Bundle bundle = new Bundle();
			// The detail screen receives the board id and name under the keys forumId and
			// forumName.
			bundle.putString("forumId", bForumInfo.id);
			bundle.putString("forumName", bForumInfo.forum_name);
			intent.putExtras(bundle);
			context.startActivity(intent);
		});

	}

	public class ItemViewHolder extends PageViewHolder {

		@BindView(R.id.sv_boradlist_icon)
		ForumRoundCardImageView icon;
		@BindView(R.id.title)
		TextView title;

		@BindView(R.id.desc)
		TextView desc;

		@BindView(R.id.item_layout)
		LinearLayout item_layout;

		@BindView(R.id.tv_forum_introduction)
		TextView mTvFourmIntroduction;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}
}
