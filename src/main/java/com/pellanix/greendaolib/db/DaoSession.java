/*
 * Holds one DAO per entity for a single database session. The constructor copies each DAO's config
 * from the master's daoConfigMap, gives the copy its own identity scope, builds the DAO on that
 * copy with a link back to this session, and registers the DAO by entity class. Cloning keeps this
 * session's cache of loaded entities apart from other sessions made by the same master. clear
 * empties all those caches at once, and the getters hand out the DAOs built here.
 */
package com.pellanix.greendaolib.db;

import java.util.Map;

import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.bean.AuditPostTable;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import com.pellanix.greendaolib.bean.AuditCommTable;
import com.pellanix.greendaolib.bean.AuditImage;
import com.pellanix.greendaolib.bean.AuditApp;
import com.pellanix.greendaolib.bean.AuditVideo;
import com.pellanix.greendaolib.bean.BBSSearchTable;
import com.pellanix.greendaolib.bean.SearchEntity;
import com.pellanix.greendaolib.bean.MessageInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The app database's session (what greenDAO's generator writes): hands out the DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies; each one carries this session's identity scope, which clear resets.
     */
    private final DaoConfig appShareInfoDaoConfig;
    private final DaoConfig auditPostTableDaoConfig;
    private final DaoConfig auditReplyTableDaoConfig;
    private final DaoConfig auditCommTableDaoConfig;
    private final DaoConfig auditImageDaoConfig;
    private final DaoConfig auditAppDaoConfig;
    private final DaoConfig auditVideoDaoConfig;
    private final DaoConfig bBSSearchTableDaoConfig;
    private final DaoConfig searchEntityDaoConfig;
    private final DaoConfig messageInfoDaoConfig;

    /**
     * Created once in the constructor and shared by every caller of this session.
     */
    private final AppShareInfoDao appShareInfoDao;
    private final AuditPostTableDao auditPostTableDao;
    private final AuditReplyTableDao auditReplyTableDao;
    private final AuditCommTableDao auditCommTableDao;
    private final AuditImageDao auditImageDao;
    private final AuditAppDao auditAppDao;
    private final AuditVideoDao auditVideoDao;
    private final BBSSearchTableDao bBSSearchTableDao;
    private final SearchEntityDao searchEntityDao;
    private final MessageInfoDao messageInfoDao;

    /**
     * type decides how loaded entities are cached for this session; DaoMaster.newSession passes
     * Session unless the caller picks another type.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone gives this session its own config, so initIdentityScope does not touch the
        // master's copy or another session's; if a DAO class is missing from the map, get returns
        // null and this line throws.
        appShareInfoDaoConfig = daoConfigMap.get(AppShareInfoDao.class).clone();
        appShareInfoDaoConfig.initIdentityScope(type);

        auditPostTableDaoConfig = daoConfigMap.get(AuditPostTableDao.class).clone();
        auditPostTableDaoConfig.initIdentityScope(type);

        auditReplyTableDaoConfig = daoConfigMap.get(AuditReplyTableDao.class).clone();
        auditReplyTableDaoConfig.initIdentityScope(type);

        auditCommTableDaoConfig = daoConfigMap.get(AuditCommTableDao.class).clone();
        auditCommTableDaoConfig.initIdentityScope(type);

        auditImageDaoConfig = daoConfigMap.get(AuditImageDao.class).clone();
        auditImageDaoConfig.initIdentityScope(type);

        auditAppDaoConfig = daoConfigMap.get(AuditAppDao.class).clone();
        auditAppDaoConfig.initIdentityScope(type);

        auditVideoDaoConfig = daoConfigMap.get(AuditVideoDao.class).clone();
        auditVideoDaoConfig.initIdentityScope(type);

        bBSSearchTableDaoConfig = daoConfigMap.get(BBSSearchTableDao.class).clone();
        bBSSearchTableDaoConfig.initIdentityScope(type);

        searchEntityDaoConfig = daoConfigMap.get(SearchEntityDao.class).clone();
        searchEntityDaoConfig.initIdentityScope(type);

        messageInfoDaoConfig = daoConfigMap.get(MessageInfoDao.class).clone();
        messageInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is ready; passing this lets each DAO reach
        // back to its session.
        appShareInfoDao = new AppShareInfoDao(appShareInfoDaoConfig, this);
        auditPostTableDao = new AuditPostTableDao(auditPostTableDaoConfig, this);
        auditReplyTableDao = new AuditReplyTableDao(auditReplyTableDaoConfig, this);
        auditCommTableDao = new AuditCommTableDao(auditCommTableDaoConfig, this);
        auditImageDao = new AuditImageDao(auditImageDaoConfig, this);
        auditAppDao = new AuditAppDao(auditAppDaoConfig, this);
        auditVideoDao = new AuditVideoDao(auditVideoDaoConfig, this);
        bBSSearchTableDao = new BBSSearchTableDao(bBSSearchTableDaoConfig, this);
        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);
        messageInfoDao = new MessageInfoDao(messageInfoDaoConfig, this);

        // Registering by entity class lets the session's generic methods, which take an entity,
        // find the DAO for that entity's type.
        registerDao(AppShareInfo.class, appShareInfoDao);
        registerDao(AuditPostTable.class, auditPostTableDao);
        registerDao(AuditReplyTable.class, auditReplyTableDao);
        registerDao(AuditCommTable.class, auditCommTableDao);
        registerDao(AuditImage.class, auditImageDao);
        registerDao(AuditApp.class, auditAppDao);
        registerDao(AuditVideo.class, auditVideoDao);
        registerDao(BBSSearchTable.class, bBSSearchTableDao);
        registerDao(SearchEntity.class, searchEntityDao);
        registerDao(MessageInfo.class, messageInfoDao);
    }

    /**
     * Only the caches are emptied; rows in the database stay, and the next read loads fresh
     * objects from it.
     */
    public void clear() {
        appShareInfoDaoConfig.clearIdentityScope();
        auditPostTableDaoConfig.clearIdentityScope();
        auditReplyTableDaoConfig.clearIdentityScope();
        auditCommTableDaoConfig.clearIdentityScope();
        auditImageDaoConfig.clearIdentityScope();
        auditAppDaoConfig.clearIdentityScope();
        auditVideoDaoConfig.clearIdentityScope();
        bBSSearchTableDaoConfig.clearIdentityScope();
        searchEntityDaoConfig.clearIdentityScope();
        messageInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same instance on every call; no new DAO is created.
     */
    public AppShareInfoDao getAppShareInfoDao() {
        return appShareInfoDao;
    }

    public AuditPostTableDao getAuditPostTableDao() {
        return auditPostTableDao;
    }

    public AuditReplyTableDao getAuditReplyTableDao() {
        return auditReplyTableDao;
    }

    public AuditCommTableDao getAuditCommTableDao() {
        return auditCommTableDao;
    }

    public AuditImageDao getAuditImageDao() {
        return auditImageDao;
    }

    public AuditAppDao getAuditAppDao() {
        return auditAppDao;
    }

    public AuditVideoDao getAuditVideoDao() {
        return auditVideoDao;
    }

    public BBSSearchTableDao getBBSSearchTableDao() {
        return bBSSearchTableDao;
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }

    public MessageInfoDao getMessageInfoDao() {
        return messageInfoDao;
    }
}
