/*
 * An activity styled as a dialog that lets the signed-in user reward an app-share target with
 * points. initViewsAndEvents calls initView, which creates the presenter and runs initData.
 * initData asks the presenter for reward info and then wires the listeners through initEvent. The
 * presenter answers through rewardInfo, which fills in the balance, the per-reward limit, up to
 * five preset amounts and up to three recent records. It also answers through rewardComment, which
 * sets the suggested comment hint, and through userReward, which handles the result of a submitted
 * reward. The listeners and these callbacks share dou_numb, userDouNum, maxDouNum and
 * rewardAmountList.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.GetDeviceId;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.widget.ForumRadioGroup;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import com.torvenix.pellanix.data.model.appinfo.RewardSuccess;
import com.torvenix.pellanix.mvp.contract.BmShareRewardContract;
import com.torvenix.pellanix.mvp.presenter.BmShareRewardPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.nineoldandroids.animation.ObjectAnimator;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 打赏的dialog
 */

public class BmShareRewardDialog extends BaseAppCompatActivity implements BmShareRewardContract.View {
    /**
     * The checked button's id picks an index into rewardAmountList, and that amount is stored in
     * dou_numb.
     */
    @BindView(R.id.rg_reward_group)
    ForumRadioGroup                                  mRgRewardGroup;
    /**
     * The labels of the five preset buttons are filled in by rewardInfo from rewardAmountList
     * entries 0 to 4, in order.
     */
    @BindView(R.id.rb_reward_one)
    RadioButton                                      mRb_one;
    @BindView(R.id.rb_reward_two)
    RadioButton                                      mRb_two;
    @BindView(R.id.rb_reward_three)
    RadioButton                                      mRb_three;
    @BindView(R.id.rb_reward_four)
    RadioButton                                      mRb_four;
    @BindView(R.id.rb_reward_five)
    RadioButton                                      mRb_five;
    /**
     * Comment text for the reward. Its hint holds the server-suggested comment, which is sent
     * instead of the text when the field is left empty.
     */
    @BindView(R.id.et_reward)
    EditText                                         mEtReward;
    @BindView(R.id.ll_reward_list)
    LinearLayout                                     mLlRewardList;
    @BindView(R.id.hv_reward_headphoto)
    CircleImageView                                  mHvRewardHeadphoto;
    @BindView(R.id.tv_reward_adminname)
    TextView                                         mTvRewardAdminname;

    @BindView(R.id.tv_reward_rewardnumb)
    TextView                                         mTvRewardRewardnumb;
    @BindView(R.id.tv_reward_bmbeansnumb)
    TextView                                         mTvRewardBmbeansnumb;
    /**
     * Tapping this icon spins it and asks again for a suggested comment for the current preset
     * amount.
     */
    @BindView(R.id.iv_reward_refresh)
    ImageView                                        mIvRewardRefresh;
    /**
     * Opens RewardRecordActivity for this targetId, with repeat taps throttled.
     */
    @BindView(R.id.ll_reward_more)
    LinearLayout                                     rewardMore;
    /**
     * This view and the two text views below are reassigned for each inflated record row, so after
     * the loop they point at the last row only.
     */
    private CircleImageView                          mHv_headphoto;
    @BindView(R.id.tv_reward_postsign)
    TextView                                         mTvRewardPostsign;
    private TextView                                 mTv_babeans;
    private TextView                                 mTv_reply;

    /**
     * The button is made unclickable while a reward request is outstanding or while a typed amount
     * exceeds the balance.
     */
    @BindView(R.id.btn_reward)
    Button                                           mBtnReward;
    /**
     * Custom amount field. When it is non-empty its value takes precedence over the checked
     * preset.
     */
    @BindView(R.id.et_reward_other)
    EditText                                         mEt_other;
    @BindView(R.id.iv_board_touxian)
    LinearLayout mIv_touxian;
    /**
     * mLl_content, loadlose and offline are switched so that content, load-failure or offline is
     * shown depending on the request result and network state.
     */
    @BindView(R.id.ll_reward_content)
    LinearLayout                                     mLl_content;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout                                     loadlose;//加载失败页面
    @BindView(R.id.id_activity_offline)
    LinearLayout                                     offline;//断网页面
    /* 键盘管理器 */
    private InputMethodManager                       mImm;

