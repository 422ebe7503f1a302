/*
 * Shows a splash ad in this activity. From API 23 it first checks three runtime permissions and
 * requests any that are missing. Only once all are granted, either at once or in the permission
 * callback, does it hand the bound container, skip text and placeholder image to an ad helper
 * class loaded by reflection. A denied or other request result opens this app's system settings
 * page and finishes the activity. Back and home key events that reach onKeyDown are consumed while
 * it is shown.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.xytx.alwzs.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ShaheTencentActivity extends BaseAdvActivity {

    /**
     * These three views are bound by the generated ViewBinding and passed as-is to the helper in
     * fetchSplashAD.
     */
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.splash_holder)
    ImageView splashHolder;
    @BindView(R.id.advPraent)
    RelativeLayout container;



    /**
     * Collects the permissions not yet granted. If none are missing it fetches the ad straight
     * away; otherwise it requests all of them under code 1024, which onRequestPermissionsResult
     * checks. Only initView calls it, and only on API 23+, where checkSelfPermission and
     * requestPermissions exist.
     */
    @TargetApi(23)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (lackedPermission.size() == 0) { // 权限都已经有了，那么直接调用SDK
            fetchSplashAD();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false on the first DENIED entry. An empty array, which Android delivers when the
     * request is interrupted, yields true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code other than 1024, or any single denial, takes the else branch: a long
        // toast, the app details settings screen, then finish.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" scheme plus this package name points the settings screen at this app.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Loads the helper class by name and creates it through its no-arg constructor. It then
     * invokes fetchSplashAD(Activity, ViewGroup, TextView, View) with this activity and the three
     * bound views. Every reflective failure is printed and swallowed, so the screen simply gets no
     * ad.
     */
    private void fetchSplashAD() {


        try {
            Class<?> targetClass = Class.forName("com.torvenix.tencentadv.TencentAdvUtils");
            if (targetClass != null) {
                Object targetObj = targetClass.newInstance();
                Method method = targetClass.getMethod("fetchSplashAD", Activity.class, ViewGroup.class, TextView.class, View.class);
                // Exceptions thrown inside the helper's method arrive here wrapped in
                // InvocationTargetException.
                method.invoke(targetObj, this, container, skipView, splashHolder);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public int layoutId() {
        return R.layout.activity_virtual_adv;
    }

    @Override
    public String getClassName() {
        return "腾讯开屏广告";
    }

    @Override
    public void initView() {

        // Runtime permissions start at API 23; below it they are granted at install, so the ad is
        // fetched directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the event, so back does not close the splash screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
