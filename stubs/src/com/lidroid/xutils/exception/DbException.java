// Stand-in for xUtils 2.6 (com.lidroid.xutils): the error DbUtils throws when a database call fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
