/*
 * Shows app name suggestions for a search keyword and, when hosted by AddAppActivity, returns the
 * picked app's id and name to that activity. newInstance stores a display type and keyword in the
 * arguments. onViewCreated sets up the list with pull-refresh and load-more turned off and reads
 * the arguments back; initByType then starts a fuzzy search through SearchPresenter and installs
 * the adapter, for the auto-tips type only. Results come back through getFuzzySearchList(List),
 * which fills the fuzzySearchList that item clicks read from.
 */
package com.pellanix.forum.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.forum.ui.AddAppActivity;
import com.pellanix.forum.ui.adapter.AppsSearchAdapter;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.mvp.contract.SearchContract;
import com.torvenix.pellanix.mvp.presenter.SearchPresenter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.pellanix.mvp.ui.interfaces.OnItemClickListener;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * app搜索列表 Fragment
 */
public class SearchAppsFragment extends BamenFragment implements PullToRefreshListener,
        SearchContract.View {

    /**
     * Set from the clicked suggestion just before it is returned to the host activity.
     */
    public String mApp_id;
    public String mApp_name;

    @BindView(R.id.id_ptrr_fragment_searchKey_searchKeyContainer)
    PullToRefreshRecyclerView searchKeyContainer;

    private SearchContract.Presenter presenter;
    private AppsSearchAdapter fuzzySearchAdapter;
    private List<FuzzySearchInfo> fuzzySearchList;

    private static String keyType = "show_type";
    private static String keySearchKey = "search_key";
    /**
     * Type values read from the arguments: only sAutoTips (2) builds the suggestion list, while
     * sLocalHistory (1) and other values leave the list without an adapter.
     */
    public static int sAutoTips = 2;
    public static int sLocalHistory = 1;

    private int type;
    private String searchParams;
    /**
     * Page number sent as pageNum; for page 1 the result replaces the list, and for later pages it
     * is appended.
     */
    private int page = 1;
    /**
     * Cleared once a suggestion is picked, so a later initByType call in this instance sends no
     * new search.
     */
    private boolean canFuzzySearch = true;


    @Override
    public int layoutId() {
        return R.layout.dz_fragment_search_apps;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SearchPresenter(this);
        fuzzySearchList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        searchKeyContainer.setLayoutManager(layoutManager);
        searchKeyContainer.setPullRefreshEnabled(false);
        searchKeyContainer.setPullToRefreshListener(this);
        searchKeyContainer.setLoadingMoreEnabled(false);


        // The keyword is read only for the auto-tips type, so for other types searchParams stays
        // null.
        if (getArguments() != null) {
            type = getArguments().getInt(keyType);
            if (type == sAutoTips) {
                searchParams = getArguments().getString(keySearchKey);
            }
        }
        initByType();
    }

    private void getFuzzySearchList() {
        // Returns without a request when detached, since the common parameters need the activity.
        if (getActivity() == null) {
            return;
        }

        // Starts from the shared request parameters and adds the keyword and page number.
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("keyword", searchParams);
        params.put("pageNum", page);
        presenter.getFuzzySearchList(params);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }


    private void initByType() {
        // With the current values 2 and 1, this is true only for the auto-tips type.
        if (type != sLocalHistory && type == sAutoTips) {
            if (canFuzzySearch) {
                getFuzzySearchList();
            }
            fuzzySearchAdapter = new AppsSearchAdapter(activity);

            fuzzySearchAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (fuzzySearchList != null) {
                        // Only AddAppActivity receives a result; in any other host a click does
                        // nothing.
                        if(activity instanceof AddAppActivity){
                            if(fuzzySearchList.get(position) != null){
                                canFuzzySearch = false;
                                // The numeric id is turned into a string, e.g. 1234 becomes
                                // "1234", and is sent as app_id with app_name under RESULT_OK
                                // before the host finishes.
                                mApp_id = fuzzySearchList.get(position).getId()+"";
                                mApp_name = fuzzySearchList.get(position).getName();
                                Intent intent = new Intent();
                                intent.putExtra("app_id", mApp_id);
                                intent.putExtra("app_name", mApp_name);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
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
    }

    public static SearchAppsFragment newInstance(int type, String searchKey) {
        Bundle args = new Bundle();
        args.putInt(keyType, type);
        args.putString(keySearchKey, searchKey);
        SearchAppsFragment fragment = new SearchAppsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void getFuzzySearchList(List<FuzzySearchInfo> fuzzySearchInfos) {
        // A null list is ignored and leaves the indicators untouched.
        if (fuzzySearchInfos == null) {
            return;
        }
        // When offline, only a toast is shown and the current suggestions stay.
        if (BmNetWorkUtils.isNetworkAvailable()) {
            // Page 1 ends the refresh indicator, and any other page ends the load-more indicator.
            if (page == 1) {
                searchKeyContainer.setRefreshComplete();
            } else {
                searchKeyContainer.setLoadMoreComplete();
            }
            // An empty result keeps the current suggestions; a non-empty first page replaces them,
            // e.g. 3 items after 5 leave 3, while later pages append.
            if (fuzzySearchList != null && !fuzzySearchInfos.isEmpty()) {
                if (page == 1) {
                    fuzzySearchList.clear();
                }
                fuzzySearchList.addAll(fuzzySearchInfos);
                // The keyword is passed along with the list each time the adapter data is set.
                fuzzySearchAdapter.setDatas(fuzzySearchList, searchParams);
            }
        } else {
            BMToast.showSingleToast(getContext(), "网络已断开");
        }
    }

    @Override
    public void getSearchAppList(BmHomeTabListData bmHomeTabListData) {

    }

    @Override
    public void hotWords(List<HotWordsInfo> hotWordsInfos) {
    }

    /**
     * Null unless the fragment was created with the auto-tips type and has run onViewCreated.
     */
    public AppsSearchAdapter getAdapter() {
        return fuzzySearchAdapter;
    }


}
