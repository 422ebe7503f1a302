/*
 * Runs a phone-change step that proves ownership of the number already bound to the account. The
 * screen shows the cached number after StringUtils.hideTel. The get-code button asks the presenter
 * to text a code to that cached number, and a successful send starts a one-second countdown on the
 * button. The next button sends the typed code for checking. On success, registerCallBack closes
 * this activity, posts UpdateInfo on EventBus and opens UpdateUserInfoActivity with fragment_flag
 * 7.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.presenter.RegisterByTelPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.TecentUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机界面
 */

public class UpdateTelTwoFragment extends BamenFragment implements RegisterByTelContract.View {
    @BindView(R.id.tv_user_tel)
    TextView tvUserTel;
    @BindView(R.id.et_fragment_updateTel_code)
    TextInputEditText etFragmentUpdateCode;
    @BindView(R.id.tv_user_oldTel)
    TextView tvUserOldTel;
    @BindView(R.id.btn_getIdentifyingCode)
    Button getCodeBtn;
    private BamenActionBar actionBar;
    /**
     * Countdown seconds, decremented by the handler below and reset to 60 when it reaches zero.
     */
    private int time = 60;
    private String identifyingCode;
    private Resources mResources;
    private RegisterByTelContract.Presenter presenter;

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time--;
            getCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>" +
                    time + "s后</font><font color='#000000'>重新获取</font>"));
            getCodeBtn.setEnabled(false);
            if (time > 0) {
                Message m = handler.obtainMessage();
                handler.sendMessageDelayed(m, 1000);
            } else {
                time = 60;
                getCodeBtn.setText(R.string.get_identifying_code);
                getCodeBtn.setEnabled(true);
            }
        }
    };
    @Override
    public int layoutId() {
        return R.layout.fragment_updatetwo_tel;
    }

    private void initView() {
        mResources = activity.getResources();
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getBamenActionBar();
            actionBar.setBackBtnResource(R.drawable.back_black);
            actionBar.setActionBarBackgroundColor("#ffffff");
            actionBar.setMiddleTitle(R.string.update_tel, "#000000");
            actionBar.getBackBtn().setOnClickListener(v -> activity.finish());
        }

        // Both labels show the same cached number, and the first one adds a fixed prefix.
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        tvUserTel.setText("当前已绑定手机号：" + StringUtils.hideTel(systemUserCache.tel));
        tvUserOldTel.setText(StringUtils.hideTel(systemUserCache.tel));
    }

    public static UpdateTelTwoFragment newInstance() {
        Bundle args = new Bundle();
        UpdateTelTwoFragment fragment = new UpdateTelTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending countdown message so handleMessage does not run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before initView runs and before any click arrives.
        presenter = new RegisterByTelPresenter(this);
        initView();
    }

    @OnClick({R.id.btn_getIdentifyingCode,
              R.id.txt_contactcustomer_service,
              R.id.btn_updateTell_next})
    public void onclick(View view) {
        Map<String, Object> paramsMap;
        // The code is sent to and checked against the signed-in user's cached number; no typed
        // number is used on this screen.
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        switch (view.getId()) {
            case R.id.btn_getIdentifyingCode:
                paramsMap = MD5Util.getPublicParams(getActivity());
                paramsMap.put("mobile", systemUserCache.tel);
                paramsMap.put("identityType", "pellanix");
                paramsMap.put("imei", SystemUtil.getIMEI(getActivity()));
                presenter.send2Mobile(paramsMap);
                // The button stays enabled until the send result arrives, because the countdown
                // starts only on status 1 in registerCallBack.
                showLoadDialog(resources.getString(R.string.loading));
                break;
            case R.id.txt_contactcustomer_service:
                // Opens a contact request through TecentUtil.addQQFriend with a fixed number. This
                // branch makes no presenter call and shows no loading dialog.
                TecentUtil.addQQFriend(getActivity(),"100000000");
                break;
            case R.id.btn_updateTell_next:
                TCAgent.onEvent(getContext(),"我的-设置","绑定手机号-确定");
                identifyingCode = etFragmentUpdateCode.getText().toString();
                if (TextUtils.isEmpty(identifyingCode)) {
                    BMToast.show(getActivity(), R.string.empty_identifying_code);
                    return;
                }
                // Only the code is checked here. The result arrives as type 2 and decides whether
                // to move on to the next screen.
                presenter.checkIdentifyingCode(systemUserCache.tel, identifyingCode);
                showLoadDialog(resources.getString(R.string.loading));
                break;
        }
    }

    @Override
    public void registerCallBack(DataObjectEvent event) {
        // Dismisses the dialog for every result, including types this method otherwise ignores.
        dismissLoadingDialog();
        switch (event.type) {
            // 发送验证码结果
            case 1:
                switch (event.status) {
                    case 1:
                        BMToast.show(activity, R.string.send_identifying_code_to_tel_success);
                        // The countdown starts only after a successful send, so a failed send
                        // leaves the button usable for another try.
                        handler.sendMessage(handler.obtainMessage());
                        break;
                    case -1:
                    case 0:
                    case 2:
                        if (!TextUtils.isEmpty(event.msg)) {
                            BMToast.show(getActivity(), event.msg);
                        }
                        break;
                }
                break;
            // 验证码校验结果：成功后进入绑定新手机号界面
            case 2:
                switch (event.status) {
                    case 1:
                        // finish only schedules closing, so the startActivity below still runs
                        // from this activity, and this screen does not stay behind the new one.
                        activity.finish();
                        Intent intent = new Intent(getActivity(), UpdateUserInfoActivity.class);
                        intent.putExtra("fragment_flag", 7);
                        EventBus.getDefault().post(new UpdateInfo());
                        startActivity(intent);
                        break;
                    // Status 0 means the code was rejected. Statuses other than 1, 0, -1 and 2
                    // show nothing.
                    case 0:
                        BMToast.show(activity, R.string.err_identifying_code);
                        break;
                    case -1:
                    case 2:
                        BMToast.show(activity, R.string.network_err);
                        break;

                }
                break;
        }
    }
}
