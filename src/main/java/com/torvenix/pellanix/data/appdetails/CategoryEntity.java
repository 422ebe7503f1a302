package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Holds a category's id, name, corner mark URL and customer-service and player-group contact
 * details as plain fields with getters and setters and no validation.
 */
public class CategoryEntity implements Serializable {
    /**
     * id is an int, so it reads as 0 until setId is called.
     */
    private int id;//应用
    private String name;//应用名称
    /**
     * The contact numbers and group keys are kept as Strings rather than numbers, so values are
     * stored exactly as set, with no parsing, range check or format check.
     */
    private String customerServiceQq;
    private String cornerMarkUrl;//角标
    private String customerQqType;
    private String customerQqUrl;
    private String playerQqGroupKey;
    private String playerQqGroup;

    /**
     * Each getter returns the stored field directly; Strings are immutable, so handing them out
     * cannot change this object.
     */
    public String getCornerMarkUrl() {
        return cornerMarkUrl;
    }

    public String getCustomerQqType() {
        return customerQqType;
    }

    public String getCustomerQqUrl() {
        return customerQqUrl;
    }

    public String getCustomerServiceQq() {
        return customerServiceQq;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlayerQqGroup() {
        return playerQqGroup;
    }

    public String getPlayerQqGroupKey() {
        return playerQqGroupKey;
    }

    public void setCornerMarkUrl(String cornerMarkUrl) {
        this.cornerMarkUrl = cornerMarkUrl;
    }

    public void setCustomerQqType(String customerQqType) {
        this.customerQqType = customerQqType;
    }

    public void setCustomerQqUrl(String customerQqUrl) {
        this.customerQqUrl = customerQqUrl;
    }

    public void setCustomerServiceQq(String customerServiceQq) {
        this.customerServiceQq = customerServiceQq;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayerQqGroup(String playerQqGroup) {
        this.playerQqGroup = playerQqGroup;
    }

    public void setPlayerQqGroupKey(String playerQqGroupKey) {
        this.playerQqGroupKey = playerQqGroupKey;
    }
}
