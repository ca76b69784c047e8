/*
 * Gives the Agora engine a single handler object while screens attach themselves by adding to or
 * removing from the listeners list. Each engine callback is renamed to the matching LongEyeView
 * method. Its arguments pass through unchanged, and the list is walked in insertion order.
 */
package app.car.callback;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Forwards Agora RTC engine events to every registered listener.
 */
public class RtcEventDispatcher extends IRtcEngineEventHandler {
    /**
     * Plain ArrayList with no locking. Adding or removing a view from inside one of these
     * callbacks makes the fail-fast iterator throw ConcurrentModificationException.
     */
    public final ArrayList<LongEyeView> listeners = new ArrayList<>();

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        Iterator<LongEyeView> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onConnectionStateChanged(state, reason);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Iterator<LongEyeView> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onChannelJoined(channel, uid, elapsed);
        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        Iterator<LongEyeView> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onChannelLeft(stats);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        Iterator<LongEyeView> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onRemoteVideoChanged(uid, state, reason, elapsed);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        Iterator<LongEyeView> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onUserJoined(uid, elapsed);
        }
    }

    /**
     * The engine's user-offline event reaches views as onUserLeft.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        Iterator<LongEyeView> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onUserLeft(uid, reason);
        }
    }
}
