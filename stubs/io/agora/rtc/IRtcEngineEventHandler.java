package io.agora.rtc;

/**
 * Part of the stand-in for Agora's RTC SDK (see {@link RtcEngine}): the engine's event handler,
 * with the events the app listens for. Every event does nothing unless overridden.
 */
public abstract class IRtcEngineEventHandler {

    /** Statistics of a call, reported when the channel is left. */
    public static class RtcStats {
        /** Seconds spent in the channel. */
        public int totalDuration;
        /** Users in the channel when it was left, this one included. */
        public int users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }
}
