/*
 * Shows the reward screen for the author of a post or reply and sends a reward in points together
 * with a short message. RewardInfosPresenter fetches the target user's profile, the caller's
 * balance, up to five preset point tiers with message phrases, and recent reward records. The
 * presenter answers through showRewardInfos, which fills the views and tier tables and then calls
 * initView to split the phrases and install the input and click listeners. Those listeners share
 * mutable state (dou_numb, the focus flags, the mSplit_* phrase arrays and the min/max ranges) to
 * keep the message hint matched to the chosen or typed amount. Sending goes back through
 * giveBamenDou, and the presenter reports the outcome through the showGiveReward* and phone
 * callbacks.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.FrameImage;
import com.pellanix.forum.http.bean.forum.RewardBean;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.pellanix.forum.ui.presenter.impl.RewardInfosPresenter;
import com.pellanix.forum.ui.view.RewardInfosView;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.ForumRadioGroup;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.nineoldandroids.animation.ObjectAnimator;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 打赏详情展示Activity
 */

public class RewardDialogActivity extends BaseAppCompatActivity implements RewardInfosView {

    /**
     * Avatar of the reward target, loaded from userCenterData.new_head_url with a default icon as
     * placeholder.
     */
    @BindView(R.id.hv_reward_headphoto)
    CircleImageView mHvRewardHeadphoto;
    /**
     * Container handed to ImagesView in showRewardInfos so it can lay out the target user's
     * medals.
     */
    @BindView(R.id.iv_board_touxian)
    LinearLayout mIv_touxian;
    /**
     * Avatar frame overlay. It is made INVISIBLE rather than GONE when there is no frame URL, so
     * the layout keeps its space.
     */
    @BindView(R.id.iv_head_frame)
    ImageView mIvHeadFrame;
    @BindView(R.id.iv_reward_icon)
    ImageView mIvRewardIcon;
    @BindView(R.id.tv_reward_adminname)
    TextView mTvRewardAdminname;
    @BindView(R.id.tv_reward_postsign)
    TextView mTvRewardPostsign;
    @BindView(R.id.tv_reward_rewardnumb)
    TextView mTvRewardRewardnumb;
    /**
     * Shows the caller's current point balance (lastBamenDouNum), the same value the amount checks
     * compare against.
     */
    @BindView(R.id.tv_reward_bmbeansnumb)
    TextView mTvRewardBmbeansnumb;
    @BindView(R.id.rb_reward_one)
    RadioButton mRb_one;
    @BindView(R.id.rb_reward_two)
    RadioButton mRb_two;
    @BindView(R.id.rb_reward_three)
    RadioButton mRb_three;
    @BindView(R.id.rb_reward_four)
    RadioButton mRb_four;
    @BindView(R.id.rb_reward_five)
    RadioButton mRb_five;
    /**
     * Free amount field. A typed amount here takes precedence over the radio tier when the reward
     * is sent.
     */
    @BindView(R.id.et_reward_other)
    EditText mEt_other;
    /**
     * Message field. Its hint holds an auto-picked phrase that is sent when the user types no
     * message.
     */
    @BindView(R.id.et_reward)
    EditText mEtReward;
    /**
     * Icon that picks a new random hint phrase and spins on each refresh or accepted amount
     * change.
     */
    @BindView(R.id.iv_reward_refresh)
    ImageView mIvRewardRefresh;
    @BindView(R.id.btn_reward)
    Button mBtnReward;
    /**
     * Holds the five preset tier buttons. Their labels come from the dou_num of each tier in
     * showRewardInfos.
     */
    @BindView(R.id.rg_reward_group)
    ForumRadioGroup mRgRewardGroup;
    /**
     * Main content panel. It is shown only after data loads and is hidden whenever an error panel
     * is shown.
     */
    @BindView(R.id.ll_reward_content)
    LinearLayout mLl_content;
    /**
     * Reload panel, shown when loading fails while the network is reachable. Tapping it repeats
     * the request.
     */
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    /**
     * Offline panel, shown when loading fails with no network. Tapping it repeats the request.
     */
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    /**
     * Rows for recent rewards are inflated into this layout. It is emptied before each refill so
     * that reloads do not stack duplicates.
     */
    @BindView(R.id.ll_reward_list)
    LinearLayout mLlRewardList;
    @BindView(R.id.ll_reward_more)
    LinearLayout mLlRewardMore;


