/*
 * Runs a phone-number sign-in screen that either logs in with an SMS code or, for any launch type
 * other than 1, checks the code and hands off to UpdateUserInfoActivity. Button clicks read the
 * trimmed inputs and call LoginPresenter or RegisterPresenter. Results come back through
 * onEventResult (code sending, registration check, code check) and onLoginResult. A successful
 * login saves a UserCache, sets BmGlobal.userToken, reports the login and posts a sticky
 * LoginComplete. If the account has no password, generatePassword sets a random one on the server
 * and shows it in a dialog, while countdownHandler and the countdown field keep the code button
 * disabled during the resend wait.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.BmGlobal;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.DeviceUtils;
import com.pellanix.basecommonlib.utils.PasswordUtils;
import com.pellanix.basecommonlib.utils.UserCache;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.appinfo.OtherConfigInfo;
import com.torvenix.pellanix.data.model.appinfo.UserEntity;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.contract.LoginContract;
import com.torvenix.pellanix.mvp.contract.RegisterContract;
import com.torvenix.pellanix.mvp.presenter.LoginPresenter;
import com.torvenix.pellanix.mvp.presenter.RegisterPresenter;
import com.torvenix.pellanix.mvp.ui.listener.SimpleTextWatcher;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.dialog.TelIsRegisteredDialog;
import com.torvenix.pellanix.util.ActivityUtil;
import com.torvenix.pellanix.util.EventReporter;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.xytx.alwzs.R;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手机号登录
 */
public class LoginTelActivity extends BamenActivity implements LoginContract.SmsLoginView, RegisterContract.View{

    @BindView(R.id.titleShow)
    TextView titleShow;

    @BindView(R.id.id_bab_activity_registerByTel_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.tv_registerByphone_protocols)
    TextView protocols;

    @BindView(R.id.id_btn_activity_registerByTel_nextStep)
    Button nextStepBtn;
    @BindView(R.id.id_btn_activity_registerByTel_getIdentifyingCode)
    Button getIdentifyingCodeBtn;

    /**
     * tel and identifyingCode hold the last values passed to a presenter; onEventResult reuses
     * them to request a code again and to pass them on to UpdateUserInfoActivity.
     */
    private String tel;
    private String identifyingCode;
    /**
     * Holds the random password made by generatePassword; onLoginResult reads it for the cache and
     * the login report before it calls generatePassword within the same result.
     */
    private String nonce;
    /**
     * Token from the last successful login; generatePassword sends it with the new password, so it
     * must be set before that call.
     */
    private String token;

    // 发送验证码成功后的倒计时
    private int countdown = 60;

    /**
     * Both presenters are created in initViews with this activity passed as their view.
     */
    private LoginContract.Presenter loginPresenter;
    private RegisterContract.Presenter registerPresenter;

    /*登录类型 1登录*/
    private int type;

    @Override
    public int layoutId() {
        return R.layout.activity_login_tel;
    }

    @Override
    public void initView() {
        initViews();
    }

