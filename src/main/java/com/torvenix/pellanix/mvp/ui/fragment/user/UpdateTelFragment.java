/*
 * Drives a phone-number change screen through RegisterByTelPresenter. The get-code button sends
 * the typed number for a phone check. When that check succeeds, registerCallBack starts a
 * one-second countdown on the button and asks the presenter to text a code to that number. The
 * confirm button submits the old number, new number and code for rebinding. A successful result
 * writes the new number into SystemUserCache and AtUserCache and closes the activity. Click
 * handlers and results share the newTel, identifyingCode and time fields.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.utils.AtUserCache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.presenter.RegisterByTelPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.Map;

/**
 * 修改手机的界面
 */

public class UpdateTelFragment extends BamenFragment implements RegisterByTelContract.View {
    @BindView(R.id.id_et_fragment_updateTel_inputTel)
    TextInputEditText inputTelEt;
    @BindView(R.id.id_et_fragment_updateTel_inputIdentifyingCode)
    TextInputEditText inputIdentifyingCodeEt;
    /**
     * This button also shows the countdown, and it is disabled while the countdown runs so a
     * second code cannot be requested.
     */
    @BindView(R.id.id_btn_fragment_updateTel_getIdentifyingCode)
    Button getIdentifyingCodeBtn;
    @BindView(R.id.id_btn_fragment_updateTell_confirm)
    Button confirmBtn;

