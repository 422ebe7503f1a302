/*
 * Builds the community page: four tabs in a ViewPager, kept in step with a MagicIndicator title
 * strip. initView registers this fragment on EventBus, creates the presenter and asks it for tab
 * data and posting permissions. The presenter answers through setForumTabData, which renames the
 * titles and picks the start page, and through setForumPermission, which fills the static
 * KEY_FORUM_PERMISSION map. A cached "is_exam" value keyed by user id decides whether the exam
 * status is requested and whether the video button opens a web page or the release screen.
 * EventBus login and profile events refresh the avatar and the red point until onDestroyView
 * unregisters.
 */
package com.torvenix.forum.find.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.eventbus.ForumIntentMainBus;
import com.torvenix.forum.find.concerns.ui.adapter.ForumPagerAdapter;
import com.torvenix.forum.find.concerns.ui.fragment.ConcernsFragment;
import com.torvenix.forum.find.game.ui.fragment.GameFragment;
import com.torvenix.forum.find.resources.ui.fragment.ResourcesFragment;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.forum.find.ui.magicIndicator.ScaleTransitionPagerTitleView;
import com.torvenix.forum.find.ui.mvp.FindContract;
import com.torvenix.forum.find.ui.mvp.FindModel;
import com.torvenix.forum.find.ui.mvp.FindPresenter;
import com.torvenix.forum.find.ui.mvp.VideoDetailsPresenter;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.forum.widget.ForumSubmitPup;
import com.torvenix.gamevideo.bean.GameIntentMainBus;
import com.torvenix.gamevideo.bean.VideoFragmentBus;
import com.torvenix.gamevideo.mvp.view.activity.GVWebViewActivity;
import com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.gamevideo.mvp.view.fragment.VideoFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseStateBarLazyFragment implements FindContract.View{

    MagicIndicator mMagicIndicator;
    /**
     * These are the default titles, in the same order as the pages added in initFragments.
     * getTabTitle falls back to them when the server gives a blank name.
     */
    private final static String[] CHANNELS = new String[]{"关注", "游戏", "资源", "版块"};

    /**
     * Arrays.asList gives a fixed-size list backed by CHANNELS. set works and writes into that
     * array, while add or remove would throw, so titles can only be replaced in place.
     */
    private List<String> mTitleList = Arrays.asList(FindFragment.CHANNELS);

    /**
     * This map is static so other classes can read it. It is replaced as a whole, never merged,
     * each time setForumPermission gets a state other than "0".
     */
    public static Map<String,String> KEY_FORUM_PERMISSION = new HashMap<>();

    //论坛 发帖 帖子详情编辑页面  视频投稿入口
    private ImageView mIvFindMenu;

    private ImageView mIvFindClassify;
    //头像icon
    private CircleImageView headImgView;

    private ViewPager mViewPager;

    /**
     * Overwritten in setForumTabData from location_id; initView itself jumps to page 3.
     */
    private int mTabIndex=1;

    private ImageView mIvRedPoint;

    private FindContract.Presenter mPresenter;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {

        // Rx subscriptions bound with this converter are disposed when the fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        );
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {

        // Full width, and exactly the height of the status bar.
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                StatusCompatUtils.getStateBarHeight(getActivity())
        );
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(View rootView) {
        // Clears the static VideoFragment.wifiCheckPlay flag each time this view is built.
        VideoFragment.wifiCheckPlay = false;
        // Registration is paired with unregister in onDestroyView, so events are only received
        // while the view exists.
        EventBus.getDefault().register(this);
        mPresenter = new FindPresenter(this,new FindModel());
        mViewPager = rootView.findViewById(R.id.vp_find);

        // The reply lands in setForumTabData, which uses both mMagicIndicator and mViewPager.
        mPresenter.getForumTabData();//获取社区tab 数据
        initFragments();
        initMagicIndicator(rootView);
        initPermission();
        mIvRedPoint = rootView.findViewById(R.id.iv_find_redPoint);
        mIvFindClassify = (ImageView) rootView.findViewById(R.id.iv_find_classify);
        headImgView =  (CircleImageView) rootView.findViewById(R.id.iv_find_user_center);
        mIvFindMenu = rootView.findViewById(R.id.iv_find_menu);

        // Shows the avatar from the cached user first; updateUserInfo and onEvent repeat this when
        // the user changes.
        setMyIcon(SystemUserCache.getSystemUserCache().headPortrait);

        headImgView.setOnClickListener(v -> {
            // A tap on the avatar only posts ForumIntentMainBus; whatever subscribes to it does
            // the navigation.
            EventBus.getDefault().post(new ForumIntentMainBus());
        });

        mIvFindClassify.setOnClickListener(v -> {
            //板块列表页
            ARouter.getInstance()
                    .build("/ui/CommunityListActivity").navigation();
        });
        httpExam();
        mIvFindMenu.setOnClickListener(v -> {
            // A new popup is built on each tap. Its post option leads to jumpToAddDiscuss and its
            // video option to jumpToVideoRelease.
            ForumSubmitPup forumSubmitPup = new ForumSubmitPup(getContext());
            forumSubmitPup.initPopupWindow(mIvFindMenu);
            forumSubmitPup.setOnSubmitPostClickListener(new ForumSubmitPup.OnSubmitPostClickListener() {
                @Override
                public void onSubmitPostClick() {
                    jumpToAddDiscuss();
                }
            });
            forumSubmitPup.setOnSubmitVideoClickListener(new ForumSubmitPup.OnSubmitVideoClickListener() {
                @Override
                public void onSubmitVideoClick() {
                    jumpToVideoRelease();
                }
            });
        });

        if (mViewPager!=null){
            // Opens on the fourth page until setForumTabData picks another.
            mViewPager.setCurrentItem(3);
        }
    }


    /**
     * The exam status is requested only when nothing is cached under "is_exam" plus the user id
     * (user id 42 gives key "is_exam42") and the user has a phone number. The presenter gets a
     * null view, so only its side effects count.
     */
    private void httpExam(){
        //没有缓存就请求接口，看是否有缓存。
        if (TextUtils.isEmpty(ACache.get(getActivity()).getAsString("is_exam" + SystemUserCache.getSystemUserCache().id))){
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                new VideoDetailsPresenter(getContext(), null).is_exam();
            }
        }
    }
    private void initPermission() {
        // The permission request carries the shared request parameters from RequestHelperUtils.
        Map<String,String> map = RequestHelperUtils.getRequestMap(getContext());
        mPresenter.getForumPermission(map);
    }

    private void initFragments() {
        //0 关注 1 游戏 2 资源
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(ConcernsFragment.newInstance());
        fragments.add(GameFragment.newInstance());
        fragments.add(ResourcesFragment.newInstance());

        // The fourth page comes from ARouter by path and is cast to Fragment. Its position must
        // stay fourth to match CHANNELS.
        Fragment communityDetailFragment = (Fragment) ARouter.getInstance().build("/ui/CommunityDetailFragment")
                .navigation();
        fragments.add(communityDetailFragment);

        FragmentManager fm = getChildFragmentManager();
        ForumPagerAdapter adapter = new ForumPagerAdapter(fm, fragments, mTitleList);
        // With an offscreen limit of 3 plus the current page, all four pages stay alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initMagicIndicator(View rootView) {
        mMagicIndicator = rootView.findViewById(R.id.magic_indicator_find);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The title strip has as many tabs as mTitleList, which is four.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(4);
                // MODE_EXACTLY draws a line of fixed size, 20dp wide and 3dp high, instead of
                // matching the title width.
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(mTitleList.get(index));
                titleView.setTextSize(20);
                titleView.setPadding(15, 0, 15,0);
                titleView.setNormalColor(Color.parseColor("#505050"));
                titleView.setSelectedColor(Color.parseColor("#323232"));
                // index is captured per title, so tapping the third title calls setCurrentItem(2).
                titleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                });
                return titleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager scrolls and page changes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    public void setMyIcon(String headIndexStr) {
        int headIndex;
        // An empty or "0" headPortrait maps to built-in avatar 1. Any other text is parsed as an
        // int, so non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(headIndexStr) || TextUtils.equals(headIndexStr, "0")) {
            headIndex = 1;
        } else {
            headIndex = Integer.parseInt(headIndexStr);
        }

        if (headImgView != null) {
            // A non-empty headUrl takes precedence over the built-in avatar chosen by headIndex.
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().headUrl)) {
                BmImageLoader.displayImage(this, SystemUserCache.getSystemUserCache().headUrl, headImgView, R.drawable.weidenglu_touxiang);
            } else {
                headImgView.setImageResource(BmImageLoader.getHeadImgId(headIndex));
            }
        }

    }


    @Override
    public void onResume() {

        super.onResume();
        // Refreshed on every resume because the phone binding can change on other screens.
        refreshWindow();
    }

    private void refreshWindow(){
        // onResume can run before initView has found the view.
        if(mIvRedPoint == null) return;
        // The red point shows only for a logged-in user with no phone number, the same condition
        // that blocks video posting in jumpToVideoRelease.
        if (SystemUserCache.getSystemUserCache().loginStatus && TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
            mIvRedPoint.setVisibility(View.VISIBLE);
        } else {
            mIvRedPoint.setVisibility(View.GONE);
        }
    }
    @Override
    public void onPause() {
        super.onPause();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLayout(VideoFragmentBus data) {
        // Only status 2 triggers another exam check; other statuses are ignored here.
        if (data.getStatus() == 2) {
            httpExam();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void updateUserInfo(UpdateInfo info) {
        setMyIcon(SystemUserCache.getSystemUserCache().headPortrait);
    }

    /**
     * Sticky, so a LoginComplete posted before registration is still delivered when register is
     * called.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete loginComplete) {
        setMyIcon(SystemUserCache.getSystemUserCache().headPortrait);
        refreshWindow();
    }

    /**
     * 跳转到发帖界面
     */
    final void jumpToAddDiscuss() {
        // The result returns to onActivityResult with POST_REPLY_FORUM_REQUEST_CODE; only
        // RESULT_OK goes on to the post editor.
        Intent intent = new Intent(getActivity(), RealAuthenticationPostDialog.class);
        intent.putExtra("moduleCode", "community_real_name_type");
        startActivityForResult(intent, BmConstants.POST_REPLY_FORUM_REQUEST_CODE);
    }

    /**
     * 跳转到视频投稿界面
     */
    final void jumpToVideoRelease() {
        // Without a phone number the user gets the bind dialog instead of any video screen.
        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)){
            // 未缓存审核结果时先打开网页页面
            Intent intent;
            // The same cache key as httpExam: with no cached exam result the web page opens,
            // otherwise the release screen.
            if (TextUtils.isEmpty(ACache.get(getContext()).getAsString("is_exam" + SystemUserCache.getSystemUserCache().id))){
                intent = new Intent(getContext(), GVWebViewActivity.class);
            }else {
                intent = new Intent(getContext(), VideoReleaseActivity.class);
            }
            startActivity(intent);
        } else {
            BmCommonDialog dialogTwoBtn = BMDialogUtils.getDialogTwoBtn(getContext(), "发布视频需要绑定手机号，以便在视频出现问题时核实角色信息。", "取消", "立即绑定", (dialog, which) -> {
                // Only RIGHT_VIEW (confirm) posts GameIntentMainBus(1); other buttons do nothing here.
                if (which == BmCommonDialog.RIGHT_VIEW) {//跳转绑定
                    EventBus.getDefault().post(new GameIntentMainBus(1));
                }
            });
            dialogTwoBtn.show();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves the user on this page.
        if (requestCode == BmConstants.POST_REPLY_FORUM_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ARouter.getInstance().build("/ui/AddDiscussActivity").navigation();
        }
    }

    @Override
    public void setPresenter(FindContract.Presenter presenter) {
        // checkNotNull rejects a null presenter instead of storing it.
        this.mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public void setForumTabData(TabIndexData data) {
        if(data != null && data.getData() != null) {
            // Titles change only when at least four tabs arrive; entries past the fourth are
            // ignored. A blank name keeps its default, so ["", "A", "B", "C"] yields "关注", "A",
            // "B", "C".
            if(data.getData().getList() != null && data.getData().getList().size() >= 4){
                mTitleList.set(0,getTabTitle(data.getData().getList().get(0).getTab_name(),CHANNELS[0]));
                mTitleList.set(1,getTabTitle(data.getData().getList().get(1).getTab_name(),CHANNELS[1]));
                mTitleList.set(2,getTabTitle(data.getData().getList().get(2).getTab_name(),CHANNELS[2]));
                mTitleList.set(3,getTabTitle(data.getData().getList().get(3).getTab_name(),CHANNELS[3]));
                // Without this the strip would keep drawing the old titles.
                mMagicIndicator.getNavigator().notifyDataSetChanged();
            }

            String location_id = data.getData().getLocation_id();
            // location_id is converted with 3 as the default, so "1" selects the second page. This
            // runs even when the titles were not replaced.
            mTabIndex = CommonUtils.getStringToInt(location_id,3);
            mViewPager.setCurrentItem(mTabIndex);
        }
    }

    @Override
    public void setForumPermission(ForumPermissionBean data) {
        // State "0" leaves the current permission map as it is.
        if(data != null && data.state != null && data.state.equals("0")) {

        } else {
            Gson gson = new GsonBuilder()
                    .enableComplexMapKeySerialization()
                    .create();

            Type type = new TypeToken<Map<String,String>>(){}.getType();
            if(data != null){
                // Serialising msg and parsing it back converts whatever type it holds into a
                // Map<String,String> that replaces the static map.
                KEY_FORUM_PERMISSION = gson.fromJson((gson.toJson(data.msg)),type);

            }
        }
    }

    private String getTabTitle(String desc,String defaultStr){

        // TextUtils.isEmpty treats null and "" alike, so both fall back to defaultStr.
        if (!TextUtils.isEmpty(desc)){
            return desc ;
        }
        return defaultStr;
    }
}
