/*
 * Shows a reward dialog for one video. It loads the reward data through the presenter, shows the
 * author, five preset amounts and the recent reward records, and then sends the chosen amount and
 * message back through the presenter. onCreate reads the Intent extras, builds the presenter,
 * binds the views and requests data. The View callback refreshView renders the result, and on
 * success it calls initResultData and then initEvent, so the input listeners are only attached
 * once data has arrived. Those listeners share several fields with the rendering code: dou_numb,
 * the split phrase arrays and the min/max tiers, all of which refreshView fills. A successful send
 * posts an EventBus event chosen by shangType and closes the dialog.
 */
package com.torvenix.gamevideo.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShangData;
import com.torvenix.gamevideo.bean.GVTitleInfos;
import com.torvenix.gamevideo.bean.RewardDefaultDouList;
import com.torvenix.gamevideo.bean.ShowRewardRecordShortList;
import com.torvenix.gamevideo.constant.GVConstant;
import com.torvenix.gamevideo.event.RefreshShangEvent;
import com.torvenix.gamevideo.event.RefreshShangFromFavoriteEvent;
import com.torvenix.gamevideo.event.RefreshShangFromSearchEvent;
import com.torvenix.gamevideo.event.VideoDetailShangEvent;
import com.torvenix.gamevideo.event.VideoGameShangEvent;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVShangContract;
import com.torvenix.gamevideo.mvp.presenter.GVShangPresenter;
import com.torvenix.gamevideo.utils.GvImagesView;
import com.torvenix.gamevideo.weiget.GVRadioGroup;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements GVShangContract.View so the presenter can hand results back through refreshView,
 * which is marked as an override of the contract.
 */
public class GVShangActivity extends Activity implements GVShangContract.View {

