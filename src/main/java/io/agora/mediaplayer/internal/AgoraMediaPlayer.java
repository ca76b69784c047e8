/*
 * Bridges a native media player to Java: most public methods forward straight to a native call,
 * while the private static postEvent, onAudioFrame and onVideoFrame are entered from native code
 * with a WeakReference to the player. The frame callbacks copy data out of two direct buffers
 * shared with native code and hand it to frame observers synchronously on the calling thread.
 * Player events are queued instead on an InternalEventHandler bound to a Looper and delivered
 * there to player observers. A shared lock guards mEventHandler so destroy, which nulls it, cannot
 * race with event posting, and destroy zeroes mNativeMediaPlayerId so late events are dropped.
 */
package io.agora.mediaplayer.internal;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import io.agora.mediaplayer.AudioFrameObserver;
import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.MediaPlayerObserver;
import io.agora.mediaplayer.VideoFrameObserver;
import io.agora.mediaplayer.data.AudioFrame;
import io.agora.mediaplayer.data.MediaStreamInfo;
import io.agora.mediaplayer.data.VideoFrame;
import io.agora.mediaplayer.utils.ToolUtil;
import io.agora.rtc2.internal.Logging;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Registers itself as the render view's SurfaceHolder callback and layout listener, so surface or
 * size changes trigger a redraw of the last video frame.
 */
public class AgoraMediaPlayer implements IMediaPlayerKit, SurfaceHolder.Callback , View.OnLayoutChangeListener{
    private static final String TAG = AgoraMediaPlayer.class.getSimpleName() + "[player]";

    private static String LIB_NAME = "AgoraMediaPlayer";
    private static String LIB_FFMPEG_NAME = "agora-player-ffmpeg";
    private static volatile boolean mIsLibLoaded = false;
    /**
     * Read and set only inside the synchronized loadLibraries, so the libraries are requested at
     * most once.
     */
    private static boolean isLoadNative = false;

    private View renderView = null;
    /**
     * Static, so setAudioMode affects every player; open reads it to choose the activity's volume
     * control stream.
     */
    private static boolean enableAudioCommunicateMode = false;
    /**
     * Zeroed by destroy; InternalEventHandler treats zero as a destroyed player and drops queued
     * events.
     */
    public long mNativeMediaPlayerId;
    /**
     * Direct buffers passed to nativeSetupPlayer; the frame callbacks read each frame's bytes from
     * them, so the same two buffers serve every frame.
     */
    public ByteBuffer audioBuffer = null;
    public ByteBuffer videoBuffer = null;
    public long mNativetestrId;
    private long mNativeMediaDataSource;
    private int mListenerContext;
    private long mNativeAndroidIO;
    private Context mContext = null;
    private List<AudioFrameObserver> mAudioFrameObservers;
    private List<VideoFrameObserver> mVideoFrameOsbservers;
    private List<MediaPlayerObserver> mPlayerObservers;
    /**
     * Posts events and delayed redraws to a Looper thread; it is nulled only while lock is held.
     */
    private InternalEventHandler mEventHandler;
    /**
     * Values of CallbackMessage.getWhat that handleMessage dispatches on; any other value is
     * logged as unknown.
     */
    private static final int PLAYER_STATE_CHANGED = 0;
    private static final int POSITION_CHANGED = 1;
    private static final int PLAYER_EVENT = 2;
    private static final int META_DATA = 3;
    private static final int BUFFER_UPDATE = 4;
    /**
     * Guards mEventHandler between its null check and its use, across the caller, native and
     * handler threads.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Capacities of the two direct buffers (audio 8 * 1024 = 8192 bytes); a frame larger than this
     * makes ByteBuffer.limit throw IllegalArgumentException in the frame callbacks.
     */
    private static final int VIDEO_DEFAULT_BUFFER_SIZE = 3499200;
    private final static int AUDIO_DEFAULT_BUFFER_SIZE = 8 * 1024;