    /**
     * Obtained in initView, so it stays null until the first successful data callback.
     * setRadioButtonEvent checks it for null for that reason.
     */
    private InputMethodManager mImm;
    /**
     * Created once in initDate. Every network call on this screen and every view callback goes
     * through it.
     */
    private RewardInfosPresenter mPresenter;
    /**
     * Identifier of the rewarded post or reply, read from the launch extras and sent with every
     * load and reward request.
     */
    private String b_foreign_id;
    /**
     * Kind of rewarded item. "1" and "2" select the author label in showRewardInfos; any other
     * value shows the replier label.
     */
    private String reward_type;
    /**
     * Target user id passed to giveBamenDou. It is set to an empty string when the loaded profile
     * has no id.
     */
    private String reward_user_id;
    /**
     * Only "0" lets the send button proceed. Any other value shows the cannot-reward-yourself
     * toast.
     */
    private String user_state;
    /**
     * Created in initView and used to pick a random phrase index from a tier's phrase array.
     */
    private Random mRandom;
    /**
     * Tier phrase arrays, each made by splitting a tier's default_words on ";". Tier one is filled
     * in showRewardInfos; tiers two to five are filled in initView only when exactly five tiers
     * arrive.
     */
    private String[] mSplit_five;
    private String[] mSplit_two;
    private String[] mSplit_three;
    private String[] mSplit_four;
    private String[] mSplit_one;
    /**
     * Time of the last accepted amount edit. The amount watcher refreshes the hint only when 500
     * ms or more have passed since then.
     */
    private long lastTime;
    /**
     * Amount of the selected radio tier. Touching the free amount field sets it to 0 so a cleared
     * selection cannot be sent by mistake.
     */
    private int dou_numb;
    /**
     * Final amount computed on each send click, from the typed text if any and otherwise from
     * dou_numb.
     */
    private int numb;
    /**
     * Inclusive lower bounds of each tier's range, used to map a typed amount to a tier's phrases.
     */
    private int minNum_one, minNum_two, minNum_three, minNum_four, minNum_five;
    /**
     * Upper bounds. They are exclusive for tiers one to four and inclusive for tier five, and
     * amounts above tier five's bound also use tier five's phrases.
     */
    private int maxNum_one, maxNum_two, maxNum_three, maxNum_four, maxNum_five;
    /**
     * Row views reassigned for each inflated record row, so after the loop they refer to the last
     * row.
     */
    private TextView mTv_reply;
    private TextView mTv_babeans;
    private CircleImageView mHv_headphoto;

