/*
 * Shows a titled page of tabbed lists: a MagicIndicator tab strip bound to a ViewPager of list
 * fragments, with LoadSir covering the pager while loading or failing. initView reads the intent.
 * With a pageCode it asks CommonIndicatorPresenter for tabs, which come back through
 * getTabIndicatorList or setTagsList; without one it builds tabs from a parcelable entity in the
 * intent. Each path appends pages to the shared fragments list and passes a matching tab list to
 * BamenNavigatorAdapter, so tab i must describe page i. EventBus download events refresh the
 * action bar's download badge.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.torvenix.pellanix.data.appdetails.TagListEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorTemplates;
import com.torvenix.pellanix.mvp.contract.CommonIndicatorContract;
import com.torvenix.pellanix.mvp.presenter.CommonIndicatorPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonInsicatorTwoFragment;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The CancelAdapt marker tells the AutoSize library to skip its screen adaptation for this
 * activity.
 */
public class AppCommonIndicatorActivity extends BamenActivity implements CommonIndicatorContract.View, CancelAdapt {

    /**
     * ButterKnife fills these package-private fields from the layout during binding; they stay
     * null until then.
     */
    @BindView(R.id.home_detail_title)   BamenActionBar downloadBac;
    @BindView(R.id.id_mi_activity_commonIndicator_magicIndicator)
    MagicIndicator indicatorMagic;
    @BindView(R.id.id_vp_activity_commonIndicator_fragmentContainer)
    ViewPager fragmentContainerVp;

    private SectionsPagerAdapter mPagerAdapter;
    private CommonIndicatorContract.Presenter mPresenter;
    /**
     * Page selected after tabs load, taken from the intent's "code" extra or from a selectName
     * match in addFragment.
     */
    private int index = 0;

    private LoadService loadService;

    /**
     * Appended to by addFragment and setTagsList and handed as-is to the pager adapter, so its
     * order must follow the tab list given to the navigator adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Substring of the title that marks a sharing page: it picks the text action on the right and
     * keeps the download badge off.
     */
    private String wantShare = "分享";

    private BamenNavigatorAdapter mNavigatorAdapter;
    private CommonNavigator mNavigator;
    /**
     * Boxed from getBooleanExtra, so it is set once initView has run; it is forwarded to each
     * two-level fragment.
     */
    private Boolean isModPage;
    private boolean isHideGM;
    @BindView(com.torvenix.forum.R.id.line_bottom)
    View lineButtom;
    private String title;
    /**
     * Replaced in initView by the intent extra, which may be null. "tagname" selects the tag
     * request, and "kaifu" or "share" select fragment arguments in addFragment.
     */
    private String pageCode = "pageCode";
    /**
     * Set to the title before fragments are built; it prefixes each tab's "tab_name" and is passed
     * as "tdCodeName".
     */
    private String tdStatisticsType;
    /**
     * Name of the tab to open first, matched against plain-list entries in addFragment.
     */
    private String selectName;

    /**
     * Search hints, one picked at random by getRandomHint.
     */
    private String[] listHint = new String[]{"僵尸","奥特曼","火柴人","三国","西游","神奇宝贝"};

