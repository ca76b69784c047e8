package com.syvato.toc.community.bean;

import java.util.List;

/**
 * One page of comments or replies as the comment endpoints return it; its fields join with the
 * detail screens that read them.
 */
public class BestCommentBean extends BaseBean<BestCommentBean> {
    public List<BestComment> records;
    /**
     * Separate from records.size(): records holds only this page, and may be null.
     */
    public int total;

    public List<BestComment> getRecords() {
        return records;
    }

    public void setRecords(List<BestComment> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
