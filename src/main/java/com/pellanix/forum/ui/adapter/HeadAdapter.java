/*
 * Binds a list of DressUpInfo entries into rows that show an image, a name and an optional label,
 * and keeps one chosen entry shown through two checkboxes per row. Each bind stores the row's two
 * checkboxes in checkBoxes and checkNewBoxes, keyed by position. Tapping a row's image area
 * unchecks every box in the shared checkMap. It then updates both maps so that only the tapped
 * row's boxes are checked, or toggles the row off if it is already the current one. Finally it
 * records the entry in mTable and currentIndex and reports the choice to the listener and the
 * presenter.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.forum.http.bean.forum.DressUpInfo;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.presenter.impl.HeadTitlePresenter;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.HashMap;
import java.util.Map;

public class HeadAdapter extends BMBaseAdapter<DressUpInfo> {

    private Context mContext;
    private HeadTitlePresenter mPresenter;
    /**
     * Boxes handed in through setSharingCheckMap; every one of them is unchecked on each image tap
     * here.
     */
    private Map<Integer, CheckBox> checkMap;
    private Map<Integer, CheckBox> checkNewMap;
    @SuppressLint("UseSparseArrays")
    private Map<Integer, CheckBox> checkBoxes = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private Map<Integer, CheckBox> checkNewBoxes = new HashMap<>();
    /**
     * Currently chosen entry, or null when none; after the first round of binds, rows are checked
     * by comparing against its id.
     */
    private DressUpInfo mTable;
    /**
     * Position of the last chosen or tapped row; a tap on this same position toggles the row
     * instead of switching to it.
     */
    private int currentIndex;
    private boolean isInitial;
    private OnHeadImageCheckListener onImageCheckListener;
    /**
     * Counts every onBindViewHolder call and is never reset, so rebinds after scrolling also raise
     * it.
     */
    private int count;

    public HeadAdapter(Context context, HeadTitlePresenter mPresenter) {
        mContext = context;
        this.mPresenter = mPresenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dz_item_head_layout, parent, false);
        return new HeadViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Incremented before the null check, so a row with a null entry still counts toward the
        // first round.
        count++;
        final HeadViewHolder viewHolder = (HeadViewHolder) holder;
        viewHolder.itemView.setTag(position);
        final DressUpInfo info = getDataSet().get(position);
        // A null entry leaves the row's views and click listener as they were.
        if (info == null)
            return;
        BmImageLoader.displayImage(mContext, info.img_url, viewHolder.ivHeadItemPortrait, -1);
        viewHolder.tvHeadItemName.setText(info.head_name);
        // The label shows only when source equals "0"; a null source counts as not equal and hides
        // it.
        if (TextUtils.equals(info.source, "0"))
            viewHolder.layoutHeadItemLabel.setVisibility(View.VISIBLE);
        else
            viewHolder.layoutHeadItemLabel.setVisibility(View.GONE);
        // Only the first getItemCount() binds set the checkboxes from is_use. For example, with 8
        // items, binds 1 to 8 read is_use; from bind 9 on, the checkboxes follow the current
        // selection.
        if (count <= getItemCount()) {
            if (TextUtils.equals(info.is_use, "1")) {
                viewHolder.cbHeadItemSelected.setChecked(true);
                viewHolder.cbHeadItemImage.setChecked(true);
                // When several entries have is_use "1", the last one bound becomes the selection.
                mTable = info;
                currentIndex = position;
            } else {
                viewHolder.cbHeadItemSelected.setChecked(false);
                viewHolder.cbHeadItemImage.setChecked(false);
            }
        } else {
            // With no selection, every row comes out unchecked.
            boolean checked = mTable != null && mTable.id == info.id;
            viewHolder.cbHeadItemSelected.setChecked(checked);
            viewHolder.cbHeadItemImage.setChecked(checked);
        }
        // Registered on every bind, so the maps hold boxes for each position bound so far.
        checkBoxes.put(position, viewHolder.cbHeadItemImage);
        checkNewBoxes.put(position, viewHolder.cbHeadItemSelected);
        viewHolder.layoutHeadItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Logs an analytics event with the entry's name before any state changes.
            	TCAgent.onEvent(mContext, "头像挂件", info.head_name);
                // Clears the boxes in the other shared map, so choosing here undoes a check made
                // there.
                if (checkMap != null)
                    for (Integer integer : checkMap.keySet())
                        checkMap.get(integer).setChecked(false);

                // Tapping the current row toggles it: if checked, the selection is cleared and a
                // null image URL is sent; if unchecked, the row is selected again.
                if (currentIndex == position) {
                    if (viewHolder.cbHeadItemImage.isChecked()) {
                        mTable = null;
                        viewHolder.cbHeadItemSelected.setChecked(false);
                        viewHolder.cbHeadItemImage.setChecked(false);
                        onImageCheckListener.onImageCheck(checkBoxes, null);
                        // The presenter gets the entry id in both branches, with null as the image
                        // URL when deselecting.
                        mPresenter.getUserChoicePersonalities("1", String.valueOf(info.id), null);
                    } else {
                        mTable = null;
                        mTable = info;
                        viewHolder.cbHeadItemSelected.setChecked(true);
                        viewHolder.cbHeadItemImage.setChecked(true);
                        onImageCheckListener.onImageCheck(checkBoxes, info.img_url);
                        mPresenter.getUserChoicePersonalities("1", String.valueOf(info.id), info.img_url);
                    }
                } else {
                    // 单选框状态
                    for (Integer integer : checkBoxes.keySet())
                        if (checkBoxes.get(integer) == viewHolder.cbHeadItemImage)
                            checkBoxes.get(integer).setChecked(true);
                        else
                            checkBoxes.get(integer).setChecked(false);
                    // 勾选框状态
                    for (Integer integer : checkNewBoxes.keySet())
                        if (checkNewBoxes.get(integer) == viewHolder.cbHeadItemSelected)
                            checkNewBoxes.get(integer).setChecked(true);
                        else
                            checkNewBoxes.get(integer).setChecked(false);
                    // Once the two map passes have left only this holder's boxes checked, the
                    // tapped entry becomes the selection.
                    mTable = null;
                    mTable = info;
                    onImageCheckListener.onImageCheck(checkBoxes, info.img_url);
                    mPresenter.getUserChoicePersonalities("1", String.valueOf(info.id), info.img_url);
                }
                // Set in every case; for example, tapping row 2 while currentIndex is 0 switches
                // to row 2, and a second tap on row 2 then toggles it off.
                currentIndex = position;
                // Sent after both branches, so the listener receives the final checked state of
                // every selected-row box.
                onImageCheckListener.onNewImageCheck(checkNewBoxes);
            }
        });
    }

    /**
     * 勾选监听
     */
    public void setOnImageCheckListener(OnHeadImageCheckListener listener) {
        // Must be set before any image tap or setNewSharingCheckMap call, since both call the
        // listener without checking it.
        onImageCheckListener = listener;
    }

    /**
     * Callbacks receive this adapter's own map objects, so changing a box through them changes the
     * rows.
     */
    public interface OnHeadImageCheckListener {

        /**
         * 勾选
         */
        void onImageCheck(Map<Integer, CheckBox> checkBoxes, String imgUrl);

        void onNewImageCheck(Map<Integer, CheckBox> checkNewMap);
    }

    /**
     * 勾选框Map
     */
    public void setSharingCheckMap(Map<Integer, CheckBox> checkMap) {
        // Read only on image taps, so a map set later takes effect from the next tap.
        this.checkMap = checkMap;
    }


    public void setNewSharingCheckMap(Map<Integer, CheckBox> checkNewMap) {
        this.checkNewMap = checkNewMap;
        // A null argument with a selection re-sends mTable.img_url; any non-null map, or no
        // selection, sends null.
        if (checkNewMap == null && mTable != null)
            onImageCheckListener.onImageCheck(checkBoxes, mTable.img_url);
        else
            onImageCheckListener.onImageCheck(checkBoxes, null);

    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_item_portrait)
        ImageView ivHeadItemPortrait;
        @BindView(R.id.layout_head_item_image)
        LinearLayout layoutHeadItemImage;
        @BindView(R.id.cb_head_item_image)
        CheckBox cbHeadItemImage;
        @BindView(R.id.view_head_item_selected_bg)
        View viewHeadItemSelectedBg;
        @BindView(R.id.layout_head_item_selected)
        LinearLayout layoutHeadItemSelected;
        @BindView(R.id.cb_head_item_selected)
        CheckBox cbHeadItemSelected;
        @BindView(R.id.layout_head_item_label)
        LinearLayout layoutHeadItemLabel;
        @BindView(R.id.tv_head_item_label_name)
        TextView tvHeadItemLabelName;
        @BindView(R.id.tv_head_item_name)
        TextView tvHeadItemName;
        @BindView(R.id.layout_head_item_exchange)
        LinearLayout layoutHeadItemExchange;
        @BindView(R.id.tv_head_item_price)
        TextView tvHeadItemPrice;
        @BindView(R.id.tv_head_item_exchange)
        TextView tvHeadItemExchange;

        HeadViewHolder(View view) {
            super(view);
            // Binds in the constructor, so the fields are set before onBindViewHolder reads them.
            ButterKnife.bind(this, view);
        }
    }
}
