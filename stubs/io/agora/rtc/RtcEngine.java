package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Agora's RTC SDK (io.agora.rtc, a video-call service with a native engine; not
 * served): the engine joins a channel of {@link RtcChannels} (Agora's service) with its app id and
 * token and reports, on the main thread, the events the app's handler listens for: the connection
 * state, the join, the remote users (the car's camera) joining and leaving, their video starting
 * and stopping as video is enabled or disabled, and the leave. It decodes and draws nothing.
 */
public class RtcEngine {
    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_STATE_FAILED = 5;
    public static final int REASON_JOIN_SUCCESS = 1;
    public static final int REASON_JOIN_FAILED = 4;
    public static final int REASON_LEAVE_CHANNEL = 5;
    public static final int REASON_INVALID_APP_ID = 6;
    public static final int REASON_INVALID_TOKEN = 8;
    public static final int REMOTE_VIDEO_STATE_STOPPED = 0;
    public static final int REMOTE_VIDEO_STATE_DECODING = 2;
    public static final int REMOTE_VIDEO_REASON_INTERNAL = 0;
    public static final int REMOTE_VIDEO_REASON_LOCAL_MUTED = 3;
    public static final int REMOTE_VIDEO_REASON_LOCAL_UNMUTED = 4;
    public static final int REMOTE_VIDEO_REASON_REMOTE_OFFLINE = 7;
    public static final int USER_OFFLINE_QUIT = 0;

    private final String appId;
    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<Integer> remoteUsers = new LinkedHashSet<>();
    /** Where each remote user's video is shown (nothing is drawn there). */
    public final Map<Integer, VideoCanvas> remoteCanvases = new LinkedHashMap<>();
    public boolean videoEnabled;
    public boolean remoteAudioMuted;
    public int channelProfile;
    public int clientRole;
    private String channelId;
    private long joinedAt;
    private static RtcEngine current;

    private RtcEngine(RtcEngineConfig config) {
        this.appId = config.mAppId;
        this.handler = config.mEventHandler;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || TextUtils.isEmpty(config.mAppId) || config.mEventHandler == null) {
            throw new Exception("RtcEngine: an app id and an event handler are needed");
        }
        current = new RtcEngine(config);
        return current;
    }

    /** Releases the engine that create made last: it leaves its channel, if it is still in one. */
    public static synchronized void destroy() {
        if (current != null) {
            current.leaveChannel();
            current = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }

    public int enableVideo() {
        return setVideo(true, REMOTE_VIDEO_STATE_DECODING, REMOTE_VIDEO_REASON_LOCAL_UNMUTED);
    }

    public int disableVideo() {
        return setVideo(false, REMOTE_VIDEO_STATE_STOPPED, REMOTE_VIDEO_REASON_LOCAL_MUTED);
    }

    private int setVideo(boolean enabled, int state, int reason) {
        boolean changed = videoEnabled != enabled;
        videoEnabled = enabled;
        if (changed && channelId != null) {
            for (int uid : new ArrayList<>(remoteUsers)) {
                post(() -> handler.onRemoteVideoStateChanged(uid, state, reason, elapsed()));
            }
        }
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    /** Joins the channel; the outcome comes through the event handler. A second join while in a channel is refused. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelId != null) {
            return -17;
        }
        if (TextUtils.isEmpty(channelName)) {
            return -2;
        }
        post(() -> handler.onConnectionStateChanged(CONNECTION_STATE_CONNECTING, 0));
        List<Integer> publishers = new ArrayList<>();
        int refused = RtcChannels.join(this, appId, channelName, token, publishers);
        if (refused != 0) {
            post(() -> handler.onConnectionStateChanged(CONNECTION_STATE_FAILED, refused));
            return 0;
        }
        channelId = channelName;
        joinedAt = SystemClock.elapsedRealtime();
        post(() -> {
            handler.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, REASON_JOIN_SUCCESS);
            // An optionalUid of 0 is reported as 0 here, unlike the SDK, which assigns a uid of
            // its own and reports that one.
            handler.onJoinChannelSuccess(channelName, optionalUid, 0);
        });
        for (int uid : publishers) {
            remoteJoined(uid);
        }
        return 0;
    }

    public int leaveChannel() {
        String left = channelId;
        if (left == null) {
            return 0;
        }
        channelId = null;
        remoteUsers.clear();
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = elapsed() / 1000;
        stats.users = RtcChannels.leave(this, left);
        post(() -> {
            handler.onLeaveChannel(stats);
            handler.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, REASON_LEAVE_CHANNEL);
        });
        return 0;
    }

    /** A publisher is in the channel: it joins, and its video decodes while video is enabled. */
    void remoteJoined(int uid) {
        if (channelId == null || !remoteUsers.add(uid)) {
            return;
        }
        post(() -> {
            handler.onUserJoined(uid, elapsed());
            if (videoEnabled) {
                handler.onRemoteVideoStateChanged(uid, REMOTE_VIDEO_STATE_DECODING, REMOTE_VIDEO_REASON_INTERNAL, elapsed());
            }
        });
    }

    /** A publisher left the channel. */
    void remoteLeft(int uid) {
        if (!remoteUsers.remove(uid)) {
            return;
        }
        post(() -> {
            handler.onRemoteVideoStateChanged(uid, REMOTE_VIDEO_STATE_STOPPED, REMOTE_VIDEO_REASON_REMOTE_OFFLINE, elapsed());
            handler.onUserOffline(uid, USER_OFFLINE_QUIT);
        });
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    /**
     * Every event runs on the main thread here, unlike the SDK, which calls the handler from a
     * thread of its own.
     */
    private void post(Runnable event) {
        main.post(event);
    }
}
