/*
 * Binds a two-row category grid. Each child of the GridLayout shows one entry's icon and name in
 * order, and children beyond the data are hidden. After binding, if both guide checks pass, a
 * delayed task builds novice-guide pages from the labels now on the views. Children named with
 * MOD, the tab indicator and the mod tab image go on the first page, and children named with BT go
 * on the second. The guide is shown only inside MainActivity, and only when the first page has at
 * least one highlight.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.NoviceGuideUtils;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.NewbieGuide;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.core.Controller;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.GuidePage;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.HighLight;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.HighlightOptions;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.RelativeGuide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHeader1SubItem;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * 两行分类导航
 */
public class MenuDoubleHoriProvider extends BaseItemProvider<HomeMultipleTypeModel> {

	@Override
	public int getItemViewType() {
		return 202;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.bm_item_menu_double_hori;
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, final HomeMultipleTypeModel item) {

		GridLayout gridLayout = helper.getViewOrNull(R.id.gl_container);

		// Returns without touching the grid, so a null model or list keeps the children as they
		// were last bound and schedules no guide.
		if (item == null || item.getHomeAppInfoDatas() == null){
			return;
		}

		//初始化数据item 并设置位置
		List<BmHomeAppInfoEntity> homeAppInfoDatas = item.getHomeAppInfoDatas();

		int size = homeAppInfoDatas.size();

		for (int i = 0; i < gridLayout.getChildCount(); i++) {

			// Every grid child is cast to BmHeader1SubItem, so the layout must hold only that view
			// type.
			BmHeader1SubItem bmHeader1SubItem = (BmHeader1SubItem) gridLayout.getChildAt(i);

			if (i < size) {
				if (bmHeader1SubItem != null) {

					bmHeader1SubItem.setVisibility(View.VISIBLE);
					// initSubItem may hide this child again, so fewer children than data entries
					// can end up visible.
					initSubItem(bmHeader1SubItem, homeAppInfoDatas.get(i));
				}
			} else {
				if (bmHeader1SubItem != null) {
					bmHeader1SubItem.setVisibility(View.GONE);
				}
			}
		}

		//新手导航：页面可用且尚未展示过引导时，延迟显示
		if (!BmGlideUtils.checkContext(getContext()) && !NoviceGuideUtils.isShowGuide(this.getContext(), NoviceGuideUtils.PREFERENCE_NOVICE_GUIDE_HOME_PAGE)) {

			// new Handler() attaches to this thread's looper. The task runs 500 ms later, after
			// convert has returned, and reads the grid labels as they are then. Each bind that
			// passes both checks posts another task.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					initGuideView(gridLayout);
				}
			}, 500);
		}

	}
	//设置数据
	private void initSubItem(BmHeader1SubItem item, BmHomeAppInfoEntity info) {

		// A null entry returns with the child still visible and still showing whatever it held
		// before.
		if(info==null){
			return;
		}

		// Below API 23, the entry named 小游戏 is hidden instead of filled.
		if(Build.VERSION.SDK_INT<23&&TextUtils.equals("小游戏",info.getName())){
			item.setVisibility(View.GONE);
			return;
		}


		item.setClassifyIcon(info.getIcon());
		item.setClassifyName(info.getName());

		item.setClassifyContainerOnClickLisenter((view)->{
			TCAgent.onEvent(getContext(),"menu1-"+info.getName());
			// The analytics event fires on every tap, but the jump happens only when a URL is
			// present. The jump type, data id and filter travel in the bundle for the target page.
			if(info.getJumpUrl()!=null){
				Bundle bundle = new Bundle();
				bundle.putInt("jumpType",info.getJumpType());
				bundle.putString("name",info.getName());
				bundle.putString("title",info.getName());
				bundle.putInt("manage_dataid",info.getDataId());
				bundle.putString("jump_common_list_filter",info.getFilter());
				PageJumpUtil.jumpToPage(getContext(),info.getJumpUrl(),bundle);
			}
		});

	}

	/**
	 * >>>>>>>>>>>>>>新手导航引导页start<<<<<<<<<<<<<<
	 */
	private void initGuideView(GridLayout gridLayout) {
		GuidePage btGuidePage = GuidePage.newInstance();
		GuidePage benefitGuidePage = GuidePage.newInstance();
		// Labels are read back from the views rather than from the data list, so any child with
		// non-empty text, visible or not, can be highlighted.
		for (int i = 0; i < gridLayout.getChildCount(); i++) {
			BmHeader1SubItem child = (BmHeader1SubItem) gridLayout.getChildAt(i);
			if (child.getName() != null && !TextUtils.isEmpty(child.getName().getText().toString())) {
				String clasifyName = child.getName().getText().toString();
				//高亮区域上方的引导图
				HighlightOptions options = new HighlightOptions.Builder()
						.setRelativeGuide(new RelativeGuide(R.layout.view_newbie_guide_img_down,
								Gravity.TOP, DisplayUtils.dp2px(getContext(), 10)) {
							@Override
							protected void onLayoutInflated(View view, Controller controller) {
							}
						}).build();

				// Only the exact casings MOD and mod match, so a label such as Mod is skipped. A
				// label holding both MOD and BT lands on both pages, and both pages share one
				// options object.
				if (clasifyName.contains("MOD") || clasifyName.contains("mod")) {
					btGuidePage.addHighLightWithOptions(child, HighLight.Shape.ROUND_RECTANGLE, 12, 15, options);
				}

				if (clasifyName.contains("BT") || clasifyName.contains("bt")) {
					benefitGuidePage.addHighLightWithOptions(child, HighLight.Shape.ROUND_RECTANGLE, 12, 15, options);
					benefitGuidePage.setLayoutRes(R.layout.view_guide_home_bt_benefit);
				}
			}
		}
		showGuideView(btGuidePage, benefitGuidePage);
	}
	
	/**
	 * Adds up to two more highlights to the first page. The home fragment's tab indicator is
	 * added, with a guide layout below it, when it exists and is visible. The mod tab image is
	 * added when it is visible, and that also replaces the page's layout resource.
	 */
	private void initGuideModPage(MainActivity context, GuidePage modPage) {
		
		if (context.getBmHomeFragment() != null && context.getBmHomeFragment().getMagicIndicator() != null
				&& context.getBmHomeFragment().getMagicIndicator().getVisibility() == View.VISIBLE) {
			HighlightOptions optionsHomeFragmentHead = new HighlightOptions.Builder()
					.setRelativeGuide(new RelativeGuide(R.layout.view_guide_home_tab,
							Gravity.BOTTOM, DisplayUtils.dp2px(context, 10)) {
						@Override
						protected void onLayoutInflated(View view, Controller controller) {
						}
					}).build();
			modPage.addHighLightWithOptions(context.getBmHomeFragment().getMagicIndicator(), HighLight.Shape.ROUND_RECTANGLE, 12, 0, optionsHomeFragmentHead);
		}
		if (context.getModTabImage() != null && context.getModTabImage().getVisibility() == View.VISIBLE) {
			modPage.addHighLight(context.getModTabImage(), HighLight.Shape.ROUND_RECTANGLE, 12, DisplayUtils.dp2px(context, 16), null);
			modPage.setLayoutRes(R.layout.view_guide_home_mod_tab);
		}
	}
	
	private void showGuideView(final GuidePage btGuidePage, final GuidePage benefitGuidePage) {
		if (getContext() instanceof MainActivity) {
			final Context uContext = ((MainActivity) getContext());
			initGuideModPage((MainActivity) uContext, btGuidePage);
			// The second page is added even when it has no highlights. If the first page has none
			// after the mod-page step, nothing is shown at all.
			if (btGuidePage.getHighLights() != null && btGuidePage.getHighLights().size() > 0) {
				NewbieGuide.with(((MainActivity) uContext))
						.setLabel("homepage")
						.addGuidePage(btGuidePage)
						.addGuidePage(benefitGuidePage)
						.show();
			}
		}
	}
// >>>>>>>>>>>>>>新手导航引导页end<<<<<<<<<<<<<<

}
