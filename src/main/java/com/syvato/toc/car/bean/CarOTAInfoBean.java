/*
 * Holds one OTA record as read by Gson through the SerializedName keys, and moves it between
 * components either as a Parcel or by Java serialization. The release note arrives as a raw string
 * and becomes a ReleaseNoteBean only on demand through getReleaseNote. Parceling writes seventeen
 * fields in a fixed order, and the Parcel constructor reads them back in that same order, which
 * CREATOR relies on.
 */
package com.syvato.toc.car.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.common.JsonUtils;

import java.io.Serializable;

public class CarOTAInfoBean implements Parcelable, Serializable{

    @SerializedName("id")
    public String mId;

    @SerializedName("mode")
    public long mMode;

    @SerializedName("scheduleId")
    public String mScheduleId;

    @SerializedName("campaignId")
    public String mCampaignId;

    @SerializedName("vin")
    public String mVin;

    @SerializedName("timeCost")
    public long mTimeCost;

    @SerializedName("result")
    public long mResult;

    /**
     * The JSON key stateTime lands in mAt, and nowVersion below lands in mWholeVersion, so trace
     * server data by key rather than by field name.
     */
    @SerializedName("stateTime")
    public String mAt;

    @SerializedName("errorCode")
    public long mErrorCode;

    @SerializedName("extra")
    public String mExtra;

    @SerializedName("nowVersion")
    public String mWholeVersion;

    @SerializedName("originVersion")
    public String mOriginVersion;

    @SerializedName("createTime")
    public String mCreateTime;

    @SerializedName("updateTime")
    public String mUpdateTime;

    /**
     * Gson fills this String field only when the JSON value is a string, so the note is expected
     * as JSON text inside a string; getReleaseNote converts it.
     */
    @SerializedName("releaseNote")
    public String mReleaseNoteBean;

    @SerializedName("status")
    public long mStatus;

    @SerializedName("errorDesc")
    public String mErrorDesc;

    /**
     * Hands the stored string to JsonUtils.fromJsonBean on every call and keeps no result, so
     * callers needing it repeatedly should hold their own reference.
     */
    public ReleaseNoteBean getReleaseNote() {
        return JsonUtils.fromJsonBean(mReleaseNoteBean, ReleaseNoteBean.class);
    }

    /**
     * Per-locale note texts, read from the keys zh_CN and en_US.
     */
    public static class ReleaseNoteBean {
        @SerializedName("zh_CN")
        public String mCNNote;

        @SerializedName("en_US")
        public String mUsNote;
    }

    public CarOTAInfoBean() {
        super();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mId);
        parcel.writeLong(this.mMode);
        parcel.writeString(this.mScheduleId);
        parcel.writeString(this.mCampaignId);
        parcel.writeString(this.mVin);
        parcel.writeLong(this.mTimeCost);
        parcel.writeLong(this.mResult);
        parcel.writeString(this.mAt);
        parcel.writeLong(this.mErrorCode);
        parcel.writeString(this.mExtra);
        parcel.writeString(this.mWholeVersion);
        parcel.writeString(this.mOriginVersion);
        parcel.writeString(this.mCreateTime);
        parcel.writeString(this.mUpdateTime);
        parcel.writeString(this.mReleaseNoteBean);
        parcel.writeLong(this.mStatus);
        parcel.writeString(this.mErrorDesc);
    }

    /**
     * Required by the Parcelable contract; Parcel and Intent code looks it up by this exact static
     * name.
     */
    public static final Creator<CarOTAInfoBean> CREATOR = new Creator<CarOTAInfoBean>() {

        @Override
        public CarOTAInfoBean createFromParcel(Parcel parcel) {
            return new CarOTAInfoBean(parcel);
        }

        @Override
        public CarOTAInfoBean[] newArray(int i) {
            return new CarOTAInfoBean[i];
        }
    };


    public CarOTAInfoBean(Parcel parcel) {//解析
        this.mId = parcel.readString();
        this.mMode = parcel.readLong();
        this.mScheduleId = parcel.readString();
        this.mCampaignId = parcel.readString();
        this.mVin = parcel.readString();
        this.mTimeCost = parcel.readLong();
        this.mResult = parcel.readLong();
        this.mAt = parcel.readString();
        this.mErrorCode = parcel.readLong();
        this.mExtra = parcel.readString();
        this.mWholeVersion = parcel.readString();
        this.mOriginVersion = parcel.readString();
        this.mCreateTime = parcel.readString();
        this.mUpdateTime = parcel.readString();
        this.mReleaseNoteBean = parcel.readString();
        this.mStatus = parcel.readLong();
        this.mErrorDesc = parcel.readString();
    }
}
