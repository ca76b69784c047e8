/*
 * Holds the result of sending a verification code. Gson fills it from the "msgid" and "status"
 * keys, and it can also be passed between Android components as a Parcelable or a Serializable.
 */
package com.syvato.toc.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description 验证码发送成功返回
 * <p>
 */
public class VerifyCodeBean implements Parcelable, Serializable {
    @SerializedName("msgid")
    public String mMsgId;
    @SerializedName("status")
    public String mStatus;

    /**
     * Reads mMsgId and then mStatus, the same order writeToParcel writes them, so the two methods
     * must change together.
     */
    public VerifyCodeBean(Parcel in) {
        mMsgId = in.readString();
        mStatus = in.readString();
    }

    public static final Creator<VerifyCodeBean> CREATOR = new Creator<VerifyCodeBean>() {
        @Override
        public VerifyCodeBean createFromParcel(Parcel in) {
            return new VerifyCodeBean(in);
        }

        @Override
        public VerifyCodeBean[] newArray(int size) {
            return new VerifyCodeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMsgId);
        dest.writeString(mStatus);
    }
}
