/*
 * Collects a real name, an ID card number and, unless the verification type is 2, a phone number
 * with an SMS code, then submits them through the presenter for real-name authentication. initView
 * creates the presenter, reads the intent extras that choose the title and prompt, sets up
 * throttled click streams, and asks the presenter to prefill the name and ID card. The presenter
 * answers through getIDCardNumber for the prefill, registerCallBack for the SMS send result and
 * success for the submission. The handler runs the resend countdown through the shared time field.
 * On success, local authentication flags are stored and the activity finishes with RESULT_OK.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.entity.RealNameSuccess;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.userinfo.BmUserIDInfo;
import com.torvenix.pellanix.mvp.contract.RealNameContract;
import com.torvenix.pellanix.mvp.presenter.RealNamePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.util.CommonDataRefreshUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.xytx.alwzs.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/RealNameActivity")
public class RealNameActivity extends BamenActivity implements RealNameContract.View {

    @BindView(R.id.id_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.et_user_name) EditText etUserName;
    @BindView(R.id.et_user_cardId) EditText etUserCardId;
    @BindView(R.id.et_user_phone) EditText etUserPhone;
    @BindView(R.id.et_verification_code) EditText etVerificationCode;

    @BindView(R.id.tv_get_code) TextView tvGetCode;
    @BindView(R.id.button_submit) Button submit;

    @BindView(R.id.tv_real_type) TextView tvRealType;
    @BindView(R.id.linear_phone) LinearLayout linearPhone;

    /**
     * Read from the "moduleCode" intent extra and null when that extra is absent; it picks the
     * title and prompt and is sent unchanged as moduleCode on submit.
     */
    private  String  moduleCode;  //认证接口到类型

    private RealNameContract.Presenter presenter;

    /**
     * Last value read from the phone field, written by both the get-code and the submit handlers.
     */
    private String phone;
    /**
     * Seconds left in the resend countdown; it starts at 60 and goes back to 60 whenever a
     * countdown ends.
     */
    private int time = 60;

    /**
     * Is -1 when the extra is missing; any value other than 2 makes submit require a phone number
     * and SMS code.
     */
    private int mType ;//type  =1 需手机号验证 = 2  仅身份证认证

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            // Each message is one tick. From 60, the first tick shows 59 and disables the button;
            // ticks repeat every 1000 ms, and the tick that brings time to 0 restores the label
            // and re-enables the button.
            time--;
            tvGetCode.setText(Html.fromHtml("<font color='#ff0000'>" + time +
                    "s后</font>" + "<font color='#000000'>重新获取</font>"));
            tvGetCode.setEnabled(false);
            // The next tick is queued only while time is still positive, so each countdown stops
            // on its own after its last tick.
            if (time > 0) {
                Message msg2 = handler.obtainMessage();
                handler.sendMessageDelayed(msg2, 1000);
            } else {
                time = 60;
                tvGetCode.setText(R.string.get_identifying_code);
                tvGetCode.setEnabled(true);
            }
        }
    };
    @Override
    public void getIDCardNumber(BmUserIDInfo info) {
        // An empty result leaves both fields as they are.
        if(!ObjectUtils.isEmpty(info)){
            etUserName.setText(info.getRealName());
            etUserCardId.setText(info.getIdCardNumber());
        }
    }

    /**
     * 初始化 ActionBar
     */
    private void initActionBar() {
        moduleCode = getIntent().getStringExtra("moduleCode");
        mType = getIntent().getIntExtra("authentication_type", -1);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        // Only the reward and exchange codes get the new title; every other code, null included,
        // gets the standard title.
        if (TextUtils.equals("reward_real_name_type",moduleCode) ||
                TextUtils.equals("exchange_real_name_type",moduleCode)){
            actionBar.setMiddleTitle(R.string.real_name_new_title,"#000000");
        }else{
            actionBar.setMiddleTitle(R.string.real_name_title,"#000000");
        }

        actionBar.getBackBtn().setOnClickListener(v -> finish());

        // Common and community codes get the game-user prompt and every other code gets the reward
        // and exchange prompt. Type 2 also hides the phone row; a type other than 1 or 2 keeps the
        // layout's prompt text and leaves the phone row visible.
        if (TextUtils.equals("common_real_name_type",moduleCode) || TextUtils.equals("community_real_name_type",moduleCode) ){
            if (mType == 1){
                tvRealType.setText(" 根据国家相关规定，游戏用户需进行实名认证。\n认证时需本人实名手机号验证，否则无法通过验证。");
            }else if (mType == 2){
                tvRealType.setText("根据国家相关规定，游戏用户需进行实名认证。");
                linearPhone.setVisibility(View.GONE);
            }
        }else{
            if (mType == 1){
                tvRealType.setText("打赏和兑换需要进行身份核验。\n实名+手机号认证时需本人实名手机号验证，否则无法通过验证。");
            }else if (mType == 2){
                tvRealType.setText("打赏和兑换需要进行身份核验。");
                linearPhone.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int layoutId() {
        return R.layout.real_name_activity;
    }

    @Override
    public String getClassName() {
        // Relies on the title that initActionBar has already set.
        return actionBar.getMiddleTitle().toString();
    }

    @Override
    public void initView() {
        // The presenter has to exist before request() and the click handlers use it.
        presenter = new RealNamePresenter(this, this);
        initActionBar();

        onClick();
        request();
    }

    @SuppressLint("CheckResult")
    public void onClick(){
        /**
         *  1 秒钟只能点击一次 按钮
         */
        RxView.clicks(tvGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Only emptiness is checked here; the format of the number is not.
                    phone = etUserPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        BMToast.show(RealNameActivity.this, "手机号不能为空");
                        return;
                    }
                    Map<String, Object> params = MD5Util.getPublicParams(RealNameActivity.this);
                    params.put("mobile", phone);
                    params.put("identityType", "pellanix");
                    params.put("imei",SystemUtil.getIMEI(RealNameActivity.this));
                    presenter.send2Mobile(params);
                    // The dialog is dismissed in registerCallBack once the send result arrives.
                    showProgressDialog(resources.getString(R.string.loading));
                });

        /***
         * 2秒钟 之后在 提交一次
         */
        RxView.clicks(submit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Fields are checked in order: name, ID card, then phone and code unless the
                    // type is 2. The first empty one shows a toast and stops the submit.
                    String realName = etUserName.getText().toString();
                    if (TextUtils.isEmpty(realName)) {
                        BMToast.show(RealNameActivity.this, "请输入您的真实姓名");
                        return;
                    }

                    String cardId = etUserCardId.getText().toString();
                    if (TextUtils.isEmpty(cardId)) {
                        BMToast.show(RealNameActivity.this, "请输入身份证号");
                        return;
                    }

                    String code = null;
                    // For type 2, code stays null, and phone and smsCaptcha are left out of the
                    // request.
                    if (mType != 2){
                        phone = etUserPhone.getText().toString();
                        if (TextUtils.isEmpty(phone)) {
                            BMToast.show(RealNameActivity.this, "手机号不能为空");
                            return;
                        }

                        code = etVerificationCode.getText().toString();
                        if (TextUtils.isEmpty(code)) {
                            BMToast.show(RealNameActivity.this, "验证码不能为空");
                            return;
                        }
                    }


                    // Dismissed in success, whatever the outcome.
                    showProgressDialog(resources.getString(R.string.loading));

                    Map<String, Object> params = MD5Util.getPublicParams(RealNameActivity.this);
                    params.put("realName", realName);//用户真实姓名
                    params.put("iDCardNumber", cardId);//用户身份证号码
                    if (mType != 2){
                        params.put("phone",phone);//phone 用户手机号
                        params.put("smsCaptcha",code);//短信验证码
                    }
                    // The token is read from the user cache at the moment of submitting.
                    params.put("token", SystemUserCache.getSystemUserCache().token);//用户的登录token
                    params.put("productCode", "pellanix");//产品编码
                    params.put("moduleCode", moduleCode);//授权编码

                    presenter.realName(params);

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every queued tick, so no tick touches tvGetCode after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void registerCallBack(DataObjectEvent event) {
        dismissProgressDialog();
        // Only type 1 events are handled; status 1 means the code was sent. On any other status
        // the server message, if there is one, is shown and the button stays enabled for a retry.
        if (event.type == 1) {
            if (event.status == 1) {

                // One message starts the countdown at once, and each tick then queues the next.
                handler.sendMessage(handler.obtainMessage());
                BMToast.show(RealNameActivity.this, R.string.send_identifying_code_to_tel_success);

            } else {
                if (!TextUtils.isEmpty(event.msg)) {
                    BMToast.show(RealNameActivity.this, event.msg);
                }
            }
        }
    }

    public void request() {
        // Public params plus the login token; the answer comes back through getIDCardNumber.
        Map<String, Object> params = MD5Util.getPublicParams(RealNameActivity.this);
        params.put("token", SystemUserCache.getSystemUserCache().token);//用户的登录token
        presenter.getIDCardNumber(params);
    }

    @Override
    public void success(boolean isSuccess) {
        dismissProgressDialog();
        // Posted for both outcomes, so listeners also learn of a failure; after a failure the
        // activity stays open with its input kept.
        EventBus.getDefault().post(new RealNameSuccess(isSuccess));
        if (isSuccess) {
            // Both cache flags are stored as the string "1".
            ACache.get(this).put("isAuthentication", String.valueOf(1));
            ACache.get(this).put("isIdAuthentication", "1");
            SystemUserCache.putCommonRealNameStatus(1);
            SystemUserCache.putRealNameAuthentication(1);
            CommonDataRefreshUtil.refreshPhone( this);
            BMToast.show(RealNameActivity.this, "认证成功");
            // The Intent carries no extras; RESULT_OK alone tells the caller that verification
            // succeeded.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
