/*
 * Gson fills the single field from the response's "powerOnPwd" key.
 */
package com.syvato.toc.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description 启动密码开关申请返回
 * <p>
 */
public class PwdStartupReturnBean implements Serializable {
    @SerializedName("powerOnPwd")
    public String mPowerOnPwd;
}
