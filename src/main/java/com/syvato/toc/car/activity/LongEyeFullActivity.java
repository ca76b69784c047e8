/*
 * Plays one emergency video full screen with the Agora media player and keeps its controls in step
 * with the player's state. parseIntent reads an EmergencyBean from the intent and finishes the
 * activity when the bean or its fileload is missing; otherwise it creates the player, attaches a
 * new SurfaceView and opens the file. The activity registers itself as the player observer, so its
 * state, position, event and buffer callbacks drive the spinner, play icons, seek bar and time
 * labels. initView and initData fill the time and address labels and attach listeners, while the
 * lifecycle methods pause, resume and finally release the player.
 */
package com.syvato.toc.car.activity;

import app.common.CommonUtils;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.R;
import com.syvato.toc.car.bean.EmergencyBean;
import com.syvato.toc.common.base.BaseActivity;

import app.car.listener.LongEyeBackListener;
import app.car.listener.LongEyeFullHideRunnable;
import app.car.listener.LongEyeFullPlayClickListener;
import app.car.listener.LongEyePlayToggleListener;
import app.car.listener.LongEyeVideoClickListener;
import app.car.listener.OrientationToggleListener;
import app.base.BasePresenter;
import app.common.AppLogger;

import io.agora.mediaplayer.AgoraMediaPlayerKit;
import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.MediaPlayerObserver;

@SuppressLint("SourceLockedOrientationActivity")
public class LongEyeFullActivity extends BaseActivity implements MediaPlayerObserver {

