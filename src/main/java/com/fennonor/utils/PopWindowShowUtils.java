/*
 * Shows a list of ModMorePopBean items in a popup placed near the top-right of the window that
 * holds the given view, and hands the position of the tapped row back to the caller. The list is a
 * RecyclerView inflated from mod_popup_list, filled by ModPopupAdapter and wrapped in a focusable
 * PopupWindow that also closes on outside touches. Its offsets are 3dp from the right edge and
 * 68dp from the top, converted to pixels by AutoSizeUtils. A tap reports the position to the
 * listener and then dismisses the popup.
 */
package com.fennonor.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.fennonor.home.mvp.model.entity.ModMorePopBean;
import com.fennonor.home.mvp.ui.adapter.ModPopupAdapter;
import com.xytx.alwzs.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 显示popwindow的工具类
 */
public class PopWindowShowUtils {

    /**
     * The view is only used to find the window the popup is attached to. Its own position is not
     * used, because the popup is placed with gravity and fixed offsets.
     */
    public static void showpopup(View view, Context context, List<ModMorePopBean> itemList, final OnClickResultlistener<Integer> onClickResultlistener) {
        View inflate = View.inflate(context, R.layout.mod_popup_list, null);
        RecyclerView recyclerView = inflate.findViewById(com.torvenix.forum.R.id.popup_recyclerview);
        // The default LinearLayoutManager gives a vertical list, one row per item of itemList, in
        // list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The popup wraps its content, so the list's size follows the number of items and is not
        // declared fixed.
        recyclerView.setHasFixedSize(false);
        final MultiItemTypeAdapter<ModMorePopBean> adapter = new ModPopupAdapter(context, itemList);
        //为适配器设置数据
        recyclerView.setAdapter(adapter);
        // Both sizes wrap content, so the popup is as large as the inflated list.
        final PopupWindow popWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background lets the layout's own drawing show through, and gives the
        // window a background for outside touches to be handled.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置背景透明
        // A touch outside the popup dismisses it, without choosing any item.
        popWindow.setOutsideTouchable(true);
        // A focusable popup takes key input, so the back key closes it as well.
        popWindow.setFocusable(true);
        //展示
        popWindow.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, AutoSizeUtils.dp2px(context, 3.0F), AutoSizeUtils.dp2px(context, 68.0F));
        //为RecyclerView的条目添加点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // The listener is attached after the popup is shown. The position is the adapter
            // position, so it indexes itemList. A null result listener is skipped, but the popup
            // still closes.
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (onClickResultlistener != null){
                    onClickResultlistener.onResult(position);
                }
                popWindow.dismiss();
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled, so they neither report a position
                // nor close the popup.
                return false;
            }
        });
    }
}
