/*
 * Keeps the state in volatile fields shared by the open worker thread and the main-looper clock.
 * Open, stop and destroy each bump openCount, so a fetch that finishes after any of them is
 * dropped.
 */
package io.agora.mediaplayer.engine;

import android.os.Handler;
import android.os.Looper;

import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.internal.AgoraMediaPlayer;
import io.agora.mediaplayer.internal.CallbackMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native engine of Agora's media player (libAgoraMediaPlayer, not served): the
 * native side of the app's own AgoraMediaPlayer, joined to it as a Robolectric shadow (the app's
 * host; robolectric.properties names it and instruments io.agora.mediaplayer.internal). It fetches
 * the clip from its URL, takes each byte as a millisecond of video, plays it by the clock with a
 * position report a second, and posts the state changes (opening, open completed or failed,
 * playing, paused, completed, stopped) back through AgoraMediaPlayer.postEvent as the native
 * engine does. It decodes and draws nothing.
 */
@Implements(AgoraMediaPlayer.class)
public class PlayerEngine {
    private static final int STATE_CHANGED = 0;
    private static final int POSITION_CHANGED = 1;
    private static final int PLAYER_EVENT = 2;
    private static final long TICK_MS = 1000;
    private static final AtomicLong IDS = new AtomicLong();

    @RealObject
    private AgoraMediaPlayer player;
    private Object nativePlayer;
    private final Handler clock = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private volatile int state = Constants.MediaPlayerState.getValue(Constants.MediaPlayerState.PLAYER_STATE_IDLE);
    private volatile long duration;
    private volatile long position;
    private volatile int openCount;

    @Implementation
    protected void nativeSetupPlayer(Object nativePlayer, Object context, ByteBuffer videoBuffer, ByteBuffer audioBuffer) {
        this.nativePlayer = nativePlayer;
        player.mNativeMediaPlayerId = IDS.incrementAndGet();
    }

    @Implementation
    protected int nativeSetview(Object view) {
        return 0;
    }

    @Implementation
    protected int nativeSetRenderMode(int mode) {
        return 0;
    }

    @Implementation
    protected int nativeSetPlayerOption(String key, int value) {
        return 0;
    }

