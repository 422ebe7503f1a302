/*
 * Holds a receive flag and a list of cdk rows, where each row gives a cdk, a childUserId and a
 * nickname. Its nested row type has the same three fields as
 * RechargeGiftListBean.ChildUserCdkListBean, but the two are distinct types, so a list of one
 * cannot be assigned to the other.
 */
package com.torvenix.pellanix.data.appdetails;

import java.util.List;

public class RechargeGiftDetailsEntity {

    /**
     * Defaults to false when never set; nothing here ties it to whether childUserCdkList is empty.
     */
    private boolean receive;
    private List<ChildUserCdkListBean> childUserCdkList;

    public List<ChildUserCdkListBean> getChildUserCdkList() {
        return childUserCdkList;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setChildUserCdkList(List<ChildUserCdkListBean> childUserCdkList) {
        this.childUserCdkList = childUserCdkList;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    /**
     * Static, so rows can be created without an outer instance.
     */
    public static class ChildUserCdkListBean {

        private String cdk;
        private int childUserId;
        private String nickname;

        public String getCdk() {
            return cdk;
        }

        public int getChildUserId() {
            return childUserId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setCdk(String cdk) {
            this.cdk = cdk;
        }

        public void setChildUserId(int childUserId) {
            this.childUserId = childUserId;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
