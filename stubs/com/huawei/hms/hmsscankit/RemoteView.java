package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * Stand-in for Huawei ScanKit's camera scanning view (not served; the camera is a device, not
 * rebuilt). What the camera sees is handed in with {@link #showToCamera(String, int)}: a running,
 * resumed view whose formats include the code's type reports it to its result callback, once
 * per code unless continuous scanning is on and not paused. The torch button shows while the
 * scene is dark ({@link #setDark(boolean)}).
 */
public class RemoteView extends FrameLayout {

    /** The view the camera feeds now: the last one resumed. */
    static RemoteView active;

    final boolean continuously;
    final Rect boundingBox;
    final int formats;
    OnResultCallback resultCallback;
    OnLightVisibleCallBack lightCallback;
    boolean resumed;
    boolean paused;
    boolean lightOn;
    boolean delivered;

    RemoteView(Activity activity, boolean continuously, Rect boundingBox, int formats) {
        super(activity);
        this.continuously = continuously;
        this.boundingBox = boundingBox;
        this.formats = formats;
    }

    /** The device side: puts a code of the given type in front of the camera. */
    public static void showToCamera(final String value, final int scanType) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RemoteView view = active;
            if (view == null || !view.resumed || view.paused || view.resultCallback == null
                    || (view.formats & scanType) == 0 || (!view.continuously && view.delivered)) {
                return;
            }
            view.delivered = true;
            view.resultCallback.onResult(new HmsScan[]{new HmsScan(value, scanType)});
        });
    }

    /** The device side: the light falls or rises, and with it the torch button. */
    public static void setDark(boolean dark) {
        if (active != null && active.lightCallback != null) {
            active.lightCallback.onVisibleChanged(dark);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        lightCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
        active = this;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (active == this) {
            active = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void pauseContinuouslyScan() {
        paused = true;
    }

    public void resumeContinuouslyScan() {
        paused = false;
        delivered = false;
    }

    public void switchLight() {
        // Only flips the flag read by getLightStatus; ScanKit turns the camera's torch on or off.
        lightOn = !lightOn;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public static class Builder {
        Activity activity;
        boolean continuously;
        Rect boundingBox;
        int formats;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuously) {
            this.continuously = continuously;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format, int... more) {
            formats = format;
            for (int f : more) {
                formats |= f;
            }
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity, continuously, boundingBox, formats);
        }
    }
}
