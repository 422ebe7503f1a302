/*
 * Same header-or-item wrapper as AchievementPrivilegeSection, but the item type is
 * VipPricilegeBean.UserVipPrivilegeVoEntity.
 */
package com.torvenix.pellanix.data.cashflow;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class VipCenterSection extends JSectionEntity {
    private VipPricilegeBean.UserVipPrivilegeVoEntity entity;
    private String header;
    private boolean isHeader;
    private boolean isMore;

    /**
     * The header constructor leaves entity null. The entity constructor leaves header null and
     * both flags false, so callers should check isHeader before using getEntity.
     */
    public VipCenterSection(boolean isHeader, String header, boolean isMore) {
        this.isMore = isMore;
        this.header = header;
        this.isHeader = isHeader;
    }

    public VipPricilegeBean.UserVipPrivilegeVoEntity getEntity() {
        return entity;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public VipCenterSection(VipPricilegeBean.UserVipPrivilegeVoEntity entity) {
        this.entity = entity;
    }

}
