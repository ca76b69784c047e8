/*
 * Shows a confirmation dialog warning that the relative will be deleted, with the confirm button
 * relabelled as delete. Confirming runs EditRelativesConfirmClickListener for the same activity.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.EditRelativesAccountActivity;
import com.syvato.toc.common.dialog.TipDialog;

import java.util.Objects;

public final class EditRelativesTipDialogListener implements View.OnClickListener {
    public final EditRelativesAccountActivity activity;

    @Override
    public final void onClick(View view) {
        EditRelativesAccountActivity activity = this.activity;
        Objects.requireNonNull(activity);
        TipDialog tipDialog = new TipDialog(activity);
        // With both cancel flags off, neither back nor an outside tap closes the dialog, so only
        // its buttons end it.
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setTitleVisible(true);
        tipDialog.mTvTipContent.setText(R.string.relative_warn_del);
        tipDialog.mBtnTipConfirm.setText(R.string.relative_delete);
        tipDialog.confirmListener = new EditRelativesConfirmClickListener(activity);
        tipDialog.showDialog();
    }

    public EditRelativesTipDialogListener(EditRelativesAccountActivity activity) {
        this.activity = activity;
    }
}
