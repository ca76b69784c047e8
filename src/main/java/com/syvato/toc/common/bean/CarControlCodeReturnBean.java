package com.syvato.toc.common.bean;

import i.g.c.z.b;

import java.io.Serializable;

public class CarControlCodeReturnBean implements Serializable {

    /**
     * Salt returned together with the control code.
     */
    @b("salt")
    public String mSalt;

    @b("controlCode")
    public String mControlCode; // 车控码
}
