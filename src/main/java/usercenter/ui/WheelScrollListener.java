/*
 * Scroll listener for one wheel of a wheel dialog, holding that dialog and the wheel's column
 * position.
 */
package usercenter.ui;

import com.syvato.framework.widget.WheelView;

/**
 * 滚动时响应事件
 */
public final class WheelScrollListener implements WheelView.OnScrollListener {
    public final WheelDialog wheelDialog;
    public final int position;

    public WheelScrollListener(WheelDialog wheelDialog, int position) {
        this.wheelDialog = wheelDialog;
        this.position = position;
    }

}
