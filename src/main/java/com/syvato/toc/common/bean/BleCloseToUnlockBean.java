/*
 * Empty marker event posted when the saved close-to-unlock setting changes.
 */
package com.syvato.toc.common.bean;

public class BleCloseToUnlockBean {

    public BleCloseToUnlockBean() {
    }
}
