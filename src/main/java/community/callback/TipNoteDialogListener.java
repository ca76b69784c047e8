/*
 * When the tip note dialog is confirmed, opens the location settings through CommonUtils using the
 * activity's application context.
 */
package community.callback;

import app.common.CommonUtils;
import com.syvato.toc.common.dialog.TipNoteDialog;
import com.syvato.toc.community.activity.StoresMapActivity;


public class TipNoteDialogListener implements TipNoteDialog.ConfirmListener {
    public final StoresMapActivity activity;
    public TipNoteDialogListener(StoresMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        CommonUtils.openLocationSettings(activity.getApplicationContext());
    }
}
