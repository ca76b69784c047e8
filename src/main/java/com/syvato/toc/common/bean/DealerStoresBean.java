package com.syvato.toc.common.bean;

import java.util.List;

/**
 * 门店列表 (one page of dealer or service stores)
 */
public class DealerStoresBean {

    /**
     * Null until setResults is called; no empty list is made here.
     */
    private List<DealerStore> results;

    public List<DealerStore> getResults() {
        return results;
    }

    public void setResults(List<DealerStore> results) {
        this.results = results;
    }
}
