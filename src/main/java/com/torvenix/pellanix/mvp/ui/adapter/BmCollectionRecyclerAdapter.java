package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.download.AppListInfo;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.db.DbManager;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The collected apps. A row opens the app's details; in edit mode a row is ticked instead, and the
 * ticked apps can be deleted from the list and from the collection table.
 */
public class BmCollectionRecyclerAdapter extends RecyclerView.Adapter<BmCollectionRecyclerAdapter.CollectionVH> {

    private final Context mContext;
    private final List<AppListInfo> mData = new ArrayList<>();
    private final Set<Integer> mSelectedIds = new HashSet<>();
    private boolean mEditMode;

    public BmCollectionRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<AppListInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mSelectedIds.clear();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        if (!editMode) {
            mSelectedIds.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void selectAll() {
        for (AppListInfo info : mData) {
            mSelectedIds.add(info.getId());
        }
        notifyDataSetChanged();
    }

    public void unselectAll() {
        mSelectedIds.clear();
        notifyDataSetChanged();
    }

    public void deleteSelected() {
        Iterator<AppListInfo> it = mData.iterator();
        while (it.hasNext()) {
            AppListInfo info = it.next();
            if (mSelectedIds.contains(info.getId())) {
                DbManager.getInstance().getDaoSession().getCollectedEntityDao().deleteByKey(String.valueOf(info.getId()));
                it.remove();
            }
        }
        mSelectedIds.clear();
        notifyDataSetChanged();
    }

    public void notifyAppAdded(AppInfo appInfo) {
        notifyApp(appInfo);
    }

    public void notifyAppChanged(AppInfo appInfo) {
        notifyApp(appInfo);
    }

    public void notifyAppRemoved(AppInfo appInfo) {
        notifyApp(appInfo);
    }

    /** Rebinds the row of the app whose download state changed. */
    private void notifyApp(AppInfo appInfo) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId() == appInfo.getAppid()) {
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public CollectionVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollectionVH(LayoutInflater.from(mContext).inflate(R.layout.item_bm_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionVH holder, int position) {
        AppListInfo info = mData.get(position);
        BmImageLoader.displayImage(mContext, info.getIcon(), holder.icon);
        holder.name.setText(info.getName());
        holder.summary.setText(info.getSummary());
        holder.select.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        holder.select.setChecked(mSelectedIds.contains(info.getId()));
        holder.itemView.setOnClickListener(v -> {
            if (mEditMode) {
                if (!mSelectedIds.remove(info.getId())) {
                    mSelectedIds.add(info.getId());
                }
                notifyItemChanged(holder.getAdapterPosition());
            } else {
                Intent intent = new Intent(mContext, BmAppDetailActivity.class);
                intent.putExtra("appId", String.valueOf(info.getId()));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class CollectionVH extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView summary;
        final CheckBox select;

        CollectionVH(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_collection_icon);
            name = itemView.findViewById(R.id.tv_collection_name);
            summary = itemView.findViewById(R.id.tv_collection_summary);
            select = itemView.findViewById(R.id.cb_collection_select);
        }
    }
}
