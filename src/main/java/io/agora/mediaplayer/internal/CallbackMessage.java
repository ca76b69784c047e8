/*
 * Carries one player event from native code through postEvent to handleMessage. what selects the
 * kind of event, state, value and error carry its payload, and nativePlayer holds the weak
 * reference to the player the event belongs to.
 */
package io.agora.mediaplayer.internal;

public class CallbackMessage {

    private Object nativePlayer;
    private int what;
    private int state;
    private int value;
    private int error;
    /**
     * Not set by the constructor, so it is null unless setInfo is called; only the META_DATA
     * branch passes it to observers.
     */
    private byte[] info;

    public CallbackMessage(Object mediaPlayer, int what, int state, int value, int error) {
        nativePlayer = mediaPlayer;
        this.what = what;
        this.state = state;
        this.value = value;
        this.error = error;
    }

    public int getError() {
        return error;
    }

    public byte[] getInfo() {
        return info;
    }

    public Object getNativePlayer() {
        return nativePlayer;
    }

    public int getState() {
        return state;
    }

    public int getValue() {
        return value;
    }

    public int getWhat() {
        return what;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setInfo(byte[] info) {
        this.info = info;
    }

    public void setNativePlayer(Object nativePlayer) {
        this.nativePlayer = nativePlayer;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}
