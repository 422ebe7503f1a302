/*
 * Runs the community search screen. A panel of history and hot-word chips shows until a search
 * runs, then a tabbed pager of result fragments replaces it. The keyword reaches those fragments
 * only as a sticky KeyWordEvent on EventBus, posted either by search() or by tapping a chip.
 * History lives in mGVSearchWordBeans: getHistory loads it from ACache during initView, and
 * setHistory writes it back as one '#'-joined string on destroy or when cleared. Hot words arrive
 * from the presenter through the searchHotWord callback. initFragments must run before
 * initIndicator, because the indicator adapter reads mTitleList.
 */
package com.torvenix.forum.find.search.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.basecommonres.base.BmBaseActivity;
import com.torvenix.forum.R;
import com.torvenix.forum.find.concerns.ui.adapter.ForumPagerAdapter;
import com.torvenix.forum.find.search.bean.KeyWordEvent;
import com.torvenix.forum.find.search.ui.fragment.SearchPostFragment;
import com.torvenix.forum.find.search.ui.fragment.SearchUserFragment;
import com.torvenix.forum.find.search.ui.fragment.SearchVideoFragment;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.bean.GVSearchWordBean;
import com.torvenix.gamevideo.mvp.contract.GVMySearchContract;
import com.torvenix.gamevideo.mvp.presenter.GVSearchPresenter;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 社区搜索页面
 *
 */
public class SearchActivity extends BmBaseActivity implements View.OnClickListener, GVMySearchContract.View {

    private ImageButton back;//返回上一个界面
    private EditText inputKey;//输入搜索关键词
    private ImageView searchClear;//清除搜索关键词
    private TextView tvSeach;//搜索关键词
    /**
     * Tab titles, kept in the same order as fragments and handed to the pager adapter: one entry
     * when forumId is set, otherwise three.
     */
    private List<String> mTitleList;
    private MagicIndicator mViewMagic;
    private ViewPager mViewPager;
    private LinearLayout searchInfo;//搜索内容界面
    private LinearLayout linearSearch;//搜索页面
    /**
     * Comes from the "forumId" intent extra; null or empty means a global search with three tabs.
     */
    private String forumId;//板块搜索ID
    private LinearLayout historyLayout;//历史搜索
    private LinearLayout hotSearch;//热门搜索
    private ImageView searchClose;//删除历史

    private FlowLineNewLinLayout mFlowHistory;// 历史搜索

    private FlowLineNewLinLayout flowHot;//热门搜索

    /**
     * Search history in the order words were added, kept free of duplicates by the contains checks
     * before each add; it is the only source setHistory saves.
     */
    private ArrayList<String> mGVSearchWordBeans;
    /**
     * The keyword last posted, set from either the input box or a tapped chip.
     */
    private String mSearchWord;
    private GVMySearchContract.Presenter presenter;
    private ArrayList<Fragment> fragments;


