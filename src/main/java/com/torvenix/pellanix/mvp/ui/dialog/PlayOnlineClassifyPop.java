/*
 * Shows a full-width drop-down list of strings. A tap on a row marks it selected, reports its
 * position and text to the TypeSelectListener and closes the popup. The constructor inflates the
 * layout and then calls initView, initData and initEvent in that order, because each step uses
 * fields set by the one before. A tap on the empty area closes the popup without reporting.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.mvp.ui.adapter.ItemSelectAdapter;
import com.xytx.alwzs.R;

import java.util.List;

public class PlayOnlineClassifyPop extends PopupWindow implements View.OnClickListener {

    private View view_empty;
    private TypeSelectListener listener;
    private Context context;
    private RecyclerView rv_item_select;
    private List<String> mText;
    private ItemSelectAdapter itemSelectAdapter;
    /**
     * Gets the tapped row's index in the adapter data together with its string.
     */
    public interface TypeSelectListener {
        void typeSelect(int position, String value);
    }

    public PlayOnlineClassifyPop(Context context, TypeSelectListener listener, List<String> data) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.mText = data;

        View contentView = View.inflate(context, R.layout.dialog_play_online_classify, null);
        this.setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        initView(contentView);
        initData();
        initEvent();
    }

    private void initData() {
        itemSelectAdapter = new ItemSelectAdapter(mText);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_item_select.setLayoutManager(layoutManager);
        rv_item_select.setAdapter(itemSelectAdapter);
    }

    private void initEvent() {
        view_empty.setOnClickListener(view -> {
            dismiss();
        });
        itemSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A position outside the data is ignored, but the popup still closes.
            if(adapter.getData().size() > position){
                itemSelectAdapter.setSelectIndex(position);
                listener.typeSelect(position,(String) adapter.getData().get(position));
            }
            dismiss();
        });
    }

    private void initView(View view) {
        view_empty = view.findViewById(R.id.view_empty);
        rv_item_select = view.findViewById(R.id.rv_item_select);
    }


    /**
     * Only delegates to PopupWindow.dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    /**
     * The given pixel height replaces the WRAP_CONTENT height set in the constructor before the
     * popup is anchored below the parent view.
     */
    public void showAsDropDown(View parent,int height) {
        setHeight(height);
        super.showAsDropDown(parent);
    }
}
