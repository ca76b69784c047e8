package io.agora.mediaplayer.utils;

import io.agora.mediaplayer.Constants;

/** Part of the stand-in for Agora's media player (see io.agora.mediaplayer.AgoraMediaPlayerKit): the native values to enums. */
public class ToolUtil {

    public static Constants.MediaPlayerState getMediaPlayerStateFromInt(int value) {
        for (Constants.MediaPlayerState state : Constants.MediaPlayerState.values()) {
            if (Constants.MediaPlayerState.getValue(state) == value) {
                return state;
            }
        }
        return Constants.MediaPlayerState.PLAYER_STATE_UNKNOWN;
    }

    public static Constants.MediaPlayerError getMediaPlayerErrorFromInt(int value) {
        for (Constants.MediaPlayerError error : Constants.MediaPlayerError.values()) {
            if (Constants.MediaPlayerError.getValue(error) == value) {
                return error;
            }
        }
        return Constants.MediaPlayerError.PLAYER_ERROR_UNKNOWN;
    }

    public static Constants.MediaPlayerEvent getMediaPlayerEventFromInt(int value) {
        for (Constants.MediaPlayerEvent event : Constants.MediaPlayerEvent.values()) {
            if (Constants.MediaPlayerEvent.getValue(event) == value) {
                return event;
            }
        }
        return Constants.MediaPlayerEvent.PLAYER_EVENT_UNKNOWN;
    }

    public static Constants.MediaPlayerMetadataType getMediaPlayerMetadataTypeFromInt(int value) {
        for (Constants.MediaPlayerMetadataType type : Constants.MediaPlayerMetadataType.values()) {
            if (Constants.MediaPlayerMetadataType.getValue(type) == value) {
                return type;
            }
        }
        return Constants.MediaPlayerMetadataType.PLAYER_METADATA_TYPE_UNKNOWN;
    }
}
