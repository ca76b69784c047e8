package com.syvato.toc.community.bean;

import java.io.Serializable;

/**
 * One image of a post: the url the upload returned.
 */
public class ImageBean implements Serializable {

    private String annexUrl;

    public String getAnnexUrl() {
        return annexUrl;
    }

    public void setAnnexUrl(String annexUrl) {
        this.annexUrl = annexUrl;
    }


    /**
     * This has a getter only, so just reflection fills it; it reads 0 when absent.
     */
    private int wide;

    public int getWide() {
        return wide;
    }
}
