/*
 * Each enum except MediaPlayerAudioMode carries the int that the engine passes, read through its
 * static getValue.
 */
package io.agora.mediaplayer;

/**
 * Part of the stand-in for Agora's media player (see {@link AgoraMediaPlayerKit}): the player's
 * states, errors, events and options with the values the SDK gives them.
 */
public class Constants {

    public enum MediaPlayerState {
        PLAYER_STATE_IDLE(0),
        PLAYER_STATE_OPENING(1),
        PLAYER_STATE_OPEN_COMPLETED(2),
        PLAYER_STATE_PLAYING(3),
        PLAYER_STATE_PAUSED(4),
        PLAYER_STATE_PLAYBACK_COMPLETED(5),
        PLAYER_STATE_STOPPED(6),
        /**
         * FAILED is 100 and UNKNOWN is -1, so these values are not ordinal positions; compare them
         * by getValue, not ordinal().
         */
        PLAYER_STATE_FAILED(100),
        PLAYER_STATE_UNKNOWN(-1);

        private final int value;

        MediaPlayerState(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerState state) {
            return state.value;
        }
    }

    public enum MediaPlayerError {
        PLAYER_ERROR_NONE(0),
        PLAYER_ERROR_INVALID_ARGUMENTS(-1),
        PLAYER_ERROR_INTERNAL(-2),
        PLAYER_ERROR_NO_RESOURCE(-3),
        PLAYER_ERROR_INVALID_MEDIA_SOURCE(-4),
        PLAYER_ERROR_INVALID_STATE(-9),
        PLAYER_ERROR_URL_NOT_FOUND(-10),
        PLAYER_ERROR_UNKNOWN(-100);

        private final int value;

        MediaPlayerError(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerError error) {
            return error.value;
        }
    }

    public enum MediaPlayerEvent {
        PLAYER_EVENT_SEEK_BEGIN(0),
        PLAYER_EVENT_SEEK_COMPLETE(1),
        PLAYER_EVENT_SEEK_ERROR(2),
        PLAYER_EVENT_BUFFER_LOW(6),
        PLAYER_EVENT_BUFFER_RECOVER(7),
        PLAYER_EVENT_UNKNOWN(-1);

        private final int value;

        MediaPlayerEvent(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerEvent event) {
            return event.value;
        }
    }

    public enum MediaPlayerMetadataType {
        PLAYER_METADATA_TYPE_UNKNOWN(0),
        PLAYER_METADATA_TYPE_SEI(1);

        private final int value;

        MediaPlayerMetadataType(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerMetadataType type) {
            return type.value;
        }
    }

    public enum MediaPlayerPlaybackSpeed {
        PLAYBACK_SPEED_ORIGINAL(100),
        PLAYBACK_SPEED_50_PERCENT(50),
        PLAYBACK_SPEED_75_PERCENT(75),
        PLAYBACK_SPEED_125_PERCENT(125),
        PLAYBACK_SPEED_150_PERCENT(150),
        PLAYBACK_SPEED_200_PERCENT(200);

        private final int value;

        MediaPlayerPlaybackSpeed(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerPlaybackSpeed speed) {
            return speed.value;
        }
    }

    public enum MediaPlayerAudioMode {
        MEDIA_PLAYER_DEFAULT,
        MEDIA_PLAYER_VOICE_COMMUNICATION
    }
}