    public AgoraMediaPlayer(Context context) {
        // The native libraries must be loaded before nativeSetupPlayer or any other native method
        // runs.
        loadLibraries();
        Logging.i(TAG,"fild id:" + mNativeMediaPlayerId + " " + mNativetestrId + " " + this);
        // Allocated before setup because nativeSetupPlayer receives both buffers.
        videoBuffer = ByteBuffer.allocateDirect(VIDEO_DEFAULT_BUFFER_SIZE);
        audioBuffer = ByteBuffer.allocateDirect(AUDIO_DEFAULT_BUFFER_SIZE);
        // Passes a WeakReference, which the static callbacks unwrap, so the reference kept for
        // callbacks does not keep this player alive.
        nativeSetupPlayer(new WeakReference<AgoraMediaPlayer>(this), context, videoBuffer, audioBuffer);
        mVideoFrameOsbservers = new ArrayList<>();
        mAudioFrameObservers = new ArrayList<>();
        mPlayerObservers = new ArrayList<>();
        mContext = context;
        // With a null argument the handler binds to the constructing thread's Looper if it has
        // one, otherwise to the main Looper; player events are delivered on that thread.
        setLooper(null);
    }

    /**
     * Follows getBaseContext through the ContextWrapper chain until it finds an Activity; returns
     * null when the chain ends without one.
     */
    private static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public native static int nativeSetupAvJniEnv();

    /**
     * Loads the player library and then the ffmpeg library; because the method is synchronized and
     * checks isLoadNative, concurrent or repeated player constructions load them only once.
     */
    public synchronized static void loadLibraries() {
        if (!isLoadNative) {
            isLoadNative = true;
            System.loadLibrary(LIB_NAME);
            System.loadLibrary(LIB_FFMPEG_NAME);
            Logging.i(TAG, "loadLibrary");
        }
    }

    /**
     * Moves a native player event onto the handler's Looper thread instead of calling observers on
     * the native thread.
     */
    private static void postEvent(CallbackMessage callbackMessage) {
        Logging.i(TAG, "post_event:" + callbackMessage.getWhat() + " " + callbackMessage.getState() + " " + callbackMessage.getValue() + " " + callbackMessage.getError());
        if (callbackMessage.getNativePlayer() == null)
            return;
        // The message carries a WeakReference to the player; if the player has been collected, the
        // event is dropped.
        AgoraMediaPlayer agoraMediaPlayer = (AgoraMediaPlayer) (((WeakReference) callbackMessage.getNativePlayer()).get());
        if (agoraMediaPlayer == null) {
            return;
        }
        // Holding the lock stops destroy from nulling mEventHandler between the null check and
        // sendMessage; after destroy, events are silently dropped.
        agoraMediaPlayer.lock.lock();
        if (agoraMediaPlayer.mEventHandler != null) {
            // The CallbackMessage travels as msg.obj, and its what code selects the branch in
            // handleMessage.
            Message message = agoraMediaPlayer.mEventHandler.obtainMessage(callbackMessage.getWhat(), callbackMessage);
            agoraMediaPlayer.mEventHandler.sendMessage(message);
        }
        agoraMediaPlayer.lock.unlock();
    }

    /**
     * Called once the frame's samples are in audioBuffer; copies them out and calls every audio
     * observer synchronously on the calling thread while holding the list's monitor.
     */
    private static void onAudioFrame(Object nativePlayer, int numberOfSample,
                                    int sampleRateHz, int channelNums,
                                    int bytesPerSample, long timestamp) {
        AgoraMediaPlayer agoraMediaPlayer = (AgoraMediaPlayer) (((WeakReference) nativePlayer).get());
        if (agoraMediaPlayer == null) {
            return;
        }
        // For example, 480 samples * 2 bytes = 960 bytes, read from the start of the buffer.
        int bufLength = numberOfSample * bytesPerSample ;
        byte[] byteBuffer = new byte[bufLength];
        agoraMediaPlayer.audioBuffer.limit(bufLength);
        agoraMediaPlayer.audioBuffer.get(byteBuffer);
        // flip sets limit to the bytes just read and position back to 0, so the frame's buffer
        // exposes exactly this frame and the next callback reads from the start again.
        agoraMediaPlayer.audioBuffer.flip();
        final AudioFrame audioFrame = new AudioFrame( agoraMediaPlayer.audioBuffer, byteBuffer,sampleRateHz,
                bytesPerSample, channelNums, numberOfSample, timestamp);

        synchronized (agoraMediaPlayer.mAudioFrameObservers) {
            for (AudioFrameObserver observer : agoraMediaPlayer.mAudioFrameObservers) {
                observer.onFrame(audioFrame);
            }
        }
    }

