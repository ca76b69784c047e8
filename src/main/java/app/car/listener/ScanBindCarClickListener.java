/*
 * Opens BindCarActivity from ScanActivity for a result with request code 3001, so its answer comes
 * back to ScanActivity's onActivityResult under that code.
 */
package app.car.listener;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.car.activity.BindCarActivity;
import com.syvato.toc.car.activity.ScanActivity;

import java.util.Objects;

public final class ScanBindCarClickListener implements View.OnClickListener {
    public final ScanActivity target;

    @Override
    public final void onClick(View v) {
        ScanActivity activity = target;
        Objects.requireNonNull(activity);
        activity.startActivityForResult(
                new Intent(activity, BindCarActivity.class),
                3001);
    }

    public ScanBindCarClickListener(ScanActivity activity) {
        target = activity;
    }
}
