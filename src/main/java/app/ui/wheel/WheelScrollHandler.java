/*
 * Runs the wheel's settle cycle on the given looper. Message 1 polls the wheel's scroller every 30
 * ms while it is moving. Once the scroller stops, message 1 starts a short snap scroll that lines
 * up the nearest item and queues message 2 for when that scroll ends. Message 2 marks scrolling
 * idle, notifies listeners if the picked index changed, and then applies any update that was
 * deferred during the scroll. Follow-up messages are posted through the wheel's mainHandler, and
 * msg.obj is passed along unchanged from one step to the next.
 */
package app.ui.wheel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvato.framework.widget.WheelView;

public class WheelScrollHandler extends Handler {

    public final WheelView wheel;

    public WheelScrollHandler(WheelView wheel, Looper looper) {
        super(looper);
        this.wheel = wheel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 1: poll the scroller until it stops, then snap to the nearest item
            case 1:
                // The scroller is still running, so the state is raised from 0 to 1 at most once
                // and polling repeats after 30 ms.
                if (!wheel.scroller.isFinished()) {
                    if (wheel.scrollState == 0)
                        wheel.onScrollStateChange(1);
                    wheel.mainHandler.sendMessageDelayed(wheel.buildMessage(1, 0, 0, msg.obj), 30);
                } else {
                    int duration = 0;
                    int current;
                    // A nonzero offset means the top item is only partly visible, so a snap scroll
                    // is needed to align it.
                    if (wheel.firstItemOffsetY != 0) {
                        if (wheel.scrollState == 0)
                            wheel.onScrollStateChange(1);
                        // More than half the item is scrolled off the top, so the snap moves
                        // forward to the next item. For example, with itemHeight 100 and offset
                        // -70, remaining is 30 and duration is 90, so the scroll runs for 180 ms.
                        if (wheel.firstItemOffsetY < -wheel.itemHeight / 2) {
                            int remaining = (wheel.itemHeight) + wheel.firstItemOffsetY;
                            duration = (int) (remaining * 300.0F / wheel.itemHeight);
                            wheel.scroller.startScroll(0, wheel.currentY, 0, remaining, 2 * duration);
                            current = wheel.indexForY(wheel.currentY + wheel.itemHeight + wheel.firstItemOffsetY);
                        } else {
                            // Otherwise the snap moves back by the offset itself. For example, an
                            // offset of -30 gives a duration of 90 and a scroll of -30 over 180
                            // ms.
                            duration = (int) (-wheel.firstItemOffsetY * 300.0F / wheel.itemHeight);
                            wheel.scroller.startScroll(0, wheel.currentY, 0, wheel.firstItemOffsetY, 2 * duration);
                            current = wheel.indexForY(wheel.currentY + wheel.firstItemOffsetY);
                        }
                        wheel.postInvalidate();
                    } else {
                        // The wheel is already aligned, so there is no snap, duration stays 0 and
                        // message 2 is sent at once.
                        wheel.onScrollStateChange(0);
                        current = wheel.indexForY(wheel.currentY);
                    }
                    // The delay matches the snap scroll's length, so message 2 arrives after the
                    // scroll ends. arg1 holds the old index and arg2 the new one.
                    wheel.mainHandler.sendMessageDelayed(wheel.buildMessage(2, wheel.prevPickedIndex, current, msg.obj), 2 * duration);
                }
                break;
            // 2: scrolling has settled, report the change
            case 2:
                wheel.onScrollStateChange(0);
                if (msg.arg1 != msg.arg2) {
                    boolean callResolution = true;
                    // Passing Boolean false in obj suppresses the listener calls, while null or
                    // any other object lets them fire.
                    if (msg.obj != null && msg.obj instanceof Boolean)
                        callResolution = (Boolean) msg.obj;
                    if (callResolution) {
                        if (wheel.valueChangeListener != null) {
                            // The value listener gets the indexes shifted by minValue, while the
                            // index listener gets the raw indexes.
                            wheel.valueChangeListener.onValueChanged(wheel, msg.arg1+wheel.minValue, msg.arg2+wheel.minValue);
                        }
                        if (wheel.indexChangeListener != null) {
                            wheel.indexChangeListener.onIndexChange(wheel, msg.arg1, msg.arg2, wheel.displayedValues);
                        }
                    }
                }
                // This is recorded even when callbacks were suppressed, so the next comparison
                // starts from the index now shown.
                wheel.prevPickedIndex = msg.arg2;
                // after scrolling complete, we should update
                if (wheel.pendingUpdate) {
                    wheel.pendingUpdate = false;
                    // An update requested while the wheel was moving is applied only here, once
                    // motion has settled.
                    int index = wheel.getPickedIndexRelativeToRaw() - wheel.rawOffset;
                    wheel.selectIndex(index, false);
                    wheel.needsRefresh = false;
                    wheel.postInvalidate();
                }
                break;
            default:
                break;
        }
    }

}
