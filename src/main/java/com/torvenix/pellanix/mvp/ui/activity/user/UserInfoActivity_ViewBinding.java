/*
 * Finds the user-info screen's views inside a root view, stores them in UserInfoActivity's fields,
 * and sends clicks on six of them to the activity's single onClick(View). The constructor must run
 * after the layout has been set, because each lookup is required and throws when an id is missing
 * or the view has another type. unbind() undoes the binding by clearing the activity's fields and
 * removing the six listeners, and it can run only once per binding.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.widget.UserInfoItem;
import com.xytx.alwzs.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields. Setting it to null in unbind marks the
     * binding as already cleared.
     */
    private UserInfoActivity target;

    /**
     * The six clickable views are kept here so unbind can remove their listeners after the
     * activity's own fields are set to null.
     */
    private View updateUsernameClickView;
    private View updateNicknameClickView;
    private View updateSexClickView;
    private View updateBirthdayClickView;
    private View userInfoContainerClickView;
    private View logoutBtnClickView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // With one argument, the views are searched in the window's decor view, which holds the
        // content view the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not of the given class. The quoted text names the field in that error message.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_userInfo_actionBar, "field 'actionBar'", BamenActionBar.class);
        // The lookup and the cast are separate steps so the same View can fill the field and also
        // get a listener. The quoted text names both the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.id_uit_activity_userInfo_updateUsername, "field 'updateUsernameItem' and method 'onClick'");
        target.updateUsernameItem = Utils.castView(view, R.id.id_uit_activity_userInfo_updateUsername, "field 'updateUsernameItem'", UserInfoItem.class);
        updateUsernameClickView = view;
        // Clicks pass through Butter Knife's debouncing listener, which drops quick repeat clicks.
        // It then hands the clicked view to target.onClick, which tells the six items apart by
        // their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_uit_activity_userInfo_updateNickname, "field 'updateNicknameItem' and method 'onClick'");
        target.updateNicknameItem = Utils.castView(view, R.id.id_uit_activity_userInfo_updateNickname, "field 'updateNicknameItem'", UserInfoItem.class);
        updateNicknameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_uit_activity_userInfo_updateSex, "field 'updateSexItem' and method 'onClick'");
        target.updateSexItem = Utils.castView(view, R.id.id_uit_activity_userInfo_updateSex, "field 'updateSexItem'", UserInfoItem.class);
        updateSexClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_uit_activity_userInfo_updateBirthday, "field 'updateBirthdayItem' and method 'onClick'");
        target.updateBirthdayItem = Utils.castView(view, R.id.id_uit_activity_userInfo_updateBirthday, "field 'updateBirthdayItem'", UserInfoItem.class);
        updateBirthdayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
        });
        // headIconIv gets no listener here, so clicks on it are not sent to onClick by this
        // binding.
        target.headIconIv = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_userInfo_headIcon, "field 'headIconIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_activity_userInfo_userInfoContainer, "field 'userInfoContainer' and method 'onClick'");
        target.userInfoContainer = Utils.castView(view, R.id.id_ll_activity_userInfo_userInfoContainer, "field 'userInfoContainer'", LinearLayout.class);
        userInfoContainerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_activity_setting_logout, "field 'logoutBtn' and method 'onClick'");
        // The view found under id_tv_activity_setting_logout must be a LinearLayout in this
        // layout, or castView throws.
        target.logoutBtn = Utils.castView(view, R.id.id_tv_activity_setting_logout, "field 'logoutBtn'", LinearLayout.class);
        logoutBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
            }
        });
        // These last eight fields are bound without listeners. Any click handling for them has to
        // be set up by the activity itself.
        target.relativeUserPhone = Utils.findRequiredViewAsType(source, R.id.relative_user_phone, "field 'relativeUserPhone'", RelativeLayout.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.accountSafePoint = Utils.findRequiredViewAsType(source, R.id.account_safe_point, "field 'accountSafePoint'", ImageView.class);
        target.relativeChangePassword = Utils.findRequiredViewAsType(source, R.id.relative_change_password, "field 'relativeChangePassword'", RelativeLayout.class);
        target.relativeWeChat = Utils.findRequiredViewAsType(source, R.id.relative_weChat, "field 'relativeWeChat'", RelativeLayout.class);
        target.tvWeChatStatus = Utils.findRequiredViewAsType(source, R.id.tv_weChat_status, "field 'tvWeChatStatus'", TextView.class);
        target.relativeAuthentication = Utils.findRequiredViewAsType(source, R.id.relative_authentication, "field 'relativeAuthentication'", RelativeLayout.class);
        target.tvAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.tv_authentication_status, "field 'tvAuthenticationStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later unbind call fails at once.
        this.target = null;

        target.actionBar = null;
        target.updateUsernameItem = null;
        target.updateNicknameItem = null;
        target.updateSexItem = null;
        target.updateBirthdayItem = null;
        target.headIconIv = null;
        target.userInfoContainer = null;
        target.logoutBtn = null;
        target.relativeUserPhone = null;
        target.tvUserPhone = null;
        target.accountSafePoint = null;
        target.relativeChangePassword = null;
        target.relativeWeChat = null;
        target.tvWeChatStatus = null;
        target.relativeAuthentication = null;
        target.tvAuthenticationStatus = null;

        // Removing each listener stops the views from holding the anonymous listener, which
        // references the activity, after unbind.
        updateUsernameClickView.setOnClickListener(null);
        updateUsernameClickView = null;
        updateNicknameClickView.setOnClickListener(null);
        updateNicknameClickView = null;
        updateSexClickView.setOnClickListener(null);
        updateSexClickView = null;
        updateBirthdayClickView.setOnClickListener(null);
        updateBirthdayClickView = null;
        userInfoContainerClickView.setOnClickListener(null);
        userInfoContainerClickView = null;
        logoutBtnClickView.setOnClickListener(null);
        logoutBtnClickView = null;
    }
}
