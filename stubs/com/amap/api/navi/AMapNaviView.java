// Stand-in for AMap's navigation SDK (not served here: a navigation engine): the navigation view, which draws no map; its exit button cancels navigation.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Reports itself loaded through the main looper after onCreate. Of the real view's controls it
 * keeps the exit button, shown while the options' layout is visible, which reports onNaviCancel.
 */
public class AMapNaviView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Button exitButton;
    private AMapNaviViewListener listener;
    private boolean trafficLightsVisible = true;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        exitButton = new Button(context);
        exitButton.setText("退出");
        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNaviCancel();
                }
            }
        });
        addView(exitButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    public void onCreate(Bundle savedInstanceState) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNaviViewLoaded();
                }
            }
        });
    }

    /** Nothing is rendered, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing is rendered, so there is nothing to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setTrafficLightsVisible(boolean visible) {
        trafficLightsVisible = visible;
    }

    /**
     * Only layoutVisible is read; the other options, which AMap's view applies, have no effect
     * here.
     */
    public void setViewOptions(AMapNaviViewOptions options) {
        exitButton.setVisibility(options.layoutVisible ? VISIBLE : GONE);
    }
}
