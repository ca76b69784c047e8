/*
 * Click handler for a second control on the same screen. Like the back handler, it only calls
 * onBackPressed on the bound BindingFailActivity rather than calling finish directly.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.BindingFailActivity;

public final class BindingFailCloseClickListener implements View.OnClickListener {
    public final BindingFailActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BindingFailCloseClickListener(BindingFailActivity activity) {
        this.activity = activity;
    }
}
