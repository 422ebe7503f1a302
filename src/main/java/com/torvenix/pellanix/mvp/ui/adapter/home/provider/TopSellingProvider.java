/*
 * Binds a home-page rank card that cycles through a list of ranking entries, showing each entry's
 * name and up to three of its apps. convert looks up the views and hands the list to initData,
 * which restarts a main-thread loop. Each tick of that loop advances mRankCurIndex, redraws
 * through updateData, slides the children of two containers in with a spring chain, and reposts
 * itself five seconds later. onClick opens the page of whichever entry is showing at that moment.
 * The fields hold the views and data of the latest bind, and closeHander stops the loop.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

public class TopSellingProvider extends BaseItemProvider<HomeMultipleTypeModel> {


    // 轮播排行的标题
    private TextView txtTitleName;

    private LinearLayout container;
    private LinearLayout rankView;

    private RelativeLayout gameRankFirstRl;
    private BmRoundCardImageView gameRankFirstIg;
    private TextView gameRankFirstTv;

    private RelativeLayout gameRankSecondRl;
    private BmRoundCardImageView gameRankSecondIg;
    private TextView gameRankSecondTv;

    private RelativeLayout gameRankThirdRl;
    private BmRoundCardImageView gameRankThirdIg;
    private TextView gameRankThirdTv;

    private LinearLayout lvMiniTittle;
    /**
     * Index into titleList of the entry on screen; it stays -1 until the first tick, and onClick
     * treats that as nothing to open.
     */
    private int mRankCurIndex = -1;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each run moves one entry forward and wraps around. With three entries, index 2 becomes 3,
     * fails the size check and resets to 0, and the first run turns -1 into 0. A null list also
     * resets the index to 0, and updateData then draws nothing.
     */
    private Runnable mLoopAnimRunnable = new Runnable() {
        @Override
        public void run() {
            mRankCurIndex += 1;
            if (titleList == null || mRankCurIndex >= titleList.size() || mRankCurIndex < 0) {
                mRankCurIndex = 0;
            }
            updateData();

            startReboundAnimator(container);
            startReboundAnimator(lvMiniTittle);
            // Reposting itself keeps the cycle going until its callbacks are removed.
            mHandler.postDelayed(this, 5000);
        }
    };
    private List<BmAppSubInfoEntity> listInfo;
    private List<BmHomeAppInfoEntity> titleList;
    private String statisticsType;

    @Override
    public int getItemViewType() {
        // The multi-type adapter sends items whose type equals this value to this provider, so the
        // model's item type must match it.
        return 900;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_homepage_rank_view;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // Views are looked up again on every bind, so the fields always point at the row bound
        // last.
        initView(helper);
        initData(data.getHomeAppInfoDatas(), data.getStatisticsType());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, HomeMultipleTypeModel data, int position) {
        // Before the first tick, or when the list has shrunk below the current index, a click does
        // nothing.
        if (titleList == null || mRankCurIndex < 0 || mRankCurIndex >= titleList.size()) {
            return;
        }
        intentActivity(titleList.get(mRankCurIndex));
    }

    private void intentActivity(BmHomeAppInfoEntity entity) {
        // The event label is statisticsType and the entry name joined by a hyphen.
        TCAgent.onEvent(getContext(), statisticsType + "-" + entity.getName(), " 进入了列表页面");
        //跳转到排行榜界面
        PageJumpUtil.selling(getContext(), entity.getJumpUrl(), "游戏榜单", entity.getName());
    }

    /**
     * 添加带动画的移入动画效果
     *
     * @param contentScroll
     */
    private void startReboundAnimator(ViewGroup contentScroll) {
        //动画的配置
        SpringChain springChain = SpringChain.create
                (
                        40,   //主弹簧拉力
                        6,        //主弹簧摩擦力
                        50,        //附属弹簧拉力
                        7         //附属弹簧摩擦力
                );
        // Each child gets one spring: a container with three children gets springs 0 to 2, and
        // each spring drives its child's horizontal offset.
        int childCount = contentScroll.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View v = contentScroll.getChildAt(i);
            springChain.addSpring(new SimpleSpringListener() {
                //监听
                @Override
                public void onSpringUpdate(Spring spring) {
                    //移动的值等于spring返回的距离
                    float value = (float) spring.getCurrentValue();
                    v.setTranslationX(value);
                }
            });
        }
        //所有Item先向右偏移
        List<Spring> springs = springChain.getAllSprings();
        // Every spring starts at 400, so all children begin shifted 400 pixels to the right.
        for (int j = 0; j < springs.size(); j++) {
            Spring spring = springs.get(j);
            //初始距离
            spring.setCurrentValue(400);
        }
        int lastIndex = childCount - 1;
        // Making the last child the control spring means its move to 0 leads, and the chain pulls
        // the earlier children after it using the attachment tension and friction.
        springChain.setControlSpringIndex(lastIndex);
        Spring mControlSpring = springChain.getControlSpring();
        //结束距离
        mControlSpring.setEndValue(0);
    }

    /**
     * Removes pending ticks and drops the runnable, after which initData can no longer restart the
     * loop for this provider.
     */
    public void closeHander() {
        if (mHandler != null) {
            if (mLoopAnimRunnable != null) {
                mHandler.removeCallbacks(mLoopAnimRunnable);
                mLoopAnimRunnable = null;
            }
        }
    }


    /**
     * Removing pending callbacks before posting with no delay keeps a single loop running however
     * often the row is rebound, and the first tick fires right away. Nothing is scheduled while
     * the rank view is not visible.
     */
    public void initData(List<BmHomeAppInfoEntity> titleList, String statisticsType) {
        this.titleList = titleList;
        if (mLoopAnimRunnable != null && rankView.getVisibility() == View.VISIBLE) {
            mHandler.removeCallbacks(mLoopAnimRunnable);
            mHandler.postDelayed(mLoopAnimRunnable, 0);
        }
        this.statisticsType = statisticsType;
    }


    /**
     * Each lookup may return null when the layout lacks that id; the container id comes from a
     * different R class than the others.
     */
    public void initView(BaseViewHolder holder) {
        lvMiniTittle = holder.getViewOrNull(R.id.lv_mini_tittle);
        txtTitleName = holder.getViewOrNull(R.id.txt_title_name);
        container = holder.getViewOrNull(com.kwad.sdk.R.id.container);
        rankView = holder.getViewOrNull(R.id.linear_homepage_rank_view);
        gameRankFirstRl = holder.getViewOrNull(R.id.game_rank_first_rl);
        gameRankFirstIg = holder.getViewOrNull(R.id.game_rank_first_ig);
        gameRankFirstTv = holder.getViewOrNull(R.id.game_rank_first_tv);
        gameRankSecondRl = holder.getViewOrNull(R.id.game_rank_second_rl);
        gameRankSecondIg = holder.getViewOrNull(R.id.game_rank_second_ig);
        gameRankSecondTv = holder.getViewOrNull(R.id.game_rank_second_tv);
        gameRankThirdRl = holder.getViewOrNull(R.id.game_rank_third_rl);
        gameRankThirdIg = holder.getViewOrNull(R.id.game_rank_third_ig);
        gameRankThirdTv = holder.getViewOrNull(R.id.game_rank_third_tv);
    }

    /**
     * 根据索引更新数据
     */
    public void updateData() {
        // Returns without touching the views when the list is null or empty, or when the index is
        // past its end.
        if (titleList == null || titleList.size() <= 0 || mRankCurIndex >= titleList.size()) {
            return;
        }

        //每一次的大标题
        BmHomeAppInfoEntity entity = titleList.get(mRankCurIndex);
        // The title changes even when the entry has no apps; in that case the three slots keep
        // what they showed before.
        txtTitleName.setText(entity.getName());
        if (entity.getSubList() == null || entity.getSubList().size() <= 0) {
            return;
        }

        listInfo = entity.getSubList();
        if (listInfo == null || listInfo.size() <= 0) {
            return;
        }
        for (int j = 0; j < listInfo.size(); j++) {
            BmAppSubInfoEntity subInfo = listInfo.get(j);
            if (subInfo == null || subInfo.getApp() == null) {
                continue;
            }
            // Slot positions follow list positions. Drawing the first app hides slots two and
            // three, so an entry with one app shows only the first slot, while later items make
            // the other slots visible again.
            if (j == 0) {
                //给小标题的数据源赋值
                gameRankFirstTv.setText(subInfo.getApp().getName());
                gameRankFirstIg.setIconImage(subInfo.getApp().getIcon());
                gameRankFirstIg.setTagImage(subInfo.getAppCornerMarks());
                gameRankFirstRl.setVisibility(View.VISIBLE);
                gameRankSecondRl.setVisibility(View.INVISIBLE);
                gameRankThirdRl.setVisibility(View.INVISIBLE);
            } else if (j == 1) {
                gameRankSecondTv.setText(subInfo.getApp().getName());
                gameRankSecondIg.setIconImage(subInfo.getApp().getIcon());
                gameRankSecondIg.setTagImage(subInfo.getAppCornerMarks());
                gameRankSecondRl.setVisibility(View.VISIBLE);
            } else if (j == 2) {
                gameRankThirdTv.setText(subInfo.getApp().getName());
                gameRankThirdIg.setIconImage(subInfo.getApp().getIcon());
                gameRankThirdIg.setTagImage(subInfo.getAppCornerMarks());
                gameRankThirdRl.setVisibility(View.VISIBLE);
                // Only three slots exist, so any items after the third are ignored.
                return;
            }

        }
    }


}
