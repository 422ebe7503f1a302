/*
 * Wraps either a section header or one MonthlyAchievementEntity as a list item for a sectioned
 * adapter. The two constructors build the two kinds, and the overridden isHeader tells the adapter
 * which kind an item is.
 */
package com.torvenix.pellanix.data.cashflow;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;

/**
 * Describe: (成就权益数据实体)
 */
public class AchievementPrivilegeSection extends JSectionEntity {
    private MonthlyAchievementEntity entity;
    private String header;
    private boolean isHeader;
    private boolean isMore;

    /**
     * Header-row constructor. The entity field stays null here, so getEntity must not be
     * dereferenced on header items.
     */
    public AchievementPrivilegeSection(boolean isHeader, String header, boolean isMore) {
        this.isMore = isMore;
        this.header = header;
        this.isHeader = isHeader;
    }

    public MonthlyAchievementEntity getEntity() {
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

    /**
     * Content-row constructor. The header field stays null and isHeader and isMore stay false.
     */
    public AchievementPrivilegeSection(MonthlyAchievementEntity entity) {
        this.entity = entity;
    }

}
