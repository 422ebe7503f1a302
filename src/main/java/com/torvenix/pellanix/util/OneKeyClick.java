package com.torvenix.pellanix.util;

/**
 * The other sign-in ways offered on the one-key sign-in page: each button of that page calls one of these.
 */
public interface OneKeyClick {

    void wxLogin();

    void userLogin();

    void verificationCodeLogin();

    void wbLogin();

    void qqLogin();
}
