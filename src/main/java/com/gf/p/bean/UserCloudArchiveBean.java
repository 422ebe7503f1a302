/*
 * Wraps a user's cloud save list for one game; the list stays null until something fills it.
 */
package com.gf.p.bean;

import java.util.List;

/**
 * 用户在某个游戏下的云存档列表
 */
public class UserCloudArchiveBean {
    private List<MyCloudFileEntity> userCloudArchiveVos;

    public List<MyCloudFileEntity> getUserCloudArchiveVos() {
        return userCloudArchiveVos;
    }
}
