/*
 * Serializable pair of a total usage string and a list of DailyFlowBean days. The getter returns
 * the stored list itself, so edits made through it change this bean.
 */
package com.syvato.toc.car.bean;

import java.io.Serializable;
import java.util.List;

public class FlowBean implements Serializable {

    private String useFlow;
    private List<DailyFlowBean> dayFlow;

    public List<DailyFlowBean> getDayFlow() {
        return dayFlow;
    }

    public String getUseFlow() {
        return useFlow;
    }

    public void setDayFlow(List<DailyFlowBean> dayFlow) {
        this.dayFlow = dayFlow;
    }

    public void setUseFlow(String useFlow) {
        this.useFlow = useFlow;
    }
}
