/*
 * Binds the top horizontal category menu. Each child of the LinearLayout shows one entry, and its
 * width is set to a fifth of the usable width, the screen width minus 16 dp on each side. Extra
 * children are hidden. initMenuView uses the child count to decide whether the items overflow that
 * width; if they do, it shows a slider whose thumb width and offset follow the scroll view's
 * position. After binding, a delayed task may build novice-guide pages from the bound labels, and
 * these are shown only in MainActivity.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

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
import com.torvenix.pellanix.widget.CustomHorizontalScrollView;
import com.torvenix.pellanix.widget.HorizontalMenuView;
import com.torvenix.gamevideo.utils.UIUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * 首页导航
 */
public class MenuHoriProvider extends BaseItemProvider<HomeMultipleTypeModel> {

	/**
	 * Number of items that fit across the usable width. It sets each item's width and drives the
	 * overflow test in initMenuView.
	 */
	private final int defaultViewCount = 5;


	@Override
	public int getItemViewType() {
		return 201;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.bm_item_menu_hori;
	}
	
	@Override
	public void convert(@NonNull BaseViewHolder helper, final HomeMultipleTypeModel item) {

		LinearLayout linearLayout = helper.getViewOrNull(R.id.ll_container);

		HorizontalMenuView horizontalMenuView = helper.getViewOrNull(R.id.horizontalmenuview);

		CustomHorizontalScrollView customHorizontalScrollView = helper.getViewOrNull(R.id.horizon_scrollView);

		// Example at density 3 on a 1080 px screen: 1080 - 48*2 = 984 px of usable width.
		int viewWidth = getScreenWidth() -  (DisplayUtils.dp2px(getContext(),16))*2;

		// This check comes after the width is computed. A null model or list returns before the
		// slider or the children are touched.
		if (item == null || item.getHomeAppInfoDatas() == null){
			return;
		}

		List<BmHomeAppInfoEntity> homeAppInfoDatas = item.getHomeAppInfoDatas();

		int size = homeAppInfoDatas.size();

		//初始化下滑条
		initMenuView(horizontalMenuView,customHorizontalScrollView,defaultViewCount,linearLayout.getChildCount(),viewWidth);

		//初始化数据item 并设置位置
		for (int i = 0; i < linearLayout.getChildCount(); i++) {

			BmHeader1SubItem bmHeader1SubItem = (BmHeader1SubItem) linearLayout.getChildAt(i);

			if (i < size) {
				if (bmHeader1SubItem != null) {
					bmHeader1SubItem.setVisibility(View.VISIBLE);

					initSubItem(bmHeader1SubItem, homeAppInfoDatas.get(i),item.getStatisticsType(),viewWidth);
				}
			} else {
				if (bmHeader1SubItem != null) {
					bmHeader1SubItem.setVisibility(View.GONE);
				}
			}
		}

		//新手导航：页面可用且尚未展示过引导时，延迟显示
		if (!BmGlideUtils.checkContext(getContext()) && !NoviceGuideUtils.isShowGuide(this.getContext(), NoviceGuideUtils.PREFERENCE_NOVICE_GUIDE_HOME_PAGE)) {

			// Posts to this thread's looper 500 ms later, after convert returns, so the labels
			// read by initGuideView are the ones bound by then. Each qualifying bind posts another
			// task.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					initGuideView(linearLayout);
				}
			}, 500);
		}

	}

	/**
	 * Reads the default display's full pixel width. With no default display the metrics stay
	 * unfilled, and the width reads 0.
	 */
	private int getScreenWidth() {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

		//获取屏幕信息
		DisplayMetrics dm = new DisplayMetrics();
		Display display = wm.getDefaultDisplay();
		if (display != null) {
			display.getMetrics(dm);
		}
		return dm.widthPixels;
	}
	//大于5个item 显示下滑条
	private void initMenuView(HorizontalMenuView menuView, CustomHorizontalScrollView scrollView,int wiewCount,int itemCount,int viewWidth){

		// Worked example: viewWidth 984, five per view and eight children give an itemWidth of
		// 196.8 and a total of 1574.4. That overflows 984, so the slider shows.
		float itemWidth = (float) viewWidth /wiewCount;

		float viewTotleWidth = 1f* itemWidth * itemCount;

		if(viewTotleWidth>viewWidth){
			menuView.setVisibility(View.VISIBLE);
			// With a 28 dp track of 84 px, the thumb is 984*84/1574.4 = 52.5 px, the visible share
			// of the track. That leaves 31.5 px of travel over 590.4 px of scroll range.
			int sliderWidth = UIUtil.dip2px(getContext(), 28);
			float tmpFloat = viewWidth*sliderWidth/viewTotleWidth;
			menuView.setSlideWidth(tmpFloat);
			float progressTotleWidth = sliderWidth - tmpFloat;
			float menuViewWidth = viewTotleWidth - viewWidth;
			scrollView.setScrollViewListener((horizonScrollView,  scrollX, scrollY, oldScrollX, oldScrollY) -> {
				// Maps the scroll offset linearly to the thumb offset: scrollX 295.2 gives 15.75,
				// and the end at 590.4 gives the full 31.5.
				float progress = scrollX*progressTotleWidth/menuViewWidth;
				menuView.setmProgress(progress);
			});
		}else{
			// With five or fewer children the items fit, so the slider is hidden and no new scroll
			// listener is set.
			menuView.setVisibility(View.GONE);
		}


	}

	private void initSubItem(BmHeader1SubItem item, BmHomeAppInfoEntity info,String name,int totleWidth) {

		if(info==null){
			return;
		}

		if(Build.VERSION.SDK_INT<23&& TextUtils.equals("小游戏",info.getName())){
			item.setVisibility(View.GONE);
			return;
		}

		item.setClassifyIcon(info.getIcon());
		item.setClassifyName(info.getName());
		//设置item 的宽度
		ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
		// Integer division gives 984/5 = 196 px per item, so five items can leave a few pixels
		// unused. The existing params object is changed in place.
		layoutParams.width = totleWidth/defaultViewCount;
		item.setClassifyContainerOnClickLisenter(view ->{
			TCAgent.onEvent(getContext(),"menu1-"+info.getName());

			// The analytics event fires on every tap, but the jump happens only when a URL is
			// present, carrying the jump type, name, data id and filter.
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
	private void initGuideView(LinearLayout layout) {
		GuidePage btGuidePage = GuidePage.newInstance();
		GuidePage benefitGuidePage = GuidePage.newInstance();
		// Each child is cast to BmHeader1SubItem and its label is read from the view. This works
		// only on children that already have non-empty text.
		for (int i = 0; i < layout.getChildCount(); i++) {
			BmHeader1SubItem child = (BmHeader1SubItem) layout.getChildAt(i);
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

				// Matching is by exact casing only. A label containing both MOD and BT is
				// highlighted on both pages with the same options object.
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
	 * Adds the home fragment's tab indicator, with a guide layout below it, when it exists and is
	 * visible. Adds the mod tab image when it is visible, which also swaps in the mod-tab guide
	 * layout.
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
			// The guide is shown only when the first page holds at least one highlight, whether
			// from MOD children or the mod-page step. The second page is added even when empty.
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