    /**
     * Creates one fragment per entry and appends it to fragments. Entries with sub-tabs get an
     * AppCommonInsicatorTwoFragment carrying those sub-tabs; others get an AppCommonListFragment
     * whose arguments depend on pageCode. When mTabCategoryList is not null, the code of its first
     * template goes to every plain-list tab. listData is trimmed in place, so callers pass that
     * same list to setTabes afterwards to keep tabs and pages aligned.
     */
    private void addFragment(List<BmIndicatorChildEntity> listData, BmIndicatorEntity mTabCategoryList) {
        for (int i = 0; i < listData.size(); i++) {
            Bundle bundle = new Bundle();
            if (ObjectUtils.isNotEmpty(listData.get(i).getSubTab())) {
                // When isHideGM is set, an entry named "GM助手版" that has sub-tabs gets no fragment
                // and is removed from listData, so it gets no tab either. Otherwise both branches
                // build the same arguments.
                if (isHideGM){
                    if (TextUtils.equals("GM助手版", listData.get(i).getName())){
                        // Stepping i back makes the loop revisit this index, which now holds the
                        // next entry; e.g. removing index 2 of 5 moves the old index 3 to 2 and it
                        // is still processed.
                        listData.remove(i--);
                        continue;
                    }
                    bundle.putString("tdCodeName", tdStatisticsType);
                    bundle.putString("tab_name",tdStatisticsType + "-"+listData.get(i).getName() );
                    bundle.putString("code", listData.get(i).getCode());
                    bundle.putParcelableArrayList("jump_tab_commoninsicator", (ArrayList<? extends Parcelable>) listData.get(i).getSubTab());
                    bundle.putBoolean("jump_ismode_page", isModPage);

                    fragments.add(AppCommonInsicatorTwoFragment.getInstance(bundle));
                }else {
                    bundle.putString("tdCodeName", tdStatisticsType);
                    bundle.putString("tab_name",tdStatisticsType + "-"+listData.get(i).getName() );
                    bundle.putString("code", listData.get(i).getCode());
                    bundle.putParcelableArrayList("jump_tab_commoninsicator", (ArrayList<? extends Parcelable>) listData.get(i).getSubTab());
                    bundle.putBoolean("jump_ismode_page", isModPage);

                    fragments.add(AppCommonInsicatorTwoFragment.getInstance(bundle));
                }
            } else {
                // The bottom line's visibility is set again for each plain-list entry, and the
                // result depends only on isHideGM.
                if(isHideGM){
                    lineButtom.setVisibility(View.GONE);
                }else {
                    lineButtom.setVisibility(View.VISIBLE);
                }
                // initView replaces an empty pageCode with "pageCode" before calling here, so the
                // intent path lands in the default branch. "kaifu" sends the entry's targetId as a
                // keyword, while "share" and the default send dataId and filter.
                switch (pageCode) {
                    case "kaifu":   //开服
                        bundle.putString("jump_common_list_keyword", listData.get(i).getTargetId());
                        bundle.putString("jump_common_ohter_list_http", "kaifu");
                        break;
                    case "share":
                        bundle.putInt("manage_dataid", listData.get(i).getDataId());
                        bundle.putString("jump_common_list_filter", listData.get(i).getFilter());
                        bundle.putString("jump_common_ohter_list_http", "shareapp");
                        break;
                    default:
                        bundle.putInt("manage_dataid", listData.get(i).getDataId());
                        bundle.putString("jump_common_list_filter", listData.get(i).getFilter());
                        break;
                }
                BmLogUtils.aTag("Tab栏目点击1",   tdStatisticsType + listData.get(i).getName() );

                bundle.putString("tdCodeName", tdStatisticsType);
                bundle.putString("tab_name",tdStatisticsType + "-"+listData.get(i).getName() );
                if (mTabCategoryList != null) {
                    // Uses the first template only, the same one the tabs were taken from.
                    bundle.putString("code", mTabCategoryList.getTemplates().get(0).getCode());
                }
                if (!TextUtils.isEmpty(selectName)) {
                    // Positions count after any earlier removal, so index matches the trimmed
                    // list; when several names match, the last one wins.
                    if (selectName.equals(listData.get(i).getName())) index = i;
                }
                fragments.add(AppCommonListFragment.getInstance(bundle));
            }

        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_common_indicator;
    }

    /**
     * Turns the download badge on when at least one download task has state 0 to 4 or appstatus 3,
     * excluding the two listed system packages, and the title is non-empty and lacks wantShare. In
     * every other case the badge is turned off.
     */
    private void initDownStatus(){
        boolean   isHasDownloadAppInfo = false;

        List<AppInfo> downloadInfoList = BMDownloadService.getDownloadManager(getApplicationContext()).getDownloadInfoList();
        if (downloadInfoList != null) {
            for (int i = 0; i < downloadInfoList.size(); i++) {

                int state = downloadInfoList.get(i).getState();

                if ((state < 5 && state >= 0) || downloadInfoList.get(i).getAppstatus() == 3) {
                    // Tasks for these two package names never count toward the badge.
                    if (!TextUtils.equals("com.google.android.gms", downloadInfoList.get(i).getApppackagename()) && !TextUtils.equals("com.android.vending", downloadInfoList.get(i).getApppackagename())) {
                        isHasDownloadAppInfo = true;
                    }
                }
            }
        }

        if (isHasDownloadAppInfo && !TextUtils.isEmpty(title) && !title.contains(wantShare)){
            downloadBac.setHasDownload(true);
        }else {
            downloadBac.setHasDownload(false);
        }


    }

    /**
     * Registers the ViewPager with LoadSir. Tapping a failure page shows the loading page and
     * repeats the request initView made: tags for "tagname", the tab list otherwise. With an empty
     * pageCode nothing is requested. This must run before any response arrives, because the
     * handlers drive loadService.
     */
    private void initLoadService() {
        loadService = LoadSir.getDefault().register(fragmentContainerVp, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            if (!TextUtils.isEmpty(pageCode)) {
                if ("tagname".equals(pageCode)) {
                    int dataId = getIntent().getIntExtra("manage_dataid", 0);   //标签表id
                    mPresenter.getTagsList(AppCommonIndicatorActivity.this, dataId);
                } else {
                    mPresenter.getTabIndicatorList(pageCode);
                }
            }
        });
    }

