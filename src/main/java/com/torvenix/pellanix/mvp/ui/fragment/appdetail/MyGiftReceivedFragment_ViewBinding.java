/*
 * Binds and clears the six views that MyGiftReceivedFragment uses. The constructor looks up each
 * view by id in the source view and stores it in the matching fragment field. unbind nulls all six
 * fields and marks the binding as used.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class MyGiftReceivedFragment_ViewBinding implements Unbinder {
  private MyGiftReceivedFragment target;

  @UiThread
  public MyGiftReceivedFragment_ViewBinding(MyGiftReceivedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type, so the layout and the fields must match.
    target.mLinearCollectionRecords = Utils.findRequiredViewAsType(source, R.id.linear_collection_records, "field 'mLinearCollectionRecords'", LinearLayout.class);
    target.mTvCollectionRecords = Utils.findRequiredViewAsType(source, R.id.tv_collection_records, "field 'mTvCollectionRecords'", TextView.class);
    target.mTvCollectionRecordsCount = Utils.findRequiredViewAsType(source, R.id.tv_collection_records_count, "field 'mTvCollectionRecordsCount'", TextView.class);
    target.mLinearApplicationRecord = Utils.findRequiredViewAsType(source, R.id.linear_application_record, "field 'mLinearApplicationRecord'", LinearLayout.class);
    target.mTvApplicationRecord = Utils.findRequiredViewAsType(source, R.id.tv_application_record, "field 'mTvApplicationRecord'", TextView.class);
    target.mTvApplicationRecordCount = Utils.findRequiredViewAsType(source, R.id.tv_application_record_count, "field 'mTvApplicationRecordCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftReceivedFragment target = this.target;
    // A second unbind throws, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearCollectionRecords = null;
    target.mTvCollectionRecords = null;
    target.mTvCollectionRecordsCount = null;
    target.mLinearApplicationRecord = null;
    target.mTvApplicationRecord = null;
    target.mTvApplicationRecordCount = null;
  }
}
