/*
 * Records "success" in ModTimerTask.StatusMap for the package named by the broadcast's
 * "packageName" extra. Broadcasts whose extra is missing or empty are ignored.
 */
package com.fennonor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fennonor.utils.ModTimerTask;

public class StartStatusBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("packageName");
        if (!TextUtils.isEmpty(packageName)){
            ModTimerTask.StatusMap.put(packageName,"success");
            Log.i("janus_test", "接收启动状态广播: packageName "+packageName +" "+ModTimerTask.StatusMap.get(packageName));
        }
    }
}
