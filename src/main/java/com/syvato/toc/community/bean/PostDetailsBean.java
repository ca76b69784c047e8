/*
 * Holds the details of one post as plain mutable state, extending BaseBean parameterised with
 * itself. Each field has one getter that returns it as stored and one setter that overwrites it,
 * with no validation, conversion or link between fields. Values read back are exactly what was
 * last set, or 0 for ints and null for Strings and lists if never set. The post carries an author
 * group and a user group, two address fields, two topic titles and two image lists, and the class
 * keeps each one independently and never fills one from another.
 */
package com.syvato.toc.community.bean;

import java.util.List;

public class PostDetailsBean extends BaseBean<PostDetailsBean> {

    /**
     * address and postAddress are separate Strings; setting one leaves the other unchanged.
     */
    private String address;
    private String appShareUrl;
    private String authorAvatar;
    private String authorId;
    private String authorName;
    /**
     * checkStatus holds any int the setter receives; no range is enforced here, and unset it reads
     * as 0.
     */
    private int checkStatus;
    private int enjoyCount;
    private String enjoyId;
    private String headImage;
    private String id;
    /**
     * isSelf is an int, not a boolean, and nothing here limits it to two values, so callers should
     * compare it against the exact values they expect.
     */
    private int isSelf;
    /**
     * lat and lon are kept as text; no numeric parsing or coordinate range check happens, so null,
     * empty or malformed values pass through unchanged.
     */
    private String lat;
    private String lon;
    private String postAddress;
    private String postContent;
    private String postTopicTitle;
    private int pv;
    private int recommend;
    private String releaseTime;
    /**
     * shareCount is an int here, unlike the String shareCount in NewsDetailsBean, so copying
     * between the two beans needs a parse or format step.
     */
    private int shareCount;
    private int talkCount;
    private String topicId;
    private String topicResume;
    private String topicTitle;
    private int type;
    /**
     * userAvatar, userId and userName form a second identity group beside the author fields; the
     * bean does not check whether they match the author values.
     */
    private String userAvatar;
    private String userId;
    private String userName;
    private int uv;
    /**
     * imageList and postImageList are two independent lists of ImageBean; each starts null and
     * neither is derived from the other.
     */
    private List<ImageBean> imageList;
    private List<ImageBean> postImageList;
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
     * Returns the stored list reference, so changes a caller makes to it also change this bean's
     * list.
     */
    public List<ImageBean> getImageList() {
        return imageList;
    }

    public int getIsSelf() {
        return isSelf;
    }

    /**
     * Returns the raw text as set; callers wanting a number must parse it and handle null
     * themselves.
     */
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

    public List<ImageBean> getPostImageList() {
        return postImageList;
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

    public int getShareCount() {
        return shareCount;
    }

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
     * Stores the caller's reference without copying; null is accepted and makes getImageList
     * return null.
     */
    public void setImageList(List<ImageBean> imageList) {
        this.imageList = imageList;
    }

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

    /**
     * Same reference handling as setImageList, applied only to postImageList; imageList is left as
     * it was.
     */
    public void setPostImageList(List<ImageBean> postImageList) {
        this.postImageList = postImageList;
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
     * A null argument is stored as is, so getTags can later return null rather than an empty list.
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
