// Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener): a step's result code and
// message (JSON).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {

    void getOpenLoginAuthStatus(int code, String result);
}
