package com.syvato.toc.common.bean;

import java.io.Serializable;

/**
 * Reply of the log upload service: code 200 means the file was taken.
 */
public class UploadBean implements Serializable {

    /**
     * Defaults to 0 when unset, which never reads as the 200 success code.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UploadBean{code=" + code + ", msg='" + msg + "'}";
    }
}
