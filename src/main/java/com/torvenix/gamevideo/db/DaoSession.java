/*
 * Gets built by DaoMaster.newSession from the master's config map. The constructor clones the
 * VideoUploadBeanDao config so this session gets its own identity scope, then creates the DAO and
 * registers it for VideoUploadBean so the session's generic methods can find it.
 */
package com.torvenix.gamevideo.db;

import com.torvenix.gamevideo.bean.VideoUploadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The game video database's session (what greenDAO's generator writes): hands out VideoUploadBeanDao.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig videoUploadBeanDaoConfig;
    private final VideoUploadBeanDao videoUploadBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's entity cache apart from other sessions built from the same
        // map. If the map had no entry for VideoUploadBeanDao, get would return null and clone
        // would throw here.
        videoUploadBeanDaoConfig = daoConfigMap.get(VideoUploadBeanDao.class).clone();
        videoUploadBeanDaoConfig.initIdentityScope(type);
        videoUploadBeanDao = new VideoUploadBeanDao(videoUploadBeanDaoConfig, this);
        registerDao(VideoUploadBean.class, videoUploadBeanDao);
    }

    public VideoUploadBeanDao getVideoUploadBeanDao() {
        return videoUploadBeanDao;
    }
}
