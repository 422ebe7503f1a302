/*
 * Bundles a category position, a page number, a page size and a data id. The values are set once
 * by the constructor and exposed only through getters, so an instance cannot change after it is
 * built.
 */
package com.torvenix.pellanix.data.eventbus;

/**
 *  切换下一页数据刷新分类标题事件
 */

public class CollectionCategoryRockerEvent {

    //分类 第几个 position
    private int mAdapterPosition;
    //当前 页码
    private int mPageNum;
    //每页 pageSize
    private int mPageSize;
    //当前 id
    private long mDataId;

    /**
     * Stores the arguments as passed without bounds checks, so a zero page size or a negative id
     * is kept as given.
     */
    public CollectionCategoryRockerEvent(int position, int pageNum, int pageSize, long dataId) {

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

    /**
     * Reads back the position argument from mAdapterPosition.
     */
    public int getPosition() {
        return mAdapterPosition;
    }

}