    /**
     * Same flow as onAudioFrame, using videoBuffer and the video frame observers.
     */
    private static void onVideoFrame(Object nativePlayer, int format,
                                     int stride, int height, int width, int rotation, long timestamp) {
        AgoraMediaPlayer agoraMediaPlayer = (AgoraMediaPlayer) (((WeakReference) nativePlayer).get());
        if (agoraMediaPlayer == null) {
            return;
        }

        // One full plane of stride * height plus half as much again. For stride 1920 and height
        // 1080 that is 2073600 * 3 / 2 = 3110400 bytes, within the 3499200-byte buffer; width does
        // not enter the size.
        int bufLength =  stride * height * 3 / 2;
        byte[] byteBuffer = new byte[bufLength];
        agoraMediaPlayer.videoBuffer.limit(bufLength);
        agoraMediaPlayer.videoBuffer.get(byteBuffer);
        agoraMediaPlayer.videoBuffer.flip();
        VideoFrame videoFrame = new VideoFrame(format, agoraMediaPlayer.videoBuffer,byteBuffer,  stride, height, width, rotation, timestamp);
        synchronized (agoraMediaPlayer.mVideoFrameOsbservers) {
            for (VideoFrameObserver observer : agoraMediaPlayer.mVideoFrameOsbservers) {
                observer.onFrame(videoFrame);
            }
        }
    }

    private native void nativeSetupPlayer(Object nativePlayer, Object context, ByteBuffer outBuffer, ByteBuffer outBuffer1);

    /**
     * Removes the observer if present and returns 0 whether or not it was registered.
     */
    @Override
    public int unRegisterPlayerObserver(MediaPlayerObserver player_observer) {
        synchronized (mPlayerObservers) {
            if (!mPlayerObservers.contains(player_observer))
                return 0;
            mPlayerObservers.remove(player_observer);
        }
        return 0;
    }

    /**
     * Adds the observer once; a duplicate registration is ignored and still returns 0.
     */
    @Override
    public int registerPlayerObserver(MediaPlayerObserver player_observer) {
        synchronized (mPlayerObservers) {
            if (mPlayerObservers.contains(player_observer))
                return 0;
            mPlayerObservers.add(player_observer);
        }
        return 0;
    }

    /**
     * Disables native audio frame callbacks whenever the list ends up empty, even if the given
     * observer was never registered.
     */
    @Override
    public void unRegisterAudioFrameObserver(AudioFrameObserver audioFrameObserver) {
        synchronized (mAudioFrameObservers) {
            if (mAudioFrameObservers.contains(audioFrameObserver)) {
                mAudioFrameObservers.remove(audioFrameObserver);
            }
            if (mAudioFrameObservers.size() == 0) {
                nativeEnableAudioFrameCallback(false);
            }
        }
    }

    /**
     * Enables native audio frame callbacks on every call, since the list is non-empty after the
     * add; the native call's result is not returned.
     */
    @Override
    public int registerAudioFrameObserver(AudioFrameObserver audioFrameObserver) {
        synchronized (mAudioFrameObservers) {
            if (!mAudioFrameObservers.contains(audioFrameObserver)) {
                mAudioFrameObservers.add(audioFrameObserver);
            }
            if (mAudioFrameObservers.size() > 0) {
                nativeEnableAudioFrameCallback(true);
            }
            return 0;
        }
    }

    /**
     * Mirrors the audio unregister: video callbacks are turned off natively once no video observer
     * remains.
     */
    @Override
    public void unRegisterVideoFrameObserver(VideoFrameObserver videoFrameObserver) {
        synchronized (mVideoFrameOsbservers) {
            if (mVideoFrameOsbservers.contains(videoFrameObserver)) {
                mVideoFrameOsbservers.remove(videoFrameObserver);
            }
            if (mVideoFrameOsbservers.size() == 0) {
                nativeEnableVideoFrameCallback(false);
            }
        }
    }

    @Override
    public int registerVideoFrameObserver(VideoFrameObserver videoFrameObserver) {
        synchronized (mVideoFrameOsbservers) {
            if (!mVideoFrameOsbservers.contains(videoFrameObserver)) {
                mVideoFrameOsbservers.add(videoFrameObserver);
            }
            if (mVideoFrameOsbservers.size() > 0) {
                nativeEnableVideoFrameCallback(true);
            }
            return 0;
        }
    }

