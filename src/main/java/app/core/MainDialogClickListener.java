/*
 * Dialog button handler that asks the main activity to request its permissions and then dismisses
 * the dialog; every button does the same, since which is not checked.
 */
package app.core;

import android.content.DialogInterface;

import com.syvato.toc.MainActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainDialogClickListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.requestPermissions();
        dialog.dismiss();
    }
}
