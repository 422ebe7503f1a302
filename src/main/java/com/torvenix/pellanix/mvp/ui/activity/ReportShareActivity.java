/*
 * Shows a report form for a shared item, filled from intent extras with game and sharer details.
 * The presenter first loads the list of report reasons, and onReportReasons puts them into the
 * adapter. Tapping a row marks it as the only selected reason. The submit title runs release,
 * which checks the input in order and sends the report through the presenter. onReportResult then
 * shows a toast, saves any contact entered under the current user id for next time, and closes the
 * screen on success.
 */
package com.torvenix.pellanix.mvp.ui.activity;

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

import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.RequestParamsUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.UserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.mvp.contract.ReportContract;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ReportShareAdapter;
import com.torvenix.pellanix.util.TecentUtil;
import com.torvenix.pellanix.util.KeyValueStore;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 分享举报界面
 */

public class ReportShareActivity extends BamenActivity implements ReportContract.ReportView {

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
    /**
     * Starts empty and is filled with the reason list when onReportReasons runs.
     */
    private ReportShareAdapter adapter;
    private long targetId;
    private long userId;
    private long targetUserId;
    /**
     * Replaced by the server list in onReportReasons. The click handler and release read flags
     * from this same list.
     */
    private List<ReportReasonEntity> reasons = new ArrayList<>();
    /**
     * Holds the content of the reason picked at submit time. It keeps its value from one release
     * call to the next.
     */
    private String reportReason;
    private ReportContract.ReportPresenter presenter;
    /**
     * Stores one contact string per user, keyed by the user id as text.
     */
    private KeyValueStore contactStorage;
    private String contactInfo;
    /**
     * Zero is used as the default both for the download count and for the three id extras.
     */
    private int defaultDownloads = 0;