    /**
     * Setting the same view again returns 0 at once. Otherwise the listeners move from the old
     * view to the new one, which receives them only if it is a SurfaceView, and the view, null
     * included, is then passed to nativeSetview.
     */
    @Override
    public int setView(View view) {
        Logging.i(TAG, "[player_java] setView id:" + mNativeMediaPlayerId + " " + mNativetestrId);
        if (renderView != null && renderView == view) {
            return 0;
        }
        if (renderView != null) {
            ((SurfaceView) renderView).getHolder().removeCallback(this);
            renderView.removeOnLayoutChangeListener(this);//当view大小发生变化时会被回调
        }
        renderView = view;
        if (view instanceof SurfaceView) {
            ((SurfaceView) renderView).getHolder().addCallback(this);
            renderView.addOnLayoutChangeListener(this);
        }
        return nativeSetview(renderView);
    }

    @Override
    public int setRenderMode(int renderMode) {
        return nativeSetRenderMode(renderMode);
    }

    /**
     * Before opening, picks the audio output route and sets the activity's volume key stream from
     * the static audio mode, then passes url and startPos to the native player.
     */
    @Override
    public int open(String url, long startPos) {
        AudioManager audioManager = null;
        if (mContext != null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager != null) {
            // Speakerphone goes off when a wired headset is on or the Bluetooth headset profile
            // reports state 2 (BluetoothProfile.STATE_CONNECTED), and on otherwise.
            if (audioManager.isWiredHeadsetOn()
                    || (BluetoothAdapter.getDefaultAdapter() != null
                    && 2 == BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET))) {
                audioManager.setSpeakerphoneOn(false);
            } else {
                audioManager.setSpeakerphoneOn(true);
            }
        }
        if (mContext != null) {
            Activity activity = getActivityByContext(mContext);
            if (activity != null) {
                // Integer.MIN_VALUE is AudioManager.USE_DEFAULT_STREAM_TYPE, which gives the
                // volume keys back to the default stream; communication mode binds them to
                // STREAM_VOICE_CALL.
                activity.setVolumeControlStream(!enableAudioCommunicateMode ? Integer.MIN_VALUE : AudioManager.STREAM_VOICE_CALL);
            }
        }

