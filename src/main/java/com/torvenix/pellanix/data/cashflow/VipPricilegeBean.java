package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class VipPricilegeBean implements Serializable {

	private boolean requestSuccess;
	private UserExtendEntity userExtend;
	private List<UserVipLevelsEntity> userVipLevels;
	private List<UserVipPrivilegeVoEntity> userVipPrivilegeVo;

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


	}

	public static class UserVipPrivilegeVoEntity implements Serializable {


	}
}
