/*
 * Adapts a list of ApkListBean entries to RecyclerView rows showing icon, name, version and a size
 * in megabytes. setData swaps the list and redraws everything. onBindViewHolder stores each row's
 * position in its view tag. The adapter itself is registered as every row's click listener and
 * reads that tag back to tell the OnItemClickListener which row was tapped.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.data.homepage.ApkListBean;
import com.torvenix.pellanix.util.ViewUtil;
import com.xytx.alwzs.R;

import java.math.BigDecimal;
import java.util.List;

public class ApkListAdapter extends RecyclerView.Adapter<ApkListAdapter.ApkListVH> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener = null;



    private Context mcontext;
    private List<ApkListBean> appInfo;

    public ApkListAdapter(Context context) {// 构造方法
        this.mcontext = context;
    }

    /**
     * Converts a byte count to megabytes with one decimal, truncating rather than rounding since
     * scale mode 1 is ROUND_DOWN: 1,992,294 bytes is about 1.8999 MB and becomes 1.8, which the
     * binder shows as "1.8M".
     */
    private BigDecimal parseApkSize(int size) {
        double d = (double) size;
        double ret = d / (1024 * 1024);
        BigDecimal bd = new BigDecimal(ret);
        bd = bd.setScale(1, 1);
        return bd;
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData call, yields zero rows.
        return appInfo == null ? 0 : appInfo.size();
    }


    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored; otherwise the position is the tag written at the
        // last bind of that row.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
            // 在onBindViewHolder里给itemView设置了tag，即可区分点击的是哪个item
        }
    }

    // 定义个public的方法,因为它要在其它类使用
    public void setData(List<ApkListBean> appInfo) {
        this.appInfo = appInfo;
        // The whole list is replaced by reference, so every row is rebound rather than diffed.
        notifyDataSetChanged();
    }

    // 自定义的点击监听接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);  /* position 为被点击项的位置 */
    }


    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ApkListVH holder, int position) {
        //其中position是当前位置。
        holder.itemView.setTag(position);
        //注意这里是获取本地的图标，而不是从网络获取的
        holder.appIcon.setImageDrawable(appInfo.get(position).getIcon());
        holder.appName.setText(appInfo.get(position).getName());
        BigDecimal appSize = parseApkSize((int)appInfo.get(position).getAppSize());
        String values=appSize+"M";
        holder.appSize.setText(values);
        holder.appVersion.setText("版本："+appInfo.get(position).getAppVersion());

    }


    @Override
    public ApkListVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mcontext).inflate(R.layout.app_list_item, viewGroup, false);
        ApkListVH apkListVH = new ApkListVH(v);
        // The single adapter instance is the listener for every row, and onClick tells rows apart
        // only by the tag.
        v.setOnClickListener(this);   /* 给每个item的View绑定点击监听 */
        ViewUtil.setOnTouchEvent_DOWN(v);

        return apkListVH;
    }



    static class ApkListVH extends RecyclerView.ViewHolder {

        @BindView(com.torvenix.forum.R.id.app_icon)
        ImageView appIcon;

        @BindView(R.id.app_name)
        TextView appName;

        @BindView(R.id.app_version)
        TextView appVersion;

        @BindView(R.id.app_size)
        TextView appSize;

        public ApkListVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
