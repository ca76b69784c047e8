/*
 * Holds one decoded audio frame for audio frame observers. It keeps the player's shared direct
 * buffer that the frame was read from, a separate byte copy of the same samples, and the format
 * and timing fields needed to interpret them.
 */
package io.agora.mediaplayer.data;

import java.nio.ByteBuffer;

public class AudioFrame {
    public ByteBuffer buffer;

    /**
     * Copy made for each callback, so it stays valid after the shared buffer is reused for later
     * frames.
     */
    public byte[] bytes;

    public int sampleRataHz;
    
    public int bytesPerSample;

    public int channelNums;

    public int samplesPerChannel;

    public long timestamp;

    public AudioFrame(ByteBuffer buffer, byte[] bytes,int sampleRateHz, int bytesPerSample,int channelNums, int samplesPerChannel, long timestamp) {
        this.buffer = buffer;
        this.sampleRataHz = sampleRateHz;
        this.bytesPerSample = bytesPerSample;
        this.channelNums = channelNums;
        this.samplesPerChannel = samplesPerChannel;
        this.timestamp = timestamp;
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AudioFrame{");
        sb.append("samples=")
                .append(buffer)
                .append(", sampleRataHz=")
                .append(sampleRataHz)
                .append(", bytesPerSample=")
                .append(bytesPerSample)
                .append(", channelNums=")
                .append(channelNums)
                .append(", samplesPerChannel=")
                .append(samplesPerChannel)
                .append(", timestamp=")
                .append(timestamp)
                .append('}');
        return sb.toString();
    }
}
