package io.agora.mediaplayer.internal;

import android.view.View;

import io.agora.mediaplayer.AudioFrameObserver;
import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.MediaPlayerObserver;
import io.agora.mediaplayer.VideoFrameObserver;
import io.agora.mediaplayer.data.MediaStreamInfo;

/** Part of the stand-in for Agora's media player (see io.agora.mediaplayer.AgoraMediaPlayerKit): what a player does. */
public interface IMediaPlayerKit {
    int registerPlayerObserver(MediaPlayerObserver observer);

    int unRegisterPlayerObserver(MediaPlayerObserver observer);

    int registerAudioFrameObserver(AudioFrameObserver observer);

    void unRegisterAudioFrameObserver(AudioFrameObserver observer);

    int registerVideoFrameObserver(VideoFrameObserver observer);

    void unRegisterVideoFrameObserver(VideoFrameObserver observer);

    int setView(View view);

    int setRenderMode(int renderMode);

    int open(String url, long startPos);

    int play();

    int pause();

    int stop();

    int seek(long position);

    long getDuration();

    long getPlayPosition();

    int getStreamCount();

    MediaStreamInfo getStreamInfo(int index);

    int selectAudioTrack(int index);

    int setPlayerOption(String key, int value);

    int setPlayerOptionString(String key, String value);

    int setLoopCount(int loopCount);

    int changePlaybackSpeed(Constants.MediaPlayerPlaybackSpeed speed);

    int getState();

    int setExternalSubtitle(String url);

    int setLogFilter(int filter);

    int setLogFile(String logfile);

    int mute(boolean isMute);

    boolean isMuted();

    int adjustPlayoutVolume(int volume);

    int getPlayoutVolume();

    String getPlayerSdkVersion();

    int destroy();
}
