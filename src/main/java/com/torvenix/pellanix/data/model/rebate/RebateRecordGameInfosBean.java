/*
 * Holds a stored rebate application together with its game, the game's details and the
 * sub-account's nickname. This lets a screen fill the application in again. Every field is
 * read-only here, so changes come only from a new reply.
 */
package com.torvenix.pellanix.data.model.rebate;

import com.torvenix.pellanix.data.appdetails.AppDetailEntity;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RebateRecordGameInfosBean implements Serializable {

	/**
	 * Null when the reply has no content key; callers check it before reading any nested part.
	 */
	private ContentBean content;

	public ContentBean getContent() {
		return content;
	}

	/** A stored rebate application, with its game and sub-account, shown again for resubmitting. */
	public static class ContentBean implements Serializable {

		/**
		 * Each of these four is null when its key is missing from the JSON, so each needs its own
		 * check.
		 */
		private AppEntity app;
		private AppDetailEntity appDetail;
		private ChildUserInfoBean childUserInfo;
		private RebateApplicationBean rebateApplication;

		public AppEntity getApp() {
			return app;
		}

		public AppDetailEntity getAppDetail() {
			return appDetail;
		}

		public ChildUserInfoBean getChildUserInfo() {
			return childUserInfo;
		}

		public RebateApplicationBean getRebateApplication() {
			return rebateApplication;
		}

		public static class ChildUserInfoBean implements Serializable {

			private String nickname;

			public String getNickname() {
				return nickname;
			}
		}

		public static class RebateApplicationBean implements Serializable {

			/**
			 * Compared with RebateApplicationsBean in RebateApplyGameInfosBean, this record also
			 * carries contactRequired, gameRoleId, contact and propReward. Missing keys leave
			 * contactRequired false, rebateAmount 0 and the String fields null.
			 */
			private boolean contactRequired;
			private String rebateDate;
			private long rebateAmount;
			private String gameRoleName;
			private String gameRoleId;
			private String gameServiceName;
			private String contact;
			private String propReward;

			public boolean isContactRequired() {
				return contactRequired;
			}

			public String getRebateDate() {
				return rebateDate;
			}

			public long getRebateAmount() {
				return rebateAmount;
			}

			public String getGameRoleName() {
				return gameRoleName;
			}

			public String getGameRoleId() {
				return gameRoleId;
			}

			public String getGameServiceName() {
				return gameServiceName;
			}

			public String getContact() {
				return contact;
			}

			public String getPropReward() {
				return propReward;
			}
		}
	}
}
