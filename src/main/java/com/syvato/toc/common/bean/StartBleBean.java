/*
 * Bundles a BLE MAC address and key, given to the constructor, with a check flag that starts false
 * and changes only through setCheckBleStart.
 */
package com.syvato.toc.common.bean;

/**
 * @Description 启动蓝牙
 * <p>
 */
public class StartBleBean {

    private String mBleMac;

    private String mBleKey;

    /**
     * 启动蓝牙标识
     */
    private boolean mIsCheckBleStart;

    /**
     * Routes both values through the setters, so any logic added there also applies at
     * construction.
     */
    public StartBleBean(String bleMac, String bleKey) {
        setBleMac(bleMac);
        setBleKey(bleKey);
    }

    public String getBleKey() {
        return mBleKey;
    }

    public String getBleMac() {
        return mBleMac;
    }

    public boolean isCheckBleStart() {
        return mIsCheckBleStart;
    }

    public void setBleMac(String bleMac) {
        this.mBleMac = bleMac;
    }

    public void setBleKey(String bleKey) {
        this.mBleKey = bleKey;
    }

    public void setCheckBleStart(boolean mIsCheckBleStart) {
        this.mIsCheckBleStart = mIsCheckBleStart;
    }
}
