// Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk.listener.InitListener): a step's result code and
// message (JSON).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {

    void getInitStatus(int code, String result);
}
