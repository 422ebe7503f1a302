package com.pellanix.basecommonlib.interfaces;

/** Hands back the result of a click or a task. */
public interface OnClickResultlistener<T> {
    void onResult(T result);
}
