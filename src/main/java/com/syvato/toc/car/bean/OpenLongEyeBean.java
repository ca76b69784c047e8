/*
 * Gson target for four string values whose snake_case keys, such as channel_id and app_token, map
 * onto camelCase fields.
 */
package com.syvato.toc.car.bean;

import com.google.gson.annotations.SerializedName;

public class OpenLongEyeBean {

    @SerializedName("channel_id")
    public String channelId;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("app_uid")
    public String appUid;

    @SerializedName("app_token")
    public String appToken;
}
