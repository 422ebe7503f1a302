/*
 * Shows a three-tab moderation screen of audit fragments, with a tab strip that puts a count badge
 * on each title. The forum id and initial counts arrive in the intent extras, which are handed
 * unchanged to every fragment as arguments. Counts live in the msg array, indexed by tab position.
 * An AuditBean posted on EventBus overwrites them and makes the tab titles refresh.
 * initViewsAndEvents must build the pager before the indicator, because the indicator is bound to
 * the pager last.
 */
package com.pellanix.forum.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.ui.fragment.CommentAuditFragment;
import com.pellanix.forum.ui.fragment.PostAuditFragment;
import com.pellanix.forum.ui.fragment.ReplyAuditFragment;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AuditActivity extends BaseAppCompatActivity {

    public static final int KEY_AUDIT_LIST_EMPTY_CODE = 1001;
    public static final int KEY_AUDIT_LIST_MORE_CODE = 1002;

    @BindView(R.id.view_bar_audit)
    BamenActionBar mViewBar;
    @BindView(R.id.view_magic_audit)
    MagicIndicator mViewMagic;
    @BindView(R.id.view_pager_audit)
    ViewPager mViewPager;

    private List<String> mTaps;//tab标题
    private SectionsPagerAdapter adapter;
    private PostAuditFragment postAuditFragment;
    private ReplyAuditFragment replyAuditFragment;
    private CommentAuditFragment commentAuditFragment;
    private List<Fragment> mFragments;
    private CommonNavigator commonNavigator;
    /**
     * Intent extras. The same instance becomes the arguments of all three fragments, so they get
     * null arguments too when the intent has no extras.
     */
    private Bundle bundle;
    private String forumId;
    /**
     * Badge counts by tab position: index i feeds the badge of tab i. It starts as three zeros but
     * is replaced by the intent's array, which is null when the msgNum extra is missing.
     */
    private int[] msg = new int[3];//消息数目：帖子、回帖、回复

    @Override
    public String getClassName() {
        return getString(R.string.dz_string_audit);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dz_activity_audit;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registered before any view setup and released in onDestroy, so refreshAuditMessage
        // receives events only while registered.
        EventBus.getDefault().register(this);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            forumId = bundle.getString("forumId");
            msg = bundle.getIntArray("msgNum");
            bundle.putString("forumId",forumId);
        }
        mViewBar.setMiddleTitle(getString(R.string.dz_string_audit),R.color.black_000000);
        mViewBar.setBackBtnResource(R.drawable.back_black);
        mViewBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The pager must exist first, because initIndicator ends by binding the indicator to
        // mViewPager.
        initViewpager();
        initIndicator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 审核计数更新
     *
     * @param auditBean
     */
    @Subscribe
    public void refreshAuditMessage(AuditBean auditBean) {
        // The intent may have left msg null, so a fresh array is made to give the writes below a
        // target.
        if (msg == null) {
            msg = new int[3];
        }
        // Fields map to tab positions: postNum to 0, commentNum to 1, replyCommentNum to 2.
        msg[0] = auditBean.postNum;
        msg[1] = auditBean.commentNum;
        msg[2] = auditBean.replyCommentNum;
        // Relies on initIndicator having set commonNavigator. The navigator refreshes from its
        // adapter, whose getTitleView reads msg, so the badges show the new counts.
        commonNavigator.notifyDataSetChanged();
    }


    private void initViewpager(){
        mFragments = new ArrayList<>();
        adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        postAuditFragment = PostAuditFragment.newInstance();
        replyAuditFragment = ReplyAuditFragment.newInstance();
        commentAuditFragment = CommentAuditFragment.newInstance();
        // Arguments are set before the fragments are attached, so each can read forumId from them.
        postAuditFragment.setArguments(bundle);
        replyAuditFragment.setArguments(bundle);
        commentAuditFragment.setArguments(bundle);
        // List order is the page order and must match both mTaps and the msg indices.
        mFragments.add(postAuditFragment);
        mFragments.add(replyAuditFragment);
        mFragments.add(commentAuditFragment);
        adapter.setFragmentList(mFragments);
        // Keeps one page on each side alive, so with three pages the neighbours of the current tab
        // stay loaded.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
    }

    public void initIndicator(){

        mTaps = new ArrayList<>();
        mTaps.add("帖子");
        mTaps.add("回帖");
        mTaps.add("回复");
        // Kept in a field because refreshAuditMessage notifies it later.
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTaps == null ? 0 : mTaps.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                // 指示线使用固定宽度
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 80));
                indicator.setColors(ContextCompat.getColor(AuditActivity.this, R.color.main_color));
                return indicator;
            }

                @Override
            public IPagerTitleView getTitleView(Context context,final int index) {
                    BadgePagerTitleView badgePagerTitleView=new BadgePagerTitleView(context);
                    ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                    titleView.setText(mTaps.get(index));
                    titleView.setTextSize(15);
                    titleView.setNormalColor(ContextCompat.getColor(AuditActivity.this, R.color.black_000000));
                    titleView.setSelectedColor(ContextCompat.getColor(AuditActivity.this, R.color.main_color));
                    // Tapping a title switches page and logs an analytics event labelled with that
                    // tab's title. The index is captured separately for each title view.
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mViewPager.setCurrentItem(index);
                            if(index == 0){
                                TCAgent.onEvent(AuditActivity.this,"审核","帖子");
                            }else if(index == 1){
                                TCAgent.onEvent(AuditActivity.this,"审核","回帖");
                            }else if (index == 2){
                                TCAgent.onEvent(AuditActivity.this,"审核","回复");
                            }
                        }
                    });

                    badgePagerTitleView.setInnerPagerTitleView(titleView);
                    // A badge is added only for a positive count, and counts above 99 are capped
                    // in the text. So 150 shows 99+, 7 shows 7, and 0 shows no badge at all.
                    if( msg!=null&&msg[index] > 0) {
                        TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_rectangle_layout, null);
                        badgeTextView.setText(msg[index] > 99 ? "99+" : msg[index] + "");
                        badgePagerTitleView.setBadgeView(badgeTextView);
                        badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 2)));
                        badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -4)));
                        badgePagerTitleView.setAutoCancelBadge(false);
                    }
                   return badgePagerTitleView;
            }
        });
        mViewMagic.setNavigator(commonNavigator);
        // The title container is read only after setNavigator. It gets middle dividers padded 15dp
        // at both ends.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Links page scrolls and selections to the indicator, so the line and title colours follow
        // swipes.
        ViewPagerHelper.bind(mViewMagic, mViewPager);

    }
}
