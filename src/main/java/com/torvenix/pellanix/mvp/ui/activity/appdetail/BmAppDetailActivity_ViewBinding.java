package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageDetailHeaderView;
import com.xytx.alwzs.R;

public class BmAppDetailActivity_ViewBinding implements Unbinder {
    private BmAppDetailActivity target;

    @UiThread
    public BmAppDetailActivity_ViewBinding(BmAppDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmAppDetailActivity_ViewBinding(final BmAppDetailActivity target, View source) {
        this.target = target;

        target.homeDetailVp = Utils.findRequiredViewAsType(source, R.id.home_detail_vp, "field 'homeDetailVp'", ViewPager.class);
        target.homeDetailsMagic = Utils.findRequiredViewAsType(source, R.id.home_details_magic, "field 'homeDetailsMagic'", MagicIndicator.class);
        target.homeDetailShare = Utils.findRequiredViewAsType(source, R.id.home_detail_share, "field 'homeDetailShare'", TextView.class);
        target.collectView = Utils.findRequiredViewAsType(source, R.id.home_detail_collection, "field 'collectView'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.id_homepageDetail_headView, "field 'headerView'", BmHomepageDetailHeaderView.class);
        target.ivAddPost = Utils.findRequiredViewAsType(source, R.id.iv_addPost, "field 'ivAddPost'", ImageView.class);
        target.homeDetailTitle = Utils.findRequiredViewAsType(source, R.id.home_detail_title, "field 'homeDetailTitle'", BamenActionBar.class);
        target.editorRecommendContainer = Utils.findRequiredViewAsType(source, R.id.id_ll_homepageDetail_editorRecommendContainer, "field 'editorRecommendContainer'", LinearLayout.class);
        target.editorRecommendContent = Utils.findRequiredViewAsType(source, R.id.id_tv_homepageDetail_editorRecommendContent, "field 'editorRecommendContent'", TextView.class);
        target.bottomAppointment = Utils.findRequiredViewAsType(source, R.id.id_detail_bottom_appointment, "field 'bottomAppointment'", Button.class);
        target.bottomComment = Utils.findRequiredViewAsType(source, R.id.id_detail_bottom_comment, "field 'bottomComment'", Button.class);
        target.detailBottomDown = Utils.findRequiredViewAsType(source, R.id.id_detail_bottom_down, "field 'detailBottomDown'", BmDetailProgressButton.class);
        target.btnOfficialEdition = Utils.findRequiredViewAsType(source, R.id.btn_official_edition, "field 'btnOfficialEdition'", Button.class);
        target.btnAcceleratedEdition = Utils.findRequiredViewAsType(source, R.id.btn_accelerated_edition, "field 'btnAcceleratedEdition'", Button.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.detail_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, com.kwad.sdk.R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.dk_player, "field 'mVideoView'", VideoView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
        target.btnPlaying = Utils.findRequiredViewAsType(source, R.id.btn_playing, "field 'btnPlaying'", Button.class);
        target.btnReceive = Utils.findRequiredViewAsType(source, R.id.btn_receive, "field 'btnReceive'", Button.class);
        target.mTvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'mTvReminder'", TextView.class);
        target.tvTaskReward = Utils.findRequiredViewAsType(source, R.id.tv_task_reward, "field 'tvTaskReward'", TextView.class);
        target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
        target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
        target.relativeTimeTask = Utils.findRequiredViewAsType(source, R.id.relative_time_task, "field 'relativeTimeTask'", LinearLayout.class);
        target.mTvModificationCharacteristics = Utils.findRequiredViewAsType(source, R.id.tv_modification_characteristics, "field 'mTvModificationCharacteristics'", ExpandableTextView.class);
        target.tvModificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_modification_title, "field 'tvModificationTitle'", TextView.class);
        target.relativeProgress = Utils.findRequiredViewAsType(source, R.id.relative_progress, "field 'relativeProgress'", RelativeLayout.class);
        target.relativeCharacteristic = Utils.findRequiredViewAsType(source, R.id.relative_characteristic, "field 'relativeCharacteristic'", RelativeLayout.class);
        target.relativeReminder = Utils.findRequiredViewAsType(source, R.id.relative_reminder, "field 'relativeReminder'", RelativeLayout.class);
        target.linearHead = Utils.findRequiredViewAsType(source, R.id.linear_head, "field 'linearHead'", LinearLayout.class);
        target.linearDownloadingMode = Utils.findRequiredViewAsType(source, R.id.linear_downloading_mode, "field 'linearDownloadingMode'", LinearLayout.class);
        target.linearBottomDown = Utils.findRequiredViewAsType(source, R.id.linear_bottom_down, "field 'linearBottomDown'", LinearLayout.class);
        target.mod64Hint = Utils.findRequiredView(source, R.id.mod_64_hint, "field 'mod64Hint'");
        target.mConstraintVouchersTimeTask = Utils.findRequiredViewAsType(source, R.id.constraint_vouchers_time_task, "field 'mConstraintVouchersTimeTask'", LinearLayout.class);
        target.mLinearVouchers = Utils.findRequiredViewAsType(source, R.id.linear_vouchers, "field 'mLinearVouchers'", LinearLayout.class);
        target.tvVouchersCount = Utils.findRequiredViewAsType(source, R.id.tv_vouchers_count, "field 'tvVouchersCount'", TextView.class);
        target.mLinearAbnormalWelfare = Utils.findRequiredViewAsType(source, R.id.linear_abnormal_welfare, "field 'mLinearAbnormalWelfare'", LinearLayout.class);
        target.mTvAbnormalWelfare = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.tv_abnormal_welfare, "field 'mTvAbnormalWelfare'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
        target.tv_add_shortcut = Utils.findRequiredViewAsType(source, R.id.tv_add_shortcut, "field 'tv_add_shortcut'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, com.torvenix.forum.R.id.view_line, "field 'viewLine'");
        target.mViewAbnormalWelfare = Utils.findRequiredView(source, com.torvenix.forum.R.id.view_abnormal_welfare, "field 'mViewAbnormalWelfare'");
        target.mViewInterval = Utils.findRequiredView(source, R.id.view_interval, "field 'mViewInterval'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BmAppDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeDetailVp = null;
        target.homeDetailsMagic = null;
        target.homeDetailShare = null;
        target.collectView = null;
        target.headerView = null;
        target.ivAddPost = null;
        target.homeDetailTitle = null;
        target.editorRecommendContainer = null;
        target.editorRecommendContent = null;
        target.bottomAppointment = null;
        target.bottomComment = null;
        target.detailBottomDown = null;
        target.btnOfficialEdition = null;
        target.btnAcceleratedEdition = null;
        target.mAppBarLayout = null;
        target.toolbarLayout = null;
        target.coordinatorLayout = null;
        target.mVideoView = null;
        target.mCardView = null;
        target.btnPlaying = null;
        target.btnReceive = null;
        target.mTvReminder = null;
        target.tvTaskReward = null;
        target.tvTaskTitle = null;
        target.mTvTaskType = null;
        target.relativeTimeTask = null;
        target.mTvModificationCharacteristics = null;
        target.tvModificationTitle = null;
        target.relativeProgress = null;
        target.relativeCharacteristic = null;
        target.relativeReminder = null;
        target.linearHead = null;
        target.linearDownloadingMode = null;
        target.linearBottomDown = null;
        target.mod64Hint = null;
        target.mConstraintVouchersTimeTask = null;
        target.mLinearVouchers = null;
        target.tvVouchersCount = null;
        target.mLinearAbnormalWelfare = null;
        target.mTvAbnormalWelfare = null;
        target.mRelativeLayout = null;
        target.tv_add_shortcut = null;
        target.viewLine = null;
        target.mViewAbnormalWelfare = null;
        target.mViewInterval = null;
    }
}
