package com.syvato.toc.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Position report read from JSON by the Gson keys below.
 */
public class CarParkReturnBean implements Serializable {

    @SerializedName("alti")
    public double mAlti;

    @SerializedName("lng")
    public double mLng;

    @SerializedName("lat")
    public double mLat;

    @SerializedName("heading")
    public double mHeading;

    @SerializedName("gpsTime")
    public GpsTimeBean mGpsTime;

    @SerializedName("satNum")
    public int mSatNum;


    /**
     * Holds the GPS timestamp as a long. It is Serializable, so Java serialization of a parent
     * with a non-null mGpsTime succeeds.
     */
    public static class GpsTimeBean implements Serializable {
        @SerializedName("date")
        public long mDate;

    }
}
