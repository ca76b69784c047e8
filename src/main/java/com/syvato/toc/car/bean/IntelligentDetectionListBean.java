/*
 * Groups detection items into five system lists plus summary fields for one vehicle check, as read
 * by Gson, and passes the whole report across components as a Parcel. Each list is written with
 * writeTypedList and rebuilt by createTypedArrayList using IntelligentDetectionBean.CREATOR, so
 * the item format is defined by that class. getLevelDesc maps errorLevel to the same five labels
 * the item bean uses for its own level.
 */
package com.syvato.toc.car.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvato.toc.common.BaseApplication;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IntelligentDetectionListBean implements Parcelable {

    /**
     * Starts empty so code reading a report built by the no-arg constructor can iterate without a
     * null check. A list that was null when written comes back null from createTypedArrayList.
     */
    @SerializedName("sensorSys")
    public List<IntelligentDetectionBean> sensorSys = new ArrayList<>();

    @SerializedName("energySys")
    public List<IntelligentDetectionBean> energySys = new ArrayList<>();

    @SerializedName("lightSys")
    public List<IntelligentDetectionBean> lightSys = new ArrayList<>();

    @SerializedName("functionSys")
    public List<IntelligentDetectionBean> functionSys = new ArrayList<>();

    @SerializedName("communicationSys")
    public List<IntelligentDetectionBean> communicationSys = new ArrayList<>();

    @SerializedName("errorNum")
    public Integer errorNum;

    @SerializedName("checkTime")
    public String checkTime;

    @SerializedName("errorLevel")
    public Integer errorLevel;

    @SerializedName("iccid")
    public String iccid;

    @SerializedName("vin")
    public String vin;

    @SerializedName("vehicleType")
    public String vehicleType;


    public IntelligentDetectionListBean() {
        super();
    }
    /**
     * @desc 智能检测故障等级
     *
     */
    public String getLevelDesc() {
        String desc = "";
        // errorLevel must be non-null, because a null Integer throws NullPointerException when the
        // switch unboxes it. Levels outside 0 to 4 yield the empty string, and level 4 gives the
        // last of the five labels.
        switch (errorLevel){
            case 0:
                desc = BaseApplication.appContext.getResources().getString(2131820683);
                break;
            case 1:
                desc = BaseApplication.appContext.getResources().getString(2131820719);
                break;
            case 2:
                desc = BaseApplication.appContext.getResources().getString(2131820659);
                break;
            case 3:
                desc = BaseApplication.appContext.getResources().getString(2131820782);
                break;
            case 4:
                desc = BaseApplication.appContext.getResources().getString(2131820662);
                break;
        }
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.sensorSys);
        parcel.writeTypedList(this.energySys);
        parcel.writeTypedList(this.lightSys);
        parcel.writeTypedList(this.functionSys);
        parcel.writeTypedList(this.communicationSys);
        parcel.writeValue(this.errorNum);
        parcel.writeValue(this.errorLevel);
        // writeValue tags checkTime with a type marker before the string, so the reader must use
        // readValue, not readString.
        parcel.writeValue(this.checkTime);
        parcel.writeString(this.iccid);
        parcel.writeString(this.vin);
        parcel.writeString(this.vehicleType);
    }

    public static final Creator<IntelligentDetectionListBean> CREATOR = new Creator<IntelligentDetectionListBean>() {

        @Override
        public IntelligentDetectionListBean createFromParcel(Parcel parcel) {
            return new IntelligentDetectionListBean(parcel);
        }

        @Override
        public IntelligentDetectionListBean[] newArray(int i) {
            return new IntelligentDetectionListBean[i];
        }
    };


    public IntelligentDetectionListBean(Parcel parcel) {
        // createTypedArrayList builds new ArrayList instances that replace the empty lists from
        // the field initializers.
        this.sensorSys = parcel.createTypedArrayList(IntelligentDetectionBean.CREATOR);
        this.energySys = parcel.createTypedArrayList(IntelligentDetectionBean.CREATOR);
        this.lightSys = parcel.createTypedArrayList(IntelligentDetectionBean.CREATOR);
        this.functionSys = parcel.createTypedArrayList(IntelligentDetectionBean.CREATOR);
        this.communicationSys = parcel.createTypedArrayList(IntelligentDetectionBean.CREATOR);
        this.errorNum = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.errorLevel = (Integer) parcel.readValue(Integer.class.getClassLoader());
        // The cast matches the String that writeValue tagged; reading it with readString would
        // misalign every field after it.
        this.checkTime = (String) parcel.readValue(String.class.getClassLoader());
        this.iccid = parcel.readString();
        this.vin = parcel.readString();
        this.vehicleType = parcel.readString();
    }

    /**
     * Overwrites all eleven fields on an existing instance and discards any lists it held.
     */
    public void readFromParcel(Parcel parcel) {
        this.sensorSys = parcel.createTypedArrayList(IntelligentDetectionBean.CREATOR);
        this.energySys = parcel.createTypedArrayList(IntelligentDetectionBean.CREATOR);
        this.lightSys = parcel.createTypedArrayList(IntelligentDetectionBean.CREATOR);
        this.functionSys = parcel.createTypedArrayList(IntelligentDetectionBean.CREATOR);
        this.communicationSys = parcel.createTypedArrayList(IntelligentDetectionBean.CREATOR);
        this.errorNum = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.errorLevel = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.checkTime = (String) parcel.readValue(String.class.getClassLoader());
        this.iccid = parcel.readString();
        this.vin = parcel.readString();
        this.vehicleType = parcel.readString();
    }

}
