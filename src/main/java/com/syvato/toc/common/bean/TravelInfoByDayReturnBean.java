/*
 * Server response for one day's travel. Gson fills it with the day and total mileage, dayNum,
 * dayTime, the queried day string and a detail list of CarByBikeMapReturnBean entries.
 */
package com.syvato.toc.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务器返回
 */
public class TravelInfoByDayReturnBean implements Serializable {


    @SerializedName("dayMiles")
    public double mDayMiles;
    @SerializedName("dayNum")
    public int mDayNum;
    @SerializedName("dayTime")
    public int mDayTime;
    @SerializedName("detail")
    public ArrayList<CarByBikeMapReturnBean> mDetail;
    @SerializedName("queryDay")
    public String mQueryDay;
    @SerializedName("totalMile")
    public double mTotalMile;
}