    /**
     * Focus state of the amount and message fields, kept by their focus listeners and read by the
     * refresh click handler.
     */
    private boolean dou_isFocus = false;
    private boolean reward_isFocus = false;
    /**
     * True while a radio tier drives the hint. It is cleared when the amount field is touched,
     * because the group's own events do not arrive while that field has focus.
     */
    private boolean ischeck_radiobutton = true;
    /**
     * Target user id as text. The "more" click opens the record page only when this is non-empty.
     */
    private String id;
    /**
     * Last loaded payload. Its max_dou and lastBamenDouNum bound every amount check, so those
     * checks rely on data having loaded.
     */
    private RewardBean.DataEntity mData;
    /**
     * Raw tier list from the server, indexed 0 to 4 by the radio listener to read each tier's
     * dou_num.
     */
    private List<RewardBean.DataEntity.ListBRewardDefaultDouEntity> mList_b_reward_default_dou;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dz_layout_reward;
    }

    @Override
    public String getClassName() {
        // Page name taken from a string resource of the shared forum module.
        return getString(com.torvenix.forum.R.string.bm_post_reward_page);
    }

    /**
     * Reads the launch extras, starts the first load, then preselects tier one and makes both text
     * fields non-focusable. The tier listener is installed later, in initView, so this check does
     * not run it.
     */
    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            b_foreign_id = bundle.getString("b_foreign_id");
            reward_type = bundle.getString("reward_type");
            user_state = bundle.getString("user_state");
        }

        initDate();

        mRgRewardGroup.check(mRb_one.getId());
        mEt_other.clearFocus();
        mEtReward.clearFocus();
        // With focus turned off, a field gets focus only through its touch listener. This keeps
        // the keyboard from opening as soon as the screen appears.
        mEt_other.setFocusable(false);
        mEtReward.setFocusable(false);
    }


    /**
     * Both error panels recover the same way: hide the tapped panel and request the data again.
     * The reply comes back through the show* callbacks.
     */
    @OnClick({R.id.id_activity_loadlose, R.id.id_activity_offline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_activity_loadlose:
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
                mPresenter.getRewardInfos(b_foreign_id, reward_type);
                break;

            case R.id.id_activity_offline:
                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }
                mPresenter.getRewardInfos(b_foreign_id, reward_type);
                break;
        }
    }


    /**
     * 开始网络请求数据
     */
    private void initDate() {
        // The presenter keeps this activity both as its context and as its view callback target.
        mPresenter = new RewardInfosPresenter(this,this);
        mPresenter.getRewardInfos(b_foreign_id, reward_type);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Tiers two to five are split only when exactly five entries arrive. With any other count
        // their arrays stay null and every use checks for null first.
        if (mList_b_reward_default_dou != null && mList_b_reward_default_dou.size() == 5) {
            mSplit_two = mList_b_reward_default_dou.get(1).default_words.split(";");
            mSplit_three = mList_b_reward_default_dou.get(2).default_words.split(";");
            mSplit_four = mList_b_reward_default_dou.get(3).default_words.split(";");
            mSplit_five = mList_b_reward_default_dou.get(4).default_words.split(";");
        }
        // Runs each time showRewardInfos runs, so a reload after an error also creates the random
        // source and installs the listeners.
        mRandom = new Random();
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initEvent();
    }

    /**
     * 初始化事件
     */
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    private void initEvent() {
        // Selecting a tier picks a random phrase from that tier as the hint and stores its points
        // in dou_numb. setRadioButtonEvent then clears the free amount field and hides the
        // keyboard, so the tier alone decides the amount.
        mRgRewardGroup.setOnCheckedChangeListener(new ForumRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ForumRadioGroup group, @IdRes int checkId) {
                switch (checkId) {
                    case R.id.rb_reward_one:
                        if (mSplit_one != null) {
                            mEtReward.setHint(mSplit_one[mRandom.nextInt(mSplit_one.length)]);
                        }
                        if (mList_b_reward_default_dou != null) {
                            // Only tier one reads its amount without checking mData, since the
                            // list itself comes from mData in showRewardInfos.
                            dou_numb = mList_b_reward_default_dou.get(0).dou_num;
                        }
                        setRadioButtonEvent();
                        break;
                    case R.id.rb_reward_two:
                        if (mSplit_two != null) {
                            mEtReward.setHint(mSplit_two[mRandom.nextInt(mSplit_two.length)]);
                        }
                        if (mData != null && mList_b_reward_default_dou != null) {
                            dou_numb = mList_b_reward_default_dou.get(1).dou_num;
                        }
                        setRadioButtonEvent();
                        break;
                    case R.id.rb_reward_three:
                        if (mSplit_three != null) {
                            mEtReward.setHint(mSplit_three[mRandom.nextInt(mSplit_three.length)]);
                        }
                        if (mData != null && mList_b_reward_default_dou != null) {
                            dou_numb = mList_b_reward_default_dou.get(2).dou_num;
                        }
                        setRadioButtonEvent();
                        break;
                    case R.id.rb_reward_four:
                        if (mSplit_four != null) {
                            mEtReward.setHint(mSplit_four[mRandom.nextInt(mSplit_four.length)]);
                        }
                        if (mData != null && mList_b_reward_default_dou != null) {
                            dou_numb = mList_b_reward_default_dou.get(3).dou_num;
                        }
                        setRadioButtonEvent();
                        break;
                    case R.id.rb_reward_five:
                        if (mSplit_five != null) {
                            mEtReward.setHint(mSplit_five[mRandom.nextInt(mSplit_five.length)]);
                        }
                        if (mData != null && mList_b_reward_default_dou != null) {
                            dou_numb = mList_b_reward_default_dou.get(4).dou_num;
                        }
                        setRadioButtonEvent();
                        break;
                }
            }
        });

        // Makes the message field focusable again on touch. Returning false lets the normal touch
        // handling go on, so the cursor moves and the keyboard opens.
        mEtReward.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtReward.setFocusable(true);
                mEtReward.setFocusableInTouchMode(true);
                mEtReward.requestFocus();
                return false;
            }
        });

        // Touching the amount field switches to free entry: it gains focus, the tier selection and
        // ischeck_radiobutton are cleared, and dou_numb drops to 0 until a tier is chosen again.
        mEt_other.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEt_other.setFocusable(true);
                mEt_other.setFocusableInTouchMode(true);
                mEt_other.requestFocus();
                ischeck_radiobutton = false;//当edittext获取焦点时，rg_group的事件是无效的，因此需要该标记
                mRgRewardGroup.clearCheck();
                dou_numb = 0;
                return false;
            }
        });

        // Both focus listeners only record state, which the refresh click handler reads to decide
        // where its phrase comes from.
        mEt_other.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                dou_isFocus = hasFocus;
            }
        });

        mEtReward.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                reward_isFocus = hasFocus;

            }
        });

        mEt_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Checks each edited amount. A leading zero is stripped, and the send button is
            // enabled only when the amount is within both max_dou and the balance. At most every
            // 500 ms it picks a hint phrase from the tier whose range holds the amount.
            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s)){
                    // Deleting the first char edits the text again, so this watcher runs once more
                    // on the shortened text. For example, "05" becomes "5", which is then checked
                    // as 5. A lone "0" is not stripped and is parsed as 0.
                    if ((s.toString().length() > 1) && (s.toString().startsWith("0"))) {
                        s.replace(0, 1, "");
                    } else {
                        int num = Integer.parseInt(s.toString());
                        // Example: with max_dou 100 and a balance of 60, typing 50 enables the
                        // button, while 80 or 150 greys it out and makes it unclickable.
                        if (num <= mData.max_dou) {
                            if (num <= mData.lastBamenDouNum) {
                                mBtnReward.setClickable(true);
                                mBtnReward.setBackgroundResource(R.drawable.dz_reward_btn_bg);
                            } else {
                                mBtnReward.setClickable(false);
                                mBtnReward.setBackgroundResource(R.drawable.dz_reward_btn_bg_groy);
                            }
                        } else {
                            mBtnReward.setClickable(false);
                            mBtnReward.setBackgroundResource(R.drawable.dz_reward_btn_bg_groy);
                        }

                        if (System.currentTimeMillis() - lastTime >= 500) { //避免输入数字太快造成频繁刷新心语
                            startAnim(mIvRewardRefresh);

                            // Tiers are tested in order, with a range check on the typed value.
                            // For instance, if tier two spans 10 to 50, typing 30 shows a tier two
                            // phrase. An amount below every range leaves the hint as it is.
                            if (mSplit_one != null && num >= minNum_one && num < maxNum_one) {
                                mEtReward.setHint(mSplit_one[mRandom.nextInt(mSplit_one.length)]);

                            } else if (mSplit_two != null && num >= minNum_two && num < maxNum_two) {
                                mEtReward.setHint(mSplit_two[mRandom.nextInt(mSplit_two.length)]);

                            } else if (mSplit_three != null && num >= minNum_three && num < maxNum_three) {
                                mEtReward.setHint(mSplit_three[mRandom.nextInt(mSplit_three.length)]);

                            } else if (mSplit_four != null && num >= minNum_four && num < maxNum_four) {
                                mEtReward.setHint(mSplit_four[mRandom.nextInt(mSplit_four.length)]);

                            } else if (mSplit_five != null && num >= minNum_five && num <= maxNum_five) {
                                mEtReward.setHint(mSplit_five[mRandom.nextInt(mSplit_five.length)]);

                            } else if (mSplit_five != null && num > maxNum_five) {
                                mEtReward.setHint(mSplit_five[mRandom.nextInt(mSplit_five.length)]);
                            }
                        }
                        // Updated even when the hint was not refreshed, so typing fast keeps
                        // postponing the refresh until the user pauses for 500 ms.
                        lastTime = System.currentTimeMillis();
                    }
                }else {
                    // An empty field leaves the amount to the radio tier, so the button is enabled
                    // again here. The send handler then rejects a zero amount.
                    mBtnReward.setClickable(true);
                    mBtnReward.setBackgroundResource(R.drawable.dz_reward_btn_bg);
                }

            }

        });

        //进行打赏
        RxView.clicks(mBtnReward).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                // Disabled right away to block repeat sends. Every error branch below and the
                // presenter's result callbacks set it clickable again.
                mBtnReward.setClickable(false);//禁用按钮

                mImm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                String other_dou = mEt_other.getText().toString();
                // The "cannot reward yourself" branch shows a toast without setting the button
                // clickable again, so it stays disabled.
                if (user_state.equals("0")) { //是否可以进行打赏
                    //选中了radiobutton
                    if (TextUtils.isEmpty(other_dou)) {
                        // The typed amount wins over the tier. For example, with tier 10 selected
                        // and "25" typed, 25 is checked and sent.
                        numb = dou_numb;
                    } else {
                        numb = Integer.parseInt(other_dou);
                    }

                    // Checks run in this order: over max_dou, then zero, then over the balance. A
                    // value that is both zero and over max_dou is reported as over the limit.
                    if (numb <= mData.max_dou) {
                        if (numb <= mData.lastBamenDouNum && numb != 0) {
                            String visible_words = mEtReward.getText().toString(); //打赏者的可见心语
                            String hiddle_words = mEtReward.getHint().toString();  //打赏者的不可见心语
                            // The amount sent is the typed text when present, otherwise dou_numb.
                            // The message is the typed words when present, otherwise the hint
                            // phrase. So with no typed amount or message and tier 10 selected,
                            // "10" is sent with the shown hint.
                            if (TextUtils.isEmpty(visible_words) && TextUtils.isEmpty(other_dou)) { //可见心语为空；输入框积分为空
                                mPresenter.giveBamenDou(String.valueOf(dou_numb), reward_user_id,hiddle_words,b_foreign_id,reward_type);
                            } else if (TextUtils.isEmpty(visible_words) && !TextUtils.isEmpty(other_dou)) {
                                mPresenter.giveBamenDou(other_dou, reward_user_id,hiddle_words,b_foreign_id,reward_type);
                            } else if (!TextUtils.isEmpty(visible_words) && TextUtils.isEmpty(other_dou)) {
                                mPresenter.giveBamenDou(String.valueOf(dou_numb), reward_user_id,visible_words,b_foreign_id,reward_type);
                            } else {
                                mPresenter.giveBamenDou(other_dou, reward_user_id, visible_words,b_foreign_id,reward_type);
                            }
                        } else if (numb == 0) {
                            mBtnReward.setClickable(true);
                            BMToast.showSingleToast(RewardDialogActivity.this, "请选择或输入积分！");

                        } else {
                            mBtnReward.setClickable(true);
                            BMToast.showSingleToast(RewardDialogActivity.this, "您没有那么多的积分！");
                        }
                    } else {
                        mBtnReward.setClickable(true);
                        BMToast.showSingleToast(RewardDialogActivity.this, "打赏金额不能超过：" + mData.max_dou);
                    }
                } else {
                    BMToast.showSingleToast(RewardDialogActivity.this, "不能打赏您自己！");
                }
            }
        });


        //刷新图标的点击事件
        RxView.clicks(mIvRewardRefresh).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {

                //点击刷新时旋转的图片
                startAnim(mIvRewardRefresh);


                // Refresh rules: if a field has focus and an amount is typed, the phrase comes
                // from the amount's tier ("0" maps to tier one). If a tier was chosen and only the
                // message field is focused, the phrase comes from the checked tier. Otherwise tier
                // one is used, and with no focus at all the phrase comes from the checked tier.
                if (dou_isFocus || reward_isFocus) { //当用户点击输入框时
                    if (!TextUtils.isEmpty(mEt_other.getText().toString())) {
                        String myDou = mEt_other.getText().toString();
                        if(myDou.equals("0")){
                            mEtReward.setHint(mSplit_one[mRandom.nextInt(mSplit_one.length)]);
                        }else{
                            int my = Integer.parseInt(myDou);
                            if (my >= minNum_one && my < maxNum_one) {
                                mEtReward.setHint(mSplit_one[mRandom.nextInt(mSplit_one.length)]);

                            } else if (mSplit_two != null && my >= minNum_two && my < maxNum_two) {
                                mEtReward.setHint(mSplit_two[mRandom.nextInt(mSplit_two.length)]);

                            } else if (mSplit_three != null && my >= minNum_three && my < maxNum_three) {
                                mEtReward.setHint(mSplit_three[mRandom.nextInt(mSplit_three.length)]);

                            } else if (mSplit_four != null && my >= minNum_four && my < maxNum_four) {
                                mEtReward.setHint(mSplit_four[mRandom.nextInt(mSplit_four.length)]);

                            } else if (mSplit_five != null && my >= minNum_five && my <= maxNum_five) {
                                mEtReward.setHint(mSplit_five[mRandom.nextInt(mSplit_five.length)]);

                            } else if (mSplit_five != null && my > maxNum_five) {
                                mEtReward.setHint(mSplit_five[mRandom.nextInt(mSplit_five.length)]);

                            }
                        }

                    } else if (reward_isFocus && ischeck_radiobutton) {//当输入框为空时,但是选择了radiobutton,还继续点击输入框刷新
                        setNoFocusRewardEditTextDate();
                    } else {
                        mEtReward.setHint(mSplit_one[mRandom.nextInt(mSplit_one.length)]);

                    }
                } else {
                    //当用户没点击输入框，获取焦点
                    setNoFocusRewardEditTextDate();
                }
            }
        });

        //点击更多布局跳转到打赏记录页面
        RxView.clicks(mLlRewardMore).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                // The record page gets the same item identifiers plus the target user id. The
                // click does nothing until a profile id has loaded.
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(RewardDialogActivity.this,RewardRecordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("b_foreign_id",b_foreign_id);
                    bundle.putString("reward_type",reward_type);
                    bundle.putString("reward_user_id",id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * 当输入框没获取焦点时，点击"换一换"的随机数据
     */
    private void setNoFocusRewardEditTextDate() {
        // Returns -1 when no tier is checked, for example after the amount field was touched. That
        // matches no case, so the hint stays unchanged.
        int RgCheckId = mRgRewardGroup.getCheckedRadioButtonId();
        switch (RgCheckId) {
            case R.id.rb_reward_one:
                if (mSplit_one != null) {
                    mEtReward.setHint(mSplit_one[mRandom.nextInt(mSplit_one.length)]);
                }
                break;

            case R.id.rb_reward_two:
                if (mSplit_two != null) {
                    mEtReward.setHint(mSplit_two[mRandom.nextInt(mSplit_two.length)]);
                }
                break;

            case R.id.rb_reward_three:
                if (mSplit_three != null) {
                    mEtReward.setHint(mSplit_three[mRandom.nextInt(mSplit_three.length)]);
                }
                break;

            case R.id.rb_reward_four:
                if (mSplit_four != null) {
                    mEtReward.setHint(mSplit_four[mRandom.nextInt(mSplit_four.length)]);
                }
                break;

            case R.id.rb_reward_five:
                if (mSplit_five != null) {
                    mEtReward.setHint(mSplit_five[mRandom.nextInt(mSplit_five.length)]);
                }
                break;
        }

    }

    /**
     * 设置radiobutton的点击事件
     */
    private void setRadioButtonEvent() {
        // Called after each tier selection to hand control back to the radio group. Clearing the
        // amount text runs the amount watcher with empty text, which re-enables the send button.
        ischeck_radiobutton = true; //标记当带edittext获取焦点时，radiogroup无法触发该方法后的状态
        if (mEt_other.isFocusable()) {
            if (mEt_other.getText() != null && !TextUtils.isEmpty(mEt_other.getText())) {
                mEt_other.getText().clear();
            }

            mEt_other.clearFocus(); //清空焦点
            // Turning focus off again means the touch listener must run before the field can be
            // edited.
            mEt_other.setFocusable(false);//取消其焦点
        }

        if (mEtReward.isFocusable()) {
            mEtReward.clearFocus(); //清空焦点
            mEtReward.setFocusable(false);//取消其焦点
        }

        // Hides the keyboard only when the input method manager is active, using the window's
        // decor view token.
        if (mImm != null && mImm.isActive()) {
            mImm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 点击刷新时旋转两周的动画效果
     *
     * @param ivRewardRefresh
     */
    private void startAnim(View ivRewardRefresh) {
        // Rotates the view from 0 to 720 degrees, which is two full turns, over 600 ms. Each call
        // starts a new animator from 0.
        ObjectAnimator ob = ObjectAnimator.ofFloat(ivRewardRefresh, "rotation", 0, 720);
        ob.setDuration(600);
        ob.start();
    }

    /**
     * Loading indicators are not used by this screen, so both callbacks do nothing.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Swaps the content for one of the error panels: offline when the network is unavailable,
     * reload otherwise. showRewardInfosEmpty and showRewardInfosFail use the same logic.
     */
    @Override
    public void showError(String errorMsg) {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (mLl_content != null) {
                mLl_content.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLl_content != null) {
                mLl_content.setVisibility(View.GONE);
            }
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showRewardInfos(RewardBean rewardBean) {
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        if (mLl_content != null) {
            mLl_content.setVisibility(View.VISIBLE);
        }
        mData = rewardBean.data;
        if (mData != null) {

            // reward_user_id gets the profile id when present and an empty string otherwise.
            if (mData.userCenterData != null && mData.userCenterData.ba_men_id != null && !TextUtils.isEmpty(mData.userCenterData.ba_men_id)) {
                reward_user_id = mData.userCenterData.ba_men_id;
            } else {
                reward_user_id = "";
            }

            if (mData.userCenterData != null) {
                id = String.valueOf(mData.userCenterData.ba_men_id);
            }
            //初始化头像
            if (mData.userCenterData != null) {
                BmImageLoader.displayImage(this, mData.userCenterData.new_head_url, mHvRewardHeadphoto, R.drawable.bm_default_icon);
            }

            if (mData.userCenterData != null && mData.userCenterData.user_head_frame != null && !TextUtils.isEmpty(mData.userCenterData.user_head_frame.url)) {
                BmImageLoader.displayImage(this, mData.userCenterData.user_head_frame.url, mIvHeadFrame);
                mIvHeadFrame.setVisibility(View.VISIBLE);
            } else {
                mIvHeadFrame.setVisibility(View.INVISIBLE);
            }
            //初始化勋章
            if (mData.userCenterData != null) {
                new ImagesView(mContext, mData.userCenterData, mIv_touxian);
            }

            if (mData.userCenterData != null && mData.userCenterData.user_nick != null && !TextUtils.isEmpty(mData.userCenterData.user_nick)) {
                mTvRewardAdminname.setText(mData.userCenterData.user_nick);
            }

            // Label under the name: "1" marks the post author, "2" the reply author, and any other
            // type the replier.
            if (reward_type.equals("1")) {
                mTvRewardPostsign.setText("发帖作者");
            } else if (reward_type.equals("2")) {
                mTvRewardPostsign.setText("回帖作者");
            } else {
                mTvRewardPostsign.setText("回复人");
            }
            mTvRewardPostsign.setVisibility(View.VISIBLE);


            mTvRewardRewardnumb.setText(String.valueOf(mData.reward_user_num) + "人打赏");
            mTvRewardBmbeansnumb.setText("当前积分:" + String.valueOf(mData.lastBamenDouNum));

            // Only the first five tiers are used. Tier one also supplies the starting hint (its
            // first phrase) and the default dou_numb, which matches the preselected first button.
            if (mData.list_b_reward_default_dou != null) {
                mList_b_reward_default_dou = mData.list_b_reward_default_dou;
                List<RewardBean.DataEntity.ListBRewardDefaultDouEntity> mList_b_reward_wordentity = mData.list_b_reward_default_dou;
                for (int i = 0; i < mList_b_reward_wordentity.size(); i++) {
                    if (i == 0) {
                        mRb_one.setText(String.valueOf(mList_b_reward_wordentity.get(i).dou_num));
                        mSplit_one = mList_b_reward_wordentity.get(i).default_words.split(";");
                        // i is always 0 here, so the starting hint is the first phrase of tier
                        // one.
                        mEtReward.setHint(mSplit_one[i]);
                        dou_numb = mList_b_reward_wordentity.get(i).dou_num;
                        minNum_one = mList_b_reward_wordentity.get(i).min_num;
                        maxNum_one = mList_b_reward_wordentity.get(i).max_num;
                    } else if (i == 1) {
                        mRb_two.setText(String.valueOf(mList_b_reward_wordentity.get(i).dou_num));
                        minNum_two = mList_b_reward_wordentity.get(i).min_num;
                        maxNum_two = mList_b_reward_wordentity.get(i).max_num;
                    } else if (i == 2) {
                        mRb_three.setText(String.valueOf(mList_b_reward_wordentity.get(i).dou_num));
                        minNum_three = mList_b_reward_wordentity.get(i).min_num;
                        maxNum_three = mList_b_reward_wordentity.get(i).max_num;
                    } else if (i == 3) {
                        mRb_four.setText(String.valueOf(mList_b_reward_wordentity.get(i).dou_num));
                        minNum_four = mList_b_reward_wordentity.get(i).min_num;
                        maxNum_four = mList_b_reward_wordentity.get(i).max_num;
                    } else if (i == 4) {
                        mRb_five.setText(String.valueOf(mList_b_reward_wordentity.get(i).dou_num));
                        minNum_five = mList_b_reward_wordentity.get(i).min_num;
                        maxNum_five = mList_b_reward_wordentity.get(i).max_num;
                    }
                }
            }

            if(mData.list_Show_reward_record_short != null){
                mLlRewardList.setVisibility(View.VISIBLE);
                List<RewardBean.DataEntity.ListShowRewardRecordShortEntity> mList_Show_reward_record = mData.list_Show_reward_record_short;
                mLlRewardList.removeAllViews();
                // Loops up to the server's size_list_Show_reward_record_short count rather than
                // the list's own size.
                for (int k = 0; k < mData.size_list_Show_reward_record_short; k++) {
                    View view = View.inflate(this, R.layout.dz_item_reward_list, null);
                    mHv_headphoto = view.findViewById(R.id.hv_item_reward_headphoto);
                    mTv_babeans = view.findViewById(R.id.tv_item_reward_bmbeans);
                    mTv_reply = view.findViewById(R.id.tv_item_reward_reply);
                    ImageView iv_head_frame = view.findViewById(R.id.iv_head_frame);
                    BmImageLoader.displayImage(this,mList_Show_reward_record.get(k).new_head_url, mHv_headphoto, R.drawable.bm_default_icon);

                    if(mList_Show_reward_record.get(k).user_head_frame != null && !TextUtils.isEmpty(mList_Show_reward_record.get(k).user_head_frame.url)){
                        BmImageLoader.displayImage(this,mList_Show_reward_record.get(k).user_head_frame.url, iv_head_frame);
                        iv_head_frame.setVisibility(View.VISIBLE);
                    }else{
                        iv_head_frame.setVisibility(View.INVISIBLE);
                    }
                    // A record with no words keeps whatever text the row layout defines.
                    if(mList_Show_reward_record.get(k).reward_words != null && !TextUtils.isEmpty(mList_Show_reward_record.get(k).reward_words)){
                        mTv_reply.setText(mList_Show_reward_record.get(k).reward_words);
                    }

                    // Each row shows the rewarded points as "+N积分". For example, 20 points shows
                    // as "+20积分".
                    mTv_babeans.setText("+" + String.valueOf(mList_Show_reward_record.get(k).bamen_dou_num) + "积分");
                    mLlRewardList.addView(view);

                }
            }else{
                mLlRewardList.setVisibility(View.GONE);
            }

        }
        initView();




    }

    /**
     * An empty result is handled like a failure: offline panel when there is no network, reload
     * panel otherwise.
     */
    @Override
    public void showRewardInfosEmpty(String msg) {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (mLl_content != null) {
                mLl_content.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLl_content != null) {
                mLl_content.setVisibility(View.GONE);
            }
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showRewardInfosFail(String msg) {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (mLl_content != null) {
                mLl_content.setVisibility(View.GONE);
            }

            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLl_content != null) {
                mLl_content.setVisibility(View.GONE);
            }
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the send button clickable again and shows the server message, or a generic failure text
     * when the message is empty.
     */
    @Override
    public void showGiveRewardEmpty(String msg) {
        if (mBtnReward != null) {
            mBtnReward.setClickable(true);
        }
        if (!TextUtils.isEmpty(msg)){
            BMToast.showSingleToast(this, msg);
        }else{
            BMToast.showSingleToast(this, "打赏失败");
        }

    }

    /**
     * Same handling as the empty case: set the button clickable again and toast the message or the
     * default failure text.
     */
    @Override
    public void showGiveRewardFail(String msg) {
        if (mBtnReward != null) {
            mBtnReward.setClickable(true);
        }
        if (!TextUtils.isEmpty(msg)){
            BMToast.showSingleToast(this, msg);
        }else{
            BMToast.showSingleToast(this, "打赏失败");
        }

    }

    /**
     * Closes the screen with result code 1003 after a successful reward, so the caller can react
     * to it.
     */
    @Override
    public void showGiveRewardSuccess(Rewardinfo data) {

        mBtnReward.setClickable(true);
        BMToast.showSingleToast(this, "打赏成功！");
        RewardDialogActivity.this.setResult(1003);
        RewardDialogActivity.this.finish();

    }

    /**
     * The caller has no bound phone number. The dialog's right button ("立即绑定") opens
     * BindTelActivity and this screen stays open.
     */
    @Override
    public void showRewardPhoneNumbEmpty(String msg) {
        mBtnReward.setClickable(true);
        BMDialogUtils.getDialogTwoBtn(this, "您当前还未绑定手机号码，请绑定后再进行打赏！",
                "取消", "立即绑定",
                (dialog, which) -> {
                    // RIGHT_VIEW 为"立即绑定"按钮
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        RewardDialogActivity.this.startActivity(
                                new Intent(RewardDialogActivity.this,
                                        BindTelActivity.class));
                    }
                }).show();
    }

    /**
     * The reward target has no bound phone number. The button is set clickable again and a toast
     * explains that the reward cannot be sent.
     */
    @Override
    public void showRewardedPhoneNumbEmpty(String msg) {
        mBtnReward.setClickable(true);
        BMToast.showSingleToast(this, "您打赏的用户未绑定手机号码，无法进行打赏！");
    }
}
