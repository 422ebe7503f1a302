/*
 * Groups the account-and-security screen's MVP roles in three nested interfaces. Presenter actions
 * take parameter maps, the model exposes matching Flowable requests, and the view receives the
 * results.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Contract of AccountAndSafe: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface AccountAndSafeContract {

    interface Model {

        /**
         * The bind requests return an untyped DataObject, so callers get no parsed payload type.
         */
        Flowable<DataObject> bindQQ(Map<String, Object> info);

        Flowable<DataObject> bindSINA(Map<String, Object> info);

        Flowable<DataObject<ConfigurationInformationInfo>> configuration(String version, Map<String, Object> map);

        Flowable<DataObject> userAuthentication(Map<String, Object> info);

    }

    interface View {

        /**
         * A single callback serves both bind flows, and the platform string tells the view which
         * one succeeded.
         */
        void bindSuccess(String platform);

        void configuration(ConfigurationInformationInfo configurationInformationInfo);

        void success();

    }

    interface Presenter {

        /**
         * The presenter takes a version string here that the model's bindQQ does not accept; only
         * configuration passes a version through to the model.
         */
        void bindQQ(final String ver, Map<String, Object> testMap);

        void bindSINA(final String ver, Map<String, Object> testMap);

        void configuration(String ver, Map<String, Object> testMap);

        /**
         * This is the only presenter action without a version argument.
         */
        void userAuthentication(Map<String, Object> testMap);

    }
}
