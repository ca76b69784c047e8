/*
 * Holds one page of battery site results together with its paging totals, through plain getters
 * and setters with no checks or derived values.
 */
package com.syvato.toc.battery.http.bean;

import app.base.ResponseBean;

import java.util.List;

public class BatterySitesList extends ResponseBean<BatterySites> {
    private int pageSize;
    /**
     * Stays null until setResults is called; the setter stores the given list as is.
     */
    private List<BatterySites> results;
    /**
     * totalPage and totalRecord are set independently of pageSize and results; nothing here keeps
     * them consistent.
     */
    private int totalPage;
    private int totalRecord;

    public int getPageSize() {
        return this.pageSize;
    }

    public List<BatterySites> getResults() {
        return this.results;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public int getTotalRecord() {
        return this.totalRecord;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResults(List<BatterySites> results) {
        this.results = results;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
