/*
 * Holds the state of one download, shared between the caller and the download task: source URL,
 * target folder and name, total and completed byte counts, a numeric status, and whether the run
 * began on mobile data. It is built with the Builder or a constructor, and the task then updates
 * it through the setters while it runs.
 */
package com.torvenix.downframework.http.okhttp.download;

import android.text.TextUtils;

/**
 * 任务下载实体类
 */
public class TaskEntity {
    private String fileName;
    private String filePath;
    private String taskId;
    private long totalSize;
    private long completedSize;
    private String url;
    /**
     * Values written by the download code: 0 fresh, 2 loading, 3 failed, 4 stopped or incomplete,
     * 5 finished.
     */
    private int taskStatus = 0;// 任务状态
    /**
     * Neither the constructors nor the Builder set this, so it starts false until the task sets it
     * on mobile data.
     */
    private boolean isWifiToMobile = false;// 是否从wifi切换到mobile；

    
    public TaskEntity() {
    }

    /**
     * Sets every field except the mobile-data flag, which stays false.
     */
    public TaskEntity(Long id, String taskId, long totalSize, long completedSize, String url, String filePath, String fileName, int taskStatus) {
        this.taskId = taskId;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.taskStatus = taskStatus;
    }
    
    private TaskEntity(Builder builder) {
        taskId = builder.taskId;
        totalSize = builder.totalSize;
        completedSize = builder.completedSize;
        url = builder.url;
        filePath = builder.filePath;
        fileName = builder.fileName;
        taskStatus = builder.taskStatus;
    }
    
    /**
     * Collects values through chained setters, where downloadId and downloadStatus fill taskId and
     * taskStatus. Each build copies them into a new entity; unset numbers stay 0 and strings stay
     * null.
     */
    public static class Builder {
       private String taskId;
       private long totalSize;
       private long completedSize;
       private String url;
       private String filePath;
       private String fileName;
       private int taskStatus;
       
       public Builder downloadId(String id){
           this.taskId = id;
           return this;
       }
       
       public Builder totalSize(long val){
           this.totalSize = val;
           return this;
       }
       
       public Builder completedSize(long val){
           this.completedSize = val;
           return this;
       }
       
       public Builder url(String val){
           this.url = val;
           return this;
       }
       
       public Builder filePath(String val){
           this.filePath = val;
           return this;
       }
       
       public Builder fileName(String val){
           this.fileName = val;
           return this;
       }
       
       public Builder downloadStatus(int val){
           this.taskStatus = val;
           return this;
       }
       
       public TaskEntity build(){
           return new TaskEntity(this);
       }
       
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * When no id was given, one is derived from the URL's hashCode and stored, so it stays fixed
     * even if the URL changes later; the URL must be non-null at that point.
     */
    public String getTaskId() {
        if (TextUtils.isEmpty(taskId)) {
            taskId = String.valueOf(url.hashCode());
        }
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUrl() {
        return url;
    }

    public boolean isWifiToMobile() {
        return isWifiToMobile;
    }

    /**
     * Boxed overload: a null argument throws NullPointerException on unboxing. A primitive long
     * argument selects the long overload instead.
     */
    public void setCompletedSize(Long completedSize) {
        this.completedSize = completedSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWifiToMobile(boolean wifiToMobile) {
        isWifiToMobile = wifiToMobile;
    }

    /**
     * Leaves out the mobile-data flag.
     */
    @Override
    public String toString() {
        return "TaskEntity{" +
                "taskId='" + taskId + '\'' +
                ", totalSize=" + totalSize +
                ", completedSize=" + completedSize +
                ", url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", taskStatus=" + taskStatus +
                '}';
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    
}
