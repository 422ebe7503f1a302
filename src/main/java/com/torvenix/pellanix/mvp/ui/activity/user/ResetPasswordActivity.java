/*
 * Checks the new password and its repeat, then calls RegisterByTelPresenter.resetPassword with the
 * new password plus the phone, code and status that the previous screen put in the intent. The
 * reply comes back in registerCallBack. Only type 6 events are acted on, and success sends the
 * user to LoginActivity and closes this screen.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.presenter.RegisterByTelPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

/**
 * The last step of finding a password again: the phone and the code it received come from the
 * step before; the user types the new password twice and it is set for that phone's account.
 */
public class ResetPasswordActivity extends BamenActivity implements RegisterByTelContract.View {
    private RegisterByTelContract.Presenter presenter;
    private EditText passwordEt;
    private EditText repeatEt;
    private TextView errTv;

    @Override
    public int layoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initView() {
        // The registration presenter is reused here; this screen implements the same view contract
        // and reads only its reset replies.
        presenter = new RegisterByTelPresenter(this);
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_resetPassword_actionBar);
        actionBar.setMiddleTitle("重置密码");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        passwordEt = findViewById(R.id.id_et_activity_resetPassword_inputPassword);
        repeatEt = findViewById(R.id.id_et_activity_resetPassword_repeatPassword);
        errTv = findViewById(R.id.id_tv_activity_resetPassword_showPasswordErr);
        findViewById(R.id.id_btn_activity_resetPassword_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Both entries are trimmed before comparing, so "abc" and "abc " count as matching.
        String password = passwordEt.getText().toString().trim();
        String repeat = repeatEt.getText().toString().trim();
        // Only the first entry is checked for emptiness; an empty repeat fails the equality check
        // instead.
        if (TextUtils.isEmpty(password)) {
            errTv.setText(R.string.empty_password);
            errTv.setVisibility(View.VISIBLE);
            return;
        }
        if (!password.equals(repeat)) {
            errTv.setText("两次输入的密码不一致");
            errTv.setVisibility(View.VISIBLE);
            return;
        }
        errTv.setVisibility(View.INVISIBLE);
        showProgressDialog(getString(R.string.loading));
        // Missing extras reach the presenter as null, since getStringExtra returns null for an
        // absent key.
        presenter.resetPassword(getIntent().getStringExtra("key_identifying_tel"),
                getIntent().getStringExtra("key_identifying_code"), password,
                getIntent().getStringExtra("key_identifying_status"));
    }

    @Override
    public void registerCallBack(DataObjectEvent event) {
        // The dialog is closed before the type check, so events of any type end the loading state.
        dismissProgressDialog();
        if (event.type != 6) return;
        // Status 1 is success, 0 carries the server's message, and anything else is shown as a
        // network error.
        switch (event.status) {
            case 1:
                BMToast.show(this, R.string.update_password_success);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case 0:
                BMToast.show(this, event.msg);
                break;
            default:
                BMToast.show(this, R.string.network_err);
                break;
        }
    }

    @Override
    public String getClassName() {
        return "重置密码";
    }
}
