/*
 * Holds one vehicle record that Gson fills from the JSON keys named in the SerializedName
 * annotations, and passes it between Android components as a Parcelable. The order in
 * writeToParcel is the parcel format. The Parcel constructor, used by CREATOR, and readFromParcel
 * both read fields back in that same order, so all three must change together. IsIsActive and
 * IsRelative read the string flags. clone gives a shallow copy, which is enough because every
 * field is a String, a Boolean or a primitive.
 */
package com.syvato.toc.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CarInfo implements Parcelable, Cloneable {
    @SerializedName("vin")
    public String vin;
    @SerializedName("vehicle_type")
    public String vehicleType;
    @SerializedName("bt_key")
    public String btKey;
    @SerializedName("plate_number")
    public String plateNumber;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("ownerNick")
    public String ownerNick;
    @SerializedName("isRelative")
    public String isRelative;
    @SerializedName("isActive")
    public String isActive;    //当前是否使用状态
    @SerializedName("vehicle_condition")
    public String vehicleCondition;//此车技术状态
    @SerializedName("remote_control")
    public String remoteControl;
    @SerializedName("fence")
    public String fence;
    @SerializedName("start_day")
    public String startDay;
    @SerializedName("end_day")
    public String endDay;
    /**
     * Boxed, so the value can be absent. It goes through the parcel with writeValue and readValue,
     * which tag the type, so a null Boolean comes back as null.
     */
    @SerializedName("authValid")
    public Boolean authValid;
    @SerializedName("bt_mac")
    public String btnMac;
    @SerializedName("buy_time")
    public String buyTime;
    @SerializedName("vehicle_color")
    public String vehicle_color;
    @SerializedName("mcu_sn")
    public String mcuSn;
    @SerializedName("bms_sn")
    public String bmsSn;
    @SerializedName("haveCushionHeat")
    public boolean hasSeatHeating;

    /**
     * Has no SerializedName, so Gson maps it under its own field name. The parcel carries it as an
     * int: 1 for true, 0 for false.
     */
    public boolean isChangeActive = false;//当前活跃的车辆

    @SerializedName("useFlow")
    public String useFlow;

    @SerializedName("iccid")
    public String iccid;
    @SerializedName("terminal")
    public String terminal;
    @SerializedName("bindStatus")
    public String bindStatus;

    public String vtUrl;

    public String ownerPhone;

    /**
     * True only when isActive is exactly "1". "0", "true" or any other text gives false. A null
     * isActive throws NullPointerException, so call this only once the field is set.
     */
    public boolean IsIsActive() {
        return isActive.equals("1");
    }

    /**
     * Same rule as IsIsActive, applied to isRelative: only "1" counts, and the field must not be
     * null.
     */
    public boolean IsRelative() {
        return isRelative.equals("1");
    }

    /**
     * Refills an existing instance from a parcel in exactly the order writeToParcel used. Reading
     * one field out of place shifts every later value into the wrong field.
     */
    public void readFromParcel(Parcel in) {
        vin = in.readString();
        vehicleType = in.readString();
        btKey = in.readString();
        plateNumber = in.readString();
        nickname = in.readString();
        ownerNick = in.readString();
        isRelative = in.readString();
        isActive = in.readString();
        vehicleCondition = in.readString();
        remoteControl = in.readString();
        fence = in.readString();
        startDay = in.readString();
        endDay = in.readString();
        authValid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        btnMac = in.readString();
        buyTime = in.readString();
        mcuSn = in.readString();
        bmsSn = in.readString();
        isChangeActive = in.readInt() != 0;
        useFlow = in.readString();
        vtUrl = in.readString();
        vehicle_color = in.readString();
        bindStatus = in.readString();
        iccid = in.readString();
        terminal = in.readString();
        ownerPhone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * vehicle_color is written after vtUrl, not in declaration order, and both readers follow that
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vin);
        dest.writeString(vehicleType);
        dest.writeString(btKey);
        dest.writeString(plateNumber);
        dest.writeString(nickname);
        dest.writeString(ownerNick);
        dest.writeString(isRelative);
        dest.writeString(isActive);
        dest.writeString(vehicleCondition);
        dest.writeString(remoteControl);
        dest.writeString(fence);
        dest.writeString(startDay);
        dest.writeString(endDay);
        dest.writeValue(authValid);
        dest.writeString(btnMac);
        dest.writeString(buyTime);
        dest.writeString(mcuSn);
        dest.writeString(bmsSn);
        dest.writeInt(isChangeActive ? 1 : 0);
        dest.writeString(useFlow);
        dest.writeString(vtUrl);
        dest.writeString(vehicle_color);
        dest.writeString(bindStatus);
        dest.writeString(iccid);
        dest.writeString(terminal);
        dest.writeString(ownerPhone);

    }

    /**
     * createFromParcel delegates to the Parcel constructor, which reads the same sequence as
     * readFromParcel.
     */
    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel source) {
            return new CarInfo(source);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };

    public CarInfo() {

    }

    /**
     * Repeats readFromParcel field for field so that CREATOR can build a fresh object. Any change
     * to the layout must be made here, in readFromParcel and in writeToParcel.
     */
    public CarInfo(Parcel in) {
        vin = in.readString();
        vehicleType = in.readString();
        btKey = in.readString();
        plateNumber = in.readString();
        nickname = in.readString();
        ownerNick = in.readString();
        isRelative = in.readString();
        isActive = in.readString();
        vehicleCondition = in.readString();
        remoteControl = in.readString();
        fence = in.readString();
        startDay = in.readString();
        endDay = in.readString();
        authValid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        btnMac = in.readString();
        buyTime = in.readString();
        mcuSn = in.readString();
        bmsSn = in.readString();
        isChangeActive = in.readInt() != 0;
        useFlow = in.readString();
        vtUrl = in.readString();
        vehicle_color = in.readString();
        bindStatus = in.readString();
        iccid = in.readString();
        terminal = in.readString();
        ownerPhone = in.readString();
    }

    /**
     * Object.clone does not throw for a class that implements Cloneable, so the catch branch is
     * not expected to run. requireNonNull turns a null result into an exception rather than
     * returning null.
     */
    @Override
    public CarInfo clone() {
        CarInfo carInfo = null;
        try {
            carInfo = (CarInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return Objects.requireNonNull(carInfo);
    }
}
