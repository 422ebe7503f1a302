/*
 * Cycles a home-page card through a list of rankings, showing one ranking's title and up to its
 * first three apps at a time. initData stores the list and, when the rank view is visible,
 * restarts a main-thread runnable. That runnable advances the index, redraws through updateData,
 * slides the title and app rows in with spring chains, and reposts itself every 5 seconds. Tapping
 * the card opens the ranking currently shown. closeHander stops the loop for good by removing and
 * dropping the runnable, after which initData no longer starts it.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

public class BmHomeRankItem extends LinearLayout implements View.OnClickListener {

    /**
     * Used to open the list page from intentActivity.
     */
    private Context mcontext;

    private BmRoundCardImageView gameRankFirstIg;

    private BmRoundCardImageView gameRankSecondIg;

    private BmRoundCardImageView gameRankThirdIg;

    private TextView      gameRankFirstTv;
    private TextView      gameRankSecondTv;
    private TextView      gameRankThirdTv;

    private RelativeLayout gameRankFirstRl;
    private RelativeLayout gameRankSecondRl;
    private RelativeLayout gameRankThirdRl;
    private LinearLayout rankView;
    private LinearLayout lvMiniTittle;
    private LinearLayout container;

    private TextView txtTitleName;

    // 当前展示的排行榜下标
    private int mRankCurIndex = -1;
    /**
     * Set by initData. Both the loop and onClick index into this list with mRankCurIndex.
     */
    private List<BmHomeAppInfoEntity> titleList;
    /**
     * Holds the sub-list of the ranking that updateData drew last.
     */
    private List<BmAppSubInfoEntity> listInfo;

    // 处理动画的变量
    private Handler mHandler = new Handler(Looper.getMainLooper());
    // 轮播排行榜的任务
    private Runnable mLoopAnimRunnable = new Runnable() {

        @Override
        public void run() {
            // Starting from -1, the first run shows index 0. With 3 rankings the sequence is 0, 1,
            // 2, 0. An index left out of range by a shorter new list also resets to 0.
            mRankCurIndex++;

            if (mRankCurIndex >= titleList.size()
                    || mRankCurIndex < 0) {
                mRankCurIndex = 0;
            }

            // The data is updated before the animation starts, so the rows slide in already
            // showing the new ranking.
            updateData();// 更新数据

            // 滚动动画
            startReboundAnimator(container);
            startReboundAnimator(lvMiniTittle);
            // Reposting this same runnable keeps a single loop alive. Removing it by reference in
            // closeHander or initData is what stops or restarts the loop.
            mHandler.postDelayed(this, 5000); // 5s 后再次执行
        }
    };
    private String statisticsType;

    public BmHomeRankItem(Context context) {
        super(context);
        mcontext = context;
        initView();

    }

    public BmHomeRankItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        initView();
    }

    public BmHomeRankItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext = context;
        initView();
    }


    /**
     * @param listEntity
     * @function 进入列表页
     */
    private void intentActivity ( BmHomeAppInfoEntity listEntity ) {
        // The event name is the statisticsType passed to initData followed by a fixed suffix, and
        // the ranking's name is the label.
        TCAgent.onEvent(getContext(), statisticsType+"进入了列表页面", listEntity.getName());
        PageJumpUtil.selling(mcontext, listEntity.getJumpUrl(),"游戏榜单" ,listEntity.getName());
    }

    private void startReboundAnimator(ViewGroup childView) {
        // Following the rebound SpringChain.create signature, these are the main tension, main
        // friction, attachment tension and attachment friction.
        SpringChain rankSpringChain = SpringChain
                .create(40, 6, 50, 7);
        int childCount = childView.getChildCount(); //获取该View的子View数量
        // 设置每个控件的物理属性和移动的跟随关系

        for (int i = 0; i < childCount; i++) {
            final View view = childView.getChildAt(i);
            // Each spring writes its value into its child's translationX, so the value is a
            // horizontal offset in pixels.
            SimpleSpringListener listener = new SimpleSpringListener() {

                @Override
                public void onSpringUpdate(Spring spring) {

                    view.setTranslationX((float) spring.getCurrentValue());
                }
            };
            rankSpringChain.addSpring(listener);
        }

        // Every spring starts at 400, which places each child 400 pixels right of its rest
        // position. The last child's spring is then made the control spring and driven to 0, and
        // the chain makes the others follow it, so the children slide back one after another.
        List<Spring> springs = rankSpringChain.getAllSprings();
        // 移动初始化位置
        for (int i = 0; i < springs.size(); i++) {
            Spring spring = springs.get(i);
            spring.setCurrentValue(400);
        }
        //设置最后一个 View为 控制View
        rankSpringChain.setControlSpringIndex(childCount-1).
                getControlSpring().setEndValue(0); // 设置结束动画的值

    }


    //关闭解绑
    public void closeHander ( ) {

        // Nulling the runnable makes the guard in initData fail. Later initData calls then update
        // the list without restarting the loop.
        if (mHandler != null && mLoopAnimRunnable != null) {
            mHandler.removeCallbacks(mLoopAnimRunnable);
            mLoopAnimRunnable = null;
        }

    }

    /**
     * 初始化服务器返回的数据处理
     * @param list   接口返回的排行榜数据
     */
    public void initData ( List<BmHomeAppInfoEntity> list ,String statisticsType) {

        titleList = list;
        // Removing pending callbacks first keeps repeated initData calls from running two loops
        // side by side. A delay of 0 queues the runnable on the main looper instead of running it
        // inline.
        if (mLoopAnimRunnable != null && rankView.getVisibility() == View.VISIBLE) { // 如果该界面正在显示才开始运行动画
            //游戏排行榜
            mHandler.removeCallbacks(mLoopAnimRunnable);
            mHandler.postDelayed(mLoopAnimRunnable, 0);//立即执行动画

        }
        this.statisticsType = statisticsType;

    }


    public void initView () {
        inflate(getContext(), R.layout.bm_homepage_rank_view, this);
        lvMiniTittle = (LinearLayout) findViewById(R.id.lv_mini_tittle);
        txtTitleName = (TextView) findViewById(R.id.txt_title_name);

        // The card container is looked up through an id from the com.kwad.sdk R class, and its
        // children are what the first spring chain moves.
        container = (LinearLayout) findViewById(com.kwad.sdk.R.id.container);
        rankView = (LinearLayout) findViewById(R.id.linear_homepage_rank_view);
        gameRankFirstRl = (RelativeLayout) findViewById(R.id.game_rank_first_rl);
        gameRankFirstIg = (BmRoundCardImageView) findViewById(R.id.game_rank_first_ig);
        gameRankFirstTv = (TextView) findViewById(R.id.game_rank_first_tv);

        gameRankSecondRl = (RelativeLayout) findViewById(R.id.game_rank_second_rl);
        gameRankSecondIg = (BmRoundCardImageView) findViewById(R.id.game_rank_second_ig);
        gameRankSecondTv = (TextView) findViewById(R.id.game_rank_second_tv);

        gameRankThirdRl = (RelativeLayout) findViewById(R.id.game_rank_third_rl);
        gameRankThirdIg = (BmRoundCardImageView) findViewById(R.id.game_rank_third_ig);
        gameRankThirdTv = (TextView) findViewById(R.id.game_rank_third_tv);

        // Only the rank view gets this listener, so onClick sees just that id.
        rankView.setOnClickListener(this);
    }

    @Override
    public void onClick ( View view ) {
        switch (view.getId()) {

            case R.id.linear_homepage_rank_view:

                // Acts only when mRankCurIndex is a valid index, i.e. at least one loop run over a
                // non-empty list.
                if (titleList != null && mRankCurIndex >= 0 && mRankCurIndex < titleList.size()) {
                    intentActivity(titleList.get(mRankCurIndex));
                }
                break;
            default:
                break;

        }

    }

    public void updateData () {
        // Each call redraws the ranking at mRankCurIndex, and the loop keeps that index inside the
        // list before calling.
        if (titleList!= null && titleList.size() > 0) {
            if (mRankCurIndex <titleList.size()) {

                BmHomeAppInfoEntity rankEntity = titleList.get(mRankCurIndex);
                txtTitleName.setText(rankEntity.getName());
                if (rankEntity.getSubList() != null && rankEntity.getSubList().size() >0) {
                    listInfo =  rankEntity.getSubList();
                    if (listInfo != null && listInfo.size() > 0) {

                        for (int i = 0 ;i<listInfo.size() ;i++) {
                            BmAppSubInfoEntity listEntity = listInfo.get(i);
                            if (listEntity != null && listEntity.getApp()!= null) {
                                // Entry 0 shows the first row and hides rows two and three, and
                                // entries 1 and 2 show them again. A ranking with two apps
                                // therefore shows rows one and two with the third hidden. The loop
                                // stops after the third entry, and null entries or apps are
                                // skipped.
                                if (i == 0 ) {
                                    gameRankFirstTv.setText(listEntity.getApp().getName());
                                    gameRankFirstIg.setIconImage(listEntity.getApp().getIcon());
                                    gameRankFirstIg.setTagImage(listEntity.getAppCornerMarks());
                                    gameRankFirstRl.setVisibility(View.VISIBLE);
                                    // INVISIBLE rather than GONE keeps the space of the hidden
                                    // rows in the layout.
                                    gameRankSecondRl.setVisibility(View.INVISIBLE);
                                    gameRankThirdRl.setVisibility(View.INVISIBLE);
                                } else if (i == 1 ) {
                                    gameRankSecondTv.setText(listEntity.getApp().getName());
                                    gameRankSecondIg.setIconImage(listEntity.getApp().getIcon());
                                    gameRankSecondIg.setTagImage(listEntity.getAppCornerMarks());
                                    gameRankSecondRl.setVisibility(View.VISIBLE);
                                } else if (i == 2 ) {
                                    gameRankThirdTv.setText(listEntity.getApp().getName());
                                    gameRankThirdIg.setIconImage(listEntity.getApp().getIcon());
                                    gameRankThirdIg.setTagImage(listEntity.getAppCornerMarks());
                                    gameRankThirdRl.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        }
                    }
                }

            }
        }

    }
}
