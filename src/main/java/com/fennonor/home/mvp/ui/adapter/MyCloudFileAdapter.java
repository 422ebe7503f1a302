/*
 * Shows cloud save files in one of three modes chosen through setType. Normal mode shows download,
 * optional share and a marker on the most recent file; selection mode shows checkboxes; cover mode
 * highlights a single target item, which defaults to the first row. One item layout serves all
 * modes, and convert hides or shows its views per mode. Multi-select state lives in selectArray,
 * keyed by adapter position. setlectAll toggles it together with the visible checkboxes, and
 * getSelectIds joins the selected ids into a comma list.
 */
package com.fennonor.home.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gf.p.bean.MyCloudFileEntity;
import com.torvenix.gamevideo.utils.UIUtil;
import com.xytx.alwzs.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCloudFileAdapter extends BaseQuickAdapter<MyCloudFileEntity, BaseViewHolder> implements LoadMoreModule {


    //默认
    public static int TYPE_NOMAL = 1;
    //选择备份
    public static int TYPE_SELECTION = 2;
    //覆盖备份
    public static int TYPE_COVER = 3;
    /**
     * Starts in normal mode; setType changes it and redraws all rows.
     */
    private int type = TYPE_NOMAL;
    //选择备份id
    private long selectIndex = 0;
    /**
     * Compared against each item's cloud archive URL in initRencentLabel to decide which row shows
     * the recent label.
     */
    private String recentFile;
    //非编辑状态
    public static int UNEDIT = -1;
    /**
     * 游戏分享权限
     */
    private boolean canShare = false;
    /**
     * 是否全选
     */
    private boolean isSelectAll = false;
    private boolean isChangeType;

    /**
     * 选中的ids
     */
    private Map<Integer, MyCloudFileEntity> selectArray = new HashMap<>();


    /**
     * Same as the three-argument form with isChangeType false.
     */
    public MyCloudFileAdapter(@Nullable List<MyCloudFileEntity> data,String recentFile) {
        this(data, recentFile, false);

    }

    public MyCloudFileAdapter(@Nullable List<MyCloudFileEntity> data, String recentFile, boolean isChangeType) {
        super(R.layout.item_my_cloud_file, data);
        this.recentFile = recentFile;
        this.isChangeType = isChangeType;
    }


    //编辑存档
    private void showEditIcon(TextView titleview,boolean isVisla){
        // true puts the edit icon on the left with 5dp padding; false removes all compound
        // drawables.
        if(isVisla){
            titleview.setCompoundDrawablePadding(UIUtil.dip2px(getContext(), 5));
            titleview.setCompoundDrawablesWithIntrinsicBounds(com.torvenix.forum.R.drawable.icon_eidt_name, 0, 0, 0);
        }else{
            titleview.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, MyCloudFileEntity item) {
        TextView titleview = helper.getView(R.id.tv_file_name);
        helper.setText(R.id.tv_file_name, "存档:" + String.format("%s", item.getArchiveName()));
        helper.setText(R.id.tv_release_time, item.getUploadDate());
        // Taps on the checkbox itself do not change its state; it is set from code.
        helper.getView(R.id.cb_select_file).setClickable(false);
        // With setGone(id, true) the view is hidden and with false it is shown. Selection mode
        // unchecks the box on every bind, so the checked state is kept in selectArray rather than
        // in the view.
        if (type == TYPE_SELECTION) {
            helper.setGone(R.id.tv_file_down,true);
            helper.setGone(R.id.iv_share_file,true);
            helper.setGone(R.id.cb_select_file, false);
            helper.setGone(R.id.iv_cover_selection, true);
            helper.setGone(R.id.tv_file_name, false);
            ((CheckBox) helper.getView(R.id.cb_select_file)).setChecked(false);
            helper.setGone(R.id.tv_recent_down, true);
            showEditIcon(titleview,false);
        } else if (type == TYPE_COVER) {
            helper.setGone(R.id.tv_file_down,true);
            helper.setGone(R.id.iv_share_file,true);
            helper.setGone(R.id.cb_select_file, true);
            helper.setGone(R.id.tv_file_name, false);
            helper.setGone(R.id.tv_recent_down, true);
            // With no target yet (selectIndex 0), the item at layout position 0 becomes the
            // target. Example: ids [42, 17] set selectIndex to 42, and only the row with id 42
            // shows the cover marker. An item whose id is 0 is indistinguishable from "no target".
            if (selectIndex == 0 && helper.getLayoutPosition() == 0) {
                selectIndex = item.getId();
            }
            if (item.getId() == selectIndex)
                helper.setGone(R.id.iv_cover_selection, false);
            else
                helper.setGone(R.id.iv_cover_selection, true);
            showEditIcon(titleview,false);
        } else {
            // Normal mode: share shows only after openShare, and the edit icon is on.
            if (canShare)
                helper.setGone(R.id.iv_share_file,false);
            else
                helper.setGone(R.id.iv_share_file, true);
            initRencentLabel(helper.getView(R.id.tv_recent_down),item.getCloudArchiveUrl());
            helper.setGone(R.id.tv_file_down, false);
            helper.setGone(R.id.cb_select_file, true);
            helper.setGone(R.id.iv_cover_selection, true);
            helper.setGone(R.id.tv_file_name, false);
            showEditIcon(titleview,true);
        }

    }


    /**
     * TextUtils.equals is also true when both values are null, so a null recentFile marks items
     * that have a null URL.
     */
    public void initRencentLabel(View view, String item_url){
        if (TextUtils.equals(recentFile, item_url)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Redraws so the cover marker moves to the item with this id.
     */
    public void setSelectIndex(long selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();

    }

    /**
     * Returns null outside cover mode or when no item has selectIndex as its id; null entries are
     * skipped.
     */
    public MyCloudFileEntity getCoveredItem() {
        List<MyCloudFileEntity> data = getData();
        MyCloudFileEntity cloudFileEntity = null;
        if (type == TYPE_COVER) {
            for (MyCloudFileEntity item : data) {
                if (item != null) {
                    if (item.getId() == selectIndex) {
                        cloudFileEntity = item;
                        break;
                    }
                }

            }
        }
        return cloudFileEntity;
    }

    /**
     * No redraw here; the label changes on the next bind.
     */
    public void setRecentFile(String recentFile) {
        this.recentFile = recentFile;
    }

    /**
     * Unlike cleanSelectIds this also resets isSelectAll. Neither one touches checkboxes already
     * on screen.
     */
    public void cleanSelectItem() {
        isSelectAll = false;
        if (selectArray != null) {
            selectArray.clear();
        }
    }

    public void cleanSelectIds() {
        if (selectArray != null) {
            selectArray.clear();
        }
    }

    public boolean isCanShare() {
        return canShare;
    }

    /**
     * Enables sharing and redraws so normal-mode rows show the share button.
     */
    public void openShare() {
        canShare = true;
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    /**
     * Sets only the flag; neither selectArray nor the views change.
     */
    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }


    /**
     * Toggles select-all using isSelectAll. For rows not on screen (getViewByPosition returns
     * null) only the map changes; for visible rows the box flips along with the map entry.
     * Example: 3 items with isSelectAll false become map keys {0,1,2}, with all visible boxes
     * checked.
     */
    public void setlectAll() {
        List<MyCloudFileEntity> data = getData();
        if (isSelectAll) {
            isSelectAll = false;
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    CheckBox childView = (CheckBox) getViewByPosition(i, R.id.cb_select_file);
                    if (childView == null) {
                        selectArray.remove(i);
                    } else if (childView.isChecked()) {
                        selectArray.remove(i);
                        childView.setChecked(false);
                    }
                }
            }
        } else {
            isSelectAll = true;
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    CheckBox childView = (CheckBox) getViewByPosition(i, R.id.cb_select_file);
                    if (childView == null) {
                        selectArray.put(i, data.get(i));
                    } else if (!childView.isChecked()) {
                        selectArray.put(i, data.get(i));
                        childView.setChecked(true);
                    }
                }
            }
        }
    }



    /**
     * Returns the live map, so changes by the caller affect the adapter.
     */
    public Map<Integer, MyCloudFileEntity> getSelectArray() {
        return selectArray;
    }

    /**
     * Joins the selected ids with commas in HashMap iteration order, skipping null values. For
     * example, ids 5 and 9 give "5,9" or "9,5", and an empty selection gives "".
     */
    public String  getSelectIds(){
        StringBuffer selectIds = new StringBuffer();

        if (selectArray != null && selectArray.size() != 0) {
            Collection<MyCloudFileEntity> values = selectArray.values();
            for (MyCloudFileEntity value : values) {
                if(value==null)
                    continue;
                // The first id goes in without a leading comma.
                if(TextUtils.isEmpty(selectIds)){
                    selectIds.append(value.getId());
                }else{
                    selectIds.append(",");
                    selectIds.append(value.getId());
                }
            }
        }
        return selectIds.toString();
    }

    /**
     * Replacing the list leaves selectArray and selectIndex as they are.
     */
    @Override
    public void setNewInstance(@org.jetbrains.annotations.Nullable List<MyCloudFileEntity> list) {
        super.setNewInstance(list);

    }
}
