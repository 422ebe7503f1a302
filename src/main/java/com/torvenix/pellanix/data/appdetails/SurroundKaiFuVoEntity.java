/*
 * Pairs a text string with a list of KaifusEntity items. PeripheralInformationEntity holds one of
 * these next to its own separate dynamicKaifus list of the same element type.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

/**
 * 福利消息专享
 */
public class SurroundKaiFuVoEntity implements Serializable {

    private String kaiFuContent;
    private List<KaifusEntity> kaiFuList;

    public String getKaiFuContent() {
        return kaiFuContent;
    }

    public List<KaifusEntity> getKaiFuList() {
        return kaiFuList;
    }

    public void setKaiFuContent(String kaiFuContent) {
        this.kaiFuContent = kaiFuContent;
    }

    public void setKaiFuList(List<KaifusEntity> kaiFuList) {
        this.kaiFuList = kaiFuList;
    }
}
