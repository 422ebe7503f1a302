package com.torvenix.pellanix.mvp.ui.activity.task;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.http.BmTaskCenterModule;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tells the task center that the user did what a task (known by its code) asks, e.g. set a
 * nickname; the task then waits in the earn-beans center for its reward.
 */
public class TaskCurrency {

    public static void updateTaskState(Context context, String code) {
        Map<String, Object> params = MD5Util.getPublicNewParams(context);
        params.put("code", code);
        BmTaskCenterModule.getInstance().updateTaskState(params).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
            }
        });
    }
}
