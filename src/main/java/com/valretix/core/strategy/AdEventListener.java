/*
 * Single callback through which native strategies deliver AdEvent objects.
 */
package com.valretix.core.strategy;

public interface AdEventListener {
    void onEvent(AdEvent adEvent);
}
