/*
 * Plays a frame animation on an ImageView by swapping background resources taken from frameIds.
 * The TimerTask runs on the timer's thread and only posts messages. The Handler applies each
 * frame, advances frameIndex and calls stop on the thread that built this object. Both sides read
 * the shared state, frameIndex and loop fields.
 */
package app.ui.tipdialog;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Frame animation driven by a timer. Message 241 shows the next frame, 242 stops;
 * state 244 means running, 243 means stopped.
 */
public class AnimImageView {
    public FrameTimerTask frameTask = null;
    public ImageView imageView;
    public List<Integer> frameIds = null;
    public final Timer timer = new Timer();
    public int state = 244;
    public int frameIndex = 0;
    public boolean loop = false;
    /**
     * A no-argument Handler binds to the looper of the thread that creates this object, so the
     * object must be built on the UI thread for setBackgroundResource to run there.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int i = message.what;
            if (i == 241) {
                AnimImageView animImageView = AnimImageView.this;
                int frameIndex = animImageView.frameIndex;
                // A frame is drawn only while running and with the index in range, so a 241 that
                // arrives after stop is dropped.
                if (frameIndex >= 0 && frameIndex < animImageView.frameIds.size() && animImageView.state == 244) {
                    if (animImageView.imageView != null) {
                        animImageView.imageView.setBackgroundResource(animImageView.frameIds.get(animImageView.frameIndex).intValue());
                    }
                    AnimImageView.this.frameIndex++;
                }
            } else if (i == 242) {
                AnimImageView.this.stop();
            }
        }
    };

    public class FrameTimerTask extends TimerTask {
        public FrameTimerTask() {
        }

        @Override
        public void run() {
            AnimImageView animImageView = AnimImageView.this;
            int i = animImageView.frameIndex;
            if (i < 0 || animImageView.state == 243) {
                Log.d("AnimImageView", "run return");
            } else if (i < animImageView.frameIds.size()) {
                AnimImageView.this.handler.obtainMessage(241, 0, 0, null).sendToTarget();
            } else {
                AnimImageView.this.frameIndex = 0;
                AnimImageView animImageView2 = AnimImageView.this;
                if (!animImageView2.loop) {
                    animImageView2.handler.obtainMessage(242, 0, 0, null).sendToTarget();
                    AnimImageView.this.state = 243;
                    return;
                }
                animImageView2.handler.obtainMessage(241, 0, 0, null).sendToTarget();
            }
        }
    }

    public void stop() {
        FrameTimerTask frameTimerTask = this.frameTask;
        if (frameTimerTask != null) {
            // Restores frame 0 as the resting image, so frameIds must hold at least one entry and
            // imageView must be set whenever frameTask is non-null.
            this.imageView.setBackgroundResource(this.frameIds.get(0).intValue());
            this.frameIndex = 0;
            this.state = 243;
            this.timer.purge();
            frameTimerTask.cancel();
            this.frameTask = null;
        }
    }
}
