package com.syvato.toc.common.bean;

import i.g.c.z.b;

import java.io.Serializable;

public class CarByBikeMilesReturnBean implements Serializable {

    @b("travelDate")
    public String mTravelDate;
    @b("travelMile")
    public double mTravelMile;
    @b("usedTime")
    public int mUsedTime;
    public boolean mSelectedDark = false;
    public double mMileage;

}
