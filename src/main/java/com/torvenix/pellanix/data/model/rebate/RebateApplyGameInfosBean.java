package com.torvenix.pellanix.data.model.rebate;

import com.torvenix.pellanix.data.appdetails.AppDetailEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RebateApplyGameInfosBean implements Serializable {

	private ContentBean content;

	public ContentBean getContent() {
		return content;
	}

	public static class ContentBean implements Serializable {

		private AppDetailEntity appDetail;
		private boolean contactRequired;
		private int rebateDays;
		private List<RebateInfosBean> rebateInfos;

		public AppDetailEntity getAppDetail() {
			return appDetail;
		}

		public boolean isContactRequired() {
			return contactRequired;
		}

		public int getRebateDays() {
			return rebateDays;
		}

		public List<RebateInfosBean> getRebateInfos() {
			return rebateInfos;
		}

		/** One sub-account of the user in the game, with the days it may apply for. */
		public static class RebateInfosBean implements Serializable {

			private ChildUserInfoBean childUserInfo;
			private List<RebateApplicationsBean> rebateApplications;

			public ChildUserInfoBean getChildUserInfo() {
				return childUserInfo;
			}

			public List<RebateApplicationsBean> getRebateApplications() {
				return rebateApplications;
			}

			public static class ChildUserInfoBean implements Serializable {

				private int childUserId;
				private String nickname;

				public int getChildUserId() {
					return childUserId;
				}

				public String getNickname() {
					return nickname;
				}
			}

			/** One day's recharge that may be applied for: date (yyyy-MM-dd), amount in hundredths, role. */
			public static class RebateApplicationsBean implements Serializable {

				private String rebateDate;
				private long rebateAmount;
				private String gameRoleName;
				private String gameServiceName;

				public String getRebateDate() {
					return rebateDate;
				}

				public long getRebateAmount() {
					return rebateAmount;
				}

				public String getGameRoleName() {
					return gameRoleName;
				}

				public String getGameServiceName() {
					return gameServiceName;
				}
			}
		}
	}
}
