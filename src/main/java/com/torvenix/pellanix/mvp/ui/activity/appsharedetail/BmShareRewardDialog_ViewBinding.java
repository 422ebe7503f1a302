package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pellanix.forum.widget.ForumRadioGroup;
import com.xytx.alwzs.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class BmShareRewardDialog_ViewBinding implements Unbinder {
    private BmShareRewardDialog target;

    private View idActivityLoadloseView;
    private View ivRewardRefreshView;

    @UiThread
    public BmShareRewardDialog_ViewBinding(BmShareRewardDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmShareRewardDialog_ViewBinding(final BmShareRewardDialog target, View source) {
        this.target = target;

        target.mRgRewardGroup = Utils.findRequiredViewAsType(source, R.id.rg_reward_group, "field 'mRgRewardGroup'", ForumRadioGroup.class);
        target.mRb_one = Utils.findRequiredViewAsType(source, R.id.rb_reward_one, "field 'mRb_one'", RadioButton.class);
        target.mRb_two = Utils.findRequiredViewAsType(source, R.id.rb_reward_two, "field 'mRb_two'", RadioButton.class);
        target.mRb_three = Utils.findRequiredViewAsType(source, R.id.rb_reward_three, "field 'mRb_three'", RadioButton.class);
        target.mRb_four = Utils.findRequiredViewAsType(source, R.id.rb_reward_four, "field 'mRb_four'", RadioButton.class);
        target.mRb_five = Utils.findRequiredViewAsType(source, R.id.rb_reward_five, "field 'mRb_five'", RadioButton.class);
        target.mEtReward = Utils.findRequiredViewAsType(source, R.id.et_reward, "field 'mEtReward'", EditText.class);
        target.mLlRewardList = Utils.findRequiredViewAsType(source, R.id.ll_reward_list, "field 'mLlRewardList'", LinearLayout.class);
        target.mHvRewardHeadphoto = Utils.findRequiredViewAsType(source, R.id.hv_reward_headphoto, "field 'mHvRewardHeadphoto'", CircleImageView.class);
        target.mTvRewardAdminname = Utils.findRequiredViewAsType(source, R.id.tv_reward_adminname, "field 'mTvRewardAdminname'", TextView.class);
        target.mTvRewardRewardnumb = Utils.findRequiredViewAsType(source, R.id.tv_reward_rewardnumb, "field 'mTvRewardRewardnumb'", TextView.class);
        target.mTvRewardBmbeansnumb = Utils.findRequiredViewAsType(source, R.id.tv_reward_bmbeansnumb, "field 'mTvRewardBmbeansnumb'", TextView.class);
        target.mIvRewardRefresh = Utils.findRequiredViewAsType(source, R.id.iv_reward_refresh, "field 'mIvRewardRefresh'", ImageView.class);
        target.rewardMore = Utils.findRequiredViewAsType(source, R.id.ll_reward_more, "field 'rewardMore'", LinearLayout.class);
        target.mTvRewardPostsign = Utils.findRequiredViewAsType(source, R.id.tv_reward_postsign, "field 'mTvRewardPostsign'", TextView.class);
        target.mBtnReward = Utils.findRequiredViewAsType(source, R.id.btn_reward, "field 'mBtnReward'", Button.class);
        target.mEt_other = Utils.findRequiredViewAsType(source, R.id.et_reward_other, "field 'mEt_other'", EditText.class);
        target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
        target.mLl_content = Utils.findRequiredViewAsType(source, R.id.ll_reward_content, "field 'mLl_content'", LinearLayout.class);
        target.loadlose = Utils.findRequiredViewAsType(source, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
        target.offline = Utils.findRequiredViewAsType(source, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "method 'requestData'");
        idActivityLoadloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.requestData(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reward_refresh, "method 'updateReward'");
        ivRewardRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.updateReward(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BmShareRewardDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRgRewardGroup = null;
        target.mRb_one = null;
        target.mRb_two = null;
        target.mRb_three = null;
        target.mRb_four = null;
        target.mRb_five = null;
        target.mEtReward = null;
        target.mLlRewardList = null;
        target.mHvRewardHeadphoto = null;
        target.mTvRewardAdminname = null;
        target.mTvRewardRewardnumb = null;
        target.mTvRewardBmbeansnumb = null;
        target.mIvRewardRefresh = null;
        target.rewardMore = null;
        target.mTvRewardPostsign = null;
        target.mBtnReward = null;
        target.mEt_other = null;
        target.mIv_touxian = null;
        target.mLl_content = null;
        target.loadlose = null;
        target.offline = null;

        idActivityLoadloseView.setOnClickListener(null);
        idActivityLoadloseView = null;
        ivRewardRefreshView.setOnClickListener(null);
        ivRewardRefreshView = null;
    }
}
