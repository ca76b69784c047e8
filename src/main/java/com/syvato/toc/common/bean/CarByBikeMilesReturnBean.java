/*
 * One day's travel entry: date, mileage and time used come from JSON keys, while mSelectedDark and
 * mMileage have no SerializedName and default to false and 0. Serializable, so it can be put into
 * an Intent or Bundle as is.
 */
package com.syvato.toc.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarByBikeMilesReturnBean implements Serializable {

    @SerializedName("travelDate")
    public String mTravelDate;
    @SerializedName("travelMile")
    public double mTravelMile;
    @SerializedName("usedTime")
    public int mUsedTime;
    public boolean mSelectedDark = false;
    public double mMileage;

}
