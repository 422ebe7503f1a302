/*
 * Supports a vow activity page built on forum and game-video types. The Model adds a vow and loads
 * class lists and sticky-note post lists. Every request is an RxJava Flowable of GVDataObject over
 * a string map. The View gets the add result and both lists.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Contract of BmVowActivity: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BmVowActivityContract {

    interface Model {

        /**
         * Uses the raw GVDataObject type, so the add result has no compile-time payload type.
         */
        Flowable<GVDataObject> addVow(Map<String, String> map);

        Flowable<GVDataObject<List<ClassListInfo>>> classList(Map<String, String> map);

        Flowable<GVDataObject<List<StickyNotesBean>>> getTopPostList(Map<String, String> map);

    }

    interface View {

        void addVow(GVDataObject object);

        void classList(List<ClassListInfo> info);

        void getTopPostList(List<StickyNotesBean> mListBean);

    }

    interface Presenter {

        void addVow(Map<String, String> map);

        void classList(Map<String, String> map);

        void getTopPostList(Map<String, String> map);

    }
}