    /**
     * Reads the launch extras, builds both presenters and wires the inputs; type defaults to 1
     * when the "type" extra is absent, so a plain launch goes straight to login.
     */
    private void initViews() {
        /*获取启动页标题*/
        String title = getIntent().getStringExtra("title");
        titleShow.setText(title);

        /*获取启动判断类型 1登录*/
        type = getIntent().getIntExtra("type", 1);

        loginPresenter = new LoginPresenter(this);
        registerPresenter = new RegisterPresenter(this);

        actionBar.setBackBtnResource(R.drawable.icon_back);
        actionBar.getBackBtn().setOnClickListener(this::onBackClick);

        // Typing into a field hides its error text, which the click handlers show when that field
        // is empty.
        inputTelEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showTelErrTv.setVisibility(View.INVISIBLE);
            }
        });

        inputIdentifyingCodeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }
        });

        // The button label follows type: 1 shows login and any other value shows next step;
        // onClickLogin branches on the same value.
        if (type == 1) {
            nextStepBtn.setText("登录");
        } else {
            nextStepBtn.setText("下一步");
        }

        // LinkMovementMethod makes the link spans from LoginActivity.getProtocolText clickable,
        // and the transparent highlight hides the tap flash on them.
        protocols.setText(LoginActivity.getProtocolText(this));
        protocols.setHighlightColor(Color.TRANSPARENT);
        protocols.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @BindView(R.id.id_et_activity_registerByTel_inputTel)
    TextInputEditText inputTelEt;
    @BindView(R.id.id_til_activity_registerByTel_inputTelContainer)
    TextInputLayout inputTelContainer;
    @BindView(R.id.id_tv_activity_registerByTel_showTelErr)
    TextView showTelErrTv;

    @BindView(R.id.id_et_activity_registerByTel_inputIdentifyingCode)
    TextInputEditText inputIdentifyingCodeEt;
    @BindView(R.id.id_til_activity_registerByTel_inputIdentifyingCodeContainer)
    TextInputLayout inputIdentifyingCodeContainer;
    @BindView(R.id.id_tv_activity_registerByTel_showIdentifyingCodeErr)
    TextView showIdentifyingCodeErrTv;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 点击获取验证码
     */
    @OnClick(R.id.id_btn_activity_registerByTel_getIdentifyingCode)
    public void onClickVerifyCode() {
        // The trimmed number is kept in tel so a later check result can reuse it; a blank or
        // whitespace-only entry only shows the error and sends nothing.
        tel = inputTelEt.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            showTelErrTv.setText(R.string.empty_tel);
            showTelErrTv.setVisibility(View.VISIBLE);
        } else {
            // The result comes back to onEventResult as type 1, which dismisses this progress
            // dialog and starts the countdown on success.
            registerPresenter.getIdentifyingCode(tel);
            showProgressDialog(getString(R.string.loading));
        }
    }

    /**
     * 点击登录
     */
    @OnClick(R.id.id_btn_activity_registerByTel_nextStep)
    public void onClickLogin() {
        ActivityUtil.hideSoftInput(this);
        String telStr = inputTelEt.getText().toString().trim();
        String identifyingCodeStr = inputIdentifyingCodeEt.getText().toString().trim();

        // The number is checked before the code, so when both are empty only the number error
        // shows.
        if (TextUtils.isEmpty(telStr)) {
            showTelErrTv.setText(R.string.empty_tel);
            showTelErrTv.setVisibility(View.VISIBLE);
            return;
        }

        if (TextUtils.isEmpty(identifyingCodeStr)) {
            showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
            showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
            return;
        }

        // tel takes the trimmed value that the emptiness check above used.
        tel = telStr;
        identifyingCode = identifyingCodeStr;

        // 发起登录/注册操作
        if (type == 1) {
            // With type 1 the code itself is the login credential; other types first check the
            // code, and a passing check (event type 2, status 1) opens UpdateUserInfoActivity.
            loginPresenter.login("smsCaptcha", tel, identifyingCode, null);
        } else {
            registerPresenter.checkIdentifyingCode(tel, identifyingCode);
        }
    }

    @Override
    public void onEventResult(DataObjectEvent objectEvent) {
        // The progress dialog is dismissed for every result, a null event included, before any
        // branch runs.
        dismissProgressDialog();
        if (objectEvent == null) {
            return;
        }

        if (objectEvent.type == 1) {// 发送验证码
            switch (objectEvent.status) {
                case 0:
                    BMToast.show(this, objectEvent.msg);
                    break;
                case 1:
                    // Only status 1 starts the countdown, so a failed send leaves the code button
                    // enabled.
                    countdownHandler.sendMessage(countdownHandler.obtainMessage());
                    BMToast.show(this, R.string.send_identifying_code_to_tel_success);
                    break;
                default:
                    break;
            }
        } else if (objectEvent.type == 4) {// 检查手机号是否注册
            // Status 0 with a message shows that message, while status 0 without one means the
            // number is already registered; status 1 goes on to request a code for the stored tel.
            switch (objectEvent.status) {
                case 0:
                    if (!TextUtils.isEmpty(objectEvent.msg)) {
                        BMToast.show(this, objectEvent.msg);
                    } else {// 手机号已经注册
                        new TelIsRegisteredDialog(this).show();
                    }
                    break;
                case 1: // 手机号未注册
                    registerPresenter.getIdentifyingCode(tel);
                    break;
                case -1:
                case 2:
                    BMToast.show(this, R.string.network_err);
                    break;
                default:
                    break;
            }
        } else if (objectEvent.type == 2) {// 验证验证码
            switch (objectEvent.status) {
                case 0:
                    if (!TextUtils.isEmpty(objectEvent.msg)) {
                        BMToast.show(this, objectEvent.msg);
                    }
                    break;
                case 1:
                    // fragment_flag 8 plus the original type, number and code go to
                    // UpdateUserInfoActivity, and this screen closes so going back does not return
                    // to it.
                    Intent intent = new Intent(this, UpdateUserInfoActivity.class);
                    intent.putExtra("fragment_flag", 8);
                    intent.putExtra("type", type);
                    intent.putExtra("tel", tel);
                    intent.putExtra("code", identifyingCode);
                    startActivity(intent);
                    finish();
                    break;
                case -1:
                case 2:
                    BMToast.show(this, R.string.network_err);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The String type parameter hides the int type field in this method; it is the value passed to
     * EventReporter.reportLogin.
     */
    @Override
    public void onLoginResult(String type, UserEntity userEntity) {
        dismissProgressDialog();
        if (userEntity == null) {
            return;
        }

        // Status 0 shows the server message, 1 is success, -1 and 2 show a generic failure, and
        // any other value does nothing.
        switch (userEntity.getStatus()) {
            case 0:
                BMToast.show(this, userEntity.getMsg());
                break;
            case 1:
                BMToast.show(this, getString(R.string.login_success));

                // The token is stored in the field here because generatePassword reads it for its
                // request.
                token = userEntity.getContent().getUserToken().getToken();
                BmGlobal.userToken = token;
                // 保存token到本地
                UserCache userInfo = new UserCache();
                userInfo.userId = userEntity.getContent().getUserDetail().getUserId();
                userInfo.token = userEntity.getContent().getUserToken().getToken();
                userInfo.expiresIn = userEntity.getContent().getUserToken().getExpiresIn();
                userInfo.username = userEntity.getContent().getUserDetail().getUsername();
                userInfo.password = nonce;
                userInfo.birthday = userEntity.getContent().getUserDetail().getBirthday();
                userInfo.nickname = userEntity.getContent().getUserDetail().getNickname();
                userInfo.sex = String.valueOf(userEntity.getContent().getUserDetail().getSex());
                userInfo.phone = userEntity.getContent().getUserDetail().getPhone();
                userInfo.usernameStatus = userEntity.getContent().getUserDetail().getUsernameStatus();
                userInfo.avatar = userEntity.getContent().getUserDetail().getAvatar();
                userInfo.isLogin = true;
                UserCache.save(userInfo);

                //用户登录事件上报
                EventReporter.reportLogin(type,
                        userEntity.getContent().getUserDetail().getUsername(),
                        nonce,
                        DeviceUtils.getVersionName(this),
                        DeviceUtils.getDeviceId(this),
                        token,
                        String.valueOf(System.currentTimeMillis() / 1000),
                        String.valueOf(userEntity.getContent().getUserToken().getExpiresIn()));

                // A sticky post lets subscribers that register later still receive this
                // LoginComplete.
                EventBus.getDefault().postSticky(new LoginComplete(true));

                // passwordStatus 0 leads to generatePassword, and this activity stays open until
                // its password dialog is answered; otherwise the LoginActivity in
                // LoginActivity.instant and this screen close now.
                if (userEntity.getContent().getUserDetail().getPasswordStatus() == 0) {
                    //设置密码 ---生成随机字符串
                    generatePassword();
                } else {
                    if (LoginActivity.instant != null) {
                        LoginActivity.instant.finish();
                        LoginActivity.instant = null;
                    }
                    finish();
                }
                break;
            case -1:
            case 2:
                BMToast.show(this, "登录失败");
                break;
            default:
                break;
        }
    }

    /**
     * 生成随机密码并提交到服务器
     */
    private void generatePassword() {
        // nonce is reassigned on each call, so newNonce fixes this call's value for the callback
        // and the dialog.
        nonce = PasswordUtils.generateRandom();
        final String newNonce = nonce;
        // The request runs asynchronously through enqueue and carries the token saved by
        // onLoginResult.
        Call<DataObject> call = BamenNewLoginModule.getInstance().setRandomPassword(token, nonce);
        call.enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                // Only a body with status 1 counts as success; a null body or any other status
                // does nothing and leaves the activity open.
                if (response.body() != null && response.body().getStatus() == 1) {
                    // Reports the login a second time, now with the new password and the user
                    // values read back from UserCache.getCurrent().
                    EventReporter.reportLogin(EventReporter.getLoginType(),
                            UserCache.getCurrent().username,
                            newNonce,
                            DeviceUtils.getVersionName(LoginTelActivity.this),
                            DeviceUtils.getDeviceId(LoginTelActivity.this),
                            UserCache.getCurrent().token,
                            String.valueOf(System.currentTimeMillis() / 1000),
                            String.valueOf(UserCache.getCurrent().expiresIn)
                    );
                    // Skips the dialog when the activity is already closing, since it would need a
                    // live window.
                    if (!LoginTelActivity.this.isFinishing()) {
                        runOnUiThread(() -> showPasswordDialog(newNonce));
                    }
                }
            }

            // RIGHT_VIEW opens SetAccountPwActivity with the generated password, and LEFT_VIEW only
            // dismisses. In every case the activity then finishes if it is not already finishing.
            private void showPasswordDialog(String nonce) {
                com.pellanix.basecommonlib.dialog.DialogUtils.createAccountDialog(LoginTelActivity.this, UserCache.getCurrent().username, nonce, new BmCommonDialog.OnDialogClickListener() {
                    @Override
                    public void OnViewClick(BmCommonDialog dialog, int which) {
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            Intent intent = new Intent(LoginTelActivity.this, SetAccountPwActivity.class);
                            intent.putExtra(SetAccountPwActivity.OLDACCOUNT_FLAG, UserCache.getCurrent().username);
                            intent.putExtra(SetAccountPwActivity.OLDPASSWORD_FLAG, nonce);
                            startActivity(intent);
                            if (LoginActivity.instant != null) {
                                LoginActivity.instant.finish();
                                LoginActivity.instant = null;
                            }
                        } else if (which == BmCommonDialog.LEFT_VIEW) {
                            dialog.dismiss();
                        }
                        if (!LoginTelActivity.this.isFinishing()) {
                            LoginTelActivity.this.finish();
                        }
                    }
                }).show();
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                // A network failure only shows a toast and leaves the activity open.
                t.printStackTrace();
                BMToast.show(LoginTelActivity.this, "密码生成失败，请重试");
            }
        });
    }

    public void onConfigResult(DataObject<OtherConfigInfo> result) {

    }

    /**
     * Each message is one step: countdown drops by one, the button shows the remaining seconds and
     * is disabled, and another message is queued one second later. Starting from 60, the first
     * step shows 59, and after 59 more steps countdown reaches 0, the button is restored and
     * countdown resets to 60 for the next send.
     */
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countdown -= 1;
            getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>" + countdown + "s后</font><font color='#000000'>重新获取</font>"));
            getIdentifyingCodeBtn.setEnabled(false);

            if (countdown > 0) {
                Message message = countdownHandler.obtainMessage();
                countdownHandler.sendMessageDelayed(message, 1000);
            } else {
                countdown = 60;
                getIdentifyingCodeBtn.setText(R.string.get_identifying_code);
                getIdentifyingCodeBtn.setEnabled(true);
            }
        }
    };

    @Override
    public String getClassName() {
        return "手机号登录";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending countdown messages are removed so that handleMessage cannot update the button
        // after the activity is gone.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }
}
