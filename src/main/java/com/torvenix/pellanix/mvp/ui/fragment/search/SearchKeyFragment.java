/*
 * Shows the search page's keyword panel in one of four modes picked by the type argument: local
 * search history or autocomplete tips, each in a normal and an H5 variant. onViewCreated reads the
 * arguments, loads stored keywords through the greenDAO SearchEntityDao, may ask SearchPresenter
 * for popular words, and then calls initByType to install the history or tip adapter. Presenter
 * results come back through hotWords and getFuzzySearchList, which fill the popular grid and the
 * tip list. A pick from any list is posted over EventBus as a ReplaceFragment carrying the word,
 * and non-empty words are written back to the search table; history and tip picks act only inside
 * BmSearchActivity.
 */
package com.torvenix.pellanix.mvp.ui.fragment.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.constant.AtConstants;
import com.pellanix.greendaolib.bean.SearchEntity;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.pellanix.greendaolib.db.SearchEntityDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.eventbus.ReplaceFragment;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.mvp.contract.SearchContract;
import com.torvenix.pellanix.mvp.presenter.SearchPresenter;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.torvenix.pellanix.mvp.ui.adapter.searchpage.FuzzySearchAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.searchpage.LocalHistoryAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.searchpage.PopularSearchAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SearchKeyFragment extends BamenFragment
        implements PullToRefreshListener, SearchContract.View, OnItemClickListener {

    //本地历史搜索记录
    public static int sLocalHistory = 0x01;
    //自动补全
    public static int sAutoTips = 0x02;
    //h5本地搜索记录
    public static int sH5LocalHistory = 0x03;
    //h5自动补全
    public static int sAutoTipsH5 = 0x04;
    /**
     * Bundle keys shared by newInstance, which writes them, and onViewCreated, which reads them.
     */
    private static String keyType = "show_type";
    private static String keySearchKey = "search_key";
    @BindView(R.id.id_fragment_searchKey_recycle)
    PullToRefreshRecyclerView searchKeyContainer;
    @BindView(R.id.id_ll_fragment_searchKey_clearLocalHistoryContainer)
    LinearLayout clearLocalHistoryContainer;

    @BindView(R.id.linear_popular_search)
    LinearLayout linearPopularSearch;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;

    /**
     * Keyword sent as the fuzzy search query; it is read from the arguments only in the tip modes,
     * so it stays null in the history modes.
     */
    private String searchParams;
    private SearchEntityDao searchEntityDao;
    private List<String> localSearchEntities;
    private LocalHistoryAdapter localHistoryAdapter;
    private FuzzySearchAdapter fuzzySearchAdapter;
    private List<FuzzySearchInfo> fuzzySearchList;
    private List<HotWordsInfo> hotWords;
    private PopularSearchAdapter adapter;
    private SearchContract.Presenter presenter;
    /**
     * Sent as pageNum; nothing in this class changes it, so it stays 1 and each tip response
     * replaces the list instead of extending it.
     */
    private int page = 1;

    private int type;

    /**
     * The search key is stored for any type, but onViewCreated reads it back only for sAutoTips
     * and sAutoTipsH5.
     */
    public static SearchKeyFragment newInstance(int type, String searchKey) {
        Bundle bundle = new Bundle();
        bundle.putInt(keyType, type);
        bundle.putString(keySearchKey, searchKey);
        SearchKeyFragment fragment = new SearchKeyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("CheckResult")
    private void initByType() {
        // History modes: the clear-history row is shown only when at least one stored keyword was
        // loaded.
        if (type == sLocalHistory || type == sH5LocalHistory) {
            if (localSearchEntities == null || localSearchEntities.size() == 0) {
                clearLocalHistoryContainer.setVisibility(View.GONE);
            } else {
                clearLocalHistoryContainer.setVisibility(View.VISIBLE);
            }
            localHistoryAdapter = new LocalHistoryAdapter(activity);
            localHistoryAdapter.setSearchEntities(localSearchEntities);
            localHistoryAdapter.setOnItemClickListener(new com.torvenix.pellanix.mvp.ui.interfaces.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The pick acts only inside BmSearchActivity: it posts the keyword with
                    // COMMON_FOUR, hides the soft keyboard, and then writes the keyword again
                    // through moveToFirst.
                    if (localSearchEntities != null && localSearchEntities.get(position) != null) {
                        if (activity instanceof BmSearchActivity) {
                            EventBus.getDefault().post(new ReplaceFragment(true, localSearchEntities.get(position), AtConstants.COMMON_FOUR));
                            if (getActivity() != null) {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                                }
                            }
                            //搜索词插入到第一位
                            moveToFirst(localSearchEntities.get(position));
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            searchKeyContainer.setAdapter(localHistoryAdapter);
        } else if (type == sAutoTips || type == sAutoTipsH5) {
            // Tip modes hide both the clear row and the popular section; the tip request runs only
            // while canFuzzySearch is still true.
            clearLocalHistoryContainer.setVisibility(View.GONE);
            linearPopularSearch.setVisibility(View.GONE);
            if (canFuzzySearch) {
                getFuzzySearchList();
            }
            fuzzySearchAdapter = new FuzzySearchAdapter(activity);
            fuzzySearchAdapter.setOnItemClickListener(new com.torvenix.pellanix.mvp.ui.interfaces.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (fuzzySearchList != null && activity instanceof BmSearchActivity) {
                        if (fuzzySearchList.get(position) != null) {
                            // Clearing the flag stops a later pass through initByType on this
                            // instance from sending another tip request once a tip has been
                            // chosen.
                            canFuzzySearch = false;
                            EventBus.getDefault().post(new ReplaceFragment(true, fuzzySearchList.get(position).getName(), AtConstants.COMMON_ONE));
                            if (!TextUtils.isEmpty(fuzzySearchList.get(position).getName())) {
                                // A failed insert is swallowed so the pick still goes through; the
                                // event has already been posted by this point.
                                try {
                                    BamenDBManager.getInstance().getDaoSession().getSearchEntityDao().insertOrReplace(new SearchEntity(fuzzySearchList.get(position).getName()));
                                } catch (SQLiteException e) {
                                }
                            }
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
            searchKeyContainer.setAdapter(fuzzySearchAdapter);
        }

        // Show-all swaps the grid to the full hot word list, and throttleFirst drops repeat taps
        // within one second. Example: with six words the grid first shows four, and one tap shows
        // all six and hides the button.
        RxView.clicks(tvShowAll).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            tvShowAll.setVisibility(View.GONE);
            adapter.setNewData(hotWords);
        });
    }

    /**
     * 将搜索关键词置首
     */
    private void moveToFirst(String key) {
        // Does nothing when the DAO is unset or the key is empty.
        if (this.searchEntityDao != null) {
            if (!TextUtils.isEmpty(key))
                this.searchEntityDao.insertOrReplace(new SearchEntity(key));
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_search_key;
    }


    @OnClick({R.id.id_tv_fragment_searchKey_clearHistory})
    public void onClick(View view) {
        // Deletes every stored keyword, empties the list held by the history adapter, and hides
        // the clear row.
        switch (view.getId()) {
            case R.id.id_tv_fragment_searchKey_clearHistory:
                BamenDBManager.getInstance().getDaoSession().getSearchEntityDao().deleteAll();
                localHistoryAdapter.setSearchEntities(null);
                clearLocalHistoryContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the DAO must exist before getLocalSearchHistory runs, and the adapters
        // and arguments must be set before initByType is called at the end.
        presenter = new SearchPresenter(this);
        searchEntityDao = BamenDBManager.getInstance().getDaoSession().getSearchEntityDao();
        hotWords = new ArrayList<>();
        // Popular words use a two-column vertical grid; its adapter starts on the empty hotWords
        // list, which the presenter result later replaces.
        LinearLayoutManager linearLayoutManager2 = new GridLayoutManager(getContext(), 2);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        gridView.setLayoutManager(linearLayoutManager2);
        gridView.setHasFixedSize(false);
        gridView.setNestedScrollingEnabled(false);
        adapter = new PopularSearchAdapter(hotWords);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        localSearchEntities = getLocalSearchHistory();
        fuzzySearchList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        searchKeyContainer.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more are switched off, so onRefresh and onLoadMore are left
        // empty.
        searchKeyContainer.setPullRefreshEnabled(false);
        searchKeyContainer.setPullToRefreshListener(this);
        searchKeyContainer.setLoadingMoreEnabled(false);
        if (getArguments() != null) {
            type = getArguments().getInt(keyType);
            if (type == sAutoTips || type == sAutoTipsH5) {
                searchParams = getArguments().getString(keySearchKey);
            }
        }
        // Popular words are fetched unless the mode is H5 history or a search key was given, so a
        // tip mode opened with a key skips this request.
        if (type != sH5LocalHistory && TextUtils.isEmpty(searchParams)) {
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            presenter.hotWords(params);
        }
        initByType();

    }

    private List<String> getLocalSearchHistory() {
        // Rows are reversed so the last row loaded comes first, and a repeated keyword keeps only
        // its first place. Example: loaded a, b, c, b gives b, c, a.
        List<SearchEntity> searchEntities = searchEntityDao.loadAll();
        Collections.reverse(searchEntities);
        List<String> localKeys = new ArrayList<>();
        if (searchEntities != null && searchEntities.size() > 0) {
            for (SearchEntity entity : searchEntities) {
                if (!localKeys.contains(entity.getKey())) {
                    localKeys.add(entity.getKey());
                }
            }
        }
        return localKeys;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void hotWords(List<HotWordsInfo> hotWords) {
        // A null or empty result leaves the section as it was. With more than four words only the
        // first four are shown and the show-all button appears; the full list is kept in hotWords
        // for that button.
        if (hotWords != null && hotWords.size() > 0) {
            this.hotWords = hotWords;
            if (hotWords.size() > 4) {
                adapter.setNewData(hotWords.subList(0, 4));
                tvShowAll.setVisibility(View.VISIBLE);
            } else {
                adapter.setNewData(hotWords);
                tvShowAll.setVisibility(View.GONE);
            }
            linearPopularSearch.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getSearchAppList(BmHomeTabListData data) {

    }

    private void getFuzzySearchList() {
        // The query is sent only while the fragment is attached to an activity, and terminal h5 is
        // added only in sAutoTipsH5 mode.
        if (getActivity() != null) {
            Map<String, Object> params = MD5Util.getPublicParams(getActivity());
            params.put("keyword", searchParams);
            params.put("pageNum", page);
            if (type == sAutoTipsH5) {
                params.put("terminal", "h5");
            }
            presenter.getFuzzySearchList(params);
        }
    }

    /**
     * Cleared once a tip is picked; initByType checks it before requesting tips.
     */
    private boolean canFuzzySearch = true;

    @Override
    public void getFuzzySearchList(List<FuzzySearchInfo> fuzzySearchList) {
        // Any non-null result hides the popular section and ends the refresh or load-more state.
        // An empty list keeps the tips already shown, while a non-empty one on page 1 clears the
        // old tips before appending.
        if (fuzzySearchList == null) return;
        linearPopularSearch.setVisibility(View.GONE);
        if (searchKeyContainer != null) {
            if (page == 1) {
                searchKeyContainer.setRefreshComplete();
            } else {
                searchKeyContainer.setLoadMoreComplete();
            }
        }
        if (this.fuzzySearchList != null && !fuzzySearchList.isEmpty()) {
            if (page == 1) {
                this.fuzzySearchList.clear();
            }
            this.fuzzySearchList.addAll(fuzzySearchList);
            fuzzySearchAdapter.setDatas(this.fuzzySearchList, searchParams);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is the popular word adapter, since the parameter of the same name is not
        // used. The word is logged to TCAgent, posted with COMMON_TWO, stored when non-empty, and
        // then the keyboard is hidden.
        TCAgent.onEvent(getActivity(), "搜索-搜索内容", this.adapter.getData().get(position).getWord());
        EventBus.getDefault().post(new ReplaceFragment(true, this.adapter.getData().get(position).getWord(), AtConstants.COMMON_TWO));
        if (!TextUtils.isEmpty(this.adapter.getData().get(position).getWord())) {
            //数据库记录搜索历史
            BamenDBManager.getInstance().getDaoSession().getSearchEntityDao().insertOrReplace(new SearchEntity(this.adapter.getData().get(position).getWord()));
        }
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }
}
