/*
 * Runs the screen where a user picks a game, then one of their sub-accounts for it, gets a server
 * valuation, and applies to have that sub-account recycled. Selection arrives through EventBus:
 * AddGameBus stores the game and asks the presenter for its sub-accounts, and SelectTrumpetBus (or
 * a one-entry reply in selectTrumpet) sets childUserId and requests assessValue. The valuation
 * reply either stores availableBmb or resets childUserId to -1 and shows the server message. The
 * apply button checks for a bound phone, a selection and a valuation, then goes through the
 * verification-code dialog or straight to the confirm dialog, which calls onSubmit; onSuccess
 * opens the record screen. A second presenter reports whether phone verification is on, and that
 * flag is cached in preferences.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.R;
import com.melvoto.R2;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.AccountTransactionVerifyBean;
import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.AddGameBus;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.IntentMainBus;
import com.melvoto.mvp.bean.SelectTrumpetBus;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.AccountTransactionVerifyContract;
import com.melvoto.mvp.contract.TrumpetRecoveryContract;
import com.melvoto.mvp.presenter.AccountTransactionVerifyPresenter;
import com.melvoto.mvp.presenter.TrumpetRecoveryPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.DataFormatUtils;
import com.melvoto.weiget.BmNotesDialog;
import com.melvoto.weiget.TransactionVerifyCodeDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.entity.TransferGameCenterEvent;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.NoviceGuideUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.noviceGuide.NoviceGuideHelper;
import com.pellanix.basecommonlib.widget.noviceGuide.NoviceGuideHelperProvider;
import com.pellanix.basecommonlib.widget.noviceGuide.support.OnStateChangedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.tendcloud.tenddata.TCAgent;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for both presenters and as the listener of the verification-code dialog, so
 * server replies and dialog results all land back in this activity's methods.
 */
