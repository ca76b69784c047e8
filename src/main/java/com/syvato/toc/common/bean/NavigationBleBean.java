/*
 * Carries one BLE navigation command. The constructor's type argument decides which of the
 * request, response or execute flags is set. The remaining values (command type byte, command
 * content, control id and result status) are filled in afterwards through setters.
 */
package com.syvato.toc.common.bean;

public class NavigationBleBean{
    public static final int TYPE_REQUEST=1;  //请求
    public static final int TYPE_RESPONSE=2;  //响应
    public static final int TYPE_EXECUTE=3;  //执行
    public static final int NAVIGATION_PROGRESS=10;  //导航进度发起
    public static final int NAVIGATION_DIRECTION=11;  //导航方向
    private byte mCmdValue1;//指令类型
    private int mCmdValue2;//具体指令内容
    private int mControlId;//当次指令 id
    private int mStatus;//执行结果
    private boolean mIsRequest;
    private boolean mIsResponse;
    private boolean mIsExecuteCmd;
    /**
     * Each flag comes from its own equality test, so a type of 1, 2 or 3 sets exactly one flag.
     * Any other value, including NAVIGATION_PROGRESS or NAVIGATION_DIRECTION, leaves all three
     * false.
     */
    public NavigationBleBean(int type) {
        setRequest(type==TYPE_REQUEST);
        setResponse(type==TYPE_RESPONSE);
        setExecuteCmd(type==TYPE_EXECUTE);
    }
    public byte getCmdValue1() {
        return mCmdValue1;
    }
    public void setCmdValue1(byte cmdValue1) {
        this.mCmdValue1 = cmdValue1;
    }
    public int getCmdValue2() {
        return mCmdValue2;
    }
    public void setCmdValue2(int cmdValue2) {
        this.mCmdValue2 = cmdValue2;
    }
    public int getControlId() {
        return mControlId;
    }
    public void setControlId(int controlId) {
        this.mControlId = controlId;
    }
    public int getStatus() {
        return mStatus;
    }
    public void setStatus(int status) {
        this.mStatus = status;
    }
    public boolean isRequest() {
        return mIsRequest;
    }
    public void setRequest(boolean request) {
        this.mIsRequest = request;
    }
    public boolean isResponse() {
        return mIsResponse;
    }
    public void setResponse(boolean response) {
        this.mIsResponse = response;
    }
    public boolean isExecuteCmd() {
        return mIsExecuteCmd;
    }
    public void setExecuteCmd(boolean executeCmd) {
        this.mIsExecuteCmd = executeCmd;
    }
}
