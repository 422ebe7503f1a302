/*
 * Connects EarnBeansCenterActivity's view fields to the views of its layout and later lets go of
 * them. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in the given view, checks its type and stores it on the activity.
 * unbind clears the same fields and the stored activity, so it can run only once, and the activity
 * must not use these fields afterwards.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

/**
 * Each field set in the constructor is set back to null in unbind, so a field added to one list
 * must be added to the other as well.
 */
public class EarnBeansCenterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; the null that unbind leaves here is what
     * makes a second call throw.
     */
    private EarnBeansCenterActivity target;

    @UiThread
    public EarnBeansCenterActivity_ViewBinding(EarnBeansCenterActivity target) {
        // The decor view is the window's root, so every id in the activity's content view can be
        // found under it. The content view must already be set when this runs, or the lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EarnBeansCenterActivity_ViewBinding(final EarnBeansCenterActivity target, View source) {
        this.target = target;

        // The view under actionBar must be a BamenActionBar from basecommonlib.widget; a view of
        // any other class fails the type check.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", BamenActionBar.class);
        target.taskMyOctopus = Utils.findRequiredViewAsType(source, R.id.task_my_octopus, "field 'taskMyOctopus'", TextView.class);
        target.mTaskExchangeMall = Utils.findRequiredViewAsType(source, R.id.task_exchange_mall, "field 'mTaskExchangeMall'", TextView.class);
        target.taskContinuousSign = Utils.findRequiredViewAsType(source, R.id.task_continuous_sign, "field 'taskContinuousSign'", TextView.class);
        target.tvToDay = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToDay'", TextView.class);
        target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
        target.taskSignImmediately = Utils.findRequiredViewAsType(source, R.id.task_sign_immediately, "field 'taskSignImmediately'", TextView.class);
        target.tvWatchImmediately = Utils.findRequiredViewAsType(source, R.id.tv_watch_immediately, "field 'tvWatchImmediately'", TextView.class);
        target.relativeExchange = Utils.findRequiredViewAsType(source, R.id.relative_exchange, "field 'relativeExchange'", RelativeLayout.class);
        target.linearDetailsBean = Utils.findRequiredViewAsType(source, R.id.linear_details_bean, "field 'linearDetailsBean'", LinearLayout.class);
        target.linearDate = Utils.findRequiredViewAsType(source, R.id.linear_date, "field 'linearDate'", LinearLayout.class);
        target.linearNovice = Utils.findRequiredViewAsType(source, R.id.linear_novice, "field 'linearNovice'", LinearLayout.class);
        target.linearVideo = Utils.findRequiredViewAsType(source, R.id.linear_video, "field 'linearVideo'", LinearLayout.class);
        // Both lists are found as plain RecyclerViews, and their adapters and layout managers are
        // left to the activity.
        target.taskRecyclerDate = Utils.findRequiredViewAsType(source, R.id.task_recycler_date, "field 'taskRecyclerDate'", RecyclerView.class);
        target.taskRecyclerNovice = Utils.findRequiredViewAsType(source, R.id.task_recycler_novice, "field 'taskRecyclerNovice'", RecyclerView.class);
        target.linearTvDate = Utils.findRequiredViewAsType(source, R.id.linear_tv_date, "field 'linearTvDate'", LinearLayout.class);
        // Each of the seven tv_pointNum_* ids is bound to a separate field, not to an array or
        // list, so code that walks them must name each field.
        target.tvPointNumOne = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_one, "field 'tvPointNumOne'", TextView.class);
        target.tvPointNumTwo = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_two, "field 'tvPointNumTwo'", TextView.class);
        target.tvPointNumThree = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_three, "field 'tvPointNumThree'", TextView.class);
        target.tvPointNumFour = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_four, "field 'tvPointNumFour'", TextView.class);
        target.tvPointNumFive = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_five, "field 'tvPointNumFive'", TextView.class);
        target.tvPointNumSix = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_six, "field 'tvPointNumSix'", TextView.class);
        target.tvPointNumSevern = Utils.findRequiredViewAsType(source, R.id.tv_pointNum_severn, "field 'tvPointNumSevern'", TextView.class);
        target.linearReward = Utils.findRequiredViewAsType(source, R.id.linear_reward, "field 'linearReward'", LinearLayout.class);
        target.ivSignSuccess = Utils.findRequiredViewAsType(source, R.id.iv_sign_success, "field 'ivSignSuccess'", ImageView.class);
        target.linearSign = Utils.findRequiredViewAsType(source, R.id.linear_sign, "field 'linearSign'", LinearLayout.class);
        target.mLinearSignBg = Utils.findRequiredViewAsType(source, R.id.linear_sign_bg, "field 'mLinearSignBg'", LinearLayout.class);
        // These spring-festival views are required like all the others, so the layout must always
        // contain them; removing one from the layout makes the constructor throw.
        target.mIvSpringActivity = Utils.findRequiredViewAsType(source, R.id.iv_spring_activity, "field 'mIvSpringActivity'", ImageView.class);
        target.mTvCountDownDay = Utils.findRequiredViewAsType(source, R.id.tv_count_down_day, "field 'mTvCountDownDay'", TextView.class);
        target.mTvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'mTvCountDownTime'", TextView.class);
        target.mLinearSpringFestivalCountdown = Utils.findRequiredViewAsType(source, R.id.linear_spring_festival_countdown, "field 'mLinearSpringFestivalCountdown'", LinearLayout.class);
        target.mIvSpringFestivalBanner = Utils.findRequiredViewAsType(source, R.id.iv_spring_festival_banner, "field 'mIvSpringFestivalBanner'", ImageView.class);
        target.mIvSpringFestivalWelfare = Utils.findRequiredViewAsType(source, R.id.iv_spring_festival_welfare, "field 'mIvSpringFestivalWelfare'", ImageView.class);
        target.mLinearSpringFestivalActivities = Utils.findRequiredViewAsType(source, R.id.linear_spring_festival_activities, "field 'mLinearSpringFestivalActivities'", LinearLayout.class);
        // scroll_view and view_line come from com.torvenix.forum.R rather than this app's R. They
        // are still looked up in the same source view, so this activity's layout must contain
        // views with those ids.
        target.scrollView = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // findRequiredView does no type check and stores the result as a plain View with no cast.
        target.viewLine = Utils.findRequiredView(source, com.torvenix.forum.R.id.view_line, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local and the field is cleared before the views are nulled,
        // so the binding stops holding the activity either way.
        EarnBeansCenterActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException here rather than passing
        // unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views, so the view tree can be
        // freed while the activity object still exists. Any code that touches these fields
        // afterwards gets null.
        target.mActionBar = null;
        target.taskMyOctopus = null;
        target.mTaskExchangeMall = null;
        target.taskContinuousSign = null;
        target.tvToDay = null;
        target.tvFrequency = null;
        target.taskSignImmediately = null;
        target.tvWatchImmediately = null;
        target.relativeExchange = null;
        target.linearDetailsBean = null;
        target.linearDate = null;
        target.linearNovice = null;
        target.linearVideo = null;
        target.taskRecyclerDate = null;
        target.taskRecyclerNovice = null;
        target.linearTvDate = null;
        target.tvPointNumOne = null;
        target.tvPointNumTwo = null;
        target.tvPointNumThree = null;
        target.tvPointNumFour = null;
        target.tvPointNumFive = null;
        target.tvPointNumSix = null;
        target.tvPointNumSevern = null;
        target.linearReward = null;
        target.ivSignSuccess = null;
        target.linearSign = null;
        target.mLinearSignBg = null;
        target.mIvSpringActivity = null;
        target.mTvCountDownDay = null;
        target.mTvCountDownTime = null;
        target.mLinearSpringFestivalCountdown = null;
        target.mIvSpringFestivalBanner = null;
        target.mIvSpringFestivalWelfare = null;
        target.mLinearSpringFestivalActivities = null;
        target.scrollView = null;
        target.viewLine = null;
    }
}
