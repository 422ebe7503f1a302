package com.torvenix.gamevideo.mvp.view.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.gamevideo.bean.GVShangMoreBean;
import com.torvenix.gamevideo.mvp.contract.GVShangMoreContract;
import com.torvenix.gamevideo.mvp.presenter.GVShangMorePresenter;
import com.torvenix.gamevideo.mvp.view.adapter.GVShangMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Everyone who rewarded a video, ten at a time, the next ten when the list reaches its end.
 * Extras: "foreign_id" (the video), "reward_type", "reward_user_id" (its author).
 */
public class GVShangMoreActivity extends AppCompatActivity implements GVShangMoreContract.View {
    private static final int PAGE_MAX = 10;
    private GVShangMoreContract.Presenter presenter;
    private GVShangMoreAdapter adapter;
    private final List<GVShangMoreBean> rewards = new ArrayList<>();
    private String foreignId;
    private String rewardType;
    private String rewardUserId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        foreignId = getIntent().getStringExtra("foreign_id");
        rewardType = getIntent().getStringExtra("reward_type");
        rewardUserId = getIntent().getStringExtra("reward_user_id");
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GVShangMoreAdapter(this, rewards);
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getShangMore(foreignId, rewardType, rewardUserId, rewards.size(), PAGE_MAX));
        setContentView(recyclerView);
        presenter = new GVShangMorePresenter(this, this);
        presenter.getShangMore(foreignId, rewardType, rewardUserId, 0, PAGE_MAX);
    }

    @Override
    public void refreshView(List<GVShangMoreBean> shangMoreBeans) {
        if (shangMoreBeans == null) {
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        adapter.addData(shangMoreBeans);
        if (shangMoreBeans.size() < PAGE_MAX) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
