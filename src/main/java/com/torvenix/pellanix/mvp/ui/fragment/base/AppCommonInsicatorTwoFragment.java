/*
 * Shows a row of tabs built from the list passed in the arguments, with one AppCommonListFragment
 * per tab, plus a popup that filters the shown list by package size. onCreate reads the tab list.
 * initView builds the child fragments, the indicator adapter and the popup, and
 * onFragmentFirstVisible then shows the first tab. Tab clicks and popup picks share
 * currentFragmentIndex and the packageSizeStart/packageSizeEnd range. The index tells the popup
 * which child to refresh, and the range is re-sent to a child whenever its tab is clicked, so a
 * chosen filter carries over between tabs.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.magicindicator.FragmentContainerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.AppSizeScreenPop;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.torvenix.forum.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的陈列页面二：带安装包大小筛选的标签页
 */
public class AppCommonInsicatorTwoFragment extends BaseLazyFragment {

    private SectionsPagerAdapter mPagerAdapter;
    /**
     * Tab entries read from the "jump_tab_commoninsicator" argument. They stay null when no
     * arguments are set; then no child fragments are built and getCount reports zero.
     */
    private ArrayList<BmIndicatorChildEntity> titles;

    private TextView tv_apk_size;//筛选条件
    private FrameLayout framelayout;//子fragment容器
    private View view_type_split;//筛选弹窗的锚点


    /**
     * Base tab name from the arguments. It is prefixed to each entry name in the log and the
     * TCAgent event sent on a tab click.
     */
    private String tdTitle;

    MagicIndicator indicatorMagic;
    /**
     * Index of the tab last clicked, and the popup refreshes the child at this index. It starts at
     * 0, which matches the first tab shown in onFragmentFirstVisible.
     */
    private int currentFragmentIndex = 0;
    /**
     * Child list fragments in the same order as titles, so one tab index addresses both lists.
     */
    List<Fragment> listFragment;
    private FragmentContainerHelper mFramentContainerHelper;

    private CommonNavigatorAdapter commonNavigatorAdapter;


    /**
     * Range passed to refreshForSize. The defaults are the same values that popup choice 0 sets.
     */
    private long packageSizeStart = 0L, packageSizeEnd = Long.MAX_VALUE;//安装包大小筛选范围
    private AppSizeScreenPop screenPop;

