/*
 * Binds server-opening entries to rows of a load-more list. Each row shows the app icon, name, a
 * tags-or-downloads line, package size, server area and open time, and a reminder button. The
 * button's text follows the entry's open-service status. While binding, the adapter checks the
 * device calendar at most once per entry for an existing reminder, and marks the entry as today
 * when one is found. Tapping a row logs an analytics event, opens the app detail page, and for the
 * first twenty list positions also records game info.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.util.CalendarReminderUtils;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.text.DecimalFormat;
import java.util.List;

public class OpenServiceAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * The prefix for analytics event names and the source label for game info; the constructor
     * always replaces this default.
     */
    private String tdTitle = "开服";//开服供手动收集用

    /**
     * Status codes compared against the entry's open-service status. The TODAY code also makes the
     * button read "取消提醒", which is how a found calendar reminder is shown.
     */
    public static final int OPEN_SERVICE_TYPE_HISTORY = 1;//历史开服
    public static final int OPEN_SERVICE_TYPE_SOON = 2;//即将开服
    public static final int OPEN_SERVICE_TYPE_TODAY = 3;//今日开服
    public static final String OPEN_SERVICE_TYPE = "open_service_type";
    public static final String OPEN_SERVICE_TYPE_HISTORY_HINT = "历史开服";
    public static final String OPEN_SERVICE_TYPE_SOON_HINT = "即将开服";
    public static final String OPEN_SERVICE_TYPE_TODAY_HINT = "今日开服";


    public OpenServiceAdapter(Context context, @Nullable List<AppInfoEntity> data,String tdTitle) {
        super(R.layout.item_open_service, data);
        this.tdTitle = tdTitle;
    }

    /**
     * The caller checks that the entry has an app, since every branch here dereferences it.
     */
    private void gotoDetailActivity(final AppInfoEntity item) {

        TCAgent.onEvent(getContext(), tdTitle+"进应用详情", item.getApp().getName());

        // With no jump URL, the built-in detail activity is started directly with the same "appId"
        // extra that the jump route receives.
        if (TextUtils.isEmpty(item.getApp().getJumpUrl())) {
            Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
            intent.putExtra("appId", String.valueOf(item.getApp().getId()));
            getContext().startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(item.getApp().getId()));
            PageJumpUtil.jumpToPage(getContext(), item.getApp().getJumpUrl(), bundle);
        }
        // indexOf returns -1 for an entry not in the data, and -1 is also below 20, so such an
        // entry is reported too.
        if (getData().indexOf(item) < 20){
            UserBaseDatas.getInstance().gameInfo(getContext(), "", tdTitle, String.valueOf(item.getApp().getId()), item.getApp().getName());
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppInfoEntity item) {
        if (item == null) {
            return;
        }
        BmLogUtils.iTag("OpenServiceAdapter", "item address = "+ item.toString());
        //应用图标
        BmRoundCardImageView imageView = helper.getViewOrNull(R.id.iv_item_app_icon);
        imageView.setTagImage(item.getAppCornerMarks());
        if (item.getApp() != null) {
            helper.setText(R.id.iv_item_app_name, item.getApp().getName());
            imageView.setIconImage(item.getApp().getIcon());
            String appName = item.getApp().getName();//应用名称用于在日历中查找开服提醒
            String appDesExtra = CalendarReminderUtils.generateAppDesc(item);//应用开服详情
            // The hasGetReminder flag is set before the calendar query, so each entry queries the
            // calendar at most once, even as rows are rebound while scrolling. The app name and
            // the generated description are the keys used for that lookup.
            if (item.getOpenServiceStatus() != OPEN_SERVICE_TYPE_HISTORY && !item.hasGetReminder()) {//除已开服之外的，如果日历里面有数据就不显示添加提醒了
                item.setHasGetReminder(true);
                if (CalendarReminderUtils.checkCalendarReminder(getContext(), appName, appDesExtra)) {
                    // This changes the model itself, so the status persists across rebinds.
                    item.setOpenServiceStatus(OPEN_SERVICE_TYPE_TODAY);
                }
            }
        } else {
            // Clearing the name and icon stops a recycled row from showing the previous app.
            helper.setText(R.id.iv_item_app_name, "");
            imageView.setIconImage("");
        }

        //应用内容
        if (ObjectUtils.isNotEmpty(item.getAppKeywords())) {
            //如果有标签就拼接标签
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                // Tag names are joined with " · ", so tags A, B and C give "A · B · C". Tags show
                // only when keywords are present; entries without keywords fall back to the
                // download count.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < item.getTags().size(); i++) {
                    if (i == 0) {
                        sb.append(item.getTags().get(0).getName());
                    } else {
                        sb.append(" · ").append(item.getTags().get(i).getName());
                    }
                }
                helper.setGone(R.id.tv_item_app_tags_or_downloads, false);
                helper.setText(R.id.tv_item_app_tags_or_downloads, sb.toString());
            } else {
                helper.setGone(R.id.tv_item_app_tags_or_downloads, true);
            }
        } else {
            if (item.getAppCount() != null && item.getAppCount().getDownloadNum() != 0) {
                helper.setGone(R.id.tv_item_app_tags_or_downloads, false);
                int downloadNum = item.getAppCount().getDownloadNum();
                //达到10000次就显示x万下载
                if (downloadNum >= 10000) {
                    double db = downloadNum;
                    DecimalFormat df = new DecimalFormat("0.0");
                    String profitValue = df.format(db * 1.0 / 10000);
                    helper.setText(R.id.tv_item_app_tags_or_downloads, profitValue + "万下载");
                } else {
                    helper.setText(R.id.tv_item_app_tags_or_downloads, downloadNum + "次下载");
                }
            } else {
                helper.setGone(R.id.tv_item_app_tags_or_downloads, true);
            }
        }

        //应用大小
        if (item.getAndroidPackage() != null) {
            helper.setGone(R.id.tv_item_app_size, false);
            helper.setText(R.id.tv_item_app_size, item.getAndroidPackage().getSizeStr());
        } else {
            helper.setGone(R.id.tv_item_app_size, true);
        }

        //区服名称
        if (item.getKaifu() != null) {
            helper.setGone(R.id.tv_service_num, false);
            helper.setGone(R.id.tv_service_date, false);
            helper.setText(R.id.tv_service_num, item.getKaifu().getArea() + ":" + item.getKaifu().getAreaName());
            helper.setText(R.id.tv_service_date, item.getKaifu().getOpenTime());
        } else {
            helper.setGone(R.id.tv_service_num, true);
            helper.setGone(R.id.tv_service_date, true);
        }

        // History gets a grey "已开服" and today a grey "取消提醒". Any other status, including the soon
        // code, gets the theme-colored "添加提醒".
        if (item.getOpenServiceStatus() == OPEN_SERVICE_TYPE_HISTORY) {
            helper.setText(R.id.tv_reminder, "已开服");
            helper.setBackgroundResource(R.id.tv_reminder, com.torvenix.forum.R.drawable.bm_shape_bg_c4c4c4_r14);
        } else if (item.getOpenServiceStatus() == OPEN_SERVICE_TYPE_TODAY) {
            helper.setText(R.id.tv_reminder, "取消提醒");
            helper.setBackgroundResource(R.id.tv_reminder, com.torvenix.forum.R.drawable.bm_shape_bg_c4c4c4_r14);
        } else {
            helper.setText(R.id.tv_reminder, "添加提醒");
            helper.setBackgroundResource(R.id.tv_reminder, com.torvenix.forum.R.drawable.bm_shape_bg_color_theme_r14);
        }
        //跳转应用详情
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Rows whose entry has no app ignore taps.
                if (item.getApp() != null) {
                    gotoDetailActivity(item);
                }
            }
        });
    }
}
