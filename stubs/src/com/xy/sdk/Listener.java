// Stand-in for the XinYi ad SDK (com.xy.sdk.Listener): the events of one ad.
package com.xy.sdk;

public interface Listener {

    void onLoaded();

    void onFailedToLoad(Exception e);

    void onRendered();

    void onOpened();

    void onImpressionFinished();

    void onImpressionFailed();

    void onImpressionReceivedError(int errorCode, String errorMessage);

    void onClicked();

    void onLeftApplication();

    void onClosed();
}
