/*
 * Server response for a month's travel. Gson fills it with a count, total mileage, used time and a
 * list of CarByBikeMilesReturnBean items.
 */
package com.syvato.toc.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务器返回
 */
public class TravelInfoByMonthReturnBean implements Serializable {


    @SerializedName("counts")
    public int mCounts;
    @SerializedName("mileage")
    public double mMileage;
    @SerializedName("usedTime")
    public int mUsedTime;
    @SerializedName("items")
    public ArrayList<CarByBikeMilesReturnBean> mItems;

    /**
     * Prints the list through the list's own toString, so each item shows only what
     * CarByBikeMilesReturnBean's toString gives, and a missing list prints as null.
     */
    @Override
    public String toString() {
        return "TravelInfoByMonthReturnBean{" +
                "mCounts=" + mCounts +
                ", mUsedTime=" + mUsedTime +
                ", mMileage=" + mMileage +
                ", mItems=" + mItems +
                '}';
    }
}
