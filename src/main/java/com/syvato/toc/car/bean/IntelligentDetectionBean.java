/*
 * Describes one detection item read from Gson keys and maps its numeric level to a localized label
 * through BaseApplication.appContext resources. Parceling covers code, level, type, desc and
 * warning in that order. level and type go through writeValue/readValue, so a null Integer stays
 * null.
 */
package com.syvato.toc.car.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvato.toc.common.BaseApplication;

import com.google.gson.annotations.SerializedName;

public class IntelligentDetectionBean implements Parcelable {

    @SerializedName("code")
    public String mCode;

    @SerializedName("level")
    public Integer level;

    @SerializedName("type")
    public Integer type;

    @SerializedName("desc")
    public String desc;

    @SerializedName("warning")
    public String warning;

    /**
     * Typed as Object, so Gson fills it with whatever structure the key holds. It is not among the
     * fields written to a Parcel.
     */
    @SerializedName("value")
    public Object value;

    public IntelligentDetectionBean() {
        super();
    }
    /**
     * @desc 智能检测故障等级
     *
     */
    public String getLevelDesc() {
        String desc = "";
        // level must be non-null here, because switching on a null Integer unboxes it and throws
        // NullPointerException. Values outside 0 to 4 fall through every case and leave the empty
        // string. Example: level 2 returns the third of the five resource strings.
        switch (level){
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
        parcel.writeString(this.mCode);
        parcel.writeValue(this.level);
        parcel.writeValue(this.type);
        parcel.writeString(this.desc);
        parcel.writeString(this.warning);
    }

    public static final Creator<IntelligentDetectionBean> CREATOR = new Creator<IntelligentDetectionBean>() {

        @Override
        public IntelligentDetectionBean createFromParcel(Parcel parcel) {
            return new IntelligentDetectionBean(parcel);
        }

        @Override
        public IntelligentDetectionBean[] newArray(int i) {
            return new IntelligentDetectionBean[i];
        }
    };


    public IntelligentDetectionBean(Parcel parcel) {//解析
        this.mCode = parcel.readString();
        // Integer's class loader suffices for the boxed values that writeValue produced.
        this.level = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.type = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.desc = parcel.readString();
        this.warning = parcel.readString();
    }

    /**
     * Reads in the same sequence as the constructor, for refilling an existing object.
     */
    public void readFromParcel(Parcel parcel) {
        this.mCode = parcel.readString();
        this.level = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.type = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.desc = parcel.readString();
        this.warning = parcel.readString();
    }



}
