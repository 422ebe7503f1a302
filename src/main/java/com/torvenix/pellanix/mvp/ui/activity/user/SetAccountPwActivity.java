/*
 * Replaces an account's name and password with ones the user types, then logs in with the new
 * pair. submit checks both fields, sends the old and new credentials to the presenter and shows a
 * progress dialog. setAccountPasswordSuccess then starts a login with the same values, and
 * newLogin stores the token and the new credentials before closing. username and password are held
 * in fields between submit and both callbacks, so the login uses exactly what was submitted.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.mvp.contract.SetAccountPwContract;
import com.torvenix.pellanix.mvp.presenter.SetAccountPwPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

import java.util.Map;

/**
 * Gives an account the app made by itself (its name and password come as extras) a name and a
 * password of the user's own choice, then logs in with them.
 */
public class SetAccountPwActivity extends BamenActivity implements SetAccountPwContract.View {
    /**
     * Extra keys for the account's current credentials. The name is shown on screen, and both are
     * sent as the old pair.
     */
    public static final String OLDACCOUNT_FLAG = "old_account";
    public static final String OLDPASSWORD_FLAG = "old_password";

    private SetAccountPwContract.Presenter presenter;
    private EditText usernameEt;
    private EditText passwordEt;
    /**
     * Trimmed values from the last submit, reused by the login and saved after it succeeds.
     */
    private String username;
    private String password;

    @Override
    public int layoutId() {
        return R.layout.activity_set_account_pw;
    }

    @Override
    public void initView() {
        presenter = new SetAccountPwPresenter(this);
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_setAccountPw_actionBar);
        actionBar.setMiddleTitle("设置账号密码");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_setAccountPw_oldAccount)).setText(getIntent().getStringExtra(OLDACCOUNT_FLAG));
        usernameEt = findViewById(R.id.et_setAccountPw_username);
        passwordEt = findViewById(R.id.et_setAccountPw_password);
        Button submit = findViewById(R.id.btn_setAccountPw_submit);
        submit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Input is trimmed before the checks, so a field of only spaces counts as empty.
        username = usernameEt.getText().toString().trim();
        password = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            BMToast.show(this, R.string.empty_username_or_tel);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            BMToast.show(this, R.string.empty_password);
            return;
        }
        Map<String, Object> params = MD5Util.getPublicNewParams(this);
        params.put("oldUsername", getIntent().getStringExtra(OLDACCOUNT_FLAG));
        params.put("oldPassword", getIntent().getStringExtra(OLDPASSWORD_FLAG));
        params.put("username", username);
        params.put("password", password);
        // The dialog stays up through the follow-up login and is dismissed only in
        // setAccountPasswordFail or newLogin.
        showProgressDialog(getString(R.string.loading));
        presenter.modifyUsernamePassword(params);
    }

    @Override
    public void setAccountPasswordSuccess() {
        // Logs in with the new pair right after the change, while the dialog is still showing.
        Map<String, Object> params = MD5Util.getPublicNewParams(this);
        params.put("accountNumber", username);
        params.put("password", password);
        presenter.newLogin(params);
    }

    @Override
    public void setAccountPasswordFail(String msg) {
        dismissProgressDialog();
        BMToast.show(this, msg);
    }

    @Override
    public void newLogin(BmUserInfo userInfo) {
        dismissProgressDialog();
        // Without a token nothing is saved and the screen stays open; the dialog has already been
        // dismissed.
        if (userInfo == null || userInfo.getUserToken() == null) return;
        // The token goes into both the in-memory constant and the cache, together with the new
        // name and password, before the screen closes.
        BmConstants.ACCESSTOKEN = userInfo.getUserToken().getToken();
        SystemUserCache.putToken(userInfo.getUserToken().getToken());
        SystemUserCache.putUsername(username);
        SystemUserCache.putPassword(password);
        finish();
    }

    @Override
    public String getClassName() {
        return "设置账号密码";
    }
}
