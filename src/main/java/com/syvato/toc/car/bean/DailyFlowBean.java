/*
 * Plain serializable holder for one day's date and usage amount, both kept as strings, used as
 * list elements of FlowBean.
 */
package com.syvato.toc.car.bean;

import java.io.Serializable;

public class DailyFlowBean implements Serializable {

    private String dayDate;
    private String dayUseFlow;

    public String getDayDate() {
        return dayDate;
    }

    public String getDayUseFlow() {
        return dayUseFlow;
    }

    public void setDayDate(String dayDate) {
        this.dayDate = dayDate;
    }

    public void setDayUseFlow(String dayUseFlow) {
        this.dayUseFlow = dayUseFlow;
    }
}
