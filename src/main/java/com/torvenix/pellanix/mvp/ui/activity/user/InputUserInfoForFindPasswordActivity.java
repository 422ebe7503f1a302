/*
 * Checks that an account was typed, asks ForFindPasswordPresenter for that account's user record,
 * and on a reply that has a phone moves to the phone-code step and closes itself. The error label
 * is the only place problems are shown. An empty entry and an account without a bound phone both
 * write to it, and a valid submit hides it again.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.mvp.contract.ForFindPasswordContract;
import com.torvenix.pellanix.mvp.presenter.ForFindPasswordPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

import java.util.Map;

/**
 * The first step of finding a password again: the user names the account (user name or phone);
 * its bound phone then receives a code in FindPasswordByTelActivity.
 */
public class InputUserInfoForFindPasswordActivity extends BamenActivity implements ForFindPasswordContract.View {
    private ForFindPasswordContract.Presenter presenter;
    private EditText accountEt;
    private TextView errTv;

    @Override
    public int layoutId() {
        return R.layout.activity_input_user_info_for_find_password;
    }

    @Override
    public void initView() {
        presenter = new ForFindPasswordPresenter(this, this);
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_inputUserInfo_actionBar);
        actionBar.setMiddleTitle("找回密码");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        accountEt = findViewById(R.id.id_et_activity_inputUserInfo_account);
        errTv = findViewById(R.id.id_tv_activity_inputUserInfo_showErr);
        findViewById(R.id.id_btn_activity_inputUserInfo_nextStep).setOnClickListener(v -> next());
    }

    private void next() {
        // Trimmed, so an entry of only spaces counts as empty and never reaches the server.
        String account = accountEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            errTv.setText(R.string.empty_username_or_tel);
            errTv.setVisibility(View.VISIBLE);
            return;
        }
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift as
        // errors come and go.
        errTv.setVisibility(View.INVISIBLE);
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("accountNumber", account);
        presenter.getUserInfoByNameOrTel(params);
    }

    @Override
    public void getUserInfoByNameOrTel(BmNewUserInfo user) {
        // A null reply leaves the screen as it is, with no message.
        if (user == null) return;
        if (TextUtils.isEmpty(user.getPhone())) {
            errTv.setText("该账号未绑定手机号，无法通过手机找回密码");
            errTv.setVisibility(View.VISIBLE);
            return;
        }
        Intent intent = new Intent(this, FindPasswordByTelActivity.class);
        // The next step receives the phone from the server's record, not the text the user typed,
        // along with the fixed status reset.
        intent.putExtra("key_tel", user.getPhone());
        intent.putExtra("status", "reset");
        startActivity(intent);
        // Finishing here means that going back from the code step skips this screen.
        finish();
    }

    @Override
    public String getClassName() {
        return "找回密码";
    }
}
