package io.agora.mediaplayer;

import io.agora.mediaplayer.data.AudioFrame;

/** Part of the stand-in for Agora's media player (see {@link AgoraMediaPlayerKit}): receives decoded audio. */
public interface AudioFrameObserver {
    void onFrame(AudioFrame frame);
}
