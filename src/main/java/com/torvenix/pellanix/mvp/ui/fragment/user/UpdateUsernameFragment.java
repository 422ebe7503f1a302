/*
 * Lets the signed-in user choose a new username. The fragment reads the text field and checks it
 * locally, then passes a valid name to an UpdateUserInfoPresenter that it creates with itself as
 * the view. The reply is handled in updatePassword. On success, that method writes the new name
 * into the saved account record, the XML user store and SystemUserCache, then returns the name to
 * the host activity as a result. The save and back buttons are on the host's action bar, so they
 * work only when the host is an UpdateUserInfoActivity. The other view callbacks do nothing.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.xml.XMLUserUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;
import com.torvenix.pellanix.mvp.contract.UpdateUserInfoContract;
import com.torvenix.pellanix.mvp.presenter.UpdateUserInfoPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.pellanix.mvp.ui.interfaces.EditTextChangeListenerImpl;
import com.torvenix.pellanix.util.AccountUtils;
import com.xytx.alwzs.R;

public class UpdateUsernameFragment extends BamenFragment implements UpdateUserInfoContract.View {

    /**
     * The arguments bundle is empty, so no state is passed in.
     */
    public static UpdateUsernameFragment newInstance() {

        Bundle args = new Bundle();
        UpdateUsernameFragment fragment = new UpdateUsernameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_update_username;
    }

    @BindView(R.id.id_et_fragment_updateUsername_inputUsername)
    TextInputEditText inputUsernameEt;
    @BindView(R.id.id_tv_fragment_updateUsername_showTelErr)
    TextView showUsernameErrTv;

    /**
     * Holds the name last submitted by save. The success branch of updatePassword stores this
     * value, so it must not change between the request and its reply.
     */
    private String userName;
    private UpdateUserInfoContract.Presenter presenter;
    private BamenActionBar actionBar;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here because it needs a Context. It must exist before save can run, since save
        // calls it directly.
        presenter = new UpdateUserInfoPresenter(getContext(), this);
        initView();
    }

    private void initView() {
        inputUsernameEt.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // Hides any earlier validation message as soon as the user starts editing.
                showUsernameErrTv.setVisibility(View.INVISIBLE);
            }
        });
        // Only an UpdateUserInfoActivity host exposes the action bar. With any other host, no save
        // or back handler is attached.
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getBamenActionBar();
            actionBar.setBackBtnResource(R.drawable.back_black);
            actionBar.setActionBarBackgroundColor("#ffffff");
            actionBar.setMiddleTitle(R.string.update_username, "#000000");
            actionBar.setRightTitle(com.torvenix.forum.R.string.save, "#000000");
            actionBar.getBackBtn().setOnClickListener(v -> activity.finish());
            actionBar.getRightTitle().setOnClickListener(v -> save());
        }
    }

    /**
     * Checks run in order. Empty input shows the empty-name message, and input failing
     * StringUtils.checkUsername shows the naming rule. Only a name passing both is sent, with a
     * loading dialog shown until the reply.
     */
    public void save() {
        userName = inputUsernameEt.getText().toString();
        if (!TextUtils.isEmpty(userName)) {
            if (StringUtils.checkUsername(userName)) {
                presenter.updateUserName(userName);
                showLoadDialog(resources.getString(R.string.loading));
            } else {
                showUsernameErrTv.setText(R.string.username_rule);
                showUsernameErrTv.setVisibility(View.VISIBLE);
            }
        } else {
            showUsernameErrTv.setText(R.string.empty_username);
            showUsernameErrTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getUserInfoByNameOrTel(BmNewUserInfo newUserInfo) {

    }

    @Override
    public void updatePassword(DataObjectEvent event) {
        // The loading dialog is closed for every reply, including replies whose type is not 7,
        // which are otherwise ignored.
        dismissLoadingDialog();
        if (event.type == 7) {
            switch (event.status) {
                // Status -1 and 2 both show the network error, 0 shows the server's message and 1
                // is success. Any other status does nothing beyond closing the dialog.
                case -1:
                case 2:
                    BMToast.show(activity, R.string.network_err);
                    break;
                case 0:
                    BMToast.show(activity, event.msg);
                    break;
                case 1:
                    BMToast.show(activity, R.string.update_username_success);
                    SimpleUserLocalRecord simpleUserLocalRecord = AccountUtils.query();
                    // Token, landing time and expiry all become empty strings when the stored
                    // token is empty; otherwise they are copied unchanged. Either way only the
                    // username in the record changes.
                    String token = TextUtils.isEmpty(simpleUserLocalRecord.getToken()) ? "" : simpleUserLocalRecord.getToken();
                    String landingTime = TextUtils.isEmpty(simpleUserLocalRecord.getToken()) ? "" : simpleUserLocalRecord.getLandingTime();
                    String expires = TextUtils.isEmpty(simpleUserLocalRecord.getToken()) ? "" : simpleUserLocalRecord.getExpires();
                    AccountUtils.insertOrUpdate(userName, simpleUserLocalRecord.getPassword(), CheckVersionUtil.getChannel(activity), CheckVersionUtil.getTjId(activity), token, landingTime, expires);
                    // Runs before putUsername so that the third argument still reads the old
                    // cached name.
                    XMLUserUtils.updateUserInfo(userName, simpleUserLocalRecord.getPassword(), SystemUserCache.getSystemUserCache().userName);
                    SystemUserCache.putUsername(userName);
                    SystemUserCache.putUpdUsername(2);
                    // The host receives RESULT_OK with the new name under the key updateName.
                    Intent intent = new Intent();
                    intent.putExtra("updateName", userName);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    break;
            }
        }
    }

    @Override
    public void updateUserInfo(SimpleSysUserEvent event) {

    }

    @Override
    public void newLogin(BmUserInfo userInfo) {

    }


}
