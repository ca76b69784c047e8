/*
 * Click listener that hands a view click to the bound BindingAuthenticationActivity's
 * onBackPressed, so the button acts like the system Back key.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.BindingAuthenticationActivity;

public final class BindingAuthBackClickListener implements View.OnClickListener {
    public final BindingAuthenticationActivity target;

    @Override
    public final void onClick(View v) {
        target.onBackPressed();
    }

    public BindingAuthBackClickListener(BindingAuthenticationActivity activity) {
        target = activity;
    }
}
