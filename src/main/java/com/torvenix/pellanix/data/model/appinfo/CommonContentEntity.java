/*
 * Describes one content block of a page template. It holds the block's ids, template name, type
 * and description, title, UI id and code, page size, a head flag, paging info, and two item lists
 * of different item types, modelData and modelDataOut. The order field names how items should be
 * sorted, but nothing here sorts; the code is only stored for callers. The only constructor sets
 * the success flag, and every other field starts at 0 or null.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

public class CommonContentEntity {

	private int contentId;

    /**
     * Set independently of modelDataOut; nothing keeps the two lists in step or picks one over the
     * other.
     */
    private List<ModelDataInfo> modelData;

    private String conbineId;

    private int id;

    private int isHead;

    private ModelPageEntity modelPage;

    /**
     * Stays 0 until set, and nothing here rejects zero or negative values.
     */
    private int pageSize;

    private String tempDesc;

    private int tempId;

    private String tempName;

    private String tempType;

    private String title;

    private int uiId;

    private boolean requestSuccess;//请求适配器是否成功

    private String uiCode;

    private List<ModelDataInfoWithOut> modelDataOut;

    private int order;  // 排序方式 1是根据指定位置排序  2据flag排序，值越大越靠前 3根据id排序，值越小越靠前

    /**
     * Stored separately from order, and no values for it are defined here.
     */
    private int orderStyle;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public List<ModelDataInfoWithOut> getModelDataOut() {
        return modelDataOut;
    }

    public void setModelDataOut(List<ModelDataInfoWithOut> modelDataOut) {
        this.modelDataOut = modelDataOut;
    }

    public int getOrderStyle() {
        return orderStyle;
    }

    public void setOrderStyle(int orderStyle) {
        this.orderStyle = orderStyle;
    }

    /**
     * Only requestSuccess is set, so an instance built with just this flag has every list and the
     * paging info still null.
     */
    public CommonContentEntity(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }


    public int getContentId ()
    {
        return contentId;
    }

    public void setContentId (int contentId)
    {
        this.contentId = contentId;
    }

    /**
     * Returns the stored reference rather than a copy, so edits a caller makes show up through
     * this object.
     */
    public List<ModelDataInfo> getModelData ()
    {
        return modelData;
    }

    public void setModelData (List<ModelDataInfo> modelData)
    {
        this.modelData = modelData;
    }

    public String getConbineId ()
    {
        return conbineId;
    }

    public void setConbineId (String conbineId)
    {
        this.conbineId = conbineId;
    }

    public int getId ()
    {
        return id;
    }

    public void setId (int id)
    {
        this.id = id;
    }

    public int getIsHead ()
    {
        return isHead;
    }

    public void setIsHead (int isHead)
    {
        this.isHead = isHead;
    }

    public ModelPageEntity getModelPage ()
    {
        return modelPage;
    }

    public void setModelPage (ModelPageEntity modelPage)
    {
        this.modelPage = modelPage;
    }

    public int getPageSize ()
    {
        return pageSize;
    }

    public void setPageSize (int pageSize)
    {
        this.pageSize = pageSize;
    }

    public String getTempDesc ()
    {
        return tempDesc;
    }

    public void setTempDesc (String tempDesc)
    {
        this.tempDesc = tempDesc;
    }

    public int  getTempId ()
    {
        return tempId;
    }

    public void setTempId (int  tempId)
    {
        this.tempId = tempId;
    }

    public String getTempName ()
    {
        return tempName;
    }

    public void setTempName (String tempName)
    {
        this.tempName = tempName;
    }

    public String getTempType ()
    {
        return tempType;
    }

    public void setTempType (String tempType)
    {
        this.tempType = tempType;
    }

    public String getTitle ()
    {
        return title;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public int getUiId() {
        return uiId;
    }

    public void setUiId(int uiId) {
        this.uiId = uiId;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public String getUiCode() {
        return uiCode;
    }

    public void setUiCode(String uiCode) {
        this.uiCode = uiCode;
    }

    @Override
    public String toString() {
        // Builds a debug text in which modelData and modelPage print through their own toString. A
        // null list or page prints as null, and quoted Strings print as 'null' when unset.
        return "CommonContentEntity{" +
                "requestSuccess=" + requestSuccess +
                ", modelData=" + modelData +
                ", conbineId='" + conbineId + '\'' +
                ", id=" + id +
                ", modelPage=" + modelPage +
                ", pageSize=" + pageSize +
                ", tempDesc='" + tempDesc + '\'' +
                ", tempId=" + tempId +
                ", tempName='" + tempName + '\'' +
                ", tempType='" + tempType + '\'' +
                ", title='" + title + '\'' +
                ", uiId=" + uiId +
                '}';
    }
}
