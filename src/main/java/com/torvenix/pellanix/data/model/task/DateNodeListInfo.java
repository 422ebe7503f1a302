/*
 * One dated reward entry whose point value can be scaled by a flag.
 */
package com.torvenix.pellanix.data.model.task;

public class DateNodeListInfo {

 private String date; //日期
 private int point; //赠送乐豆
 private boolean isSpringSkinOpen = false; //开启时乐豆按1.5倍计算


 public String getDate() {
  return date;
 }

 public int getPoint() {
  // With the flag on, 7 points gives Math.round(10.5) = 11, and the long result is cast back to
  // int.
  if (isSpringSkinOpen)
   return (int) Math.round(point * 1.5);
  else
   return point;
 }

 public void setDate(String date) {
  this.date = date;
 }
 
 public void setPoint(int point) {
  this.point = point;
 }

 public void setSpringSkinOpen(boolean springSkinOpen) {
  isSpringSkinOpen = springSkinOpen;
 }
}
