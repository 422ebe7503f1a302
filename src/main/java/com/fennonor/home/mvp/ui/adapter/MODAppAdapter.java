/*
 * Binds each AppData item into a grid cell. It picks a corner tag image, shows the icon (or a
 * fallback logo) and the name, and switches between a delete button and a test flag depending on
 * the adapter's delete mode. Taps on the delete button report the item's position to the callback
 * passed in the constructor.
 */
package com.fennonor.home.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.bamen.bean.AppData;
import com.bamen.bean.PackageAppData;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;
import com.fennonor.interfaces.OnCallbackListener;
import com.fennonor.widgets.CloudPhoneButton;
import com.xytx.alwzs.R;

import java.util.List;

public class MODAppAdapter extends CommonAdapter<AppData> {

    private int mGridCount;
    /**
     * Delete mode; setDel flips it and redraws every row so the delete buttons appear or vanish.
     */
    private boolean isDel;
    private OnCallbackListener<Integer> onCallbackListener;

    public MODAppAdapter(Context context, @LayoutRes int layoutId, List<AppData> datas, int gridCount,
                         OnCallbackListener onCallbackListener) {
        super(context, layoutId, datas);
        mGridCount = gridCount;
        this.onCallbackListener = onCallbackListener;
    }

    public void setDel(boolean del) {
        isDel = del;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final AppData data, final int position) {
        // Tag choice: a CloudPhoneButton item gets the recommend tag, a 64-bit package gets the
        // 64-bit tag, and anything else hides it. The install check at the end can still override
        // this.
        if (data instanceof CloudPhoneButton) {
            holder.setVisible(R.id.tv_recommend, true);
            holder.setImageResource(R.id.tv_recommend, R.drawable.ic_recommend_tag);
        } else if (data instanceof PackageAppData && ((PackageAppData) data).is64apk) {
            holder.setVisible(R.id.tv_recommend, true);
            holder.setImageResource(R.id.tv_recommend, R.drawable.ic_64bit_tag);
        } else {
            holder.setVisible(R.id.tv_recommend, false);
        }

        // A null icon falls back to the channel logo from ChannelUtils.
        holder.setImageDrawable(com.torvenix.forum.R.id.item_app_icon, data.getIcon() != null ? data.getIcon() :
                ChannelUtils.getDrawableLogoIcon(mContext));
        holder.setText(com.torvenix.forum.R.id.item_app_name, data.getName(mContext));

        // The delete button shows only in delete mode and for deletable items. In that case the
        // test flag is hidden so the two never appear together.
        if (isDel && data.canDelete()) {
            holder.setVisible(R.id.item_app_del, true);
            holder.setVisible(R.id.item_app_test_flag, false);
        } else {
            holder.setVisible(R.id.item_app_del, false);
            if (data.isShowTestFlag()) {
                holder.setVisible(R.id.item_app_test_flag, true);
            } else {
                holder.setVisible(R.id.item_app_test_flag, false);
            }
        }

        // Set on every bind so the captured position matches the row's current item.
        holder.setOnClickListener(R.id.item_app_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallbackListener != null) {
                    onCallbackListener.onResult(position);
                }
            }
        });
        //安装推荐游戏显示推荐标签
        if (data.isCanInstall() && !TextUtils.isEmpty(data.getInstallText())) {
            holder.setVisible(R.id.tv_recommend, true);
            if (!data.canDelete()) {
                holder.setImageResource(R.id.tv_recommend, R.drawable.ic_install_tag);
            } else {
                holder.setImageResource(R.id.tv_recommend, R.drawable.ic_is_install_tag);
            }

        }
    }

}
