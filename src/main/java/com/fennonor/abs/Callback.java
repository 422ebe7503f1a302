/*
 * Generic one-method callback that receives a single value of type T.
 */
package com.fennonor.abs;

/**
 * Single-value callback.
 */
public interface Callback<T> {
    void callback(T t);
}
