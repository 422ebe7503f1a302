/*
 * Shows the signed-in user's real-name verification details. initView finds the views first, then
 * initData sets up the action bar and the notice text, builds a presenter and asks it for the
 * user's real-name info. The presenter answers through getUserRealNameInfo, which fills in the
 * name and ID number fields.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.model.userinfo.BmUserIDInfo;
import com.torvenix.pellanix.mvp.contract.AuthenticationMsgContract;
import com.torvenix.pellanix.mvp.presenter.AuthenticationMsgPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.xytx.alwzs.R;

import java.util.Map;

public class AuthenticationMsgActivity extends BamenActivity implements AuthenticationMsgContract.View {

    private BamenActionBar actionBar; //导航栏

    private TextView tv_user_name;//用户姓名

    private TextView tv_user_number;//用户的身份证号码

    private TextView iv_authentication_record;//提示信息

    private AuthenticationMsgContract.Presenter mPresenter;

    @Override
    public String getClassName() {
        return getString(R.string.real_name_title);
    }

    @Override
    public void initView() {
        // findView must come first, because initData writes to iv_authentication_record straight
        // away and the presenter's reply later writes to the two text fields.
        findView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_authentication_msg;
    }

    private void findView() {
        actionBar = findViewById(R.id.id_bab_activity_actionBar);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_number = findViewById(R.id.tv_user_number);
        iv_authentication_record = findViewById(R.id.iv_authentication_record);
    }


    private void initData() {
        initActionBar();
        iv_authentication_record.setText(getRecordSS());
        mPresenter = new AuthenticationMsgPresenter(this,this);
        // MD5Util.getPublicParams supplies the shared request map, and the token of the cached
        // system user is added to it before the map is handed to the presenter.
        Map<String,Object> map = MD5Util.getPublicParams(this);
        map.put("token", SystemUserCache.getSystemUserCache().token);
        mPresenter.getUserRealNameInfo(map);
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.real_name_title, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    /**
     * 获取实名信息记录
     */
    private SpannableString getRecordSS() {
        SpannableString ss = new SpannableString("* 本次实名配合公安系统联网认证，用户身份信息高度保密不会泄露给任何机构及个人，身份信息仅作为认证用途；");
        // The span runs from index 0 up to but not including 1, so only the leading "*" takes the
        // colour #FF5343; the rest of the notice keeps the TextView's own colour.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5343")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 认证信息获取
     */
    @Override
    public void getUserRealNameInfo(BmUserIDInfo bmUserIDInfo) {
        // A null or empty result leaves whatever the layout already shows. Each field is also set
        // only when its own value is non-empty, so a reply with a name but no ID number fills in
        // just the name.
        if (ObjectUtils.isEmpty(bmUserIDInfo)) {
            return;
        }
        if (!TextUtils.isEmpty(bmUserIDInfo.getRealName())){
            tv_user_name.setText(bmUserIDInfo.getRealName());
        }
        if (!TextUtils.isEmpty(bmUserIDInfo.getIdCardNumber())){
            tv_user_number.setText(bmUserIDInfo.getIdCardNumber());
        }

    }
}
