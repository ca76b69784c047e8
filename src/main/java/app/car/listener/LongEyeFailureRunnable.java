/*
 * Puts the live-view screen back in a stopped state after opening fails. It logs the failure,
 * shows the play button and hides the loading bar, then leaves the RTC channel and resets the
 * channel state. Finally, it shows a tip dialog whose confirm button runs
 * LongEyeFailureConfirmListener.
 */
package app.car.listener;

import android.util.Log;

import app.common.AppLogger;
import com.syvato.toc.car.activity.LongEyeActivity;
import com.syvato.toc.common.dialog.TipDialog;

import io.agora.rtc.RtcEngine;

public final class LongEyeFailureRunnable implements Runnable {
    public final LongEyeActivity activity;

    public LongEyeFailureRunnable(LongEyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LongEyeActivity activity = this.activity;
        String content = activity.getString(2131820747);
        AppLogger.logWithCaller(Log.DEBUG, activity.logTag,
                "openLongEyesFailure");
        activity.mIvPlay.setVisibility(android.view.View.VISIBLE);
        activity.mPbLoading.setVisibility(android.view.View.GONE);
        RtcEngine engine = activity.rtcEngine;
        // rtcEngine may not exist yet; in that case leaveChannel is skipped, but the channel state
        // is still reset.
        if (engine != null) {
            engine.leaveChannel();
        }
        activity.resetChannelState();
        TipDialog dialog = new TipDialog(activity);
        // With cancelling and outside touches disabled, back and taps outside the dialog don't
        // close it, so the user leaves through its button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.mTvTipTitleCommon.setText(2131821107);
        dialog.setContent(content);
        dialog.mBtnTipConfirm.setText(
                activity.getString(2131820746));
        dialog.confirmListener = new LongEyeFailureConfirmListener(activity);
        dialog.showDialog();
    }
}
