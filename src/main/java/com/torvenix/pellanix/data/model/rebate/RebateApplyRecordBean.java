package com.torvenix.pellanix.data.model.rebate;

import com.torvenix.pellanix.data.appdetails.AppEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RebateApplyRecordBean implements Serializable {

	private List<ContentBean> content;
	private int status;

	public List<ContentBean> getContent() {
		return content;
	}

	public int getStatus() {
		return status;
	}

	/** One rebate application of the user, with its game. */
	public static class ContentBean implements Serializable {

		private AppEntity app;
		private RebateApplicationBean rebateApplication;

		public AppEntity getApp() {
			return app;
		}

		public RebateApplicationBean getRebateApplication() {
			return rebateApplication;
		}

		/** The application: its id, status (2 passed, 4 refused), role, amount, time and gift codes. */
		public static class RebateApplicationBean implements Serializable {
			private int id;
			private int status;
			private String roleName;
			private String rechargeAmount;
			private String createTime;
			private List<CdksBean> cdks;

			public int getId() {
				return id;
			}

			public int getStatus() {
				return status;
			}

			public String getRoleName() {
				return roleName;
			}

			public String getRechargeAmount() {
				return rechargeAmount;
			}

			public String getCreateTime() {
				return createTime;
			}

			public List<CdksBean> getCdks() {
				return cdks;
			}
		}

		public static class CdksBean implements Serializable {
			private String cdk;

			public String getCdk() {
				return cdk;
			}
		}
	}
}
