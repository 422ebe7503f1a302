package com.torvenix.pellanix.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session of the app's own tables (what greenDAO's generator writes): the collected apps.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectedEntityDaoConfig;

    private final CollectedEntityDao collectedEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        collectedEntityDaoConfig = daoConfigMap.get(CollectedEntityDao.class).clone();
        collectedEntityDaoConfig.initIdentityScope(type);

        collectedEntityDao = new CollectedEntityDao(collectedEntityDaoConfig, this);

        registerDao(com.torvenix.pellanix.data.model.CollectedEntity.class, collectedEntityDao);
    }

    public CollectedEntityDao getCollectedEntityDao() {
        return collectedEntityDao;
    }
}
