package com.pellanix.greendaolib.bean;

import com.pellanix.greendaolib.db.AuditAppDao;
import com.pellanix.greendaolib.db.AuditImageDao;
import com.pellanix.greendaolib.db.AuditReplyTableDao;
import com.pellanix.greendaolib.db.DaoSession;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * A reply draft of a post (b_post_id); its images and apps point at it through auditReplyId. (greenDAO entity, table of AuditReplyTableDao).
 */
public class AuditReplyTable {
    public Long id;
    public String b_post_id;
    public String reply_content;
    public String replyContentSpans;
    private List<AuditImage> auditImages;
    private List<AuditApp> auditApps;
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient AuditReplyTableDao myDao;

    public AuditReplyTable() {
    }

    public AuditReplyTable(Long id, String b_post_id, String reply_content, String replyContentSpans) {
        this.id = id;
        this.b_post_id = b_post_id;
        this.reply_content = reply_content;
        this.replyContentSpans = replyContentSpans;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getB_post_id() {
        return b_post_id;
    }

    public void setB_post_id(String b_post_id) {
        this.b_post_id = b_post_id;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReplyContentSpans() {
        return replyContentSpans;
    }

    public void setReplyContentSpans(String replyContentSpans) {
        this.replyContentSpans = replyContentSpans;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AuditImage> getAuditImages() {
        if (auditImages == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AuditImageDao targetDao = daoSession.getAuditImageDao();
            List<AuditImage> auditImagesNew = targetDao._queryAuditReplyTable_AuditImages(id);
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
            List<AuditApp> auditAppsNew = targetDao._queryAuditReplyTable_AuditApps(id);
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

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAuditReplyTableDao() : null;
    }
}
