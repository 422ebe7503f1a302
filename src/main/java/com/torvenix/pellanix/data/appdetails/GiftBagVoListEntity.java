/*
 * Pairs one cdk string with a GiftBagEntity; both are null until set and are stored and returned
 * without copying.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class GiftBagVoListEntity implements Serializable {
    private String cdk;
    private GiftBagEntity giftBag;

    public String getCdk() {
        return cdk;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public GiftBagEntity getGiftBag() {
        return giftBag;
    }

    public void setGiftBag(GiftBagEntity giftBag) {
        this.giftBag = giftBag;
    }
}
