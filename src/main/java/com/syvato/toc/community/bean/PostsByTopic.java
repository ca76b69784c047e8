/*
 * Holds one post entry as plain mutable state, with the same fields and types as PostDetailsBean
 * except that it has no postImageList and declares no superclass. Every getter returns its field
 * as stored and every setter overwrites it with no check, so ints read 0 and Strings and lists
 * read null until set. No method derives a value or reads another field, so calls can come in any
 * order and the values held are only ever those passed to the setters.
 */
package com.syvato.toc.community.bean;

import java.util.List;

public class PostsByTopic {

    private String address;
    private String appShareUrl;
    private String authorAvatar;
    private String authorId;
    private String authorName;
    private int checkStatus;
    private int enjoyCount;
    private String enjoyId;
    private String headImage;
    private String id;
    /**
     * isSelf is a plain int with no range check; the class does not restrict it to two states.
     */
    private int isSelf;
    /**
     * lat and lon stay as the text the setters received; no parsing, trimming or range check is
     * done.
     */
    private String lat;
    private String lon;
    private String postAddress;
    private String postContent;
    /**
     * postTopicTitle and topicTitle are both kept; the class neither compares them nor fills one
     * from the other.
     */
    private String postTopicTitle;
    private int pv;
    private int recommend;
    private String releaseTime;
    private int shareCount;
    private int talkCount;
    /**
     * topicId is a plain String with no tie to topicTitle or topicResume, so a caller changing the
     * topic must set each of those fields itself.
     */
    private String topicId;
    private String topicResume;
    private String topicTitle;
    private int type;
    private String userAvatar;
    private String userId;
    private String userName;
    private int uv;
    /**
     * imageList is the only image list in this class; it stays null until setImageList is called.
     */
    private List<ImageBean> imageList;
    private List<TagBeam> tags;

    public String getAddress() {
        return address;
    }

    public String getAppShareUrl() {
        return appShareUrl;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getEnjoyCount() {
        return enjoyCount;
    }

    public String getEnjoyId() {
        return enjoyId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored reference, not a copy, so edits by the caller also change this entry's
     * list.
     */
    public List<ImageBean> getImageList() {
        return imageList;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostTopicTitle() {
        return postTopicTitle;
    }

    public int getPv() {
        return pv;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    /**
     * shareCount is an int in this class, so an unset value reads as 0.
     */
    public int getShareCount() {
        return shareCount;
    }

    /**
     * Returns the same list object that setTags stored, or null if none was set.
     */
    public List<TagBeam> getTags() {
        return tags;
    }

    public int getTalkCount() {
        return talkCount;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicResume() {
        return topicResume;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public int getType() {
        return type;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUv() {
        return uv;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppShareUrl(String appShareUrl) {
        this.appShareUrl = appShareUrl;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setEnjoyCount(int enjoyCount) {
        this.enjoyCount = enjoyCount;
    }

    public void setEnjoyId(String enjoyId) {
        this.enjoyId = enjoyId;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference without copying; later changes to that list are visible
     * through getImageList.
     */
    public void setImageList(List<ImageBean> imageList) {
        this.imageList = imageList;
    }

    /**
     * Any int is accepted, including values other than 0 and 1.
     */
    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setPostTopicTitle(String postTopicTitle) {
        this.postTopicTitle = postTopicTitle;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * Passing null clears the tags, and getTags then returns null rather than an empty list.
     */
    public void setTags(List<TagBeam> tags) {
        this.tags = tags;
    }

    public void setTalkCount(int talkCount) {
        this.talkCount = talkCount;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicResume(String topicResume) {
        this.topicResume = topicResume;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }
}
