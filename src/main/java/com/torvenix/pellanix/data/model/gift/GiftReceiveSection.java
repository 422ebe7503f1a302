/*
 * Section item for a sectioned list adapter. One constructor builds an item row carrying a gift
 * bag, and the other builds a header row carrying a title and icon. isHeader tells the adapter
 * which kind of row it is.
 */
package com.torvenix.pellanix.data.model.gift;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.torvenix.pellanix.data.appdetails.GiftBagEntity;

public class GiftReceiveSection extends JSectionEntity {
    private String icon;
    private String header;
    private boolean isHeader;
    private boolean showUnderLine;
    private GiftBagEntity giftBagEntity;

    /**
     * Leaves isHeader false and header and icon null, so the adapter treats this object as an item
     * row.
     */
    public GiftReceiveSection(GiftBagEntity giftBagEntity) {
        this.giftBagEntity = giftBagEntity;
    }

    /**
     * Passing false here creates a non-header row that has no gift bag.
     */
    public GiftReceiveSection(boolean isHeader, String header, String icon) {
        this.icon = icon;
        this.isHeader = isHeader;
        this.header = header;
    }


    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public GiftBagEntity getGiftBagEntity() {
        return giftBagEntity;
    }

    public String getIcon() {
        return icon;
    }

    public String getHeader() {
        return header;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isShowUnderLine() {
        return showUnderLine;
    }

    public void setShowUnderLine(boolean showUnderLine) {
        this.showUnderLine = showUnderLine;
    }
}
