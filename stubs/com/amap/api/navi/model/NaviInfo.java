// Stand-in for AMap's navigation SDK (not served here: a navigation engine): guidance for the current step.
package com.amap.api.navi.model;

public class NaviInfo {

    private int curStepRetainDistance;
    private int iconType;

    /** Metres left to the end of the current step. */
    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public void setCurStepRetainDistance(int curStepRetainDistance) {
        this.curStepRetainDistance = curStepRetainDistance;
    }

    /** AMap's icon of the manoeuvre at the end of the step (2 left, 3 right, 9 straight, 15 destination...). */
    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }
}
