/*
 * Pairs a user detail object with a user token object in one mutable holder; both start null, and
 * the accessors store and return the references unchanged.
 */
package com.torvenix.pellanix.data.model.userinfo;

import com.pellanix.greendaolib.bean.BmUserToken;

public class BmUserInfo {
    private BmNewUserInfo userDetail;
    private BmUserToken userToken;

    public BmNewUserInfo getUserDetail() {
        return userDetail;
    }

    public BmUserToken getUserToken() {
        return userToken;
    }

    public void setUserDetail(BmNewUserInfo userDetail) {
        this.userDetail = userDetail;
    }

    public void setUserToken(BmUserToken userToken) {
        this.userToken = userToken;
    }
}
