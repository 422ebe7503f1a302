package com.torvenix.pellanix.data.eventbus;

/**
 *  游戏推荐，切换数据刷新分类标题事件
 */

public class RecommendCategoryTitleChangeEvent {


    //分类 第几个 position
    private int mAdapterPosition;
    //当前 页码
    private int mPageNum;
    //每页 pageSize
    private int mPageSize;
    //当前 id
    private long mDataId;

    /**
     * position，pageNum，pageSize，dataId
     * @param position
     * @param pageNum
     * @param pageSize
     * @param dataId
     */
    public RecommendCategoryTitleChangeEvent(int position, int pageNum, int pageSize, long dataId){

        // Values are set only in this constructor and there are no setters. A posted event
        // therefore never changes, and a new page or position means a new event.
        this.mAdapterPosition = position;
        this.mPageNum = pageNum;
        this.mPageSize = pageSize;
        this.mDataId = dataId;

    }

    public long getDataId() {
        return mDataId;
    }

    public int getPageNum() {
        return mPageNum;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getPosition() {
        return mAdapterPosition;
    }



}
