/*
 * View click handler that sends a tap to the verification-code activity's onBackPressed, so the
 * tap acts like the system back key.
 */
package app.listeners;

import android.view.View;

import com.syvato.toc.activity.InPutVerifyCodeActivity;

public final class BackPressClickListener implements View.OnClickListener {

    public final InPutVerifyCodeActivity activity;

    public BackPressClickListener(InPutVerifyCodeActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
