/*
 * Declares the Model, View and Presenter roles for the personal-center screen: coin balance,
 * red-dot hints, unread messages, share info, menu entries, module permissions, task center and
 * speech state. The Presenter's void methods stand between the screen and the Model's requests.
 * Results and failures reach the screen only through View callbacks. The Model mixes retrofit2
 * Call objects with Flowable and Observable streams, so a presenter has to run each kind in its
 * own way.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.appinfo.BamenPeasBean;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageCountEntity;
import com.torvenix.pellanix.data.model.mine.MyMenuBean;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.data.model.task.RedNumberInfo;
import com.torvenix.pellanix.data.model.task.RedPointInfo;
import com.torvenix.pellanix.data.model.task.TaskCenterInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface BmMyContract {

    /**
     * getBamenPeas and getUnReadMessageCount return a retrofit2 Call, which does nothing until
     * execute or enqueue is called; the rest are lazy Rx streams. requestMyMenu and
     * getUnReadMessageCount return their bean directly rather than inside a DataObject.
     */
    interface Model{

        /**
         * 获取用户游戏币信息
         */
        Call<DataObject<BamenPeasBean>> getBamenPeas(long platformId, Map<String, Object> reqBodyMap);

        /**
         * 获取红点信息列表
         * */
        Flowable<DataObject<List<RedPointInfo>>> getRedPointList(Map<String, Object> reqBodyMap);

        /**
         * 获取未读消息
         */
        Call<UnReadMessageCountEntity> getUnReadMessageCount(Map<String, Object> reqBodyMap);

        /**
         * 批量采集应用信息
         */
        Flowable<DataObject> batchCollect(Map<String, Object> reqBodyMap);

        /**
         * 挑战任务 已参加
         */
        Observable<DataObject<List<RedNumberInfo>>> redNumberList(Map<String, Object> reqBodyMap);

        /**
         * 获取用户玩币信息
         */
        Flowable<DataObject<BamenPeas>> getUserExtendMore();

        /**
         * 查询分享信息
         */
        Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> reqBodyMap);

        /**
         * 取消红点提示
         * */
        Flowable<DataObject> redPointCancel(Map<String, Object> reqBodyMap);

        /**
         *管理个人中心应用入口
         */
        Flowable<MyMenuBean> requestMyMenu(Map<String, Object> reqBodyMap);


        /**
         * 获取各模块权限类型
         */
        Flowable<DataObject<ModuleUserAuthenBean>> getModuleUserAuthentication(Map<String, Object> params);

        /**
         * 新任务中心信息
         */
        Flowable<DataObject<TaskCenterInfo>> taskInfo(Map<String, Object> params);
    }

    /**
     * getPoints and the two speech-state callbacks have no matching Model method here.
     * getModuleUserAuthentication also receives a moduleId that the Model call does not return.
     * getBamenPeas takes a BamenPeas, though the Model's method of that name yields a
     * BamenPeasBean.
     */
    interface View{

        /**
         * 获取红点信息列表
         * */
        void getRedPointList(List<RedPointInfo> redPointInfoList);

        /**
         * 获取我的信息的玩币信息数据
         * @param bamenPeas
         */
        void getBamenPeas(BamenPeas bamenPeas);

        /**
         * 获取未读消息
         * @param entity
         */
         void unReadMessageCount(UnReadMessageCountEntity entity);

        /**
         * 批量采集应用信息
         * @param info
         */
         void collectStatus(DataObject info);

        /**
         * 挑战任务 已参加
         *
         * @param bmAppInfo
         */
         void redNumberList(List<RedNumberInfo> bmAppInfo);

        /**
         * 查询分享信息
         * @param info
         */
         void getShareInfo(BmShareInfo info);

        /**
         * 点击用户中心显示多少玩币
         * @param points
         */
        void getPoints(String points);

        /**
         * 管理个人中心应用入口
         */
        void showMenuData(List<MyMenuBean.ContentBean> content);
        /**
         * With showMenuData, these give the menu three outcomes: entries to show, a failed
         * request, or an empty menu.
         */
        void showMenuErrorView();
        void showNoMenuView();


        //检测用户是否被禁言
        public void  showUserSpeechState(MsgInfo msgInfo);
        //检测用户是否被禁言异常状态
        public void showUserSpeechError(String errMsg);


        /**
         * 获取各模块权限类型(成功)
         */
        void getModuleUserAuthentication(ModuleUserAuthenBean moduleUserAuthenBean,String moduleId);
        /**
         * 新任务中心信息
         */
        void taskInfo(TaskCenterInfo taskcenterInfo);
    }

    /**
     * Presenter arguments do not always match the Model. getRedPointList takes only a Context, and
     * redPointCancel takes a Context and a page id instead of a request map, so the map the Model
     * needs has to be assembled from them.
     */
    interface Presenter{

        /**
         * 获取红点信息列表
         * @param context
         */
        void getRedPointList(Context context);

        /**
         * 获取用户游戏币信息
         * */
        void getBamenPeas(long platformId, Map<String, Object> reqBodyMap);

        /**
         * 获取未读消息
         * @param reqBodyMap
         */
        void getUnReadMessageCount(Map<String, Object> reqBodyMap);

        /**
         * 批量采集应用信息
         * @param reqBodyMap
         */
        void batchCollect(Map<String, Object> reqBodyMap);

        /**
         * 挑战任务 已参加
         *
         * @param reqBodyMap
         */
        void redNumberList(Map<String, Object> reqBodyMap);

        /**
         * 查询分享信息
         * @param reqBodyMap
         */
        void getShareInfo(Map<String, Object> reqBodyMap);

        /**
         * 取消红点
         * @param context
         * @param pageId
         */
        void redPointCancel(Context context, String pageId);

        /**
         * 管理个人中心应用入口
         */
        void requestMyMenu(Map<String, Object> reqBodyMap);

        /**
         * 获取用户玩币数量
         */
        void getUserExtendMore();

        /**
         * Unlike every other Presenter method, this one takes a Map of String values. Its outcome
         * goes to showUserSpeechState or showUserSpeechError.
         */
        void getUserSpeechState(Map<String, String> reqBodyMap);
        /**
         * 获取各模块权限类型
         */
        void getModuleUserAuthentication(Map<String, Object> params);

        /**
         * 新任务中心信息
         */
        void taskInfo(Map<String, Object> params);

    }

}
