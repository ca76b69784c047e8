package community.callback;

import com.syvato.toc.common.dialog.TipNoteDialog;
import com.syvato.toc.community.activity.StoresMapActivity;

import app.http.api.CommonUtils;

/**
 * Confirming opens the system location settings.
 */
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
