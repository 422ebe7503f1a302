/*
 * Lists the time-limited tasks. initView sets up the action bar and an empty TaskCenterAdapter in
 * a vertical list, then asks TimeLimitTaskPresenter for the tasks using the public parameters. The
 * presenter answers through limitTask, which fills the adapter.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.model.task.LimitTaskInfo;
import com.torvenix.pellanix.mvp.contract.TimeLimitTaskContract;
import com.torvenix.pellanix.mvp.presenter.TimeLimitTaskPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.task.TaskCenterAdapter;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * The time-limited tasks of the activity center: each task with its reward, time and games.
 */
public class TimeLimitTaskActivity extends BamenActivity implements TimeLimitTaskContract.View {
    private TaskCenterAdapter adapter;

    @Override
    public int layoutId() {
        return R.layout.activity_time_limit_task;
    }

    @Override
    public void initView() {
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_timeLimitTask_actionBar);
        actionBar.setMiddleTitle("限时任务");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and limitTask later replaces its whole list at once.
        adapter = new TaskCenterAdapter(null);
        list.setAdapter(adapter);
        new TimeLimitTaskPresenter(this).limitTask(MD5Util.getPublicNewParams(this));
    }

    @Override
    public void limitTask(List<LimitTaskInfo> list) {
        // A null list is treated as a failed request: it shows a toast and keeps whatever is
        // already displayed. An empty list is still handed to the adapter.
        if (list == null) {
            BMToast.show(this, "网络不给力，请稍后重试");
            return;
        }
        adapter.setNewInstance(list);
    }

    @Override
    public String getClassName() {
        return "限时任务";
    }
}
