/*
 * Represents one to-do item that can be passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the fields in the same order and with the same
 * types. getRemainingTime and getVin each read a single value out of the extraParam JSON string.
 */
package com.syvato.toc.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TodoInfo implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Creator<TodoInfo> CREATOR = new Creator<TodoInfo>() {
        @Override
        public TodoInfo createFromParcel(Parcel in) {
            return new TodoInfo(in);
        }

        @Override
        public TodoInfo[] newArray(int size) {
            return new TodoInfo[size];
        }
    };
    public long id;
    public String userid;
    public String type;
    public String title;
    public String details;
    public String extraParam;
    public String status;
    public String createTime;
    public String updateTime;

    /**
     * Reads the long id first and then the eight strings in exactly the order writeToParcel writes
     * them. Reordering only one side would shift every value into the wrong field.
     */
    public TodoInfo(Parcel in) {
        id = in.readLong();
        userid = in.readString();
        type = in.readString();
        title = in.readString();
        details = in.readString();
        extraParam = in.readString();
        status = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
    }

    /**
     * Parses extraParam again on every call; for example, {"remainingTime":30} yields 30. An empty
     * string, a missing or JSON-null key, and malformed JSON all yield 0, so a result of 0 cannot
     * be told apart from a failure.
     */
    public int getRemainingTime() {
        if (!TextUtils.isEmpty(extraParam)) {
            try {
                JSONObject object = new JSONObject(extraParam);
                if (!object.isNull("remainingTime")) {
                    return object.getInt("remainingTime");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Uses the same parse as getRemainingTime but reads "vin", returning null instead of 0 in each
     * of those failure cases.
     */
    public String getVin() {
        if (!TextUtils.isEmpty(extraParam)) {
            try {
                JSONObject object = new JSONObject(extraParam);
                if (!object.isNull("vin")) {
                    return object.getString("vin");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "TodoInfo{" +
                "id=" + id +
                ", userId='" + userid + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", details='" + details + '\'' +
                ", extraParam='" + extraParam + '\'' +
                ", status='" + status + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(userid);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(details);
        dest.writeString(extraParam);
        dest.writeString(status);
        dest.writeString(createTime);
        dest.writeString(updateTime);
    }
}
