/*
 * Shows games fetched by SearchPresenter and narrows the list as the user types. A tap posts the
 * chosen game's id and name as a SearchBus event on the default EventBus, then closes the screen.
 * The presenter answers through getFuzzySearchList, which replaces the full copy in mAll and
 * reapplies whatever is in the search box, so text typed before the data arrives still takes
 * effect. filter() always rebuilds from mAll, never from the list already shown.
 */
package com.melvoto.mvp.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.mvp.adapter.SearchAdapter;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.bean.SearchBus;
import com.melvoto.mvp.contract.SearchContact;
import com.melvoto.mvp.presenter.SearchPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 按游戏筛选商品：列出有在售商品的游戏，可按名称过滤，选中后发 SearchBus。
 */
public class GameSearchActivity extends AtBaseActivity implements SearchContact.View {

    private SearchAdapter mAdapter;
    /**
     * Complete unfiltered result; the adapter only receives lists filtered from this one.
     */
    private final List<AtSearchEntity> mAll = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.activity_game_search;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.search_recyclerview);
        EditText search = findViewById(R.id.et_add_game_search);
        mAdapter = new SearchAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current filtered data, not mAll.
            AtSearchEntity entity = mAdapter.getData().get(position);
            EventBus.getDefault().post(new SearchBus(entity.getId(), entity.getAppName()));
            finish();
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so leading or trailing spaces do not exclude matches.
                filter(s.toString().trim());
            }
        });
        new SearchPresenter(this).getFuzzySearchList();
    }

    /**
     * Case-sensitive substring match on the app name. An empty keyword keeps every entry;
     * otherwise entries whose name is null are dropped. For example, keyword "ab" keeps "Tabs" but
     * not "ABC".
     */
    private void filter(String keyWord) {
        List<AtSearchEntity> list = new ArrayList<>();
        for (AtSearchEntity entity : mAll) {
            if (keyWord.isEmpty() || (entity.getAppName() != null && entity.getAppName().contains(keyWord))) {
                list.add(entity);
            }
        }
        mAdapter.setKeyWord(keyWord);
        mAdapter.setList(list);
    }

    @Override
    public void getFuzzySearchList(List<AtSearchEntity> list) {
        mAll.clear();
        if (list != null) {
            mAll.addAll(list);
        }
        EditText search = findViewById(R.id.et_add_game_search);
        filter(search.getText().toString().trim());
    }

    @Override
    public String getClassName() {
        return "游戏筛选";
    }
}
