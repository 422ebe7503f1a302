// Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener): a step's result code and
// message (JSON).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {

    void getOneKeyLoginStatus(int code, String result);
}
