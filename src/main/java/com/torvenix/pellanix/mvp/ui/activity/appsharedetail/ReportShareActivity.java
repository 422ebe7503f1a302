/*
 * Shows a report form for a shared item and sends the chosen reason to the server. initView runs
 * initData, which fills the header from Intent extras, requests the reason list through the
 * presenter, and prefills the contact field from a value stored for the current user. reaSonList
 * receives the reasons and keeps the list that onItemClick marks as a single choice and release
 * reads back. release checks the selection, the supplemental text and the contact, then calls
 * presenter.listRewardRecord. rewardRecord takes a CommonSuccessBean and, on success, stores the
 * contact and closes the screen.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.mvp.contract.MyShareContract;
import com.torvenix.pellanix.mvp.presenter.MySharePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ReportShareAdapter;
import com.torvenix.pellanix.util.ListDataSaveUtils;
import com.torvenix.pellanix.util.TecentUtil;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the presenter's view and as the reason list's item-click listener, so row selection
 * and presenter callbacks both reach this one instance.
 */
public class ReportShareActivity extends BamenActivity implements MyShareContract.View, OnItemClickListener {

    @BindView(R.id.report_user_icon)
    CircleImageView reportUserIcon;
    @BindView(R.id.report_user_name)
    TextView reportUserName;
    @BindView(R.id.report_game_icon)
    ImageView reportGameIcon;
    @BindView(R.id.report_game_name)
    TextView reportGameName;
    @BindView(R.id.report_game_downloads)
    TextView reportGameDownloads;
    @BindView(R.id.report_recyclerView)
    RecyclerView reportRecyclerView;
    @BindView(R.id.report_et)
    EditText reportEt;
    @BindView(R.id.report_game_size)
    TextView reportGameSize;
    @BindView(R.id.linear_comefrom)
    LinearLayout linearComefrom;
    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.et_report_phone)
    EditText etReportPhone;
    @BindView(R.id.tv_contact_email)
    TextView mTvContactEmail;
    private MyShareContract.Presenter presenter;
    private ReportShareAdapter adapter;
    /**
     * Starts empty and is replaced in full by reaSonList. The same list instance goes to the
     * adapter, so flags set here show in the rows.
     */
    private List<ReportReasonEntity> reportList = new ArrayList<>();
    /**
     * Kept as fields rather than locals. reason stays set between release calls, and rewardRecord
     * reads phone again to store the contact after a successful submit.
     */
    private String reason, phone;
    /**
     * Read from Intent extras in initData, with 0 when an extra is absent, and sent as strings in
     * release.
     */
    private long targetId,userId,targetUserId;
    private ListDataSaveUtils listSave;
    /**
     * Default for every numeric extra and the sentinel that hides the download count, so a real
     * count of 0 is hidden as well.
     */
    private int DEFAULTVALUE = 0;
    /**
     * Used only in release, to reject supplemental text that contains a match.
     */
    Pattern emoji = Pattern.compile ("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public int layoutId() {
        return R.layout.report_share_activity;
    }

    /**
     * Reads everything it needs from the Intent, so the extras must be set by whoever starts the
     * activity. A missing name extra shows as the text null followed by the suffix.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    private void initData() {
        presenter = new MySharePresenter(this,this);
        listSave = new ListDataSaveUtils(this,"contact");
        // A non-empty appDetails extra hides the origin section. rewardRecord checks the same
        // extra to choose its success message.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("appDetails"))){
            linearComefrom.setVisibility(View.GONE);
        }
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.setMiddleTitle(getString(R.string.report), R.color.black_000000);
        actionBar.setRightTitle(getString(com.torvenix.forum.R.string.submit));
        // Submit sits in the action bar's right title and is wired to release.
        actionBar.getRightTitle().setOnClickListener(this::release);
        BmImageLoader.displayRoundImage(this, getIntent().getStringExtra("gameIcon"), reportGameIcon,10);
        reportGameName.setText(getIntent().getStringExtra("gameName"));
        final boolean newGame = getIntent().getBooleanExtra("newGame",false);
        // Counts of 10000 or more are shown in units of ten thousand with one decimal. For
        // example, 12345 gives 12345*1.0/10000 = 1.2345, which is formatted as 1.2, and then the
        // newGame suffix or the other suffix is appended. Smaller counts are shown raw.
        final int appIdOrGameDownloads = getIntent().getIntExtra("gameDownloads",DEFAULTVALUE);
        if (appIdOrGameDownloads != DEFAULTVALUE){
            if (appIdOrGameDownloads >= 10000){
                final DecimalFormat df = new DecimalFormat("0.0");
                if (newGame){
                    reportGameDownloads.setText(df.format(appIdOrGameDownloads*1.0/10000)+ "万人预约");
                }else {
                    reportGameDownloads.setText(df.format(appIdOrGameDownloads * 1.0 / 10000) + "万人在玩");
                }
            }else {
                if (newGame){
                    reportGameDownloads.setText(appIdOrGameDownloads + "人预约");
                }else {
                    reportGameDownloads.setText(appIdOrGameDownloads + "人在玩");
                }
            }
        }else {
            reportGameDownloads.setVisibility(View.GONE);
        }
        final String gameSizeStr = getIntent().getStringExtra("gameSize");
        if (!TextUtils.isEmpty(gameSizeStr)){
            reportGameSize.setText(gameSizeStr);
        }
        reportUserName.setText(getIntent().getStringExtra("nikeName")+"的分享");
        BmImageLoader.displayImage(this, getIntent().getStringExtra("userIcon"), reportUserIcon);
        targetId = getIntent().getLongExtra("targetId",DEFAULTVALUE);
        userId = getIntent().getLongExtra("userId",DEFAULTVALUE);
        targetUserId = getIntent().getLongExtra("targetUserId",DEFAULTVALUE);
        // Created empty; its rows arrive later through reaSonList.
        adapter = new ReportShareAdapter(null);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        reportRecyclerView.setLayoutManager(layoutManager);
        reportRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        final Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        publicParams.put("module","APP_SHARE");
        presenter.reaSonList(publicParams);
        // Lets the multi-line field scroll inside a scrolling parent. The parent is told not to
        // take touches while the finger is down and is released on ACTION_UP. Returning false
        // keeps the EditText's own touch handling.
        reportEt.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        // Prefills the contact saved by an earlier successful report for this user id. A result of
        // -1 is treated as no saved value.
        if (!TextUtils.equals("-1",listSave.getId((int) SystemUserCache.getSystemUserCache().id))){
            etReportPhone.setText(listSave.getId((int) SystemUserCache.getSystemUserCache().id));
        }
        // Text stored under report_remind takes priority; otherwise the bundled email hint is
        // shown.
        if (!TextUtils.isEmpty(DataPreferencesUtil.getString("report_remind"))){
            mTvContactEmail.setText(DataPreferencesUtil.getString("report_remind"));
        }else {
            mTvContactEmail.setText(getString(R.string.report_describe_email));
        }
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_share_game_report_page);
    }


    @Override
    public void initView() {
        initData();
    }

    /**
     * Single choice: every flag is cleared before the tapped row is set, and then the whole list
     * is redrawn. position indexes reportList, which is the same list the adapter shows.
     */
    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        for (ReportReasonEntity entity:reportList){
            entity.setFlag(false);
        }
        reportList.get(position).setFlag(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Left empty, because this screen only uses the reason list and the submit result.
     */
    @Override
    public void getAppShareList(List<AppInfoEntity> appShareList) {

    }

    @Override
    public void reportSuccess() {

    }

    @Override
    public void reportDetails(ReportDetailsInfo reportDetailsInfo) {

    }


    /**
     * Replaces the field so that onItemClick and release index the same list the adapter displays.
     */
    @Override
    public void reaSonList(List<ReportReasonEntity> reportList) {
        this.reportList = reportList;
        adapter.setNewInstance(reportList);
    }

    @OnClick(R.id.report_customer_service)
    public void customerService(View view){
        TecentUtil.addQQFriend(this,"123456789");
    }

    /**
     * Takes the content of the flagged reason, or of the last one if several are flagged. reason
     * is never cleared, so an earlier value stays until a new selection replaces it.
     */
    public void release(View view){
        if (reportList != null && reportList.size() > 0){
            for (ReportReasonEntity entity:reportList){
                if (entity.isFlag()){
                    reason = entity.getContent();
                }
            }
        }
        // Checks run in order. A reason must be chosen, the supplemental text must not match the
        // emoji pattern, and one specific reason text also requires a contact. Each failure shows
        // a toast and sends nothing.
        final String supplementalReason = reportEt.getText().toString().trim();
        if (TextUtils.isEmpty(reason)){
            BMToast.show(this,R.string.report_content);
        }else if (emoji.matcher(supplementalReason).find()) {
            BMToast.show(this,R.string.emoji_is_unsupport);
        }else {
            phone = etReportPhone.getText().toString();
            if ("涉及侵权".equals(reason)){
                if (TextUtils.isEmpty(phone)){
                    BMToast.show(this,R.string.need_edit_link_way);
                    return;
                }
            }
            // A targetUserId of 2 sets systemModule to APP. Any other value, including the default
            // 0, sends APP_SHARE.
            final Map<String, Object> publicParams = MD5Util.getPublicParams(this);
            if (targetUserId==2){
                publicParams.put("systemModule","APP");
            }else {
                publicParams.put("systemModule","APP_SHARE");
            }
            publicParams.put("targetId",String.valueOf(targetId));
            publicParams.put("targetUserId",String.valueOf(targetUserId));
            publicParams.put("reason",reason);
            publicParams.put("supplementalReason",supplementalReason);
            publicParams.put("contact",phone);
            // All ids are sent as strings. The contact is sent even when empty for reasons that do
            // not require it.
            presenter.listRewardRecord(publicParams);
        }
    }

    /**
     * Only a successful result closes the screen. On failure the form stays filled, so the user
     * can submit again.
     */
    @Override
    public void rewardRecord(CommonSuccessBean commonSuccessBean) {
        if (commonSuccessBean.isReqResult()){
            // Stores a non-empty contact under the current user id so that initData can prefill it
            // next time.
            if (!TextUtils.isEmpty(phone)){
                listSave.putId(String.valueOf(SystemUserCache.getSystemUserCache().id), phone);
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("appDetails"))){
                BMToast.show(this,"反馈成功");
            }else {
                BMToast.show(this,"举报成功");
            }
            finish();
        }else {
            BMToast.show(this,"举报失败");
        }
    }
}
