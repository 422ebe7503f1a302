/*
 * Runs the community search screen: a text box, a saved history list and, after a search, a
 * two-page result pager. Every search path goes through initSaveHistoryData, whether it starts
 * from the keyboard action, the throttled search button or a history tap. That method validates
 * the text, posts it as a sticky SearchEvent for the result fragments and stores it in the history
 * table. History is read from the table on start, kept to ten rows when saving and wiped by the
 * clear button. The second tab cannot be opened by tapping; a toast is shown instead.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.BMToast;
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
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.eventbus.SearchEvent;
import com.pellanix.forum.ui.adapter.SearchHistoryAdapter;
import com.pellanix.forum.ui.fragment.SearchTopicFragment;
import com.pellanix.forum.ui.fragment.SearchUserFragment;
import com.pellanix.forum.widget.NoScrollViewPager;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.pellanix.greendaolib.bean.BBSSearchTable;
import com.pellanix.greendaolib.db.BBSSearchTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class BBSSearchActivity extends BaseAppCompatActivity {

    public static final int KEY_LIST_EMPTY_CODE = 1001;
    public static final int KEY_LIST_MORE_CODE = 1002;


    @BindView(R.id.ib_bbs_back)
    ImageButton mInBbsBack;
    @BindView(R.id.et_bbs_inputKey)
    EditText mEtBbsInputKey;
    @BindView(R.id.iv_bbs_clear)
    ImageView mIvBbsClear;
    @BindView(R.id.layout_bbs_clear)
    FrameLayout mLayoutBbsClear;
    @BindView(R.id.ib_bbs_search)
    ImageButton mIbBbsSearch;
    @BindView(R.id.view_magic_bbs_search)
    MagicIndicator mViewMagic;
    @BindView(R.id.view_pager_bbs_search)
    NoScrollViewPager mViewPager;
    @BindView(R.id.recycler_bbs_history)
    PageRecyclerView mRecyclerBbsHistory;
    @BindView(R.id.layout_bbs_clear_history)
    LinearLayout mLayoutBbsClearHistory;
    @BindView(R.id.layout_search_magic)
    LinearLayout mLayoutSearchMagic;
    /**
     * History DAO, set in initViewsAndEvents before initHistoryData uses it.
     */
    private BBSSearchTableDao searchDao;
    private List<String> mTaps;//tab标题
    private SearchHistoryAdapter mAdapter;
    /**
     * Kept so that each search can switch its hint on or off.
     */
    private SearchUserFragment userFragment;

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_search_post);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dz_activity_bbs_serarch;
    }

    @Override
    protected void initViewsAndEvents() {
        searchDao = BamenDBManager.getInstance().getDaoSession().getBBSSearchTableDao();
        // searchDao must be set before initHistoryData runs. userFragment is created in
        // initViewpager, before any user search can reach initSaveHistoryData.
        initHistoryData();
        initViewpager();
        initIndicator();
    }


    private void initViewpager() {
        List<Fragment> mFragments = new ArrayList<>();
        SectionsPagerAdapter mAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        SearchTopicFragment topicFragment = SearchTopicFragment.newInstance();
        userFragment = SearchUserFragment.newInstance();
        mFragments.add(topicFragment);
        mFragments.add(userFragment);
        mAdapter.setFragmentList(mFragments);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setScroll(false);
    }

    public void initIndicator() {

        mTaps = new ArrayList<>();
        mTaps.add("帖子");
        mTaps.add("用户");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTaps == null ? 0 : mTaps.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                // 指示线使用固定宽度
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 80));
                indicator.setColors(ContextCompat.getColor(BBSSearchActivity.this, R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(mTaps.get(index));
                titleView.setTextSize(15);
                titleView.setNormalColor(ContextCompat.getColor(BBSSearchActivity.this, R.color.black_000000));
                titleView.setSelectedColor(ContextCompat.getColor(BBSSearchActivity.this, R.color.main_color));
                titleView.setOnClickListener(v -> {
                    TCAgent.onEvent(BBSSearchActivity.this, "社区搜索", mTaps.get(index));
                    // The second tab is blocked: the tap is logged, but only a toast appears and
                    // the pager stays where it is.
                    if (index == 1) {
                        BMToast.showSingleToast(BBSSearchActivity.this, getString(R.string.bbs_search));
                    } else {
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }
        });
        mViewMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        ViewPagerHelper.bind(mViewMagic, mViewPager);
    }

    @SuppressLint("CheckResult")
    public void initHistoryData() {
        // Rows come back with the highest Id first.
        List<BBSSearchTable> historyList = searchDao.queryBuilder().orderDesc(BBSSearchTableDao.Properties.Id).list();
        mAdapter = new SearchHistoryAdapter(this, searchDao);
        mRecyclerBbsHistory.init(new LinearLayoutManager(this), false, mAdapter);
        // With no saved rows the clear-history area is hidden. Otherwise the adapter's list is
        // refilled from the query.
        if (historyList != null && historyList.size() > 0) {
            mAdapter.list().clear();
            mAdapter.list().addAll(historyList);
            mAdapter.notifyDataSetChanged();
        } else {
            mLayoutBbsClearHistory.setVisibility(View.GONE);
        }
        mAdapter.setOnHistoryListener(new SearchHistoryAdapter.OnHistoryListener() {
            @Override
            public void onHistoryItemSearch(String inputKey) {
                TCAgent.onEvent(BBSSearchActivity.this, "社区-搜索内容", inputKey);
                // A tapped history entry is copied into the box with the cursor at its end, then
                // searched like typed text.
                mEtBbsInputKey.setText(inputKey);
                mEtBbsInputKey.setSelection(inputKey.length());
                initSaveHistoryData();
            }

            @Override
            public void onHistoryShowHide() {
                mLayoutBbsClearHistory.setVisibility(View.GONE);
            }
        });

        mEtBbsInputKey.setOnEditorActionListener((v, actionId, event) -> {
            // 0 is the value of both IME_ACTION_UNSPECIFIED and IME_NULL, so an Enter key that
            // reports no specific action also searches. Returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
                initSaveHistoryData();
                return true;
            }
            return false;
        });

        // Shows the clear button only while the box holds text. textChanges emits the current text
        // at once, so an empty box hides the button at start. The 500 ms debounce updates it only
        // after typing pauses.
        RxTextView.textChanges(mEtBbsInputKey)
                .debounce(500, TimeUnit.MILLISECONDS)//防抖
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    if (charSequence == null || TextUtils.isEmpty(charSequence.toString())) {
                        mLayoutBbsClear.setVisibility(View.GONE);
                    } else {
                        mLayoutBbsClear.setVisibility(View.VISIBLE);
                    }

                });

        // throttleFirst passes the first tap and drops further taps for two seconds, so a double
        // tap runs one search.
        RxView.clicks(mIbBbsSearch).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> {
            TCAgent.onEvent(BBSSearchActivity.this, "社区-搜索按钮点击");
            initSaveHistoryData();
        });


    }

    /**
     * Matches an optional minus, one or more digits, one optional character of any kind, then one
     * or more digits, so at least two digits are needed. For example, 12 and 1.5 match, while 1
     * and 12a do not.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("-?[0-9]+.?[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * True when the text contains at least one digit anywhere, e.g. bm7x.
     */
    public boolean hasDigit(String content) {
        boolean flag = false;
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches()) flag = true;
        return flag;
    }

    public void initSaveHistoryData() {
        // Rejects an empty box with a toast and stops before anything is posted or saved.
        if (TextUtils.isEmpty(mEtBbsInputKey.getText())) {
            BMToast.showSingleToast(this, "请输入要搜索的内容");
            return;
        } else {
            // Length is checked on the trimmed text, 2 to 15 characters inclusive, but the
            // untrimmed text is what gets posted and saved. For example, " a " trims to 1
            // character and is rejected.
            if (mEtBbsInputKey.getText().toString().trim().length() < 2 || mEtBbsInputKey.getText().toString().trim().length() > 15) {
                BMToast.showSingleToast(this, "搜索内容不能小于2个字符或者大于15个字符");
                return;
            } else {
                String key = mEtBbsInputKey.getText().toString();
                String key2 = key.toLowerCase();
                // The lowercase key turns on userFragment's hint when it is exactly bm, matches
                // isNumeric, or contains bm together with a digit. Because && binds tighter than
                // ||, BM123 and 1234 both qualify while bmx does not.
                if (TextUtils.equals(key2, "bm") || isNumeric(key2) || key2.contains("bm") && hasDigit(key2)) {
                    userFragment.isShowHint(true);
                } else {
                    userFragment.isShowHint(false);
                }
                hideSoftKeyboard();
                mLayoutBbsClearHistory.setVisibility(View.GONE);
                mLayoutSearchMagic.setVisibility(View.VISIBLE);
                String inputKey = mEtBbsInputKey.getText().toString();
                // The event is sticky, so result fragments that subscribe later still get the
                // latest keyword. It is posted before the duplicate check, so repeating a saved
                // keyword still searches.
                EventBus.getDefault().postSticky(new SearchEvent(inputKey));
                BBSSearchTable saveData = new BBSSearchTable();
                saveData.setInputKey(inputKey);
                // The duplicate scan compares exactly and case-sensitively against every stored
                // row; a match ends the method without saving.
                List<BBSSearchTable> historyList = searchDao.queryBuilder().list();
                for (BBSSearchTable item : historyList) {
                    if (item.getInputKey().equals(mEtBbsInputKey.getText().toString())) {
                        return;
                    }
                }
                // With exactly ten rows, the first row returned by this unordered query is deleted
                // before the new one is saved, keeping the table at ten.
                if (historyList.size() == 10) {
                    searchDao.delete(historyList.get(0));
                }
                searchDao.save(saveData);
            }
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideSoftKeyboard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm != null && getCurrentFocus() != null) {
            // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick(R.id.ib_bbs_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.iv_bbs_clear)
    public void onClickClearInput() {
        // Clearing the text lets the textChanges subscription hide the clear button after its
        // debounce.
        mEtBbsInputKey.setText("");
    }

    @OnClick(R.id.tv_clear_history)
    public void onClickClearHistory() {
        // Removes every history row from both the table and the adapter's list.
        mLayoutBbsClearHistory.setVisibility(View.GONE);
        searchDao.deleteAll();
        mAdapter.list().clear();
        mAdapter.notifyDataSetChanged();
    }

}
