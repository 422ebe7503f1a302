/*
 * Lets a signed-in user change the password from two text fields, then keeps every locally stored
 * copy of the credentials in step once the server agrees. The confirm click validates the input
 * and calls presenter.updatePassword. The presenter answers in updatePassword(DataObjectEvent),
 * which on success saves the new password locally and starts presenter.newLogin;
 * newLogin(BmUserInfo) then stores the fresh token and closes the screen. The forgot-password link
 * takes a separate path through getUserInfoByNameOrTel to the phone-based reset screen. Both
 * callbacks read the newPassword field, so the confirm click must set it before either one runs.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import butterknife.OnClick;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.datacollect.utils.DataConstants;
import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;
import com.torvenix.pellanix.mvp.contract.UpdateUserInfoContract;
import com.torvenix.pellanix.mvp.presenter.UpdateUserInfoPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.FindPasswordByTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.pellanix.util.TempAccountForFindPassword;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 *
 * @Descr 修改密码界面
 */
public class UpdatePasswordFragment extends BamenFragment implements UpdateUserInfoContract.View{
    /**
     * The views below are injected by the companion binding class once the layout is inflated;
     * they are null before binding and again after unbind.
     */
    @BindView(R.id.id_et_fragment_updatePassword_inputOldPassword)
    TextInputEditText inputOldPasswordEt;
    @BindView(R.id.id_tv_fragment_updatePassword_showOldPasswordErr)
    TextView showOldPasswordErrTv;
    @BindView(R.id.id_et_updatePassword_inputNewPassword)
    TextInputEditText inputNewPasswordEt;
    @BindView(R.id.id_tv_updatePassword_showNewPasswordErr)
    TextView showNewPasswordErrTv;
    @BindView(R.id.id_btn_updatePassword_confirm)
    Button comfirmBtn;
    @BindView(R.id.id_et_updatePassword_old_password_toggle)
    CheckBox oldPasswordToggle;
    @BindView(R.id.id_et_updatePassword_password_toggle)
    CheckBox newPasswordToggle;
    @BindView(R.id.tv_forget_password)
    TextView forgetPassword;

    /**
     * Action bar of the host activity; it is set only when the host is an UpdateUserInfoActivity.
     */
    private BamenActionBar actionBar;
    /**
     * Created in onViewCreated before initView runs, so the click handlers registered there can
     * call it.
     */
    private UpdateUserInfoContract.Presenter presenter;
    /**
     * Last values read from the inputs by the confirm click; both presenter callbacks read
     * newPassword again to save the new credentials.
     */
    private String oldPassword;
    private String newPassword;

