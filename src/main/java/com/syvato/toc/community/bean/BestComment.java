/*
 * Carries one comment: its ids, its author, the user it answers, its like id and count, and its
 * replies as nested BestComment objects in replyList. Every field is public and also reachable
 * through a plain getter and setter pair, so readers may use either form.
 */
package com.syvato.toc.community.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment of an article or a post as the comment endpoints return it; its fields join with
 * the detail screens that read them.
 */
public class BestComment extends BaseBean<BestComment> {
    /**
     * Fields left unset in a reply stay at Java defaults: null for the strings and 0 for the ints.
     */
    public String id;
    public String commentId;
    public String fromId;
    public String authotId;
    public String content;
    public String userId;
    public String userName;
    public String userAvatar;
    public String toUserId;
    public String toUserName;
    public String createDate;
    public String enjoyId;
    /**
     * enjoyCount and commentReplyCount are plain ints and read 0 when unset, not null.
     */
    public int enjoyCount;
    public int commentReplyCount;
    /**
     * Starts as an empty list, so a comment built here without replies reads as empty rather than
     * null, unless setReplyList stores null.
     */
    public List<BestComment> replyList = new ArrayList<>();
    /**
     * An int flag, not a boolean; it reads 0 until it is set.
     */
    public int isSelf;
    public String status;
    public String viewType;
    /**
     * An int with no named values in this class; it reads 0 when unset.
     */
    public int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getAuthotId() {
        return authotId;
    }

    public void setAuthotId(String authotId) {
        this.authotId = authotId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEnjoyId() {
        return enjoyId;
    }

    public void setEnjoyId(String enjoyId) {
        this.enjoyId = enjoyId;
    }

    public int getEnjoyCount() {
        return enjoyCount;
    }

    public void setEnjoyCount(int enjoyCount) {
        this.enjoyCount = enjoyCount;
    }

    public int getCommentReplyCount() {
        return commentReplyCount;
    }

    public void setCommentReplyCount(int commentReplyCount) {
        this.commentReplyCount = commentReplyCount;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds or removes replies changes this
     * comment's list.
     */
    public List<BestComment> getReplyList() {
        return replyList;
    }

    /**
     * Keeps the caller's list object as it is, null included.
     */
    public void setReplyList(List<BestComment> replyList) {
        this.replyList = replyList;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