    /**
     * Only attaches the given bundle. onCreate and initMagicIndicator read it later, so it should
     * carry the tab list and the keys copied into each child.
     */
    public static AppCommonInsicatorTwoFragment getInstance(Bundle args) {
        AppCommonInsicatorTwoFragment fragment = new AppCommonInsicatorTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titles = getArguments().getParcelableArrayList("jump_tab_commoninsicator");
        }
    }

    @Override
    public int layoutId() {
        return com.xytx.alwzs.R.layout.fragment_common_indicator;
    }

    @Override
    protected void initView(View view) {
        indicatorMagic = view.findViewById(com.xytx.alwzs.R.id.id_mi_fragment_commonIndicator_magicIndicator);
        tv_apk_size = view.findViewById(com.xytx.alwzs.R.id.tv_apk_size);//筛选条件
        view_type_split = view.findViewById(com.xytx.alwzs.R.id.view_type_split);//筛选弹窗锚点
        framelayout = view.findViewById(com.xytx.alwzs.R.id.framelayout);//子fragment容器

        initMagicIndicator();
        initScreenPop();

        // Toggles the popup. framelayout's height is read at click time, after layout, and passed
        // to the popup's own showAsDropDown overload.
        tv_apk_size.setOnClickListener((view1) -> {
            if (screenPop.isShowing()) screenPop.dismiss();
            else
                screenPop.showAsDropDown(view_type_split, framelayout.getHeight());
        });
    }

    /**
     * 初始化indicator
     */
    private void initMagicIndicator() {
        // Created even when there are no titles, so later size checks see an empty list rather
        // than null.
        listFragment = new ArrayList<>();

        // With no titles, no children are built and the indicator keeps the visibility set by the
        // layout.
        if (null != titles && titles.size() != 0) {
            //添加fragment
            for (int i = 0; i < titles.size(); i++) {
                Bundle bundle = new Bundle();
                tdTitle = getArguments().getString("tab_name");
                bundle.putString("tdCodeName", getArguments().getString("tdCodeName"));
                // Each child gets the composite name "tab_name-entry name", e.g. "Games-Puzzle"
                // for the entry "Puzzle" under "Games".
                bundle.putString("tab_name", getArguments().getString("tab_name") + "-" + titles.get(i).getName());
                bundle.putString("code", getArguments().getString("code"));
                // The per-tab data id and filter string are what set the children apart; the other
                // keys are copied unchanged from this fragment's arguments.
                bundle.putInt("manage_dataid", titles.get(i).getDataId());
                bundle.putString("jump_common_list_filter", titles.get(i).getFilter());
                bundle.putBoolean("jump_ismode_page", getArguments().getBoolean("jump_ismode_page"));

                listFragment.add(AppCommonListFragment.getInstance(bundle));
            }

            indicatorMagic.setVisibility(View.VISIBLE);
        }

        mPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mPagerAdapter.setFragmentList(listFragment);

        //自定义 indicatoradapter
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Repeats the null check above, so a missing tab list yields an empty navigator.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //设置indicator样式
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 0));
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.color_dfdfdf));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index).getName());
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), com.xytx.alwzs.R.color.color_909090));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), com.xytx.alwzs.R.color.main_color));

                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    // On a click the steps run in this order: record the index so later popup
                    // picks target this tab, show the child, re-apply the current size range, then
                    // move the indicator highlight through the helper.
                    currentFragmentIndex = index;
                    switchFragment(listFragment.get(index));

                    //进入当前tab页就重新获取数据
                    ((AppCommonListFragment) listFragment.get(index)).refreshForSize(packageSizeStart, packageSizeEnd);

                    mFramentContainerHelper.handlePageSelected(index);

                    BmLogUtils.aTag("Tab栏目点击test", tdTitle + "-" + titles.get(index).getName());
                    TCAgent.onEvent(context, "新版Tab栏目点击", tdTitle + "-" + titles.get(index).getName());
                    //切换tab页面时自动隐藏显示框
                    if (screenPop != null && screenPop.isShowing())
                        screenPop.dismiss();
                });
                return colorTransitionPagerTitleView;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicatorMagic.setNavigator(commonNavigator);

        // Created after the navigator is attached. The click listeners read it only when clicked,
        // so it exists by the time any tab is pressed.
        mFramentContainerHelper = new FragmentContainerHelper(indicatorMagic);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser)//false时 就是隐藏了、看不到了、该fragment所对应的那页是别的页面了
            if (null != screenPop && screenPop.isShowing())
                screenPop.dismiss();
    }

    /**
     * desc   : 初始化安装包大小筛选弹窗
     */
    private void initScreenPop() {
        // The callback receives the chosen index and its label. The label replaces the filter
        // text, and the index is mapped to a size range.
        screenPop = new AppSizeScreenPop(getContext(), (idx, title) -> {
            tv_apk_size.setText(title);
            // Only the child at currentFragmentIndex is refreshed here. Other tabs get the new
            // range when they are next clicked.
            if (null != listFragment && listFragment.size() > 0) {
                Fragment normalFragment = listFragment.get(currentFragmentIndex);
                if (normalFragment instanceof AppCommonListFragment) {
                    // The bands are contiguous: each band starts where the previous one ends. For
                    // example, index 2 sets 20971520 to 52428800, and index 3 starts at 52428800.
                    // An index outside 0 to 5 matches no case, so the previous range stays but the
                    // refresh below still runs.
                    switch (idx) {
                        case 0:
                            packageSizeStart = 0;
                            packageSizeEnd = Long.MAX_VALUE;
                            break;
                        case 1:
                            packageSizeStart = 0;
                            packageSizeEnd = 20971520L;
                            break;
                        case 2:
                            packageSizeStart = 20971520L;
                            packageSizeEnd = 52428800L;
                            break;
                        case 3:
                            packageSizeStart = 52428800L;
                            packageSizeEnd = 104857600L;
                            break;
                        case 4:
                            packageSizeStart = 104857600L;
                            packageSizeEnd = 524288000L;
                            break;
                        case 5:
                            packageSizeStart = 524288000L;
                            packageSizeEnd = Long.MAX_VALUE;
                            break;
                    }
                    //按所选大小范围刷新当前列表

                    ((AppCommonListFragment) normalFragment).refreshForSize(packageSizeStart, packageSizeEnd);
                }

            }
        });

        // ColorDrawable reads the int as ARGB, and the non-zero top byte gives the translucent
        // backdrop.
        int mColor = 0x97000000;
        ColorDrawable cd = new ColorDrawable(mColor);
        //设置半透明背景
        screenPop.setBackgroundDrawable(cd);
        //设置popwindow显示动画
        screenPop.setAnimationStyle(com.xytx.alwzs.R.style.pop_animation);
    }

    /**
     * Child currently shown in the container. It is null until the first switch.
     */
    private Fragment mTempFragment;

    /**
     * Shows targetFragment in framelayout and hides the previous child. The target is added on
     * first use, so each child is created once and keeps its state while hidden. Clicking the tab
     * already shown changes nothing here, and commitAllowingStateLoss lets the switch run even
     * after the fragment state has been saved.
     */
    private void switchFragment(Fragment targetFragment) {
        if (targetFragment != mTempFragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!targetFragment.isAdded()) {
                // First switch: there is nothing to hide yet.
                if (mTempFragment == null) {
                    transaction
                            .add(com.xytx.alwzs.R.id.framelayout, targetFragment)
                            .commitAllowingStateLoss();
                } else {
                    transaction
                            .hide(mTempFragment)
                            .add(com.xytx.alwzs.R.id.framelayout, targetFragment)
                            .commitAllowingStateLoss();
                }
            } else {
                transaction
                        .hide(mTempFragment)
                        .show(targetFragment)
                        .commitAllowingStateLoss();
            }
            mTempFragment = targetFragment;
        }
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // Guards against an empty tab list, where listFragment.get(0) would throw.
        if (ObjectUtils.isNotEmpty(titles)) {
            switchFragment(listFragment.get(0));//默认显示第一个标签页
        }
    }
}
