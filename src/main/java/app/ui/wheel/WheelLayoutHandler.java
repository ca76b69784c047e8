/*
 * Handler that asks the wheel to lay itself out again on every message it receives, whatever the
 * message's what code.
 */
package app.ui.wheel;

import android.os.Handler;
import android.os.Message;

import com.syvato.framework.widget.WheelView;

public class WheelLayoutHandler extends Handler {
    public final WheelView wheel;

    public WheelLayoutHandler(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        wheel.requestLayout();
    }
}
