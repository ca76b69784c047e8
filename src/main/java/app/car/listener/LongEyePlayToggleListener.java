/*
 * Single play control for the full-screen media player, acting on the player's current state.
 * FAILED reopens the file if the network is up. OPENING shows a wait toast. PLAYING pauses. PAUSED
 * or OPEN_COMPLETED starts playback. Any other state is ignored.
 */
package app.car.listener;

import app.common.CommonUtils;
import android.view.View;

import com.syvato.toc.car.activity.LongEyeFullActivity;

import io.agora.mediaplayer.Constants;

public final class LongEyePlayToggleListener implements View.OnClickListener {
    public final LongEyeFullActivity activity;

    public LongEyePlayToggleListener(LongEyeFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LongEyeFullActivity activity = this.activity;
        int playerState = activity.player.getState();
        if (playerState
                == Constants.MediaPlayerState.getValue(Constants.MediaPlayerState.PLAYER_STATE_FAILED)) {
            // With no network, it only shows a toast; the failed player is left as it is.
            if (!CommonUtils.isNetworkAvailable(activity.getApplicationContext())) {
                activity.showToast2(
                        activity.getString(2131821435));
                return;
            }
            // Set before reopening, so an error from the new attempt can be reported.
            activity.showErrorToast = true;
            // Stops the failed player before open, then reopens emergencyBean.fileload from
            // position 0.
            activity.player.stop();
            activity.player.open(
                    activity.emergencyBean.fileload, 0L);
            return;
        }
        if (playerState
                == Constants.MediaPlayerState.getValue(Constants.MediaPlayerState.PLAYER_STATE_OPENING)) {
            activity.showToast2(
                    activity.getString(2131821274));
            return;
        }
        if (Constants.MediaPlayerState.getValue(
                Constants.MediaPlayerState.PLAYER_STATE_PLAYING) == playerState) {
            activity.player.pause();
            return;
        }
        // Playback resumes from a pause or starts once opening completes.
        if (Constants.MediaPlayerState.getValue(
                Constants.MediaPlayerState.PLAYER_STATE_PAUSED) == playerState
                || Constants.MediaPlayerState.getValue(
                Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) == playerState) {
            activity.player.play();
        }
    }
}
