/*
 * Runs as a screen with no layout of its own: onCreate sends the module check, and the presenter's
 * callbacks drive the rest. A failed check closes the screen, and a passed check returns the start
 * extras. Otherwise a choice dialog offers two paths: WeChat sign-in through configuration and
 * onWxLogin, or the ID card screen, whose RealNameSuccess event leads to success. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.pellanix.basecommonlib.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.entity.RealNameSuccess;
import com.pellanix.basecommonlib.entity.WXLoginEvent;
import com.pellanix.basecommonlib.mvp.contract.RewardRealNameContract;
import com.pellanix.basecommonlib.mvp.presenter.RewardRealNamePresenter;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * Real-name gate of a module (extra "moduleCode"), shown as a dialog screen. It asks the server
 * whether the user is authenticated for the module; if so it returns RESULT_OK with the extras it
 * was started with. Otherwise it offers WeChat authentication (WeChat sign-in code sent to the
 * server), ID card authentication (the app's real-name screen) or cancel.
 */
public class RealAuthenticationNewDialog extends AppCompatActivity implements RewardRealNameContract.View {

    /** The app's ID card real-name screen. */
    public static final String REAL_NAME_ACTIVITY = "com.torvenix.pellanix.mvp.ui.activity.user.RealNameActivity";

    private RewardRealNamePresenter presenter;
    private String moduleCode;
    /**
     * Holds the server's WeChat state, which onWxLogin sends back with the code. Codes are ignored
     * until this is set.
     */
    private ConfigurationInformationInfo wxConfig;
    /**
     * The last code sent, kept to drop repeated deliveries of the same event.
     */
    private String wxCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moduleCode = getIntent().getStringExtra("moduleCode");
        presenter = new RewardRealNamePresenter(this, this);
        EventBus.getDefault().register(this);
        Map<String, Object> params = MD5Util.getPublicParams(this);
        // A missing extra is sent as an empty moduleCode rather than left out.
        params.put("moduleCode", moduleCode == null ? "" : moduleCode);
        presenter.moduleUserAuthentication(params);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Authenticated: hands the start extras back with RESULT_OK. */
    protected void pass() {
        Intent data = new Intent();
        // The start extras are copied, so the caller gets back what it passed, such as its
        // moduleCode, together with RESULT_OK.
        if (getIntent().getExtras() != null) data.putExtras(getIntent().getExtras());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void getModuleUserAuthentication(ModuleUserAuthenBean bean, String message) {
        // A result that arrives after the screen began finishing is dropped.
        if (isFinishing()) return;
        if (bean == null) {
            // A null bean means the check failed: any server message is toasted, and the screen
            // closes without setting a result, so the caller sees a cancellation.
            if (!TextUtils.isEmpty(message)) BMToast.show(this, message);
            finish();
            return;
        }
        // Cached before the branch, so the ID card path reads the type stored here.
        SystemUserCache.putCommonRealNameStatus(bean.getStatus());
        SystemUserCache.putCommonRealNameType(bean.getType());
        if (bean.getStatus() == 1) {
            pass();
        } else {
            showChoices();
        }
    }

    private void showChoices() {
        RealAuthenticationDialog dialog = RealAuthenticationDialog.createNewDialog(this);
        // Cancelling the choice dialog also ends the screen.
        dialog.setOnCancelListener(d -> finish());
        dialog.setOnClickListener((d, which) -> {
            if (which == RealAuthenticationDialog.LEFT_VIEW) {
                Map<String, Object> params = MD5Util.getPublicParams(this);
                params.put("packageName", AppVersionUtil.getPackageNameWithSign(this));
                // WeChat sign-in starts by fetching the server's configuration, which arrives in
                // configuration().
                presenter.configuration("wechat", params);
            } else if (which == RealAuthenticationDialog.MIDDLE_VIEW) {
                // The real-name screen sends the module and asks for the phone by the type the server gave.
                startActivity(new Intent().setClassName(this, REAL_NAME_ACTIVITY)
                        .putExtra("moduleCode", moduleCode)
                        .putExtra("authentication_type", SystemUserCache.getCommonRealNameType()));
            } else {
                // Any other button closes the screen without a result.
                finish();
            }
        });
        dialog.show();
    }

    /** WeChat sign-in with the server's scope and state; the code comes back as a WXLoginEvent. */
    @Override
    public void configuration(ConfigurationInformationInfo info) {
        if (info == null) {
            BMToast.show(this, "系统繁忙，请稍后重试");
            finish();
            return;
        }
        wxConfig = info;
        IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_share_appid), true);
        api.registerApp(getString(R.string.wx_share_appid));
        SendAuth.Req req = new SendAuth.Req();
        req.scope = info.getScope();
        req.state = info.getState();
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(WXLoginEvent event) {
        // Events that arrive before configuration, or that carry no code, are ignored.
        if (event == null || TextUtils.isEmpty(event.getCode()) || wxConfig == null) return;
        // A code delivered twice is sent only once; a different code is sent again.
        if (TextUtils.equals(wxCode, event.getCode())) return;
        wxCode = event.getCode();
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("code", wxCode);
        params.put("state", wxConfig.getState());
        params.put("moduleCode", moduleCode == null ? "" : moduleCode);
        params.put("packageName", AppVersionUtil.getPackageNameWithSign(this));
        presenter.weChatAuthentication(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealNameSuccess(RealNameSuccess event) {
        // An event that reports no success leaves the screen open.
        if (event != null && event.isSuccess) {
            success();
        }
    }

    @Override
    public void success() {
        // Stores the string "1" under isAuthentication in ACache before returning RESULT_OK.
        ACache.get(this).put("isAuthentication", String.valueOf(1));
        pass();
    }
}
