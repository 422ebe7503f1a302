/*
 * A two-method callback: success gets the result and fail gets a message string.
 */
package com.torvenix.gamevideo.interfaces;

public interface HttpBack<T> {
    void success(T t);

    void fail(String msg);
}
