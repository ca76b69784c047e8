package com.syvato.toc.common.bean;

/**
 * <Pre>
 *      登录成功的回调
 * </Pre>
 */
public class LoginSuccessBean {
    /**
     * Vehicle passed along with the login event; may be null.
     */
    public CarInfo carInfo;
}
