/*
 * Looks up fourteen views of LeadingTheWayActivity's layout through ButterKnife and stores them in
 * the activity's fields; unbind clears them again. No click handlers are attached here, so this
 * binding does nothing with the back button or any other view beyond storing it.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.xytx.alwzs.R;

public class LeadingTheWayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which relies on it to refuse a second call.
     */
    private LeadingTheWayActivity target;

    @UiThread
    public LeadingTheWayActivity_ViewBinding(LeadingTheWayActivity target) {
        // With the decor view as root, the lookups search the whole window, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LeadingTheWayActivity_ViewBinding(final LeadingTheWayActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the id is missing from the
        // layout or the view is not of the given class.
        target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
        target.mRecyclerMonthlyAchievement = Utils.findRequiredViewAsType(source, R.id.recycler_monthly_achievement, "field 'mRecyclerMonthlyAchievement'", RecyclerView.class);
        target.mRecyclerAccumulatedAchievement = Utils.findRequiredViewAsType(source, R.id.recycler_accumulated_achievement, "field 'mRecyclerAccumulatedAchievement'", RecyclerView.class);
        target.mLinearMonthlyAchievement = Utils.findRequiredViewAsType(source, R.id.linear_monthly_achievement, "field 'mLinearMonthlyAchievement'", LinearLayout.class);
        target.mLinearAccumulatedAchievement = Utils.findRequiredViewAsType(source, R.id.linear_accumulated_achievement, "field 'mLinearAccumulatedAchievement'", LinearLayout.class);
        target.mTvCheckTheDetails = Utils.findRequiredViewAsType(source, R.id.tv_check_the_details, "field 'mTvCheckTheDetails'", TextView.class);
        target.mTvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'mTvCurrentMonth'", TextView.class);
        target.mBecomeVip = Utils.findRequiredViewAsType(source, R.id.button_become_vip, "field 'mBecomeVip'", Button.class);
        target.mTvLimitedTime = Utils.findRequiredViewAsType(source, R.id.tv_limited_time, "field 'mTvLimitedTime'", TextView.class);
        target.mTvCardExchangeCenter = Utils.findRequiredViewAsType(source, R.id.tv_card_exchange_center, "field 'mTvCardExchangeCenter'", TextView.class);
        // This one id is taken from the com.torvenix.forum.R class instead of the app's R, but the
        // view must still be present in this activity's layout under that id.
        target.mTvAchievementValue = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.tv_achievement_value, "field 'mTvAchievementValue'", TextView.class);
        target.mTvViewDetails = Utils.findRequiredViewAsType(source, R.id.tv_view_details, "field 'mTvViewDetails'", TextView.class);
        // The scroll container is stored as a NestedScrollView, so the layout must use that class
        // or a subclass of it.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nested_view, "field 'mScrollView'", NestedScrollView.class);
        target.mRelativeLimitedTimeActivities = Utils.findRequiredViewAsType(source, R.id.relative_limited_time_activities, "field 'mRelativeLimitedTimeActivities'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeadingTheWayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeat call stops at the check above.
        this.target = null;

        // Only references are dropped here; since no listeners were attached, there is nothing
        // else to detach.
        target.mIbBack = null;
        target.mRecyclerMonthlyAchievement = null;
        target.mRecyclerAccumulatedAchievement = null;
        target.mLinearMonthlyAchievement = null;
        target.mLinearAccumulatedAchievement = null;
        target.mTvCheckTheDetails = null;
        target.mTvCurrentMonth = null;
        target.mBecomeVip = null;
        target.mTvLimitedTime = null;
        target.mTvCardExchangeCenter = null;
        target.mTvAchievementValue = null;
        target.mTvViewDetails = null;
        target.mScrollView = null;
        target.mRelativeLimitedTimeActivities = null;
    }
}
