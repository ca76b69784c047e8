/*
 * Holds one topic's details as plain mutable state, extending BaseBean parameterised with itself.
 * Each field is read and overwritten directly, with no checks or derived values, so ints read 0,
 * the boolean reads false and Strings and lists read null until set. The boolean flag uses
 * accessors named isUserTopic and setUserTopic, which by JavaBeans naming expose a property called
 * userTopic rather than the field's own name.
 */
package com.syvato.toc.community.bean;

import java.util.List;

public class TopicDetailsBean extends BaseBean<TopicDetailsBean> {

    private boolean isUserTopic;
    private String appShareUrl;
    private String authorAvatar;
    private String authorId;
    private String authorName;
    private String headImage;
    private String id;
    private int pv;
    private int recommend;
    private String releaseTime;
    private int shareCount;
    /**
     * postCount is stored as given and is not checked against the size of joinUserAvatar or any
     * other list here.
     */
    private int postCount;
    /**
     * status is an int here, unlike the String status in NewsDetailsBean; any int is accepted.
     */
    private int status;
    /**
     * title and topicTitle are independent Strings; setting one never changes the other.
     */
    private String title;
    private String topicResume;
    private String topicTitle;
    private int uv;
    /**
     * joinUserAvatar holds plain Strings with no limit on size and no check for duplicates or
     * nulls.
     */
    private List<String> joinUserAvatar;
    private List<TagBeam> tagList;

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

    public String getHeadImage() {
        return headImage;
    }

    public String getId() {
        return id;
    }

    public List<String> getJoinUserAvatar() {
        return joinUserAvatar;
    }

    public int getPostCount() {
        return postCount;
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

    public int getStatus() {
        return status;
    }

    public List<TagBeam> getTagList() {
        return tagList;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicResume() {
        return topicResume;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public int getUv() {
        return uv;
    }

    /**
     * Renaming this method or setUserTopic changes the property name seen by accessor-based
     * binding, even though the field keeps its name.
     */
    public boolean isUserTopic() {
        return isUserTopic;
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

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference; later edits to that list show through getJoinUserAvatar.
     */
    public void setJoinUserAvatar(List<String> joinUserAvatar) {
        this.joinUserAvatar = joinUserAvatar;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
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

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A null argument is stored as is, so getTagList can return null rather than an empty list.
     */
    public void setTagList(List<TagBeam> tagList) {
        this.tagList = tagList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicResume(String topicResume) {
        this.topicResume = topicResume;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setUserTopic(boolean userTopic) {
        isUserTopic = userTopic;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

}