    /**
     * Styles the host's action bar and wires the forgot-password link, but only when the host
     * activity is an UpdateUserInfoActivity; in any other host the link gets no handler.
     */
    @SuppressLint("CheckResult")
    private void initView() {
        if (activity instanceof UpdateUserInfoActivity){
            actionBar = ((UpdateUserInfoActivity) activity).getBamenActionBar();
            actionBar.setBackBtnResource(R.drawable.back_black);
            actionBar.setActionBarBackgroundColor("#ffffff");
            actionBar.getBackBtn().setOnClickListener(v -> activity.finish());
            // throttleFirst passes the first click and drops any further clicks for the next 3
            // seconds, so repeated taps send one lookup.
            RxView.clicks(forgetPassword)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(click -> {
                        // With a bound phone number, the account is looked up by that number and
                        // the result arrives in getUserInfoByNameOrTel; without one, the user is
                        // asked to bind a phone first.
                        if(!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel) ){
                            Map<String, Object> params = MD5Util.getPublicParams(getContext());
                            params.put("accountNumber",SystemUserCache.getSystemUserCache().tel);
                            //判断用户名
                            presenter.getUserInfoByNameOrTel(params);
                        }else{
                            // Two-button prompt; only the right button opens the phone-binding
                            // screen, and the other button triggers nothing here.
                            BMDialogUtils.getDialogTwoBtn(getActivity(),
                                    getString(R.string.binding_prompt),
                                    getString(R.string.next_times),
                                    getString(R.string.bind),(dialog, which) -> {
                                        switch (which) {
                                            case BmCommonDialog.RIGHT_VIEW:
                                                Intent intent = new Intent(getActivity(), BindTelActivity.class);
                                                startActivity(intent);
                                                break;
                                            default:
                                                break;
                                        }
                                    }).show();
                        }
                    });
        }
    }

    /**
     * Takes no arguments; the fragment reads what it needs from the shared user cache.
     */
    public static UpdatePasswordFragment newInstance() {
        Bundle args = new Bundle();
        UpdatePasswordFragment fragment = new UpdatePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Not used by this screen, which only handles password and login results.
     */
    @Override
    public void updateUserInfo(SimpleSysUserEvent event) {

    }

    /**
     * Only events of type 5 are handled; for any other type, the loading dialog is still dismissed
     * first.
     */
    @Override
    public void updatePassword(DataObjectEvent event) {
        dismissLoadingDialog();
        if(event.type == 5){
            // Status 1 is success and 0 shows the message sent with the event; -1 and 2 show the
            // generic network error. Any other status only dismisses the dialog.
            switch (event.status) {
                case 1:
                    //保存新的密码
                    BMToast.show(activity,R.string.update_password_success);
                    // The new password is written to the user cache, the local account record and
                    // the XML user store before the re-login, so that all three agree.
                    SystemUserCache.putPassword(newPassword);
                    //更新本地化的密码
                    SimpleUserLocalRecord userBean = AccountUtils.query();
                    AccountUtils.insertOrUpdate(userBean.getUsername(), newPassword,
                            CheckVersionUtil.getChannel(activity),
                            CheckVersionUtil.getTjId(activity),
                            userBean.getToken(),userBean.getLandingTime(),
                            userBean.getExpires());

                    XMLUserUtils.updateUserInfo(SystemUserCache.getSystemUserCache().userName, newPassword, "");
                    //请求用户token 更新本地token
                    Map<String, Object> params = MD5Util.getPublicNewParams(getActivity());
                    params.put("accountNumber", userBean.getUsername());
                    params.put("password", newPassword);
                    presenter.newLogin(params);
                    break;
                case 0:
                    BMToast.show(activity,event.msg);
                    break;
                case -1:
                case 2:
                    BMToast.show(activity,R.string.network_err);
                    break;
            }
        }
    }

    /**
     * Answer to the forgot-password lookup: the found username and id are stored in
     * TempAccountForFindPassword for the reset screen. That screen receives the phone number and
     * the "modify" status, and this screen then closes.
     */
    @Override
    public void getUserInfoByNameOrTel(BmNewUserInfo userBean) {
        TempAccountForFindPassword.putTempUsername(userBean.getUsername());
        TempAccountForFindPassword.putTempId(userBean.getId());
        Intent intent = new Intent(getActivity(), FindPasswordByTelActivity.class);
        intent.putExtra("key_tel", SystemUserCache.getSystemUserCache().tel);
        intent.putExtra("status","modify");
        startActivity(intent);
        activity.finish();
    }

    /**
     * Shared handler for both visibility toggles and the confirm button, bound through the
     * companion binding class.
     */
    @OnClick({R.id.id_et_updatePassword_password_toggle,R.id.id_et_updatePassword_old_password_toggle,R.id.id_btn_updatePassword_confirm})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.id_et_updatePassword_password_toggle:
                // A checked toggle shows the text in plain form; an unchecked toggle masks it
                // again.
                if (newPasswordToggle.isChecked()) {
                    inputNewPasswordEt.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    inputNewPasswordEt.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                break;
            case R.id.id_et_updatePassword_old_password_toggle:
                if (oldPasswordToggle.isChecked()) {
                    inputOldPasswordEt.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    inputOldPasswordEt.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                break;
            case R.id.id_btn_updatePassword_confirm:
                // The analytics event is recorded before validation, so every tap is counted even
                // when the input is rejected.
                TCAgent.onEvent(getContext(), "我的-设置", "修改密码-确定");
                oldPassword = inputOldPasswordEt.getText().toString();
                // The old password is checked first; if it is empty, the new one is not read, so
                // newPassword keeps its previous value.
                if (TextUtils.isEmpty(oldPassword)){
                    showOldPasswordErrTv.setText(R.string.empty_password);
                    showOldPasswordErrTv.setVisibility(View.VISIBLE);
                }else{
                    newPassword = inputNewPasswordEt.getText().toString();
                    if (TextUtils.isEmpty(newPassword)){
                        showNewPasswordErrTv.setText(R.string.empty_password);
                        showNewPasswordErrTv.setVisibility(View.VISIBLE);
                    }else{
                        // Only non-empty values are sent; no length or match rules are applied
                        // here. The loading dialog opened next is closed in updatePassword.
                        presenter.updatePassword(oldPassword,newPassword);
                        showLoadDialog(resources.getString(R.string.loading));
                    }
                }
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_update_password;
    }

    /**
     * The presenter must exist before initView runs, because the click handlers set up there call
     * it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new UpdateUserInfoPresenter(getContext(), this);
        initView();
    }

    /**
     * 更新用户信息到本地
     * @param userInfo
     */

    @Override
    public void newLogin(BmUserInfo userInfo) {
        // Only a reply that carries a user token is stored; otherwise nothing is saved, but the
        // activity still finishes.
        if (!ObjectUtils.isEmpty(userInfo)
                && !ObjectUtils.isEmpty(userInfo.getUserToken()))
        {
            // The token is stored only when BmGlideUtils.checkContext returns false for the
            // current activity.
            if (!BmGlideUtils.checkContext(getActivity())) {
                // The same token is copied into the user cache and into the three ACCESSTOKEN
                // fields.
                String token = userInfo.getUserToken().getToken();
                SystemUserCache.putToken(token);
                DataConstants.ACCESSTOKEN = token;
                //token 赋值
                BmConstants.ACCESSTOKEN = token;
                //赋值
                AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN;
                // Login time is stored in whole seconds, e.g. 1700000000123 ms becomes
                // "1700000000". The expiry is the server's getExpiresIn value stored as text.
                String landingTime = String.valueOf(System.currentTimeMillis() / 1000);
                String expires = String.valueOf(userInfo.getUserToken().getExpiresIn());
                AccountUtils.insertOrUpdate(SystemUserCache.getSystemUserCache().userName, newPassword,
                        CheckVersionUtil.getChannel(getActivity()),
                        CheckVersionUtil.getTjId(getActivity()), token,
                        landingTime, expires);
            }
        }
        // Closes the screen in every case, including when no token came back.
        activity.finish();
    }

}
