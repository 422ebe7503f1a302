/*
 * Declares the roles for the Spring Festival activity page: the Model fetches completion status
 * from a params map, and the View shows the resulting SpringActivityBean.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.SpringActivityBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 描述：春节活动页面契约
 */
public interface SpringActivityContract {

    interface View {

        /**
         * 查询春节活动完成状态数据
         */
        void springActivityStatus(SpringActivityBean springActivityBean);

    }

    interface Model {

        /**
         * 获取春节活动完成的状态
         */
        Flowable<DataObject<SpringActivityBean>> getSpringFestivalActivities(Map<String, Object> params);

    }

    /**
     * Takes no arguments, so the params map the Model needs has to be put together inside the
     * presenter.
     */
    interface Presenter {

        /**
         * 获取春节活动完成的状态
         */
        void getSpringFestivalActivities();

    }
}
