/*
 * Lets the user pick male or female and saves the choice through the shared user-info presenter.
 * initView marks the current value from the user cache and keeps a check-mark icon on whichever
 * radio button is selected. It also hooks the action bar's save title to save. save stores the
 * pick in the sex field and sends it; the presenter answers in updateUserInfo, which on success
 * caches the value, may complete a profile task and closes the screen. The other View callbacks
 * are empty here.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.mvp.contract.UpdateUserInfoContract;
import com.torvenix.pellanix.mvp.presenter.UpdateUserInfoPresenter;
import com.torvenix.pellanix.mvp.ui.activity.task.TaskCurrency;
import com.torvenix.pellanix.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.xytx.alwzs.R;

import java.util.HashMap;
import java.util.Map;

/**
 * @Descr 修改性别
 */

public class UpdateSexFragment extends BamenFragment implements UpdateUserInfoContract.View {

    @BindView(R.id.id_rb_fragment_updateSex_male)
    AppCompatRadioButton maleRb;
    @BindView(R.id.id_rb_fragment_updateSex_female)
    AppCompatRadioButton femaleRb;
    @BindView(R.id.id_rg_fragment_updateSex_selector)
    RadioGroup sexSelectorRg;

    private BamenActionBar actionBar;
    private UpdateUserInfoContract.Presenter presenter;
    /**
     * Value last sent by save, "1" for male and "0" for female; updateUserInfo writes it to the
     * cache on success.
     */
    String sex;

    private void initView() {
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are fixed here
        // at 50 by 50 pixels; without them the icon would not show.
        final Drawable drawable = activity.getResources().getDrawable(R.drawable.correct);
        drawable.setBounds(0, 0, 50, 50);
        SystemUserCache userBean = SystemUserCache.getSystemUserCache();
        // A cached "1" checks male and "0" checks female; any other value, including null, leaves
        // both buttons unchecked and without the icon.
        if ("1".equals(userBean.sex)){
            maleRb.setCompoundDrawables(null,null,drawable,null);
            maleRb.setChecked(true);
            femaleRb.setCompoundDrawables(null,null,null,null);
        }else if ("0".equals(userBean.sex)){
            femaleRb.setCompoundDrawables(null,null,drawable,null);
            femaleRb.setChecked(true);
            maleRb.setCompoundDrawables(null,null,null,null);
        }
        // Moves the icon to whichever button gets checked, so only one button shows it at a time.
        sexSelectorRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.id_rb_fragment_updateSex_female:
                        femaleRb.setCompoundDrawables(null,null,drawable,null);
                        maleRb.setCompoundDrawables(null,null,null,null);
                        break;
                    case R.id.id_rb_fragment_updateSex_male:
                        maleRb.setCompoundDrawables(null,null,drawable,null);
                        femaleRb.setCompoundDrawables(null,null,null,null);
                        break;
                }
            }
        });
        // Back and save are wired only when the host is UpdateUserInfoActivity; in any other host,
        // save is never called.
        if (activity instanceof UpdateUserInfoActivity){
            actionBar = ((UpdateUserInfoActivity) activity).getBamenActionBar();
            actionBar.setBackBtnResource(R.drawable.back_black);
            actionBar.setActionBarBackgroundColor("#ffffff");
            actionBar.setMiddleTitle(R.string.update_sex,"#000000");
            actionBar.setRightTitle(com.torvenix.forum.R.string.save,"#000000");
            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }
            });
        }

    }

    public static UpdateSexFragment newInstance() {
        Bundle args = new Bundle();
        UpdateSexFragment fragment = new UpdateSexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With nothing checked, it returns without sending a request or opening a dialog.
     */
    private void save() {
        if (maleRb.isChecked()) {
            sex = "1";
        } else if (femaleRb.isChecked()) {
            sex = "0";
        } else {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sex", sex);
        // The loading dialog opened next is dismissed in updateUserInfo whatever the status.
        presenter.updateUserInfo(3, sex);
        showLoadDialog(resources.getString(R.string.loading));
    }

    /**
     * Status 1 is success and 0 shows the server's message; -1 and 2 show the generic network
     * error. Any other status only closes the dialog.
     */
    @Override
    public void updateUserInfo(SimpleSysUserEvent event) {
        dismissLoadingDialog();

        switch (event.status) {
            case 1:
                // The profile task is reported only once both the sex and birthday flags are set,
                // e.g. when the birthday flag was already true before this save.
                BmConstants.TASK_SEX = true;
                if (BmConstants.TASK_BIRTHDAY){
                    TaskCurrency.updateTaskState(getContext(), "task_user_perfecting_personal");
                }
                // The cache is updated only after the server accepts, so a failed save leaves the
                // old value in place.
                SystemUserCache.putSex(sex);
                activity.finish();
                break;
            case 0:
                BMToast.show(activity,event.msg);
                break;
            case -1:
            case 2:
                BMToast.show(activity,R.string.network_err);
                break;
        }
    }

    /**
     * Password, lookup and login results do not apply to this screen.
     */
    @Override
    public void updatePassword(DataObjectEvent event) {

    }

    @Override
    public void getUserInfoByNameOrTel(BmNewUserInfo userBean) {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_update_sex;
    }

    /**
     * The presenter is created before initView, so the save handler has it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new UpdateUserInfoPresenter(getContext(), this);
        initView();
    }

    @Override
    public void newLogin(BmUserInfo userInfo) {

    }




}
