/*
 * Holds a WeChat user's profile plus the app's account id, and carries it between screens as a
 * Parcelable. The Parcel constructor reads the seven strings back in exactly the order
 * writeToParcel writes them. CREATOR is what Android uses to rebuild the object, one at a time or
 * as an array.
 */
package com.syvato.toc.common.wechat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信用户信息, passed between the log-in screens as the "WXUserInfo" extra.
 */
public class WeChatInfo implements Parcelable {

    public String unionId;
    public String openId;
    public String nickname;
    public String iconUrl;
    public String country;
    public String province;
    public String accountId;

    public WeChatInfo() {
    }

    /**
     * The read order must match writeToParcel field for field; a swap would silently put values
     * into the wrong fields.
     */
    public WeChatInfo(Parcel in) {
        unionId = in.readString();
        openId = in.readString();
        nickname = in.readString();
        iconUrl = in.readString();
        country = in.readString();
        province = in.readString();
        accountId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unionId);
        dest.writeString(openId);
        dest.writeString(nickname);
        dest.writeString(iconUrl);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(accountId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable unpacking looks up this static field by name; without it the object
     * cannot be read back from an Intent extra.
     */
    public static final Creator<WeChatInfo> CREATOR = new Creator<WeChatInfo>() {
        @Override
        public WeChatInfo createFromParcel(Parcel in) {
            return new WeChatInfo(in);
        }

        @Override
        public WeChatInfo[] newArray(int size) {
            return new WeChatInfo[size];
        }
    };

    @Override
    public String toString() {
        return "WeChatInfo{unionId='" + unionId + "', openId='" + openId + "', nickname='" + nickname
                + "', iconUrl='" + iconUrl + "', country='" + country + "', province='" + province
                + "', accountId='" + accountId + "'}";
    }
}
