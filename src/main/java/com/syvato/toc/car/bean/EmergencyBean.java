/*
 * Carries one emergency event's seven string fields, filled by Gson from their SerializedName keys
 * and sent across components as a Parcel. writeToParcel, readFromParcel and the Parcel constructor
 * all walk the fields in the same order, from eventId to timeKey.
 */
package com.syvato.toc.car.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmergencyBean implements Parcelable {


    @SerializedName("eventId")
    public String eventId;

    @SerializedName("eventType")
    public String eventType;

    @SerializedName("fileload")
    public String fileload;

    @SerializedName("imgLoad")
    public String imgLoad;

    @SerializedName("address")
    public String address;

    @SerializedName("fileTime")
    public String fileTime;

    @SerializedName("timeKey")
    public String timeKey;



    public EmergencyBean() {
        super();
    }

    /**
     * Refills an existing instance from a parcel positioned at data written by writeToParcel. It
     * must read in exactly the write order, and it advances the parcel past all seven strings.
     */
    public void readFromParcel(Parcel parcel) {
        this.eventId = parcel.readString();
        this.eventType = parcel.readString();
        this.fileload = parcel.readString();
        this.imgLoad = parcel.readString();
        this.address = parcel.readString();
        this.fileTime = parcel.readString();
        this.timeKey = parcel.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.eventId);
        parcel.writeString(this.eventType);
        parcel.writeString(this.fileload);
        parcel.writeString(this.imgLoad);
        parcel.writeString(this.address);
        parcel.writeString(this.fileTime);
        parcel.writeString(this.timeKey);
    }

    /**
     * createFromParcel builds a fresh object, while readFromParcel is the in-place alternative for
     * an existing one.
     */
    public static final Creator<EmergencyBean> CREATOR = new Creator<EmergencyBean>() {

        @Override
        public EmergencyBean createFromParcel(Parcel parcel) {
            return new EmergencyBean(parcel);
        }

        @Override
        public EmergencyBean[] newArray(int i) {
            return new EmergencyBean[i];
        }
    };


    public EmergencyBean(Parcel parcel) {//解析
        this.eventId = parcel.readString();
        this.eventType = parcel.readString();
        this.fileload = parcel.readString();
        this.imgLoad = parcel.readString();
        this.address = parcel.readString();
        this.fileTime = parcel.readString();
        this.timeKey = parcel.readString();
    }

}