        Logging.i(TAG, "startPos");
        Logging.i(TAG, "[player_java] open fild id:" + mNativeMediaPlayerId + " " + mNativetestrId);
        return nativeOpen(url, startPos);
    }

    @Override
    public int play() {
        Logging.i(TAG, "[player_java] play fild id:" + mNativeMediaPlayerId + " " + mNativetestrId);
        return nativePlay();
    }

    @Override
    public int pause() {
        return nativePause();
    }


    @Override
    public int stop() {
        return nativeStop();
    }

    @Override
    public int seek(long position) {
        return nativeSeek(position);
    }

    @Override
    public long getDuration() {
        return nativeGetDuration();
    }

    @Override
    public long getPlayPosition() {
        return nativeGetPlayPosition();
    }

    @Override
    public int getStreamCount() {
        return nativeGetStreamCount();
    }

    @Override
    public MediaStreamInfo getStreamInfo(int index) {
        return nativeGetStreamInfo(index);
    }

    @Override
    public int selectAudioTrack(int index) {
        return nativeSelectAudioTrack(index);
    }

    @Override
    public int setPlayerOption(String str, int val) {
        return nativeSetPlayerOption(str, val);
    }

    @Override
    public int setPlayerOptionString(String str, String val) {
        return nativeSetPlayerOptionString(str, val);
    }

    @Override
    public int setLoopCount(int loopCount) {
        return nativeSetLoopCount(loopCount);
    }

    @Override
    public int changePlaybackSpeed(Constants.MediaPlayerPlaybackSpeed speed) {
        // Converts the speed enum to its integer with getValue for the native call.
        return nativeChangePlaybackSpeed(Constants.MediaPlayerPlaybackSpeed.getValue(speed));
    }

    @Override
    public int getState() {
        return nativeGetState();
    }

    @Override
    public int setExternalSubtitle(String url) {
        return nativeSetExternalSubtitle(url);
    }

    @Override
    public int setLogFilter(int filter) {
        // Only bits 0 to 3 and bit 11 pass: 0xFFFF becomes 0x80F, and 0x10 becomes 0.
        return nativeSetLogFilter(filter & 0x80f);
    }

    @Override
    public int setLogFile(String logfile) {
        return nativeSetLogFile(logfile);
    }

    @Override
    public int mute(boolean isMute) {
        return nativeMute(isMute);
    }

    @Override
    public boolean isMuted() {
        return nativeIsmuted();
    }

    @Override
    public int adjustPlayoutVolume(int volume) {
        return nativeAdjustPlayoutVolume(volume);
    }

    @Override
    public int getPlayoutVolume() {
        return nativeGetPlayoutVolume();
    }

    @Override
    public String getPlayerSdkVersion() {
        return nativeGetPlayerSdkVersion();
    }

    /**
     * Tears down in order: stops event delivery first, detaches the view, drops the observers,
     * then destroys the native player, releases the buffer references and zeroes the id.
     */
    @Override
    public int destroy() {
        lock.lock();
        // Removing queued messages and nulling the handler while holding the lock stops postEvent
        // and notifyViewSizeChanged from queueing more work.
        mEventHandler.removeCallbacksAndMessages(null);
        mEventHandler = null;
        lock.unlock();
        if (renderView != null) {
            ((SurfaceView) renderView).getHolder().removeCallback(this);
            renderView.removeOnLayoutChangeListener(this);//当view大小发生变化时会被回调
        }
        renderView = null;
        synchronized (mPlayerObservers) {
            mPlayerObservers.clear();
        }
        synchronized (mAudioFrameObservers) {
            mAudioFrameObservers.clear();
        }
        synchronized (mVideoFrameOsbservers) {
            mVideoFrameOsbservers.clear();
        }
        nativeDestory();
        if (audioBuffer != null) {
            // clear only resets position and limit; nulling the field is what drops this object's
            // reference.
            audioBuffer.clear();
            audioBuffer = null;
        }
        if (videoBuffer != null) {
            videoBuffer.clear();
            videoBuffer = null;
        }
        // handleMessage checks this id, so an event reaching it after destroy is ignored.
        mNativeMediaPlayerId = 0;
        return 0;
    }

    public native String nativeGetPlayerSdkVersion();

    private native int nativeSetview(Object object);

    private native int nativeSetRenderMode(int value);

    private native int nativeOpen(String name, long time);

    private native int nativePlay();

    private native int nativePause();

    private native int nativeStop();

    private native int nativeSeek(long time);

    private native int nativeGetDuration();

    private native int nativeGetPlayPosition();

    private native int nativeGetStreamCount();

    private native MediaStreamInfo nativeGetStreamInfo(int index);

    private native int nativeSelectAudioTrack(int index);

    private native int nativeSetPlayerOption(String key, int value);

    private native int nativeSetPlayerOptionString(String key, String value);

    private native int nativeChangePlaybackSpeed(int speed);

    private native int nativeGetState();

    private native int nativeSetLogFilter(int filter);

    private native int nativeSetLogFile(String logfile);

    private native int nativeEnableVideoFrameCallback(boolean enable);

    private native int nativeEnableAudioFrameCallback(boolean enable);

    private native int nativeMute(boolean isMute);

    private native boolean nativeIsmuted();

    private native int nativeAdjustPlayoutVolume(int volume);

    private native int nativeGetPlayoutVolume();

    private native int nativeAdjustPublishSignalVolume(int volume);

    private native int nativePublishVideo();

    private native int nativeUnPublishVideo();

    private native int nativePublishAudio();

    private native int nativeUnPublishAudio();

    private native int nativeConnect(String str, String str1, String str2);

    private native int nativeDisconnect();

    private native int nativeDestory();

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A surface size change asks for the last frame to be redrawn immediately.
        notifyViewSizeChanged(0);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    // 当view大小发生变化时回调
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Each layout change posts its own redraw request, delayed by 200 ms.
        notifyViewSizeChanged(200);
    }

    /**
     * After timeout milliseconds, the posted task sets the native option
     * set_render_last_video_frame to 1; nothing is posted once destroy has nulled the handler.
     */
    private void notifyViewSizeChanged(int timeout) {
        lock.lock();
        if (mEventHandler != null) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    // Checked again when the task runs, because destroy may have nulled the
                    // handler during the delay.
                    lock.lock();
                    if (mEventHandler != null) {
                        setPlayerOption("set_render_last_video_frame", 1);
                    }
                    lock.unlock();
                }
            };
            mEventHandler.postDelayed(r, timeout);
        }
        lock.unlock();
    }

    /**
     * Prefers the calling thread's Looper, then the main Looper. The argument matters only when
     * neither exists, and a non-null argument then leaves mEventHandler null; it is never bound to
     * the handler itself.
     */
    private int setLooper(Looper looper) {
        if (Looper.myLooper() != null) {
            mEventHandler = new AgoraMediaPlayer.InternalEventHandler(this, Looper.myLooper());
        } else if (Looper.getMainLooper() != null) {
            mEventHandler = new AgoraMediaPlayer.InternalEventHandler(this, Looper.getMainLooper());
        } else {
            if (looper == null) {
                mEventHandler = new AgoraMediaPlayer.InternalEventHandler(this, Looper.getMainLooper());
            } else {
                mEventHandler = null;
            }
        }
        return 0;
    }

    /**
     * Sets the static boolean enableAudioCommunicateMode on WebRtcAudioTrack through reflection;
     * if the class or field is missing or inaccessible, the exception is printed and ignored.
     */
    public static void reflectVoiceModeInCommunicate(boolean enable) {
        Class<?> audioTrackClass = null;
        Field enableAudioCommunicateModeFiled = null;
        try {
            audioTrackClass = Class.forName("io.agora.base.internal.voiceengine.WebRtcAudioTrack");
            enableAudioCommunicateModeFiled = audioTrackClass.getDeclaredField("enableAudioCommunicateMode");
            enableAudioCommunicateModeFiled.setAccessible(true);
            enableAudioCommunicateModeFiled.setBoolean(null, enable);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only MEDIA_PLAYER_VOICE_COMMUNICATION turns communication mode on. The flag is static and
     * shared by every player, and open applies it to the volume stream on its next call.
     */
    public static void setAudioMode(Constants.MediaPlayerAudioMode mode) {
        boolean inCommunication = false;
        if (mode == Constants.MediaPlayerAudioMode.MEDIA_PLAYER_VOICE_COMMUNICATION) {
            inCommunication = true;
        }
        reflectVoiceModeInCommunicate(inCommunication);
        enableAudioCommunicateMode = inCommunication;
    }

    public native int nativeSetExternalSubtitle(String url);

    public native int  nativeSetLoopCount(int count);

    /**
     * Runs on the Looper chosen in setLooper and turns queued CallbackMessages into player
     * observer calls; it holds the player weakly so queued messages do not keep it alive.
     */
    public static class InternalEventHandler extends Handler {
        private final WeakReference<AgoraMediaPlayer> mWeakPlayer;

        public InternalEventHandler(AgoraMediaPlayer mp, Looper looper) {
            super(looper);
            mWeakPlayer = new WeakReference<>(mp);
        }

        @Override
        public void handleMessage(Message msg) {
            AgoraMediaPlayer mp = mWeakPlayer.get();
            // A zero id means destroy has already run, so events for a destroyed or collected
            // player are dropped.
            if (mp == null || mp.mNativeMediaPlayerId == 0) {
                Logging.w(TAG, "AgoraMediaPlayer went away with unhandled events");
                return;
            }
            // Taking a snapshot under the monitor lets observers run without holding it, so they
            // may register or unregister during a callback.
            ArrayList<MediaPlayerObserver> list = new ArrayList<>();

            synchronized (mp.mPlayerObservers) {
                list.addAll(mp.mPlayerObservers);
            }

            CallbackMessage callbackMessage = (CallbackMessage) msg.obj;
            switch (msg.what) {
                case PLAYER_STATE_CHANGED:
                    for (MediaPlayerObserver observer : list) {
                        // ToolUtil converts the state and error integers to enums before delivery.
                        observer.onPlayerStateChanged(ToolUtil.getMediaPlayerStateFromInt(callbackMessage.getState()), ToolUtil.getMediaPlayerErrorFromInt(callbackMessage.getError()));
                    }
                    break;
                case POSITION_CHANGED:
                    for (MediaPlayerObserver observer : list) {
                        // value is an int, widened to long for position and buffer updates.
                        observer.onPositionChanged((long) callbackMessage.getValue());
                    }
                    break;
                case PLAYER_EVENT:
                    for (MediaPlayerObserver observer : list) {
                        observer.onPlayerEvent(ToolUtil.getMediaPlayerEventFromInt(callbackMessage.getValue()));
                    }
                    break;
                case META_DATA:
                    for (MediaPlayerObserver observer : list) {
                        observer.onMetaData(ToolUtil.getMediaPlayerMetadataTypeFromInt(callbackMessage.getValue()), callbackMessage.getInfo());
                    }
                    break;
                case BUFFER_UPDATE:
                    for (MediaPlayerObserver observer : list) {
                        observer.onPlayBufferUpdated((long) callbackMessage.getValue());
                    }
                    break;

                default:
                    Logging.e(TAG, "Unknown message type " + msg.what);
            }
        }
    }
}
