/*
 * Response that pairs a salt with a control code, each bound from the JSON key of the same name.
 */
package com.syvato.toc.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarControlCodeReturnBean implements Serializable {

    @SerializedName("salt")
    public String mSalt;

    @SerializedName("controlCode")
    public String mControlCode; // 车控码
}
