package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.UserPermissionInfo;

/**
 * Screen contract for user permission: the loaded permission info or a message.
 */
public interface UserPermissionView {
    void showMsgInfo(String info);
    void showUserPermission(UserPermissionInfo userPermissionInfo);
}
