package com.syvato.toc.common.bean;

import java.io.Serializable;

/**
 * Reply of the sensitive-word check: result is true when the checked text passed (holds no
 * sensitive word); the callers go on only then.
 */
public class SensitivityBean implements Serializable {

    /**
     * Defaults to false, so an unset result reads as not passed.
     */
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
