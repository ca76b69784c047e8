package com.syvato.toc.community.bean;

import java.util.ArrayList;

/**
 * One page of the community feed as content/app/recommend returns it.
 */
public class CommunityBean extends BaseBean<CommunityBean> {

    /**
     * This may be null when the page carries no records.
     */
    private ArrayList<RecordsBean> records;

    public ArrayList<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One feed entry of the page: the feed's HomeRecommend.
     */
    public static class RecordsBean extends HomeRecommend {
    }

}