public class TrumpetRecoveryActivity extends AtBaseActivity implements TrumpetRecoveryContract.View,
        TransactionVerifyCodeDialog.OnTransactionVerifyCodeDialogListener, AccountTransactionVerifyContract.View {

    @BindView(R2.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R2.id.tv_game_name)
    TextView tvGameName;
    @BindView(R2.id.linear_add_game)
    LinearLayout linearAddGame;
    @BindView(R2.id.select_game_id)
    TextView selectGameId;
    @BindView(R2.id.linear_game_id)
    LinearLayout linearGameId;
    @BindView(R2.id.tv_game_id)
    TextView tvGameId;
    @BindView(R2.id.tv_contact_service)
    TextView tvContactService;
    @BindView(R2.id.tv_available_bmb)
    TextView tvAvailableBmb;
    @BindView(R2.id.btn_applying_for_recycling)
    TextView btnApplyingForRecycling;
    @BindView(R2.id.tv_message)
    TextView message;
    @BindView(R2.id.tv_bmb)
    TextView tvBmb;

    /**
     * Not bound by annotation; initView fills it with findViewById, as it does
     * closeMakeupJumpPageContainer below.
     */
    TextView tvCloseMakeupJumpContent;
    @BindView(R2.id.ll_jump_page_container)
    LinearLayout llJumpPageContainer;
    private LinearLayout closeMakeupJumpPageContainer;
    @BindView(R2.id.tv_jump_page_content)
    TextView tvJumpPageContent;
    @BindView(R2.id.tv_jump_page_next)
    TextView tvJumpNext;
    /**
     * Set by setGameName; while it is empty, tapping the sub-account row only shows a hint.
     */
    private String gameName;
    private int gameId;
    /**
     * -1 means no usable sub-account is selected; it is reset on every game change and after a
     * failed valuation, which blocks the apply flow.
     */
    private int childUserId = -1;
    private TrumpetRecoveryPresenter presenter;
    /**
     * Formatted valuation of the selected sub-account; null between a new selection and its
     * valuation reply, and apply does nothing while it is null.
     */
    private String availableBmb;
    /**
     * False after a failed valuation, so a tap on apply with no selection repeats the server
     * message instead of doing nothing.
     */
    private boolean isRecovery = true;
    private AccountTransactionVerifyContract.Presenter mAccountTransactionVerifyPresenter;
    private TextView mTvEnablePhoneNumberCheck;
    /**
     * Whether apply must pass the verification-code dialog first; also hides the
     * enable-verification hint.
     */
    private boolean isEnablePhoneNumberCheck;
    private String mJumpUrl;
    private TransactionVerifyCodeDialog mPhoneNumberCheckDialog;
    /**
     * Jump targets for the two banners, filled from the stored banner config in initData and
     * posted on tap.
     */
    private int mJumpType;
    private int mCloseServiceJumpType;
    private String mCloseServiceJumpUrl;

    @Override
    public int layoutId() {
        return R.layout.trumpet_recovery_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.trumpet_recovery);
    }

    @Override
    public void initView() {
        // Must be paired with the unregister in onDestroy; without it none of the @Subscribe
        // methods below receive events.
        EventBus.getDefault().register(this);
        presenter = new TrumpetRecoveryPresenter(this);
        mAccountTransactionVerifyPresenter = new AccountTransactionVerifyPresenter(this);
        closeMakeupJumpPageContainer = findViewById(R.id.close_makeup_jump_page_container);
        tvCloseMakeupJumpContent = findViewById(R.id.tv_close_makeup_jump_content);
        mTvEnablePhoneNumberCheck = findViewById(R.id.tv_enable_phoneNumber_verification);
        // The cached value is applied at once so the hint shows correctly before the server reply;
        // getAccountTransactionVerifyEnableStatus may then change it.
        isEnablePhoneNumberCheck = DataPreferencesUtil.getBoolean("account_transaction_verify_enable_status");
        setEnablePhoneNumberStyle();
        initActionBar();
        initData();
        getAccountTransactionVerifyEnableStatus();
    }

    /**
     * The reply arrives in enableAccountTransactionVerifyResult, which updates the flag and the
     * cache.
     */
    private void getAccountTransactionVerifyEnableStatus() {
        if (mAccountTransactionVerifyPresenter != null) {
            Map<String, Object> map = MD5Util.getPublicParams(this);
            mAccountTransactionVerifyPresenter.getAccountTransactionVerifyEnableStatus(map);
        }
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.trumpet_recovery, "#000000");
        actionBar.setRightTitle(R.string.recovery_record, "#000000");
        actionBar.setActionBarBackgroundColor("#FFFFFF");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.getRightTitle().setOnClickListener(v -> {
            TCAgent.onEvent(this, "小号回收", "回收记录");
            startActivity(new Intent(TrumpetRecoveryActivity.this, RecoveryRecordActivity.class));
        });
        // The notes dialog opens every time the screen is created, as part of action-bar setup.
        new BmNotesDialog(TrumpetRecoveryActivity.this, BmNotesDialog.RECOVERYNOTES).show();
    }

    @SuppressLint("CheckResult")
    private void initData() {
        // throttleFirst keeps only the first click in each 2-second window, so a double tap cannot
        // open two dialogs or submit twice.
        RxView.clicks(btnApplyingForRecycling).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            // A bound phone number is required only when verification is off; with verification
            // on, this check is skipped and the code dialog handles identity.
            if (!isEnablePhoneNumberCheck && TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                BMDialogUtils.getDialogTwoBtn(TrumpetRecoveryActivity.this, "温馨提示",
                        "小号回收需要绑定手机号码，以便在回收出现问题时核实角色信息。",
                        getString(R.string.cancel), "立即绑定",
                        (dialog, which) -> {
                            // Only RIGHT_VIEW (confirm) acts; any other value does nothing here.
                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                EventBus.getDefault().post(new IntentMainBus(AtConstants.COMMON_ONE));
                            }
                        }).show();
                return;
            }
            // No usable sub-account: after a failed valuation the stored server message is shown
            // again, otherwise the tap is ignored.
            if (childUserId == -1) {
                if (!isRecovery) {
                    BMToast.show(TrumpetRecoveryActivity.this, message.getText().toString());
                }
                return;
            }
            // The valuation for the current selection has not arrived yet.
            if (availableBmb == null) {
                return;
            }
            // Both branches end in onVerifySuccess; with verification on, the code dialog calls it
            // back once the code is accepted.
            if (isEnablePhoneNumberCheck) {
                // 启用手机号验证，弹框
                showVerifyCodeDialog();
            } else {// 未启用，走之前流程
                onVerifySuccess();
            }
        });
        RxView.clicks(tvContactService).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            TCAgent.onEvent(TrumpetRecoveryActivity.this, "小号回收", "联系客服");
            Bundle bundle = new Bundle();
            bundle.putString("url", AtConstants.CUSTOMER_SERVICE);
            ARouter.getInstance().build("/app/BmWebViewActivity").with(bundle).navigation();
        });
        RxView.clicks(mTvEnablePhoneNumberCheck).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> ARouter.getInstance().build("/app/AccountAndSafeActivity").navigation());
        // The stored value is JSON for a string-to-string map, e.g.
        // {"accountRecycleAdvSwitch":"on","content":"x","jumpUrl":"u","jumpType":"2"} shows the
        // first banner with mJumpType 2; a jumpType that does not parse as a number falls back to
        // the 0 passed here.
        String jumpPageStore = DataPreferencesUtil.getString("bamen_account_recycle_adv");
        if (!TextUtils.isEmpty(jumpPageStore)) {
            Type type = new TypeToken<Map<String, String>>() {}.getType();
            Map<String, String> map = new Gson().fromJson(DataPreferencesUtil.getString("bamen_account_recycle_adv"), type);
            // The two banners are switched independently, and only the exact value "on" shows one;
            // a missing key or any other value hides it.
            if (map != null && "on".equals(map.get("accountRecycleAdvSwitch"))) {
                llJumpPageContainer.setVisibility(View.VISIBLE);
                tvJumpPageContent.setText(map.get("content"));
                mJumpUrl = map.get("jumpUrl");
                mJumpType = CommonUtils.getStringToInt(map.get("jumpType"), 0);
            } else {
                llJumpPageContainer.setVisibility(View.GONE);
            }
            if (map != null && "on".equals(map.get("closeServiceAdvSwitch"))) {
                closeMakeupJumpPageContainer.setVisibility(View.VISIBLE);
                tvCloseMakeupJumpContent.setText(map.get("closeServiceContent"));
                mCloseServiceJumpUrl = map.get("closeServiceJumpUrl");
                mCloseServiceJumpType = CommonUtils.getStringToInt(map.get("closeServiceJumpType"), 0);
            } else {
                closeMakeupJumpPageContainer.setVisibility(View.GONE);
            }
        } else {
            llJumpPageContainer.setVisibility(View.GONE);
            closeMakeupJumpPageContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectTrumpet(List<TrumpetEntity> list) {
        // Only a reply with exactly one sub-account is picked automatically; an empty list or
        // several leave the choice to the picker screen, which answers through setTrumpetId.
        if (list != null && list.size() == 1) {
            // An availability of 1 makes the sub-account selectable; any other value shows the
            // frozen hint and leaves childUserId unchanged.
            if (list.get(0).getAvailableness() == 1) {
                selectGameId.setText(list.get(0).getName());
                childUserId = list.get(0).getChildUserId();
                // The old valuation is cleared so that apply stays blocked until assessValue
                // answers for this sub-account.
                availableBmb = null;
                Map<String, Object> map = new HashMap<>();
                map.put("platformId", 1);
                map.put("productId", 4);
                map.put("statisticsNo", CheckVersionUtil.getTjId(TrumpetRecoveryActivity.this));
                map.put("terminal", "android");
                map.put("childUserId", list.get(0).getChildUserId());
                presenter.assessValue(map);
            } else {
                BMToast.show(TrumpetRecoveryActivity.this, getString(R.string.trumpt_frozen_hint));
            }
        }
    }

    @Override
    public void assessValue(AtDataObject<AccountValueBean> dataObject) {
        // A failed request or empty content resets childUserId to -1, so the next tap on apply
        // takes the no-selection branch and repeats this message.
        if (!dataObject.isReqResult() || dataObject.getContent() == null) {
            childUserId = -1;
            isRecovery = false;
            tvAvailableBmb.setText(String.valueOf(0));
            message.setVisibility(View.VISIBLE);
            message.setText(dataObject.getMsg());
        } else {
            isRecovery = true;
            // This same string is shown, inserted into the confirm dialog text and passed to the
            // record screen as "money".
            availableBmb = DataFormatUtils.centToYuan(dataObject.getContent().getAmount());
            tvAvailableBmb.setText(availableBmb);
            message.setVisibility(View.GONE);
        }
        // The unit label appears after the first reply, whether it succeeded or failed.
        tvBmb.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the sub-account chosen last; the reply comes through onSuccess.
     */
    private void onSubmit() {
        Map<String, Object> map = new HashMap<>();
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("statisticsNo", CheckVersionUtil.getTjId(this));
        map.put("childUserId", childUserId);

        presenter.applicationForRecycling(TrumpetRecoveryActivity.this, map);
    }

    @Override
    public void onSuccess() {
        // finish() removes this form from the back stack, so going back from the record screen
        // does not return to a spent selection.
        startActivity(new Intent(TrumpetRecoveryActivity.this, RecoveryRecordActivity.class).putExtra("money", availableBmb));
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, but openNoviceGuide shows the guide only while
        // NoviceGuideUtils reports it unseen; waiting for focus also means linearAddGame has been
        // laid out, so its height is real.
        if (hasFocus) {
            openNoviceGuide();
        }
    }

    /**
     * 引导层
     */
    private void openNoviceGuide() {
        if (!NoviceGuideUtils.isShowGuide(this, NoviceGuideUtils.KEY_ACTIVITY_RECOVERY)) {

            // The highlight offset is the row height plus 10dp converted to pixels, e.g. a 120px
            // row on a 3x screen gives 150px.
            final NoviceGuideHelper helper = NoviceGuideHelperProvider.provideOffNoviceGuideHelper(this, linearAddGame, R.drawable.mengceng_icon_recovery,
                    3, Integer.MAX_VALUE, linearAddGame.getHeight() + UIUtil.dip2px(this,10),
                    true, 1);
            helper.setOnStateChangedListener(new OnStateChangedListener() {

                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onHighlightViewClick(View view) {
                    // Tapping the highlighted row only dismisses the guide; it does not open the
                    // add-game screen.
                    helper.dismiss();
                }

            });
            helper.show();
        }
    }

    /**
     * 申请回收
     */
    @Override
    public void onVerifySuccess() {
        // 弹框
        BmCommonDialog.createNewDialog(TrumpetRecoveryActivity.this, 1)
                .setTitleText(getString(R.string.recovery_confirm))
                .setContent(Html.fromHtml(String.format(getString(R.string.application_for_recycling), availableBmb)))
                .setConfirm(getString(R.string.immediate_recovery))
                .setCancel(getString(R.string.cancel))
                .setOnClickListener((dialog, which) -> {
                    // The submit goes ahead only on RIGHT_VIEW (confirm).
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        // Reached after a successful code check or directly when verification is
                        // off; only confirm logs the event and submits.
                        TCAgent.onEvent(TrumpetRecoveryActivity.this, "小号回收", "申请回收");
                        onSubmit();
                    }
                }).show();
    }

    @OnClick({R2.id.linear_add_game, R2.id.linear_game_id, R2.id.ll_jump_page_container, R2.id.close_makeup_jump_page_container})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The ids come from the four containers whose listeners the generated binding class
        // attaches.
        if (id == R.id.linear_add_game) {
            startActivity(new Intent(TrumpetRecoveryActivity.this, AddGameActivity.class));
        } else if (id == R.id.linear_game_id) {
            if (TextUtils.isEmpty(gameName)) {
                BMToast.show(TrumpetRecoveryActivity.this, getString(R.string.please_select_game_first));
                return;
            }
            // The picker receives the game id as a string and sends its choice back through
            // SelectTrumpetBus.
            startActivity(new Intent(TrumpetRecoveryActivity.this, SelectTrumpetActivity.class)
                    .putExtra("gameId", String.valueOf(gameId)));
        } else if (id == R.id.ll_jump_page_container) {
            // With no jump URL stored, the tap is ignored; otherwise the jump is handed to
            // whichever subscriber handles TransferGameCenterEvent.
            if (!TextUtils.isEmpty(mJumpUrl)) {
                TransferGameCenterEvent event = new TransferGameCenterEvent();
                event.setJumpUrl(mJumpUrl);
                event.setJumpType(mJumpType);
                EventBus.getDefault().post(event);
            }
        } else if (id == R.id.close_makeup_jump_page_container) {
            if (!TextUtils.isEmpty(mCloseServiceJumpUrl)) {
                TransferGameCenterEvent event = new TransferGameCenterEvent();
                event.setJumpUrl(mCloseServiceJumpUrl);
                event.setJumpType(mCloseServiceJumpType);
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * A recycleSwitch of 1 turns verification on; a null event leaves the flag as it was, but the
     * hint is refreshed anyway. This path does not write the cache.
     */
    @Subscribe
    public void setAccountTransactionVerifyEnable(AccountTransactionVerifyBean enableStatus) {
        if (enableStatus != null) {
            isEnablePhoneNumberCheck = enableStatus.getRecycleSwitch() == 1;
        }
        setEnablePhoneNumberStyle();
    }

    @Override
    public void enableAccountTransactionVerifyResult(boolean isEnable) {
        isEnablePhoneNumberCheck = isEnable;
        // Persisted so the next launch starts from this value in initView.
        DataPreferencesUtil.putBoolean("account_transaction_verify_enable_status", isEnable);
        setEnablePhoneNumberStyle();
    }

    private void setEnablePhoneNumberStyle() {
        if (!isEnablePhoneNumberCheck) {
            mTvEnablePhoneNumberCheck.setVisibility(View.VISIBLE);
        } else {
            mTvEnablePhoneNumberCheck.setVisibility(View.GONE);
        }
    }

    private void showVerifyCodeDialog() {
        // The dialog is built once and reused: pinned to the bottom at full width with no window
        // background, and this activity is set as its listener.
        if (mPhoneNumberCheckDialog == null) {
            mPhoneNumberCheckDialog = new TransactionVerifyCodeDialog(this);
            WindowManager.LayoutParams wl = mPhoneNumberCheckDialog.getWindow().getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mPhoneNumberCheckDialog.getWindow().setAttributes(wl);
            mPhoneNumberCheckDialog.getWindow().setBackgroundDrawable(null);
            mPhoneNumberCheckDialog.setTransactionVerifyCodeDialog(this);
        }
        // Content is the game name and sub-account name in corner brackets, e.g. game "Foo" with
        // sub-account "Acc1" gives 【Foo】Acc1.
        mPhoneNumberCheckDialog.setTitle("出售小号")
                .setContent(String.format("\u3010%s\u3011%s", tvGameName.getText().toString(), selectGameId.getText().toString()))
                .show();
    }

    @Subscribe
    @SuppressLint("SetTextI18n")
    public void setGameName(AddGameBus gameName) {
        // A new game invalidates the old sub-account, so the selection is cleared before asking
        // for the new game's list.
        childUserId = -1;
        selectGameId.setText("");
        this.gameName = gameName.gameName;
        if (!TextUtils.isEmpty(this.gameName)) {
            // Names longer than 20 characters keep their first 19 plus "...", so a 25-character
            // name shows as 22 characters; an empty name leaves the previous text in place.
            if (this.gameName.length() > 20) {
                tvGameName.setText(this.gameName.substring(0, 19) + "...");
            } else {
                tvGameName.setText(this.gameName);
            }
        }
        this.gameId = gameName.gameId;
        String token = "";
        // Uses AtConstants.ACCESSTOKEN when it is set, else the cached user token, else an empty
        // string, so the map never holds null.
        if (TextUtils.isEmpty(AtConstants.ACCESSTOKEN)) {
            String token1 = SystemUserCache.getSystemUserCache().token;
            if (token1 != null) {
                token = token1;
            }
        } else {
            token = AtConstants.ACCESSTOKEN;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("statisticsNo", CheckVersionUtil.getTjId(this));
        map.put("terminal", "android");
        map.put("token", token);
        map.put("gameId", gameName.gameId);
        // The reply arrives in selectTrumpet.
        presenter.selectTrumpet(map);
    }

    @Subscribe
    @SuppressLint("SetTextI18n")
    public void setTrumpetId(SelectTrumpetBus trumpetId) {
        // Sent back by the picker screen; like the auto-pick in selectTrumpet, it clears the old
        // valuation and requests a new one.
        selectGameId.setText(trumpetId.name);
        childUserId = trumpetId.childUserId;
        availableBmb = null;

        Map<String, Object> map = new HashMap<>();
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("statisticsNo", CheckVersionUtil.getTjId(this));
        map.put("terminal", "android");
        map.put("childUserId", trumpetId.childUserId);
        presenter.assessValue(map);
    }
}
