/*
 * Connects the view fields of PersonalPostAdapter.MyViewHolder to child views of a post row, and
 * releases them again. ButterKnife.bind in the holder's constructor builds this class with the
 * holder and its root view. The constructor then looks up twelve ids under that root and writes
 * each result straight into the holder's package-visible fields. unbind nulls the same twelve
 * fields. The target field ties the two calls together: the constructor sets it and the first
 * unbind clears it.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalPostAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound. It is non-null from construction until the first unbind, which
   * is how a repeated unbind is detected.
   */
  private PersonalPostAdapter.MyViewHolder target;

  @UiThread
  public PersonalPostAdapter$MyViewHolder_ViewBinding(PersonalPostAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view found is not of the
    // requested class. The quoted field name appears in that error, so the failing field can be
    // traced.
    target.mTv_postContent = Utils.findRequiredViewAsType(source, R.id.tv_mypost_postcontent, "field 'mTv_postContent'", TextView.class);
    target.mFl_PostMore = Utils.findRequiredViewAsType(source, R.id.fl_mypost_more, "field 'mFl_PostMore'", FrameLayout.class);
    target.mHv_HeadPhoto = Utils.findRequiredViewAsType(source, R.id.hv_mypost_headphoto, "field 'mHv_HeadPhoto'", CircleImageView.class);
    target.mTv_UserNick = Utils.findRequiredViewAsType(source, R.id.tv_mypost_postname, "field 'mTv_UserNick'", TextView.class);
    target.mLlMypostHead = Utils.findRequiredViewAsType(source, R.id.ll_mypost_head, "field 'mLlMypostHead'", LinearLayout.class);
    target.mTv_PostName = Utils.findRequiredViewAsType(source, R.id.tv_mypost_posttitle, "field 'mTv_PostName'", TextView.class);
    target.mPl_Insertphoto = Utils.findRequiredViewAsType(source, R.id.pl_mypost_insertphoto, "field 'mPl_Insertphoto'", PatternListView.class);
    target.mTv_Posttime = Utils.findRequiredViewAsType(source, R.id.tv_mypost_posttime, "field 'mTv_Posttime'", TextView.class);
    target.mTv_BrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_mypost_looknumb, "field 'mTv_BrowseNum'", TextView.class);
    target.mTv_CommentNum = Utils.findRequiredViewAsType(source, R.id.tv_mypost_offernumb, "field 'mTv_CommentNum'", TextView.class);
    target.rtvRewardNumber = Utils.findRequiredViewAsType(source, R.id.rtv_reward_number, "field 'rtvRewardNumber'", RotateTextView.class);
    target.mIvDelState = Utils.findRequiredViewAsType(source, R.id.iv_del_state, "field 'mIvDelState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPostAdapter.MyViewHolder target = this.target;
    // A second unbind fails here instead of quietly doing nothing, because the first call already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call takes the exception path above.
    this.target = null;

    target.mTv_postContent = null;
    target.mFl_PostMore = null;
    target.mHv_HeadPhoto = null;
    target.mTv_UserNick = null;
    target.mLlMypostHead = null;
    target.mTv_PostName = null;
    target.mPl_Insertphoto = null;
    target.mTv_Posttime = null;
    target.mTv_BrowseNum = null;
    target.mTv_CommentNum = null;
    target.rtvRewardNumber = null;
    target.mIvDelState = null;
  }
}
