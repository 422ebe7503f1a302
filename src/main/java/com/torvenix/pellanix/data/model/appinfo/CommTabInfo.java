/*
 * Adds a typed list of tab items, a UI code and a head flag to the fields inherited from
 * ContentInfo. T is whatever item type the tab carries.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * 通用的Tab 数据
 */

public class CommTabInfo<T> extends ContentInfo {

  /**
   * 通用型Tab集合
   */
  private List<T> modelData;

  /** UI_Code */
  private String uiCode;

  /**
   * Int flag that stays 0 until set.
   */
  private int isHead;

  public List<T> getModelData() {
    return modelData;
  }

  public void setModelData(List<T> modelData) {
    this.modelData = modelData;
  }

  public String getUiCode() {
    return uiCode;
  }

  public void setUiCode(String uiCode) {
    this.uiCode = uiCode;
  }

  public int getIsHead() {
    return isHead;
  }

  public void setIsHead(int isHead) {
    this.isHead = isHead;
  }
}
