/*
 * Loads one existing rebate application by the id in the intent, fills the form with its stored
 * values, and sends the edited form back through the presenter as a resubmission. After initView
 * creates the presenter, it asks for the record. The presenter answers through
 * getRebateRecordGameInfo, which fills the fields and sets mNeedRoleId and contactRequired. Those
 * two flags then decide which fields reSubmit requires before it sends the request.
 * getReApplySubmitResult ends the flow: on success it returns RESULT_OK and closes; on failure it
 * leaves the form open.
 */
package com.torvenix.pellanix.mvp.ui.activity.rebate;

import android.content.Intent;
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

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.mvp.contract.RebateApplySubmitContract;
import com.torvenix.pellanix.mvp.presenter.RebateApplySubmitPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public class RebateApplyReSubmitActivity extends BamenActivity implements View.OnClickListener, RebateApplySubmitContract.View {
    TextView mTvGameName;
    TextView mTvSubAccountName;
    TextView mTvTime;
    ImageView mIvTimeMark;
    TextView mTvAmount;
    ImageView mIvAmountMark;
    ImageView mIvRoleMark;
    EditText mEtRoleName;
    EditText mEtRoleId;
    /**
     * Only 0 hides the role ID row, and only 1 makes reSubmit require a role ID. The value comes
     * from the app detail once the record loads.
     */
    private int mNeedRoleId = 1;//是否必须填写角色ID，默认必须填写
    EditText mEtServiceName;
    EditText mEtContact;
    Button mBtSubmit;
    RelativeLayout mRoleIdContainer;//角色ID输入框容器
    View mRoleIdDividerLine;//角色ID输入框容器的分隔线
    /**
     * Stays false until the loaded record says otherwise. When true, reSubmit will not send with
     * an empty contact field.
     */
    private boolean contactRequired = false;// 联系方式是否必填
    EditText et_role_reward;//角色奖励输入框
    BamenActionBar mActionBar;
    ImageView iv_role_tool_reward_mark;//角色道具奖励框问号
    TextView tv_role_tool_reward_remark;//角色道具奖励说明

    private RebateApplySubmitContract.Presenter mPresenter;
    /**
     * -1 when the intent carries no "rebate_application_id". reSubmit sends it as
     * "rebateApplicationId".
     */
    private int mRebateAppId;
    /**
     * Last record received from the presenter; null until the first callback. The reward remark
     * click needs it to find the app id.
     */
    RebateRecordGameInfosBean.ContentBean mData;

    @Override
    public int layoutId() {
        return R.layout.activity_rebate_apply_submit;
    }

    @Override
    public void initView() {
        mTvGameName = findViewById(R.id.tv_game_name);
        mTvSubAccountName = findViewById(R.id.tv_sub_account_name);
        mTvTime = findViewById(R.id.tv_rebate_time);
        mIvTimeMark = findViewById(R.id.iv_rebate_time_question_mark);
        mTvAmount = findViewById(R.id.tv_rebate_amount);
        mIvAmountMark = findViewById(R.id.iv_rebate_amount_question_mark);
        mIvRoleMark = findViewById(R.id.iv_role_name_question_mark);
        mEtRoleName = findViewById(R.id.et_role_name);
        mEtRoleId = findViewById(R.id.et_role_id);
        mEtServiceName = findViewById(R.id.et_role_service_name);
        mEtContact = findViewById(R.id.et_role_contact);
        mBtSubmit = findViewById(R.id.bt_submit);
        mRoleIdContainer = findViewById(R.id.rl_role_id);
        mRoleIdDividerLine = findViewById(R.id.view_divider_line_role_id);
        et_role_reward = findViewById(R.id.et_role_reward);
        iv_role_tool_reward_mark = findViewById(R.id.iv_role_tool_reward_mark);
        tv_role_tool_reward_remark = findViewById(R.id.tv_role_tool_reward_remark);

        initActionBar();

        mIvTimeMark.setOnClickListener(this);
        mIvAmountMark.setOnClickListener(this);
        mIvRoleMark.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        iv_role_tool_reward_mark.setOnClickListener(this);
        tv_role_tool_reward_remark.setOnClickListener(this);

        // Created before the record request below, which hands its parameters to this presenter.
        mPresenter = new RebateApplySubmitPresenter(this);

        // Without the extra, no record is requested, so the form stays blank and both flags keep
        // their defaults.
        mRebateAppId = getIntent().getIntExtra("rebate_application_id", -1);
        if (mRebateAppId != -1) {
            requestRebateRecordGameInfo(mRebateAppId);
        }
    }


    @Override
    public void showLoadingDialog() {
        showProgressDialog("正在加载");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    @Override
    public void getApplySubmitResult(Message msg) {
    }

    @Override
    public void getRebateApplyGameInfo(RebateApplyGameInfosBean.ContentBean data) {
    }

    /**
     * Status 1 counts as success: toast, RESULT_OK to the caller, then finish. Any other status
     * shows the server's message and leaves the entered values in place for another try.
     */
    @Override
    public void getReApplySubmitResult(Message msg) {
        // 这里是重新申请提交结果回调
        if (msg != null) {
            if (msg.getStatus() == 1) {
                BMToast.show(this, "提交成功");
                setResult(RESULT_OK);
                finish();
            } else {
                BMToast.show(this, msg.getMsg());
            }
        } else {
            BMToast.show(this, "msg == null");
        }
    }


    @Override
    public void getRebateRecordGameInfo(RebateRecordGameInfosBean.ContentBean data) {
        // 这里是重新申请显示数据
        if (data != null) {
            mData = data;

            // Each field is overwritten only when the record has a non-empty value, so the
            // layout's own text remains otherwise.
            if (data.getApp() != null && !TextUtils.isEmpty(data.getApp().getName())) {
                mTvGameName.setText(data.getApp().getName());
            }

            if (data.getChildUserInfo() != null && !TextUtils.isEmpty(data.getChildUserInfo().getNickname())) {
                mTvSubAccountName.setText(data.getChildUserInfo().getNickname());
            }

            // 进行判断游戏是否需要填写角色ID
            if (data.getAppDetail() != null) {
                // Without app detail the flag keeps its earlier value, which is 1 by default, so
                // the role ID row stays shown and required.
                mNeedRoleId = data.getAppDetail().getNeedRoleId();
            }

            // Visibility is set both ways because this callback can run more than once on the same
            // views.
            if (mNeedRoleId == 0) {
                // 不需要输入角色ID，角色Id输入栏隐藏
                mRoleIdContainer.setVisibility(View.GONE);
                mRoleIdDividerLine.setVisibility(View.GONE);
            } else {
                mRoleIdContainer.setVisibility(View.VISIBLE);
                mRoleIdDividerLine.setVisibility(View.VISIBLE);
            }

            if (data.getRebateApplication() != null) {
                // Read before reSubmit can run, so the contact check uses the value from this
                // record.
                contactRequired = data.getRebateApplication().isContactRequired();
            }

            if (data.getRebateApplication() != null) {
                if (!TextUtils.isEmpty(data.getRebateApplication().getRebateDate())) {
                    mTvTime.setText(data.getRebateApplication().getRebateDate());
                }

                // The stored amount is divided by 100 and rounded HALF_UP to two places. For
                // example, 1234 shows as 12.34, and 1234.5 becomes 12.345 and then 12.35.
                // toPlainString keeps the result out of exponent form.
                BigDecimal rebateAmount = BigDecimal.valueOf(data.getRebateApplication().getRebateAmount());
                BigDecimal showRebateAmount = rebateAmount.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                mTvAmount.setText(showRebateAmount.toPlainString());

                if (!TextUtils.isEmpty(data.getRebateApplication().getGameRoleName())) {
                    mEtRoleName.setText(data.getRebateApplication().getGameRoleName());
                    // Moves the cursor to the end of the prefilled name, so typing continues after
                    // it.
                    mEtRoleName.setSelection(mEtRoleName.getText().length());
                }

                if (!TextUtils.isEmpty(data.getRebateApplication().getGameRoleId())) {
                    mEtRoleId.setText(data.getRebateApplication().getGameRoleId());
                }

                if (!TextUtils.isEmpty(data.getRebateApplication().getGameServiceName())) {
                    mEtServiceName.setText(data.getRebateApplication().getGameServiceName());
                }

                if (!TextUtils.isEmpty(data.getRebateApplication().getContact())) {
                    mEtContact.setText(data.getRebateApplication().getContact());
                }
                if (!TextUtils.isEmpty(data.getRebateApplication().getPropReward())) {
                    et_role_reward.setText(data.getRebateApplication().getPropReward());
                }
            }
        }
    }

    @Override
    public String getClassName() {
        // Reads this page name from the string resources of the com.torvenix.forum package, not
        // from this app's R.
        return getString(com.torvenix.forum.R.string.bm_rebate_apply_resubmit_page);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rebate_amount_question_mark:
                // 点击返利金额问号
                showPopupWindow(view, "可申请返利的充值金额=当日充值金\n" +
                        "额-当日上次申请返利的可申请金额；\n" +
                        "建议隔日申请，避免申请后再次充\n" +
                        "值，错过更高返利比例！");
                break;
            case R.id.iv_rebate_time_question_mark:
                // 点击返利时间问号
                showPopupWindow(view, "逾期无法申请返利的可联系客服");
                break;
            case R.id.iv_role_name_question_mark:
                // 点击游戏内角色名称问号
                showPopupWindow(view, "角色ID：角色的专属识别编号\n" +
                        "如何查看角色ID？\n" +
                        "1. 游戏内左上角头像，点开查看；\n" +
                        "2. 游戏内系统--设置处查看。");
                break;
            case R.id.bt_submit:
                //点击提交按钮
                reSubmit();
                break;
            case R.id.iv_role_tool_reward_mark:
                showPopupWindow(view, "①有道具奖励时，必须要填写;\n" +
                        "②道具奖励需要选择时，请填写您选择的奖励内容;\n" +
                        "③不填、错填、瞎填，均会导致返利发放失败!");
                break;
            case R.id.tv_role_tool_reward_remark:
                // Before the record has loaded, or when it has no app, the tap does nothing.
                if (mData == null || mData.getApp() == null) {
                    break;
                }
                Intent intent = new Intent(this, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail page receives the numeric app id as a String under the key "appId".
                bundle.putString("appId", String.valueOf(mData.getApp().getId()));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 通用的popupWindow弹出框
     *
     * @param mView   需要把popuWindow放置在的那个View的下方
     * @param mString 需要显示的字符串
     */
    public void showPopupWindow(View mView, String mString) {
        // A new TextView and PopupWindow are built on every tap, so repeated taps each open their
        // own popup.
        TextView textView = new TextView(this);
        textView.setText(mString);
        textView.setTextColor(getResources().getColor(R.color.color_909090));
        // 8dp is converted to pixels for the current screen density and used as padding on all
        // four sides.
        int paddingValue = UIUtil.dip2px(this, 8);
        textView.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        textView.setBackground(getResources().getDrawable(R.drawable.bm_shape_bg_stroke_gray));

        PopupWindow popupWindow = new PopupWindow(textView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The empty ColorDrawable background, together with outside-touchable and focusable, lets
        // a tap outside or the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Anchored directly below the tapped view, with zero x and y offsets.
        popupWindow.showAsDropDown(mView, 0, 0);
    }

    /**
     * 提交申请
     */
    private void reSubmit() {
        // Checks run in a fixed order and stop at the first failure with one toast. Values are
        // trimmed, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(mEtRoleName.getText().toString().trim())) {
            BMToast.showSingleToast(this, "请填写角色名");
            return;
        }

        // Compared with 1 exactly, matching the record's needRoleId. When the row is hidden, the
        // check is skipped.
        if (mNeedRoleId == 1) {
            if (TextUtils.isEmpty(mEtRoleId.getText().toString().trim())) {
                BMToast.showSingleToast(this, "请填写角色ID");
                return;
            }
        }

        if (TextUtils.isEmpty(mEtServiceName.getText().toString().trim())) {
            BMToast.showSingleToast(this, "请填写区服");
            return;
        }

        // The contact field is only required when the loaded record asked for it.
        if (contactRequired && TextUtils.isEmpty(mEtContact.getText().toString().trim())) {
            BMToast.showSingleToast(this, "请填写QQ号码");
            return;
        }

        showLoadingDialog();
        // The field values go into the common request parameters. Role ID and contact are always
        // sent, possibly as empty strings. propReward is added only when something was typed.
        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        // Uses the id from the intent, not an id from mData.
        publicParams.put("rebateApplicationId", mRebateAppId);
        publicParams.put("gameRoleName", mEtRoleName.getText().toString().trim());
        publicParams.put("gameRoleId", mEtRoleId.getText().toString().trim());
        publicParams.put("gameServiceName", mEtServiceName.getText().toString().trim());
        publicParams.put("contact", mEtContact.getText().toString().trim());
        if (!TextUtils.isEmpty(et_role_reward.getText().toString().trim())) {
            publicParams.put("propReward", et_role_reward.getText().toString().trim());
        }
        mPresenter.requestReApplySubmit(publicParams);
    }

    /**
     * 请求返利申请记录数据
     *
     * @param rebateAppId 返利申请id
     */
    private void requestRebateRecordGameInfo(int rebateAppId) {
        showLoadingDialog();
        // Guard in case this runs before initView has created the presenter.
        if (mPresenter == null) {
            mPresenter = new RebateApplySubmitPresenter(this);
        }
        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        // The record lookup uses the key "id", while the resubmission uses "rebateApplicationId"
        // for the same value.
        publicParams.put("id", rebateAppId);
        mPresenter.getRebateRecordGameInfo(publicParams);
    }

    private void initActionBar() {
        mActionBar = findViewById(R.id.id_bab_activity_actionBar);
        mActionBar.setMiddleTitle("返利申请信息", "#000000");
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setRightTitle(getResources().getString(R.string.rebate_guide));
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(v->finish());
        // The right title opens the rebate guide URL in a web page titled "返利指南", with 1 passed as
        // the mode argument.
        mActionBar.getRightTitle().setOnClickListener(v->PageJumpUtil.goWebView(this,BmConstants.GUIDE_REBATES_URL, 1,"返利指南"));
    }
}
