/*
 * Holds the download-side fields of a record: source URL, size, progress, state, file name and
 * path, and runtime handles to the running task. Fields marked @Transient are left out of the
 * xUtils database table. handler and taskHandler are also marked transient for Java serialization.
 * Every member is a plain getter or setter except getDownloadUrl and getFileLength.
 */
package com.torvenix.downframework.data.entity;

import android.text.TextUtils;

import com.torvenix.downframework.http.okhttp.download.TaskEntity;
import com.torvenix.downframework.http.okhttp.download.TaskHandler;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * 下载app信息
 */
public class BMDownloadInfo {

	/**
	 * 游戏唯一标识
	 */
	private String gameId;

	/**
	 * 游戏名字
	 */
	private String gameName;
	private String iconUrl;
	
	/**
	 * 主下载地址
	 */
	private String downloadUrl;

	/**
	 * 游戏大小
	 */
	private long gameSize = 1;
	/**
	 * 下载进度
	 */
	private int progress;

	/**
	 * 状态，-1: 下载已删除
	 */
	private int state = -1;

	/**
	 * Starts as an empty string, not null.
	 */
	private String fileName= "";
	private HttpHandler.State downloadState;
	private long fileLength;
	private String fileSavePath;
	private long loadNum;
	private String packageName;
	/**
	 * 下载过程中获取的任务
	 */
	@Transient
	private transient HttpHandler<File> handler;

	@Transient
	private transient TaskHandler taskHandler;

	/**
	 * Kept out of the database but, unlike the two handlers above, not marked transient.
	 */
	@Transient
	private TaskEntity taskEntity;

	private boolean autoResume;
	private boolean autoRename;



	public HttpHandler.State getDownloadState() {
		return downloadState;
	}

	public String getDownloadUrl() {
		// Never returns null: a null or empty downloadUrl both give an empty string, so callers
		// can concatenate or compare the result without a null check.
		if (!TextUtils.isEmpty(downloadUrl)) {
			return downloadUrl;
		} else {
			return "";
		}
	}

	public long getFileLength() {
		// Returns gameSize, the same value as getGameSize, so setGameSize changes what this
		// reports.
		return gameSize;
	}

	public String getFileName() {
		return fileName;
	}


	public String getFileSavePath() {
		return fileSavePath;
	}

	public String getGameId() {
		return gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public long getGameSize() {
		return gameSize;
	}

	public HttpHandler<File> getHandler() {
		return handler;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public long getLoadNum() {
		return loadNum;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getProgress() {
		return progress;
	}

	public int getState() {
		return state;
	}

	public TaskEntity getTaskEntity() {
		return taskEntity;
	}

	public TaskHandler getTaskHandler() {
		return taskHandler;
	}

	public boolean isAutoRename() {
		return autoRename;
	}

	public boolean isAutoResume() {
		return autoResume;
	}

	public void setAutoRename(boolean autoRename) {
		this.autoRename = autoRename;
	}

	public void setAutoResume(boolean autoResume) {
		this.autoResume = autoResume;
	}

	public void setDownloadState(HttpHandler.State downloadState) {
		this.downloadState = downloadState;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setGameSize(long baseSize) {
		this.gameSize = baseSize;
	}

	public void setHandler(HttpHandler<File> handler) {
		this.handler = handler;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setLoadNum(long loadNum) {
		this.loadNum = loadNum;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * AppCache.restartDownloadInfo sets this to 0.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	/**
	 * State starts at -1. AppCache sets -1 again on delete and on restart. updateAppInfoDownStatus
	 * changes 2 to 4, and 3 or 4 to 2.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public void setTaskEntity(TaskEntity taskEntity) {
		this.taskEntity = taskEntity;
	}

	public void setTaskHandler(TaskHandler taskHandler) {
		this.taskHandler = taskHandler;
	}
}
