// Stand-in for the Huawei receiver-limit fix (com.llew.huawei.verifier.LoadedApkHuaWei), which patches Huawei
// ROMs' cap on registered broadcast receivers. Plain: there is no such ROM here, so there is nothing to patch.
package com.llew.huawei.verifier;

import android.content.Context;

public class LoadedApkHuaWei {

    private LoadedApkHuaWei() {
    }

    public static void hookHuaWeiVerifier(Context context) {
    }
}
