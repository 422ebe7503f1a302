package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Contract of IncomeDetails: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface IncomeDetailsContract {

    interface Model {

        Flowable<DataObject<List<IncomeDetailsEntity>>> incomeStatement(Map<String, Object> params);

    }

    interface View {

        void incomeStatement(List<IncomeDetailsEntity> list);

    }

    interface Presenter {

        void incomeStatement(Map<String, Object> params);

    }
}
