/*
 * The MVP contract for a real-name flow that uses WeChat. The Presenter starts three requests:
 * configuration, module state and WeChat authentication. The Model returns each one as a Flowable
 * of the server reply, and the View has a matching callback for the results.
 */
package com.pellanix.basecommonlib.mvp.contract;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface RewardRealNameContract {

    interface View {
        /**
         * Receives the configuration for the request built in configuration(versionName, map).
         */
        void configuration(ConfigurationInformationInfo info);

        void getModuleUserAuthentication(ModuleUserAuthenBean bean, String message);

        /**
         * Takes no arguments, while the matching Model call weChatAuthentication returns a
         * DataObject with no typed payload.
         */
        void success();
    }

    interface Presenter {
        /**
         * versionName is passed separately from the map because the service puts it in the request
         * path.
         */
        void configuration(String versionName, Map<String, Object> map);

        void moduleUserAuthentication(Map<String, Object> map);

        void weChatAuthentication(Map<String, Object> map);
    }

    interface Model {
        Flowable<DataObject<ConfigurationInformationInfo>> configuration(String versionName, Map<String, Object> map);

        Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> map);

        /**
         * A raw DataObject type, so the payload is not typed here.
         */
        Flowable<DataObject> weChatAuthentication(Map<String, Object> map);
    }
}
