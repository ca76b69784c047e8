/*
 * Carries the outcome of one vehicle control command, keyed by the control id given to the
 * constructor. The lock, barrel and heat statuses start at STATUS_INIT, so a reader can tell a
 * status that was never set from a reported one. mExecuteResult has no such default and starts at
 * 0.
 */
package com.syvato.toc.common.bean;

public class CmdResultBean {
    private int mControlId;

    /**
     * Sentinel value -1, meaning no status has been filled in yet.
     */
    public static final int STATUS_INIT = -1;

    private int mCarLockStatus = STATUS_INIT;//车门信息
    private int mCarBarrelsStatus = STATUS_INIT;//车桶信息
    private int mCarHeatStatus = STATUS_INIT;//座椅加热


    private int mExecuteResult;//执行结果
    public CmdResultBean(int controlId){
        setControlId(controlId);
    }

    public int getControlId() {
        return mControlId;
    }

    public void setControlId(int controlId) {
        mControlId = controlId;
    }

    public int getCarLockStatus() {
        return mCarLockStatus;
    }

    public void setCarLockStatus(int carLockStatus) {
        mCarLockStatus = carLockStatus;
    }

    public int getCarBarrelsStatus() {
        return mCarBarrelsStatus;
    }

    public void setCarBarrelsStatus(int carBarrelsStatus) {
        mCarBarrelsStatus = carBarrelsStatus;
    }

    public int getCarHeatStatus() {
        return mCarHeatStatus;
    }

    public void setCarHeatStatus(int carHeatStatus) {
        mCarHeatStatus = carHeatStatus;
    }

    public int getExecuteResult() {
        return mExecuteResult;
    }

    public void setExecuteResult(int executeResult) {
        mExecuteResult = executeResult;
    }
}