    /**
     * Builds one chip for a flow layout and inserts it at index 0, so the chip added last is shown
     * first; isHot only decides whether a tap is also logged as a hot-word click.
     */
    private void addTextView(String content, FlowLineNewLinLayout mLin, boolean isHot) {
        TextView view = new TextView(this);
        view.setBackground(getResources().getDrawable(R.drawable.shape_gv_search_word_tv));
        //添加Margin相关属性使FlowLineNewLinLayout里的TextView拥有间距
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtil.dip2px(this, 32));
        // The left margin is a raw pixel value, while the other three margins are converted from
        // dp.
        lp.leftMargin = 8;
        lp.bottomMargin = UIUtil.dip2px(this, 6);
        lp.topMargin = UIUtil.dip2px(this, 6);
        lp.rightMargin = UIUtil.dip2px(this, 8);
        view.setLayoutParams(lp);
        view.setSingleLine();
        int pl = getResources().getDimensionPixelOffset(R.dimen.dp10);
        view.setPadding(pl, 8, pl, 8);
        view.setText(content);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.gamevideo_txt_323232));
        // A tap runs the same steps as search() except the empty check, using the chip's trimmed
        // text as the keyword.
        view.setOnClickListener(v -> {
            mSearchWord = view.getText().toString().trim();
            inputKey.setText(mSearchWord);
            linearSearch.setVisibility(View.GONE);
            searchInfo.setVisibility(View.VISIBLE);
            // Only the list is updated here, so no new chip appears in the history flow; the word
            // shows there after the history is next loaded.
            if (!mGVSearchWordBeans.contains(mSearchWord)) {
                mGVSearchWordBeans.add(mSearchWord);
            }
            // Sticky posting keeps the latest keyword on the bus, so a result fragment that
            // registers later still receives it.
            EventBus.getDefault().postSticky(new KeyWordEvent(mSearchWord));
            if (isHot) {
                TCAgent.onEvent(getApplicationContext(), "搜索栏-热搜词点击", mSearchWord);
            }
        });
        // Index 0 puts the new chip at the front instead of the end.
        mLin.addView(view, 0);
    }

    /**
     * 点击空白处隐藏输入法
     */
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns whatever hideSoftInputFromWindow reports, or false when the input method service
        // is not available.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 触摸view以外的区域，view失去焦点，并隐藏输入法。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checks only on ACTION_DOWN, so one check runs per gesture rather than on every move
        // event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                hideInputMethod(this, v);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap meant for
        // the touched view.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 检查是否在EdiText内，当不在EdiText的范围内，关闭输入法
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can request hiding; any other focus, or none, returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            // Worked example: an EditText at window position (40,100) sized 600x80 spans x 40..640
            // and y 100..180. A touch at (50,120) returns false, while one at (50,200) returns
            // true. The strict comparisons treat a touch exactly on an edge as outside.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //判断点击事件是否发生在EditText内
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 则表示自己没有失去焦点，不需要关闭输入法
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 弹出输入法
     *
     * @param context 上下文
     * @param view    焦点
     */
    public static void showSoftInputFromWindow(Activity context, EditText view) {
        // Focus is made possible and requested first, and then the window's soft input mode asks
        // for the keyboard to always be visible.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public int layoutId() {
        return R.layout.search_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_my_forum_search_page);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        //沉浸式状态栏
        StatusCompatUtils.setColor(this, -1, 0);
        StatusCompatUtils.setImmersiveStatusBar(this, true);

        back = findViewById(R.id.id_ib_include_viewSearch_back);
        inputKey = findViewById(R.id.id_ib_include_viewSearch_inputKey);
        searchClear = findViewById(R.id.iv_search_clear);
        tvSeach = findViewById(R.id.tv_search);
        searchInfo = findViewById(R.id.linear_searchInfo);
        linearSearch = findViewById(R.id.linear_search);
        mViewMagic = (MagicIndicator) findViewById(R.id.home_details_magic);
        mViewPager = (ViewPager) findViewById(R.id.home_detail_vp);
        historyLayout = findViewById(R.id.historyLayout);
        searchClose = findViewById(R.id.icon_search_close);
        mFlowHistory = findViewById(R.id.flowLinerLayout);
        hotSearch = findViewById(R.id.linear_hotSearch);
        flowHot = findViewById(R.id.flow_hotLayout);
        back.setOnClickListener(this);
        tvSeach.setOnClickListener(this);
        searchClear.setOnClickListener(this);
        searchClose.setOnClickListener(this);

        // Must be read before initFragments, which uses it to choose between the global and the
        // forum-only tab set.
        forumId = getIntent().getStringExtra("forumId");

        // The presenter reports back through this activity's view callbacks, and hot words arrive
        // later in searchHotWord.
        presenter = new GVSearchPresenter(this);
        presenter.searchHotWord();  //搜索热词
        // Order matters here: fragments and titles first, then the indicator that counts them,
        // then the history chips.
        initFragments();
        initIndicator();
        getHistory();

        //监听输入内容
        RxTextView.textChanges(inputKey)
                // 防抖
               .debounce(500, TimeUnit.MILLISECONDS)
                // io线程产生的事件，主线程接收
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    // Runs 500 ms after typing stops and only toggles the clear button; it never
                    // starts a search.
                    boolean output = !TextUtils.isEmpty(charSequence);
                    if (output) {
                        searchClear.setVisibility(View.VISIBLE);
                    } else {
                        searchClear.setVisibility(View.GONE);
                    }
                });
        inputKey.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search key, or an unspecified action, starts a search, and returning
            // true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                search();
                return true;
            }
            return false;
        });
    }

    private void initFragments() {
        fragments = new ArrayList<>();
         mTitleList = new ArrayList<>();
        // Without a forum there are three tabs (posts, short videos, users). With a forum there is
        // a single post tab scoped to it, and the indicator is hidden.
        if (TextUtils.isEmpty(forumId)) {
            mTitleList.add(getString(R.string.posts));
            mTitleList.add(getString(R.string.short_video));
            mTitleList.add(getString(R.string.users));

            fragments.add(SearchPostFragment.newInstance(""));
            fragments.add(SearchVideoFragment.newInstance());
            fragments.add(SearchUserFragment.newInstance());
        } else {
            fragments.add(SearchPostFragment.newInstance(forumId));
            inputKey.setHint(R.string.search_section_posts);
            mTitleList.add(getString(R.string.posts));
            mViewMagic.setVisibility(View.GONE);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        ForumPagerAdapter pagerAdapter = new ForumPagerAdapter(fragmentManager, fragments, mTitleList);
        // A limit of 2 keeps every page of the three-tab set in memory, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
    }

    public void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null title list, so the navigator shows no tabs rather than
                // failing.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10f);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 0));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView clipPagerTitleView = new ColorTransitionPagerTitleView(context);
                clipPagerTitleView.setText(mTitleList.get(index));
                clipPagerTitleView.setTextSize(15);
                clipPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_909090));
                clipPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.black));
                clipPagerTitleView.setOnClickListener(v -> {
                    // Each tab tap logs an analytics event carrying that tab's title, then jumps
                    // the pager to that index.
                    TCAgent.onEvent(SearchActivity.this, "社区搜索-TAB点击", mTitleList.get(index));
                    mViewPager.setCurrentItem(index);
                });

                badgeTitleView.setInnerPagerTitleView(clipPagerTitleView);
                return badgeTitleView;
            }

        });
        mViewMagic.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Links the indicator to the pager so swiping and tab selection stay in step.
        ViewPagerHelper.bind(mViewMagic, mViewPager);
    }

    @Override
    public void alterLike(GVDataObject dataObject) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_ib_include_viewSearch_back) {
            finish();
        } else if (id == R.id.tv_search) {
            search();
        } else if (id == R.id.iv_search_clear) {
            // Clearing the text also brings back the history and hot-word panel in place of the
            // results.
            inputKey.setText("");
            searchClear.setVisibility(View.GONE);
            searchInfo.setVisibility(View.GONE);
            linearSearch.setVisibility(View.VISIBLE);
        } else if (id == R.id.icon_search_close) {//删除历史记录
            // The list is cleared first so setHistory saves an empty string; the chips are then
            // removed from the screen.
            mGVSearchWordBeans.clear();
            setHistory();
            mFlowHistory.removeAllViews();
        }
    }

    /**
     * 搜索
     */
    private void search() {
        // An empty or whitespace-only input shows a toast and returns before anything is posted or
        // saved.
        mSearchWord = inputKey.getText().toString().trim();
        if (TextUtils.isEmpty(mSearchWord)) {
            BMToast.show(this, getString(R.string.search_content_cannot_empty));
            return;
        }
        EventBus.getDefault().postSticky(new KeyWordEvent(mSearchWord));
        linearSearch.setVisibility(View.GONE);
        searchInfo.setVisibility(View.VISIBLE);
        //保存历史搜索记录
        if (mGVSearchWordBeans == null) {
            mGVSearchWordBeans = new ArrayList<>();
        }
        // Only a word not yet in the history gets a new chip, placed at the front; a repeated word
        // changes neither order nor display.
        if (!mGVSearchWordBeans.contains(mSearchWord)) {
            mGVSearchWordBeans.add(mSearchWord);
            addTextView(mSearchWord, mFlowHistory, false);
        }
        TCAgent.onEvent(getBaseContext(), "社区搜索-搜索内容", mSearchWord);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the history when the screen is destroyed, so words added during this visit carry
        // over to the next one.
        setHistory();
    }

    /**
     * Joins the words with '#'. For example, ["a","b","c"] becomes "a#b#c", and an empty list
     * saves "". A word that itself contains '#' comes back as several words when loaded.
     */
    private void setHistory() {
        if (mGVSearchWordBeans != null) {
            int size = mGVSearchWordBeans.size();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < size; i++) {
                sb.append(mGVSearchWordBeans.get(i));
                if (i != size - 1) {
                    sb.append("#");
                }
            }
            // Stored under the key "forumHistory", which getHistory reads back.
            ACache.get(this).put("forumHistory", sb.toString());
        }
    }

    private void getHistory() {
        String str = ACache.get(this).getAsString("forumHistory");
        mGVSearchWordBeans = new ArrayList<>();
        // A missing or empty cache entry leaves an empty list and no history chips.
        if (!TextUtils.isEmpty(str)) {
            String[] strArray = str.split("#");
            // Arrays.asList returns a fixed-size list, so its items are copied into the ArrayList,
            // which allows later adds and clear.
            List<String> strs = Arrays.asList(strArray);
            mGVSearchWordBeans.addAll(strs);
            mFlowHistory.removeAllViews();
            // Each chip goes in at index 0, so the shown order is the reverse of the saved order:
            // "a#b#c" appears as c, b, a.
            for (int i = 0; i < mGVSearchWordBeans.size(); i++) {
                addTextView(mGVSearchWordBeans.get(i), mFlowHistory, false);
            }
        }
    }

    @Override
    public void searchVideo(List<GVSearchVideoBean> obj) {

    }

    @Override
    public void searchHotWord(List<GVSearchWordBean> obj) {
        // A null result adds no hot words.
        if (obj == null) {
            return;
        }
        // Walks from the end and skips indices above 19, so at most the first 20 words are shown.
        // Since each chip is inserted at the front, they end up in list order. With 25 words,
        // indices 24 to 20 are skipped, 19 down to 0 are added, and word 0 ends up first.
        for (int i = obj.size() - 1; i > -1; i--) {
            if (i <= 19) {
                addTextView(obj.get(i).getContent(), flowHot, true);
            }
        }
    }
}
