/*
 * Carries the local path of a cloud file whose download finished; the path is set once and never
 * changed.
 */
package com.pellanix.forum.eventbus;

/**
 *
 *
 * 云文件下载成功
 *
 */

public class CloudFileDownSuccessEvent {

    private String filePath;

    public CloudFileDownSuccessEvent(String filePath){

        this.filePath=filePath;
    }

    public String getFilePath(){
        return filePath;
    }

}
