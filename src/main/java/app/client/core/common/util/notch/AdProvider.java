package app.client.core.common.util.notch;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen's notch (display cutout) as reported to a splash screen that lays its text out below it.
 */
public interface AdProvider {

    /** Told the screen's notch once it is known. */
    interface InsetsListener {
        void applyInsets(Insets insets);
    }

    /** Whether the screen has a notch, and where each notch lies. */
    class Insets {
        public boolean hasNotch;
        /**
         * Holds one rectangle per notch, and a screen may report several.
         */
        public final List<Rect> notchRects = new ArrayList<>();
    }
}
