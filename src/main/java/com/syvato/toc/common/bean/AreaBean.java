/*
 * Node of an area tree. Each entry holds its own id, a parent id in pid, an int type and its child
 * areas in nextList, which can be null. The class has only plain getters and setters and does no
 * validation or linking of its own.
 */
package com.syvato.toc.common.bean;

import java.util.List;

public class AreaBean {
    private String id;
    private String name;
    private String pid;
    private int type;
    private List<AreaBean> nextList;

    public AreaBean() {
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public List<AreaBean> getNextList() {
        return this.nextList;
    }

    public String getPid() {
        return this.pid;
    }

    public int getType() {
        return this.type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextList(List<AreaBean> nextList) {
        this.nextList = nextList;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