    /**
     * targetId and targetUserId come from intent extras and default to -1. userId comes from the
     * cached system user.
     */
    private long                                     targetId;
    private long                                     userId;
    private long                                     targetUserId;
    /**
     * Amount of the checked preset. It is set to 0 when the custom field is touched, which means
     * no preset is selected.
     */
    private int                                      dou_numb;
    private int                                      numb;//自定义用户输入的数字
    private BmShareRewardContract.Presenter          presenter;
    private List<ShareRewardBean>          rewardRecordsList;
    private List<RewardInformationBean.RewardAmountsBean>             rewardAmountList;
    /**
     * A value of -1 means the balance has not loaded yet, and the text watcher then lets any typed
     * amount through.
     */
    private int                                      userDouNum   = -1;//用户拥有的 豆
    /**
     * This stays 0 until rewardInfo succeeds. Until then any non-zero amount fails the numb <=
     * maxDouNum check on the reward button and shows the limit toast.
     */
    private int                                      maxDouNum;//用户单次可以打赏的最大个数

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_share_reward_page);
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
    }

    /**
     * Without a network, the offline panel is shown and the content is hidden, but the info
     * request is still sent. The content panel is only revealed by a successful rewardInfo.
     */
    public void initData() {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (null != mLl_content) {
                mLl_content.setVisibility(View.GONE);
            }
            if (null != loadlose) {
                loadlose.setVisibility(View.GONE);
            }
            if (null != offline) {
                offline.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != offline) {
                offline.setVisibility(View.GONE);
            }
            if (null != loadlose) {
                loadlose.setVisibility(View.GONE);
            }
        }
        targetId = getIntent().getLongExtra("targetId", -1);
        userId = SystemUserCache.getSystemUserCache().id;
        targetUserId = getIntent().getLongExtra("targetUserId", -1);
        // Starts from the shared public parameter map and adds the module, target and user ids for
        // getRewardInfo.
        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        publicParams.put("userId", userId);
        publicParams.put("systemModule", "APP_SHARE");
        publicParams.put("targetId", targetId);
        presenter.getRewardInfo(publicParams);
        // Listeners are registered here. The retry handler requestData does not pass through
        // initData, so they are only added once per initView.
        initEvent();
    }

    /**
     * 初始化事件
     *
     */
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    public void initEvent() {
        // setRadioButtonEvent checks mImm for null because it can run before this assignment has
        // had a useful effect.
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Each case reads the list entry at its index only when the list is long enough, stores it
        // in dou_numb and requests a suggested comment for that amount. setRadioButtonEvent then
        // clears the custom field so the preset is the amount in effect. Example: with amounts
        // [10, 20, 50], checking the fourth button finds size 3 not greater than 3, so dou_numb
        // keeps its previous value.
        mRgRewardGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_reward_one:
                    if (null != rewardAmountList) {
                        dou_numb = rewardAmountList.get(0).getAmount();
                        request("APP_SHARE", dou_numb);
                    }
                    setRadioButtonEvent();
                    break;
                case R.id.rb_reward_two:
                    if (null != rewardAmountList && rewardAmountList.size() > 1) {
                        dou_numb = rewardAmountList.get(1).getAmount();
                        request("APP_SHARE", dou_numb);
                    }
                    setRadioButtonEvent();
                    break;
                case R.id.rb_reward_three:
                    if (null != rewardAmountList && rewardAmountList.size() > 2) {
                        dou_numb = rewardAmountList.get(2).getAmount();
                        request("APP_SHARE", dou_numb);
                    }
                    setRadioButtonEvent();
                    break;
                case R.id.rb_reward_four:
                    if (null != rewardAmountList && rewardAmountList.size() > 3) {
                        dou_numb = rewardAmountList.get(3).getAmount();
                        request("APP_SHARE", dou_numb);
                    }
                    setRadioButtonEvent();
                    break;
                case R.id.rb_reward_five:
                    if (null != rewardAmountList && rewardAmountList.size() > 4) {
                        dou_numb = rewardAmountList.get(4).getAmount();
                        request("APP_SHARE", dou_numb);
                    }
                    setRadioButtonEvent();
                    break;
            }
        });

        // Both edit fields are made non-focusable in initView and setRadioButtonEvent. Touching a
        // field restores focusability so the keyboard can open. Returning false lets the EditText
        // handle the touch as usual.
        mEtReward.setOnTouchListener((v, event) -> {
            mEtReward.setFocusable(true);
            mEtReward.setFocusableInTouchMode(true);
            mEtReward.requestFocus();
            return false;
        });

        // Touching the custom amount field also unchecks the presets and zeroes dou_numb, so the
        // typed value becomes the only amount source.
        mEt_other.setOnTouchListener((v, event) -> {
            mEt_other.setFocusable(true);
            mEt_other.setFocusableInTouchMode(true);
            mEt_other.requestFocus();
            mRgRewardGroup.clearCheck();
            dou_numb = 0;
            return false;
        });
        mEt_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {//输入的值不为空
                    // A leading zero is stripped, for example "05" becomes "5". That edit fires
                    // afterTextChanged again with "5", which then takes the else branch. A lone
                    // "0" has length 1, so it is kept and parsed as 0.
                    if (s.toString().length() > 1 && s.toString().startsWith("0")) {
                        s.replace(0, 1, "");
                    } else {
                        // A value of 0 sends no hint request. A positive value asks for a
                        // suggested comment for that amount.
                        int val = Integer.parseInt(s.toString());
                        if (val > 0) {
                            request("APP_SHARE", val);
                        }
                        // The typed value is checked against the balance, not maxDouNum. With a
                        // balance of 30, typing 45 greys out and disables the button, while 25
                        // enables it.
                        if (val <= userDouNum || userDouNum == -1) {
                            mBtnReward.setClickable(true);
                            mBtnReward.setBackgroundResource(R.drawable.dz_reward_btn_bg);
                        } else {
                            mBtnReward.setClickable(false);
                            mBtnReward.setBackgroundResource(R.drawable.dz_reward_btn_bg_groy);
                        }
                    }
                } else {
                    // An emptied field re-enables the button, so the preset amount can be
                    // submitted.
                    mBtnReward.setClickable(true);
                    mBtnReward.setBackgroundResource(R.drawable.dz_reward_btn_bg);
                }
            }
        });
        // throttleFirst ignores further taps for 2 seconds after the first one.
        RxView.clicks(rewardMore).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(this, RewardRecordActivity.class);
            intent.putExtra("targetId", targetId);
            startActivity(intent);
        });
        RxView.clicks(mBtnReward).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            int numb;
            // Without a network this only shows a toast. The method goes on to the checks below.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                BMToast.show(this, getString(R.string.network_connected_timeout));
            }
            mImm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            // Rewarding needs a bound phone number. The dialog opens the binding screen only for
            // RIGHT_VIEW (confirm).
            if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                BmCommonDialog bindPhoneDialog = BMDialogUtils.getDialogTwoBtn(this, "您当前还未绑定手机号码，请绑定后再进行打赏！", "取消", "立即绑定", (dialog, which) -> {
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        Intent intent = new Intent(this, BindTelActivity.class);
                        startActivity(intent);
                    }
                });
                bindPhoneDialog.show();
                return;
            }

            // A non-empty custom text wins over dou_numb. For example, with preset 20 and an empty
            // field numb becomes 20, and with "35" typed it becomes 35.
            String str = mEt_other.getText().toString();
            // Rewarding is refused when the target user is the signed-in user.
            if (targetUserId != userId) {
                if (TextUtils.isEmpty(str)) {
                    this.numb = dou_numb;
                } else {
                    //用户输入的是自定义编辑框
                    numb = Integer.parseInt(str);
                    this.numb = numb;
                }
                // Accepted amounts run from 1 to maxDouNum. With maxDouNum 100, an amount of 120
                // shows the limit toast and 0 shows the prompt to choose an amount.
                if (this.numb <= maxDouNum && this.numb != 0) {
                    String comment = mEtReward.getText().toString();
                    String hint = mEtReward.getHint().toString();//没有评论时候的默认语
                    Map<String, Object> publicParams = MD5Util.getPublicParams(this);
                    publicParams.put("systemModule", "APP_SHARE");
                    // Here the ids and the amount are sent as strings, while getRewardInfo
                    // receives them as numbers.
                    publicParams.put("targetId", String.valueOf(targetId));
                    publicParams.put("userId", String.valueOf(userId));
                    publicParams.put("targetUserId", String.valueOf(targetUserId));
                    publicParams.put("amount", String.valueOf(this.numb));
                    publicParams.put("imei", GetDeviceId.getDeviceId(this));
                    // All four branches reduce to one rule: send the typed comment if there is
                    // one, otherwise the hint. Whether str is empty makes no difference.
                    if (TextUtils.isEmpty(comment) && TextUtils.isEmpty(str)) {
                        publicParams.put("comment", hint);
                        presenter.userReward(publicParams);
                    } else if (TextUtils.isEmpty(comment) && !TextUtils.isEmpty(str)) {
                        publicParams.put("comment", hint);
                        presenter.userReward(publicParams);
                    } else if (!TextUtils.isEmpty(comment) && TextUtils.isEmpty(str)) {
                        publicParams.put("comment", comment);
                        presenter.userReward(publicParams);
                    } else {
                        publicParams.put("comment", comment);
                        presenter.userReward(publicParams);
                    }
                    // The button stays unclickable until userReward re-enables it.
                    mBtnReward.setClickable(false);
                } else if (this.numb == 0) {
                    BMToast.show(this, "请选择或输入积分！");
                } else if (this.numb > maxDouNum) {
                    BMToast.show(this, "单笔打赏不能超过" + maxDouNum + "积分");
                } else {
                    BMToast.show(this, "您没有那么多的积分！");
                }

            } else {
                BMToast.show(this, "不能打赏您自己！");
            }
        });
    }

    /**
     * Resets the custom amount field and the comment field to their unfocused, non-focusable state
     * and hides the keyboard, so a preset selection leaves no custom amount in effect.
     */
    private void setRadioButtonEvent() {
        if (mEt_other.isFocusable()) {
            if (null != mEt_other.getText() && !TextUtils.isEmpty(mEt_other.getText())) {
                // Clearing the text fires the TextWatcher with empty text, which re-enables the
                // reward button.
                mEt_other.getText().clear();
            }
            mEt_other.clearFocus();
            mEt_other.setFocusable(false);
        }

        if (mEtReward.isFocusable()) {
            mEtReward.clearFocus();
            mEtReward.setFocusable(false);
        }
        if (mImm != null && mImm.isActive()) {
            mImm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 对控件进行初始化
     *
     */
    public void initView() {
        // The presenter has to exist before initData, because initData calls
        // presenter.getRewardInfo right away.
        presenter = new BmShareRewardPresenter(this);
        initData();
        // This runs after initEvent, so the group listener fires. If rewardAmountList has not
        // arrived yet, only setRadioButtonEvent runs and no hint is requested.
        mRgRewardGroup.check(mRb_one.getId());
        mEt_other.clearFocus();
        mEtReward.clearFocus();
        // Both fields start non-focusable so the keyboard stays closed until the user touches one
        // of them.
        mEt_other.setFocusable(false);
        mEtReward.setFocusable(false);
        // 加载管理员头像
        String headUrl = getIntent().getStringExtra("headUrl");
        // The avatar URL and nikeName come from intent extras. bm_default_icon is the fallback
        // image.
        BmImageLoader.displayImage(this, headUrl, mHvRewardHeadphoto, R.drawable.bm_default_icon);
        //加载管理员名字
        String nikeName = getIntent().getStringExtra("nikeName");
        mTvRewardAdminname.setText(nikeName);
        mTvRewardPostsign.setText("biu主");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.bm_layout_reward;
    }

    /**
     * Asks the presenter for a suggested comment for the given amount. rewardComment receives the
     * answer. No target or user id is added here.
     */
    public void request(
            String systemModule, int amount) {
        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        publicParams.put("systemModule", systemModule);
        publicParams.put("amount", amount);
        presenter.getRewardComment(publicParams);
    }

    @OnClick(R.id.id_activity_loadlose)
    public void requestData(View v) {
        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        publicParams.put("userId", userId);
        publicParams.put("systemModule", "APP_SHARE");
        publicParams.put("targetId", targetId);
        presenter.getRewardInfo(publicParams);
    }

    @Override
    public void rewardComment(ARewardBean aRewardBean) {
        // The hint changes only on a successful result. On failure the previous hint is kept.
        if (aRewardBean.isReqResult()) {
            mEtReward.setHint(aRewardBean.getComment());
        }
    }

    @Override
    public void rewardInfo(RewardInformationBean rewardInformationBean) {
        if (rewardInformationBean.isReqResult()) {
            if (null != mLl_content) {
                mLl_content.setVisibility(View.VISIBLE);
            }
            if (null != offline) {
                offline.setVisibility(View.GONE);
            }
            if (null != loadlose) {
                loadlose.setVisibility(View.GONE);
            }
            // The local copy shadows the field. It is stored in this.userDouNum so the text
            // watcher can compare typed amounts against it.
            int userDouNum = rewardInformationBean.getUserBmdAmount();
            this.userDouNum = userDouNum;
            maxDouNum = rewardInformationBean.getMaxAmount();
            int rewardNumb = rewardInformationBean.getRewardTimes();
            mTvRewardRewardnumb.setText(rewardNumb + "次打赏");//打赏次数
            mTvRewardBmbeansnumb.setText("当前积分:" + userDouNum);//当前积分

            //打赏金额列表（最多显示5个）
            if (rewardInformationBean.getRewardAmounts() != null && rewardInformationBean.getRewardAmounts().size() > 0) {
                rewardAmountList = rewardInformationBean.getRewardAmounts();
                for (int i = 0; i < rewardAmountList.size(); i++) {
                    if (i == 0) {
                        mRb_one.setText(String.valueOf(rewardAmountList.get(i).getAmount()));
                        mEtReward.setHint(rewardInformationBean.getComment());
                        dou_numb = rewardAmountList.get(i).getAmount();
                    } else if (i == 1) {
                        mRb_two.setText(String.valueOf(rewardAmountList.get(i).getAmount()));
                    } else if (i == 2) {
                        mRb_three.setText(String.valueOf(rewardAmountList.get(i).getAmount()));
                    } else if ((i == 3)) {
                        mRb_four.setText(String.valueOf(rewardAmountList.get(i).getAmount()));
                    } else if ((i == 4)) {
                        mRb_five.setText(String.valueOf(rewardAmountList.get(i).getAmount()));
                    }
                }
            }

            //打赏人物的头像、金额（最多3条）
            if (rewardInformationBean.getRewardRecords() != null && rewardInformationBean.getRewardRecords().size() > 0) {
                // Old rows are removed before inflating so that repeated successful loads do not
                // stack duplicates. At most three records are shown, so with 7 records listSize
                // becomes 3.
                rewardRecordsList = rewardInformationBean.getRewardRecords();
                mLlRewardList.setVisibility(View.VISIBLE);
                mLlRewardList.removeAllViews();
                int listSize = rewardRecordsList.size();
                if (listSize > 3) {
                    listSize = 3;
                }
                for (int i = 0; i < listSize; i++) {
                    View rewardContent = View.inflate(this, R.layout.dz_item_reward_list, null);
                    mHv_headphoto = (CircleImageView) rewardContent.findViewById(R.id.hv_item_reward_headphoto);
                    mTv_babeans = (TextView) rewardContent.findViewById(R.id.tv_item_reward_bmbeans);
                    mTv_reply = (TextView) rewardContent.findViewById(R.id.tv_item_reward_reply);
                    BmImageLoader.displayImage(this, rewardRecordsList.get(i).getHeadUrl(), mHv_headphoto, R.drawable.bm_default_icon);
                    // A record's comment is shown only when it is non-empty. Otherwise the row
                    // keeps its layout's default text.
                    if (rewardRecordsList.get(i).getComment() != null && !TextUtils.isEmpty(rewardRecordsList.get(i).getComment())) {
                        mTv_reply.setText(rewardRecordsList.get(i).getComment());
                    }
                    mTv_babeans.setText("+" + rewardRecordsList.get(i).getAmount() + "积分");
                    mLlRewardList.addView(rewardContent);
                }
            } else {
                mLlRewardList.setVisibility(View.GONE);
            }
        } else {
            // On failure, the network state decides the panel: offline when there is no network,
            // otherwise the load-failure panel, which can be tapped to retry.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                if (null != loadlose) {
                    loadlose.setVisibility(View.GONE);
                }
                if (null != offline) {
                    offline.setVisibility(View.VISIBLE);
                }
                if (null != mLl_content) {
                    mLl_content.setVisibility(View.GONE);
                }
            } else {
                if (null != loadlose) {
                    loadlose.setVisibility(View.VISIBLE);
                }
                if (null != offline) {
                    offline.setVisibility(View.GONE);
                }
                if (null != mLl_content) {
                    mLl_content.setVisibility(View.GONE);
                }
            }
        }

    }

    @OnClick(R.id.iv_reward_refresh)
    public void updateReward(View v) {
        startAnim(mIvRewardRefresh);
        request("APP_SHARE", dou_numb);
    }

    /**
     * 改变imageView触发状态：
     * ObjectAnimator.ofFloat 第一个参数是图片对象，第二个是属性类型，
     * 可以是"rotation"意味着旋转，"alpha"图片渐渐透明消失等等，第三个参数是变化的范围。
     *
     */
    private void startAnim(View view) {
        // Rotating from 0 to 720 degrees over 600 ms gives two full turns.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 720);
        animator.setDuration(600);
        animator.start();
    }

    @Override
    public void userReward(CommonSuccessBean commonSuccessBean) {
        // The button is re-enabled first so that after a failed reward the user can submit again.
        mBtnReward.setClickable(true);
        if (commonSuccessBean.isReqResult()) {
            BMToast.showSingleToast(this, "打赏成功！");
            // After a success the screen finishes and a RewardSuccess event is posted so that any
            // subscriber can react.
            finish();
            EventBus.getDefault().post(new RewardSuccess("rewardSuccess"));
        } else {
            // On failure a toast is shown only when the server sent a message.
            if (!TextUtils.isEmpty(commonSuccessBean.getMsg())) {
                BMToast.show(this, commonSuccessBean.getMsg());
            }
        }
    }
}
