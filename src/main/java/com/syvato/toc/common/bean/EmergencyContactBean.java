/*
 * Emergency contact name and phone with getters only; no code here sets either field.
 */
package com.syvato.toc.common.bean;

public class EmergencyContactBean {
    private String emergencyName;
    private String emergencyPhone;

    public String getEmergencyName() {
        return emergencyName;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }
}
