/*
 * Holds one tag's page data, the tag, its post count and a list of HomeRecommend records, each
 * read and replaced directly with no validation.
 */
package com.syvato.toc.community.bean;

import java.util.List;

public class TableDetailsBean extends BaseBean<TableDetailsBean> {

    private int pv;
    private TagBeam tag;
    private int tagPostCount;
    private List<HomeRecommend> records;

    public int getPv() {
        return pv;
    }

    public List<HomeRecommend> getRecords() {
        return records;
    }

    public TagBeam getTag() {
        return tag;
    }

    public int getTagPostCount() {
        return tagPostCount;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public void setRecords(List<HomeRecommend> records) {
        this.records = records;
    }

    public void setTag(TagBeam tag) {
        this.tag = tag;
    }

    /**
     * tagPostCount is set on its own; it is not derived from the size of records.
     */
    public void setTagPostCount(int tagPostCount) {
        this.tagPostCount = tagPostCount;
    }

}
