/*
 * Lets the user edit their nickname inside UpdateUserInfoActivity, whose action bar it sets up
 * with back and save actions. Spaces are stripped while typing. save checks for empty text,
 * characters in emoji code point ranges and the ampersand, then strips blanks, asks the presenter
 * to update the user info and shows a loading dialog. The presenter replies through
 * updateUserInfo, which on success caches the nickname that save kept in name and closes the
 * activity. The presenter is created in onViewCreated before initView, so it exists before save
 * can be tapped.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.mvp.contract.UpdateUserInfoContract;
import com.torvenix.pellanix.mvp.presenter.UpdateUserInfoPresenter;
import com.torvenix.pellanix.mvp.ui.activity.task.TaskCurrency;
import com.torvenix.pellanix.mvp.ui.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.pellanix.mvp.ui.interfaces.EditTextChangeListenerImpl;
import com.torvenix.pellanix.util.StringUtils;
import com.xytx.alwzs.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateNicknameFragment extends BamenFragment implements UpdateUserInfoContract.View {

    @BindView(R.id.id_et_fragment_updateNickname_inputNickname)
    TextInputEditText inputNicknameEt;

	@BindView(R.id.id_tv_fragment_updateNickname_showNicknameErr)
	TextView showNicknameErrTv;

    private UpdateUserInfoContract.Presenter mPresenter;

    private String nickname;

    private BamenActionBar actionBar;

    private String name;

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static UpdateNicknameFragment newInstance() {
        Bundle args = new Bundle();
        UpdateNicknameFragment fragment = new UpdateNicknameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
    	inputNicknameEt.addTextChangedListener(new EditTextChangeListenerImpl() {
		    // Any edit hides the error from the last save attempt; INVISIBLE keeps the label's
		    // layout space.
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			    super.beforeTextChanged(s, start, count, after);
			    showNicknameErrTv.setVisibility(View.INVISIBLE);
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
			    //去除昵称的空格
			    super.onTextChanged(s, start, before, count);
			    // Rewrites the text without spaces. For example, typing a space after "ab" gives s
			    // = "ab " and start = 2; split yields ["ab"], the text becomes "ab" and the cursor
			    // goes back to 2. setText fires this listener again, but the new text holds no
			    // space, so it stops there.
			    if (s.toString().contains(" ")){
				    String[] str = s.toString().split(" ");
				    String trimStr = "";
				    for (int i = 0; i < str.length; i++) {
					    trimStr += str[i];
				    }
				    inputNicknameEt.setText(trimStr);
				    inputNicknameEt.setSelection(start);
			    }
		    }
	    });

        // The action bar, and with it the save action, is configured only when the host is
        // UpdateUserInfoActivity.
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getBamenActionBar();
            actionBar.setBackBtnResource (R.drawable.back_black);
            actionBar.setActionBarBackgroundColor("#ffffff");
            actionBar.setMiddleTitle(R.string.update_nickname,"#000000");
            actionBar.setRightTitle(com.torvenix.forum.R.string.save,"#000000");
            actionBar.getBackBtn().setOnClickListener(v->{
                activity.finish();
            });
            actionBar.getRightTitle().setOnClickListener(v->{
                save();
            });
        }
    }

	/**
	 * Matches characters in two supplementary-plane ranges, written as surrogate pairs, and one
	 * basic-plane symbol range. Any match blocks saving.
	 */
	Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Checks run in order, and the first failing one stops the save. Empty text shows the inline
     * error; emoji and the ampersand show a toast instead.
     */
    private void save() {
        nickname = inputNicknameEt.getText().toString();

	    if (TextUtils.isEmpty(nickname)) {
		    showNicknameErrTv.setText(R.string.empty_nickname);
		    showNicknameErrTv.setVisibility(View.VISIBLE);

		    return;
		}

	    Matcher matchedEmoji = emoji.matcher(nickname);
	    if(matchedEmoji.find()){
		    BMToast.show(activity, R.string.not_support_emoji);

		    return;
	    }

		if(nickname.contains("&")) {
			BMToast.show(activity, "昵称暂不支持&符号，请重新输入~");

			return;
		}

	    // Runs of spaces split into empty pieces that add nothing to the result, so "a  b" becomes
	    // "ab".
	    String[] nicknames = nickname.split(" ");
	    String resetNickname = "";
	    for (int i = 0; i < nicknames.length; i++) {
	    	resetNickname += nicknames[i];
	    }

		// Stored in the field because updateUserInfo caches this value once the server confirms
		// it.
		name = StringUtils.replaceBlanks(resetNickname);

		Map<String, String> body = new HashMap<>();
		body.put("nikeName", name);
        // Passes 1 together with the new name. The loading dialog stays up until updateUserInfo
        // dismisses it.
        mPresenter.updateUserInfo(1, name);
        showLoadDialog(resources.getString(R.string.loading));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new UpdateUserInfoPresenter(getContext(),this);
        initView();
    }

    @Override
    public void updatePassword(DataObjectEvent status) {

    }

    @Override
    public void updateUserInfo(SimpleSysUserEvent simpleSysUser) {
        dismissLoadingDialog();
        // Status 1 is success: it marks the nickname task, caches the name and closes the screen.
        // Status 0 shows the server's message, and -1 and 2 show a network error. Any other status
        // only dismisses the dialog.
        switch (simpleSysUser.status) {
            case 1: {
				TaskCurrency.updateTaskState(getContext(), "task_user_setting_nickname");
                //保存新昵称
                SystemUserCache.putNickname(name);
                //关闭当前页面
                activity.finish();
                break;
            }
            case 0: {
                BMToast.show(activity, simpleSysUser.msg);
                break;
            }
            case -1:
            case 2: {
                BMToast.show(activity, R.string.network_err);
                break;
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_update_nickname;
    }

	@Override
	public void newLogin(BmUserInfo users) {

	}

	@Override
	public void getUserInfoByNameOrTel(BmNewUserInfo userInfo) {

	}
}
