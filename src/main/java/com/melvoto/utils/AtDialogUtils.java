/*
 * Shows an array of strings as a full-width dropdown list under an anchor view and reports the
 * tapped row's position through a callback. The single method inflates the popup layout, fills its
 * RecyclerView through HomePopupAdapter, shows a focusable PopupWindow that closes on outside
 * touches, and then attaches the item-click handler. Nothing is kept between calls.
 */
package com.melvoto.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.mvp.adapter.HomePopupAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.DensityUtil;

import java.util.Arrays;

public class AtDialogUtils {
    
    /**
     * datas must be non-null, because Arrays.asList of a null array throws; index is passed
     * straight to the adapter.
     */
    public static void showpopup(View textView, Context context, String[] datas, int index, final OnClickResultlistener<Integer> onClickResultlistener){
        
        View popupView = View.inflate(context, R.layout.popup_list, null);
        
        RecyclerView recyclerView = popupView.findViewById(R.id.popup_recyclerview);
        
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        
        recyclerView.setHasFixedSize(false);
        
        final MultiItemTypeAdapter<String> multiItemTypeAdapter = new HomePopupAdapter(context, Arrays.asList(datas), index);
        recyclerView.setAdapter(multiItemTypeAdapter);
        
        //把布局设置到此对象中
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击窗口外关闭
        popupWindow.setOutsideTouchable(true);
        //popwindow获取焦点
        popupWindow.setFocusable(true);
        // Shown before the click listener is set, which works because taps are delivered later on
        // the UI thread.
        popupWindow.showAsDropDown(textView, 0, DensityUtil.dp2px(3));
        
        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // A null callback is allowed; the popup still closes after a tap.
                if (onClickResultlistener != null)
                    onClickResultlistener.onResult(position);
                popupWindow.dismiss();
            }
            
        
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

}
