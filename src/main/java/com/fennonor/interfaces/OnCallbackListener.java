package com.fennonor.interfaces;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;

/**
 * Result callback of the sandbox screens; the same contract as OnClickResultlistener, so it can be
 * handed to the helpers that take one.
 */
public interface OnCallbackListener<T> extends OnClickResultlistener<T> {
}
