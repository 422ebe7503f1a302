/*
 * Runs the screen where a user files a rebate application: pick a game, one of its sub-accounts
 * and a rebate date, fill in role details, then submit. initView reads the game list from the
 * intent and, if a position was passed, asks the presenter for that game's rebate info. The
 * getRebateApplyGameInfo callback stores per-account data in mInfoLists and fills the form from
 * the first account and its first application. The pickers and the calendar dialog change that
 * selection through the four set*Datas helpers, and submit validates the fields and sends them
 * through the presenter. In guide mode (isGuild) no data is loaded: sample text is shown, a novice
 * guide is opened and most controls only show a toast.
 */
package com.torvenix.pellanix.mvp.ui.activity.rebate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.noviceGuide.NoviceGuideHelper;
import com.pellanix.basecommonlib.widget.noviceGuide.NoviceGuideHelperProvider;
import com.pellanix.basecommonlib.widget.noviceGuide.support.OnStateChangedListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.mvp.contract.RebateApplySubmitContract;
import com.torvenix.pellanix.mvp.presenter.RebateApplySubmitPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.calandarView.EnableDecorator;
import com.torvenix.pellanix.widget.calandarView.MarkDecorator;
import com.torvenix.pellanix.widget.calandarView.TodayDecorator;
import com.torvenix.forum.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Description: 发起申请页
 */
public class RebateApplySubmitActivity extends BamenActivity implements RebateApplySubmitContract.View, View.OnClickListener {

    /**
     * Views bound by findViewById in initView; they are null until it runs, so every other method
     * that touches them relies on initView having run first.
     */
    TextView mTvGameName;
    TextView mTvSubAccountName;
    TextView mTvTime;
    ImageView mIvTimeMark;
    TextView mTvAmount;
    ImageView mIvAmountMark;
    ImageView mIvRoleMark;
    Button mBtSubmit;
    EditText mEtRoleName;
    EditText mEtRoleId;
    EditText mEtServiceName;
    EditText mEtContact;
    RelativeLayout mRoleIdContainer;
    View mRoleIdDividerLine;
    BamenActionBar mActionBar;
    /**
     * Formats mSelectedDay for the rebateDate request parameter with zero-padded month and day,
     * unlike the unpadded text setDateTimeDatas puts on screen.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private RebateApplySubmitContract.Presenter mPresenter;
    /**
     * Read from the "rebate_games" intent extra and may be null; the game picker's option index is
     * an index into this list.
     */
    private ArrayList<RebateApplyBean.ContentBean> mGameLists;//游戏数据集合
    private RebateApplyBean.ContentBean mCurrentGame;//当前的游戏
    /**
     * Per-account rebate data for the current game, filled by getRebateApplyGameInfo and set back
     * to null on every new request; the account picker's option index is an index into this list.
     */
    private List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean> mInfoLists;
    /**
     * Selected account; null means none is chosen, which blocks both the calendar and submit. The
     * calendar dialog matches its child user ID against mInfoLists.
     */
    private RebateApplyGameInfosBean.ContentBean.RebateInfosBean.ChildUserInfoBean mCurrentAccount;
    /**
     * Written only by setDateTimeDatas and cleared on each game-info request; submit refuses to
     * send while it is null.
     */
    private CalendarDay mSelectedDay;
    /**
     * Rebate day range from the server, passed to the calendar dialog to set its earliest month
     * and to its EnableDecorator.
     */
    private int mEarliestDayRange;
    /**
     * Only 0 hides the role ID row; only 1 makes submit require a role ID. Any other value shows
     * the row without requiring it. It goes back to 1 before each request.
     */
    private int mNeedRoleId = 1;//是否需要角色ID
    /**
     * Dates that have an application entry for the selected account. The same list object is
     * handed to the calendar dialog and marked in red, and it is cleared and refilled in place.
     */
    private List<CalendarDay> mAvailableDays;
    /**
     * Guide-mode flag from the "isGuild" intent extra. It stops initView before any data loading
     * and limits which clicks do anything.
     */
    private boolean isGuild = false;
    EditText et_role_reward;
    ImageView iv_role_tool_reward_mark;
    TextView tv_role_tool_reward_remark;
    /**
     * Makes the guide sample data and the guide itself appear only once, because
     * onWindowFocusChanged fires on every focus gain.
     */
    private boolean isGuildShowed = false;

