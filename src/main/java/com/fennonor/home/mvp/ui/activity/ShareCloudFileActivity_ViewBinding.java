/*
 * Binds the share-cloud-file screen's views into ShareCloudFileActivity fields and clears them
 * again. The one-argument constructor uses the activity's decor view as the search root and passes
 * it to the two-argument one. That constructor looks up each id and casts it to the field's type,
 * and unbind() then nulls the same fields. Construction must happen after the activity's layout is
 * set, because every lookup here is required.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.xytx.alwzs.R;

public class ShareCloudFileActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the bound activity until unbind() runs and is null afterwards, which is how a second
	 * unbind() is detected.
	 */
	private ShareCloudFileActivity target;

	@UiThread
	public ShareCloudFileActivity_ViewBinding(ShareCloudFileActivity target) {
		// Searching from the decor view covers the whole window content, so ids anywhere in the
		// inflated layout are found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ShareCloudFileActivity_ViewBinding(ShareCloudFileActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
		// not of the given class. The quoted field name appears in that message.
		target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
		target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
		target.tv_file_msg = Utils.findRequiredViewAsType(source, R.id.tv_file_msg, "field 'tv_file_msg'", TextView.class);
		target.tv_no_file_tips = Utils.findRequiredViewAsType(source, R.id.tv_no_file_tips, "field 'tv_no_file_tips'", TextView.class);
		target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
		// tv_title and et_examine_explain are looked up through com.torvenix.forum.R rather than the
		// imported R, so those ids come from that module's resources.
		target.tv_title = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.tv_title, "field 'tv_title'", TextView.class);
		target.tv_archiveaudit_content = Utils.findRequiredViewAsType(source, R.id.tv_archiveaudit_content, "field 'tv_archiveaudit_content'", TextView.class);
		target.tv_file_time = Utils.findRequiredViewAsType(source, R.id.tv_file_time, "field 'tv_file_time'", TextView.class);
		target.iv_app_icon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'iv_app_icon'", BmRoundCardImageView.class);
		target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
		target.et_examine_explain = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.et_examine_explain, "field 'et_examine_explain'", EditText.class);
		target.bt_share_down = Utils.findRequiredViewAsType(source, R.id.bt_share_down, "field 'bt_share_down'", BmDetailProgressButton.class);
		target.bt_share_commit = Utils.findRequiredViewAsType(source, R.id.bt_share_commit, "field 'bt_share_commit'", TextView.class);
		target.cb_agree_service = Utils.findRequiredViewAsType(source, R.id.cb_agree_service, "field 'cb_agree_service'", CheckBox.class);
		target.tv_agreement_content = Utils.findRequiredViewAsType(source, R.id.tv_agreement_content, "field 'tv_agreement_content'", TextView.class);
		target.tv_file_change = Utils.findRequiredViewAsType(source, R.id.tv_file_change, "field 'tv_file_change'", TextView.class);
		// The field name differs from its id: photoPickerView is bound to id_share_screenshot, so
		// renaming either side means updating this line.
		target.photoPickerView = Utils.findRequiredViewAsType(source, R.id.id_share_screenshot, "field 'photoPickerView'", MultiPickResultView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ShareCloudFileActivity target = this.target;
		// Guards against a double unbind: the first call nulls this.target, so any later call
		// fails here instead of quietly doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling each bound field drops the activity's references to the view tree after
		// teardown. Any field added to the constructor needs a matching line here.
		target.actionBar = null;
		target.tv_file_name = null;
		target.tv_file_msg = null;
		target.tv_no_file_tips = null;
		target.tv_tips = null;
		target.tv_title = null;
		target.tv_archiveaudit_content = null;
		target.tv_file_time = null;
		target.iv_app_icon = null;
		target.et_title = null;
		target.et_examine_explain = null;
		target.bt_share_down = null;
		target.bt_share_commit = null;
		target.cb_agree_service = null;
		target.tv_agreement_content = null;
		target.tv_file_change = null;
		target.photoPickerView = null;
	}
}
