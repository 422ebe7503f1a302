/*
 * Binds AppInfo entries to update-list rows, choosing the action label, button style and note text
 * from the download state. State 2 or 4 shows an in-progress row, state 5 shows launch or install
 * depending on appstatus, and every other state shows an update row. Version notes come from a
 * "old->new" version string plus a size, coloured in parts by getVersionSpannable. Tapping the
 * icon opens a detail page through the jump URL stored for the app's package.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.FileUtil;
import com.xytx.alwzs.R;

import java.util.List;

/**
 *  功能描述：下载列表
 */
public class DownloadUpdateAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Every row uses the item_download_update layout; the list passed in backs the adapter.
     */
    public DownloadUpdateAdapter(List<AppInfo> list) {
        super(R.layout.item_download_update, list);
    }

    @SuppressLint("ResourceAsColor")
    private SpannableString getVersionSpannable(String version, String size) {
        // An empty version gives empty text; one with fewer than two parts around "->" also ends
        // as empty text.
        if (TextUtils.isEmpty(version)) {
            return new SpannableString("");
        }
        SpannableString spannable = null;
        // Only the first two parts are used, so "1.0->2.0->3.0" shows as "1.0 -> 2.0".
        String[] split = version.split("->");
        if (split.length >= 2) {
            // A missing size or "0M" leaves the size off the note.
            if (!TextUtils.isEmpty(size) && !TextUtils.equals("0M", size)) {
                String versionText = split[0] + " -> " + split[1] + " " + size;
                spannable = new SpannableString(versionText); //构建一个SpannableString对象
                // For "1.0->2.0" with size "5M" the text is "1.0 -> 2.0 5M" (13 chars); the grey
                // span runs from 3+3+4=10 to 3+3+2+5=13, covering the space and "5M".
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#9E9E9E")), split[0].length() + split[1].length() + 4,
                        split[0].length() + split[1].length() + size.length() + 5
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                String versionText = split[0] + " -> " + split[1];
                spannable = new SpannableString(versionText); //构建一个SpannableString对象
            }

            // Covers the old version and the arrow, "1.0 -> " at indices 0 to 7 in that example.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#323232")), 0,
                    split[0].length() + 4
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Covers the new version alone, indices 7 to 10 ("2.0") in that example.
            spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_color)), split[0].length() + 4,
                    split[0].length() + split[1].length() + 4
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable == null ? new SpannableString("") : spannable;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder holder, AppInfo info) {
        holder.setText(R.id.item_download_list_title, info.getAppname());
        // States 2 and 4 share the in-progress row and hide the operation view.
        switch (info.getState()) {
            case 4:
            case 2://更新中
                holder.setText(R.id.item_download_list_action, "更新中")
                        .setText(R.id.item_download_list_note, "更新中,可到下载任务中查看")
                        .setBackgroundResource(R.id.item_download_list_action, R.drawable.bm_shape_downloading)
                        .setTextColor(R.id.item_download_list_action, getContext().getResources().getColor(R.color.main_color))
                        .setGone(R.id.item_download_opration, true);
                break;
            case 5:
                // Appstatus 2 in state 5 shows a launch button whose note is built as HTML with
                // only the version and size; other state-5 rows show install with the coloured
                // version transition.
                if (info.getAppstatus() == 2) {
                    // A literal "null" version string is treated as no version, here and in the
                    // other branches.
                    String startVersionText = !TextUtils.isEmpty(info.getVersion())
                            && !"null".equals(info.getVersion()) ? info.getVersion() : "";
                    String startSizeText = FileUtil.byteToM(info.getGameSize());
                    String noteVersion = "<font color='#323232'>" + startVersionText + " " + "</font>" +
                            "<font color='#9E9E9E'>" + (!TextUtils.isEmpty(startSizeText)
                                    && !TextUtils.equals("0M", startSizeText) ? startSizeText : "") + "</font>";
                    holder.setText(R.id.item_download_list_action, "启动")
                            .setBackgroundResource(R.id.item_download_list_action, com.torvenix.forum.R.drawable.bm_selector_button_newgreen)
                            .setText(R.id.item_download_list_note, Html.fromHtml(noteVersion))
                            .setTextColor(R.id.item_download_list_action, getContext().getResources().getColor(com.torvenix.forum.R.color.white))
                            .setGone(R.id.item_download_opration, true);
                } else {
                    String installSizeText = FileUtil.byteToM(info.getGameSize());
                    String installVersionText = !TextUtils.isEmpty(info.getVersion())
                            && !"null".equals(info.getVersion()) ? info.getVersion() : "";
                    SpannableString spannableNoteVersion = getVersionSpannable(installVersionText, installSizeText);
                    holder.setText(R.id.item_download_list_action, "安装")
                            .setBackgroundResource(R.id.item_download_list_action, com.torvenix.forum.R.drawable.bm_selector_button_newblue)
                            .setText(R.id.item_download_list_note, spannableNoteVersion)
                            .setTextColor(R.id.item_download_list_action, getContext().getResources().getColor(com.torvenix.forum.R.color.white))
                            .setGone(R.id.item_download_opration, true);
                }
                break;
            default:
                String updateVersionText = !TextUtils.isEmpty(info.getVersion())
                        && !"null".equals(info.getVersion()) ? info.getVersion() : "";
                String updateSizeText = FileUtil.byteToM(info.getGameSize());
                SpannableString spannableUpdateVersion = getVersionSpannable(updateVersionText, updateSizeText);
                holder.setText(R.id.item_download_list_note, spannableUpdateVersion);

                // A mod list id of 3 replaces the version note with a red error message; the
                // operation view is hidden unless the update is marked ignored.
                holder.setText(R.id.item_download_list_action, "更新")
                        .setText(R.id.item_download_list_note, info.getModListId() == 3 ? Html.fromHtml("<font color='#E63946'>" + "签名错误！请更新游戏进行修复"
                                + "</font>") : spannableUpdateVersion)
                        .setBackgroundResource(R.id.item_download_list_action, com.torvenix.forum.R.drawable.bm_selector_button_newblue)
                        .setTextColor(R.id.item_download_list_action, getContext().getResources().getColor(com.torvenix.forum.R.color.white))
                        .setGone(R.id.item_download_opration, info.isIgnoreUpdate() ? false : true);
                break;
        }

        BmImageLoader.displayRoundImage(getContext(), info.getIcon(), (ImageView) holder.getViewOrNull(R.id.item_download_list_icon));
        holder.getViewOrNull(R.id.item_download_list_icon).setOnClickListener(view -> {
            String pkgClsName = SPUtils.getJumpUrl(info.getApppackagename(),"");
            Bundle arguments = new Bundle();
            // A nonzero mod details id takes priority over the app id, regardless of state.
            if(info.getModDetailsId()!= 0){
                arguments.putString("appId",String.valueOf(info.getModDetailsId()));
            }else{
                arguments.putString("appId",String.valueOf(info.getAppid()));
            }
            PageJumpUtil.jumpToPage(getContext(),pkgClsName,arguments);
        });
    }
}
