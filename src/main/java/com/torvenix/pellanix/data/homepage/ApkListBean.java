/*
 * Describes one app package: size, version name and code, icon, name, package name, file path, md5
 * and a letters value. Nearly every field has a setter, so code fills an instance field by field.
 * Instances order by the pinyin of their names, which lets a list of them be sorted alphabetically
 * with Collections.sort.
 */
package com.torvenix.pellanix.data.homepage;

import android.graphics.drawable.Drawable;
import java.io.Serializable;
import java.util.List;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class ApkListBean implements Serializable, Comparable<ApkListBean> {

	private long appSize;
	private String appVersion;
	private int appVersionCode;
	private boolean fastOpen;
	private Drawable icon;
	private String letters;
	private String md5;
	private String name;
	private String packageName;
	private String path;

	public long getAppSize() {
		return appSize;
	}

	public void setAppSize(long appSize) {
		this.appSize = appSize;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public int getAppVersionCode() {
		return appVersionCode;
	}

	public void setAppVersionCode(int appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public void setFastOpen(boolean fastOpen) {
		this.fastOpen = fastOpen;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	/** Natural order: by the pinyin of the name. */
	@Override
	public int compareTo(ApkListBean o) {
		// Each side's name becomes pinyin with no separator, and a null name counts as empty, so
		// it sorts before any named app. The pinyin is worked out again on every comparison.
		String a = name == null ? "" : com.github.promeg.pinyinhelper.Pinyin.toPinyin(name, "");
		String b = o.name == null ? "" : com.github.promeg.pinyinhelper.Pinyin.toPinyin(o.name, "");
		// Case is ignored, so pinyin output and Latin letters compare alike; "Alpha" comes before
		// "beta" either way.
		return a.compareToIgnoreCase(b);
	}

	public String getLetters() {
		return letters;
	}

	public void setLetters(String letters) {
		this.letters = letters;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
