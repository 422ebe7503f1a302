/*
 * The MVP contract for asking about a module's real-name state. The Presenter takes the request
 * parameters, and the Model turns them into a Flowable of the server reply. The View receives the
 * resulting bean together with a message text.
 */
package com.pellanix.basecommonlib.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface ModuleRealNameContract {

    interface View {
        /**
         * Receives both the bean and a message, so an implementation can report text even when no
         * bean is available.
         */
        void getModuleUserAuthentication(ModuleUserAuthenBean bean, String message);
    }

    interface Presenter {
        void moduleUserAuthentication(Map<String, Object> map);
    }

    interface Model {
        Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> map);
    }
}
