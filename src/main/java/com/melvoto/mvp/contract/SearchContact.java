/*
 * Declares the fuzzy game search: one argument-free call whose Flowable yields the list directly,
 * with no AtDataObject envelope, for the View method of the same name.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtSearchEntity;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 游戏模糊搜索
 */
public interface SearchContact {
    interface Model {
        Flowable<List<AtSearchEntity>> getFuzzySearchList();
    }

    interface View {
        void getFuzzySearchList(List<AtSearchEntity> list);
    }

    interface Presenter {
        void getFuzzySearchList();
    }
}
