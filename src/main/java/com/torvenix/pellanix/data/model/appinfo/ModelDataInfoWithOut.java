/*
 * Describes one section of a listing: title, category, jump settings, target content and a list of
 * AppListInfo entries, held in fields with plain getters and setters and no logic.
 */
package com.torvenix.pellanix.data.model.appinfo;

import com.pellanix.basecommonlib.download.AppListInfo;

import java.util.List;

public class ModelDataInfoWithOut {

    public int getCategoryId() {
        return categoryId;
    }

    public int getDataSourceId() {
        return dataSourceId;
    }

    /**
     * isMore is an int rather than a boolean and reads 0 until set.
     */
    public int getIsMore() {
        return isMore;
    }

    public int getJumpKind() {
        return jumpKind;
    }

    public String getJumpKindName() {
        return jumpKindName;
    }

    public List<AppListInfo> getModelData() {
        return modelData;
    }

    public int getTargetContentId() {
        return targetContentId;
    }

    public String getTitle() {
        return title;
    }

    public int getUiId() {
        return uiId;
    }

    public void setDataSourceId(int dataSourceId) {
        this.dataSourceId = dataSourceId;
    }

    /**
     * Starts at 1, unlike the other int fields which start at 0, so a fresh object reports data
     * source 1 until setDataSourceId changes it.
     */
    private int dataSourceId=1;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public void setJumpKind(int jumpKind) {
        this.jumpKind = jumpKind;
    }

    public void setJumpKindName(String jumpKindName) {
        this.jumpKindName = jumpKindName;
    }

    /**
     * Stores the list reference without copying; getModelData hands back that same list, so edits
     * made on either side are shared.
     */
    public void setModelData(List<AppListInfo> modelData) {
        this.modelData = modelData;
    }

    public void setTargetContentId(int targetContentId) {
        this.targetContentId = targetContentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUiId(int uiId) {
        this.uiId = uiId;
    }

    private int categoryId;

    private int isMore;

    private int jumpKind;

    private String jumpKindName;

    private List<AppListInfo> modelData;

    private int targetContentId;

    private String title;

    private int uiId;

}
