/*
 * Drives phone registration through RegisterByTelPresenter in two calls. sendCode asks for a code
 * for the typed number, and register submits the number, code and password. Both outcomes return
 * through registerCallBack and are told apart by the event's type. Validation stops at the first
 * empty field and shows its message in the single error label. A successful registration opens
 * LoginActivity and closes this screen, and switching to user-name registration likewise finishes
 * it.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.presenter.RegisterByTelPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

import java.util.Map;

/**
 * Registration with a phone number: the number gets a code, and the number, the code and a
 * password make the account; the user then logs in with it. Registering by user name is one tap
 * away.
 */
public class RegisterByTelActivity extends BamenActivity implements RegisterByTelContract.View {
    private RegisterByTelContract.Presenter presenter;
    private EditText telEt;
    private EditText codeEt;
    private EditText passwordEt;
    private TextView errTv;

    @Override
    public int layoutId() {
        return R.layout.activity_register_by_tel;
    }

    @Override
    public void initView() {
        presenter = new RegisterByTelPresenter(this);
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_registerByTel_actionBar);
        actionBar.setMiddleTitle("手机号注册");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        telEt = findViewById(R.id.id_et_activity_registerByTel_inputTel);
        codeEt = findViewById(R.id.id_et_activity_registerByTel_inputIdentifyingCode);
        passwordEt = findViewById(R.id.id_et_activity_registerByTel_inputPassword);
        errTv = findViewById(R.id.id_tv_activity_registerByTel_showTelErr);
        findViewById(R.id.id_btn_activity_registerByTel_getIdentifyingCode).setOnClickListener(v -> sendCode());
        findViewById(R.id.id_btn_activity_registerByTel_nextStep).setOnClickListener(v -> register());
        // Finishing here means that going back from the user-name form does not return to this
        // screen.
        findViewById(R.id.id_tv_activity_registerByTel_useUsername).setOnClickListener(v -> {
            startActivity(new Intent(this, RegisterByUserNameActivity.class));
            finish();
        });
    }

    private void sendCode() {
        // Only emptiness is checked; the number's format is left to the server.
        String tel = telEt.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            showErr(getString(R.string.empty_tel));
            return;
        }
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("mobile", tel);
        params.put("identityType", "pellanix");
        presenter.send2Mobile(params);
    }

    private void register() {
        String tel = telEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        // Trimmed like the other inputs, so a password typed as " abc " is sent as abc.
        String password = passwordEt.getText().toString().trim();
        // Checks run in the order phone, code, password, so with all three empty only the phone
        // message appears.
        if (TextUtils.isEmpty(tel)) {
            showErr(getString(R.string.empty_tel));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showErr(getString(R.string.empty_identifying_code));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showErr(getString(R.string.empty_password));
            return;
        }
        errTv.setVisibility(View.INVISIBLE);
        Map<String, Object> params = MD5Util.getPublicNewParams(this);
        params.put("phone", tel);
        params.put("smsCaptcha", code);
        params.put("password", password);
        // The dialog is closed only in registerCallBack.
        showProgressDialog(getString(R.string.loading));
        presenter.registerPhone(params);
    }

    private void showErr(String msg) {
        errTv.setText(msg);
        errTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void registerCallBack(DataObjectEvent event) {
        // Dismissed for every event, including code-sending replies that never opened a dialog.
        dismissProgressDialog();
        // Status 1 with type 1 means the code was sent, and type 3 means the account was made;
        // other types with status 1 change nothing. Status 0 shows the server's message, and any
        // other status is treated as a network error.
        if (event.status == 1) {
            if (event.type == 1) {
                BMToast.show(this, R.string.send_identifying_code_to_tel_success);
            } else if (event.type == 3) {
                BMToast.show(this, "注册成功");
                // Opens the login screen rather than logging in directly.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        } else if (event.status == 0) {
            BMToast.show(this, event.msg);
        } else {
            BMToast.show(this, R.string.network_err);
        }
    }

    @Override
    public String getClassName() {
        return "手机号注册";
    }
}
