/*
 * Adds start and stop on top of the download task. download checks the entity and queues the task
 * on a shared pool; cancel marks the entity stopped and cancels the task. An AsyncTask instance
 * can execute only once, so download is called once per handler.
 */
package com.torvenix.downframework.http.okhttp.download;

import com.torvenix.downframework.http.okhttp.callback.Callback;
import com.torvenix.downframework.http.okhttp.utils.Exceptions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class TaskHandler extends DownloadAsyncTask {
    /**
     * 下载线程池，支持同时3个下载线程
     */
    private static final ExecutorService LIMITED_TASK_EXECUTOR =  Executors.newFixedThreadPool(3);
	
    public TaskHandler(OkHttpClient client, TaskEntity taskEntity, Callback callback) {
        super(client, taskEntity, callback);
    }

	/**
	 * Status 4 is written before cancelling so the retry checks in requestCall already see it.
	 * cancel(true) also interrupts the worker, which can cut a retry's two-second wait short. Any
	 * Throwable from cancelling is swallowed.
	 */
	public void cancel() {
        mTaskEntity.setTaskStatus(4);
        if (!isCancelled()) {
            try {
                cancel(true);
            } catch (Throwable e) {
            }
        }
    }

	/**
	 * The null checks go through Exceptions.illegalArgument. Empty strings pass here and are
	 * replaced with defaults in requestCall. Returns this for chaining.
	 */
	public TaskHandler download() {
        if (mTaskEntity == null) {
            Exceptions.illegalArgument("TaskEntity should not be null");
        }
        if (mTaskEntity.getUrl() == null) {
            Exceptions.illegalArgument("TaskEntity url should not be null");
        }
        if (mTaskEntity.getFilePath() == null || mTaskEntity.getFileName() == null) {
            Exceptions.illegalArgument("FilePath or FileName should not be null");
        }
        
        executeOnExecutor(LIMITED_TASK_EXECUTOR);
        return this;
    }

    public TaskEntity getTaskEntity() {
        return mTaskEntity;
    }

}
