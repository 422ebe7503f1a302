/*
 * A stateless singleton wraps the AndroidX permission calls. hasPermissions checks grants, and
 * requestPermissions can show the hint toast before it starts the system request. The activity
 * then passes its own result data into onRequestPermissionsResult, which reports to the
 * IPermissionsResult. That method checks neither requestCode nor the permission names, so the
 * caller must route results by code itself.
 */
package com.pellanix.basecommonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions: checks, requests, and hands the result to the screen's
 * {@link IPermissionsResult}.
 */
public class PermissionsUtils {

    private static final PermissionsUtils INSTANCE = new PermissionsUtils();

    public static PermissionsUtils getInstance() {
        return INSTANCE;
    }

    public boolean hasPermissions(Context context, String... perms) {
        // With no perms the loop never runs and the answer is true; a single ungranted permission
        // gives false.
        if (context == null) return false;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity, String hint, int requestCode, String... perms) {
        requestPermissions(activity, hint, requestCode, false, perms);
    }

    /** showHint: tell the user first why the permissions are asked for. */
    public void requestPermissions(Activity activity, String hint, int requestCode, boolean showHint, String... perms) {
        if (activity == null) return;
        // The toast appears only when showHint is true and hint is non-null; the overload without
        // showHint always passes false.
        if (showHint && hint != null) {
            Toast.makeText(activity, hint, Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    /** All granted: passPermissons; else forbitPermissons. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, IPermissionsResult result) {
        if (result == null) return;
        // A null or empty grantResults counts as denied, as does any single denial: {GRANTED,
        // DENIED} ends in forbitPermissons.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) granted = false;
            }
        }
        if (granted) {
            result.passPermissons();
        } else {
            result.forbitPermissons();
        }
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
