/*
 * Binds the nickname input and the error label of UpdateNicknameFragment by id, throwing if either
 * view is missing or of the wrong type. unbind nulls both fields and clears the target.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.xytx.alwzs.R;

public class UpdateNicknameFragment_ViewBinding implements Unbinder {
	private UpdateNicknameFragment target;

	@UiThread
	public UpdateNicknameFragment_ViewBinding(UpdateNicknameFragment target, View source) {
		this.target = target;

		target.inputNicknameEt = Utils.findRequiredViewAsType(source, R.id.id_et_fragment_updateNickname_inputNickname, "field 'inputNicknameEt'", TextInputEditText.class);
		target.showNicknameErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_fragment_updateNickname_showNicknameErr, "field 'showNicknameErrTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UpdateNicknameFragment target = this.target;
		// Calling unbind a second time throws, because the first call cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.inputNicknameEt = null;
		target.showNicknameErrTv = null;
	}
}