    TextView tv_rebate_time_title;
    TextView tv_rebate_amount_title;
    /**
     * Set from the server response; when true, submit requires the contact field to be filled.
     */
    private boolean contactRequired = false;

    @Override
    public int layoutId() {
        return com.xytx.alwzs.R.layout.activity_rebate_apply_submit;
    }

    /**
     * Binds views and sets up the action bar and click handlers, then reads the intent. Unless
     * guide mode is on, it may load the preselected game's rebate info.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        mTvGameName = findViewById(com.xytx.alwzs.R.id.tv_game_name);
        mTvSubAccountName = findViewById(com.xytx.alwzs.R.id.tv_sub_account_name);
        mTvTime = findViewById(com.xytx.alwzs.R.id.tv_rebate_time);
        mIvTimeMark = findViewById(com.xytx.alwzs.R.id.iv_rebate_time_question_mark);
        mTvAmount = findViewById(com.xytx.alwzs.R.id.tv_rebate_amount);
        tv_role_tool_reward_remark = findViewById(com.xytx.alwzs.R.id.tv_role_tool_reward_remark);
        mIvAmountMark = findViewById(com.xytx.alwzs.R.id.iv_rebate_amount_question_mark);
        mIvRoleMark = findViewById(com.xytx.alwzs.R.id.iv_role_name_question_mark);
        iv_role_tool_reward_mark = findViewById(com.xytx.alwzs.R.id.iv_role_tool_reward_mark);
        mEtRoleName = findViewById(com.xytx.alwzs.R.id.et_role_name);
        mEtRoleId = findViewById(com.xytx.alwzs.R.id.et_role_id);
        mEtServiceName = findViewById(com.xytx.alwzs.R.id.et_role_service_name);
        mEtContact = findViewById(com.xytx.alwzs.R.id.et_role_contact);
        mBtSubmit = findViewById(com.xytx.alwzs.R.id.bt_submit);
        mRoleIdContainer = findViewById(com.xytx.alwzs.R.id.rl_role_id);
        mRoleIdDividerLine = findViewById(com.xytx.alwzs.R.id.view_divider_line_role_id);
        et_role_reward = findViewById(com.xytx.alwzs.R.id.et_role_reward);
        tv_rebate_time_title = findViewById(com.xytx.alwzs.R.id.tv_rebate_time_title);
        tv_rebate_amount_title = findViewById(com.xytx.alwzs.R.id.tv_rebate_amount_title);
        mActionBar = (BamenActionBar) findViewById(com.xytx.alwzs.R.id.id_bab_activity_actionBar);
        mActionBar.setMiddleTitle("返利申请信息", "#000000");
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setRightTitle(getResources().getString(com.xytx.alwzs.R.string.rebate_guide));
        mActionBar.setBackBtnResource(com.xytx.alwzs.R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(view -> finish());
        // The right-hand action bar title opens the rebate guide web page.
        mActionBar.getRightTitle().setOnClickListener(view -> PageJumpUtil.goWebView(this, BmConstants.GUIDE_REBATES_URL, 1, "返利指南"));

        mTvGameName.setOnClickListener(this);
        mTvSubAccountName.setOnClickListener(this);
        mIvTimeMark.setOnClickListener(this);
        mIvAmountMark.setOnClickListener(this);
        mIvRoleMark.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        iv_role_tool_reward_mark.setOnClickListener(this);
        tv_role_tool_reward_remark.setOnClickListener(this);
        // throttleFirst lets the first tap through and drops any further taps for the next 2
        // seconds, so quick repeated taps don't stack calendar dialogs. The subscription is not
        // kept, which is why CheckResult is suppressed.
        RxView.clicks(mTvTime)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (isGuild) {
                        BMToast.show(this, "引导页面，无法进行操作");
                    } else {
                        showCalendarView(mTvTime);
                    }

                });

        // The presenter is created before the intent is read because requestRebateApplyGameInfo
        // below calls it.
        mPresenter = new RebateApplySubmitPresenter(this);
        mGameLists = getIntent().getParcelableArrayListExtra("rebate_games");
        isGuild = getIntent().getBooleanExtra("isGuild", false);
        // Guide mode returns here, so the game, the account and the info list all stay unset. The
        // fields get sample text later in onWindowFocusChanged.
        if (isGuild) return;
        if (mGameLists != null && !mGameLists.isEmpty()) {
            // -1 is the default and means no preselection, so the form waits for the user to pick
            // a game. A position of 2, for example, selects the third game and requests its rebate
            // info at once.
            int position = getIntent().getIntExtra("rebate_games_position", -1);
            if (position != -1 && mGameLists.get(position).getApp() != null) {
                mCurrentGame = mGameLists.get(position);
                if (mCurrentGame != null && mCurrentGame.getApp() != null) {
                    mTvGameName.setText(mCurrentGame.getApp().getName());
                    requestRebateApplyGameInfo(mCurrentGame.getApp().getId());
                } else {
                    BMToast.showSingleToast(RebateApplySubmitActivity.this, "请选择游戏");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // In guide mode only the four help icons respond. Every other control, including submit
        // and both pickers, shows the guide toast and returns.
        if (isGuild) {
            if (view.getId() != com.xytx.alwzs.R.id.iv_rebate_time_question_mark
                    && view.getId() != com.xytx.alwzs.R.id.iv_rebate_amount_question_mark
                    && view.getId() != com.xytx.alwzs.R.id.iv_role_name_question_mark
                    && view.getId() != com.xytx.alwzs.R.id.iv_role_tool_reward_mark) {
                BMToast.show(this, "引导页面，无法进行操作");
                return;
            }
        }
        switch (view.getId()) {
            case com.xytx.alwzs.R.id.tv_game_name:
                showGamesPickerView(mGameLists);
                break;
            case com.xytx.alwzs.R.id.tv_sub_account_name:
                // Passes mInfoLists; when it is empty the account picker fetches the data again
                // instead of opening.
                showAccountsPickerView(mInfoLists);
                break;
            case com.xytx.alwzs.R.id.iv_rebate_time_question_mark://申请时间帮助
                showPopupWindow(view, "逾期无法申请返利的可联系客服");
                break;
            case com.xytx.alwzs.R.id.iv_rebate_amount_question_mark://申请金额帮助
                showPopupWindow(view, "可申请返利的充值金额=当日充值金\n额-当日上次申请返利的可申请金额；\n建议隔日申请，避免申请后再次充\n值，错过更高返利比例！");
                break;
            case com.xytx.alwzs.R.id.iv_role_name_question_mark://角色帮助
                showPopupWindow(view, "角色ID：角色的专属识别编号\n如何查看角色ID？\n1. 游戏内左上角头像，点开查看；\n2. 游戏内系统--设置处查看。");
                break;
            // Opens the app detail page for the selected game, passing its ID as a string under
            // "appId". Without a game it only shows a toast.
            case com.xytx.alwzs.R.id.tv_role_tool_reward_remark:
                if (mCurrentGame == null || mCurrentGame.getApp() == null) {
                    BMToast.showSingleToast(RebateApplySubmitActivity.this, "请选择游戏");
                    break;
                }
                Intent intent = new Intent(RebateApplySubmitActivity.this, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(mCurrentGame.getApp().getId()));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case com.xytx.alwzs.R.id.iv_role_tool_reward_mark://道具帮助
                showPopupWindow(view, "①有道具奖励时，必须要填写;\n②道具奖励需要选择时，请填写您选择的奖励内容;\n③不填、错填、瞎填，均会导致返利发放失败!");
                break;
            case com.xytx.alwzs.R.id.bt_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 显示选择账号的选择框，没有账号数据时重新请求
     */
    private void showAccountsPickerView(List list) {
        // With no account data, it fetches the current game's info again, which shows the loading
        // dialog and resets the selection. With no game it only shows a toast.
        if (list == null || list.isEmpty()) {
            if (mCurrentGame != null && mCurrentGame.getApp() != null) {
                requestRebateApplyGameInfo(mCurrentGame.getApp().getId());
            } else {
                BMToast.showSingleToast(RebateApplySubmitActivity.this, "请选择游戏");
            }

            return;
        }
        OptionsPickerView pickerView = createPickView(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (mInfoLists != null && mInfoLists.get(options1) != null) {
                    // Choosing an account sets it as current, rebuilds its marked days, then fills
                    // amount, role and date from its first application (index 0). That first
                    // application becomes the default date.
                    setSubAccountDatas(mInfoLists, options1);
                    setAvailableDaysDatas(mInfoLists, options1);
                    setRoleInfoDatas(mInfoLists, options1, 0);
                    setDateTimeDatas(mInfoLists, options1, 0);
                }
            }
        });
        pickerView.setPicker(list);
        pickerView.show();
    }

    /**
     * 显示选择游戏的选择框
     */
    private void showGamesPickerView(List list) {
        // A null or empty list shows a "no rebate games" toast instead of a picker.
        if (list == null || list.isEmpty()) {
            BMToast.showSingleToast(RebateApplySubmitActivity.this, "没有可返利的游戏");
            return;
        }
        OptionsPickerView pickerView = createPickView(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (mGameLists != null) {
                    mCurrentGame = mGameLists.get(options1);
                }

                if (mCurrentGame != null && mCurrentGame.getApp() != null) {
                    mTvGameName.setText(mCurrentGame.getApp().getName());
                    requestRebateApplyGameInfo(mCurrentGame.getApp().getId());
                }
            }
        });
        pickerView.setPicker(list);
        pickerView.show();
    }

    /**
     * 创建OptionsPickerView
     */
    private OptionsPickerView createPickView(OnOptionsSelectListener onOptionsSelectListener) {
        // The picker shows 7 rows at a time; the same builder is used for both games and accounts.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, onOptionsSelectListener)
                .setItemVisibleCount(7)
                .build();
        return pickerView;
    }

    /**
     * 展示返利日历
     */
    private void showCalendarView(View view) {
        if (mCurrentGame == null || mCurrentGame.getApp() == null) {
            BMToast.showSingleToast(RebateApplySubmitActivity.this, "请选择游戏");
            return;
        }
        if (mCurrentAccount == null) {
            BMToast.showSingleToast(RebateApplySubmitActivity.this, "请选择账号");
            return;
        }
        // A new dialog is built on each call. Mark days and the day range are set before show()
        // because onCreateDialog reads them.
        SimpleCalendarDialogFragment dialogFragment = new SimpleCalendarDialogFragment();
        dialogFragment.setMarkDays(mAvailableDays);
        dialogFragment.setEarliestDay(mEarliestDayRange);
        dialogFragment.show(getSupportFragmentManager(), "dialog-calendar");
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_rebate_apply_resubmit_page);
    }

    /**
     * descriptions:递交返利申请
     */
    private void submit() {
        if (mCurrentGame == null || mCurrentGame.getApp() == null) {
            BMToast.showSingleToast(RebateApplySubmitActivity.this, "请选择游戏");
            return;
        }
        if (mCurrentAccount == null) {
            BMToast.showSingleToast(RebateApplySubmitActivity.this, "请选择账号");
            return;
        }
        if (mSelectedDay == null) {
            BMToast.showSingleToast(RebateApplySubmitActivity.this, "请选择日期");
            return;
        }
        if (TextUtils.isEmpty(mEtRoleName.getText().toString().trim())) {
            BMToast.showSingleToast(RebateApplySubmitActivity.this, "请填写角色名");
            return;
        }
        //需要角色id时，判断不能为空
        if (mNeedRoleId == 1 && TextUtils.isEmpty(mEtRoleId.getText().toString().trim())) {
            BMToast.showSingleToast(RebateApplySubmitActivity.this, "请填写角色ID");
            return;
        }


        if (TextUtils.isEmpty(mEtServiceName.getText().toString().trim())) {
            BMToast.showSingleToast(RebateApplySubmitActivity.this, "请填写区服");
            return;
        }

        if (contactRequired && TextUtils.isEmpty(mEtContact.getText().toString().trim())) {
            BMToast.showSingleToast(RebateApplySubmitActivity.this, "请填写QQ号码");
            return;
        }


        // The loading dialog is shown once every check has passed, right before the request is
        // built.
        showLoadingDialog();
        // Starts from the shared public parameters and adds the application fields on top of them.
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("appId", mCurrentGame.getApp().getId());
        params.put("childUserId", mCurrentAccount.getChildUserId());
        params.put("rebateDate", FORMATTER.format(mSelectedDay.getDate()));
        params.put("gameRoleName", mEtRoleName.getText().toString().trim());
        // gameRoleId is sent even when the role ID row is hidden; in that case it is usually an
        // empty string.
        params.put("gameRoleId", mEtRoleId.getText().toString().trim());
        params.put("gameServiceName", mEtServiceName.getText().toString().trim());
        params.put("contact", mEtContact.getText().toString().trim());
        // propReward is added only when filled in, so the key is missing from the request
        // otherwise. contact, above, is always sent, even when empty.
        if (!TextUtils.isEmpty(et_role_reward.getText().toString().trim())) {
            params.put("propReward", et_role_reward.getText().toString().trim());
        }
        mPresenter.requestApplySubmit(params);
    }


    /**
     * descriptions:返利发起申请获取状态
     */
    @Override
    public void getApplySubmitResult(Message msg) {
        if (msg != null) {
            if (msg.getStatus() == 1) {
                BMToast.show(RebateApplySubmitActivity.this, "提交成功");
                setResult(RESULT_OK);
                finish();
            } else {
                BMToast.show(RebateApplySubmitActivity.this, msg.getMsg());
            }
        } else {
            BMToast.show(RebateApplySubmitActivity.this, "msg == null");
        }


    }

    @Override
    public void getReApplySubmitResult(Message msg) {

    }

    @Override
    public void getRebateApplyGameInfo(RebateApplyGameInfosBean.ContentBean rebateGList) {
        if (rebateGList != null) {
            mInfoLists = rebateGList.getRebateInfos();
            mEarliestDayRange = rebateGList.getRebateDays();
            // 将该字段定义出来用于控制角色ID的输入框的隐藏显示
            if (rebateGList.getAppDetail() != null) {
                mNeedRoleId = rebateGList.getAppDetail().getNeedRoleId();
            }
            if (mNeedRoleId == 0) {
                mRoleIdContainer.setVisibility(View.GONE);
                mRoleIdDividerLine.setVisibility(View.GONE);
            } else {
                mRoleIdContainer.setVisibility(View.VISIBLE);
                mRoleIdDividerLine.setVisibility(View.VISIBLE);
            }
            contactRequired = rebateGList.isContactRequired();
            // Defaults the form to the first account (index 0) and that account's first
            // application, filling account, amount, role, marked days and date.
            setSubAccountDatas(mInfoLists, 0);
            setRoleInfoDatas(mInfoLists, 0, 0);
            setAvailableDaysDatas(mInfoLists, 0);
            setDateTimeDatas(mInfoLists, 0, 0);
        }

    }

    /**
     * descriptions:返利申请，获取游戏信息
     */
    private void requestRebateApplyGameInfo(int appId) {
        showLoadingDialog();
        mCurrentAccount = null;
        mInfoLists = null;
        mSelectedDay = null;
        mEarliestDayRange = 0;
        mNeedRoleId = 1;
        // The role ID row is shown again until the response says the game does not need it.
        mRoleIdContainer.setVisibility(View.VISIBLE);
        mRoleIdDividerLine.setVisibility(View.VISIBLE);
        mAvailableDays = null;
        mTvSubAccountName.setText("请选择账号");
        mTvTime.setText("请选择日期");
        mTvAmount.setText("0");

        if (mPresenter == null) {
            mPresenter = new RebateApplySubmitPresenter(this);
        }
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("appId", appId);
        mPresenter.getRebateApplyGameInfo(params);
    }

    /**
     * 设置添加账号的数据
     */
    private void setSubAccountDatas(List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean> list, int position) {
        if (list != null && position < list.size() && list.get(position) != null) {
            RebateApplyGameInfosBean.ContentBean.RebateInfosBean.ChildUserInfoBean childUserInfo = mInfoLists.get(position).getChildUserInfo();
            mCurrentAccount = childUserInfo;
            if (childUserInfo != null) {
                mTvSubAccountName.setText(childUserInfo.getNickname());
            }
        }
    }

    /**
     * 根据账号填充日期可选择的数据
     */
    private void setAvailableDaysDatas(List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean> list, int position) {
        if (list == null || position >= list.size() || list.get(position) == null) {
            return;
        }
        List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean.RebateApplicationsBean> rebateApplications = list.get(position).getRebateApplications();
        if (mAvailableDays == null) {
            mAvailableDays = new ArrayList<>();
        } else {
            mAvailableDays.clear();
        }
        if (rebateApplications != null) {
            for (RebateApplyGameInfosBean.ContentBean.RebateInfosBean.RebateApplicationsBean application : rebateApplications) {
                String rebateDate = application.getRebateDate();
                if (!TextUtils.isEmpty(rebateDate)) {
                    // LocalDate.parse expects ISO yyyy-MM-dd text and throws
                    // DateTimeParseException for any other format; empty dates are skipped.
                    mAvailableDays.add(CalendarDay.from(LocalDate.parse(rebateDate)));
                }
            }
        }
    }

    /**
     * 根据选中的日期填充日期等相关信息
     */
    private void setDateTimeDatas(List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean> list, int position, int day) {
        if (list == null || position >= list.size() || list.get(position) == null) {
            return;
        }
        List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean.RebateApplicationsBean> rebateApplications = list.get(position).getRebateApplications();
        if (rebateApplications == null || day >= rebateApplications.size() || rebateApplications.get(day) == null) {
            return;
        }
        String rebateDate = rebateApplications.get(day).getRebateDate();
        if (!TextUtils.isEmpty(rebateDate)) {
            mSelectedDay = CalendarDay.from(LocalDate.parse(rebateDate));
            // The on-screen text joins year, month and day without zero padding, so single-digit
            // months and days are shorter than the yyyy-MM-dd form sent on submit.
            String dateByDay = mSelectedDay.getYear() + "-" + mSelectedDay.getMonth() + "-" + mSelectedDay.getDay();
            mTvTime.setText(dateByDay);
        }
    }

    /**
     * 根据选中的日期填充金额和角色信息
     */
    private void setRoleInfoDatas(List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean> list, int position, int day) {
        if (list == null || position >= list.size() || list.get(position) == null) {
            return;
        }
        List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean.RebateApplicationsBean> rebateApplications = list.get(position).getRebateApplications();
        if (rebateApplications == null || day >= rebateApplications.size() || rebateApplications.get(day) == null) {
            return;
        }
        // The raw amount is divided by 100 and rounded half-up to two decimals; for example 1850
        // shows as 18.50 and 5 shows as 0.05.
        BigDecimal bigDecimal = BigDecimal.valueOf(rebateApplications.get(day).getRebateAmount()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        mTvAmount.setText(bigDecimal.toPlainString());
        //默认角色
        String roleName = rebateApplications.get(day).getGameRoleName();
        // Role name and server are overwritten only when the application has a value, so whatever
        // the user typed stays when it is empty. The cursor goes to the end of the new role name.
        if (!TextUtils.isEmpty(roleName)) {
            mEtRoleName.setText(roleName);
            mEtRoleName.setSelection(mEtRoleName.getText().length());;
        }
        //默认区服
        String serviceName = rebateApplications.get(day).getGameServiceName();
        if (!TextUtils.isEmpty(serviceName)) {
            mEtServiceName.setText(serviceName);
        }
    }

    /**
     * Calendar dialog that keeps the last tapped date. On OK it finds that date among the current
     * account's applications in the host activity and fills date, amount and role from the
     * matching entry.
     */
    public static class SimpleCalendarDialogFragment extends AppCompatDialogFragment implements OnDateSelectedListener {
        /**
         * Null until the user taps a date; while it is null, OK does nothing.
         */
        private CalendarDay mSelectedDate;

        private List<CalendarDay> mMarkDays;
        private int mEarliestDay;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View view = getActivity().getLayoutInflater().inflate(com.xytx.alwzs.R.layout.dialog_basic_calendar_view, null);
            MaterialCalendarView calendarView = (MaterialCalendarView) view.findViewById(com.xytx.alwzs.R.id.calendarView);
            // Adds the today highlight, red marks for application dates (only if there are any),
            // and an EnableDecorator built from the day range.
            calendarView.addDecorator(new TodayDecorator(getActivity()));
            if (mMarkDays != null && !mMarkDays.isEmpty()) {
                calendarView.addDecorator(new MarkDecorator(Color.RED, mMarkDays));
            }
            calendarView.addDecorator(new EnableDecorator(mEarliestDay));

            LocalDate nowLocalDate = LocalDate.now();
            // 可选择最大日期
            CalendarDay maximumDate = CalendarDay.from(nowLocalDate.getYear(), nowLocalDate.getMonthValue(), nowLocalDate.lengthOfMonth());
            // 可选择的最小日期
            LocalDate localDate = nowLocalDate.minusDays(mEarliestDay);
            // The earliest selectable date is the first day of the month that holds today minus
            // mEarliestDay. For example, with a range of 7 and today being the 3rd, it is the 1st
            // of the previous month.
            CalendarDay minimumDate = CalendarDay.from(localDate.getYear(), localDate.getMonthValue(), 1);

            calendarView.state().edit()
                    .setMinimumDate(minimumDate)
                    .setMaximumDate(maximumDate)
                    .commit();
            calendarView.setOnDateChangedListener(this);
            return new AlertDialog.Builder(getActivity())
                    .setView(view)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Works only when the host is RebateApplySubmitActivity, because it
                            // reads that activity's fields and calls its private helpers directly.
                            if (mSelectedDate != null && getActivity() instanceof RebateApplySubmitActivity) {
                                RebateApplySubmitActivity rebateApplySubmitActivity = (RebateApplySubmitActivity) getActivity();
                                if (rebateApplySubmitActivity == null) {
                                    return;
                                }
                                List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean> infolists = rebateApplySubmitActivity.mInfoLists;
                                if (infolists != null && !infolists.isEmpty()) {
                                    for (RebateApplyGameInfosBean.ContentBean.RebateInfosBean rebateInfo : infolists) {
                                        if (rebateInfo.getChildUserInfo() != null) {
                                            if (rebateApplySubmitActivity.mCurrentAccount != null) {
                                                // The entry is matched to the current account by
                                                // child user ID, and indexOf turns it back into the
                                                // position that the set*Datas helpers expect.
                                                if (rebateInfo.getChildUserInfo().getChildUserId() == rebateApplySubmitActivity.mCurrentAccount.getChildUserId()) {
                                                    //账号选定
                                                    int infolistsIndex = rebateApplySubmitActivity.mInfoLists.indexOf(rebateInfo);
                                                    List<RebateApplyGameInfosBean.ContentBean.RebateInfosBean.RebateApplicationsBean> subInfos = rebateApplySubmitActivity.mInfoLists.get(infolistsIndex).getRebateApplications();
                                                    if (subInfos == null) {
                                                        BMToast.show(rebateApplySubmitActivity, "当前日期无返利信息");
                                                        return;
                                                    }
                                                    for (RebateApplyGameInfosBean.ContentBean.RebateInfosBean.RebateApplicationsBean subInfo : subInfos) {
                                                        // The first application whose parsed date equals the
                                                        // tapped day decides the result: its index fills
                                                        // date and amount, then the method returns. If none
                                                        // matches, a "no rebate info for this date" toast is
                                                        // shown.
                                                        if (!TextUtils.isEmpty(subInfo.getRebateDate()) && mSelectedDate.equals(CalendarDay.from(LocalDate.parse(subInfo.getRebateDate())))) {
                                                            //账号申请日期都相同
                                                            int subInfosIndex = subInfos.indexOf(subInfo);
                                                            rebateApplySubmitActivity.setDateTimeDatas(rebateApplySubmitActivity.mInfoLists, infolistsIndex, subInfosIndex);
                                                            //金额数根据日期
                                                            rebateApplySubmitActivity.setRoleInfoDatas(rebateApplySubmitActivity.mInfoLists, infolistsIndex, subInfosIndex);
                                                            return;
                                                        }
                                                    }
                                                    BMToast.show(rebateApplySubmitActivity, "当前日期无返利信息");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    })
                    .create();
        }

        @Override
        public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
            mSelectedDate = date;
        }

        /**
         * Must be called before show(); the value is read only in onCreateDialog.
         */
        public void setEarliestDay(int day) {
            mEarliestDay = day;
        }

        public void setMarkDays(List<CalendarDay> mDays) {
            mMarkDays = mDays;
        }
    }

    /**
     * 引导用户操作
     */
    private void openNoviceGuide() {

        final NoviceGuideHelper noviceGuide = NoviceGuideHelperProvider.
                provideSlidingGuideRebate(this, tv_rebate_time_title, tv_rebate_amount_title,
                        R.drawable.rebate_time_guild, R.drawable.rebate_sum_guild, 3);
        noviceGuide.setOnStateChangedListener(new OnStateChangedListener() {
            @Override
            public void onHighlightViewClick(View targetView) {
                noviceGuide.dismiss();
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }
        });

        noviceGuide.show();
    }


    /**
     * Loading hooks required by the view contract, mapped onto the base activity's progress
     * dialog.
     */
    @Override
    public void showLoadingDialog() {
        showProgressDialog("正在加载");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isGuild && !isGuildShowed) {
            mTvGameName.setText("天刀GM版");
            mTvSubAccountName.setText("小号1");
            mTvTime.setText("2019-10-28");
            mTvAmount.setText("1800");
            mEtRoleName.setText("起舞001");
            mEtRoleId.setText("2412");
            mEtServiceName.setText("116区");
            openNoviceGuide();
            isGuildShowed = true;
        }
    }

    /**
     * Shows a help tooltip just below the anchor, with 8dp padding converted to pixels. A new
     * popup is built on every call.
     */
    public void showPopupWindow(View view, String content) {
        TextView textView = new TextView(this);
        textView.setText(content);
        textView.setTextColor(getResources().getColor(com.xytx.alwzs.R.color.color_909090));
        int padding = UIUtil.dip2px(this, 8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackground(getResources().getDrawable(com.xytx.alwzs.R.drawable.bm_shape_bg_stroke_gray));
        PopupWindow popupWindow = new PopupWindow(textView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable and focusable settings lets a tap
        // outside the popup, or the back key, close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view, 0, 0);//在view下方
    }
    @Override
    public void getRebateRecordGameInfo(RebateRecordGameInfosBean.ContentBean
                                                contentBean) {

    }

}