    @Override
    public int layoutId() {
        return R.layout.report_share_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.report);
    }

    public void loadData() {

    }

    @Override
    public void initView() {
        setupView();
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    private void setupView() {
        // The presenter must exist before getReportReasons is called below.
        presenter = new com.torvenix.pellanix.mvp.presenter.ReportPresenter(this, this);
        contactStorage = new KeyValueStore(this,"contact");
        // A non-empty "appDetails" extra hides the origin row and changes the success toast to a
        // feedback message.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("appDetails"))){
            linearComefrom.setVisibility(View.GONE);
        }
        actionBar.setBackBtnResource(R.drawable.icon_back_black);
        actionBar.getBackBtn().setOnClickListener(this::onBackClicked);
        actionBar.setMiddleTitle(getString(R.string.report), R.color.black_000000);
        actionBar.setRightTitle(getString(R.string.submit), R.color.black_000000);
        actionBar.getRightTitle().setOnClickListener(this::release);

        BmImageLoader.displayRoundImage(this, getIntent().getStringExtra("gameIcon"), reportGameIcon, 10, 0);
        reportGameName.setText(getIntent().getStringExtra("gameName"));
        boolean isNewGame = getIntent().getBooleanExtra("newGame", false);
        // A count of zero hides the downloads line. From 10000 upward it is shown in units of 万
        // with one decimal: 12345 becomes 1.2345, formatted as "1.2万人在玩", or "1.2万人预约" for a new
        // game.
        int gameDownloads = getIntent().getIntExtra("gameDownloads", defaultDownloads);
        if (gameDownloads != 0) {
            if (gameDownloads >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                if (isNewGame) {
                    reportGameDownloads.setText(df.format(1.0 * gameDownloads / 10000) + "万人预约");
                } else {
                    reportGameDownloads.setText(df.format(1.0 * gameDownloads / 10000) + "万人在玩");
                }
            } else {
                if (isNewGame) {
                    reportGameDownloads.setText(gameDownloads + "人预约");
                } else {
                    reportGameDownloads.setText(gameDownloads + "人在玩");
                }
            }

        } else {
            reportGameDownloads.setVisibility(View.GONE);
        }
        String fileSize = getIntent().getStringExtra("gameSize");
        if (!TextUtils.isEmpty(fileSize)) {
            reportGameSize.setText(fileSize);
        }

        reportUserName.setText(getIntent().getStringExtra("nikeName") + "的分享");
        BmImageLoader.displayImage(this, getIntent().getStringExtra("userIcon"), reportUserIcon);

        // Each id defaults to 0 when the extra is missing.
        targetId = getIntent().getLongExtra("targetId", defaultDownloads);
        userId = getIntent().getLongExtra("userId", defaultDownloads);
        targetUserId = getIntent().getLongExtra("targetUserId", defaultDownloads);

        // The adapter is created with no data. The reason list arrives asynchronously through
        // onReportReasons.
        adapter = new ReportShareAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reportRecyclerView.setLayoutManager(layoutManager);
        reportRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onReasonItemClick);
        Map<String, Object> params1 = RequestParamsUtils.getPublicParams(this);
        // Asks only for reasons that belong to the share-report module.
        params1.put("module", "APP_SHARE");
        presenter.getReportReasons(params1);

        // Runs preventParentIntercept on each touch of the supplementary text field.
        reportEt.setOnTouchListener((v, event) -> ReportShareActivity.preventParentIntercept(v, event));
        // Stored contacts are read and written with the full long id as a string key. A "-1"
        // result means no contact is stored.
        if (!TextUtils.equals("-1" ,contactStorage.get(String.valueOf(UserCache.getInstance().userId)))){
            etReportPhone.setText(contactStorage.get(String.valueOf(UserCache.getInstance().userId)));
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Keeps a single selection by clearing every flag and setting only the tapped one. The
     * position indexes reasons, which is the same list given to the adapter.
     */
    private void onReasonItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (ReportReasonEntity report : reasons) {
            report.setFlag(false);
        }
        reasons.get(position).setFlag(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Matches supplementary-plane pictographs in the two surrogate-pair ranges and the BMP symbol
     * block from U+2600 to U+27FF. release rejects any text containing one of them.
     */
    Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Asks the parent views not to intercept touches while the text field is pressed, so the field
     * can scroll its own text. It releases this on ACTION_UP. Returning false leaves the event for
     * the EditText to handle normally.
     */
    private static boolean preventParentIntercept(View v, MotionEvent event){
        v.getParent().requestDisallowInterceptTouchEvent(true);
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }

        return false;
    }

    @OnClick(R.id.report_customer_service)
    public void customerService(View view){
        TecentUtil.addQQFriend(this,"800000000");
    }
    /**
     * Checks run in order: a reason must be selected, the supplementary text must contain no
     * emoji, and the "涉及侵权" reason needs a contact. The first failing check shows a toast and
     * stops.
     */
    public void release(View view) {
        // If several rows were flagged, the last one wins. A single selection is kept by
        // onReasonItemClick.
        if (reasons != null && reasons.size() > 0) {
            for (ReportReasonEntity el : reasons) {
                if (el.isFlag()) {
                    reportReason = el.getContent();
                }
            }
        }
        // Only the supplementary text is trimmed. The contact is sent exactly as typed.
        String reportContent = reportEt.getText().toString().trim();
        if (TextUtils.isEmpty(reportReason)) {
            ToastUtils.showRes(this,R.string.report_content);
            return;
        }

        if (emojiPattern.matcher(reportContent).find()){
            ToastUtils.showRes(this,R.string.emoji_is_unsupport);
            return;
        }
        contactInfo = etReportPhone.getText().toString();
        if ("涉及侵权".equals(reportReason) && TextUtils.isEmpty(contactInfo)){
            ToastUtils.showRes(this,R.string.need_edit_link_way);
            return;
        }
        Map<String, Object> params = RequestParamsUtils.getPublicParams(this);
        // A targetUserId of exactly 2 sends the report under the "APP" module. Any other value
        // uses "APP_SHARE".
        if (targetUserId == 2) {
            params.put("systemModule", "APP");
        } else {
            params.put("systemModule", "APP_SHARE");
        }
        params.put("targetId", String.valueOf(targetId));
        params.put("targetUserId", String.valueOf(targetUserId));
        params.put("reason", reportReason);
        params.put("supplementalReason", reportContent);
        params.put("contact", contactInfo);
        presenter.submitReport(params);
    }


    @Override
    public void onReportDetails(ReportDetailsInfo info) {

    }

    @Override
    public void onReportReasons(List<ReportReasonEntity> data) {
        reasons = data;
        adapter.setNewData(data);
    }

    @Override
    public void onReportResult(CommonSuccessBean data) {
        // On success a non-empty contact is saved for this user, so setupView fills it in next
        // time. A failed submit saves nothing and keeps the screen open.
        if (data.isReqResult()) {
            if (!TextUtils.isEmpty(contactInfo)){
                contactStorage.put(String.valueOf(UserCache.getInstance().userId),contactInfo);
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("appDetails"))){
                ToastUtils.showText(this,"反馈成功");
            }else {
                ToastUtils.showText(this,"举报成功");
            }
            finish();
        } else {
            ToastUtils.showText(this,"举报失败");
        }
    }

    @Override
    public void onAppList(List<AppInfoEntity> review) {

    }

}
