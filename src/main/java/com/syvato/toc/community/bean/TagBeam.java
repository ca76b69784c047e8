package com.syvato.toc.community.bean;

import java.io.Serializable;

/**
 * One tag of a post, article or topic: its id (what a tag page is opened with) and the name shown.
 */
public class TagBeam implements Serializable {

    /**
     * Serializable, so a tag can travel inside the Serializable beans that list it.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
