/*
 * Holds one feed item as plain mutable fields with getters and setters and no logic of its own.
 * One shape covers several kinds of content: article fields (description, title, outside link,
 * article counts), post fields (content, address, topic id and title), topic fields (resume, talk
 * and enjoy counts) and activity fields (address, hold time, end time, joined users). The records
 * list lets one bean act as a page that holds nested beans of the same class.
 */
package com.syvato.toc.car.bean;

import java.util.List;

/**
 * No constructor is declared, so a new instance has null strings and lists, zero counts, false
 * flags and type -1. Nothing here checks that the fields agree with each other.
 */
public class RecommendBean {

    /**
     * articleDesc : 文章描述
     * authorAvatar : 朋友圈作者头像
     * authorName : 朋友圈作者姓名
     * commentCount : 评论数
     * contentTitle : 文章标题
     * infoOutsideUrl : 资讯的外部链接
     * activityAddress : 活动地址
     */

    private String articleDesc;
    private String authorAvatar;
    private String authorName;
    /**
     * commentCount sits beside the kind-specific counts articleCommentCount, postCommentCount and
     * topicCommentCount; each getter returns its own field, and nothing sums or copies between
     * them.
     */
    private int commentCount;
    private String contentTitle;
    /**
     * enjoyId is kept apart from the isUserEnjoy flag; they are set through separate setters and
     * are not tied together here.
     */
    private String enjoyId;
    private boolean finishFlag;
    private String headImage;
    private String id;
    private String infoOutsideUrl;
    /**
     * A plain int with no named constants in this class, so its meaning lives with the code that
     * sets and reads it; it is 0 until set.
     */
    private int infoType;
    /**
     * Because the field name itself starts with is, the accessor pair is isUserEnjoy and
     * setUserEnjoy. JavaBeans-style tools therefore see a property named userEnjoy, while anything
     * that reads fields directly sees isUserEnjoy.
     */
    private boolean isUserEnjoy;
    private boolean isUserTopic;
    private int postEnjoyCount;
    private String postContent;

    /**
     * Times are stored as strings exactly as given; no parsing or formatting happens in this
     * class, so callers convert them themselves.
     */
    private String endTime;
    private String activityAddress;
    private String activityHoldTime;
    private String postAddress;
    private String postTopicId;
    private String postTopicTitle;
    private int topicCommentCount;
    private int voteCount;

    private String releaseTime;
    private String joinUserStr;
    /**
     * Stays null until setJoinUserAvatar is called; the getter hands back that same list object,
     * so changes made through it show up in this bean.
     */
    private List<String> joinUserAvatar;
    private int articleEnjoyCount;
    private int articleCommentCount;

    private String authorId;
    private int authorGender;
    private int postCommentCount;
    private int topicEnjoyCount;
    private int topicTalkCount;
    private String topicResume;
    private int surCount;

    /**
     * Starts at -1 rather than the int default of 0, so a caller can tell an item whose type was
     * never set from one that was set to 0.
     */
    private int type = -1;
    /**
     * Lets one bean hold further beans of the same class; it is null until setRecords is called,
     * and nesting depth is not limited here.
     */
    private List<RecommendBean> records;

    public String getActivityAddress() {
        return activityAddress;
    }

    public String getActivityHoldTime() {
        return activityHoldTime;
    }

    public int getArticleCommentCount() {
        return articleCommentCount;
    }

    public String getArticleDesc() {
        return articleDesc;
    }

    public int getArticleEnjoyCount() {
        return articleEnjoyCount;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public int getAuthorGender() {
        return authorGender;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getEndTime() {
        return endTime;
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

    public String getInfoOutsideUrl() {
        return infoOutsideUrl;
    }

    public int getInfoType() {
        return infoType;
    }

    public List<String> getJoinUserAvatar() {
        return joinUserAvatar;
    }

    public String getJoinUserStr() {
        return joinUserStr;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public int getPostCommentCount() {
        return postCommentCount;
    }

    public String getPostContent() {
        return postContent;
    }

    public int getPostEnjoyCount() {
        return postEnjoyCount;
    }

    public String getPostTopicId() {
        return postTopicId;
    }

    public String getPostTopicTitle() {
        return postTopicTitle;
    }

    public List<RecommendBean> getRecords() {
        return records;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getSurCount() {
        return surCount;
    }

    public int getTopicCommentCount() {
        return topicCommentCount;
    }

    public int getTopicEnjoyCount() {
        return topicEnjoyCount;
    }

    public String getTopicResume() {
        return topicResume;
    }

    public int getTopicTalkCount() {
        return topicTalkCount;
    }

    public int getType() {
        return type;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public boolean isFinishFlag() {
        return finishFlag;
    }

    public boolean isUserEnjoy() {
        return isUserEnjoy;
    }

    public boolean isUserTopic() {
        return isUserTopic;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public void setActivityHoldTime(String activityHoldTime) {
        this.activityHoldTime = activityHoldTime;
    }

    public void setArticleCommentCount(int articleCommentCount) {
        this.articleCommentCount = articleCommentCount;
    }

    public void setArticleDesc(String articleDesc) {
        this.articleDesc = articleDesc;
    }

    public void setArticleEnjoyCount(int articleEnjoyCount) {
        this.articleEnjoyCount = articleEnjoyCount;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public void setAuthorGender(int authorGender) {
        this.authorGender = authorGender;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEnjoyId(String enjoyId) {
        this.enjoyId = enjoyId;
    }

    public void setFinishFlag(boolean finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfoOutsideUrl(String infoOutsideUrl) {
        this.infoOutsideUrl = infoOutsideUrl;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setJoinUserAvatar(List<String> joinUserAvatar) {
        this.joinUserAvatar = joinUserAvatar;
    }

    public void setJoinUserStr(String joinUserStr) {
        this.joinUserStr = joinUserStr;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    public void setPostCommentCount(int postCommentCount) {
        this.postCommentCount = postCommentCount;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setPostEnjoyCount(int postEnjoyCount) {
        this.postEnjoyCount = postEnjoyCount;
    }

    public void setPostTopicId(String postTopicId) {
        this.postTopicId = postTopicId;
    }

    public void setPostTopicTitle(String postTopicTitle) {
        this.postTopicTitle = postTopicTitle;
    }

    /**
     * Stores the given list itself, so later changes to the caller's list are visible through
     * getRecords.
     */
    public void setRecords(List<RecommendBean> records) {
        this.records = records;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setSurCount(int surCount) {
        this.surCount = surCount;
    }

    public void setTopicCommentCount(int topicCommentCount) {
        this.topicCommentCount = topicCommentCount;
    }

    public void setTopicEnjoyCount(int topicEnjoyCount) {
        this.topicEnjoyCount = topicEnjoyCount;
    }

    public void setTopicResume(String topicResume) {
        this.topicResume = topicResume;
    }

    public void setTopicTalkCount(int topicTalkCount) {
        this.topicTalkCount = topicTalkCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Assigns through the is-prefixed field; the parameter drops the prefix to match the setter
     * name.
     */
    public void setUserEnjoy(boolean userEnjoy) {
        isUserEnjoy = userEnjoy;
    }

    public void setUserTopic(boolean userTopic) {
        isUserTopic = userTopic;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }
}
