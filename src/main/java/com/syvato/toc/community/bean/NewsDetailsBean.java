/*
 * Holds the details of one news item as plain mutable state, extending BaseBean parameterised with
 * itself. Each private field has one getter that returns it as stored and one setter that
 * overwrites it, with no validation, conversion or link between fields. What is read back is
 * therefore exactly the last value set, or the Java default if no setter ran: 0 for the int fields
 * and null for the String and List fields. No method reads another field, so the calls may come in
 * any order.
 */
package com.syvato.toc.community.bean;

import java.util.List;

public class NewsDetailsBean extends BaseBean<NewsDetailsBean> {

    private String appShareUrl;
    private String authorAvatar;
    private String authorId;
    private String authorName;
    /**
     * comment and commentCount are set separately, and nothing keeps the count in step with the
     * text or with any list held here.
     */
    private String comment;
    /**
     * The counts kept as ints read 0 when never set, so this class alone cannot tell an unset
     * count from a real zero.
     */
    private int commentCount;
    /**
     * content is one String and formatContent is a list; each has its own setter, so setting one
     * never rebuilds or clears the other.
     */
    private String content;
    private String contentId;
    /**
     * Nothing here limits contentType or type to a set of values; any int, negative ones included,
     * is kept as given.
     */
    private int contentType;
    private String description;
    private int enjoyCount;
    private String enjoyId;
    private String headImage;
    private String outsideUrl;
    private int pv;
    private int recommend;
    /**
     * releaseTime is kept as text, with no date parsing or format check, so its shape is whatever
     * the setter received.
     */
    private String releaseTime;
    /**
     * shareCount is a String here, while the other counts in this class are ints; a caller that
     * needs a number must parse it and handle null or non-numeric text itself.
     */
    private String shareCount;
    private String shareDesc;
    private String staticContentUrl;
    /**
     * status is a String in this class but an int in TopicDetailsBean, so moving a value between
     * the two needs an explicit conversion.
     */
    private String status;
    private String title;
    private int type;
    private int uv;
    private String videoUrl;
    private List<NewsContent> formatContent;
    private List<TagBeam> tags;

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

    public String getComment() {
        return comment;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getDescription() {
        return description;
    }

    public int getEnjoyCount() {
        return enjoyCount;
    }

    public String getEnjoyId() {
        return enjoyId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this bean's contents.
     */
    public List<NewsContent> getFormatContent() {
        return formatContent;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getOutsideUrl() {
        return outsideUrl;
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

    public String getShareCount() {
        return shareCount;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getStaticContentUrl() {
        return staticContentUrl;
    }

    public String getStatus() {
        return status;
    }

    public List<TagBeam> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUv() {
        return uv;
    }

    public String getVideoUrl() {
        return videoUrl;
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

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnjoyCount(int enjoyCount) {
        this.enjoyCount = enjoyCount;
    }

    public void setEnjoyId(String enjoyId) {
        this.enjoyId = enjoyId;
    }

    /**
     * Keeps the caller's list reference; later edits made through that list show up through
     * getFormatContent.
     */
    public void setFormatContent(List<NewsContent> formatContent) {
        this.formatContent = formatContent;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setOutsideUrl(String outsideUrl) {
        this.outsideUrl = outsideUrl;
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

    /**
     * Accepts any String, including null or text that is not a number; no check is made.
     */
    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setStaticContentUrl(String staticContentUrl) {
        this.staticContentUrl = staticContentUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the reference as given; passing null makes getTags return null rather than an empty
     * list.
     */
    public void setTags(List<TagBeam> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
