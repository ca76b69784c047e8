/*
 * Holds one feed entry whose fields are private and reached only through getters and setters. The
 * boolean isUserEnjoy is read with isUserEnjoy() and written with setUserEnjoy. Nothing in this
 * class ties the filled fields to type, so a reader has to branch on getType. For example,
 * TableDetailsActivity opens the topic screen for type 4, the news screen for type 0, and the post
 * screen for any other type.
 */
package com.syvato.toc.community.bean;

import java.util.List;

/**
 * One entry of the community feed (content/app/recommend): a news article (type 0), a topic (type 4)
 * or a post (type 5); which fields are filled depends on the type.
 */
public class HomeRecommend extends BaseBean<HomeRecommend> {

    private String id;
    /**
     * The value that the screens opening an entry branch on; it reads 0 when unset, the same as a
     * news entry.
     */
    private int type;
    private String contentTitle;
    private String headImage;
    private String releaseTime;
    private String topicResume;
    /**
     * An int count: 0 when unset, never null.
     */
    private int topicTalkCount;
    private List<String> joinUserAvatar;
    private String authorAvatar;
    private String authorName;
    private String postContent;
    /**
     * Each image is an ImageBean whose annexUrl holds the uploaded file and whose wide is an int.
     */
    private List<ImageBean> postImageList;
    /**
     * Each tag is a TagBeam; its id is what a tag page is opened with.
     */
    private List<TagBeam> tags;
    private int postCommentCount;
    private int postEnjoyCount;
    private String enjoyId;
    /**
     * The getter and setter for this flag drop the "is" prefix on the setter side: setUserEnjoy
     * writes it.
     */
    private boolean isUserEnjoy;

    /**
     * Getters hand back the stored references, so the lists returned can be changed by the caller.
     */
    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getTopicResume() {
        return topicResume;
    }

    public int getTopicTalkCount() {
        return topicTalkCount;
    }

    public List<String> getJoinUserAvatar() {
        return joinUserAvatar;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getPostContent() {
        return postContent;
    }

    public List<ImageBean> getPostImageList() {
        return postImageList;
    }

    public List<TagBeam> getTags() {
        return tags;
    }

    public int getPostCommentCount() {
        return postCommentCount;
    }

    public int getPostEnjoyCount() {
        return postEnjoyCount;
    }

    public String getEnjoyId() {
        return enjoyId;
    }

    public boolean isUserEnjoy() {
        return isUserEnjoy;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setTopicResume(String topicResume) {
        this.topicResume = topicResume;
    }

    public void setTopicTalkCount(int topicTalkCount) {
        this.topicTalkCount = topicTalkCount;
    }

    public void setJoinUserAvatar(List<String> joinUserAvatar) {
        this.joinUserAvatar = joinUserAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setPostImageList(List<ImageBean> postImageList) {
        this.postImageList = postImageList;
    }

    public void setTags(List<TagBeam> tags) {
        this.tags = tags;
    }

    public void setPostCommentCount(int postCommentCount) {
        this.postCommentCount = postCommentCount;
    }

    public void setPostEnjoyCount(int postEnjoyCount) {
        this.postEnjoyCount = postEnjoyCount;
    }

    public void setEnjoyId(String enjoyId) {
        this.enjoyId = enjoyId;
    }

    public void setUserEnjoy(boolean userEnjoy) {
        this.isUserEnjoy = userEnjoy;
    }
}
