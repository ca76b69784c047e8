/*
 * A pair of type and value strings that Gson maps to the "type" and "value" keys.
 */
package com.syvato.toc.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleSettingBean implements Serializable {
    @SerializedName("type")
    public String mType;
    @SerializedName("value")
    public String mValue;

    /**
     * This no-argument constructor lets Gson create an instance before it sets the fields.
     */
    public VehicleSettingBean() {
    }

    public VehicleSettingBean(String type, String value) {
        mType = type;
        mValue = value;
    }
}
