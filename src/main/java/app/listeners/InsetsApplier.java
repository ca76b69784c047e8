/*
 * Display-cutout handler for the splash screen. When the reported insets have a notch, it moves
 * the mTvSyvaTo text view down by setting its top margin to a notch rectangle's bottom edge. Each
 * rectangle overwrites the margin, so with several rectangles the last one wins. With no notch or
 * no view, the layout is left unchanged.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.client.core.common.util.notch.AdProvider;

import com.syvato.toc.activity.FlashActivity;

public final class InsetsApplier implements AdProvider.InsetsListener {

    public final FlashActivity activity;

    public InsetsApplier(FlashActivity act) {
        this.activity = act;
    }

    public final void applyInsets(AdProvider.Insets p1) {
        FlashActivity activity = this.activity;
        if (p1.hasNotch) {
            for (Rect rect : p1.notchRects) {
                TextView mTvSyvaTo = activity.mTvSyvaTo;
                if (mTvSyvaTo != null) {
                    // The cast requires the view's layout params to be ConstraintLayout params,
                    // which means its parent is a ConstraintLayout.
                    ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvSyvaTo.getLayoutParams();
                    layoutParams.topMargin = rect.bottom;
                    activity.mTvSyvaTo.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
