/*
 * Wraps one Boolean flag set in the constructor; being boxed, it can be null as well as true or
 * false.
 */
package com.torvenix.gamevideo.event;

public class PraiseEvent {

    public PraiseEvent(Boolean add) {
        isAdd = add;
    }

    private Boolean isAdd;

    public Boolean getAdd() {
        return isAdd;
    }

    public void setAdd(Boolean add) {
        isAdd = add;
    }
}
