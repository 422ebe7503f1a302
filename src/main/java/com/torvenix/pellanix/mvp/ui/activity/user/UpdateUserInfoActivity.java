/*
 * Reads a page number from the intent, builds the matching fragment and puts it into the
 * container. An unknown number closes the screen without showing anything. The action bar is
 * filled by the view binding rather than looked up, and both getters return that same bound view.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import androidx.fragment.app.Fragment;

import com.torvenix.basecommonres.view.BamenActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.fragment.user.SetPasswordFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateNicknameFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdatePasswordFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateSexFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateTelFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateTelTwoFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateUsernameFragment;
import com.xytx.alwzs.R;

import butterknife.BindView;

/**
 * Holds one page of the user's account details, picked by the "fragment_flag" extra: 1 change phone,
 * 2 nickname, 3 change password, 4 user name, 5 sex, 7 bind the new phone, 8 set a password after a phone code. The pages share this
 * screen's action bar.
 */
public class UpdateUserInfoActivity extends BamenActivity {

    /**
     * Set by the generated binding; it is null before binding and after unbind.
     */
    @BindView(R.id.id_bab_activity_updateUserInfo_actionBar)
    BamenActionBar actionBar;

    @Override
    public int layoutId() {
        return R.layout.activity_update_user_info;
    }

    @Override
    public void initView() {
        Fragment page;
        // A missing extra reads as 0 and falls to default. Flag 6 has no case, so it also closes
        // the screen.
        switch (getIntent().getIntExtra("fragment_flag", 0)) {
            case 1:
                page = UpdateTelFragment.newInstance();
                break;
            case 2:
                page = UpdateNicknameFragment.newInstance();
                break;
            case 3:
                page = UpdatePasswordFragment.newInstance();
                break;
            case 4:
                page = UpdateUsernameFragment.newInstance();
                break;
            case 5:
                page = UpdateSexFragment.newInstance();
                break;
            case 7:
                page = UpdateTelTwoFragment.newInstance();
                break;
            case 8:
                // Page 8 takes its type, phone and code from extras, and the type defaults to 1
                // when absent.
                page = SetPasswordFragment.newInstanceWithCode(getIntent().getIntExtra("type", 1),
                        getIntent().getStringExtra("tel"), getIntent().getStringExtra("code"));
                break;
            default:
                // Returns so that no fragment is put for an unknown flag.
                finish();
                return;
        }
        putFragment(R.id.id_fl_activity_updateUserInfo_container, page, false);
    }

    public BamenActionBar getBamenActionBar() {
        return actionBar;
    }

    /**
     * Returns the same bar as getBamenActionBar; the two names are interchangeable.
     */
    public BamenActionBar getTitleBar() {
        return actionBar;
    }

    @Override
    public String getClassName() {
        return "修改用户信息";
    }
}
