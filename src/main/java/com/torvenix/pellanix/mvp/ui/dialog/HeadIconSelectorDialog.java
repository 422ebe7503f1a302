/*
 * Lets the user pick an avatar from a grid of default head icons and reports the chosen icon's
 * URL. The constructor binds the title and the RecyclerView, then init fills a four-column grid
 * from the given list. A tap on a cell passes that item's getUrl to the OnSelectListener, if one
 * is set, and then dismisses; dismiss also releases the bindings, and only once.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.model.userinfo.DefaultHeadInfo;
import com.torvenix.pellanix.mvp.ui.adapter.HeadIconAdapter;
import com.torvenix.downframework.base.BamenAbsDialog;
import com.xytx.alwzs.R;

import java.util.List;

public class HeadIconSelectorDialog extends BamenAbsDialog implements OnItemClickListener {

    @BindView(R.id.id_tv_dialog_headIconSelector_title)
    TextView titleTv;
    @BindView(R.id.id_rv_dialog_headIconSelector_headIconContainer)
    RecyclerView containerRecycler;

    Unbinder unbinder;

    private HeadIconAdapter mAdapter;

    OnSelectListener listener;

    public HeadIconSelectorDialog(Context context, List<DefaultHeadInfo> iconList) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_head_icon_selector, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        init(iconList);
    }

    private void init(List<DefaultHeadInfo> iconList) {

        // Four columns per row; for example, 10 icons lay out as rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        // The adapter starts with no data and then receives iconList through setNewData.
        mAdapter = new HeadIconAdapter(null);
        mAdapter.setNewData(iconList);
        containerRecycler.setLayoutManager(gridLayoutManager);
        containerRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (listener != null) {
            // Reads the item at position from the adapter's current data, so the URL matches the
            // tapped cell.
            listener.onSelect(mAdapter.getData().get(position).getUrl());
        }
        // Dismisses even when no listener is set, so any tap closes the dialog.
        dismiss();
    }

    /**
     * 点击选中事件
     */
    public interface OnSelectListener {

        /**
         * 选中事件
         *
         * @param url 头像url
         */
        void onSelect(String url);

    }

    /**
     * 设置点击事件监听
     */
    public void setOnSelectListener(OnSelectListener listener) {
        // A null argument is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (listener != null) {
            this.listener = listener;
        }
    }


}
