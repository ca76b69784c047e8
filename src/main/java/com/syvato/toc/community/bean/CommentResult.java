/*
 * Holds one stored comment or reply: ids tying it to its comment, its parent and the reply it
 * answers, the two users involved, the content and a hint text. It also implements Parcelable, so
 * it can travel in an Android Bundle. writeToParcel writes the thirteen strings and then the two
 * ints in a fixed order. CREATOR rebuilds the object through the no-argument constructor by
 * reading the same values in the same order.
 */
package com.syvato.toc.community.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The comment or reply the server stored, as comment/toComment and comment/toReply return it; its
 * fields join with the detail screens that read them.
 */
public class CommentResult extends BaseBean<CommentResult> implements Parcelable {
    /**
     * Thirteen String fields and two int fields follow; all of them are public and all are written
     * to the parcel.
     */
    public String id;
    public String commentId;
    public String fromId;
    public String authotId;
    public String parentId;
    public String toReplyId;
    public String toUserId;
    public String toUserName;
    public String userId;
    public String userName;
    public String userAvatar;
    public String content;
    public String hintContent;
    /**
     * type and isSelf are the only primitive fields; a rebuilt object gets 0 for them if they were
     * never set.
     */
    public int type;
    public int isSelf;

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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getToReplyId() {
        return toReplyId;
    }

    public void setToReplyId(String toReplyId) {
        this.toReplyId = toReplyId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHintContent() {
        return hintContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    /**
     * CREATOR needs this constructor: it builds an empty object and then fills it field by field.
     */
    public CommentResult() {
    }

    /**
     * Travels in the comment dialog's arguments ("submitInfo").
     */
    public static final Creator<CommentResult> CREATOR = new Creator<CommentResult>() {
        @Override
        public CommentResult createFromParcel(Parcel in) {
            // Reads must match writeToParcel exactly. Parcel values carry no names, so swapping
            // userId and userName here would quietly trade their contents, and a missing read
            // would shift every later field.
            CommentResult result = new CommentResult();
            result.id = in.readString();
            result.commentId = in.readString();
            result.fromId = in.readString();
            result.authotId = in.readString();
            result.parentId = in.readString();
            result.toReplyId = in.readString();
            result.toUserId = in.readString();
            result.toUserName = in.readString();
            result.userId = in.readString();
            result.userName = in.readString();
            result.userAvatar = in.readString();
            result.content = in.readString();
            result.hintContent = in.readString();
            // On both sides the two ints come after all thirteen strings.
            result.type = in.readInt();
            result.isSelf = in.readInt();
            return result;
        }

        @Override
        public CommentResult[] newArray(int size) {
            // Used when an array of results is rebuilt from a parcel; every entry starts as null.
            return new CommentResult[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes a null String as a null marker and readString returns null for it, so
        // unset fields keep their null through the round trip.
        dest.writeString(id);
        dest.writeString(commentId);
        dest.writeString(fromId);
        dest.writeString(authotId);
        dest.writeString(parentId);
        dest.writeString(toReplyId);
        dest.writeString(toUserId);
        dest.writeString(toUserName);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeString(content);
        dest.writeString(hintContent);
        dest.writeInt(type);
        dest.writeInt(isSelf);
    }
}
