/*
 * Opens the NFC screen from the car fragment, but only when isLoggedIn is true; clicks while
 * logged out do nothing here.
 */
package car.fragment.action;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.car.activity.NFCActivity;
import com.syvato.toc.car.fragment.CarFragment;

public final class NfcEntryClickListener implements View.OnClickListener {
    public final CarFragment fragment;
    public NfcEntryClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View view) {
        if (fragment.isLoggedIn()) {
            fragment.startActivity(new Intent(fragment.getContext(), NFCActivity.class));
        }
    }
}
