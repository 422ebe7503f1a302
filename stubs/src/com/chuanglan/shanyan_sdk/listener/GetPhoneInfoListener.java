// Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener): a step's result code and
// message (JSON).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {

    void getPhoneInfoStatus(int code, String result);
}
