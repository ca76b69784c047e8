package io.agora.rtc.video;

import android.view.View;

/** Part of the stand-in for Agora's RTC SDK (see io.agora.rtc.RtcEngine): where a user's video goes. */
public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
