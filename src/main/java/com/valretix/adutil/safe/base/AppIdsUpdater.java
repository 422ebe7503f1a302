/*
 * Receives device identifiers after a lookup, possibly all empty.
 */
package com.valretix.adutil.safe.base;

public interface AppIdsUpdater {
    void onCatch(APPIDS ids);
}
