/*
 * Bluetooth status event with a tip message and a status code; the constructor takes the message
 * first. Scan and connection states use 9 to 13, authentication success is 20, and authentication
 * failures are 21 to 25, so a range check can tell the groups apart.
 */
package com.syvato.toc.common.bean;

public class BleStatusBean {
    public final static int STATUS_SCAN_START = 9;//开始扫描状态
    public final static int STATUS_SCAN_TIMEOUT = 10;//扫描超时
    public final static int STATUS_CONNECT_TIMEOUT = 11;//连接超时
    public final static int STATUS_BLE_DISCONNECT = 12;//蓝牙断开连接
    public final static int STATUS_BLE_CLOSED = 13;//蓝牙已经关闭
    public final static int STATUS_BLE_AUTH_SUCCESS = 20;//鉴权成功
    public final static int STATUS_BLE_AUTH_FAIL_DATA_PARSER_ERROR = 21;//数据解析错误
    public final static int STATUS_BLE_AUTH_FAIL_EXISTS_AUTH_DEVICE = 22;//已经有鉴权设备
    public final static int STATUS_BLE_AUTH_FAIL_CHALLENGE_CODE_ERROR = 23;//鉴权码错误
    public final static int STATUS_BLE_AUTH_FAIL_UNKNOWN = 24;//未知错误
    public final static int STATUS_BLE_AUTH_FAIL_TIMEOUT = 25;//鉴权超时

    /**
     * Not checked against the constants; any int is accepted.
     */
    private int mStatus;//状态
    private String mTipMsg;//提示文案

    public BleStatusBean(String tipMsg, int status) {
        setTipMsg(tipMsg);
        setStatus(status);
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setTipMsg(String tipMsg) {
        mTipMsg = tipMsg;
    }

    public String getTipMsg() {
        return mTipMsg;
    }

    public int getStatus() {
        return mStatus;
    }
}
