/*
 * Shows a list of AppInfo rows sorted by their letters, with a letter header on the first row of
 * each initial and, per row, either an add button or a checkbox depending on showCheckBox. The
 * values of hasItem are compared with package names to mark rows as already added. Checked rows
 * collect in checkedList, which the host reads through getCheckedList, and each toggle enables or
 * greys the host's appsAdd button. The context is cast to ListAppsActivity in the click handlers,
 * so it must be one. Every add click and first check goes through Mod64Utils checks before acting.
 */
package com.fennonor.abs.nestedadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.torvenix.shahe.R;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.utils.Mod64Utils;
import com.fennonor.vs.AppInfo;
import com.fennonor.widgets.SmoothCheckBox;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder>  {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    private List<AppInfo> mData;
    /**
     * Holds the rows checked in checkbox mode; it survives updateList and updateItemStatus, so
     * selections are kept when the list or mode changes.
     */
    private List<AppInfo> checkedList = new ArrayList<>();
    private LayoutInflater mInflater;

    /**
     * False means add-button mode and true means multi-select mode; it only takes effect on the
     * next bind, which updateItemStatus triggers.
     */
    private boolean showCheckBox;
    /**
     * Only the values are ever read, each matched against a row's package name.
     */
    private Map<String,String> hasItem;
    public SortAdapter(Context context, List<AppInfo> data,Map<String,String> hasItem) {
        this.hasItem = hasItem;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext=context;
    }

    /**
     * Returns the adapter's own list rather than a copy, so the caller sees later checks and
     * unchecks.
     */
    public List<AppInfo> getCheckedList(){
        return checkedList;
    }

    public Object getItem(int position) {
        return mData.get(position);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // The layout and the checkbox, add-button and added-mark ids come from one R class, while
        // the tag, name and icon ids come from another; all must exist in the inflated layout.
        View view = mInflater.inflate(com.xytx.alwzs.R.layout.item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvTagllt = (LinearLayout) view.findViewById(com.torvenix.forum.R.id
                .item_app_tag_llt);
        viewHolder.tvTag = (TextView) view.findViewById(com.torvenix.forum.R.id
                .item_app_tag);
        viewHolder.tvName = (TextView) view.findViewById(com.torvenix.forum.R.id
                .item_app_name);
        viewHolder.ivIcon = (ImageView) view.findViewById(com.torvenix.forum.R.id
                .item_app_icon);
        viewHolder.cBox = (SmoothCheckBox) view.findViewById(com.xytx.alwzs.R.id
                .item_app_checkBox);
        viewHolder.appAdd = (Button) view.findViewById(com.xytx.alwzs.R.id.item_app_add);
        viewHolder.ivYiXuan = (ImageView) view.findViewById(com.xytx.alwzs.R.id.item_app_yixuan);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Scans linearly and returns the first row whose upper-cased first letter equals section, or
     * -1 if none does; for letters "A","B","B" and section 66 it returns 1. A row whose letters
     * string is empty makes charAt(0) throw.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Returns the first character of the row's letters, upper-cased, as its char code, for example
     * 'B' gives 66.
     */
    public int getSectionForPosition(int position) {
        mData.get(position).getLetters().charAt(0);
        return mData.get(position).getLetters().toUpperCase().charAt(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout tvTagllt;
        TextView tvTag;
        TextView tvName;
        ImageView ivIcon;
        SmoothCheckBox cBox;
        Button appAdd;
        ImageView ivYiXuan;
        public ViewHolder(@NonNull View view) {
            super(view);

        }
    }
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Rebinds every row so buttons, checkboxes and marks switch to the new mode.
     */
    public void updateItemStatus(boolean show) {
        this.showCheckBox=show;
        notifyDataSetChanged();
    }

    /**
     * Only the list reference changes; checkedList keeps its entries even if they are absent from
     * the new data.
     */
    public void updateList(List<AppInfo> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final SortAdapter.ViewHolder holder, final int position) {
        // A header shows only on the first row with a given initial: for "A","B","B", position 2
        // has section 66, getPositionForSection gives 1, so its header is hidden. Each bind
        // rescans from the top.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvTagllt.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mData.get(position).getLetters());
        } else {
            holder.tvTagllt.setVisibility(View.GONE);
        }
        if (mOnItemClickListener != null) {
            // The click reports the position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        final AppInfo appInfo = mData.get(position);
        holder.tvName.setText(appInfo.getName());
        holder.ivIcon.setImageDrawable(appInfo.getIcon());
        // The checks run in order and the first match wins; the add happens only when none
        // applies. The later branches call Mod64Utils again instead of reusing phone64 and apk.
        holder.appAdd.setOnClickListener(view -> {
            Map<String, String> mod64Info = Mod64Utils.getInstance().getMod64Info(mContext);
            String versionCode = mod64Info != null ? mod64Info.get("versionCode") : null;
            boolean phone64 = Mod64Utils.getInstance().is64PhoneAbi(mContext); // 手机设备的abi架构
            boolean apk = Mod64Utils.getInstance().is64ApkAbi(appInfo.getPath()); // 游戏包的abi架构
            if(phone64 && apk && !Mod64Utils.getInstance().checkAppInstalled(mContext)){
                // 手机是64位和apk是64位 && 分身未安装，下载64位分身
                Mod64Utils.getInstance().showDown64Dialog(mContext);
            }else if(phone64 && apk && Mod64Utils.getInstance().checkBMVirtualVersion(mContext,versionCode)) {
                // 手机是64位和apk是64位 && 当前分身有更新可用，更新64位分身
                Mod64Utils.getInstance().bmVirtualUpdate(mContext,null);
            }else if(Mod64Utils.getInstance().is64PhoneAbi(mContext) && Mod64Utils.getInstance().is64ApkAbi(appInfo.getPath()) && (Mod64Utils.getInstance().getRemoteService() == null)){
                // 手机是64位和apk是64位 && 服务通讯未建立成功
                Mod64Utils.getInstance().start64OnePixelActivity(mContext);         // 不弹框，则直接启动一像素APP
            }else if(Mod64Utils.getInstance().is64PhoneAbi(mContext) && Mod64Utils.getInstance().is64ApkAbi(appInfo.getPath()) && (Mod64Utils.getInstance().getRemoteService() != null) && (Mod64Utils.getInstance().hasExternalPremission() == false)){
                // 手机是64位和apk是64位 && 服务通讯已建立 && 存储读写权限被拒绝，弹框申请权限
                Mod64Utils.getInstance().showDialogRequestPermissions(mContext,null);
            }else {
                // Records a button-click event, then hands a one-item list to GoHome with the
                // context cast to the activity.
                TCAgent.onEvent(mContext, AppVersionUtil.getAppVersionName
                        (mContext)+"添加按钮被点击");
                List<AppInfo> appInfos = new ArrayList<AppInfo>();
                appInfos.add(appInfo);
                ListAppsActivity.GoHome(appInfos,(ListAppsActivity)mContext);
            }
        });
        // In checkbox mode, rows already in hasItem show the ivYiXuan mark instead of a checkbox,
        // so they cannot be checked.
        if(showCheckBox){
           holder.appAdd.setVisibility(View.GONE);
            if (hasItem.containsValue(appInfo.getPackageName())) {
                holder.cBox.setVisibility(View.GONE);
                holder.ivYiXuan.setVisibility(View.VISIBLE);
            }else {
                holder.cBox.setVisibility(View.VISIBLE);
                holder.ivYiXuan.setVisibility(View.GONE);
            }
        }else {
            holder.ivYiXuan.setVisibility(View.GONE);
            holder.cBox.setVisibility(View.GONE);
            holder.appAdd.setVisibility(View.VISIBLE);
            //添加按钮状态设置
            if (Mod64Utils.getInstance().checkAppInstalled(mContext) && hasItem.containsValue(appInfo.getPackageName())) {
                holder.appAdd.setText(R.string.hasAdd);
                holder.appAdd.setBackgroundResource(com.xytx.alwzs.R.drawable.apps_text_bg);
                holder.appAdd.setClickable(false);
            }else {
                holder.appAdd.setText(R.string.add);
                holder.appAdd.setBackgroundResource(com.xytx.alwzs.R.drawable.item_app_add_bg);
                holder.appAdd.setClickable(true);
            }
        }

        // The listener is replaced before the checked state is restored below, so it refers to
        // this row's appInfo rather than the one the recycled holder showed before.
        holder.cBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // The contains check keeps each app in checkedList at most once.
                if (isChecked && !checkedList.contains(appInfo)) {
                    if(Mod64Utils.getInstance().is64PhoneAbi(mContext) && Mod64Utils.getInstance().is64ApkAbi(appInfo.getPath()) && (Mod64Utils.getInstance().checkAppInstalled(mContext) == false)){
                        // 手机是64位，apk是64位，并且Mod分身未安装的情况，提示下载64Mod
                        holder.cBox.setChecked(false);
                        // Unchecking first and returning leaves the app out of checkedList while
                        // the dialog is shown.
                        Mod64Utils.getInstance().showDown64Dialog(mContext);
                        return;
                    }
                    // This case does not return: the one-pixel activity starts and the app is
                    // still added below.
                    if(Mod64Utils.getInstance().is64PhoneAbi(mContext) && Mod64Utils.getInstance().is64ApkAbi(appInfo.getPath()) && (Mod64Utils.getInstance().getRemoteService() == null)){
                        // 手机是64位，apk是64位，服务通讯未建立的情况，直接打开一像素 activity
                        Mod64Utils.getInstance().start64OnePixelActivity(mContext);
                    }
                    // Any checked app makes the host's add button clickable with its normal
                    // background.
                    checkedList.add(appInfo);
                    ((ListAppsActivity)mContext).appsAdd.setClickable(true);
                    ((ListAppsActivity)mContext).appsAdd.setBackgroundResource(com.xytx.alwzs.R.drawable.item_app_add_bg);
                } else if (!isChecked) {
                    // Removing an app that is not in the list changes nothing; once the list is
                    // empty, the host button is disabled and greyed.
                    checkedList.remove(appInfo);
                    if(checkedList.size() <= 0) {
                        ((ListAppsActivity)mContext).appsAdd.setClickable(false);
                        ((ListAppsActivity)mContext).appsAdd.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_btn_bg_color));
                    }
                }
            }
        });
        // Restores the check from checkedList because a reused holder may still show the previous
        // row's state.
        holder.cBox.setChecked(checkedList.contains(appInfo));


    }


}
