/*
 * Shows up to three gift tabs for one app (ordinary, recharge and VIP), each backed by its own
 * child fragment inside frame_layout, plus a "my gift" entry with a red dot. onViewCreated reads
 * the arguments, styles the ordinary tab as selected, asks the presenter for gift counts and wires
 * the tab clicks. The presenter's bagCount callback decides which tabs appear, creates their child
 * fragments and shows the first tab that has gifts. Tab clicks restyle all three headers and
 * switch the child through initFragment. A GiftCountEvent posted on EventBus sets the red dot and
 * the code that cancelRedPoint later sends.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.GiftBagCountEntity;
import com.torvenix.pellanix.data.eventbus.GiftCountEvent;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AppGiftTabContract;
import com.torvenix.pellanix.mvp.presenter.AppGiftTabPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.MyGiftActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.xytx.alwzs.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the contract's View so the presenter created in onViewCreated can deliver counts back
 * through bagCount.
 */
public class AppGiftTabFragment extends BamenFragment implements AppGiftTabContract.View{


    /**
     * These fields are assigned by AppGiftTabFragment_ViewBinding and nulled by its unbind, so
     * they are only usable while the view exists.
     */
    @BindView(R.id.tv_ordinary_gift)
    TextView tvOrdinaryGift;
    @BindView(R.id.tv_recharge_gift)
    TextView tvRechargeGift;
    @BindView(R.id.tv_ordinary_gift_count)
    TextView mTvOrdinaryGiftCount;
    @BindView(R.id.tv_recharge_gift_count)
    TextView mTvRechargeGiftCount;
    @BindView(R.id.tv_my_gift)
    TextView mTvMyGift;
    @BindView(R.id.linear_ordinary_gift)
    LinearLayout mLinearOrdinaryGift;
    @BindView(R.id.linear_recharge_gift)
    LinearLayout mLinearRechargeGift;
    @BindView(R.id.my_gift_redPoint)
    ImageView mMyGiftRedPoint;
    @BindView(R.id.linear_vip_gift)
    LinearLayout mLinearVipGift;
    @BindView(R.id.tv_vip_gift)
    TextView mTvVipGift;
    @BindView(R.id.tv_vip_gift_count)
    TextView mTvVipGiftCount;
    /**
     * mLineOne and mLineTwo are shown or hidden by the tab clicks and by bagCount, depending on
     * which other tabs exist.
     */
    @BindView(R.id.view_line_one)
    View mLineOne;
    @BindView(R.id.view_line_two)
    View mLineTwo;


    /**
     * app and appPackage come from the arguments and are passed on to the child fragments; app
     * must be non-null because its id is read in onViewCreated.
     */
    private AppEntity app;
    private AppPackageEntity appPackage;

    /**
     * Passed to the ordinary and recharge child fragments only; the VIP fragment gets just the app
     * id.
     */
    private boolean mH5GameFlag;
    /**
     * Each child fragment stays null until bagCount creates it, and hideFragment skips the null
     * ones.
     */
    private AppGiftFragment giftFragment;
    private AppRechargeGiftFragment rechargeGiftFragment;
    private AppVipGiftFragment vipGiftFragment;
    // Whether the "my gift" entry currently shows a red dot
    private boolean showRedDot;
    // Code sent to the server when cancelling the red dot
    private String code;


    public static final int GENERAL_GIFT_PACKAGE = 1;
    public static final int RECHARGE_PACKAGE = 2;

    public static final int NO_CODE_GIFT_PACKAGE = 3;
    public static final int MULTI_DAY_PACK = 2;
    public static final int ONE_DAY_PACK = 3;
    public static final int APPOINTMENT_PACKAGE = 6;

    public static final int ORDINARY_GIFT_PACKAGE = 1;
    /**
     * When true, bagCount ignores the counts, shows only the ordinary tab and hides "my gift".
     */
    private boolean mNewGame;


