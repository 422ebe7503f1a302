/*
 * Holds one app-exclusive entry as plain fields with matching getters and setters;
 * GameVouchersBean carries a list of these.
 */
package com.torvenix.pellanix.data.cashflow;

public class AppExclusivesBean {
    private String icon;
    /**
     * The id defaults to 0 until setId is called.
     */
    private int id;
    private String name;
    /**
     * The several ...Str fields are display text held as given; no method in this class derives or
     * formats them from other fields.
     */
    private String receiveConditionStr;
    /**
     * Kept as a raw int. Nothing here maps its values to states, so any meaning lives with whoever
     * reads it.
     */
    private int receiveStatus;
    private String receiveTermStr;
    private String suitScopeStr;
    private String validityStr;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReceiveConditionStr() {
        return receiveConditionStr;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public String getReceiveTermStr() {
        return receiveTermStr;
    }

    public String getSuitScopeStr() {
        return suitScopeStr;
    }

    public String getValidityStr() {
        return validityStr;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReceiveConditionStr(String receiveConditionStr) {
        this.receiveConditionStr = receiveConditionStr;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setReceiveTermStr(String receiveTermStr) {
        this.receiveTermStr = receiveTermStr;
    }

    public void setSuitScopeStr(String suitScopeStr) {
        this.suitScopeStr = suitScopeStr;
    }

    public void setValidityStr(String validityStr) {
        this.validityStr = validityStr;
    }
}
