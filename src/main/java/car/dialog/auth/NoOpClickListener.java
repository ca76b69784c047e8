/*
 * A single shared click listener that ignores every click, for views that need a listener but no
 * action.
 */
package car.dialog.auth;

import android.view.View;

@SuppressWarnings("Convert2Lambda")
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
    @Override public final void onClick(View view) {
    }
}
