/*
 * Divides tag handling for a video into Model, View and Persenter. Model calls take string maps
 * and return Flowables of GVDataObject, Persenter calls take plain strings, and the View has one
 * method per outcome.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.gamevideo.bean.CommonlyTags;
import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVCommentHotSelfTags;
import com.torvenix.gamevideo.bean.GVDataObject;
import java.util.Map;

public interface GVCommentTagContract {

    public interface Model {
        Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(Map<String, String> map);

        Flowable<GVDataObject> deleteTag(Map<String, String> map);

        Flowable<GVDataObject> videoTag(Map<String, String> map);

        Flowable<GVDataObject> addTag(Map<String, String> map);
    }

    public interface View {
        /**
         * deleteSuccess gets a CommonlyTags along with the reply, the same type as deleteTag's tag
         * argument.
         */
        void deleteSuccess(GVDataObject gvDataObject, CommonlyTags commonlyTags);

        void addSuccess(GVDataObject gvDataObject);

        void videoTagSuccess(GVDataObject gvDataObject);

        void tagsRefreshView(GVCommentHotSelfTags gvCommentHotSelfTags);
    }

    public interface Persenter {
        void addTag(String videoId, String content, String flag);

        void getTags(String videoId);

        void videoTag(String videoId, String tagId, String flag);

        void deleteTag(CommonlyTags tag, String video_id);
    }
}
