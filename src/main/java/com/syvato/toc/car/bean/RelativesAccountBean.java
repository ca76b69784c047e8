/*
 * Holds one related user's account details for a vehicle, filled from JSON through the
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel, the
 * Parcel constructor and readFromParcel must list the same thirteen fields in the same sequence,
 * or later fields receive the wrong values. Strings go through writeString and readString, and the
 * boxed authValid goes through writeValue and readValue.
 */
package com.syvato.toc.car.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RelativesAccountBean implements Parcelable {

    /**
     * userid : 用户id(用于多用户切换的判断)
     * phone : 用户手机号
     * name : 姓名
     * vin : 车vin
     * fence : 电子围栏（用于显示请关注判断）
     * mainUserid : 主账号id(账号授权绑定)
     * vehicleCondition : 多vin编辑id拼接用于底部弹框选择
     * remoteControl : 远程控制集合
     * startDayStr : 授权开始时间
     * endDayStr : 授权使用结束时间
     * nickname : 昵称
     * headicon : 头像地址
     * authValid : 授权结束标识 true表示有授权
     */

    @SerializedName(value = "userid")
    public String userid;
    @SerializedName(value = "phone")
    public String phone;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "vin")
    public String vin;
    @SerializedName(value = "fence")
    public String fence;
    @SerializedName(value = "mainUserid")
    public String mainUserid;
    /**
     * Has no SerializedName, so Gson matches it by its field name, vehicleCondition.
     */
    public String vehicleCondition;
    @SerializedName(value = "remoteControl")
    public String remoteControl;
    @SerializedName(value = "startDayStr")
    public String startDayStr;
    @SerializedName(value = "endDayStr")
    public String endDayStr;
    @SerializedName(value = "nickname")
    public String nickname;
    @SerializedName(value = "headicon")
    public String headicon;
    /**
     * A boxed Boolean, so a missing JSON value stays null instead of becoming false; writeValue
     * and readValue carry that null across the parcel.
     */
    @SerializedName(value = "authValid")
    public Boolean authValid;

    /**
     * Reads fields in the exact order writeToParcel writes them; CREATOR calls this to rebuild an
     * instance.
     */
    public RelativesAccountBean(Parcel in) {
        userid = in.readString();
        phone = in.readString();
        name = in.readString();
        vin = in.readString();
        fence = in.readString();
        mainUserid = in.readString();
        vehicleCondition = in.readString();
        remoteControl = in.readString();
        startDayStr = in.readString();
        endDayStr = in.readString();
        nickname = in.readString();
        headicon = in.readString();
        authValid = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public RelativesAccountBean() {
    }

    /**
     * Android requires this static CREATOR field to rebuild instances and arrays of this class
     * from a parcel.
     */
    public static final Creator<RelativesAccountBean> CREATOR = new Creator<RelativesAccountBean>() {
        @Override
        public RelativesAccountBean createFromParcel(Parcel in) {
            return new RelativesAccountBean(in);
        }

        @Override
        public RelativesAccountBean[] newArray(int size) {
            return new RelativesAccountBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Overwrites this instance's fields from the parcel in the same order as the constructor,
     * refilling an existing object instead of creating a new one.
     */
    public void readFromParcel(Parcel parcel) {
        userid = parcel.readString();
        phone = parcel.readString();
        name = parcel.readString();
        vin = parcel.readString();
        fence = parcel.readString();
        mainUserid = parcel.readString();
        vehicleCondition = parcel.readString();
        remoteControl = parcel.readString();
        startDayStr = parcel.readString();
        endDayStr = parcel.readString();
        nickname = parcel.readString();
        headicon = parcel.readString();
        authValid = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userid);
        parcel.writeString(phone);
        parcel.writeString(name);
        parcel.writeString(vin);
        parcel.writeString(fence);
        parcel.writeString(mainUserid);
        parcel.writeString(vehicleCondition);
        parcel.writeString(remoteControl);
        parcel.writeString(startDayStr);
        parcel.writeString(endDayStr);
        parcel.writeString(nickname);
        parcel.writeString(headicon);
        parcel.writeValue(authValid);
    }

}
