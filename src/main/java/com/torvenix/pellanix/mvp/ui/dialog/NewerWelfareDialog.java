/*
 * Shows a full-screen, non-cancelable welfare dialog for new users and fills it with reward data
 * that arrives through the NewerWelfareContract.View callbacks. onCreate inflates the layout and
 * sends the reward-info request to a new presenter, then binds the views and click handlers in
 * initView. One adapter feeds two horizontal lists, each inside its own container. rewardInfo
 * makes exactly one container visible, depending on whether a gift-bag item came back. The close
 * icon posts a NewbiesWelfareEvent on the default EventBus before dismissing, while the two
 * buttons dismiss without posting it.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.torvenix.pellanix.data.eventbus.NewbiesWelfareEvent;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserWelfare;
import com.torvenix.pellanix.mvp.contract.NewerWelfareContract;
import com.torvenix.pellanix.mvp.presenter.NewerWelfarePresenter;
import com.torvenix.pellanix.mvp.ui.activity.homepage.GameFreeActivity;
import com.torvenix.pellanix.mvp.ui.adapter.NewerWelfareAdapter;
import com.torvenix.pellanix.util.AntiBrushFileUtil;
import com.torvenix.downframework.base.BamenAbsDialog;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewerWelfareDialog extends BamenAbsDialog implements NewerWelfareContract.View {

    /**
     * Kept for starting GameFreeActivity, building the presenter and request parameters, loading
     * strings and images, and writing preferences.
     */
    private Context mContext;
    private RelativeLayout mRelativeWelfare;
    private RelativeLayout mRelativeWelfareOld;
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewOld;
    private Button mBtnWell;
    private Button mBtnWellOld;
    private NewerWelfareAdapter mAdapter;
    private TextView mTvCouponTitle;
    private TextView mTvRechargeableCardTitle;
    private ImageView mIvRechargeableCardIcon;
    private TextView mTvRechargeableCardName;
    private NewerWelfareContract.Presenter mPresenter;

    public NewerWelfareDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @SuppressLint("CheckResult")
    private void initView() {
        mRelativeWelfare = findViewById(R.id.relative_welfare);
        mRelativeWelfareOld = findViewById(R.id.relative_welfare_old);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerViewOld = findViewById(R.id.recycler_view_old);
        mBtnWell = (Button) findViewById(com.torvenix.forum.R.id.btn_well);
        mBtnWellOld =  findViewById(R.id.btn_well_old);
        mTvCouponTitle = findViewById(R.id.tv_coupon_title);
        mTvRechargeableCardTitle = findViewById(R.id.tv_rechargeable_card_title);
        mIvRechargeableCardIcon = findViewById(R.id.iv_rechargeable_card_icon);
        mTvRechargeableCardName = findViewById(R.id.tv_rechargeable_card_name);
        ImageView imageClose = (ImageView) findViewById(com.torvenix.forum.R.id.iv_close);
        // Starts with no data; rewardInfo fills it with setNewInstance. Both recycler views share
        // this one adapter, so whichever container is visible shows the same reward list.
        mAdapter = new NewerWelfareAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerViewOld.setLayoutManager(linearLayoutManager2);
        mRecyclerViewOld.setAdapter(mAdapter);
        // The button in the gift-bag container opens GameFreeActivity before closing. The button
        // in the other container only closes.
        mBtnWell.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext,GameFreeActivity.class));
            this.dismiss();
        });
        mBtnWellOld.setOnClickListener(v -> this.dismiss());
        // Only this path notifies EventBus subscribers; leaving through either button posts
        // nothing.
        imageClose.setOnClickListener(v -> {
            EventBus.getDefault().post(new NewbiesWelfareEvent());
            this.dismiss();
        });
        //第一次领取成功
        AntiBrushFileUtil.creatReadedFile();
        // The claimed flag and the marker file are written as soon as the view is built, so the
        // dialog shows once; receiveSuccess writes them again and logs the claim.
        SPUtils.put(mContext, "exclusiv_for_new_users", true);

    }

    /**
     * The presenter is created here, so mPresenter stays null until onCreate runs. The request
     * uses the shared public parameter map plus the activity code "newUser-Welfare".
     */
    private void request() {
        mPresenter = new NewerWelfarePresenter(mContext, this);
        Map<String, Object> params = MD5Util.getPublicParams(mContext);
        params.put("activityCode", "newUser-Welfare");
        mPresenter.rewardInfo(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newer_welfare);
        // Stretches the window to the full screen in both directions when a window exists.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Back presses and outside touches cannot close the dialog, so the three click handlers in
        // initView are the only ways out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        request();
        initView();
    }

    /**
     * Repeats the marker-file and preference writes made in initView, then records an analytics
     * event for the successful claim.
     */
    @Override
    public void receiveSuccess() {
        //第一次领取成功
        AntiBrushFileUtil.creatReadedFile();
        SPUtils.put(mContext, "exclusiv_for_new_users", true);
        TCAgent.onEvent(mContext, "新人专享弹窗", "领取成功");
    }

    @Override
    public void rewardInfo(BmNewUserWelfare welfareList) {
        // An empty result changes nothing, so the title, lists and containers keep their layout
        // defaults.
        if (!ObjectUtils.isEmpty(welfareList)) {
            // The common content is placed into the coupon_title format string and the result is
            // parsed as HTML, so markup in either is rendered as styled text.
            mTvCouponTitle.setText(Html.fromHtml(String.format(mContext.getString(R.string.coupon_title), welfareList.getCommonContent())));
            // The list is replaced only when rewards are present; a null or empty list leaves
            // whatever the adapter already held.
            if ((welfareList.getReward() != null && welfareList.getReward().size() > 0)) {
                mAdapter.setNewInstance(welfareList.getReward());
            }
            // When a gift-bag item exists, the new container is shown with its title wrapped as "·
            // content ·" (for example "· Card ·"), its icon and its name. Otherwise the older
            // container is shown and the gift-bag views stay unset.
            if (ObjectUtils.isNotEmpty(welfareList.getGiftBagGoods())) {
                mRelativeWelfare.setVisibility(View.VISIBLE);
                mRelativeWelfareOld.setVisibility(View.GONE);
                mTvRechargeableCardTitle.setText(String.format("· %1$s ·", welfareList.getGiftBagContent()));
                BmImageLoader.displayImage(mContext, welfareList.getGiftBagGoods().getIcon(), mIvRechargeableCardIcon);
                mTvRechargeableCardName.setText(welfareList.getGiftBagGoods().getName());
            } else {
                mRelativeWelfare.setVisibility(View.GONE);
                mRelativeWelfareOld.setVisibility(View.VISIBLE);
            }
        }
    }
}
