/*
 * Gson fills these fields from the token refresh response, with SerializedName bridging the
 * snake_case and hyphenated keys to the Java field names.
 */
package com.syvato.toc.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description token刷新返回
 * <p>
 */
public class TokenRefreshReturnBean implements Serializable {
    @SerializedName("access_token")
    public String mAccessToken;
    @SerializedName("expires_in")
    public long mExpiresIn;
    /**
     * This field is a boxed Integer, unlike the long expires_in, so a missing key leaves it null
     * rather than 0; the same holds for notBeforePolicy.
     */
    @SerializedName("refresh_expires_in")
    public Integer refreshExpiresIn;
    @SerializedName("refresh_token")
    public String mRefreshToken;
    @SerializedName("token_type")
    public String mTokenType;
    @SerializedName("not-before-policy")
    public Integer notBeforePolicy;
    @SerializedName("session_state")
    public String sessionState;
    @SerializedName("scope")
    public String mScope;


}
