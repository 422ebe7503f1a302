/*
 * Binds a phone number to the current account through several server round trips, all answered in
 * registerCallBack. Tapping the get-code button checks the typed number. A type 4 reply with
 * status 1 sends the code, and a type 1 reply with status 1 starts a handler countdown that keeps
 * the button disabled. Tapping confirm sends the number and code to bind. A type 12 reply with
 * status 1 stores the number in both user caches, posts UpdateInfo on EventBus and closes the
 * screen. The tel and identifyingCode fields carry the values read at click time into those later
 * replies.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.utils.AtUserCache;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.presenter.RegisterByTelPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.EditTextChangeListenerImpl;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/ui/BindTelActivity")
public class BindTelActivity extends BamenActivity implements RegisterByTelContract.View {

    @BindView(R.id.id_et_activity_bindTel_inputTel)
    TextInputEditText inputTelEt;//输入手机号的输入框

    @BindView(R.id.id_til_activity_bindTel_inputUsernameContainer)
    TextInputLayout usernameContainer;//输入手机号的容器

    @BindView(R.id.id_tv_activity_bindTel_showTelErr)
    TextView showTelErrTv;//无效手机号的提示框

    @BindView(R.id.id_et_activity_bindTel_inputIdentifyingCode)
    TextInputEditText inputIdentifyingCodeEt;//输入验证码的输入框

    @BindView(R.id.id_til_activity_bindTel_inputIdentifyingCodeContainer)
    TextInputLayout inputIdentifyingCodeContainer;//输入验证码的容器

    @BindView(R.id.id_btn_activity_bindTel_getIdentifyingCode)
    Button getIdentifyingCodeBtn;//获取验证码的按钮

    @BindView(R.id.id_tv_activity_bindTel_showIdentifyingCodeErr)
    TextView showIdentifyingCodeErrTv;//空或无效验证码的提示框

    @BindView(R.id.id_btn_activity_bindTel_nextStep)
    Button completeBtn;//完成的按钮

    @BindView(R.id.id_bab_activity_bindTel_actionBar)
    BamenActionBar actionBar;//顶部的TitleBar

    /**
     * Seconds left in the resend countdown; the handler decrements it before showing it, so the
     * first tick shows 59, and it is reset to 60 once it reaches 0.
     */
    private int time = 60;
    /**
     * Phone length that moves focus to the code field, e.g. typing the 11th digit.
     */
    private int mLength = 11;
    /**
     * Created in init, so the click handlers rely on initView having run first.
     */
    private RegisterByTelContract.Presenter presenter;
    /**
     * Captured on each button click and reused by the later replies, so send2Mobile and the cache
     * update use the number as it was when the button was pressed, not the current field text.
     */
    private String tel;//绑定手机号
    private String identifyingCode;//验证码

    /**
     * Styles the title bar and creates the presenter whose replies arrive in registerCallBack.
     */
    private void init(){
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(R.string.bind_tel, "#000000");
        presenter = new RegisterByTelPresenter(this);
    }

    private void setListener(){
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        inputTelEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // Any edit in the phone field hides an earlier error message.
                showTelErrTv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Fires only when the length is exactly 11, so a longer pasted string does not
                // move focus.
                if (s.toString().length()==mLength){
                    inputIdentifyingCodeEt.setFocusable(true);
                    inputIdentifyingCodeEt.setFocusableInTouchMode(true);
                    inputIdentifyingCodeEt.requestFocus();
                }
            }
        });

        inputIdentifyingCodeEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // Likewise, editing the code hides its earlier error.
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public String getClassName() {
        return getString(R.string.bind_tel);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_bind_tel;
    }

    @Override
    public void initView() {
        init();
        setListener();
    }

    @OnClick({R.id.id_btn_activity_bindTel_getIdentifyingCode, R.id.id_btn_activity_bindTel_nextStep})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.id_btn_activity_bindTel_getIdentifyingCode:
                //获取验证码
                tel = inputTelEt.getText().toString();
                // Only emptiness is checked here; length and format are left to the checkPhone
                // reply.
                if (TextUtils.isEmpty(tel)) {
                    showTelErrTv.setText(R.string.empty_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                // The dialog is dismissed at the top of registerCallBack when the reply arrives.
                showProgressDialog(resources.getString(R.string.loading));
                Map<String,Object> map = MD5Util.getPublicParams(this);
                map.put("phone", tel);
                presenter.checkPhone(map);
                break;
            case R.id.id_btn_activity_bindTel_nextStep:
                // The TCAgent analytics event is recorded on every confirm tap, even when the
                // checks below fail.
                TCAgent.onEvent(this, "我的-设置", "绑定手机号-确定");
                identifyingCode = inputIdentifyingCodeEt.getText().toString();
                // The code is checked before the phone, so with both empty only the code error is
                // shown.
                if (TextUtils.isEmpty(identifyingCode)){
                    showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                    showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                tel = inputTelEt.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    showTelErrTv.setText(R.string.empty_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                showProgressDialog(resources.getString(R.string.loading));
                // Goes straight to binding; the result arrives as a type 12 event.
                presenter.bindPhone(tel,identifyingCode);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown message so the handler does not touch the button after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("HandlerLeak")
    final Handler handler =new Handler(){
        // One countdown tick: each message decrements time, shows the remaining seconds in red
        // with the resend text in black, and keeps the button disabled.
        public void handleMessage(Message msg){
            time--;
            getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>"+time+"s后</font><font color='#000000'>重新获取</font>"));
            getIdentifyingCodeBtn.setEnabled(false);
            // While seconds remain, the next tick is scheduled one second later. When time reaches
            // 0, about 59 seconds after the first immediate tick, it is reset to 60 and the button
            // gets its normal label and is enabled again.
            if(time>0){
                Message msg2 =handler.obtainMessage();
                handler.sendMessageDelayed(msg2,1000);
            }else{
                time=60;
                getIdentifyingCodeBtn.setText(R.string.get_identifying_code);
                getIdentifyingCodeBtn.setEnabled(true);
            }
        }
    };

    @Override
    public void registerCallBack(DataObjectEvent dataObjectEvent) {
        // Every reply closes the loading dialog first, including replies that go on to start
        // another request.
        dismissProgressDialog();

        switch (dataObjectEvent.type) {
            case 4://校验手机号
                // Any status other than 1 shows the server message and stops, so no code is sent
                // for a rejected number.
                if (dataObjectEvent.status!=1){
                    BMToast.show(this, dataObjectEvent.msg);
                    return;
                }
                //该手机号可用
                Map<String, Object> map = MD5Util.getPublicParams(this);
                // Uses the number captured when get-code was tapped.
                map.put("mobile", tel);
                map.put("identityType", "pellanix");
                map.put("imei", SystemUtil.getIMEI(BindTelActivity.this));
                presenter.send2Mobile(map);
                break;
            case 1://发送验证码
                switch (dataObjectEvent.status){
                    case 1://开始倒计时
                        // The first tick is sent immediately, so the button shows 59 at once.
                        handler.sendMessage(handler.obtainMessage());
                        BMToast.show(this,R.string.send_identifying_code_to_tel_success);
                        break;
                    // Statuses -1 and 2 are treated as network failures in every branch here;
                    // other unlisted statuses show the server's own message.
                    case -1:
                    case 2:
                        BMToast.show(this, R.string.network_err);
                        break;
                    default:
                        BMToast.show(this, dataObjectEvent.msg);
                        break;
                }
                break;
            case 2://校验验证码
                switch (dataObjectEvent.status){
                    case -1:
                    case 2:
                        BMToast.show(this, R.string.network_err);
                        break;
                    case 0://手机号或验证码错误
                        BMToast.show(this, R.string.err_identifying_code);
                        break;
                    case 1://绑定手机号
                        // A successful code check reopens the loading dialog and continues into
                        // the bind request with the stored number and code.
                        showProgressDialog(resources.getString(R.string.loading));
                        presenter.bindPhone(tel,identifyingCode);
                        break;
                    default:
                        BMToast.show(this, dataObjectEvent.msg);
                        break;
                }
                break;
            case 12://绑定手机号
                switch (dataObjectEvent.status){
                    case -1:
                    case 2:
                        BMToast.show(this, R.string.network_err);
                        break;
                    case 1://缓存用户数据
                        // The number is written to both caches only after a successful bind; the
                        // UpdateInfo post lets EventBus subscribers refresh before the screen
                        // finishes.
                        SystemUserCache.putTel(tel);
                        AtUserCache.putTel(tel);
                        EventBus.getDefault().post(new UpdateInfo());
                        finish();
                        break;
                    default:
                        BMToast.show(this, dataObjectEvent.msg);
                        break;
                }
                break;
        }
    }
}
