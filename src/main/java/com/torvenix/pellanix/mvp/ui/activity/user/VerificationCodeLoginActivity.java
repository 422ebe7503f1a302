/*
 * Runs the SMS verification-code login screen. The user types a phone number and asks for a code:
 * the presenter's send2Mobile is called, and its success callback starts a 60-second countdown
 * driven by a Handler. The login button sends the phone number and code to the presenter's
 * smsCaptcha. Its callback stores the returned token in the user caches and the shared ACCESSTOKEN
 * constants, then getUserInfo fills the profile caches, records the account, posts sticky login
 * events and requests forum permissions. Finally the screen either closes, or sets a random
 * password and shows it in a dialog. The fields phone, time and mUserToken carry state between
 * these callbacks.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.utils.AtUserCache;
import com.pellanix.basecommonlib.dialog.ShowUserPwDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.pellanix.forum.ui.presenter.impl.UserPermissionPresenterImpl;
import com.pellanix.forum.ui.view.UserPermissionView;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.datacollect.externalopen.UserBaseDatas;
import com.datacollect.utils.DataConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.contract.VerificationCodeLoginContract;
import com.torvenix.pellanix.mvp.model.RechargeSuccessModel;
import com.torvenix.pellanix.mvp.presenter.VerificationCodeLoginPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.util.AccountUtils;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.eventbus.ForumLoginCompleteBus;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.xytx.alwzs.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class VerificationCodeLoginActivity extends BamenActivity implements VerificationCodeLoginContract.View, UserPermissionView {

    /**
     * Created in initView before the click handlers are wired, because those handlers call it.
     */
    private VerificationCodeLoginContract.Presenter mPresenter;

    @BindView(R.id.image_back)
    ImageButton mImageBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.get_verification_code)
    TextView mGetVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy_protocol)
    TextView mTvPrivacyProtocol;
    @BindView(R.id.image_phone_clear)
    ImageButton mImagePhoneClear;

    /**
     * Countdown seconds used by the Handler. The Handler decrements it on each message and resets
     * it to 60 when it reaches 0.
     */
    private int time = 60;
    /**
     * Holds the number read on the last button click, so checkPhone can request a code again for
     * the same number.
     */
    private String phone;

    /**
     * Set only in smsCaptcha, and only when the response carries a token. It stays null until
     * then, which is why getUserInfo checks it for null.
     */
    private BmUserToken mUserToken;
    @Override
    public String getClassName() {
        return getString(R.string.sms_verification_code_login);
    }

    @Override
    public int layoutId() {
        return R.layout.verification_code_login;
    }

    @Override
    public void initView() {
        mPresenter = new VerificationCodeLoginPresenter(this, this);
        // The agreement label is the channel's app name followed by the fixed user-agreement
        // suffix.
        mTvUserAgreement.setText(ChannelUtils.getAppName(this) + "用户协议");
        onClick();
    }

    @Override
    public void showMsgInfo(String msg) {

    }

    /**
     * 点击事件
     */
    @SuppressWarnings("unchecked")
    @SuppressLint("CheckResult")
    private void onClick() {
        // Every click stream here uses throttleFirst: the first click passes, and further clicks
        // within the AtConstants.COMMON_TWO-second window are dropped.
        RxView.clicks(mImageBack)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> finish());

        RxView.clicks(mGetVerificationCode)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Stored in the field rather than a local so checkPhone can reuse the same
                    // number later.
                    phone = mEtPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        BMToast.show(this, R.string.empty_tel);
                        return;
                    }

                    // The progress dialog is closed by whichever presenter callback follows:
                    // send2Mobile, checkPhone or fail.
                    showProgressDialog(resources.getString(R.string.loading));
                    // Request body is the common signed parameters from getPublicNewParams plus
                    // mobile and identityType.
                    Map<String, Object> map = MD5Util.getPublicNewParams(this);
                    map.put("mobile", phone);
                    map.put("identityType", "pellanix");
                    mPresenter.send2Mobile(map);
                });

        RxView.clicks(mBtnLogin)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    phone = mEtPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        BMToast.show(this, R.string.empty_tel);
                        return;
                    }

                    String sms = mEtVerificationCode.getText().toString();
                    // The code is checked only for being empty. Its length and format are left to
                    // the server.
                    if (TextUtils.isEmpty(sms)) {
                        BMToast.show(this, R.string.empty_identifying_code);
                        return;
                    }

                    showProgressDialog(resources.getString(R.string.loading));
                    Map<String, Object> map = MD5Util.getPublicNewParams(this);
                    // The login request adds autogenerationUsername set to true, the phone and the
                    // SMS code to the common parameters.
                    map.put("autogenerationUsername", true);
                    map.put("phone", phone);
                    map.put("smsCaptcha", sms);
                    mPresenter.smsCaptcha(map);
                });

        RxView.clicks(mImagePhoneClear)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> mEtPhone.setText(""));

        RxView.clicks(mTvUserAgreement)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(this, BmWebViewActivity.class);
                    intent.putExtra("url", ChannelUtils.getUserAgreement(this));
                    intent.putExtra("title", getString(R.string.about_user));//标题
                    startActivity(intent);
                });

        RxView.clicks(mTvPrivacyProtocol)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(this, BmWebViewActivity.class);
                    intent.putExtra("title", getString(R.string.abouthint));
                    intent.putExtra("url", ChannelUtils.getPrivacyAgreement(this));
                    startActivity(intent);
                });

        /**
         * 手机清除按钮显示
         */
        RxTextView.textChanges(mEtPhone)
                .debounce(AtConstants.COMMON_ZERO, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    if (charSequence == null || TextUtils.isEmpty(charSequence.toString())) {
                        mImagePhoneClear.setVisibility(View.GONE);
                    } else {
                        mImagePhoneClear.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * 账号密码生成弹框
     */
    private void showPasswordDialog() {
        // Makes a random password and sends it with the current token to setPassword. On status 1
        // it saves the account with that password and shows it in a dialog. Any other status, or
        // an error, shows a retry toast.
        String pw = CommonUtils.getRandomPassword();
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("token", mUserToken.getToken());
        params.put("password", pw);

        BamenNewLoginModule.getInstance().setPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(VerificationCodeLoginActivity.this, "密码生成失败，请重试");
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        // An empty response is ignored with no toast, and the screen stays open.
                        if (ObjectUtils.isEmpty(dataObject)) return;

                        if (dataObject.getStatus() == 1) {

                            String token = TextUtils.isEmpty(mUserToken.getToken()) ? "" : mUserToken.getToken();
                            // Login time is whole seconds since the epoch. For example, 12345678
                            // ms becomes "12345".
                            String loginTime = String.valueOf(System.currentTimeMillis() / 1000);
                            // The expiry is stored only when a token exists. Otherwise both token
                            // and expiry are saved as empty strings.
                            String expriesIn = TextUtils.isEmpty(mUserToken.getToken()) ? "" : String.valueOf(mUserToken.getExpiresIn());

                            AccountUtils.insertOrUpdate(SystemUserCache.getSystemUserCache().userName, pw, CheckVersionUtil.getChannel(VerificationCodeLoginActivity.this),
                                    CheckVersionUtil.getTjId(VerificationCodeLoginActivity.this), token, loginTime, expriesIn);

                            // Skips the dialog if the activity is already closing, so no dialog is
                            // attached to a window that is going away.
                            if (!isFinishing()) {
                                // The subscriber already receives results on the main thread
                                // through observeOn, so this runnable runs at once.
                                runOnUiThread(() -> {
                                    BMDialogUtils
                                            .getShowUserPwDialog(
                                                    VerificationCodeLoginActivity.this,
                                                    SystemUserCache.getSystemUserCache().userName,
                                                    pw,
                                                    (dialog, which) -> {
                                                        // RIGHT_VIEW opens SetAccountPwActivity with the
                                                        // current name and password, and LEFT_VIEW calls
                                                        // saveScreen. After any choice the screen closes.
                                                        if (which == ShowUserPwDialog.RIGHT_VIEW) {

                                                            Intent intent = new Intent(VerificationCodeLoginActivity.this, SetAccountPwActivity.class);
                                                            intent.putExtra(SetAccountPwActivity.OLDACCOUNT_FLAG, SystemUserCache.getSystemUserCache().userName);
                                                            intent.putExtra(SetAccountPwActivity.OLDPASSWORD_FLAG, pw);
                                                            startActivity(intent);

                                                        } else if (which == ShowUserPwDialog.LEFT_VIEW) {
                                                            dialog.saveScreen();
                                                        }

                                                        if (!isFinishing()) {
                                                            finish();
                                                        }

                                                    }
                                            )
                                            .show();
                                });

                            }
                        }else{
                            BMToast.show(VerificationCodeLoginActivity.this, "密码生成失败，请重试");
                        }
                    }
                });
    }

    @Override
    public void checkPhone() {
        // The progress dialog is closed before the code request is sent again for the stored
        // number, and it is not shown again for that request.
        dismissProgressDialog();
        Map<String, Object> map = MD5Util.getPublicNewParams(this);
        map.put("mobile", phone);
        map.put("identityType", "pellanix");
        mPresenter.send2Mobile(map);
    }

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        // Each message lowers time by one and shows the remaining seconds. For example, time 60
        // becomes 59 on the first message, and a new message is scheduled 1000 ms later while time
        // is above 0. When time reaches 0, the label and the enabled state are restored and time
        // is reset to 60.
        public void handleMessage(Message msg) {
            time--;
            mGetVerificationCode.setText(
                    Html.fromHtml(
                            "<font color='#ff0000'>" + time + "s后</font>" +
                                    "<font color='#000000'>重新获取</font>"
                    )
            );

            // The button stays disabled for the whole countdown, so no new code can be requested
            // until the countdown ends.
            mGetVerificationCode.setEnabled(false);
            if (time > 0) {
                Message message = handler.obtainMessage();
                handler.sendMessageDelayed(message, 1000);
            } else {
                time = 60;
                mGetVerificationCode.setText(R.string.get_identifying_code);
                mGetVerificationCode.setEnabled(true);
            }
        }
    };


    @Override
    public void send2Mobile() {
        dismissProgressDialog();
        // The countdown starts only after the presenter reports a successful send. The fail path
        // only closes the dialog.
        handler.sendMessage(handler.obtainMessage());
        BMToast.show(this, R.string.send_identifying_code_to_tel_success);
    }

    @Override
    public void fail() {
        dismissProgressDialog();
    }

    /**
     * 登录成功后用户信息的获取
     *
     * @param object
     */
    public void getUserInfo(BmNewUserInfo object) {
        UserPermissionPresenterImpl userPermissionPresenter = new UserPermissionPresenterImpl(this, this);
        // Clears the previous account's forum permissions before new ones are requested, so old
        // values are not kept.
        FindFragment.KEY_FORUM_PERMISSION = null;
        SystemUserCache.putId(object.getUserId());
        SystemUserCache.putUsername(object.getUsername());
        SystemUserCache.putUpdUsername(object.getUsernameStatus());
        // SMS login has no password, so the cached password is set to empty.
        SystemUserCache.putPassword("");
        SystemUserCache.putBirthday(object.getBirthday());
        SystemUserCache.putNickname(object.getNickname());
        SystemUserCache.putSex(String.valueOf(object.getSex()));
        SystemUserCache.putTel(object.getPhone());
        SystemUserCache.putLoginStatus(true);
        SystemUserCache.putHeadUrl(object.getAvatar());
        SystemUserCache.putRealNameAuthentication(object.getRealNameAuthentication());
        SystemUserCache.putWeChatStatus(object.getWechatStatus());
        SystemUserCache.putQQStatus(object.getQqStatus());
        SystemUserCache.putSINAStatus(object.getWeiboStatus());
        SystemUserCache.putDiscountPlan(object.getDiscountPlan());
        AtUserCache.putHeadUrl(object.getAvatar());
        AtUserCache.putLoginStatus(true);
        AtUserCache.putTel(object.getPhone());
        // This copies the token that smsCaptcha put into SystemUserCache just before this call, so
        // that step must come first.
        AtUserCache.putToken(SystemUserCache.getSystemUserCache().token);
        AtUserCache.putId(object.getUserId());
        AtUserCache.putUsername(object.getUsername());
        AtUserCache.putNickname(object.getNickname());

        // mUserToken can be null here when the login response had no token. In that case the token
        // and expiry are saved as empty strings.
        String token = mUserToken == null || TextUtils.isEmpty(mUserToken.getToken()) ? "" : mUserToken.getToken();
        String loginTime = String.valueOf(System.currentTimeMillis() / 1000);
        String expriesIn = mUserToken == null || TextUtils.isEmpty(mUserToken.getToken()) ? "" : String.valueOf(mUserToken.getExpiresIn());

        AccountUtils.insertOrUpdate(object.getUsername(), "", CheckVersionUtil.getChannel(this),
                CheckVersionUtil.getTjId(this), token, loginTime, expriesIn);

        // Posted as sticky events, so subscribers that register later still receive the login
        // state.
        EventBus.getDefault().postSticky(new com.pellanix.basecommonlib.entity.LoginComplete(true));
        EventBus.getDefault().postSticky(new ForumLoginCompleteBus(true));
        EventBus.getDefault().postSticky(new RechargeSuccessModel());
        EventBus.getDefault().postSticky(new EditPriceBus(true));

        //回复权限接口请求
        userPermissionPresenter.initialized();

        //判断是否上报用户基础信息
        isUpload();
        // A nonzero passwordStatus closes the screen at once. Zero leads to password generation,
        // and the dialog's callback then closes the screen.
        if (object.getPasswordStatus() != 0) {
            finish();
        } else {
            showPasswordDialog();
        }
    }

    /**
     * 用户登录信息是否上传
     */
    public void isUpload() {
        String userId = String.valueOf(SystemUserCache.getSystemUserCache().id);
        // Reads the stored list of user ids. If the list is empty or does not contain the current
        // id, the base data is uploaded. This method does not add the id to the list itself.
        List<String> sList = PreferencesUtil.getList("UserList", "ListSize", "userId");
        boolean isUpload = false;
        for (int i = 0; i < sList.size(); i++) {
            if (TextUtils.equals(userId, sList.get(i))) {
                isUpload = true;
                break;
            }
        }
        if (!isUpload) {
            UserBaseDatas.getInstance().userBaseUpload(this);
        }
    }

    @Override
    public void smsCaptcha(BmUserInfo object) {
        dismissProgressDialog();
        // On an empty response, the screen stays open after the progress dialog closes, and the
        // user is not logged in.
        if (ObjectUtils.isEmpty(object)) return;

        if (!ObjectUtils.isEmpty(object.getUserToken())) {
            mUserToken = object.getUserToken();
            SystemUserCache.putToken(object.getUserToken().getToken());
            // One chained assignment puts the same token into all three ACCESSTOKEN constants.
            AtConstants.ACCESSTOKEN = DataConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN = object.getUserToken().getToken();
        }
        // If the response has a token but no user detail, the token is stored, but the profile is
        // not cached and the screen stays open.
        if (!ObjectUtils.isEmpty(object.getUserDetail())) {
            getUserInfo(object.getUserDetail());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending countdown messages so the Handler stops updating views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showUserPermission(UserPermissionInfo userPermissionInfo) {
        if (userPermissionInfo != null) {
            // A state of "0" returns early, so KEY_FORUM_PERMISSION keeps the null set in
            // getUserInfo. A null userPermissionInfo also leaves it unchanged.
            if (userPermissionInfo.state != null && userPermissionInfo.state.equals("0")) {
                return;
            }
        }
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        if (userPermissionInfo != null) {
            // msg is turned into JSON and read back, which converts it into a Map<String, String>
            // whatever its original type.
            FindFragment.KEY_FORUM_PERMISSION = gson.fromJson(gson.toJson(userPermissionInfo.msg), new TypeToken<Map<String, String>>() {
            }.getType());
        }

    }

}
