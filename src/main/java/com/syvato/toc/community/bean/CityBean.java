package com.syvato.toc.community.bean;

import java.util.List;

/**
 * A province of the store list's city picker (prod/api/app/dictLocationAll) with its cities in
 * nextList; a city has no nextList.
 */
public class CityBean {
    private String id;
    private String name;
    /**
     * Null for a city, so a walk down the tree must check before descending. With no setters, the
     * fields can only be filled by reflection.
     */
    private List<CityBean> nextList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getNextList() {
        return nextList;
    }
}
