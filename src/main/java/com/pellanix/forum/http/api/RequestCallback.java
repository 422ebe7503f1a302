package com.pellanix.forum.http.api;

/**
 * Result of a BamenForumService call: the parsed body, or the failure's message.
 */
public interface RequestCallback<T> {
    void onSuccess(T t);

    void onFailure(String msg);
}
