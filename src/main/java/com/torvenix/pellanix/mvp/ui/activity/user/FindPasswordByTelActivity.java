/*
 * Handles the phone-verification step of a password reset. It reads the phone number and a status
 * string from the launching intent, shows the number masked, and sends an SMS code while a
 * 60-second countdown runs on the get-code button. It then checks the entered code and, on
 * success, passes the code, phone and status on to ResetPasswordActivity and finishes. Presenter
 * results come back through registerCallBack, told apart by type (1 for send, 2 for verify) and by
 * status. An EventBus Close event carrying true also finishes the screen.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.userinfo.Close;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.presenter.RegisterByTelPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.EditTextChangeListenerImpl;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.xytx.alwzs.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//手机重置密码
public class FindPasswordByTelActivity extends BamenActivity implements RegisterByTelContract.View {

    private RegisterByTelContract.Presenter presenter;

    @BindView(R.id.id_bab_activity_findByTel_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.id_til_activity_findByTel_inputTelContainer)
    TextInputLayout inputTelContainer;

    @BindView(R.id.id_et_activity_findByTel_inputTel)
    TextInputEditText inputTelEt;

    @BindView(R.id.id_til_activity_findByTel_inputIdentifyingCodeContainer)
    TextInputLayout inputIdentifyingCodeContainer;

    @BindView(R.id.id_et_activity_findByTel_inputIdentifyingCode)
    TextInputEditText inputIdentifyingCodeEt;

    @BindView(R.id.id_tv_activity_findByTel_showIdentifyingCodeErr)
    TextView showIdentifyingCodeErrTv;

    @BindView(R.id.id_btn_activity_findByTel_getIdentifyingCode)
    TextView getIdentifyingCodeBtn;

    @BindView(R.id.id_btn_activity_findByTel_confirm)
    Button confirmBtn;

    /**
     * Seconds left in the countdown; it is reset to 60 when the countdown ends so the next request
     * starts fresh.
     */
    private int time = 60;

    private String identifyingCode;
    private String tel;
    private String mStatus;
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Decrementing before drawing means the first tick after a click shows 59s. Each tick
            // reposts itself one second later until time reaches 0. On that final tick the value
            // is reset to 60, the original label is restored and the button is enabled again.
            time--;

            // Builds the label as HTML: the remaining seconds in red followed by the retry text in
            // black.
            String str = "<font color='#ff0000'>" + time + "s后</font><font color='#000000'>重新获取</font>";
            getIdentifyingCodeBtn.setText(Html.fromHtml(str));
            getIdentifyingCodeBtn.setEnabled(false);

            if (time > 0) {
                Message m = handler.obtainMessage();
                handler.sendMessageDelayed(m, 1000);
            } else {
                time = 60;
                getIdentifyingCodeBtn.setText(R.string.get_identifying_code);
                getIdentifyingCodeBtn.setEnabled(true);
            }
        }
    };
    
    private void init() {
        presenter = new RegisterByTelPresenter(this);
        actionBar.setMiddleTitle(R.string.find_by_tel_only, "#000000");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setActionBarBackgroundColor("#ffffff");
        tel = getIntent().getStringExtra("key_tel");
        mStatus = getIntent().getStringExtra("status");
        // Only the masked number is displayed; tel keeps the real number, which is what both
        // requests send.
        inputTelEt.setText(StringUtils.hideTel(tel));
    }

    private void setListener() {
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        // 隐藏错误提示
        inputIdentifyingCodeEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.beforeTextChanged(charSequence, i, i1, i2);
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Finishes this screen when a Close event with close set to true is posted.
     */
    @Subscribe
    public void close(Close close){
        if (close.close){
            finish() ;
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.find_by_tel_only);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        init();
        setListener();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_findpassword_by_tel;
    }

    @OnClick({R.id.id_btn_activity_findByTel_getIdentifyingCode, R.id.id_btn_activity_findByTel_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_activity_findByTel_getIdentifyingCode:    // 获取短信验证码

                // The countdown starts at once on click, whatever the send result turns out to be,
                // and its first tick disables the button so it cannot be tapped again during the
                // countdown.
                handler.sendMessage(handler.obtainMessage());

                Map<String, Object> params = MD5Util.getPublicParams(this);
                params.put("mobile", tel);
                params.put("identityType", "pellanix");
                params.put("imei", SystemUtil.getIMEI(this));
                presenter.send2Mobile(params);
                break;

            case R.id.id_btn_activity_findByTel_confirm:   // 确认重置密码

                // The code is kept in a field because registerCallBack forwards it to
                // ResetPasswordActivity after verification succeeds.
                identifyingCode = inputIdentifyingCodeEt.getText().toString();
                if (TextUtils.isEmpty(identifyingCode)) {
                    showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                    showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                // This checks the displayed masked text, not tel itself.
                if (TextUtils.isEmpty(inputTelEt.getText().toString())) {
                    BMToast.show(FindPasswordByTelActivity.this, R.string.empty_tel);
                    return;
                }
                presenter.checkIdentifyingCode(tel, identifyingCode);
                // The progress dialog is shown after the request is sent, and registerCallBack
                // dismisses it first for every result.
                showProgressDialog(resources.getString(R.string.loading));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown message so the handler does not update views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void registerCallBack(DataObjectEvent object) {
        dismissProgressDialog();
        // Statuses 2 and -1 both show the network error toast; any status not listed does nothing
        // except dismiss the dialog.
        switch (object.type) {
            case 1:   // 获取验证码返回结果

                switch (object.status) {
                    case 1:    // 发送短信验证码成功
                        BMToast.show(FindPasswordByTelActivity.this, R.string.send_identifying_code_to_tel_success);
                        break;

                    case 0:     // 发送短信验证码失败
                        BMToast.show(FindPasswordByTelActivity.this, R.string.send_identifying_code_failure);
                        break;

                    case 2:
                    case -1:
                        BMToast.show(FindPasswordByTelActivity.this, R.string.network_err);
                        break;
                }
                break;

            case 2:  // 验证短信验证码返回结果

                switch (object.status) {
                    case 1:    // 验证成功
                        // The target screen receives the verified code, the unmasked phone and the
                        // status string that was passed in when this screen was launched.
                        Intent intent = new Intent(FindPasswordByTelActivity.this, ResetPasswordActivity.class);
                        intent.putExtra("key_identifying_code", identifyingCode);
                        intent.putExtra("key_identifying_tel", tel);
                        intent.putExtra("key_identifying_status",mStatus);
                        startActivity(intent);
                        finish();
                        break;

                    case 0:     // 验证失败
                        BMToast.show(FindPasswordByTelActivity.this, R.string.err_identifying_code);
                        break;

                    case 2:
                    case -1:
                        BMToast.show(FindPasswordByTelActivity.this, R.string.network_err);
                        break;
                }
                break;
        }
    }
}