    /**
     * Order matters. Extras and isHideGM are read first, then the navigator, pager and LoadSir are
     * set up, and only then is a request started, because the response callbacks use the adapters
     * and loadService.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        pageCode = getIntent().getStringExtra("pageCode");
        title = getIntent().getStringExtra("title");
        isModPage = getIntent().getBooleanExtra("jump_ismode_page", false);
        selectName = getIntent().getStringExtra("selectSelling");
        // Needs title, which is read just above.
        setHideGM();
        mNavigator = new CommonNavigator(this);
        mNavigatorAdapter = new BamenNavigatorAdapter();
        mNavigator.setAdapter(mNavigatorAdapter);
        indicatorMagic.setNavigator(mNavigator);
        LinearLayout titleContainer = mNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Dividers go between titles only, inset 15dp.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        mPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        fragmentContainerVp.setAdapter(mPagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        fragmentContainerVp.setOffscreenPageLimit(3);
        ViewPagerHelper.bind(indicatorMagic, fragmentContainerVp);

        initLoadService();

        // No pageCode means the tabs arrive as one parcelable entity whose sub-tabs become the
        // pages; no request is made.
        if (TextUtils.isEmpty(pageCode)) {
            BmIndicatorChildEntity arrayList = getIntent().getParcelableExtra("listarry");
            if (ObjectUtils.isNotEmpty(arrayList)) {
                pageCode = "pageCode";
                indicatorMagic.setVisibility(View.VISIBLE);
                // In this path the "code" extra is the starting page position.
                index = getIntent().getIntExtra("code", 0);
                tdStatisticsType = title;
                addFragment(arrayList.getSubTab(), null);
                loadService.showSuccess();
                mPagerAdapter.setFragmentList(fragments);
                mNavigatorAdapter.setTabes(arrayList.getSubTab());
                fragmentContainerVp.setCurrentItem(index);
            } else {
                BmLogUtils.aTag("AppCommonIndicatorActivity", "pageCode == null && BmIndicatorChildEntity == null" );
                loadService.showCallback(ErrorCallback.class);
            }
        } else {
            // The presenter exists only in this branch.
            mPresenter = new CommonIndicatorPresenter(this);
            if ("tagname".equals(pageCode)) {
                int dataId = getIntent().getIntExtra("manage_dataid", 0);   //标签表id
                mPresenter.getTagsList(AppCommonIndicatorActivity.this, dataId);
            } else {
                mPresenter.getTabIndicatorList(pageCode);
            }
        }
        downloadBac.setBackBtnResource(R.drawable.back_black);
        downloadBac.getBackBtn().setOnClickListener(v -> {
            finish();
        });


        // Choice of right-side controls: titles containing "MOD" get the download button and a
        // search button, titles containing wantShare get a text action, and other non-empty titles
        // get only the download button. An empty title gets none.
        downloadBac.setMiddleTitle(title, R.color.black_000000);
        if (!TextUtils.isEmpty(title)) {
            if (title.contains("MOD")){
                downloadBac.setRightBtnResource(R.drawable.ic_download_black);
                downloadBac.getRightBtn().setOnClickListener(v -> {
                    startActivity(new Intent(AppCommonIndicatorActivity.this, DownloadManagerActivity.class));
                });
                initDownStatus();

                downloadBac.setRightBtn2Resource(com.torvenix.forum.R.drawable.search_black);
                downloadBac.getRightBtn2().setOnClickListener(v -> {
                    TCAgent.onEvent(AppCommonIndicatorActivity.this, "MOD管理器-搜索", "搜索框搜索");
                    // Opens search with one of the six random hints as placeholder text.
                    startActivity(new Intent(this, BmSearchActivity.class).putExtra("hintString",getRandomHint()));
                });
            }else if(title.contains(wantShare)){
                downloadBac.setRightTitle("我要分享");
                downloadBac.getRightTitle().setOnClickListener(v -> {
                    Intent intent = new Intent(this, SharingApplicationActivity.class);
                    // Tells the sharing screen which mode to open in.
                    intent.putExtra("sign","delete");
                    startActivity(intent);
                    TCAgent.onEvent(this, "玩家分享", "我要分享");
                });
            }else {
                downloadBac.setRightBtnResource(R.drawable.ic_download_black);
                downloadBac.getRightBtn().setOnClickListener(v -> {
                    startActivity(new Intent(AppCommonIndicatorActivity.this, DownloadManagerActivity.class));
                });
                initDownStatus();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because initDownStatus updates the action bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        initDownStatus();
    }

    @Override
    public String getClassName() {
        return title + "列表页";
    }


    /**
     * Builds tabs from tag rules. Only "new" and "hot" produce a tab, each paired with an
     * AppCommonListFragment keyed by the tag id, and other rules are skipped. For example, rules
     * [new, other, hot] give two tabs, 最新 then 最热. A null or empty list shows a status page
     * instead.
     */
    @Override
    public void setTagsList(List<TagListEntity> list) {
        if (list != null && list.size() != 0) {
            loadService.showSuccess();
            indicatorMagic.setVisibility(View.VISIBLE);
            lineButtom.setVisibility(View.VISIBLE);

            List<BmIndicatorChildEntity> childList = new ArrayList<>();   //自定义标签集合
            for (int i = 0; i < list.size(); i++) {
                TagListEntity entity = list.get(i);
                if ("new".equals(entity.getRule())) {
                    BmIndicatorChildEntity item = new BmIndicatorChildEntity();
                    item.setName("最新");
                    item.setDataId(entity.getId());
                    childList.add(item);

                    Bundle bundle = new Bundle();
                    BmLogUtils.aTag("Tab栏目点击",  "标签列表-" + title + "-" + "最新" );

                    bundle.putString("tdCodeName", "列表标签-" + title + "-" + "最新");
                    bundle.putInt("manage_dataid", entity.getId());
                    fragments.add(AppCommonListFragment.getInstance(bundle));
                } else if ("hot".equals(entity.getRule())) {
                    BmIndicatorChildEntity item = new BmIndicatorChildEntity();
                    item.setName("最热");
                    item.setDataId(entity.getId());
                    childList.add(item);

                    Bundle bundle = new Bundle();
                    bundle.putString("tdCodeName", "列表标签-" + title + "-" + "最热");
                    bundle.putInt("manage_dataid", entity.getId());
                    fragments.add(AppCommonListFragment.getInstance(bundle));
                }
            }
            mPagerAdapter.setFragmentList(fragments);
            mNavigatorAdapter.setTabes(childList);
            fragmentContainerVp.setCurrentItem(index);
        } else {
            // With a network, an empty list shows the empty page and null shows the error page;
            // with no network the timeout page shows either way.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (list != null && list.size() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                loadService.showCallback(TimeoutCallback.class);
            }
        }
    }

    /**
     * Builds tabs from the first template only. If its data has exactly one entry and that entry
     * has sub-tabs, the sub-tabs become the tabs; otherwise the entries do. For example, [A with
     * sub-tabs x, y, z] gives three tabs x, y, z, and [A, B] gives two tabs A and B, each possibly
     * two-level.
     */
    @Override
    public void getTabIndicatorList(BmIndicatorEntity data) {

        // Responses that arrive before initView has set up LoadSir are ignored.
        if (loadService == null) return;
        if (data != null && !ObjectUtils.isEmpty(data.getTemplates())) {
            loadService.showSuccess();
            tdStatisticsType = title;
            // When isHideGM is set the tab strip stays hidden and only the pages show.
            if(isHideGM){
                indicatorMagic.setVisibility(View.GONE);
            }else {
                indicatorMagic.setVisibility(View.VISIBLE);
            }
            if (data.getTemplates().get(0).getData() != null && data.getTemplates().get(0).getData().size() == 1
                    && ObjectUtils.isNotEmpty(data.getTemplates().get(0).getData().get(0).getSubTab())) {//如果返回二级过滤标签 下面会显示二级栏目
                addFragment(data.getTemplates().get(0).getData().get(0).getSubTab(), data);
                mPagerAdapter.setFragmentList(fragments);
                // Passes the list addFragment may have trimmed, so a dropped entry gets neither a
                // tab nor a page.
                mNavigatorAdapter.setTabes(data.getTemplates().get(0).getData().get(0).getSubTab());
                fragmentContainerVp.setCurrentItem(index);
            } else {
                if (ObjectUtils.isNotEmpty(data.getTemplates().get(0).getData())) {
                    addFragment(data.getTemplates().get(0).getData(), data);
                    mPagerAdapter.setFragmentList(fragments);
                    mNavigatorAdapter.setTabes(data.getTemplates().get(0).getData());
                    fragmentContainerVp.setCurrentItem(index);
                }
            }
        } else {
            // Empty means a non-null template list of size zero; null data or null templates show
            // the error page, and no network shows the timeout page.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (data != null && data.getTemplates() != null && data.getTemplates().size() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                loadService.showCallback(TimeoutCallback.class);
            }
        }
    }

    /**
     * Supplies the tab titles and the underline for the strip from tabes, one title per pager
     * position.
     */
    private class BamenNavigatorAdapter extends CommonNavigatorAdapter {
        List<BmIndicatorChildEntity> tabes;

        @Override
        public int getCount() {
            return tabes == null ? 0 : tabes.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // A rounded underline of fixed 20dp width in the main color.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setRoundRadius(10);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(UIUtil.dip2px(context, 20));
            indicator.setColors(ContextCompat.getColor(AppCommonIndicatorActivity.this, R.color.main_color));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            if (tabes != null) {
                titleView.setText(tabes.get(index).getName());
                titleView.setTextSize(14);

                titleView.setNormalColor(ContextCompat.getColor(AppCommonIndicatorActivity.this, R.color.color_909090));
                titleView.setSelectedColor(ContextCompat.getColor(AppCommonIndicatorActivity.this, R.color.black));
                // A tap switches the pager to this position and records an analytics event using
                // the title and the tab name.
                titleView.setOnClickListener(view -> {
                    fragmentContainerVp.setCurrentItem(index);
                    BmLogUtils.aTag("Tab栏目点击test",   title + "-" + tabes.get(index).getName() );
                    TCAgent.onEvent(AppCommonIndicatorActivity.this, "新版Tab栏目点击", title + "-" + tabes.get(index).getName());
                });
            }
            return titleView;
        }

        /**
         * More than 4 tabs turn adjust mode off so titles keep their own width; up to 4 share the
         * strip's width. For example, 5 tabs lay out unadjusted and 4 fill the width.
         */
        public void setTabes(List<BmIndicatorChildEntity> tabes) {
            this.tabes = tabes;
            if (getCount() > 4) {
                mNavigator.setAdjustMode(false);
            } else {
                mNavigator.setAdjustMode(true);
            }
            notifyDataSetChanged();
        }
    }

    public String getRandomHint(){
        Random random =  new Random();
        // nextInt(6) returns 0 to 5, which covers exactly the six entries of listHint.
        int id = random.nextInt(6);
        return listHint[id];
    }

    /**
     * With no thread mode given, EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        initDownStatus();
    }

    /**
     * isHideGM becomes true only when the channel is "myapp" or "bmmyapp" and the title equals
     * "GM游戏". It then drops the GM sub-tab entry and hides the tab strip and bottom line.
     */
    public void setHideGM(){
        if (TextUtils.equals("myapp", CheckVersionUtil.getChannel(this)) || TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(this))){
            if (!TextUtils.isEmpty(title) && TextUtils.equals("GM游戏",title)){
                isHideGM =  true;
            }else {
                isHideGM =  false;
            }

        }else {
            isHideGM =  false;
        }
    }
}
