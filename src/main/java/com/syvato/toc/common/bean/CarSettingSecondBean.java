/*
 * Gson-mapped settings item for a multi-type list. The parsed type value decides which kind of row
 * each item reports through getItemType.
 */
package com.syvato.toc.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarSettingSecondBean implements Serializable, MultiItemEntity {

    @SerializedName("title")
    public String mTitle;

    @SerializedName("status")
    public boolean mStatus;

    @SerializedName("type")
    public int mType;
    @SerializedName("settingDes")
    public String mSettingDes;
    public float mAlpha;

    public boolean isGrayed;
    public boolean isSelected;
    public int mTag;

    /**
     * Returns mType as parsed, so an item whose JSON has no type reports 0.
     */
    @Override
    public int getItemType() {
        return mType;
    }

}
