/*
 * Declares the three roles of the save-archive details screen. The Model issues requests from a
 * params map, and the Presenter takes the same maps from the screen. Model methods return Rx
 * streams wrapped in DataObject, while View methods take plain payloads or a success flag with a
 * message.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.gf.p.bean.MyCloudFileEntity;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.model.archive.ArchiveDetailsEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 文档描述：存档详情契约类
 */

public interface ArchiveDetailsContract{

    interface View{
        /**
         * 获取存档详情
         */
        void archiveDetails(ArchiveDetailsEntity data);


        /****游戏云备注start*****/

        /**
         * 上传云备份信息
         */
        void saveCloudInfo(boolean isSussess, String msg);

        /**
         * 查询用户下载此游戏存档已经备份的云文件列表
         */
        void queryDownloadCloudInfo(List<MyCloudFileEntity> bmCloudFiles);
        /****游戏云备注end*****/

    }

    /**
     * queryDownloadCloudInfo yields a UserCloudArchiveBean, but the View method of the same name
     * takes a List of MyCloudFileEntity, so the file list has to be pulled out of the bean between
     * the two.
     */
    interface Model{

        /**
         * 获取存档详情
         */
        Observable<DataObject<ArchiveDetailsEntity>> archiveDetails(Map<String, Object> params);


        /****游戏云备注start*****/
        /**
         * 上传云备份信息
         *
         */
        Flowable<DataObject> saveCloudInfo(Map<String, Object> params);

        /**
         * 根据游戏内唯一标识  设备码查询云备份文件
         */
        Flowable<DataObject<UserCloudArchiveBean>> queryDownloadCloudInfo(Map<String, Object> params);
        /****游戏云备注end*****/

    }

    /**
     * Each method takes the same Map as the Model method of the same name and returns void, so
     * results reach the screen only through the View.
     */
    interface Presenter{

        /**
         * 获取存档详情
         */
        void archiveDetails(Map<String, Object> params);


        /****游戏云备注start*****/

        /**
         * 上传云备份信息
         */
        void saveCloudInfo(Map<String, Object> params);

        /**
         * 查询用户下载此游戏存档已经备份的云文件列表
         */
        void queryDownloadCloudInfo(Map<String, Object> params);
        /****游戏云备注end*****/
    }
}
