/*
 * Top-level node of a two-level expandable list built on the adapter library's BaseExpandNode: it
 * holds one game's fields plus the child nodes shown under it. The adapter reads getChildNode()
 * for the children and the node's expanded flag to decide whether they are visible.
 */
package com.melvoto.mvp.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 我的小号：第一级（游戏），子节点是该游戏下的小号（TrumpetTwoEntity）。
 */
public class TrumpetOneEntity extends BaseExpandNode {

    /**
     * Set only through the constructor and returned as-is; with no setter, changing the children
     * means editing this list or building a new node.
     */
    private List<BaseNode> childNode;
    private int gameId;
    private String gameName;
    /**
     * Stored apart from childNode, so it can differ from the size of that list.
     */
    private int numberOfChildUser;
    private int sysFlag;
    private int status;

    /**
     * Starts collapsed, so the children stay hidden until the node is expanded.
     */
    public TrumpetOneEntity(List<BaseNode> childNode) {
        this.childNode = childNode;
        setExpanded(false);
    }

    /**
     * Returns whatever was passed to the constructor, so it can be null, as the annotation
     * declares.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getNumberOfChildUser() {
        return numberOfChildUser;
    }

    public void setNumberOfChildUser(int numberOfChildUser) {
        this.numberOfChildUser = numberOfChildUser;
    }

    public int getSysFlag() {
        return sysFlag;
    }

    public void setSysFlag(int sysFlag) {
        this.sysFlag = sysFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
