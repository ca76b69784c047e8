/*
 * Request body for a token refresh. The SerializedName values give the snake_case keys that Gson
 * writes, so they must stay exactly as the server expects.
 */
package com.syvato.toc.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description token刷新参数
 * <p>
 */
public class TokenRefreshParamBean implements Serializable {
    @SerializedName("grant_type")
    public String mGrantType;
    @SerializedName("refresh_token")
    public String mRefreshToken;
    @SerializedName("client_id")
    public String mClientId;
    @SerializedName("client_secret")
    public String mClientSecret;
}
