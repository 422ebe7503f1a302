/*
 * Binds the user's shared apps to my_share_item. Each row shows the download count, an icon and
 * name, the package size, and then a status badge, reason line, update button and "view original"
 * link. The icon and name come from the newest upgrade record when there is one, and from the app
 * otherwise. The status parts are driven by the shared app's state and, for state 2, by the app's
 * own state. The badge colours come from two index-paired arrays.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BiuAppEntity;
import com.xytx.alwzs.R;

import java.text.DecimalFormat;
import java.util.List;

public class MyShareAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * The arrays are read in pairs: the same index picks the text colour and the badge fill for
     * one state. Index 0 is used for state 1, index 1 for a listed app in state 2, index 2 for
     * state 3, and index 3 for a delisted row, which is app state 3 or shared state 4.
     */
    private int[] colors_text = new int[]{R.color.color_ecb300, R.color.main_color, com.torvenix.forum.R.color.color_FF3B30, R.color.color_909090};
    private int[] colors_bg = new int[]{R.color.color_fefceb, R.color.color_e4f2ff, R.color.color_ffe6e5, com.torvenix.forum.R.color.color_f0f0f0};

    public MyShareAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.my_share_item, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, AppInfoEntity item) {
        AppEntity app = item.getApp();
        BiuAppEntity biuApp = item.getBiuApp();
        //下载数
        if (item.getAppCount() != null && item.getAppCount().getDownloadNum() != 0) {
            helper.setGone(R.id.myShare_game_download, false);
            int downloadNum = item.getAppCount().getDownloadNum();
            // Counts of 10000 or more are shown in units of ten thousand with one decimal place,
            // so 12345 becomes "1.2万下载". Smaller counts are shown as they are.
            if (downloadNum >= 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                helper.setText(R.id.myShare_game_download, decimalFormat.format((1.0 * downloadNum) / 10000.0) + "万下载");
            } else {
                helper.setText(R.id.myShare_game_download, downloadNum + "次下载");
            }
        } else {
            helper.setGone(R.id.myShare_game_download, true);
        }

        // If the upgrade records are empty and the app is null, neither the icon nor the name is
        // set, and a recycled row keeps its previous ones.
        if(!ObjectUtils.isEmpty(item.getBiuAppUpgradeRecords())){

            BmImageLoader.displayRoundImage(getContext(),item.getBiuAppUpgradeRecords().get(0).getIcon(), (ImageView) helper.getViewOrNull(R.id.myShare_game_icon),10,R.drawable.default_icon);
            helper.setText(R.id.myShare_game_name,item.getBiuAppUpgradeRecords().get(0).getName());
        }else if (app != null) {
            BmImageLoader.displayRoundImage(getContext(),app.getIcon(), (ImageView) helper.getViewOrNull(R.id.myShare_game_icon),10,R.drawable.default_icon);
            helper.setText(R.id.myShare_game_name,app.getName());
        }

        AppPackageEntity pack = item.getAndroidPackage();
        if (pack != null) {
            helper.setText(R.id.myShare_game_size, pack.getSizeStr());
        }

        // The update button and the "view original" link are reset on every bind, before the
        // return for a null biuApp. Rows without a biuApp therefore show neither, and later
        // branches show them only where their state calls for it.
        TextView myShare_game_update = (TextView) helper.getViewOrNull(R.id.myShare_game_update);
        myShare_game_update.setVisibility(View.GONE);
        //查看原游戏默认不可见
        helper.setGone(R.id.tv_view_original_app, true);
        if (biuApp == null) {
            return;
        }

        helper.setText(R.id.myShare_game_time, biuApp.getShareDateStr());
        TextView myShare_game_status = (TextView) helper.getViewOrNull(R.id.myShare_game_status);
        TextView myshare_game_reason = (TextView) helper.getViewOrNull(R.id.myShare_game_reason);
        // The status view's background must be a GradientDrawable for this cast to work, and its
        // fill colour is set again for each state.
        GradientDrawable gradientDrawable = (GradientDrawable) myShare_game_status.getBackground();
        // A state outside 1 to 4 sets nothing past the share time, so the status, reason and badge
        // fill keep their previous values.
        switch (biuApp.getState()) {
            case 1://审核中
                myShare_game_status.setText(biuApp.getStateStr());
                myShare_game_status.setTextColor(getContext().getResources().getColor(colors_text[0]));

                gradientDrawable.setColor(getContext().getResources().getColor(colors_bg[0]));

                myshare_game_reason.setText("请耐心等待官方审核");
                myshare_game_reason.setTextColor(getContext().getResources().getColor(colors_text[0]));
                break;
            case 2:

                // When the app is null in state 2, the status, reason and badge are left
                // untouched.
                if (app != null) {

                    if (app.getState() == 2) {//已上架
                        myShare_game_status.setText(biuApp.getStateStr());
                        myShare_game_status.setTextColor(getContext().getResources().getColor(colors_text[1]));

                        gradientDrawable.setColor(getContext().getResources().getColor(colors_bg[1]));

                        // A listed app shows the points-gained text as its reason, in the listed
                        // colour.
                        myshare_game_reason.setText(biuApp.getGainPointsStr());
                        myshare_game_reason.setTextColor(getContext().getResources().getColor(colors_text[1]));

                        myShare_game_update.setText("更新游戏");
                        myShare_game_update.setVisibility(View.VISIBLE);
                    } else if (app.getState() == 3) {//已下架
                        myShare_game_status.setText("已下架");
                        myShare_game_status.setTextColor(getContext().getResources().getColor(colors_text[3]));

                        gradientDrawable.setColor(getContext().getResources().getColor(colors_bg[3]));

                        myshare_game_reason.setText("原因：" + biuApp.getAuditReason());
                        myshare_game_reason.setTextColor(getContext().getResources().getColor(colors_text[3]));
                    } else {
                        // For an app state other than 2 or 3, only the badge fill is cleared to
                        // transparent; the status and reason text stay as they were.
                        gradientDrawable.setColor(getContext().getResources().getColor(com.torvenix.shahe.R.color.transparent));
                    }
                }
                break;
            case 3://审核未通过

                myShare_game_status.setText(biuApp.getStateStr());
                myShare_game_status.setTextColor(getContext().getResources().getColor(colors_text[2]));

                gradientDrawable.setColor(getContext().getResources().getColor(colors_bg[2]));

                myshare_game_reason.setText("原因：" + biuApp.getAuditReason());
                myshare_game_reason.setTextColor(getContext().getResources().getColor(colors_text[2]));

                // The update button appears only when upgrade records exist, which marks the
                // rejection as a rejected update.
                if(!ObjectUtils.isEmpty(item.getBiuAppUpgradeRecords())){
                    myShare_game_update.setText("更新游戏");
                    myShare_game_update.setVisibility(View.VISIBLE);

                    //更新游戏审核失败情况需要显示 "查看原游戏"
                    helper.setGone(R.id.tv_view_original_app, false);
                }

                break;
            case 4://已下架

                myShare_game_status.setText(biuApp.getStateStr());
                myShare_game_status.setTextColor(getContext().getResources().getColor(colors_text[3]));

                gradientDrawable.setColor(getContext().getResources().getColor(colors_bg[3]));

                myshare_game_reason.setText("原因：" + biuApp.getAuditReason());
                myshare_game_reason.setTextColor(getContext().getResources().getColor(colors_text[3]));

                // With upgrade records, a delisted row offers the button with a "re-edit" label
                // instead of the update label.
                if(!ObjectUtils.isEmpty(item.getBiuAppUpgradeRecords())){
                    myShare_game_update.setText("重新编辑");
                    myShare_game_update.setVisibility(View.VISIBLE);

                    //需要显示 "查看原游戏"
                    helper.setGone(R.id.tv_view_original_app, false);
                }
                break;
            default:
        }
    }
}
