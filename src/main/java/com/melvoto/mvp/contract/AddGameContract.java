/*
 * Declares the add-game MVP roles: searching games, listing the child accounts under a game and
 * binding one. Model calls return Flowables of the AtDataObject envelope, while most View
 * callbacks take the unwrapped data.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.TrumpetEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 添加游戏：搜索游戏、查询游戏下的小号、绑定小号
 */
public interface AddGameContract {
    interface Model {
        Flowable<AtDataObject<List<GameEntity>>> searchGame(boolean isGlobalSearch, Map<String, Object> paramsMap);

        Flowable<AtDataObject> gameBindChild(String mainId, String childId);

        Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> paramsMap);
    }

    interface View {
        void searchGame(List<GameEntity> gameEntities);

        /**
         * Takes a position alongside the list, matching the position argument of
         * Presenter.selectTrumpet.
         */
        void selectTrumpet(List<TrumpetEntity> trumpetEntities, int gamePostion);

        /**
         * Receives the whole envelope rather than unwrapped data, unlike the other result
         * callbacks here.
         */
        void gameBindChild(AtDataObject atDataObject);

        void hideDialog();
    }

    interface Presenter {
        void gameBindChild(String id, String gameIds);

        void searchGame(boolean isShowBar, Map<String, Object> params);

        void selectTrumpet(Map<String, Object> params, int postion);
    }
}
