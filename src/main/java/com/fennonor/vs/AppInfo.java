/*
 * Holds one app's icon, label, package name, apk path, clone count, a letters string and a
 * fast-open flag, set through public fields or setters. Instances order by label: each label is
 * turned into pinyin before an English-locale Collator compares them, so Chinese and Latin labels
 * sort together alphabetically.
 */
package com.fennonor.vs;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.github.promeg.pinyinhelper.Pinyin;

import java.text.Collator;
import java.util.Locale;

public class AppInfo implements Comparable{

	public Drawable icon;

	/**
	 * 应用名
	 */
	public CharSequence name;

	/**
	 * 包名
	 */
	public String packageName;

	/**
	 * apk安装路径
	 */
	public String path;

	public int cloneCount;
	/**
	 * Only reached through its getter and setter; compareTo does not read it and instead rebuilds
	 * the pinyin from name on every call.
	 */
	private String letters;
	public boolean fastOpen;

	public AppInfo(){
	}

	public int getCloneCount() {
		return cloneCount;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getLetters() {
		return letters;
	}

	public CharSequence getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPath() {
		return path;
	}

	public boolean isFastOpen() {
		return fastOpen;
	}

	public void setCloneCount(int cloneCount) {
		this.cloneCount = cloneCount;
	}

	public void setFastOpen(boolean fastOpen) {
		this.fastOpen = fastOpen;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setLetters(String letters) {
		this.letters = letters;
	}

	public void setName(CharSequence name) {
		this.name = name;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * The argument must be an AppInfo or the cast throws ClassCastException, and both names must
	 * be non-null because toString is called on them. Both labels are converted again on each
	 * call, so sorting n apps repeats the pinyin conversion about n log n times.
	 */
	@RequiresApi(api = Build.VERSION_CODES.N)
	@Override
	public int compareTo(@NonNull Object o) {
		AppInfo app = (AppInfo) o;
		Collator instance = Collator.getInstance(Locale.ENGLISH);
		String name = Pinyin.toPinyin(app.getName().toString(), "/");
		String nameCurrent = Pinyin.toPinyin(this.getName().toString(), "/");
		return instance.compare(nameCurrent,name);
	}
}
