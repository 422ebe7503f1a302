/*
 * Binds the account-and-security screen's views into the fields of AccountAndSafeActivity, and
 * later clears them. The one-argument constructor looks views up under the activity window's decor
 * view; the two-argument one looks them up under any root view it is given. Each lookup uses
 * Utils.findRequiredViewAsType, which fails when the id is missing or the view has another type,
 * and names the field in its message. unbind may succeed only once per binding: a second call
 * throws IllegalStateException.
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
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

/**
 * @Describe 帐号与安全
 */
public class AccountAndSafeActivity_ViewBinding implements Unbinder {

    /**
     * Kept so that unbind can clear the same activity's fields. Set to null once unbound, which is
     * how a repeated unbind is detected.
     */
    private AccountAndSafeActivity target;

    @UiThread
    public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target) {
        // Searches the decor view, so the activity's layout must already be set before this
        // binding is created, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target, View source) {
        this.target = target;

        // The quoted string in each lookup is used only in the failure message, to name the
        // activity field that could not be filled.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.relativeUserName = Utils.findRequiredViewAsType(source, R.id.relative_user_name, "field 'relativeUserName'", RelativeLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.relativeUserPhone = Utils.findRequiredViewAsType(source, R.id.relative_user_phone, "field 'relativeUserPhone'", RelativeLayout.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.relativeChangePassword = Utils.findRequiredViewAsType(source, R.id.relative_change_password, "field 'relativeChangePassword'", RelativeLayout.class);
        target.relativeWeChat = Utils.findRequiredViewAsType(source, R.id.relative_weChat, "field 'relativeWeChat'", RelativeLayout.class);
        target.tvWeChatStatus = Utils.findRequiredViewAsType(source, R.id.tv_weChat_status, "field 'tvWeChatStatus'", TextView.class);
        target.relativeQq = Utils.findRequiredViewAsType(source, R.id.relative_qq, "field 'relativeQq'", RelativeLayout.class);
        target.tvQqStatus = Utils.findRequiredViewAsType(source, R.id.tv_qq_status, "field 'tvQqStatus'", TextView.class);
        target.relativeSina = Utils.findRequiredViewAsType(source, R.id.relative_sina, "field 'relativeSina'", RelativeLayout.class);
        target.tvSinaStatus = Utils.findRequiredViewAsType(source, R.id.tv_sina_status, "field 'tvSinaStatus'", TextView.class);
        target.relativeAuthentication = Utils.findRequiredViewAsType(source, R.id.relative_authentication, "field 'relativeAuthentication'", RelativeLayout.class);
        target.tvAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.tv_authentication_status, "field 'tvAuthenticationStatus'", TextView.class);
        target.accountSafePoint = Utils.findRequiredViewAsType(source, R.id.account_safe_point, "field 'accountSafePoint'", ImageView.class);
        // Looked up as a LinearLayout, so the activity field must be declared with a type that a
        // LinearLayout can be assigned to.
        target.tvCancellationAccount = Utils.findRequiredViewAsType(source, R.id.id_tv_cancellation_account, "field 'tvCancellationAccount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountAndSafeActivity target = this.target;
        // A null target means unbind already ran, so this rejects a second call instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later unbind call hits the check above.
        this.target = null;

        // Nulling every bound field drops the activity's references to its views once the binding
        // is released.
        target.actionBar = null;
        target.relativeUserName = null;
        target.tvUserName = null;
        target.relativeUserPhone = null;
        target.tvUserPhone = null;
        target.relativeChangePassword = null;
        target.relativeWeChat = null;
        target.tvWeChatStatus = null;
        target.relativeQq = null;
        target.tvQqStatus = null;
        target.relativeSina = null;
        target.tvSinaStatus = null;
        target.relativeAuthentication = null;
        target.tvAuthenticationStatus = null;
        target.accountSafePoint = null;
        target.tvCancellationAccount = null;
    }
}