    @BindView(R.id.fl_video_layout)
    public FrameLayout mFlVideoLayout;
    @BindView(R.id.pb_loading)
    public ProgressBar mPbLoading;
    @BindView(R.id.tv_current)
    public TextView mTvCurrent;
    @BindView(R.id.sb_video)
    public SeekBar mSbVideo;
    @BindView(R.id.tv_total)
    public TextView mTvTotal;
    @BindView(R.id.iv_play)
    public ImageView mIvPlay;
    @BindView(R.id.iv_bottom_play)
    public ImageView mIvBottomPlay;
    @BindView(R.id.iv_full_screen)
    public ImageView mIvFullScreen;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.fl_video_controller_layout)
    public RelativeLayout mFlVideoControllerLayout;
    @BindView(R.id.ll_top_tips_layout)
    public LinearLayout mLlTopTipsLayout;
    @BindView(R.id.tv_top_time)
    public TextView mTvTopTime;
    @BindView(R.id.tv_top_address)
    public TextView mTvTopAddress;
    @BindView(R.id.ll_bottom_tips_layout)
    public LinearLayout mLlBottomTipsLayout;
    @BindView(R.id.tv_bottom_time)
    public TextView mTvBottomTime;
    @BindView(R.id.tv_bottom_address)
    public TextView mTvBottomAddress;
    public EmergencyBean emergencyBean;
    // 播放器
    public AgoraMediaPlayerKit player;
    /**
     * Cleared once playback completes, so errors raised while the file is reopened after
     * completion no longer show a toast.
     */
    public boolean showErrorToast = true;
    /**
     * Lets only the first OPEN_COMPLETED start playback; later reopens, such as the one after
     * playback completes, stop with the play button shown.
     */
    public boolean autoPlayOnOpen = true;
    /**
     * Created in initData; showController removes any pending post of it from the activity
     * handler, and onDestroy drops it together with every other message.
     */
    public Runnable hideControllerRunnable;

    @Override
    public int getLayoutId() {
        return 2131492925;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Starts in portrait with the bottom tips row shown. Time and address are written to both
        // rows, so onConfigurationChanged only has to switch which row is visible.
        if (emergencyBean != null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mLlTopTipsLayout.setVisibility(View.GONE);
            mLlBottomTipsLayout.setVisibility(View.VISIBLE);
            mTvTopTime.setText(emergencyBean.fileTime);
            mTvTopAddress.setText(emergencyBean.address);
            mTvBottomAddress.setText(emergencyBean.address);
            mTvBottomTime.setText(emergencyBean.fileTime);
        }
    }

    @Override
    public void initData() {
        // Without an emergency item, neither the hide runnable nor any listener is created.
        if (emergencyBean == null) {
            return;
        }
        hideControllerRunnable = new LongEyeFullHideRunnable(this);
        mIvBack.setOnClickListener(new LongEyeBackListener(this));
        mFlVideoLayout.setOnClickListener(new LongEyeVideoClickListener(this));
        mIvBottomPlay.setOnClickListener(new LongEyeFullPlayClickListener(this));
        mIvPlay.setOnClickListener(new LongEyePlayToggleListener(this));
        mSbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Seeks only on user drags during playback. setProgress calls from
                // onPositionChanged arrive with b false, so position updates never feed back into
                // seek calls.
                if (Constants.MediaPlayerState.getValue(Constants.MediaPlayerState.PLAYER_STATE_PLAYING) == player.getState()) {
                    if (b) {
                        player.seek(i);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // do nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // do nothing
            }
        });
        mIvFullScreen.setOnClickListener(new OrientationToggleListener(this));
    }

    @Override
    public void parseIntent(final Bundle savedInstanceState) {
        if (getIntent() != null) {
            emergencyBean = getIntent().getParcelableExtra("com.syvato.toc.EMERGENCY_VIDEO_URL");
        }
        // A missing bean or empty file path ends the activity before any player is created, so
        // player stays null and the lifecycle methods skip it.
        if (emergencyBean == null || TextUtils.isEmpty(emergencyBean.fileload)) {
            showToast2(getString(2131821018));
            finish();
            return;
        }
        // init player instance
        mIvBack.setColorFilter(Color.WHITE);
        player = new AgoraMediaPlayerKit(this);
        player.unregisterPlayerObserver(this);
        player.registerPlayerObserver(this);
        // init surface view
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.setZOrderMediaOverlay(false);
        player.setView(surfaceView);
        // Clearing the container first leaves exactly one surface in it for the player to render
        // into.
        mFlVideoLayout.removeAllViews();
        mFlVideoLayout.addView(surfaceView);
        player.setRenderMode(2);
        player.open(emergencyBean.fileload, 0);
        // The seek bar stays disabled until the PLAYING state enables it; its max is set only at
        // OPEN_COMPLETED.
        mSbVideo.setEnabled(false);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AppLogger.i(0, logTag, "" + configuration.orientation);
        // Landscape moves time and address to the top row and portrait moves them to the bottom
        // row, each with its own full-screen icon; any other orientation value leaves the views
        // unchanged.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLlTopTipsLayout.setVisibility(View.VISIBLE);
            mLlBottomTipsLayout.setVisibility(View.GONE);
            mIvFullScreen.setImageResource(2131230906);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLlTopTipsLayout.setVisibility(View.GONE);
            mLlBottomTipsLayout.setVisibility(View.VISIBLE);
            mIvFullScreen.setImageResource(2131230911);
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onSingleClick(final View v) {

    }

    @Override
    public void onDestroy() {
        // Null when parseIntent finished early; otherwise the player is stopped, detached from
        // this observer and destroyed in that order.
        if (player != null) {
            player.stop();
            player.unregisterPlayerObserver(this);
            player.destroy();
        }
        // Passing null removes every pending callback and message on the handler, including any
        // scheduled hide of the controller.
        getHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (player != null) {
            // Only a playing player is paused, and onResume restarts only a paused one. A video in
            // the paused state for any reason, including a user pause, therefore plays again when
            // the activity returns.
            if (player.getState() == Constants.MediaPlayerState.getValue(Constants.MediaPlayerState.PLAYER_STATE_PLAYING)) {
                player.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            if (player.getState() == Constants.MediaPlayerState.getValue(Constants.MediaPlayerState.PLAYER_STATE_PAUSED)) {
                player.play();
            }
        }
    }

    /**
     * Removing the pending hide first keeps an earlier scheduled hide from hiding the controller
     * that was just shown.
     */
    public final void showController() {
        getHandler().removeCallbacks(hideControllerRunnable);
        mFlVideoControllerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerStateChanged(final Constants.MediaPlayerState value, final Constants.MediaPlayerError e) {
        AppLogger.i(0, logTag, "onPlayerStateChanged: " + value + " " + e);
        if (e == Constants.MediaPlayerError.PLAYER_ERROR_NONE) {
            // When opening finishes, the duration becomes the seek bar max, cast to int, and only
            // the first open also starts playback.
            if (value == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
                mPbLoading.setVisibility(View.GONE);
                showController();
                mSbVideo.setMax((int) player.getDuration());
                mIvPlay.setVisibility(View.VISIBLE);
                mTvTotal.setText(CommonUtils.formatDuration(player.getDuration()));
                if (autoPlayOnOpen) {
                    autoPlayOnOpen = false;
                    player.play();
                }
            }
            if (value == Constants.MediaPlayerState.PLAYER_STATE_OPENING) {
                mFlVideoControllerLayout.setVisibility(View.GONE);
                mIvPlay.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.VISIBLE);
                mSbVideo.setProgress(0);
            }
            // Completed playback is shown like a pause, then the file is reopened. The player
            // passes through OPENING and OPEN_COMPLETED again, and because autoPlayOnOpen is
            // already false, it waits for the play button.
            if (value == Constants.MediaPlayerState.PLAYER_STATE_PAUSED || value == Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED) {
                showController();
                mIvPlay.setImageResource(2131231153);
                mIvBottomPlay.setImageResource(2131230910);
                mSbVideo.setEnabled(false);
                if (value == Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED) {
                    showErrorToast = false;
                    player.stop();
                    player.open(emergencyBean.fileload, 0);
                }
            }
            // Playing hides both the spinner and the centre play button, swaps both play icons,
            // and only now enables the seek bar.
            if (value == Constants.MediaPlayerState.PLAYER_STATE_PLAYING) {
                mPbLoading.setVisibility(View.GONE);
                mIvPlay.setImageResource(2131231154);
                mIvBottomPlay.setImageResource(2131230909);
                mIvPlay.setVisibility(View.GONE);
                mSbVideo.setEnabled(true);
            }
        } else {
            // Any error resets the icons, disables seeking and shows the centre play button; the
            // toast is skipped once playback has completed at least once.
            showController();
            mIvPlay.setImageResource(2131231153);
            mIvBottomPlay.setImageResource(2131230910);
            mSbVideo.setEnabled(false);
            mPbLoading.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.VISIBLE);
            if (showErrorToast) {
                showToast2(getString(2131820781));
            }
        }
    }

    @Override
    public void onPositionChanged(final long position) {
        // The position is cast to int to match the seek bar range set from getDuration. Each
        // position update also hides the spinner shown by a seek or low-buffer event.
        mSbVideo.setProgress((int) position);
        mPbLoading.setVisibility(View.GONE);
        mTvCurrent.setText(CommonUtils.formatDuration(position));
    }

    @Override
    public void onPlayerEvent(final Constants.MediaPlayerEvent eventCode) {
        AppLogger.i(0, logTag, "" + eventCode);
        AppLogger.i(0, logTag, "" + player.getState());
        // Seek start and low buffer show the spinner and hide the centre play button; the next
        // position update or PLAYING state hides the spinner again.
        if (Constants.MediaPlayerEvent.PLAYER_EVENT_SEEK_BEGIN == eventCode
                || Constants.MediaPlayerEvent.PLAYER_EVENT_BUFFER_LOW == eventCode) {
            mPbLoading.setVisibility(View.VISIBLE);
            mIvPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMetaData(final Constants.MediaPlayerMetadataType type, final byte[] data) {

    }

    @Override
    public void onPlayBufferUpdated(final long playCachedBuffer) {
        // Secondary progress marks how far playback is cached ahead: a position of 10000 with 3000
        // buffered gives 13000.
        mSbVideo.setSecondaryProgress((int) (player.getPlayPosition() + playCachedBuffer));
    }
}
