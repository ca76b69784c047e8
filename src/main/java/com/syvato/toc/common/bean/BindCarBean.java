/*
 * Event that carries only the string telling where binding started; it has no getter.
 */
package com.syvato.toc.common.bean;

/**
 * 绑车
 */
public class BindCarBean {

    private String mFrom;
    
    public BindCarBean(String from) {
        setFrom(from);
    }
    
    public void setFrom(String from) {
        mFrom = from;
    }
}
