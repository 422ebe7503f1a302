/*
 * Holds fields shared by ad entities, such as press and release touch coordinates, display mode,
 * weighting and reporting flags. It also provides static helpers that subclasses use to turn JSON
 * arrays into string lists, string arrays and progress checkpoints. The helpers return null
 * instead of an empty collection for a missing or empty array, so callers must null-check.
 */
package com.calsator.libs.bean;

import android.view.MotionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有实体类基类
 */
public class BaseBean implements Serializable {
  //混合流广告接口实体字段
  // float类型
  public float downRawX;//设置down按下的load(相对于屏幕原点)
  public float downRawY;
  public float upRawX;//设置up按下的load（相对于屏幕左上角）
  public float upRawY;
  public float downX;//设置down按下的load
  public float downY;
  public float upX;//设置up按下的load
  public float upY;

  // int类型
  public int clickPosition; // 1 图文、2 标题、3 文案  图文角标动效
  public int mode = 0;//广告展示方式 // 0 正常 ， 1 横滚 ， 2 自动轮播
  public int priority;//渠道权重,//优先级
  public int weight;
  public int advertType;// 1 模板，2 图文, 3 闪屏 4，视频，

  // String
  public String defaultValue = "0"; // 广告模版特效 0 正常、 1 卡片、2 轮廓 、 3 光影 0/1/2/3 , 如果为NULL 为 4,角标类型 0 无角标 1定制角标 2自带角标  3,不确定
  public int enabledFlag = 1; // 渠道启用上报, 1： 启用	0：不启用
  public int retryCount = 0; // 渠道是否需要重试  0，默认不启用重试 1，启用重试
  public int showFlag = 1; // 前端展示  0:不展示，1:展示

  /**
   * Copies each element's string form in order. A null or zero-length array gives null, and any
   * exception during the copy is swallowed and also gives null.
   */
  public static List<String> parseStringList(JSONArray jArry) {
    try {
      if (jArry == null || jArry.length() < 1) {
        return null;
      } else {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < jArry.length(); i++) {
          list.add(jArry.optString(i));
        }
        return list;
      }
    } catch (Exception e) {
    }
    return null;
  }

  public static String[] parseStringArray(JSONArray jArry) {
    try {
      if (jArry == null || jArry.length() < 1) {
        return null;
      } else {
        String[] arr = new String[jArry.length()];
        for (int i = 0; i < jArry.length(); i++) {
          arr[i] = jArry.optString(i);
        }
        return arr;
      }
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * Builds one VideoPlayProgressBean per element, taking urls from that element's own urls array
   * and checkPoint from optDouble, which is NaN when the key is missing. If an element is not an
   * object, the loop stops and the entries built so far are returned.
   */
  public static List<VideoPlayProgressBean> parseProgressList(JSONArray jArry) {
    if (jArry == null || jArry.length() < 1) {
      return null;
    } else {
      List<VideoPlayProgressBean> list = new ArrayList<>();
      try {
        for (int i = 0; i < jArry.length(); i++) {
          JSONObject progressItem = jArry.getJSONObject(i);
          VideoPlayProgressBean progressBean = new VideoPlayProgressBean();
          progressBean.urls = (parseStringArray(progressItem.optJSONArray("urls")));
          progressBean.checkPoint = ((float) progressItem.optDouble("checkPoint"));
          list.add(progressBean);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return list;
    }
  }

  /**
   * Stores the screen-relative (raw) and view-relative coordinates of a press when isDown is true,
   * otherwise of a release. A null event changes nothing.
   */
  public void recordTouch(MotionEvent event, boolean isDown) {
    if (null == event) {
      return;
    }
    if (isDown) {
      downRawX = event.getRawX();
      downRawY = event.getRawY();
      downX = event.getX();
      downY = event.getY();
      // A raw coordinate below 1 falls back to the view-relative one, e.g. getRawX 0 with getX 37
      // stores downRawX 37. The release branch below does the same.
      if (downRawX < 1) {
        downRawX = downX;
      }
      if (downRawY < 1) {
        downRawY = downY;
      }
    } else {
      upRawX = event.getRawX();
      upRawY = event.getRawY();
      upX = event.getX();
      upY = event.getY();
      if (upRawX < 1) {
        upRawX = upX;
      }
      if (upRawY < 1) {
        upRawY = upY;
      }
    }
  }
}
