/*
 * Asks the user to confirm leaving the app, in a dialog that also shows support contacts and an
 * optional exit banner. newInstance stores a serializable data object in the arguments.
 * onCreateView inflates the layout and wires the views, onViewCreated fills them from that object,
 * and onClick handles the contact, banner, exit and cancel taps. Exiting updates a cache
 * timestamp, clears the download list, finishes MainActivity and kills the process after a short
 * delay.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.model.home.BmHomePeacockData;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.util.GoogleAppsUtils;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.TecentUtil;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

/**
 * 退出应用的确认弹窗,DialogFragment
 */

public class ExitDialogFragment extends DialogFragment implements View.OnClickListener{

    /**
     * Set in onAttach. The contact handlers use it, and the exit path runs its final steps only
     * when it is a MainActivity.
     */
    private Context mContext;

    private TextView helperQQTxt;//客服QQ

    private TextView offcial_user;//官方用户群

    private TextView offcial_weixin;//官方微信

    private ImageView exitAD;//退出广告

    private TextView exitTxt;//退出

    private TextView cancelTxt;//取消

    private TextView exitTitle;//退出标题

    /**
     * Read from the arguments in onViewCreated. When null, the views keep their layout text, and
     * the support line gets no click listener.
     */
    private BmHomePeacockData info;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before inflation, so the dialog shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_exit,null);
        initView(view);

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        info = (BmHomePeacockData) getArguments().getSerializable("exitDialog");
        if (info == null) return;
        // The support line is hidden only when both the enterprise URL and the support number are
        // empty; it is still filled in below.
        if (TextUtils.isEmpty(info.getEnterpriseQQUrl()) && TextUtils.isEmpty(info.getServiceQq())) {
            helperQQTxt.setVisibility(View.GONE);
        }

        // The enterprise URL wins: a tap opens it, and the shown number comes from
        // getEnterpriseQQ. Otherwise the support number is shown and added as a friend, with a
        // fixed fallback number when it is missing.
        if (!TextUtils.isEmpty(info.getEnterpriseQQUrl())) {
            helperQQTxt.setText(String.format("客服QQ：%s", info.getEnterpriseQQ()));
            helperQQTxt.setOnClickListener(v -> TecentUtil.QQEnterpriseNumber(mContext, info.getEnterpriseQQUrl()));
        } else {
            helperQQTxt.setText(String.format("客服QQ：%s", TextUtils.isEmpty(info.getServiceQq()) ? "10000001" : info.getServiceQq()));
            helperQQTxt.setOnClickListener(v -> TecentUtil.addQQFriend(mContext, info!=null&&info.getServiceQq()!=null?info.getServiceQq():"10000001"));
        }
        offcial_user.setText(String.format("官方用户群：%s", TextUtils.isEmpty(info.getOfficialQq())?"10000002":info.getOfficialQq()));
        offcial_weixin.setText(String.format("官方微信号：%s", TextUtils.isEmpty(info.getWebchat())?"example_official":info.getWebchat()));

        // Only a null image URL hides the banner; an empty string still shows it and is passed to
        // the loader.
        if (null != info.getImgUrl()) {
            exitAD.setVisibility(View.VISIBLE);
            BmImageLoader.displayImage(getActivity(), info.getImgUrl(), exitAD, -1);
        } else {
            exitAD.setVisibility(View.GONE);
        }
    }

    private void initView(View view) {

        helperQQTxt = view.findViewById(R.id.id_tv_application_helper);
        offcial_user = view.findViewById(R.id.id_tv_offcial_user);
        offcial_weixin = view.findViewById(R.id.id_tv_offcial_weixin);
        exitAD = view.findViewById(R.id.id_iv_application_exitAD);
        exitTxt = view.findViewById(R.id.id_tv_application_exit);
        cancelTxt = view.findViewById(R.id.id_tv_application_cancel);
        exitTitle = view.findViewById(R.id.tv_exit_title);

        // helperQQTxt is left out here, because onViewCreated gives it its own listener that
        // depends on info.
        offcial_user.setOnClickListener(this);
        offcial_weixin.setOnClickListener(this);
        exitAD.setOnClickListener(this);
        exitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        // The title includes the app name that ChannelUtils returns for this context.
        exitTitle.setText("确定退出" + ChannelUtils.getAppName(getContext()) + "？");
    }

    public static ExitDialogFragment newInstance(BmHomePeacockData info){
        ExitDialogFragment dialogFragment = new ExitDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("exitDialog",info);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the click handlers, which run after attachment.
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.id_tv_offcial_user:
                // Joins the group with its group key when an official number exists, or with an
                // empty key otherwise, then closes the dialog.
                TecentUtil.joinQQGroup(mContext,info!=null&&info.getOfficialQq()!=null?info.getGroupKey():"");
                this.dismiss();
                break;
            case R.id.id_iv_application_exitAD://退出界面的广告
                // The tap is logged even without a jump URL. Navigation needs a non-empty jump URL
                // and passes the jump type, with the name used as both name and title. The dialog
                // stays open.
                TCAgent.onEvent(mContext, "首页-退出广告点击",info != null ? info.getImgUrl() : null);
                if (info == null || TextUtils.isEmpty(info.getJumpUrl())) return;
                Bundle bundle = new Bundle();
                bundle.putInt("jumpType",info.getJumpType());
                bundle.putString("name",info.getName());
                bundle.putString("title",info.getName());
                PageJumpUtil.jumpToPage(getContext(),info.getJumpUrl(),bundle);
                break;
            case R.id.id_tv_application_exit: // 退出
                // The ACache is cleared only when the last recorded exit is more than 15 minutes
                // (900000 ms) old; a stored value of 0 or less only records the time. For example,
                // exits 20 minutes apart clear the cache, and exits 10 minutes apart do not. Both
                // branches store the current time.
                long ACacheTime = PreferencesUtil.getLong("ACacheTime");
                long nowTime = System.currentTimeMillis();
                if (ACacheTime > 0&&(nowTime - ACacheTime)>(15*60*1000)){
                    PreferencesUtil.putLong("ACacheTime",nowTime);
                    ACache.get(getContext()).clear();
                }else {
                    PreferencesUtil.putLong("ACacheTime",nowTime);
                }

                // 清除下载的数据
                GoogleAppsUtils.clearDownList();
                // 清除管理状态并结束进程
                if (mContext instanceof MainActivity) {
                    SystemUserCache.clearManagestatus();
                    ((MainActivity) mContext).finish();
                    // Finishes the activity first and kills the process 500 ms later, posted on
                    // exitTxt. If the context is not MainActivity, the download list is cleared
                    // but the dialog stays up.
                    exitTxt.postDelayed(() -> {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }, 500);
                }
                break;
            case R.id.id_tv_application_cancel: // 取消
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Colour 0 is fully transparent, so the window draws no background of its own around the
        // inflated layout.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        getDialog().getWindow().setBackgroundDrawable(colorDrawable);

    }
}
