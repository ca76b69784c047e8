/*
 * A second shared click listener that does nothing on click, for places where a listener must be
 * set.
 */
package car.dialog.auth;

import android.view.View;

@SuppressWarnings("Convert2Lambda")
public final class NoOpClickListenerB implements View.OnClickListener {
    public static final NoOpClickListenerB INSTANCE = new NoOpClickListenerB();
    @Override public final void onClick(View view) {
    }
}
