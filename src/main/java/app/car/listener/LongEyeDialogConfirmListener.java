/*
 * Handles the confirm button of a dialog on the long-eye screen by dismissing the dialog and
 * retrying playback.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.LongEyeActivity;

// 功能: LongEyeActivity confirmDialog 确认点击 (重新点击播放).
public final class LongEyeDialogConfirmListener implements DialogInterface.OnClickListener {
    public final LongEyeActivity activity;
    public LongEyeDialogConfirmListener(LongEyeActivity a) { activity = a; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // performClick runs the play icon's own click listener, so the retry follows the same path
        // as a user tap.
        activity.mIvPlay.performClick();
    }
}
