/*
 * Holds one trip: serial number, VIN, total time and mileage, speed and power figures, start and
 * end timestamps and addresses, and a list of GPS track points. Gson fills it using the
 * SerializedName keys. Parcelable lets both the trip and each PathListBean be written to and read
 * from a Parcel in one fixed field order. copyBean returns a new instance with the summary fields
 * only.
 */
package com.syvato.toc.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CarByBikeMapReturnBean implements Parcelable {

    @SerializedName("travelSn")
    public String mTravelSn;
    @SerializedName("vin")
    public String mVin;
    @SerializedName("totalTime")
    public int mTotalTime;
    @SerializedName("totalMile")
    public double mTotalMile;
    @SerializedName("speedMax")
    public double mSpeedMax;
    @SerializedName("speedAve")
    public double mSpeedAve;
    @SerializedName("powerAve")
    public double mPowerAve;
    @SerializedName("startTimeStamp")
    public long mStartTimeStamp;
    @SerializedName("endTimeStamp")
    public long mEndTimeStamp;
    @SerializedName("startAddr")
    public String mStartAddr;
    @SerializedName("endAddr")
    public String mEndAddr;

    /**
     * Written with writeTypedList and read back with createTypedArrayList, so a null list comes
     * back null and each element goes through PathListBean.CREATOR.
     */
    @SerializedName("pathList")
    public ArrayList<PathListBean> mPathList;

    /**
     * One track sample. Its only declared constructor reads from a Parcel.
     */
    public static class PathListBean implements Parcelable {

        @SerializedName("longitude")
        public double mLongitude;
        @SerializedName("latitude")
        public double mLatitude;
        @SerializedName("powerCons")
        public double mPowerCons;
        @SerializedName("speed")
        public double mSpeed;
        @SerializedName("totalMile")
        public double mTotalMile;
        @SerializedName("mileLeft")
        public double mMileLeft;
        @SerializedName("elecLeft")
        public double mElecLeft;
        @SerializedName("gpsTimeStamp")
        public long mGpsTimeStamp;

        /**
         * Reads in exactly the order writeToParcel writes: seven doubles, then the long timestamp.
         * Changing one side without the other shifts every later field.
         */
        public PathListBean(Parcel in) {
            mLongitude = in.readDouble();
            mLatitude = in.readDouble();
            mPowerCons = in.readDouble();
            mSpeed = in.readDouble();
            mTotalMile = in.readDouble();
            mMileLeft = in.readDouble();
            mElecLeft = in.readDouble();
            mGpsTimeStamp = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(mLongitude);
            dest.writeDouble(mLatitude);
            dest.writeDouble(mPowerCons);
            dest.writeDouble(mSpeed);
            dest.writeDouble(mTotalMile);
            dest.writeDouble(mMileLeft);
            dest.writeDouble(mElecLeft);
            dest.writeLong(mGpsTimeStamp);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PathListBean> CREATOR = new Creator<PathListBean>() {
            @Override
            public PathListBean createFromParcel(Parcel in) {
                return new PathListBean(in);
            }

            @Override
            public PathListBean[] newArray(int size) {
                return new PathListBean[size];
            }
        };
    }

    public CarByBikeMapReturnBean() {

    }

    /**
     * Copies the summary fields only. mPathList is not copied, so the copy's list is null; the
     * strings are shared references, which is fine because they are immutable.
     */
    public CarByBikeMapReturnBean copyBean() {
        CarByBikeMapReturnBean carBikeBean = new CarByBikeMapReturnBean();
        carBikeBean.mTravelSn = this.mTravelSn;
        carBikeBean.mVin = this.mVin;
        carBikeBean.mTotalTime = this.mTotalTime;
        carBikeBean.mTotalMile = this.mTotalMile;
        carBikeBean.mSpeedMax = this.mSpeedMax;
        carBikeBean.mSpeedAve = this.mSpeedAve;
        carBikeBean.mPowerAve = this.mPowerAve;
        carBikeBean.mStartTimeStamp = this.mStartTimeStamp;
        carBikeBean.mEndTimeStamp = this.mEndTimeStamp;
        carBikeBean.mStartAddr = this.mStartAddr;
        carBikeBean.mEndAddr = this.mEndAddr;
        return carBikeBean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: two strings, one int, four doubles, two
        // longs, two strings and then the typed path list.
        dest.writeString(mTravelSn);
        dest.writeString(mVin);
        dest.writeInt(mTotalTime);
        dest.writeDouble(mTotalMile);
        dest.writeDouble(mSpeedMax);
        dest.writeDouble(mSpeedAve);
        dest.writeDouble(mPowerAve);
        dest.writeLong(mStartTimeStamp);
        dest.writeLong(mEndTimeStamp);
        dest.writeString(mStartAddr);
        dest.writeString(mEndAddr);
        dest.writeTypedList(mPathList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirror of writeToParcel. The path list is read last, so adding a field means changing both
     * methods at the same position.
     */
    public CarByBikeMapReturnBean(Parcel in) {
        mTravelSn = in.readString();
        mVin = in.readString();
        mTotalTime = in.readInt();
        mTotalMile = in.readDouble();
        mSpeedMax = in.readDouble();
        mSpeedAve = in.readDouble();
        mPowerAve = in.readDouble();
        mStartTimeStamp = in.readLong();
        mEndTimeStamp = in.readLong();
        mStartAddr = in.readString();
        mEndAddr = in.readString();
        mPathList = in.createTypedArrayList(PathListBean.CREATOR);
    }

    /**
     * Parcel uses this to rebuild instances; newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<CarByBikeMapReturnBean> CREATOR = new Creator<CarByBikeMapReturnBean>() {
        @Override
        public CarByBikeMapReturnBean createFromParcel(Parcel in) {
            return new CarByBikeMapReturnBean(in);
        }

        @Override
        public CarByBikeMapReturnBean[] newArray(int size) {
            return new CarByBikeMapReturnBean[size];
        }
    };

}