    /** Fetches the clip on a worker thread; the outcome comes as a state change. */
    @Implementation
    protected int nativeOpen(String url, long startPos) {
        if (state != value(Constants.MediaPlayerState.PLAYER_STATE_IDLE) && state != value(Constants.MediaPlayerState.PLAYER_STATE_STOPPED)
                && state != value(Constants.MediaPlayerState.PLAYER_STATE_FAILED)) {
            return Constants.MediaPlayerError.getValue(Constants.MediaPlayerError.PLAYER_ERROR_INVALID_STATE);
        }
        int open = ++openCount;
        setState(Constants.MediaPlayerState.PLAYER_STATE_OPENING, Constants.MediaPlayerError.PLAYER_ERROR_NONE);
        new Thread(() -> {
            Constants.MediaPlayerError error = Constants.MediaPlayerError.PLAYER_ERROR_NONE;
            long length = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    error = Constants.MediaPlayerError.PLAYER_ERROR_URL_NOT_FOUND;
                } else {
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        length = out.size();
                    }
                    if (length == 0) {
                        error = Constants.MediaPlayerError.PLAYER_ERROR_INVALID_MEDIA_SOURCE;
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                error = Constants.MediaPlayerError.PLAYER_ERROR_URL_NOT_FOUND;
            }
            // A later open, stop or destroy, or a state that has left OPENING, makes this result
            // stale, and it is dropped without any report.
            if (open != openCount || state != value(Constants.MediaPlayerState.PLAYER_STATE_OPENING)) {
                return;
            }
            if (error != Constants.MediaPlayerError.PLAYER_ERROR_NONE) {
                setState(Constants.MediaPlayerState.PLAYER_STATE_FAILED, error);
                return;
            }
            duration = length;
            // Example: a 3000-byte clip opened at startPos 5000 gets duration 3000 and position
            // 3000; a negative start gives 0.
            position = Math.max(0, Math.min(startPos, length));
            setState(Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED, Constants.MediaPlayerError.PLAYER_ERROR_NONE);
        }, "PlayerEngine-open").start();
        return 0;
    }

    @Implementation
    protected int nativePlay() {
        if (state != value(Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) && state != value(Constants.MediaPlayerState.PLAYER_STATE_PAUSED)) {
            return Constants.MediaPlayerError.getValue(Constants.MediaPlayerError.PLAYER_ERROR_INVALID_STATE);
        }
        setState(Constants.MediaPlayerState.PLAYER_STATE_PLAYING, Constants.MediaPlayerError.PLAYER_ERROR_NONE);
        clock.removeCallbacks(tick);
        clock.postDelayed(tick, TICK_MS);
        return 0;
    }

    @Implementation
    protected int nativePause() {
        if (state != value(Constants.MediaPlayerState.PLAYER_STATE_PLAYING)) {
            return Constants.MediaPlayerError.getValue(Constants.MediaPlayerError.PLAYER_ERROR_INVALID_STATE);
        }
        clock.removeCallbacks(tick);
        setState(Constants.MediaPlayerState.PLAYER_STATE_PAUSED, Constants.MediaPlayerError.PLAYER_ERROR_NONE);
        return 0;
    }

    @Implementation
    protected int nativeStop() {
        clock.removeCallbacks(tick);
        openCount++;
        position = 0;
        duration = 0;
        setState(Constants.MediaPlayerState.PLAYER_STATE_STOPPED, Constants.MediaPlayerError.PLAYER_ERROR_NONE);
        return 0;
    }

    @Implementation
    protected int nativeSeek(long time) {
        // Refused only when nothing is open; the new position is reported, but a running clock
        // keeps its old schedule.
        if (duration == 0) {
            return Constants.MediaPlayerError.getValue(Constants.MediaPlayerError.PLAYER_ERROR_INVALID_STATE);
        }
        post(new CallbackMessage(nativePlayer, PLAYER_EVENT, state, Constants.MediaPlayerEvent.getValue(Constants.MediaPlayerEvent.PLAYER_EVENT_SEEK_BEGIN), 0));
        position = Math.max(0, Math.min(time, duration));
        post(new CallbackMessage(nativePlayer, POSITION_CHANGED, state, (int) position, 0));
        post(new CallbackMessage(nativePlayer, PLAYER_EVENT, state, Constants.MediaPlayerEvent.getValue(Constants.MediaPlayerEvent.PLAYER_EVENT_SEEK_COMPLETE), 0));
        return 0;
    }

    @Implementation
    protected int nativeGetDuration() {
        return (int) duration;
    }

    @Implementation
    protected int nativeGetPlayPosition() {
        return (int) position;
    }

    @Implementation
    protected int nativeGetState() {
        return state;
    }

    @Implementation
    protected int nativeDestory() {
        clock.removeCallbacks(tick);
        openCount++;
        // Unlike stop, this posts no state change.
        state = value(Constants.MediaPlayerState.PLAYER_STATE_IDLE);
        return 0;
    }

    private void tick() {
        if (state != value(Constants.MediaPlayerState.PLAYER_STATE_PLAYING)) {
            return;
        }
        // Each tick adds 1000 ms, capped at the duration: from 0 with duration 2500, the ticks
        // report 1000, 2000 and 2500, then completion.
        position = Math.min(duration, position + TICK_MS);
        post(new CallbackMessage(nativePlayer, POSITION_CHANGED, state, (int) position, 0));
        if (position >= duration) {
            setState(Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED, Constants.MediaPlayerError.PLAYER_ERROR_NONE);
        } else {
            clock.postDelayed(tick, TICK_MS);
        }
    }

    private void setState(Constants.MediaPlayerState newState, Constants.MediaPlayerError error) {
        state = value(newState);
        post(new CallbackMessage(nativePlayer, STATE_CHANGED, state, 0, Constants.MediaPlayerError.getValue(error)));
    }

    private static int value(Constants.MediaPlayerState state) {
        return Constants.MediaPlayerState.getValue(state);
    }

    /** Hands the message to the player as the native engine does, through its static postEvent. */
    private static void post(CallbackMessage message) {
        try {
            Method postEvent = AgoraMediaPlayer.class.getDeclaredMethod("postEvent", CallbackMessage.class);
            postEvent.setAccessible(true);
            postEvent.invoke(null, message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
