/*
 * Wraps a single vehicle control command id, set at construction and changeable through
 * setControlId.
 */
package com.syvato.toc.common.bean;

/**
 * @Description 控车指令
 * <p>
 */
public class VehicleControlBean {

    private int mControlId;


    public VehicleControlBean(int controlId) {
        setControlId(controlId);
    }

    public int getControlId() {
        return mControlId;
    }

    public void setControlId(int controlId) {
        this.mControlId = controlId;
    }
}