    private BamenActionBar actionBar;
    /**
     * Seconds left on the resend countdown. The handler counts it down from 60 and puts it back to
     * 60 on reaching zero, so each countdown starts fresh.
     */
    private int time = 60;
    /**
     * Set from the field at each get-code or confirm click, and reread in a code-check result. The
     * change-success branch writes this value into both caches.
     */
    private String newTel;
    private String identifyingCode;
    private RegisterByTelContract.Presenter presenter;

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time--;
            getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>" +
                    time + "s后</font><font color='#000000'>重新获取</font>"));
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
    @Override
    public int layoutId() {
        return R.layout.fragment_update_tel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed message so the countdown chain stops and handleMessage no
        // longer repaints the button once the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here, before any click can arrive, because onClick and
        // registerCallBack both call it.
        presenter = new RegisterByTelPresenter(this);
        initView();
    }

    private void initView() {
        // The action bar is styled only when the host is UpdateUserInfoActivity, which supplies
        // the shared bar; any other host leaves the bar untouched.
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getBamenActionBar();
            actionBar.setBackBtnResource(R.drawable.back_black);
            actionBar.setActionBarBackgroundColor("#ffffff");
            actionBar.setMiddleTitle(R.string.update_tel, "#000000");
            actionBar.getBackBtn().setOnClickListener(v -> activity.finish());
        }
    }

    public static UpdateTelFragment newInstance() {
        Bundle args = new Bundle();
        UpdateTelFragment fragment = new UpdateTelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both buttons route here. paramsMap starts from MD5Util.getPublicParams, and each branch adds
     * its own keys before handing the map to the presenter.
     */
    @OnClick({R.id.id_btn_fragment_updateTel_getIdentifyingCode, R.id.id_btn_fragment_updateTell_confirm})
    public void onClick(View view) {
        Map<String, Object> paramsMap = null;
        switch (view.getId()) {
            case R.id.id_btn_fragment_updateTel_getIdentifyingCode:
                // Kept in newTel so the later phone-check result sends the code to the number as
                // typed at this click, even if the field is edited in between.
                newTel = inputTelEt.getText().toString();
                if (TextUtils.isEmpty(newTel)) {
                    BMToast.show(getActivity(), R.string.empty_tel);
                    return;
                }
                paramsMap = MD5Util.getPublicParams(getContext());
                paramsMap.put("phone", newTel);
                // Only the number is checked here. The code itself is requested in
                // registerCallBack once this check comes back as type 4 with status 1.
                presenter.checkPhone(paramsMap);
                // registerCallBack closes this dialog as its first step, whichever result arrives.
                showLoadDialog(resources.getString(R.string.loading));
                break;
            case R.id.id_btn_fragment_updateTell_confirm:
                TCAgent.onEvent(getContext(),"我的-设置","绑定手机号-确定");
                identifyingCode = inputIdentifyingCodeEt.getText().toString();
                // The code is validated before the number, so with both fields empty the user sees
                // the empty-code message first.
                if (TextUtils.isEmpty(identifyingCode)) {
                    BMToast.show(getActivity(), R.string.empty_identifying_code);
                    return;
                }
                newTel = inputTelEt.getText().toString();
                if (TextUtils.isEmpty(newTel)) {
                    BMToast.show(getActivity(), R.string.empty_tel);
                    return;
                }

                paramsMap = MD5Util.getPublicParams(getActivity());
                // oldPhone is the number cached for the signed-in user and newPhone is the typed
                // one. A type 12 success then makes newPhone the cached number.
                paramsMap.put("token", SystemUserCache.getSystemUserCache().token);
                paramsMap.put("oldPhone", SystemUserCache.getSystemUserCache().tel);
                paramsMap.put("newPhone", newTel);
                paramsMap.put("smsCaptcha", identifyingCode);
                presenter.moreBinding(paramsMap);
                showLoadDialog(resources.getString(R.string.loading));
                break;
        }

    }

    @Override
    public void registerCallBack(DataObjectEvent event) {
        // Every result first dismisses the loading dialog shown by onClick, then branches on
        // event.type and after that on event.status.
        dismissLoadingDialog();
        Map<String, Object> paramsMap = null;
        switch (event.type) {
            // 验证码校验结果：成功后提交绑定
            case 2:
                switch (event.status) {
                    case 1:
                        // Both fields are reread at callback time, so the rebinding carries the
                        // current field text rather than the values saved at click time.
                        newTel = inputTelEt.getText().toString();
                        identifyingCode = inputIdentifyingCodeEt.getText().toString();
                        paramsMap = MD5Util.getPublicParams(getActivity());
                        paramsMap.put("token", SystemUserCache.getSystemUserCache().token);
                        paramsMap.put("oldPhone", SystemUserCache.getSystemUserCache().tel);
                        paramsMap.put("newPhone", newTel);
                        paramsMap.put("smsCaptcha", identifyingCode);
                        presenter.moreBinding(paramsMap);
                        break;
                    // Statuses -1 and 2 are treated as network failures; any other status besides
                    // success shows the server's message.
                    case -1:
                    case 2:
                        BMToast.show(activity, R.string.network_err);
                        break;
                    default:
                        BMToast.show(activity, event.msg);
                        break;
                }
                break;
            // 手机号校验结果：成功后开始倒计时并发送验证码
            case 4:
                switch (event.status) {
                    case 1:
                        // The countdown starts before the send request, so the button is disabled
                        // at once; if the send then fails, the countdown still runs to zero.
                        handler.sendMessage(handler.obtainMessage());
                        paramsMap = MD5Util.getPublicParams(getActivity());
                        // Uses newTel as captured at the get-code click, not the current field
                        // text.
                        paramsMap.put("mobile", newTel);
                        paramsMap.put("identityType", "pellanix");
                        paramsMap.put("imei", SystemUtil.getIMEI(getActivity()));
                        presenter.send2Mobile(paramsMap);
                        break;
                    case -1:
                    case 2:
                        BMToast.show(activity, R.string.network_err);
                        break;
                    default:
                        BMToast.show(activity, event.msg);
                        break;
                }
                break;
            // 发送验证码结果
            case 1:
                switch (event.status) {
                    case 1:
                        BMToast.show(activity, R.string.send_identifying_code_to_tel_success);
                        break;
                    case -1:
                    case 0:
                    case 2:
                        // A failure shows a toast only when the server sent text. Statuses outside
                        // 1, -1, 0 and 2 are ignored.
                        if (!TextUtils.isEmpty(event.msg)) {
                            BMToast.show(getActivity(), event.msg);
                        }
                        break;
                }
                break;
            // 更换手机号结果
            case 12:
                switch (event.status) {
                    case 1:
                        BMToast.show(activity, R.string.update_tel_success);
                        // Both caches get the new number, so a later change on this screen sends
                        // it as oldPhone.
                        SystemUserCache.putTel(newTel);
                        AtUserCache.putTel(newTel);
                        activity.finish();
                        break;
                    case 0:
                        BMToast.show(activity, R.string.update_tel_failure);
                        break;
                    case -1:
                    case 2:
                        BMToast.show(activity, R.string.network_err);
                        break;
                    default:
                        BMToast.show(activity, event.msg);
                        break;
                }
                break;
            default:
                break;
        }
    }
}
