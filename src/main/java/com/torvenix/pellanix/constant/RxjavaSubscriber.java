package com.torvenix.pellanix.constant;

import com.pellanix.basecommonlib.utils.MySubscriber;

/**
 * The subscriber the app's own Flowables (delays, timers) are watched with: the same as the
 * request subscriber, asks for every item and logs errors; callers override onNext.
 */
public abstract class RxjavaSubscriber<T> extends MySubscriber<T> {
}
