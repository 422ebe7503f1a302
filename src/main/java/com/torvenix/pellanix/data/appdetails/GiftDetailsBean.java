/*
 * Describes the details of one gift bag: the top level keeps a cdk, claim flags and state codes,
 * requirement and validity texts, and two per-child lists. GiftBagBean holds the bag itself.
 * ApplicationRecordListBean groups a list of PromptingListBean entries for each child user, and
 * ChildUserCdkListBean groups CdkListBean cdk and time pairs for each child user. Every class is a
 * plain Serializable holder with getters and setters, and no method reads one field to compute
 * another.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

public class GiftDetailsBean implements Serializable {

    private String cdk;
    private GiftBagBean giftBag;
    /**
     * receive and receiveState are stored independently, so a true receive with a receiveState of
     * 0 is kept as is; callers must not assume one implies the other.
     */
    private boolean receive;
    private int receiveState;
    private String requireStr;
    private String validityStr;
    /**
     * The two child lists are not linked by any code here: a childUserId in applicationRecordList
     * need not appear in childUserCdkList, and matching them up by id is left to the reader.
     */
    private List<ApplicationRecordListBean> applicationRecordList;
    /**
     * Serialising a GiftDetailsBean also needs the runtime List implementations passed to these
     * setters to be Serializable; an ArrayList is, but a view returned by ArrayList.subList is
     * not.
     */
    private List<ChildUserCdkListBean> childUserCdkList;
    /**
     * As an int, applicationAvailableState reads 0 when never set, which cannot be told apart from
     * an explicit 0.
     */
    private int applicationAvailableState;

    public String getCdk() {
        return cdk;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public GiftBagBean getGiftBag() {
        return giftBag;
    }

    public void setGiftBag(GiftBagBean giftBag) {
        this.giftBag = giftBag;
    }

    /**
     * Named isReceive rather than getReceive, following the JavaBeans rule for boolean properties,
     * so bean tools see a property named receive.
     */
    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public int getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    public String getRequireStr() {
        return requireStr;
    }

    public void setRequireStr(String requireStr) {
        this.requireStr = requireStr;
    }

    public String getValidityStr() {
        return validityStr;
    }

    public void setValidityStr(String validityStr) {
        this.validityStr = validityStr;
    }

    public List<ApplicationRecordListBean> getApplicationRecordList() {
        return applicationRecordList;
    }

    public void setApplicationRecordList(List<ApplicationRecordListBean> applicationRecordList) {
        this.applicationRecordList = applicationRecordList;
    }

    public List<ChildUserCdkListBean> getChildUserCdkList() {
        return childUserCdkList;
    }

    public void setChildUserCdkList(List<ChildUserCdkListBean> childUserCdkList) {
        this.childUserCdkList = childUserCdkList;
    }

    public int getApplicationAvailableState() {
        return applicationAvailableState;
    }

    public void setApplicationAvailableState(int applicationAvailableState) {
        this.applicationAvailableState = applicationAvailableState;
    }

    /**
     * As a static nested class, GiftBagBean carries no hidden reference to a GiftDetailsBean and
     * serialises on its own; its ids and amounts default to 0 when absent.
     */
    public static class GiftBagBean implements Serializable {

        private int appId;
        private int bagForm;
        private int id;
        private String introduction;
        private String name;
        private int rechargeAmount;
        /**
         * remainNum is an int with no lower bound enforced, so a negative value set by a caller is
         * kept.
         */
        private int remainNum;
        private String remark;
        private int type;

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public int getBagForm() {
            return bagForm;
        }

        public void setBagForm(int bagForm) {
            this.bagForm = bagForm;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(int rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One entry per child user in applicationRecordList; its promptingList holds that child's
     * PromptingListBean rows in whatever order the list was set with.
     */
    public static class ApplicationRecordListBean implements Serializable {

        private int childUserId;
        private String childUserNick;
        private List<PromptingListBean> promptingList;

        public int getChildUserId() {
            return childUserId;
        }

        public void setChildUserId(int childUserId) {
            this.childUserId = childUserId;
        }

        public String getChildUserNick() {
            return childUserNick;
        }

        public void setChildUserNick(String childUserNick) {
            this.childUserNick = childUserNick;
        }

        public List<PromptingListBean> getPromptingList() {
            return promptingList;
        }

        public void setPromptingList(List<PromptingListBean> promptingList) {
            this.promptingList = promptingList;
        }

        /**
         * Nested two levels deep, each row keeps its own cdk and creation time, so the same cdk
         * can appear here, in CdkListBean and at the top level without any syncing between them.
         */
        public static class PromptingListBean implements Serializable {

            private String cdk;
            private String createTime;
            private int id;
            private String promptingStr;
            private int type;

            public String getCdk() {
                return cdk;
            }

            public void setCdk(String cdk) {
                this.cdk = cdk;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPromptingStr() {
                return promptingStr;
            }

            public void setPromptingStr(String promptingStr) {
                this.promptingStr = promptingStr;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * One entry per child user in childUserCdkList, with that child's cdks held as CdkListBean
     * pairs in cdkList.
     */
    public static class ChildUserCdkListBean implements Serializable {

        private int childUserId;
        private String nickname;
        private List<CdkListBean> cdkList;

        public int getChildUserId() {
            return childUserId;
        }

        public void setChildUserId(int childUserId) {
            this.childUserId = childUserId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public List<CdkListBean> getCdkList() {
            return cdkList;
        }

        public void setCdkList(List<CdkListBean> cdkList) {
            this.cdkList = cdkList;
        }

        /**
         * createTime stays a raw String, so ordering rows with compareTo compares text, which
         * matches time order only when every value uses the same zero-padded format.
         */
        public static class CdkListBean implements Serializable {

            private String cdk;
            private String createTime;

            public String getCdk() {
                return cdk;
            }

            public void setCdk(String cdk) {
                this.cdk = cdk;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
