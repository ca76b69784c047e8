package com.syvato.toc.community.bean;

import java.io.Serializable;

/**
 * One block of a news article's formatted content (NewsDetailsBean.formatContent); its fields join
 * with the article screen that reads them.
 */
public class NewsContent implements Serializable {
    public String type;
    public Options options;

    public String getType() {
        return type;
    }

    public Options getOptions() {
        return options;
    }

    /**
     * The block's value: HTML or plain text, a divider height in dp, or an image URL with its size.
     */
    public static class Options implements Serializable {
        /**
         * An Object, since a block may carry text or a number. Readers must check its type before
         * casting.
         */
        public Object defaultValue;
        /**
         * width and height are floats and are 0 when the block gives no size.
         */
        public float width;
        public float height;

        public Object getDefaultValue() {
            return defaultValue;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }
}
