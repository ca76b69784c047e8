/*
 * Taps on the full-screen video area toggle the controller while playing and only show it once the
 * media is open but not yet playing; in any other player state a tap does nothing.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.LongEyeFullActivity;

import io.agora.mediaplayer.Constants;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 长眼全屏播放界面 视频播放容器 点击事件 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class LongEyeVideoClickListener implements View.OnClickListener {

    final LongEyeFullActivity activity;

    @Override
    public void onClick(View v) {
        // player.getState() is compared with the int value of each Agora MediaPlayerState.
        if (Constants.MediaPlayerState.getValue(Constants.MediaPlayerState.PLAYER_STATE_PLAYING) == activity.player.getState()) {
            // 播放中：切换控制栏的显示
            if (activity.mFlVideoControllerLayout.isShown()) {
                activity.mFlVideoControllerLayout.setVisibility(View.GONE);
            } else {
                // Showing while playing also schedules hideControllerRunnable 5000 ms later; in
                // the open-completed branch no hide is scheduled.
                activity.showController();
                // 控制栏仅在显示5秒后自动消失
                activity.getHandler().postDelayed(activity.hideControllerRunnable, 5000);
            }
        } else if (Constants.MediaPlayerState.getValue(Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) == activity.player.getState()) {
            activity.showController();
        }
    }
}
