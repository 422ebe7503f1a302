/*
 * Binds the headlines item. Each TextView child of the ViewFlipper shows one entry's HTML content
 * in list order, and children beyond the data are hidden. A null model does nothing, and a null
 * list leaves the children as they were last bound. Tapping a headline records an analytics event
 * with its content and opens its jump URL with a fixed title and the entry id.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

public class HeadLinesProvider extends BaseItemProvider<HomeMultipleTypeModel> {
	
	@Override
	public int getItemViewType() {
		return 1800;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.bm_item_head_lines_container;
	}
	
	@Override
	public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel item) {
		
		if (item == null) return;

		ImageView imageView = helper.getView(R.id.iv_headlines);
		ViewFlipper viewFlipper = helper.getView(R.id.vf_headlines);

		if (item.getHomeAppInfoDatas() != null) {

			List<BmHomeAppInfoEntity> homeAppInfoDatas = item.getHomeAppInfoDatas();

			int size = homeAppInfoDatas.size();

			for (int i = 0; i < viewFlipper.getChildCount(); i++) {

				// Every flipper child is cast to TextView, so the layout must hold only TextViews
				// there; any other view type throws ClassCastException.
				TextView view = (TextView) viewFlipper.getChildAt(i);

				if (i < size) {
					if (view != null) {
						view.setVisibility(View.VISIBLE);
						initSubItem(view, homeAppInfoDatas.get(i));
					}
				} else {
					if (view != null) {
						view.setVisibility(View.GONE);
					}
				}
			}
		}
	}
	
	private void initSubItem(final TextView view, final BmHomeAppInfoEntity info) {
		// An entry with no content clears its TextView text and click listener.
		if(info==null||TextUtils.isEmpty(info.getContent())){
			view.setText("");
			view.setOnClickListener(null);
			return;
		}

		// API 24 added the overload that takes flags; older releases fall back to the
		// single-argument form.
		if (Build.VERSION.SDK_INT >= 24) {
			//7.0及以上版本
			view.setText(Html.fromHtml(info.getContent(), Html.FROM_HTML_MODE_LEGACY));

		}else{

			view.setText(Html.fromHtml(info.getContent()));
		}
		// The tap sends the raw content string, HTML tags included, as the event label.
		view.setOnClickListener(v -> {
			TCAgent.onEvent(getContext(), "headLines模板", info.getContent());
			Bundle bundle = new Bundle();
			bundle.putString("title","玩家分享");
			bundle.putString("appId", String.valueOf(info.getId()));
			PageJumpUtil.jumpToPage(getContext(), info.getJumpUrl(), bundle);
		});
	}
}
