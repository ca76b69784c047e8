package com.syvato.toc.community.bean;

import java.util.List;

/**
 * One page of a topic's posts as post/app/listByTopic returns it, with the number of posts the
 * topic has in all.
 */
public class PostsByTopicBean extends BaseBean<PostsByTopicBean> {

    /**
     * The count over all pages, not this one. TopicDetailsActivity stops load-more once its list
     * reaches it.
     */
    private int total;
    /**
     * This may be null when the page has no posts.
     */
    private List<PostsByTopic> records;

    public int getTotal() {
        return total;
    }

    public List<PostsByTopic> getRecords() {
        return records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRecords(List<PostsByTopic> records) {
        this.records = records;
    }

}
