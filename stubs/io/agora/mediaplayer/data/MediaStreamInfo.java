package io.agora.mediaplayer.data;

/** Part of the stand-in for Agora's media player (see io.agora.mediaplayer.AgoraMediaPlayerKit): one stream of a clip. */
public class MediaStreamInfo {
    public int streamIndex;
    public int mediaStreamType;
    public String codecName;
    public String language;
    public long duration;
}
