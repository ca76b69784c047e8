/*
 * Gson-mapped row for a car settings list, holding a title, a description and an int icon value.
 */
package com.syvato.toc.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarSettingMainBean implements Serializable {

    @SerializedName("settingTitle")
    public String mSettingTitle;

    @SerializedName("settingIcon")
    public int mSettingIcon;

    @SerializedName("settingDes")
    public String mSettingDes;


}
