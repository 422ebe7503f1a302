package com.pellanix.greendaolib.bean;

import com.pellanix.greendaolib.db.AuditAppDao;
import com.pellanix.greendaolib.db.AuditImageDao;
import com.pellanix.greendaolib.db.AuditPostTableDao;
import com.pellanix.greendaolib.db.AuditVideoDao;
import com.pellanix.greendaolib.db.DaoSession;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * A forum post draft; its images, apps and videos point at it through auditPostId. (greenDAO entity, table of AuditPostTableDao).
 */
public class AuditPostTable {
    public Long id;
    public String post_name;
    public String post_content;
    private List<AuditImage> auditImages;
    private List<AuditApp> auditApps;
    private List<AuditVideo> auditVideos;
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient AuditPostTableDao myDao;

    public AuditPostTable() {
    }

    public AuditPostTable(Long id, String post_name, String post_content) {
        this.id = id;
        this.post_name = post_name;
        this.post_content = post_content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AuditImage> getAuditImages() {
        if (auditImages == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AuditImageDao targetDao = daoSession.getAuditImageDao();
            List<AuditImage> auditImagesNew = targetDao._queryAuditPostTable_AuditImages(id);
            synchronized (this) {
                if (auditImages == null) {
                    auditImages = auditImagesNew;
                }
            }
        }
        return auditImages;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAuditImages() {
        auditImages = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AuditApp> getAuditApps() {
        if (auditApps == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AuditAppDao targetDao = daoSession.getAuditAppDao();
            List<AuditApp> auditAppsNew = targetDao._queryAuditPostTable_AuditApps(id);
            synchronized (this) {
                if (auditApps == null) {
                    auditApps = auditAppsNew;
                }
            }
        }
        return auditApps;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAuditApps() {
        auditApps = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AuditVideo> getAuditVideos() {
        if (auditVideos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AuditVideoDao targetDao = daoSession.getAuditVideoDao();
            List<AuditVideo> auditVideosNew = targetDao._queryAuditPostTable_AuditVideos(id);
            synchronized (this) {
                if (auditVideos == null) {
                    auditVideos = auditVideosNew;
                }
            }
        }
        return auditVideos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAuditVideos() {
        auditVideos = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAuditPostTableDao() : null;
    }
}
