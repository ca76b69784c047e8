/*
 * Gson maps the snake_case keys of the token check response onto these fields, reading exp as a
 * long and scope and authorities as JSON string arrays.
 */
package com.syvato.toc.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Description token校验返回
 * <p>
 */
public class TokenCheckReturnBean implements Serializable {
    @SerializedName("active")
    public boolean mActive;
    @SerializedName("user_name")
    public String mUserName;
    @SerializedName("exp")
    public long mExp;
    @SerializedName("client_id")
    public String mClientId;
    @SerializedName("scope")
    public List<String> mScope;

    @SerializedName("authorities")
    public List<String> mAuthorities;
}