    /**
     * The bundle keys written here must match the ones read in onViewCreated; since getArguments()
     * is dereferenced there, instances should be built only through this method.
     */
    public static AppGiftTabFragment getInstance(AppEntity app, AppPackageEntity appPackage, boolean newGame,
                                                 boolean H5game) {
        AppGiftTabFragment fragment = new AppGiftTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("app", app);
        bundle.putSerializable("appPackage", appPackage);
        bundle.putBoolean("mH5GameFlag", H5game);
        bundle.putBoolean("newGame",newGame);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so this relies on the unregister
        // in onDestroyView running before the view is created again.
        EventBus.getDefault().register(this);
        app = (AppEntity) getArguments().getSerializable("app");
        appPackage = (AppPackageEntity) getArguments().getSerializable("appPackage");
        mH5GameFlag = getArguments().getBoolean("mH5GameFlag", false);
        mNewGame = getArguments().getBoolean("newGame",false);
        // The presenter is kept only as a local; its single use here is the count request, whose
        // answer arrives in bagCount.
        AppGiftTabContract.Presenter presenter = new AppGiftTabPresenter(this);

        // The ordinary gift tab starts out selected
        tvOrdinaryGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
        mLinearOrdinaryGift.setBackgroundColor(getResources().getColor(R.color.main_color));
        mTvOrdinaryGiftCount.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_CBE6FF));


        // The shared request parameters from MD5Util plus appId form the count query.
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("appId", app.getId());
        presenter.bagCount(params);

        // throttleFirst keeps the first click in each one-second window; a second tap 0.5 s after
        // the first is dropped.
        RxView.clicks(mLinearOrdinaryGift)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    tvOrdinaryGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvOrdinaryGiftCount.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_CBE6FF));
                    mLinearOrdinaryGift.setBackgroundColor(getResources().getColor(R.color.main_color));
                    tvRechargeGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_505050));
                    mTvRechargeGiftCount.setTextColor(getResources().getColor(R.color.color_909090));
                    mLinearRechargeGift.setBackgroundColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvVipGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_505050));
                    mTvVipGiftCount.setTextColor(getResources().getColor(R.color.color_909090));
                    mLinearVipGift.setBackgroundColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mLineOne.setVisibility(View.GONE);
                    // The second line appears only when both the recharge and VIP fragments exist,
                    // meaning bagCount found both counts above zero.
                    if (rechargeGiftFragment!=null && vipGiftFragment!=null){
                        mLineTwo.setVisibility(View.VISIBLE);
                    }

                    initFragment(giftFragment, "gift");
                });

        // Selecting the recharge tab hides both lines.
        RxView.clicks(mLinearRechargeGift)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    tvOrdinaryGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_505050));
                    mTvOrdinaryGiftCount.setTextColor(getResources().getColor(R.color.color_909090));
                    mLinearOrdinaryGift.setBackgroundColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    tvRechargeGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvRechargeGiftCount.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_CBE6FF));
                    mLinearRechargeGift.setBackgroundColor(getResources().getColor(R.color.main_color));

                    mTvVipGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_505050));
                    mTvVipGiftCount.setTextColor(getResources().getColor(R.color.color_909090));
                    mLinearVipGift.setBackgroundColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mLineOne.setVisibility(View.GONE);
                    mLineTwo.setVisibility(View.GONE);

                    initFragment(rechargeGiftFragment, "rechargeGift");

                });

        RxView.clicks(mLinearVipGift)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    tvOrdinaryGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_505050));
                    mTvOrdinaryGiftCount.setTextColor(getResources().getColor(R.color.color_909090));
                    mLinearOrdinaryGift.setBackgroundColor(getResources().getColor(com.torvenix.forum.R.color.white));

                    tvRechargeGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_505050));
                    mTvRechargeGiftCount.setTextColor(getResources().getColor(R.color.color_909090));
                    mLinearRechargeGift.setBackgroundColor(getResources().getColor(com.torvenix.forum.R.color.white));

                    mTvVipGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvVipGiftCount.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_CBE6FF));
                    mLinearVipGift.setBackgroundColor(getResources().getColor(R.color.main_color));

                    mLineTwo.setVisibility(View.GONE);
                    // The first line appears only when both the ordinary and recharge fragments
                    // exist.
                    if (giftFragment!=null && rechargeGiftFragment != null){
                        mLineOne.setVisibility(View.VISIBLE);
                    }

                    initFragment(vipGiftFragment, "vipGift");
                });

        // If the dot is shown, the cancel request is sent first; it runs asynchronously, so
        // MyGiftActivity starts without waiting for it.
        RxView.clicks(mTvMyGift)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    if (showRedDot) {
                        cancelRedPoint();
                    }
                    startActivity(new Intent(getActivity(), MyGiftActivity.class));
                });
    }

    /**
     * EventBus delivers the event on the posting thread, since no thread mode is given; code is
     * updated only when the dot is to be shown, so a hidden dot keeps the previous code.
     */
    @Subscribe
    public void getGiftCount(GiftCountEvent giftCountEvent) {
        if (giftCountEvent.isShowRedDot()) {
            code = giftCountEvent.getCode();
            mMyGiftRedPoint.setVisibility(View.VISIBLE);
        } else {
            mMyGiftRedPoint.setVisibility(View.GONE);
        }
        // This flag decides whether a tap on "my gift" sends the cancel request.
        showRedDot = giftCountEvent.isShowRedDot();
    }


    /**
     * Tells the server to clear the red dot and hides it on success.
     */
    private void cancelRedPoint() {
        // This is reached only when showRedDot is true, and getGiftCount sets that only together
        // with code, so code holds the last event's value.
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("code", code);
        // The request runs on the io scheduler, and results come back on the main thread so the
        // dot's view can be changed.
        BmTaskCenterModule.getInstance().redPointCancel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {

                    // On failure the dot stays visible and showRedDot stays true, so the next tap
                    // on "my gift" sends the request again.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject baseEntity) {
                        // Only a non-empty reply with status 1 hides the dot; showRedDot is not
                        // cleared, so it stays true until another GiftCountEvent arrives.
                        if (!ObjectUtils.isEmpty(baseEntity)) {
                            if (baseEntity.getStatus() == 1) {
                                BmLogUtils.i("\u53d6\u6d88\u6210\u529f");
                                mMyGiftRedPoint.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Example: general 0, recharge 3, VIP 2. The recharge tab shows "3" and its fragment is shown
     * and styled as selected. The VIP tab shows "2" and mLineTwo becomes visible. The VIP fragment
     * is created but not shown, because recharge is above zero.
     */
    @Override
    public void bagCount(GiftBagCountEntity entity) {
        // "My gift" is made visible here and hidden again only for a new game.
        mTvMyGift.setVisibility(View.VISIBLE);
        // For a new game the response is not read at all.
        if (mNewGame){
            mLinearOrdinaryGift.setVisibility(View.VISIBLE);
            giftFragment = AppGiftFragment.getInstance(app, appPackage, mNewGame, mH5GameFlag);
            initFragment(giftFragment, "gift");
            mTvMyGift.setVisibility(View.GONE);
        }else if (ObjectUtils.isNotEmpty(entity)){
            if (entity.getGeneralCount()>0){
                mTvOrdinaryGiftCount.setText(String.valueOf(entity.getGeneralCount()));
                mLinearOrdinaryGift.setVisibility(View.VISIBLE);
                giftFragment = AppGiftFragment.getInstance(app, appPackage, mNewGame, mH5GameFlag);
                initFragment(giftFragment, "gift");
            }
            if (entity.getRechargeCount()>0){
                mTvRechargeGiftCount.setText(String.valueOf(entity.getRechargeCount()));
                mLinearRechargeGift.setVisibility(View.VISIBLE);
                rechargeGiftFragment = AppRechargeGiftFragment.getInstance(app, appPackage, mH5GameFlag);

                // The recharge tab becomes the initial selection only when there are no ordinary
                // gifts.
                if (entity.getGeneralCount()==0){
                    initFragment(rechargeGiftFragment, "rechargeGift");
                    tvRechargeGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvRechargeGiftCount.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_CBE6FF));
                    mLinearRechargeGift.setBackgroundColor(getResources().getColor(R.color.main_color));
                }
            }
            if (entity.getVipCount()>0){
                mTvVipGiftCount.setText(String.valueOf(entity.getVipCount()));
                if (entity.getRechargeCount()>0){
                    mLineTwo.setVisibility(View.VISIBLE);
                }
                mLinearVipGift.setVisibility(View.VISIBLE);
                vipGiftFragment = AppVipGiftFragment.getInstance(app.getId());

                // The VIP tab is selected first only when both other counts are zero.
                if (entity.getGeneralCount()==0 && entity.getRechargeCount()==0){
                    initFragment(vipGiftFragment, "vipGift");
                    mTvVipGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvVipGiftCount.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_CBE6FF));
                    mLinearVipGift.setBackgroundColor(getResources().getColor(R.color.main_color));
                }
            }
        }else {
            // When the response is empty, only the ordinary tab is shown.
            mLinearOrdinaryGift.setVisibility(View.VISIBLE);
            giftFragment = AppGiftFragment.getInstance(app, appPackage, mNewGame, mH5GameFlag);
            initFragment(giftFragment, "gift");

        }
    }

    /**
     * Does nothing unless the fragment is attached and BmGlideUtils.checkContext returns false for
     * the activity. A switch requested while detached is therefore dropped, not queued.
     */
    private void initFragment(Fragment fragment, String tag) {
        if (isAdded() && !BmGlideUtils.checkContext(getActivity())) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The added-check and the tag lookup together keep repeated clicks from adding a
            // second copy under the same tag.
            if (!fragment.isAdded() && getChildFragmentManager().findFragmentByTag(tag) == null) {
                transaction.add(R.id.frame_layout, fragment, tag);
            }
            // hideFragment also hides the target, so show must come after it for the target to end
            // up visible.
            hideFragment(transaction);
            transaction.show(fragment);
            // commitAllowingStateLoss avoids an exception after the state is saved; a change made
            // then may be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Hides every child fragment created so far, whether or not it was ever added.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (giftFragment != null) {
            transaction.hide(giftFragment);
        }
        if (rechargeGiftFragment != null) {
            transaction.hide(rechargeGiftFragment);
        }
        if (vipGiftFragment != null){
            transaction.hide(vipGiftFragment);
        }
    }

    @Override
    public int layoutId() {
        // The layout must contain frame_layout and every id bound by
        // AppGiftTabFragment_ViewBinding, since each of those lookups is required.
        return R.layout.app_gift_tab_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events that arrive after the view is gone from reaching views
        // that unbind has set to null.
        EventBus.getDefault().unregister(this);
    }
}
