/*
 * Holds a login response, made of token fields and a nested user profile, filled from JSON by Gson
 * and passed between components as a Parcelable. writeToParcel writes the three token strings, the
 * expiry as a long, the scope, then the nested UserInfoBean through writeParcelable. The Parcel
 * constructor reads them back in that order. UserInfoBean has its own layout and CREATOR, which
 * the outer bean uses when reading. Both classes also implement Serializable, so they can pass
 * through Java serialization as well.
 */
package com.syvato.toc.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginReturnBean implements Parcelable, Serializable {

    @SerializedName("access_token")
    public String mAccessToken;
    @SerializedName("token_type")
    public String mTokenType;
    @SerializedName("refresh_token")
    public String mRefreshToken;
    /**
     * Parcelled with writeLong, and defaults to 0 when the JSON omits it.
     */
    @SerializedName("expires_in")
    public long mExpiresIn;
    @SerializedName("scope")
    public String mScope;
    /**
     * May be null. writeParcelable and readParcelable carry a null through as null.
     */
    @SerializedName("userinfo")
    public UserInfoBean mUserInfo;


    /**
     * Its parcel layout is the nineteen string fields in declaration order, followed by mIsNewUser
     * as an int.
     */
    public static class UserInfoBean implements Parcelable, Serializable {

        @SerializedName("userid")
        public String mUserId;
        @SerializedName("phone")
        public String mPhone;
        @SerializedName("email")
        public String mEmail;
        @SerializedName("realname")
        public String mRealName;
        @SerializedName("appleId")
        public String mAppleId;
        @SerializedName("openId")
        public String mOpenId;
        @SerializedName("nickname")
        public String mNickname;
        @SerializedName("sex")
        public String mSex;
        @SerializedName("birthday")
        public String mBirthday;
        @SerializedName("province")
        public String mProvince;
        @SerializedName("city")
        public String mCity;
        @SerializedName("homeAddr")
        public String mHomeAddr;
        @SerializedName("companyAddr")
        public String mCompanyAddr;
        @SerializedName("emergencyName")
        public String mEmergencyName;
        @SerializedName("emergencyPhone")
        public String mEmergencyPhone;
        @SerializedName("sosSwitch")
        public String mSosSwitch;
        @SerializedName("headicon")
        public String mHeadIcon;
        @SerializedName("cardType")
        public String mCardType;
        @SerializedName("cardId")
        public String mCardId;
        /**
         * The only int in the profile and the last value written. It reads as 0 when the JSON
         * omits it.
         */
        @SerializedName("isNewUser")
        public int mIsNewUser;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is the format that UserInfoBean(Parcel) reads. A new field must be added
         * at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mUserId);
            dest.writeString(this.mPhone);
            dest.writeString(this.mEmail);
            dest.writeString(this.mRealName);
            dest.writeString(this.mAppleId);
            dest.writeString(this.mOpenId);
            dest.writeString(this.mNickname);
            dest.writeString(this.mSex);
            dest.writeString(this.mBirthday);
            dest.writeString(this.mProvince);
            dest.writeString(this.mCity);
            dest.writeString(this.mHomeAddr);
            dest.writeString(this.mCompanyAddr);
            dest.writeString(this.mEmergencyName);
            dest.writeString(this.mEmergencyPhone);
            dest.writeString(this.mSosSwitch);
            dest.writeString(this.mHeadIcon);
            dest.writeString(this.mCardType);
            dest.writeString(this.mCardId);
            dest.writeInt(this.mIsNewUser);
        }

        public UserInfoBean() {
        }

        /**
         * Reads in the order writeToParcel wrote. A mismatch shifts every later string into the
         * wrong field.
         */
        public UserInfoBean(Parcel in) {
            this.mUserId = in.readString();
            this.mPhone = in.readString();
            this.mEmail = in.readString();
            this.mRealName = in.readString();
            this.mAppleId = in.readString();
            this.mOpenId = in.readString();
            this.mNickname = in.readString();
            this.mSex = in.readString();
            this.mBirthday = in.readString();
            this.mProvince = in.readString();
            this.mCity = in.readString();
            this.mHomeAddr = in.readString();
            this.mCompanyAddr = in.readString();
            this.mEmergencyName = in.readString();
            this.mEmergencyPhone = in.readString();
            this.mSosSwitch = in.readString();
            this.mHeadIcon = in.readString();
            this.mCardType = in.readString();
            this.mCardId = in.readString();
            this.mIsNewUser = in.readInt();
        }

        public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel source) {
                return new UserInfoBean(source);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable writes the nested object's class name before its fields, which lets the
     * reader locate the UserInfoBean CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAccessToken);
        dest.writeString(this.mTokenType);
        dest.writeString(this.mRefreshToken);
        dest.writeLong(this.mExpiresIn);
        dest.writeString(this.mScope);
        dest.writeParcelable(this.mUserInfo, flags);
    }

    public LoginReturnBean() {
    }

    /**
     * Passes UserInfoBean's class loader so readParcelable can load the nested class named in the
     * parcel.
     */
    public LoginReturnBean(Parcel in) {
        this.mAccessToken = in.readString();
        this.mTokenType = in.readString();
        this.mRefreshToken = in.readString();
        this.mExpiresIn = in.readLong();
        this.mScope = in.readString();
        this.mUserInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    /**
     * Entry point for unparcelling, delegating to the Parcel constructor.
     */
    public static final Parcelable.Creator<LoginReturnBean> CREATOR = new Parcelable.Creator<LoginReturnBean>() {
        @Override
        public LoginReturnBean createFromParcel(Parcel source) {
            return new LoginReturnBean(source);
        }

        @Override
        public LoginReturnBean[] newArray(int size) {
            return new LoginReturnBean[size];
        }
    };
}
