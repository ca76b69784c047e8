/*
 * Gson target holding three strings: end_code and end_desc map onto camelCase fields, and action
 * keeps its key name.
 */
package com.syvato.toc.car.bean;

import com.google.gson.annotations.SerializedName;

public class LongEyeEscResultBean {

    @SerializedName("action")
    public String action;

    @SerializedName("end_code")
    public String endCode;

    @SerializedName("end_desc")
    public String endDesc;
}