    /**
     * Created in onCreate with this activity passed both as the context and as the view, before
     * findView or getData can use it.
     */
    GVShangContract.Presenter gvShangP;
    LinearLayout shangBg;
    ImageView headFragme;
    CircleImageView headIcon;
    TextView nickName;
    LinearLayout touxian;
    TextView rewardNum;
    TextView bmdNum;
    RadioButton oneReward;
    RadioButton twoReward;
    RadioButton threeReward;
    RadioButton fourReward;
    RadioButton fiveReward;
    EditText otherEdit;
    ImageView refreshReward;
    GVRadioGroup groupReward;
    EditText hintRewardEdit;
    LinearLayout listReward;
    Button btnReward;
    TextView moreReward;
    View timeOut;
    View error;
    RelativeLayout root;
    /**
     * The fields from here to shangType are copied from the Intent extras in onCreate. videoId is
     * used for every request, for the more-records page and for the gameVideo event.
     */
    String videoId;
    String head_fragme_url;
    String user_nick;
    String video_user_id;
    String head_url;
    /**
     * Kept as a String. It is passed through Integer.parseInt in every success branch except
     * videoDetail and the default case.
     */
    String position;
    /**
     * Chooses which event the success callback posts. The handled values are videoHome,
     * videoDetail, search, favorite, myplayFollow, playerIssue and gameVideo; any other value
     * posts nothing and leaves the dialog open.
     */
    String shangType;
    /**
     * Set from the selected preset entry's getDou_num. It is reset to 0 when the custom amount box
     * is touched, so submitting with that box empty then reaches the "please select" toast.
     */
    private int dou_numb; //用来记录打赏弹窗打赏豆的数额
    //控制输入弄个框是否获得焦点
    private boolean dou_isFocus = false;
    /**
     * Mirrors the message box's focus through its focus listener, and is read by the refresh
     * button in the same way.
     */
    private boolean reward_isFocus = false;
    /**
     * True while a preset button drives the amount; it is set again in setRadioButtonEvent.
     * Touching the custom amount box sets it to false, so the refresh button stops using the
     * checked preset's phrases.
     */
    private boolean ischeck_radiobutton = true;
    /**
     * Each array holds one tier's hint phrases, split on ';' from getDefault_words; for example
     * "a;b;c" gives three phrases. The first array is filled in refreshView; the other four are
     * filled only when the list has exactly five entries.
     */
    private String[] mSplit_one;
    private String[] mSplit_two;
    private String[] mSplit_three ;
    private String[] mSplit_four ;
    private String[] mSplit_five;
    /**
     * The tier bounds are read as [min, max) for tiers one to four, and tier five also accepts its
     * max and anything above it. With min 1 and max 10, a count of 10 falls outside tier one.
     * Tiers the server did not send keep 0 and 0, which no count can match.
     */
    private int maxNum_one;//输入打赏豆个数的最大值
    private int minNum_one;//输入打赏豆个数的最小值
    private int maxNum_two;
    private int minNum_two;
    private int maxNum_three;
    private int minNum_three;
    private int maxNum_four;
    private int minNum_four;
    private int maxNum_five;
    private int minNum_five;
    /**
     * The amount checked on submit: the typed number when the custom box has text, otherwise
     * dou_numb.
     */
    private int numb;//记录用户补付多少
    /**
     * Assigned just before videoBDGive so that the success callback can put the amount it sent
     * into the refresh event.
     */
    int bmd;//用户打赏成功后的BMD
    List<RewardDefaultDouList> reward_default_dou_list;
    GVShangData shangData;
    /**
     * Picks a random phrase index within the chosen tier. initResultData replaces it with a new
     * instance on every successful load.
     */
    Random mRandom;
    InputMethodManager mImm; //输入法管理器
    /**
     * Updated after every parsed keystroke, even when the hint refresh was skipped. Typing faster
     * than every 500 ms therefore keeps putting the refresh off.
     */
    long lastTime ;//记录上次按输入金额随机文案的时间
    @SuppressLint("CheckResult")
    private void findView() {
        shangBg = findViewById(R.id.gv_shang_gb);
        shangBg.setAlpha(0.95f);
        headFragme = findViewById(R.id.gv_shang_head_frame);
        headIcon = findViewById(R.id.gv_shang_reward_headphoto);
        nickName = findViewById(R.id.gv_shang_reward_adminname);
        touxian = findViewById(R.id.gv_shang_borad_touxian);
        rewardNum = findViewById(R.id.gv_shang_reward_rewardnumb);
        bmdNum = findViewById(R.id.gv_shang_reward_bmbeansnumb);
        oneReward = findViewById(R.id.gv_shang_reward_one);
        twoReward = findViewById(R.id.gv_shang_reward_two);
        threeReward = findViewById(R.id.gv_shang_reward_three);
        fourReward = findViewById(R.id.gv_shang_reward_four);
        fiveReward = findViewById(R.id.gv_shang_reward_five);
        //自定义输入
        otherEdit = findViewById(R.id.gv_shang_reward_other);
        groupReward = findViewById(R.id.gv_shang_reward_group);
        //打赏留言
        hintRewardEdit = findViewById(R.id.gv_shang_reward_hint);
        refreshReward = findViewById(R.id.gv_shang_reward_refresh);
        listReward = findViewById(R.id.gv_shang_reward_list);
        //打赏按钮
        btnReward = findViewById(R.id.gv_shang_btn_reward);
        moreReward = findViewById(R.id.gv_shang_reward_more);
        timeOut = findViewById(R.id.gv_shang_timeout);
        timeOut.setAlpha(0.9f);
        error = findViewById(R.id.gv_shang_error);
        error.setAlpha(0.9f);
        root = findViewById(R.id.gv_shang_root);
        // throttleFirst lets only the first click in each 2-second window through, so repeated
        // taps on a retry panel send one request rather than many.
        RxView.clicks(timeOut).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                getData();
            }
        });
        RxView.clicks(error).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                getData();
            }
        });
        // A tap on the root view finishes the activity. This click is throttled the same way.
        RxView.clicks(root).throttleFirst(2,TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                GVShangActivity.this.finish();
            }
        });

    }
    /**
     * Requests the reward data for this video with the video reward type. The result comes back
     * through refreshView, where null means the load failed.
     */
    public void getData() {
        gvShangP.getData(videoId, GVConstant.SHANG_REWARD_TYPE_VIDEO);
    }
    /**
     * The page name reported to TCAgent. onResume and onPause use the same string so that the page
     * start and page end events pair up.
     */
    private String getClassName(){
        return getString(R.string.bm_short_video_reward_page);
    }
    /**
     * The transition is overridden after super, so this slide animation replaces the default one
     * for the closing activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_bottom_in,R.anim.slide_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent before the content view is set, so the layout can draw
        // behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.gv_activity_shang);
        videoId = getIntent().getStringExtra("video_id");
        head_fragme_url = getIntent().getStringExtra("head_fragme_url");
        user_nick = getIntent().getStringExtra("user_nick");
        video_user_id = getIntent().getStringExtra("video_user_id");
        head_url = getIntent().getStringExtra("head_url");
        position = getIntent().getStringExtra("position");
        shangType = getIntent().getStringExtra("shangType");
        // The presenter has to exist before findView wires the retry clicks and before getData
        // runs on the next lines.
        gvShangP = new GVShangPresenter(this, this);
        mRandom = new Random();
        findView();
        getData();
    }
    /**
     * Ends the TCAgent page timing that onResume started.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,getClassName());
    }

    /**
     * Starts the TCAgent page timing that onPause ends.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this,getClassName());
    }
    /**
     * Handles three outcomes. Null data with no network shows the timeout panel, null data with a
     * network shows the error panel, and real data shows the content and fills it. The final step
     * hands over to initResultData so the listeners are attached.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshView(GVShangData shangData) {
        if (shangData==null&&!BmNetWorkUtils.isNetworkAvailable()){
            timeOut.setVisibility(View.VISIBLE);
            error.setVisibility(View.GONE);
            shangBg.setVisibility(View.GONE);
            return;
        }
        // From here on only one of the three panels stays visible, whichever case applies.
        if (shangData==null){
            error.setVisibility(View.VISIBLE);
            timeOut.setVisibility(View.GONE);
            shangBg.setVisibility(View.GONE);
            return;
        }else {
            shangBg.setVisibility(View.VISIBLE);
            timeOut.setVisibility(View.GONE);
            error.setVisibility(View.GONE);
        }
        // Stored so the listeners can check getMax_dou and getLastBamenDouNum when validating an
        // amount.
        this.shangData = shangData;
        BmGlideUtils.photoSetImage(this, head_url, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, headIcon);
        BmGlideUtils.photoSetImage(this,head_fragme_url, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, headFragme);
        nickName.setText(user_nick);
        rewardNum.setText(String.valueOf((shangData.getReward_user_num()+"人打赏")));
        bmdNum.setText("您的积分："+String.valueOf(shangData.getLastBamenDouNum()) );
        //设置勋章等级
        List<GVTitleInfos> list_title_img = shangData.getUser_reward().getList_title_img();
        if (list_title_img!=null&&list_title_img.size()>0) {
            new GvImagesView("",this,list_title_img,touxian);
        }
        //设置默认选中
        oneReward.setChecked(true);
        reward_default_dou_list = shangData.getReward_default_dou_list();
        //初始化打赏菜单按钮的值
        if (reward_default_dou_list!=null) {
            // Entries 0 to 4 fill the five buttons in order, and any entries past index 4 are
            // ignored. If fewer than five arrive, the remaining buttons keep their earlier text
            // and bounds, which are 0 on the first load.
            for (int i = 0; i < reward_default_dou_list.size(); i++) {
                if (i==0){
                    oneReward.setText(String.valueOf(reward_default_dou_list.get(i).getDou_num()));
                    mSplit_one = reward_default_dou_list.get(i).getDefault_words().split(";");
                    // i is 0 in this branch, so the first phrase of tier one becomes the starting
                    // hint.
                    hintRewardEdit.setHint(mSplit_one[i]);
                    dou_numb=reward_default_dou_list.get(i).getDou_num();
                    minNum_one = reward_default_dou_list.get(i).getMin_num();
                    maxNum_one = reward_default_dou_list.get(i).getMax_num();
                }
                if (i==1){
                    twoReward.setText(String.valueOf(reward_default_dou_list.get(i).getDou_num()));
                    minNum_two = reward_default_dou_list.get(i).getMin_num();
                    maxNum_two = reward_default_dou_list.get(i).getMax_num();

                }
                if (i==2){
                    threeReward.setText(String.valueOf(reward_default_dou_list.get(i).getDou_num()));
                    minNum_three = reward_default_dou_list.get(i).getMin_num();
                    maxNum_three = reward_default_dou_list.get(i).getMax_num();
                }
                if (i==3){
                    fourReward.setText(String.valueOf(reward_default_dou_list.get(i).getDou_num()));
                    minNum_four = reward_default_dou_list.get(i).getMin_num();
                    maxNum_four = reward_default_dou_list.get(i).getMax_num();
                }
                if (i==4){
                    fiveReward.setText(String.valueOf(reward_default_dou_list.get(i).getDou_num()));
                    minNum_five = reward_default_dou_list.get(i).getMin_num();
                    maxNum_five = reward_default_dou_list.get(i).getMax_num();
                }
            }
        }
        // The recent records are rebuilt as inflated rows. A user_id of "-1" shows the channel
        // logo, hides the frame and appends the words after the amount. Any other user gets their
        // head, an optional frame, and the words in a separate reply view.
        List<ShowRewardRecordShortList> show_reward_record_short_list = shangData.getShow_reward_record_short_list();
        if (show_reward_record_short_list!=null){//打赏记录不为空显示列表
            listReward.setVisibility(View.VISIBLE);
            // Removing the old rows first means a reload replaces the list instead of adding to
            // it.
            listReward.removeAllViews();
            for (int i = 0; i < show_reward_record_short_list.size(); i++) {
                View inflate = View.inflate(this, R.layout.gv_item_reward_list, null);
                ImageView rewardHead = inflate.findViewById(R.id.gv_item_reward_headphoto);
                TextView bmbeans = inflate.findViewById(R.id.gv_item_reward_bmbeans);
                TextView reply = inflate.findViewById(R.id.gv_item_reward_reply);
                ImageView headFrame = inflate.findViewById(R.id.gv_head_frame);
                ShowRewardRecordShortList showRewardRecordShortList = show_reward_record_short_list.get(i);
                String user_id = showRewardRecordShortList.getUser_id();
                if (user_id.equals("-1")){
                    rewardHead.setImageResource(ChannelUtils.getLogoIcon(this));
                    headFrame.setVisibility(View.INVISIBLE);
                    bmbeans.setText("+"+String.valueOf(show_reward_record_short_list.get(i).getBamen_dou_num())
                            +"积分"+" "+show_reward_record_short_list.get(i).getReward_words());
                }else {
                    BmGlideUtils.photoSetImage(this,showRewardRecordShortList.getHead_url(), R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, rewardHead);
                    // INVISIBLE rather than GONE keeps the frame's space, so rows with and without
                    // a frame line up the same way.
                    if (showRewardRecordShortList.getUser_head_frame()==null||TextUtils.isEmpty(showRewardRecordShortList.getUser_head_frame().getUrl())) {
                        headFrame.setVisibility(View.INVISIBLE);
                    }else {
                        BmGlideUtils.photoSetImage(this, showRewardRecordShortList.getUser_head_frame().getUrl(), R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, headFrame);
                        headFrame.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(showRewardRecordShortList.getReward_words())){
                        reply.setText(showRewardRecordShortList.getReward_words());
                    }
                    bmbeans.setText("+" + String.valueOf(show_reward_record_short_list.get(i).getBamen_dou_num())+"积分");
                }
                listReward.addView(inflate);
            }
        }else {
            listReward.setVisibility(View.GONE);
        }
        // Runs after reward_default_dou_list is stored, because initResultData reads that field.
        initResultData();
    }

    /**
     * 初始化结果集
     */
    private void initResultData() {
        if (reward_default_dou_list!=null && reward_default_dou_list.size() == 5) {
            mSplit_two = reward_default_dou_list.get(1).getDefault_words().split(";");
            mSplit_three = reward_default_dou_list.get(2).getDefault_words().split(";");
            mSplit_four = reward_default_dou_list.get(3).getDefault_words().split(";");
            mSplit_five = reward_default_dou_list.get(4).getDefault_words().split(";");
        }
        mRandom = new Random();
        //输入框键盘
        mImm = (InputMethodManager) GVShangActivity.this.getSystemService(INPUT_METHOD_SERVICE);
        initEvent();
    }

    /**
     * 点击事件
     */
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    private void initEvent() {
        //radioGroup的选择事件
        groupReward.setOnCheckedChangeListener(new GVRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(GVRadioGroup group, int checkedId) {
                if(checkedId==R.id.gv_shang_reward_one){
                    if (mSplit_one!=null) {
                        hintRewardEdit.setHint(mSplit_one[mRandom.nextInt(mSplit_one.length)]);
                    }
                    if (reward_default_dou_list!=null) {
                        dou_numb = reward_default_dou_list.get(0).getDou_num();
                    }
                    //设置点击活动事件
                    setRadioButtonEvent();

                }else if(checkedId==R.id.gv_shang_reward_two){
                    if (mSplit_two!=null) {
                        hintRewardEdit.setHint(mSplit_two[mRandom.nextInt(mSplit_two.length)]);
                    }
                    if (shangData!=null) {
                        if (reward_default_dou_list!=null && reward_default_dou_list.size() > 1) {
                            dou_numb = reward_default_dou_list.get(1).getDou_num();
                        }
                    }
                    //设置点击活动事件
                    setRadioButtonEvent();
                }else if(checkedId==R.id.gv_shang_reward_three){
                    if (mSplit_three!=null) {
                        hintRewardEdit.setHint(mSplit_three[mRandom.nextInt(mSplit_three.length)]);
                    }
                    if (shangData!=null) {
                        if (reward_default_dou_list!=null && reward_default_dou_list.size() > 2) {
                            dou_numb = reward_default_dou_list.get(2).getDou_num();
                        }
                    }
                    //设置点击活动事件
                    setRadioButtonEvent();
                }else if(checkedId==R.id.gv_shang_reward_four){
                    if (mSplit_four!=null) {
                        hintRewardEdit.setHint(mSplit_four[mRandom.nextInt(mSplit_four.length)]);
                    }
                    if (shangData!=null) {
                        if (reward_default_dou_list!=null && reward_default_dou_list.size() > 3) {
                            dou_numb = reward_default_dou_list.get(3).getDou_num();
                        }
                    }
                    //设置点击活动事件
                    setRadioButtonEvent();

                }else if(checkedId==R.id.gv_shang_reward_five){
                    if (mSplit_five!=null) {
                        hintRewardEdit.setHint(mSplit_five[mRandom.nextInt(mSplit_five.length)]);
                    }
                    if (shangData!=null) {
                        if (reward_default_dou_list!=null && reward_default_dou_list.size() > 4) {
                            dou_numb = reward_default_dou_list.get(4).getDou_num();
                        }
                    }
                    //设置点击活动事件
                    setRadioButtonEvent();
                }
            }
        });

        // setRadioButtonEvent turns off focusability, so a touch turns it back on and requests
        // focus. Returning false lets the EditText still handle the touch itself, placing the
        // cursor and opening the keyboard.
        hintRewardEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hintRewardEdit.setFocusable(true);
                hintRewardEdit.setFocusableInTouchMode(true);
                hintRewardEdit.requestFocus();
                return false;
            }
        });
        // 设置留言焦点
        hintRewardEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                reward_isFocus = hasFocus;
            }
        });
        // Touching the amount box switches to custom mode. It clears the preset selection and
        // zeroes dou_numb, so the typed text alone sets the amount.
        otherEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                otherEdit.setFocusable(true);
                otherEdit.setFocusableInTouchMode(true);
                otherEdit.requestFocus();
                ischeck_radiobutton = false;
                groupReward.clearCheck();
                dou_numb = 0;
                return false;
            }
        });
        //设置其他金额焦点
        otherEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                dou_isFocus = hasFocus;
            }
        });
        //打赏金额输入监听
        otherEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after each edit of the custom amount. It strips a leading zero, updates whether
            // the send button is enabled, and at most every 500 ms swaps the hint to a phrase from
            // the matching tier.
            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s)){
                    // For "05", removing the first character edits the Editable again, which
                    // re-enters this method with "5", and that call takes the else branch. A lone
                    // "0" is kept and parsed as 0.
                    if (s.toString().length() > 1 && s.toString().startsWith("0")) {
                        s.replace(0, 1, "");
                    } else {
                        // The button stays enabled only when count is within both getMax_dou and
                        // the balance. For example, with a max of 1000 and a balance of 300,
                        // typing 500 turns the button grey.
                        int count = Integer.parseInt(s.toString());
                        if (count<=shangData.getMax_dou()){
                            //判断用户打赏积分
                            if (count<=shangData.getLastBamenDouNum()) {
                                btnReward.setClickable(true);
                                btnReward.setBackgroundResource(R.drawable.gv_reward_btn_bg);
                            }else {
                                btnReward.setClickable(false);
                                btnReward.setBackgroundResource(R.drawable.gv_reward_btn_bg_groy);
                            }
                        }else {
                            btnReward.setClickable(false);
                            btnReward.setBackgroundResource(R.drawable.gv_reward_btn_bg_groy);
                        }
                        //如果两次输入的时间差小于500ms,不刷新文案。
                        if(System.currentTimeMillis()-lastTime >= 500){
                            startAnim(refreshReward);//刷新动画
                            // The tiers are tested in order and the first match wins. A count
                            // below tier one or in a gap between tiers leaves the hint unchanged.
                            if(count >= minNum_one && count < maxNum_one){
                                hintRewardEdit.setHint(mSplit_one[mRandom.nextInt(mSplit_one.length)]);
                            }else if(count >= minNum_two && count < maxNum_two){
                                if (mSplit_two != null) hintRewardEdit.setHint(mSplit_two[mRandom.nextInt(mSplit_two.length)]);
                            }else if(count >= minNum_three && count < maxNum_three){
                                if (mSplit_three != null) hintRewardEdit.setHint(mSplit_three[mRandom.nextInt(mSplit_three.length)]);
                            }else if(count >= minNum_four && count < maxNum_four){
                                if (mSplit_four != null) hintRewardEdit.setHint(mSplit_four[mRandom.nextInt(mSplit_four.length)]);
                            }else if(count >= minNum_five && count <= maxNum_five){
                                if (mSplit_five != null) hintRewardEdit.setHint(mSplit_five[mRandom.nextInt(mSplit_five.length)]);
                            }else if(count > maxNum_five){
                                if (mSplit_five != null) hintRewardEdit.setHint(mSplit_five[mRandom.nextInt(mSplit_five.length)]);
                            }
                        }
                        lastTime = System.currentTimeMillis();//记录上次输入时间
                    }
                }else {
                    // When the box is cleared, the button is re-enabled; submit then falls back to
                    // dou_numb.
                    btnReward.setClickable (true);
                    btnReward.setBackgroundResource(R.drawable.gv_reward_btn_bg);
                }
            }
        });

        // Submitting is throttled to one click per 3 seconds. It hides the keyboard and rejects
        // rewarding your own video by comparing video_user_id with the cached user id as a string.
        // It then checks, in order: not above getMax_dou, not zero, and not above the balance.
        RxView.clicks(btnReward).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                //隐藏键盘
                mImm.hideSoftInputFromWindow(GVShangActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                String otherNum = otherEdit.getText().toString();
                long userId = SystemUserCache.getSystemUserCache().id;
                if (video_user_id.equals(String.valueOf(userId))) {
                    BMToast.show(GVShangActivity.this, "不能打赏您自己！");
                }else {
                    if (!TextUtils.isEmpty(otherNum)) {
                        numb = Integer.parseInt(otherNum);
                    } else {
                        numb = dou_numb;
                    }
                    // A typed amount above the max shows the max in the toast. A zero amount,
                    // meaning nothing chosen and nothing typed, gets the "please select" toast
                    // instead.
                    if (numb <= shangData.getMax_dou()) {
                        if (numb <= shangData.getLastBamenDouNum() && numb != 0) {
                            String message = hintRewardEdit.getText().toString();
                            // The current hint is captured so that, when no message was typed, the
                            // random phrase shown to the user is sent as the message.
                            String defaultMessage = hintRewardEdit.getHint().toString();
                            // On success, each handled shangType sends its own refresh event
                            // carrying bmd, shows a toast and closes the dialog. Every case except
                            // videoDetail also parses position for the event.
                            HttpBack callback = new HttpBack<GVDataObject>() {
                                @Override
                                public void success(GVDataObject object) {
                                    switch (shangType) {
                                        case "videoHome":
                                            RefreshShangEvent event = new RefreshShangEvent();
                                            event.setPosition(Integer.parseInt(position));
                                            event.setBmdNum(bmd);
                                            EventBus.getDefault().post(event);
                                            BMToast.show(GVShangActivity.this, "打赏成功");
                                            finish();
                                            break;
                                        // This event carries no list position, only the amount, so
                                        // the position extra is not parsed here.
                                        case "videoDetail":
                                            VideoDetailShangEvent videoDetailShangEvent = new VideoDetailShangEvent();
                                            videoDetailShangEvent.setBmdNum(bmd);
                                            EventBus.getDefault().post(videoDetailShangEvent);
                                            BMToast.show(GVShangActivity.this, "打赏成功");
                                            finish();
                                            break;
                                        case "search":
                                            RefreshShangFromSearchEvent searchEvent = new RefreshShangFromSearchEvent();
                                            searchEvent.setPosition(Integer.parseInt(position));
                                            searchEvent.setBmdNum(bmd);
                                            EventBus.getDefault().post(searchEvent);
                                            BMToast.show(GVShangActivity.this, "打赏成功");
                                            finish();
                                            break;
                                        case "favorite":
                                            RefreshShangFromFavoriteEvent refreshShangFromFavoriteEvent = new RefreshShangFromFavoriteEvent();
                                            refreshShangFromFavoriteEvent.setPosition(Integer.parseInt(position));
                                            refreshShangFromFavoriteEvent.setBmdNum(bmd);
                                            EventBus.getDefault().post(refreshShangFromFavoriteEvent);
                                            BMToast.show(GVShangActivity.this, "打赏成功");
                                            finish();
                                            break;
                                        // Reuses the favorite event class and sets a status flag,
                                        // so the receiver can tell this source apart.
                                        case "myplayFollow":
                                            RefreshShangFromFavoriteEvent myplayFollowEvent = new RefreshShangFromFavoriteEvent();
                                            myplayFollowEvent.setPosition(Integer.parseInt(position));
                                            myplayFollowEvent.setStatusFlag("myplayFollow");
                                            myplayFollowEvent.setBmdNum(bmd);
                                            EventBus.getDefault().post(myplayFollowEvent);
                                            BMToast.show(GVShangActivity.this, "打赏成功");
                                            finish();
                                            break;
                                        // Same event class as the favorite case, with its own
                                        // status flag.
                                        case "playerIssue":
                                            RefreshShangFromFavoriteEvent playerIssueEvent = new RefreshShangFromFavoriteEvent();
                                            playerIssueEvent.setPosition(Integer.parseInt(position));
                                            playerIssueEvent.setStatusFlag("playerIssue");
                                            playerIssueEvent.setBmdNum(bmd);
                                            EventBus.getDefault().post(playerIssueEvent);
                                            BMToast.show(GVShangActivity.this, "打赏成功");
                                            finish();
                                            break;
                                        // The only event that also carries videoId, alongside the
                                        // position and amount.
                                        case "gameVideo":
                                            VideoGameShangEvent videoGameShangEvent = new VideoGameShangEvent();
                                            videoGameShangEvent.setVideoId(videoId);
                                            videoGameShangEvent.setPosition(Integer.parseInt(position));
                                            videoGameShangEvent.setBmdNum(bmd);
                                            EventBus.getDefault().post(videoGameShangEvent);
                                            BMToast.show(GVShangActivity.this, "打赏成功");
                                            finish();
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public void fail(String message) {

                                }
                            };
                            // The four branches cover empty and non-empty message against empty
                            // and non-empty typed amount. For example, typing "50" with no message
                            // sends "50" with the hint as the message, and sets bmd to 50 first so
                            // the callback can report it.
                            if (TextUtils.isEmpty(message) && TextUtils.isEmpty(otherNum)) {
                                bmd = dou_numb;
                                gvShangP.videoBDGive(videoId, GVConstant.SHANG_REWARD_TYPE_VIDEO, video_user_id, String.valueOf(dou_numb), defaultMessage, callback);
                            } else if (TextUtils.isEmpty(message) && !TextUtils.isEmpty(otherNum)) {
                                bmd = Integer.parseInt(otherNum);
                                gvShangP.videoBDGive(videoId, GVConstant.SHANG_REWARD_TYPE_VIDEO, video_user_id, otherNum, defaultMessage, callback);
                            } else if (!TextUtils.isEmpty(message) && TextUtils.isEmpty(otherNum)) {
                                bmd = dou_numb;
                                gvShangP.videoBDGive(videoId, GVConstant.SHANG_REWARD_TYPE_VIDEO, video_user_id, String.valueOf(dou_numb), message, callback);
                            } else {
                                bmd = Integer.parseInt(otherNum);
                                gvShangP.videoBDGive(videoId, GVConstant.SHANG_REWARD_TYPE_VIDEO, video_user_id, otherNum, message, callback);
                            }
                        } else if (numb == 0) {
                            BMToast.show(GVShangActivity.this, "请选择或输入积分！");
                        } else {
                            BMToast.show(GVShangActivity.this, "您没有那么多的积分！");
                        }
                    } else {
                        BMToast.show(GVShangActivity.this, "打赏金额不能超过：" + shangData.getMax_dou());
                    }
                }
            }
        });

        // Spins the refresh icon, then picks a new hint phrase. If a box has focus and an amount
        // is typed, the phrase comes from that amount's tier, and "0" maps to tier one. If the
        // amount is empty, the phrase comes from the checked preset while in preset mode,
        // otherwise from tier one. With no focus at all, the checked preset is used.
        RxView.clicks(refreshReward).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                startAnim(refreshReward);//刷新动画
                if (dou_isFocus || reward_isFocus) {
                    if (!TextUtils.isEmpty(otherEdit.getText().toString())) {
                        String moneyoTher = otherEdit.getText().toString();
                        //输入框过滤0
                        if(moneyoTher.equals("0")){
                            hintRewardEdit.setHint(mSplit_one[mRandom.nextInt(mSplit_one.length)]);
                        }else{
                            int count = Integer.parseInt(moneyoTher);
                            if(count >= minNum_one && count < maxNum_one){
                                hintRewardEdit.setHint(mSplit_one[mRandom.nextInt(mSplit_one.length)]);
                            }else if(count >= minNum_two && count < maxNum_two){
                                if (mSplit_two != null) hintRewardEdit.setHint(mSplit_two[mRandom.nextInt(mSplit_two.length)]);
                            }else if(count >= minNum_three && count < maxNum_three){
                                if (mSplit_three != null) hintRewardEdit.setHint(mSplit_three[mRandom.nextInt(mSplit_three.length)]);
                            }else if(count >= minNum_four && count < maxNum_four){
                                if (mSplit_four != null) hintRewardEdit.setHint(mSplit_four[mRandom.nextInt(mSplit_four.length)]);
                            }else if(count >= minNum_five && count <= maxNum_five){
                                if (mSplit_five != null) hintRewardEdit.setHint(mSplit_five[mRandom.nextInt(mSplit_five.length)]);
                            }else if(count > maxNum_five){
                                if (mSplit_five != null) hintRewardEdit.setHint(mSplit_five[mRandom.nextInt(mSplit_five.length)]);
                            }
                        }
                    } else {
                        if (reward_isFocus && ischeck_radiobutton) {
                            setNoFocusRewardEditTextDate();
                        } else {
                            hintRewardEdit.setHint(mSplit_one[mRandom.nextInt(mSplit_one.length)]);
                        }
                    }
                } else {
                    setNoFocusRewardEditTextDate();
                }
            }
        });

        // Opens GVShangMoreActivity with this video's id, the video reward type and the author's
        // id as foreign_id, reward_type and reward_user_id.
        RxView.clicks(moreReward).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putString("foreign_id", videoId);
                bundle.putString("reward_type", GVConstant.SHANG_REWARD_TYPE_VIDEO);
                bundle.putString("reward_user_id", video_user_id);
                Intent intent = new Intent(GVShangActivity.this,GVShangMoreActivity.class);
                intent.putExtras(bundle);
                GVShangActivity.this.startActivity(intent);
            }
        });
    }
    /**
     * 根据当前选中的Radio随机设置留言文案
     */
    private void setNoFocusRewardEditTextDate() {
        if (mSplit_one != null && groupReward.getCheckedRadioButtonId() == R.id.gv_shang_reward_one) {
            hintRewardEdit.setHint(mSplit_one[mRandom.nextInt(mSplit_one.length)]);
        } else if (mSplit_two != null && groupReward.getCheckedRadioButtonId() == R.id.gv_shang_reward_two) {
            hintRewardEdit.setHint(mSplit_two[mRandom.nextInt(mSplit_two.length)]);
        } else if (mSplit_three != null && groupReward.getCheckedRadioButtonId() == R.id.gv_shang_reward_three) {
            hintRewardEdit.setHint(mSplit_three[mRandom.nextInt(mSplit_three.length)]);
        } else if (mSplit_four != null && groupReward.getCheckedRadioButtonId() == R.id.gv_shang_reward_four) {
            hintRewardEdit.setHint(mSplit_four[mRandom.nextInt(mSplit_four.length)]);
        } else if (mSplit_five != null && groupReward.getCheckedRadioButtonId() == R.id.gv_shang_reward_five) {
            hintRewardEdit.setHint(mSplit_five[mRandom.nextInt(mSplit_five.length)]);
        }
    }

    /**
     * 设置RadioButton点击事件
     */
    private void setRadioButtonEvent() {
        ischeck_radiobutton = true;
        if (otherEdit.isFocusable()) {
            if (otherEdit.getText() != null && !TextUtils.isEmpty(otherEdit.getText())) {
                // Clearing the text fires afterTextChanged with an empty value, which re-enables
                // the send button.
                otherEdit.getText().clear();
            }
            otherEdit.clearFocus();
            otherEdit.setFocusable(false);
        }
        if (hintRewardEdit.isFocusable()) {
            hintRewardEdit.clearFocus();
            hintRewardEdit.setFocusable(false);
        }
        if (mImm != null && mImm.isActive()) {
            mImm.hideSoftInputFromWindow(GVShangActivity.this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    /**
     * Spins the view through 720 degrees, two full turns, in 600 ms. Each call builds a new
     * animator starting from 0, so a tap during a spin restarts the rotation.
     */
    private void startAnim(View refreshReward) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(refreshReward, "rotation", 0.0f, 720.0f);
        animator.setDuration(600);
        animator.start();
    }
}
