package helper.outline.shared.util;

import ble.protocol.frame.RequestFrame;

/**
 * Shared code sequences of the vehicle command handler.
 */
public class Outlines {

    /**
     * Builds the encrypted 20-byte request frame for one vehicle command: length, command and
     * sub-command, encrypted with the session key.
     */
    public static byte[] encodeCommand(int length, byte command, byte subCommand, byte[] key) {
        // A new frame is built on each call, so nothing carries over between commands. The key
        // must match the vehicle's current session.
        return new RequestFrame(length, command, subCommand).buildFrame(key);
    }
}
