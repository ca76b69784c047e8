package io.agora.mediaplayer;

import io.agora.mediaplayer.data.VideoFrame;

/** Part of the stand-in for Agora's media player (see {@link AgoraMediaPlayerKit}): receives decoded video. */
public interface VideoFrameObserver {
    void onFrame(VideoFrame frame);
}
