package com.torvenix.pellanix.mvp.contract;

import java.util.Map;
import java.util.Map;



/**
 * Contract of GiftBag: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface GiftBagContract {

    interface Model {

    }

    interface View {

    }

    interface Presenter {

        void loadUserGiftBags(Map<String,Object> params);

    }
}
