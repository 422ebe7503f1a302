/*
 * Carries the outcome of one request for a block of app entries: the wrapper holds a success flag
 * given at construction plus a status and two message strings, and its content field holds a
 * ContentBean. The ContentBean stores one block's template, ordering and paging settings and a
 * modelData list whose elements are TapTapApp items, so data is read wrapper, then content, then
 * list, then app. TapTapApp holds an entry's display, link and advert fields, and its updateAll
 * overwrites an existing entry in place from another one. Nothing here validates values, copies
 * lists or fetches data.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

public class TapTapEntity {


    /**
     * Null until setContent is called, so callers must check it before reaching into the content's
     * list.
     */
    private ContentBean content;
    /**
     * Status code, 0 until set; nothing here relates it to requestSuccess.
     */
    private int status;
    private String message;
    /**
     * Given by the constructor and still changeable later through setRequestSuccess.
     */
    private boolean requestSuccess;
    /**
     * msg sits alongside message as an independent field; setting one leaves the other unchanged,
     * and both start null.
     */
    private String msg;

    /**
     * The only constructor, so each instance must state requestSuccess up front; declaring it
     * removes Java's default no-arg constructor, and the other fields start at null or 0.
     */
    public TapTapEntity(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    /**
     * Returns the stored ContentBean itself, so changes made through it affect this response
     * object.
     */
    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be built without a TapTapEntity instance; it declares no
     * constructor and so gets the default no-arg one.
     */
    public static class ContentBean {

        /**
         * conbineId is a String while the other ids in this class are ints.
         */
        private String conbineId;
        private int id;
        /**
         * isHead is an int rather than a boolean; this class gives its values no meaning and it
         * reads 0 when unset.
         */
        private int isHead;
        private String name;
        private int order;
        /**
         * pageSize and sortType are stored only; no paging or sorting of modelData happens in this
         * class.
         */
        private int pageSize;
        private int sortType;
        private String tempDesc;
        private int tempId;
        private String tempName;
        private String tempType;
        private String title;
        private int uiId;
        /**
         * Null until setModelData is called, so callers see a missing list and an empty list as
         * different states.
         */
        private List<TapTapApp> modelData;

        /**
         * Returns the stored list itself, not a copy, so callers that add to or remove from it
         * change this bean's contents.
         */
        public List<TapTapApp> getModelData() {
            return modelData;
        }

        /**
         * Stores the given reference as is; later changes the caller makes to that list show up
         * here.
         */
        public void setModelData(List<TapTapApp> modelData) {
            this.modelData = modelData;
        }

        /**
         * One entry of modelData; static, so it needs no ContentBean or TapTapEntity instance, and
         * it has the default no-arg constructor.
         */
        public static class TapTapApp {

            /**
             * advType and advTypeName, like jumpKind and jumpKindName, modelId and modelIdName,
             * and recommend and recommendName, pair a number with a text; each half has its own
             * setter and nothing here keeps a pair consistent.
             */
            private int advType;
            private String advTypeName;

            private int appId;
            private String appName;
            /**
             * Count kept as an int, 0 until set.
             */
            private int commenTotal;
            /**
             * createTime and lastModifiedTime are kept as raw Strings; nothing here parses or
             * compares them.
             */
            private String createTime;
            private int groupId;
            private String icon;
            private String editRecommend;
            private int id;
            private String imgUrl;
            /**
             * isAdv and isExtAdv are int flags that read 0 until set; this class never reads
             * either to decide anything.
             */
            private int isAdv;
            private int jumpKind;
            private String jumpKindName;
            private String lastModifiedTime;
            private String linkUrl;
            private String middleTitle;
            private int modelId;
            private String modelIdName;
            private String name;
            private int order;
            private int recommend;
            private String recommendName;
            /**
             * resourcesId changes only through setResourcesId; updateAll does not assign it, so an
             * entry refreshed that way keeps its earlier resourcesId.
             */
            private int resourcesId;
            private int sysflag;
            private int targetContentId;
            /**
             * The only floating-point field; updateAll copies it as is, so 4.5 in the source entry
             * stays 4.5 here.
             */
            private double totalScore;
            private int categoryId;
            private String uiName;
            private String downloadUrl;
            private int isExtAdv;
            /**
             * A String, unlike the int jumpKind; the two are set independently.
             */
            private String jumpTempType;


            public String getAdvTypeName() {
                return advTypeName;
            }

            public void setAdvTypeName(String advTypeName) {
                this.advTypeName = advTypeName;
            }


            public int getAdvType() {
                return advType;
            }

            public void setAdvType(int advType) {
                this.advType = advType;
            }

            public int getAppId() {
                return appId;
            }

            public void setAppId(int appId) {
                this.appId = appId;
            }


            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }


            public int getCommenTotal() {
                return commenTotal;
            }

            public void setCommenTotal(int commenTotal) {
                this.commenTotal = commenTotal;
            }


            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }


            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }


            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }


            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }


            public int getJumpKind() {
                return jumpKind;
            }

            public void setJumpKind(int jumpKind) {
                this.jumpKind = jumpKind;
            }


            public String getJumpKindName() {
                return jumpKindName;
            }

            public void setJumpKindName(String jumpKindName) {
                this.jumpKindName = jumpKindName;
            }


            public String getLastModifiedTime() {
                return lastModifiedTime;
            }

            public void setLastModifiedTime(String lastModifiedTime) {
                this.lastModifiedTime = lastModifiedTime;
            }


            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }


            public String getMiddleTitle() {
                return middleTitle;
            }

            public void setMiddleTitle(String middleTitle) {
                this.middleTitle = middleTitle;
            }


            public int getModelId() {
                return modelId;
            }

            public void setModelId(int modelId) {
                this.modelId = modelId;
            }


            public String getModelIdName() {
                return modelIdName;
            }

            public void setModelIdName(String modelIdName) {
                this.modelIdName = modelIdName;
            }


            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }


            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }


            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }


            public String getRecommendName() {
                return recommendName;
            }

            public void setRecommendName(String recommendName) {
                this.recommendName = recommendName;
            }


            public int getResourcesId() {
                return resourcesId;
            }

            public void setResourcesId(int resourcesId) {
                this.resourcesId = resourcesId;
            }


            public int getSysflag() {
                return sysflag;
            }

            public void setSysflag(int sysflag) {
                this.sysflag = sysflag;
            }


            public int getTargetContentId() {
                return targetContentId;
            }

            public void setTargetContentId(int targetContentId) {
                this.targetContentId = targetContentId;
            }


            public double getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(double totalScore) {
                this.totalScore = totalScore;
            }


            public String getUiName() {
                return uiName;
            }

            public void setUiName(String uiName) {
                this.uiName = uiName;
            }

            public String getEditRecommend() {
                return editRecommend;
            }

            public void setEditRecommend(String editRecommend) {
                this.editRecommend = editRecommend;
            }

            public int getIsExtAdv() {
                return isExtAdv;
            }

            public void setIsExtAdv(int isExtAdv) {
                this.isExtAdv = isExtAdv;
            }

            public String getJumpTempType() {
                return jumpTempType;
            }

            public void setJumpTempType(String jumpTempType) {
                this.jumpTempType = jumpTempType;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }


            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public int getIsAdv() {
                return isAdv;
            }

            public void setIsAdv(int isAdv) {
                this.isAdv = isAdv;
            }

            /**
             * Overwrites this entry's fields in place with the values read through the given
             * entry's getters, so a list holding this object sees the new data without the element
             * being replaced. It assigns 31 of the 32 fields, all but resourcesId. A null argument
             * throws NullPointerException at the first getter call, before any field changes.
             * Reference fields end up shared with the source, which for the String fields does not
             * matter since strings cannot change. Passing this entry itself leaves each field as
             * it was.
             */
            public void updateAll(TapTapApp tapTapApp) {
                // Example: if the source has appId 42 and this entry has 7, this entry reads 42
                // afterwards.
                this.appId = tapTapApp.getAppId();
                this.appName = tapTapApp.getAppName();
                this.commenTotal = tapTapApp.getCommenTotal();
                this.createTime = tapTapApp.getCreateTime();
                this.groupId = tapTapApp.getGroupId();
                this.icon = tapTapApp.getIcon();
                this.id = tapTapApp.getId();
                this.imgUrl = tapTapApp.getImgUrl();
                this.jumpKind = tapTapApp.getJumpKind();
                this.jumpKindName = tapTapApp.getJumpKindName();
                this.lastModifiedTime = tapTapApp.getLastModifiedTime();
                this.linkUrl = tapTapApp.getLinkUrl();
                this.middleTitle = tapTapApp.getMiddleTitle();
                this.modelId = tapTapApp.getModelId();
                this.modelIdName = tapTapApp.getModelIdName();
                this.name = tapTapApp.getName();
                this.order = tapTapApp.getOrder();
                this.recommend = tapTapApp.getRecommend();
                this.recommendName = tapTapApp.getRecommendName();
                this.sysflag = tapTapApp.getSysflag();
                this.targetContentId = tapTapApp.getTargetContentId();
                this.totalScore = tapTapApp.getTotalScore();
                this.uiName = tapTapApp.getUiName();
                this.editRecommend = tapTapApp.getEditRecommend();
                this.isExtAdv = tapTapApp.getIsExtAdv();
                // Each assignment is independent of the others, so reordering these lines does not
                // change the result.
                this.advType = tapTapApp.getAdvType();
                this.advTypeName = tapTapApp.getAdvTypeName();
                this.jumpTempType = tapTapApp.getJumpTempType();
                this.categoryId = tapTapApp.getCategoryId();
                // A field added to TapTapApp needs its own assignment in this list, or updateAll
                // will leave it untouched like resourcesId.
                this.isAdv = tapTapApp.getIsAdv();
                this.downloadUrl = tapTapApp.getDownloadUrl();
            }
        }

        public String getConbineId() {
            return conbineId;
        }

        public void setConbineId(String conbineId) {
            this.conbineId = conbineId;
        }

        /**
         * Block id, separate from tempId and uiId; each of the three reads 0 until set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the raw int, 0 when unset; callers decide what each value means.
         */
        public int getIsHead() {
            return isHead;
        }

        public void setIsHead(int isHead) {
            this.isHead = isHead;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        /**
         * 0 when never set; the setter accepts any int, including negative values.
         */
        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        public String getTempDesc() {
            return tempDesc;
        }

        public void setTempDesc(String tempDesc) {
            this.tempDesc = tempDesc;
        }

        public int getTempId() {
            return tempId;
        }

        public void setTempId(int tempId) {
            this.tempId = tempId;
        }

        public String getTempName() {
            return tempName;
        }

        public void setTempName(String tempName) {
            this.tempName = tempName;
        }

        /**
         * tempType is a String while tempId is an int; both are stored exactly as given.
         */
        public String getTempType() {
            return tempType;
        }

        public void setTempType(String tempType) {
            this.tempType = tempType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUiId() {
            return uiId;
        }

        public void setUiId(int uiId) {
            this.uiId = uiId;
        }
    }
}
