/*
 * Collects a new password and submits it through SetPasswordPresenter in one of three ways, chosen
 * from the fragment arguments: setPassword with the cached token, updatePassword with the "pwd"
 * and "account" values, or resetPassword with a phone number and verification code. onViewCreated
 * reads the arguments and builds the presenter before wiring the views. The confirm click stores
 * the typed text in inputPassword so the presenter's result callbacks can reuse it. A successful
 * set or update can chain into presenter.login, whose result fills UserCache, copies the token
 * into several config holders and may report the user as new.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.melvoto.config.TransactionConfig;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.AppConfig;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.utils.DeviceUtils;
import com.pellanix.basecommonlib.utils.HttpConfig;
import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.UserCache;
import com.datacollect.config.CollectConfig;
import com.datacollect.manager.CollectManager;
import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.appinfo.UserEntity;
import com.torvenix.pellanix.data.model.userinfo.Close;
import com.torvenix.pellanix.mvp.contract.SetPasswordContract;
import com.torvenix.pellanix.mvp.presenter.SetPasswordPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.pellanix.util.ActivityUtil;
import com.torvenix.pellanix.util.EventReporter;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.torvenix.downframework.utils.ListPreferences;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/****
 * 设置密码界面
 */
public class SetPasswordFragment extends BamenFragment implements View.OnClickListener, SetPasswordContract.SetPasswordView {
    @BindView(R.id.id_et_fragment_updatePassword_inputOldPassword)
    TextInputEditText inputOldPasswordEt;
    @BindView(R.id.id_tv_fragment_updatePassword_showOldPasswordErr)
    TextView showOldPasswordErrTv;
    @BindView(R.id.id_et_updatePassword_old_password_toggle)
    CheckBox oldPasswordToggle;
    @BindView(R.id.id_btn_updatePassword_confirm)
    Button comfirmBtn;

    private BamenActionBar actionBar;
    private SetPasswordPresenter presenter;
    /**
     * Verification code from newInstanceWithCode; together with tel it decides whether a type
     * other than 1 resets or sets the password.
     */
    private String code;
    private String tel;
    /**
     * Last confirmed entry, kept so the result callbacks can pass it to reporting, to Close
     * events, to login and to UserCache.
     */
    private String inputPassword;
    /**
     * Defaults to 1, and onViewCreated also reads it with a default of 1, so fragments built by
     * newInstanceWithAccount, which store no "type", take the type 1 path.
     */
    private int type = 1;

    /**
     * Stores "pwd" and "account"; when "pwd" is non-empty, confirming calls updatePassword with
     * these values instead of setPassword.
     */
    public static SetPasswordFragment newInstanceWithAccount(String pwd, String account) {
        Bundle args = new Bundle();
        args.putString("pwd", pwd);
        args.putString("account", account);
        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a type other than 1 and both tel and code non-empty, confirming calls resetPassword; if
     * either is empty it falls back to setPassword with the cached token.
     */
    public static SetPasswordFragment newInstanceWithCode(int type, String tel, String code) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("tel", tel);
        args.putString("code", code);
        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_set_password;
    }

