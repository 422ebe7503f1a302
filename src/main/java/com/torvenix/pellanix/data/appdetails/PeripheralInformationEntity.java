/*
 * Gathers every block of related data for one appId into a single object: counts, a flag, single
 * sub-entities and lists of item entities. Each one is set and read on its own, with no field
 * derived from another. The object reaches the other types here through interestAppList,
 * surroundKaiFuVo and transferenceWelfare, and these in turn hold the item lists those types
 * define.
 */
package com.torvenix.pellanix.data.appdetails;

import com.torvenix.pellanix.data.model.task.GameTagsInfo;

import java.util.List;

/**
 * 周边资讯数据集合
 */
public class PeripheralInformationEntity {

    /**
     * Single sub-entities such as this one stay null when they are absent, so callers must
     * null-check before reading through them.
     */
    private ActivityRebateEntity activityRebate;
    private List<AnnouncementsEntity> announcementVos;
    /**
     * The only key on this object; nothing here checks that the nested entities belong to this
     * same appId.
     */
    private int appId;
    private List<AppThreeCommentVosEntity> appThreeCommentVos;
    /**
     * Not derived from the size of appThreeCommentVos, so the two can differ; for example, a count
     * of 12 can sit beside a much shorter list.
     */
    private int commentReplyCount;
    /**
     * Has the same element type as SurroundKaiFuVoEntity.getKaiFuList but is a separate list, so
     * filling one leaves the other untouched.
     */
    private List<KaifusEntity> dynamicKaifus;
    /**
     * Defaults to false, and its getter is isFavorite rather than getFavorite, which is the usual
     * boolean bean form.
     */
    private boolean favorite;
    /**
     * giftBagNum, transactionNum and videoTotal are stand-alone counts; any that is never set
     * reads 0, so a 0 cannot tell an empty block from a missing one.
     */
    private int giftBagNum;
    private List<InterestAppListEntity> interestAppList;
    private List<RewardRecirdsEntity> rewardRecordVos;
    private List<ShortVideosEntity> shortVideoVos;
    private SurroundKaiFuVoEntity surroundKaiFuVo;
    /**
     * Reuses the nested TagListBean type from GameTagsInfo in the task model package, so any
     * change to that type also changes what this field holds.
     */
    private List<GameTagsInfo.TagListBean> tagVos;
    private TargetStatistics targetStatistics;
    private List<TaskInfosEntity> taskInfoVos;
    private int transactionNum;
    private TransferenceWelfareEntity transferenceWelfare;
    private UserArchiveShareVoEntity userArchiveShareVo;
    /**
     * Not computed from shortVideoVos; it can hold a total larger than the number of videos in
     * that list.
     */
    private int videoTotal;

    /**
     * Every getter returns the stored reference or value directly; list getters hand out the live
     * list, not a copy.
     */
    public ActivityRebateEntity getActivityRebate() {
        return activityRebate;
    }

    public List<AnnouncementsEntity> getAnnouncementVos() {
        return announcementVos;
    }

    public int getAppId() {
        return appId;
    }

    public List<AppThreeCommentVosEntity> getAppThreeCommentVos() {
        return appThreeCommentVos;
    }

    public int getCommentReplyCount() {
        return commentReplyCount;
    }

    public List<KaifusEntity> getDynamicKaifus() {
        return dynamicKaifus;
    }

    public int getGiftBagNum() {
        return giftBagNum;
    }

    public List<InterestAppListEntity> getInterestAppList() {
        return interestAppList;
    }

    public List<RewardRecirdsEntity> getRewardRecordVos() {
        return rewardRecordVos;
    }

    public List<ShortVideosEntity> getShortVideoVos() {
        return shortVideoVos;
    }

    public SurroundKaiFuVoEntity getSurroundKaiFuVo() {
        return surroundKaiFuVo;
    }

    public List<GameTagsInfo.TagListBean> getTagVos() {
        return tagVos;
    }

    public TargetStatistics getTargetStatistics() {
        return targetStatistics;
    }

    public List<TaskInfosEntity> getTaskInfoVos() {
        return taskInfoVos;
    }

    public int getTransactionNum() {
        return transactionNum;
    }

    public TransferenceWelfareEntity getTransferenceWelfare() {
        return transferenceWelfare;
    }

    public UserArchiveShareVoEntity getUserArchiveShareVo() {
        return userArchiveShareVo;
    }

    public int getVideoTotal() {
        return videoTotal;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Setters store whatever they are given, null included, with no validation.
     */
    public void setActivityRebate(ActivityRebateEntity activityRebate) {
        this.activityRebate = activityRebate;
    }

    public void setAnnouncementVos(List<AnnouncementsEntity> announcementVos) {
        this.announcementVos = announcementVos;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppThreeCommentVos(List<AppThreeCommentVosEntity> appThreeCommentVos) {
        this.appThreeCommentVos = appThreeCommentVos;
    }

    public void setCommentReplyCount(int commentReplyCount) {
        this.commentReplyCount = commentReplyCount;
    }

    public void setDynamicKaifus(List<KaifusEntity> dynamicKaifus) {
        this.dynamicKaifus = dynamicKaifus;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setGiftBagNum(int giftBagNum) {
        this.giftBagNum = giftBagNum;
    }

    public void setInterestAppList(List<InterestAppListEntity> interestAppList) {
        this.interestAppList = interestAppList;
    }

    public void setRewardRecordVos(List<RewardRecirdsEntity> rewardRecordVos) {
        this.rewardRecordVos = rewardRecordVos;
    }

    public void setShortVideoVos(List<ShortVideosEntity> shortVideoVos) {
        this.shortVideoVos = shortVideoVos;
    }

    public void setSurroundKaiFuVo(SurroundKaiFuVoEntity surroundKaiFuVo) {
        this.surroundKaiFuVo = surroundKaiFuVo;
    }

    public void setTagVos(List<GameTagsInfo.TagListBean> tagVos) {
        this.tagVos = tagVos;
    }

    public void setTargetStatistics(TargetStatistics targetStatistics) {
        this.targetStatistics = targetStatistics;
    }

    public void setTaskInfoVos(List<TaskInfosEntity> taskInfoVos) {
        this.taskInfoVos = taskInfoVos;
    }

    public void setTransactionNum(int transactionNum) {
        this.transactionNum = transactionNum;
    }

    public void setTransferenceWelfare(TransferenceWelfareEntity transferenceWelfare) {
        this.transferenceWelfare = transferenceWelfare;
    }

    public void setUserArchiveShareVo(UserArchiveShareVoEntity userArchiveShareVo) {
        this.userArchiveShareVo = userArchiveShareVo;
    }

    public void setVideoTotal(int videoTotal) {
        this.videoTotal = videoTotal;
    }
}
