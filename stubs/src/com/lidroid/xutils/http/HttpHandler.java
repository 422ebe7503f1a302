// Stand-in for xUtils 2.6 (com.lidroid.xutils): the handle of an xUtils HTTP download; the app only keeps it
// (and its State) on its download entities, its downloads run through its own okhttp TaskHandler.
package com.lidroid.xutils.http;

public class HttpHandler<T> {

    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
    }
}
