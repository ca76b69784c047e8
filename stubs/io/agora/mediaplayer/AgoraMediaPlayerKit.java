package io.agora.mediaplayer;

import android.content.Context;
import android.view.View;

import io.agora.mediaplayer.internal.AgoraMediaPlayer;

/**
 * Stand-in for Agora's media player kit (io.agora.mediaplayer, a native player; not served): the
 * kit's public face over the app's own io.agora.mediaplayer.internal.AgoraMediaPlayer, whose
 * native side is io.agora.mediaplayer.engine.PlayerEngine. Only the members the app calls.
 */
public class AgoraMediaPlayerKit {
    private final AgoraMediaPlayer player;

    public AgoraMediaPlayerKit(Context context) {
        player = new AgoraMediaPlayer(context);
    }

    public int registerPlayerObserver(MediaPlayerObserver observer) {
        return player.registerPlayerObserver(observer);
    }

    public int unregisterPlayerObserver(MediaPlayerObserver observer) {
        return player.unRegisterPlayerObserver(observer);
    }

    public int setView(View view) {
        return player.setView(view);
    }

    public int setRenderMode(int renderMode) {
        return player.setRenderMode(renderMode);
    }

    public int open(String url, long startPos) {
        return player.open(url, startPos);
    }

    public int play() {
        return player.play();
    }

    public int pause() {
        return player.pause();
    }

    public int stop() {
        return player.stop();
    }

    public int seek(long position) {
        return player.seek(position);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getPlayPosition() {
        return player.getPlayPosition();
    }

    public int getState() {
        return player.getState();
    }

    public int destroy() {
        return player.destroy();
    }
}
