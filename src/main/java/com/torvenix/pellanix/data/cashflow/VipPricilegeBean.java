/*
 * Carries the VIP data the back end answers in three parts: the user's own standing (total
 * recharge text and VIP value), the ladder of levels with the amount each one needs, and the
 * privileges tied to those levels. The screen reads each part through its getter and stamps
 * currentLevel onto every privilege itself. The lists and userExtend stay null when their key is
 * missing from the JSON, so readers check them before use.
 */
package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;
import java.util.List;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class VipPricilegeBean implements Serializable {

	private boolean requestSuccess;
	private UserExtendEntity userExtend;
	private List<UserVipLevelsEntity> userVipLevels;
	private List<UserVipPrivilegeVoEntity> userVipPrivilegeVo;

	/**
	 * Gson finds no no-argument constructor, so it builds instances without running this one;
	 * requestSuccess then stays false unless the JSON has that key. Only beans made in code get
	 * the flag from here, with every other field left null or zero.
	 */
	public VipPricilegeBean(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public boolean isRequestSuccess() {
		return requestSuccess;
	}

	public void setRequestSuccess(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public UserExtendEntity getUserExtend() {
		return userExtend;
	}

	public List<UserVipLevelsEntity> getUserVipLevels() {
		return userVipLevels;
	}

	public List<UserVipPrivilegeVoEntity> getUserVipPrivilegeVo() {
		return userVipPrivilegeVo;
	}

	public static class UserExtendEntity implements Serializable {

		private String totalRechargeStr;
		private int vipValue;

		public String getTotalRechargeStr() {
			return totalRechargeStr;
		}

		public int getVipValue() {
			return vipValue;
		}

	}

	public static class UserVipLevelsEntity implements Serializable {

		private int level;
		private int neededAmount;

		public int getLevel() {
			return level;
		}

		public int getNeededAmount() {
			return neededAmount;
		}


	}

	/** One VIP privilege: the level that unlocks it, its texts, images and where it leads. */
	public static class UserVipPrivilegeVoEntity implements Serializable {

		private String code;
		private String privilegeName;
		private String desc;
		private String introduce;
		private String icon;
		private String smallIcon;
		private String detailsImage;
		private String titleColor;
		private String jumpUrl;
		private int level;
		/** The user's current level, set by the screen before the list is shown (not in the JSON). */
		private int currentLevel;

		public String getCode() {
			return code;
		}

		public String getPrivilegeName() {
			return privilegeName;
		}

		public String getDesc() {
			return desc;
		}

		public String getIntroduce() {
			return introduce;
		}

		public String getIcon() {
			return icon;
		}

		public String getSmallIcon() {
			return smallIcon;
		}

		public String getDetailsImage() {
			return detailsImage;
		}

		public String getTitleColor() {
			return titleColor;
		}

		public String getJumpUrl() {
			return jumpUrl;
		}

		public int getLevel() {
			return level;
		}

		public int getCurrentLevel() {
			return currentLevel;
		}

		/**
		 * Only this field of the privilege has a setter; every other value stays as parsed.
		 */
		public void setCurrentLevel(int currentLevel) {
			this.currentLevel = currentLevel;
		}
	}
}