    /**
     * The title bar is configured only when the host is UpdateUserInfoActivity; otherwise
     * actionBar stays null.
     */
    private void setupViews() {
        comfirmBtn.setOnClickListener(this);
        oldPasswordToggle.setOnClickListener(this);
        //初始化ActionBar
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getTitleBar();
            actionBar.setBackBtnResource(R.drawable.icon_back);
            actionBar.setMiddleTitle("设置密码", "#000000");
            // Back finishes the whole host activity rather than popping this fragment.
            actionBar.getBackBtn().setOnClickListener(this::onBackClicked);
        }
    }

    private void onBackClicked(View view) {
        activity.finish();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before the presenter and views are set up, since onClick relies on
        // type, tel and code.
        type = getArguments().getInt("type",1);
        tel = getArguments().getString("tel");
        code = getArguments().getString("code");
        presenter = new SetPasswordPresenter(this);
        setupViews();
    }

    /**
     * Only the password toggle and the confirm button are routed here; any other id matches no
     * case and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_et_updatePassword_old_password_toggle:
                if (oldPasswordToggle.isChecked()) {
                    //显示密码
                    inputOldPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    inputOldPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //重置光标位置
                inputOldPasswordEt.setSelection(inputOldPasswordEt.getText().toString().length());
                break;
            case R.id.id_btn_updatePassword_confirm:
                TCAgent.onEvent(getContext() , "我的-设置" , "设置密码-确定");
                ActivityUtil.hideSoftInput(activity);
                inputPassword = inputOldPasswordEt.getText().toString();
                // Empty input shows the error text and stops before any presenter call or loading
                // dialog.
                if (TextUtils.isEmpty(inputPassword)) {
                    showOldPasswordErrTv.setText(R.string.empty_password);
                    showOldPasswordErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                UserCache userInfo = UserCache.getInstance();
                // Worked case: newInstanceWithAccount("x", "u") gives type 1 with a non-empty cid,
                // so updatePassword runs; newInstanceWithCode(2, "", "c") has an empty tel and
                // falls back to setPassword.
                if (type == 1) {
                    String cid = null;
                    String username = null;
                    if(getArguments() != null) {
                        cid = getArguments().getString("pwd");
                        username = getArguments().getString("account");
                    }
                    if(TextUtils.isEmpty(cid)) {
                        presenter.setPassword(userInfo.token, inputPassword);
                    }
                    else {
                        // statisticsNo from the public parameters map is parsed as an int with 0
                        // as the fallback and sent as isBmq.
                        int isBmq = StringUtils.toInt((String) MD5Util.getPublicParams(getContext()).get("statisticsNo"), 0);
                        presenter.updatePassword(isBmq, cid, inputPassword, username);
                    }
                }
                else {
                    if (TextUtils.isEmpty(tel) || TextUtils.isEmpty(code)) {
                        presenter.setPassword(userInfo.token, inputPassword);
                    }
                    else {
                        presenter.resetPassword(tel, code,  inputPassword);
                    }
                }
                // The dialog is opened after the request is issued; each result callback dismisses
                // it as its first step.
                showLoadDialog(getString(R.string.loading));
        }
    }


    @Override
    public void onSetPasswordResult(DataObjectEvent event) {
        dismissLoadingDialog();
        if (event.type != 11) {
            return;
        }
        switch (event.status) {
            case 1:
                EventReporter.report(EventReporter.getLoginType(), UserCache.getInstance().username, inputPassword, DeviceUtils.getDeviceId(getActivity()),DeviceUtils.getDeviceInfo(getActivity()),
                        UserCache.getInstance().token, String.valueOf(System.currentTimeMillis()/1000) , String.valueOf(UserCache.getInstance().expiresIn));
                ToastUtils.show(activity, "设置密码成功");
                EventBus.getDefault().postSticky(new Close(true, UserCache.getInstance().username, inputPassword));
                loginWithUsername(UserCache.getInstance().username, inputPassword);
                break;
            case -1:
                ToastUtils.show(activity, event.msg);
                // 继续提示网络错误
            case 2:
                ToastUtils.show(activity, R.string.network_err);
                break;
            case 0:
                ToastUtils.show(activity, event.msg);
                break;
        }
    }

    @Override
    public void onUpdatePasswordResult(DataObjectEvent event, String password,String username) {
        dismissLoadingDialog();
        if (event.type != 6) {
            return;
        }
        switch (event.status) {
            case 1:
                ToastUtils.show(activity, "设置密码成功");
                if(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(username)) {
                    loginWithUsername(username , password);
                }
                activity.finish();
                break;
            case -1:
                ToastUtils.show(activity, event.msg);
                // 继续提示网络错误
            case 2:
                ToastUtils.show(activity, R.string.network_err);
                break;
            case 0:
                ToastUtils.show(activity, event.msg);
                break;
        }
    }

    @Override
    public void onResetPasswordResult(DataObjectEvent event) {
        dismissLoadingDialog();
        if (event.type != 6) {
            return;
        }

        switch (event.status) {
            case 1:
                ToastUtils.show(activity, "设置密码成功");
                // Reports under the cached phone number, while the Close event below uses the tel
                // argument.
                EventReporter.report(EventReporter.getLoginType(), UserCache.getInstance().phone, inputPassword, DeviceUtils.getDeviceId(getActivity()),DeviceUtils.getDeviceInfo(getActivity()),
                        UserCache.getInstance().token, String.valueOf(System.currentTimeMillis()/1000) , String.valueOf(UserCache.getInstance().expiresIn));
                EventBus.getDefault().postSticky(new Close(true, tel, inputPassword));
                activity.finish();
                break;
            case -1:
                ToastUtils.show(activity, event.msg);
                // 继续提示网络错误
            case 2:
                ToastUtils.show(activity, R.string.network_err);
                break;
            case 0:
                ToastUtils.show(activity, event.msg);
                break;
        }
    }

    /**
     * Either value being empty returns silently with no dialog and no request; otherwise the login
     * goes out with the "username" type and null as the last argument.
     */
    private void loginWithUsername(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            return;
        }

        if (TextUtils.isEmpty(password)) {
            return;
        }
        showLoadDialog(getString(R.string.loging_ing));
        presenter.login("username", username, password, null);
    }

    @Override
    public void onLoginResult(String accountName, UserEntity event) {
        dismissLoadingDialog();
        if (event == null) return;
        switch (event.getStatus()) {
            case 1:
                String token = AppConfig.token = event.getContent().getUserToken().getToken();
                CollectConfig.token = AppConfig.token;
                TransactionConfig.token = AppConfig.token;
                HttpConfig.token = AppConfig.token;
                UserCache.setUserId(event.getContent().getUserDetail().getUserId());                //用户Id
                UserCache.setToken(event.getContent().getUserToken().getToken());                  //token值
                UserCache.setUsername(event.getContent().getUserDetail().getUsername());              //用户名
                // Stores the password typed here, not a value from the response.
                UserCache.setPassword(inputPassword);                                                 //密码
                UserCache.setBirthday(event.getContent().getUserDetail().getBirthday());              //生日
                UserCache.setNickname(event.getContent().getUserDetail().getNickname());              //昵称
                UserCache.setSex(String.valueOf(event.getContent().getUserDetail().getSex()));   //性别
                UserCache.setPhone(event.getContent().getUserDetail().getPhone());                 //电话
                UserCache.setUsernameStatus(event.getContent().getUserDetail().getUsernameStatus());        //用户名状态
                UserCache.setAvatar(event.getContent().getUserDetail().getAvatar());                //头像uri
                UserCache.setPasswordStatus(event.getContent().getUserDetail().getPasswordStatus());
                UserCache.setExpiresIn(event.getContent().getUserToken().getExpiresIn());              //过期时间
                UserCache.setLoggedIn(true);
                EventReporter.report(accountName, event.getContent().getUserDetail().getUsername(), inputPassword, DeviceUtils.getDeviceId(activity),
                        DeviceUtils.getDeviceInfo(activity) , token ,String.valueOf(System.currentTimeMillis() / 1000), String.valueOf(event.getContent().getUserToken().getExpiresIn()));
                // A sticky post stays available to subscribers that register after this point.
                EventBus.getDefault().postSticky(new LoginComplete(true));
                reportNewUser();
                // The activity is finished only when the returned passwordStatus is non-zero and
                // the activity is not already finishing; with passwordStatus 0 it stays open.
                if (event.getContent().getUserDetail().getPasswordStatus() != 0 &&!activity.isFinishing()) {
                    ToastUtils.show(activity, getString(R.string.login_success));
                    activity.finish();
                }
                break;
            // -1 and 2 share one generic failure toast, while 0 shows the server message.
            case -1:
            case 2:
                ToastUtils.show(activity, "登录失败");
                break;
            case 0:
                ToastUtils.show(activity, event.getMsg());
        }
    }

    /**
     * 新用户上报数据
     */
    public void reportNewUser() {
        // 当前用户不在本地用户列表中时上报
        String nowUserId = String.valueOf(UserCache.getInstance().userId);
        // The stored list is read under the "UserList", "ListSize" and "userId" keys; the id is
        // compared as a string, so userId 42 matches only the entry "42".
        List<String> userStrList = ListPreferences.getStringList("UserList", "ListSize",
                "userId");
        boolean isExist = false;
        for (int i = 0; i < userStrList.size(); i++) {
            if (TextUtils.equals(nowUserId, userStrList.get(i))) {
                isExist = true;
                break;
            }
        }
        // An empty list means the user is always reported; this method does not add the id to the
        // list.
        if (!isExist) {
            CollectManager.getInstance().report(getActivity());
        }
    }
}
