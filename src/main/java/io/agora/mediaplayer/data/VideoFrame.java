/*
 * Carries one decoded video frame to video frame observers. It keeps the player's shared direct
 * buffer, a byte copy of stride * height * 3 / 2 bytes, and the layout, rotation and timestamp
 * fields that describe it.
 */
package io.agora.mediaplayer.data;

import java.nio.ByteBuffer;

public class VideoFrame {
    public int format;
    public ByteBuffer buffer;
    /**
     * Separate copy taken for each callback; unlike buffer, it is not reused by the next frame.
     */
    public byte[] bytes;
    public int stride;
    public int height;
    public int width;
    public int rotation;
    public long timestamp;

    public VideoFrame(int format,ByteBuffer buffer,byte[] bytes, int stride, int height, int width, int rotation, long timestamp) {
        this.format = format;
        this.buffer = buffer;
        this.stride = stride;
        this.height = height;
        this.width = width;
        this.rotation = rotation;
        this.timestamp = timestamp;
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VideoFrame{");
        sb.append("format=").append(format);
        sb.append(", buffer=").append(buffer);
        sb.append(", stride=").append(stride);
        sb.append(", height=").append(height);
        sb.append(", width=").append(width);
        sb.append(", rotation=").append(rotation);
        sb.append(", timestamp=").append(timestamp);
        sb.append('}');
        return sb.toString();
    }
}
