/*
 * Shows the cached user's details and routes each tap to a way of changing them. onResume refills
 * the fields from SystemUserCache, so values changed on the pages that open() starts show on
 * return. The birthday is changed in place: the picked date is kept in pendingBirthday, sent to
 * the presenter, and written to the cache and the row only when updateUserInfo reports status 1. A
 * default head icon is fetched as a list, picked in HeadIconSelectorDialog and stored by success.
 * An uploaded image arrives in uploadImg as an object key and goes to the same modifyAvatar.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.model.userinfo.DefaultHeadInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.contract.UserInfoContract;
import com.torvenix.pellanix.mvp.presenter.UserInfoPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.dialog.CustomAvatarDialog;
import com.torvenix.pellanix.mvp.ui.dialog.HeadIconSelectorDialog;
import com.torvenix.pellanix.widget.UserInfoItem;
import com.xytx.alwzs.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The user's details: head icon (a default one or an uploaded one, through the avatar dialogs),
 * user name, nickname, sex and birthday, each opening its own change page, and the switch of
 * account.
 */
public class UserInfoActivity extends BamenActivity implements UserInfoContract.View {

    BamenActionBar actionBar;
    UserInfoItem updateUsernameItem;
    UserInfoItem updateNicknameItem;
    UserInfoItem updateSexItem;
    UserInfoItem updateBirthdayItem;
    ImageView headIconIv;
    LinearLayout userInfoContainer;
    LinearLayout logoutBtn;
    RelativeLayout relativeUserPhone;
    TextView tvUserPhone;
    ImageView accountSafePoint;
    RelativeLayout relativeChangePassword;
    RelativeLayout relativeWeChat;
    TextView tvWeChatStatus;
    RelativeLayout relativeAuthentication;
    TextView tvAuthenticationStatus;

    private UserInfoContract.Presenter presenter;
    private CustomAvatarDialog avatarDialog;
    /**
     * The date last picked, held until the server answers; it is saved only on status 1.
     */
    private String pendingBirthday;

    @Override
    public int layoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        presenter = new UserInfoPresenter(this, this);
        actionBar.setMiddleTitle("个人信息");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, not only at creation, so values changed while this screen
        // was hidden show when it returns.
        SystemUserCache user = SystemUserCache.getSystemUserCache();
        updateUsernameItem.setValue(user.userName);
        updateNicknameItem.setValue(user.nikeName);
        // Shows 男 or 女 only for the two sex constants; any other value shows as empty.
        updateSexItem.setValue(SystemUserCache.MALE.equals(user.sex) ? "男" : SystemUserCache.FEMALE.equals(user.sex) ? "女" : "");
        updateBirthdayItem.setValue(user.birthday);
        tvUserPhone.setText(user.tel);
        // With no head URL the image view keeps whatever it already shows.
        if (!TextUtils.isEmpty(user.headUrl)) BmImageLoader.displayImage(this, user.headUrl, headIconIv, R.drawable.default_icon);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_uit_activity_userInfo_updateUsername) {
            // The user name page opens only while updUsername is not UPDATED, so a name that has
            // already been changed cannot be changed here again.
            if (SystemUserCache.getSystemUserCache().updUsername != SystemUserCache.UPDATED) open(4);
        } else if (id == R.id.id_uit_activity_userInfo_updateNickname) {
            open(2);
        } else if (id == R.id.id_uit_activity_userInfo_updateSex) {
            open(5);
        } else if (id == R.id.id_uit_activity_userInfo_updateBirthday) {
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(this, (picker, year, month, day) -> {
                // The picker's month is 0-based, hence the +1. Picking 5 March 2000 passes month 2
                // and gives the string 2000-03-05.
                pendingBirthday = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
                presenter.updateUserInfo(BamenNewLoginModule.FLAG_BIRTHDAY, pendingBirthday);
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.id_ll_activity_userInfo_userInfoContainer) {
            // The dialog is assigned before it shows, so the listener can dismiss it. Only the
            // default-icon choice is handled here.
            avatarDialog = new CustomAvatarDialog(this, v -> {
                avatarDialog.dismiss();
                if (v.getId() == R.id.select_default_dialog) {
                    presenter.getDefaultAvatars(MD5Util.getPublicParams(this));
                }
            });
            avatarDialog.show();
        } else if (id == R.id.id_tv_activity_setting_logout) {
            // Switching account opens the login screen without finishing this one.
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void open(int page) {
        startActivity(new Intent(this, UpdateUserInfoActivity.class).putExtra("fragment_flag", page));
    }

    @Override
    public void getDefaultAvatars(List<DefaultHeadInfo> list) {
        if (list == null || list.isEmpty()) return;
        HeadIconSelectorDialog dialog = new HeadIconSelectorDialog(this, list);
        // true marks the picked URL as a default head; uploadImg passes false for an uploaded one.
        dialog.setOnSelectListener(url -> presenter.modifyAvatar(this, url, true));
        dialog.show();
    }

    @Override
    public void success(String avatarUrl, boolean isDefaultHead) {
        SystemUserCache.putHeadUrl(avatarUrl);
        BmImageLoader.displayImage(this, avatarUrl, headIconIv, R.drawable.default_icon);
    }

    @Override
    public void updateUserInfo(SimpleSysUserEvent event) {
        // Status 1 is success, 0 is a refusal with the server's message, and any other status is
        // shown as a network error.
        if (event.status == 1) {
            SystemUserCache.putBirthday(pendingBirthday);
            updateBirthdayItem.setValue(pendingBirthday);
        } else if (event.status == 0) {
            BMToast.show(this, event.msg);
        } else {
            BMToast.show(this, R.string.network_err);
        }
    }

    @Override
    public void onUploadImgFailure() {
        BMToast.show(this, R.string.network_err);
    }

    @Override
    public void uploadImg(String objectKey) {
        presenter.modifyAvatar(this, objectKey, false);
    }

    @Override
    public String getClassName() {
        return "个人信息";
    }
}
