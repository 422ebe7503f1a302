/*
 * Shows the signed-in user's short-video profile page: a collapsing header with avatar, avatar
 * frame, nickname, title badges, points earned and follow, fan and like counts, above three tab
 * pages for published, liked and commented videos. initView binds the views and the app-bar
 * listeners. initData then builds the three fragments, the pager adapter and the tab indicator,
 * shows zero counts and asks the presenter for the user's data. The presenter answers through
 * getUserData, which hands the bean to setData to fill the header, rebuild the tab titles and pass
 * review counts to the issue fragment. The loaded bean stays in mGVUserBean, where click handling
 * and the EventBus follow-count handler read and change it.
 */
package com.torvenix.gamevideo.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.interfaces.AppBarStateChangeListener;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.basecommonres.base.BaseImmersiveActivity;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUserBean;
import com.torvenix.gamevideo.bean.TitleInfos;
import com.torvenix.gamevideo.event.PraiseEvent;
import com.torvenix.gamevideo.mvp.contract.GVUserContract;
import com.torvenix.gamevideo.mvp.presenter.GVUserPresenter;
import com.torvenix.gamevideo.mvp.view.adapter.GameVideoContainVpAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.GVCommentFragment;
import com.torvenix.gamevideo.mvp.view.fragment.GVFavoriteFragment;
import com.torvenix.gamevideo.mvp.view.fragment.GVIssueFragment;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.GvImagesView;
import com.torvenix.gamevideo.weiget.GVAppBarStateChangeListener;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyPlayActivity extends BaseImmersiveActivity implements View.OnClickListener, GVUserContract.View {

    private TextView mTvAttention;
    private TextView mTvFans;
    private TextView mTvPraise;
    private Toolbar mImgBack;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private LinearLayout mTvTitle;
    private CommonNavigatorAdapter commonNavigatorAdapter;

    private GVCommentFragment mGVCommentFragment;
    private GVFavoriteFragment mFavoriteFragment;
    private GVIssueFragment mGVIssueFragment;

    /**
     * Avatar URL of the last loaded user; static, so other classes can read it without this
     * activity instance.
     */
    public static String mHead;

    /**
     * Avatar-frame URL of the last loaded user, or an empty string when the user has no frame.
     */
    public static String mHeadFrame;

    private GVUserContract.Presenter gvUserPresenter;

    private AppBarLayout mAppBar;

    private GameVideoContainVpAdapter gameVideoContainVpAdapter;

    /**
     * Null until the first successful load; the praise click and otherPrise both check it before
     * use.
     */
    GVUserBean mGVUserBean;

    private ViewPager mVpContain;
    private AppBarLayout appBarLayout;

    private CircleImageView headIcon;
    private TextView gamevideoProfit;

    private ImageView mImgHeadFrame;
    private RelativeLayout relativeGamevideoHead;

    MagicIndicator homeDetailsMagic;
    private TextView lookAllprofit;


    /**
     * setData replaces this list rather than editing it; the adapter reads the field on every
     * call, so the new labels appear after notifyDataSetChanged.
     */
    private List<String> titles;

    /**
     * Needs homeDetailsMagic, mVpContain and mAppBar bound and the fragments created, because the
     * tab click handler uses them. Tabs start with zero counts until data arrives.
     */
    private void initMagicIndicator() {
        titles = new ArrayList<>();
        titles.add("发布(0)");
        titles.add("喜欢(0)");
        titles.add("评论(0)");
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10.0F);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws the underline at this fixed 64dp width rather than the width
                // of the title text.
                indicator.setLineWidth(UIUtil.dip2px(context, 64));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_dfdfdf));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setText(titles.get(i));
                commonPagerTitleView.setTextSize(16);
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_909090));// 未选中状态下字体颜色
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.white));// 选中状态下字体颜色
                // Pauses video in both the liked list and the issue fragment's released list, then
                // drops their player references, so no video keeps playing on a tab the user has
                // left.
                commonPagerTitleView.setOnClickListener(v -> {
                    if (i == 0) {
                        TCAgent.onEvent(mContext, "我的短视频主页", "发布");
                    } else if (i == 1) {
                        TCAgent.onEvent(mContext, "我的短视频主页", "喜欢");
                    } else if (i == 2) {
                        TCAgent.onEvent(mContext, "我的短视频主页", "评论");
                    }

                    // Pauses before clearing the reference, because the pause most likely goes
                    // through that player tool.
                    mFavoriteFragment.pauseVideo();
                    if (mFavoriteFragment.mMediaPlayerTool != null) {
                        mFavoriteFragment.mMediaPlayerTool = null;
                    }

                    mGVIssueFragment.mReleasedFragment.pauseVideo();
                    if (mGVIssueFragment.mReleasedFragment.mMediaPlayerTool != null) {
                        mGVIssueFragment.mReleasedFragment.mMediaPlayerTool = null;
                    }
                    // Tab index i matches the pager order set in initData: 0 published, 1 liked, 2
                    // comments.
                    mVpContain.setCurrentItem(i);
                });

                return commonPagerTitleView;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three tabs evenly over the width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        homeDetailsMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Binding keeps the indicator in step when the user swipes the pager rather than tapping a
        // tab.
        ViewPagerHelper.bind(homeDetailsMagic, mVpContain);

        // Both expanded and collapsed states set the same white back icon; intermediate states
        // leave it unchanged.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mImgBack.setNavigationIcon(R.drawable.back_white);
                } else if (state == State.COLLAPSED) {
                    mImgBack.setNavigationIcon(R.drawable.back_white);
                }
            }
        });
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_my_play_home_page);
    }

    /**
     * A null bean only shows a toast and leaves the header as it was.
     */
    private void setData(GVUserBean gvUserBean) {
        if (gvUserBean == null) {
            BMToast.show(this, "未搜索到数据");
            return;
        }
        mGVUserBean = gvUserBean;
        // Html.fromHtml renders the points figure in blue inside the fixed label text.
        gamevideoProfit.setText(Html.fromHtml(String.format("短视频收益：<font color=\"#0089FF\">%1$s</font>积分", String.valueOf(gvUserBean.getProfit_num()))));
        mCollapsingToolbarLayout.setTitle(gvUserBean.getUser_nick());
        mTvPraise.setText(String.format(getResources().getString(R.string.gamevideo_praise), getDoubleNum(gvUserBean.getPraise_num())));
        mTvAttention.setText(String.format(getResources().getString(R.string.gamevideo_attention), getDoubleNum(gvUserBean.getUser_follow_num())));
        mTvFans.setText(String.format(getResources().getString(R.string.gamevideo_fans), getDoubleNum(gvUserBean.getFollow_user_num())));
        // Counts pass through getDoubleNum, so 25000 liked videos gives the label "喜欢(2.5w)".
        titles = new ArrayList<>();
        titles.add("发布(" + getDoubleNum(gvUserBean.getVideo_num()) + ")");
        titles.add("喜欢(" + getDoubleNum(gvUserBean.getLike_num()) + ")");
        titles.add("评论(" + getDoubleNum(gvUserBean.getComment_num()) + ")");
        // Both adapters are notified, so the indicator redraws its titles and the pager refreshes
        // its pages.
        commonNavigatorAdapter.notifyDataSetChanged();
        gameVideoContainVpAdapter.notifyDataSetChanged();

        // Passes the approved and in-review video counts to the issue fragment.
        if (mGVIssueFragment != null)
            mGVIssueFragment.setIssueNum(gvUserBean.getAudit_pass_num(), gvUserBean.getIn_audit_num());


        // Badges are copied into TitleInfos objects and laid out into mTvTitle by GvImagesView;
        // nothing is drawn when the list is null or empty.
        if (gvUserBean.getTitle_infos() != null && gvUserBean.getTitle_infos().size() != 0) {
            List<TitleInfos> title_infos_result = new ArrayList<>();
            for (int i = 0; i < gvUserBean.getTitle_infos().size(); i++) {
                GVUserBean.TitleInfosBean titleInfosBean = gvUserBean.getTitle_infos().get(i);
                TitleInfos titleInfos = new TitleInfos(titleInfosBean.getUrl(), titleInfosBean.getHeight(), titleInfosBean.getWeight());
                title_infos_result.add(titleInfos);
            }
            new GvImagesView(this, mTvTitle, title_infos_result);
        }
        // 加载头像框
        String head_frame = "";
        if (gvUserBean.getHead_frame() != null)
            head_frame = gvUserBean.getHead_frame().getUrl();

        // These static fields hold the values that were loaded last.
        mHead = gvUserBean.getHead_url();
        mHeadFrame = head_frame;

        BmGlideUtils.photoSetImage(this, gvUserBean.getHead_url(), R.drawable.__picker_default_weixin,
                R.drawable.__picker_ic_broken_image_black_48dp, headIcon);
        // INVISIBLE hides an absent frame but keeps its layout space, so the avatar does not
        // shift.
        if (TextUtils.isEmpty(head_frame)) {
            mImgHeadFrame.setVisibility(View.INVISIBLE);
        } else {
            BmGlideUtils.photoSetImage(this, head_frame, R.drawable.__picker_default_weixin,
                    R.drawable.__picker_ic_broken_image_black_48dp, mImgHeadFrame);
        }
    }

    /**
     * Below 10000 the value is truncated to a whole number, so 9999.7 gives "9999". Otherwise it
     * is divided by 10000, formatted to one decimal and given a "w" suffix, so 12345 gives "1.2w".
     * Negative values take the first branch. The decimal separator follows the default locale.
     */
    public String getDoubleNum(float number) {
        String numStr = "";
        if (number < 10000) {
            numStr = (int) number + "";
        } else {
            numStr = String.format("%.1f", (double) (number / 10000)) + "w";
        }
        return numStr;
    }

    @Override
    public void getUserData(GVUserBean gvUserBean) {
        if (gvUserBean == null) {
            BMToast.show(this, getResources().getString(R.string.load_failure));
        } else {
            setData(gvUserBean);
        }
    }

    @Override
    public void alterAttention(GVDataObject gvDataObject) {

    }


    /**
     * Sends the request only when the network is up, and otherwise shows a toast. gvUserPresenter
     * must already exist; initData creates it before the first call.
     */
    public void http() {
        Map<String, String> params = GVHttpUtils.getPublicParams(this);
        if (BmNetWorkUtils.isNetworkAvailable()) {
            gvUserPresenter.getUserData(params);
        } else {
            BMToast.show(this, "请检查网络");
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mylayout;
    }

    @Override
    protected void initData() {
        // Optional video id passed to the issue fragment as its current item; a missing extra is
        // passed as an empty string.
        String videoId = getIntent().getStringExtra("playReview");
        List<BaseGameVideoFragment> list = new ArrayList<>();
        // The null checks keep existing fragment instances if initData runs again, so references
        // held elsewhere stay valid.
        if (mGVCommentFragment == null) {
            mGVCommentFragment = new GVCommentFragment();
        }
        if (mFavoriteFragment == null) {
            mFavoriteFragment = new GVFavoriteFragment();
        }
        if (mGVIssueFragment == null) {
            mGVIssueFragment = new GVIssueFragment();
            if (videoId == null) {
                mGVIssueFragment.setCurrent("");
            } else {
                mGVIssueFragment.setCurrent(videoId);
            }
        }

        // This order must match the title order in initMagicIndicator and setData and the index
        // checks in the tab click handler.
        list.clear();
        list.add(mGVIssueFragment);
        list.add(mFavoriteFragment);
        list.add(mGVCommentFragment);

        gameVideoContainVpAdapter = new GameVideoContainVpAdapter(getSupportFragmentManager(), list);
        mVpContain.setAdapter(gameVideoContainVpAdapter);

        // A limit of 3 is more than the two neighbours a three-page pager needs, so all fragments
        // stay alive and keep their state when tabs change.
        mVpContain.setOffscreenPageLimit(3);

        // Runs after the pager adapter is set, because ViewPagerHelper.bind and the tab clicks use
        // mVpContain and the fragments.
        initMagicIndicator();

        // Zero placeholders shown until the server data arrives.
        mTvPraise.setText(String.format(getResources().getString(R.string.gamevideo_praise), "0"));
        mTvAttention.setText(String.format(getResources().getString(R.string.gamevideo_attention), "0"));
        mTvFans.setText(String.format(getResources().getString(R.string.gamevideo_fans), "0"));

        // The presenter is created before http(), which calls it at once.
        gvUserPresenter = new GVUserPresenter(this);
        http();
    }

    @Override
    protected void initView() {
        StatusCompatUtils.removeTransparent(this);
        mImgBack = bindViewById(R.id.common_toolbar);
        if (mImgBack != null) {
            setSupportActionBar(mImgBack);
            // getSupportActionBar is non-null here because the toolbar was just installed as the
            // action bar.
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            mImgBack.setNavigationOnClickListener(v -> onBackPressed());
        }

        relativeGamevideoHead = bindViewById(R.id.ll_gamevideo_head);
        mCollapsingToolbarLayout = bindViewById(R.id.collbar_personal_cb);
        headIcon = bindViewById(R.id.img_gamevideo_head_photo);
        homeDetailsMagic = bindViewById(R.id.home_details_magic);
        mTvTitle = bindViewById(R.id.ll_gamevideo_title);
        gamevideoProfit = bindViewById(R.id.gamevideo_profit);
        mImgHeadFrame = bindViewById(R.id.img_gv_head_frame);
        mVpContain = bindViewById(R.id.vp_gamevideo_contain);
        // appBarLayout below is bound to the same view id. The listener added here changes the
        // back icon, and the one added there toggles the header.
        mAppBar = bindViewById(R.id.appbar_myplay);
        mTvPraise = bindViewById(R.id.tv_gamevideo_praise);
        mTvAttention = bindViewById(R.id.tv_gamevideo_attention);
        mTvFans = bindViewById(R.id.tv_gamevideo_fans);
        lookAllprofit = bindViewById(R.id.look_allprofit);


        mTvAttention.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvPraise.setOnClickListener(this);
        lookAllprofit.setOnClickListener(this);
        mImgHeadFrame.setOnClickListener(this);


        appBarLayout = bindViewById(R.id.appbar_myplay);
        // When collapsed, the avatar header is hidden so it does not show through the collapsed
        // toolbar. Partial states leave visibility unchanged.
        appBarLayout.addOnOffsetChangedListener(new GVAppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    relativeGamevideoHead.setVisibility(View.INVISIBLE);
                } else if (state == State.EXPANDED) {
                    relativeGamevideoHead.setVisibility(View.VISIBLE);
                }
            }
        });
        // 昵称加载前先显示空白标题
        mCollapsingToolbarLayout.setTitle("         ");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK so that share or login flows started
        // from this screen can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatch is by view id. Follow and fan counts open their list screens, the like count shows
     * a toast only once data has loaded, and the profit link opens the earnings screen. Each
     * branch except profit also logs an analytics event.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_gamevideo_attention) {
            TCAgent.onEvent(mContext, "我的短视频主页", "关注");
            startActivity(new Intent(this, MyAttentionActivity.class));
        } else if (id == R.id.tv_gamevideo_fans) {
            TCAgent.onEvent(mContext, "我的短视频主页", "粉丝");
            startActivity(new Intent(this, MyFansActivity.class));
        } else if (id == R.id.tv_gamevideo_praise) {
            TCAgent.onEvent(mContext, "我的短视频主页", "赞");
            if (mGVUserBean != null) {
                BMToast.show(this, "您已收集" + getDoubleNum(mGVUserBean.getPraise_num()) + "个赞");
            }
        } else if (id == R.id.look_allprofit) {
            startActivity(new Intent(this, GVShortVideoReturnActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void otherPrise(PraiseEvent praiseEvent) {
        if (mGVUserBean == null || mTvAttention == null) {
            return;
        }
        int user_follow_num = mGVUserBean.getUser_follow_num();
        if (praiseEvent.getAdd()) {
            mGVUserBean.setUser_follow_num(user_follow_num + 1);

            mTvAttention.setText(String.format(getResources().getString(R.string.gamevideo_attention), getDoubleNum(mGVUserBean.getUser_follow_num())));
        } else {
            mGVUserBean.setUser_follow_num(user_follow_num - 1);

            mTvAttention.setText(String.format(getResources().getString(R.string.gamevideo_attention), getDoubleNum(mGVUserBean.getUser_follow_num())));

        }
    }
}
