/*
 * Fetches the current user's forum permissions when initialized() is called and passes either the
 * result or the failure message to UserPermissionView.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.UserPermissionView;

public class UserPermissionPresenterImpl implements Presenter {

	private UserPermissionView permissionView;
	private Context mContext;

	public UserPermissionPresenterImpl(Context context,UserPermissionView userPermissionView) {
		this.mContext = context;
		this.permissionView = userPermissionView;
	}

	@Override
	public void initialized() {
		// This is the only place the request starts, and each call to initialized() sends a new
		// request.
		getUserPermission();
	}

	private void getUserPermission() {
		BamenForumService.getUserPermission(mContext, new RequestCallback<UserPermissionInfo>() {
			@Override
			public void onSuccess(UserPermissionInfo userPermissionInfo) {
				// The permission object is passed on as received; its state is not checked here.
				permissionView.showUserPermission(userPermissionInfo);
			}

			@Override
			public void onFailure(String message) {
				permissionView.showMsgInfo(message);
			}
		});
	}


}
