/*
 * Dismisses the clicked dialog and does nothing else.
 */
package app.map.listener;

import android.content.DialogInterface;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;

public final class DismissDialogClick implements DialogInterface.OnClickListener {
    /**
     * One shared instance serves every dialog, since the listener keeps no state.
     */
    public static final DismissDialogClick INSTANCE = new DismissDialogClick();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String tag = CarMapNaviMainActivity.TAG;
        dialog.dismiss();
    }
}
