/*
 * Checks RequestFrame's wire layout: a 20-byte frame that starts with 0xFE, carries one 16-byte
 * encrypted block and ends with a CRC16 over its first 18 bytes, high byte first. Parsing that
 * frame with the same key gives back the command, subcommand and challenge code.
 */
package ble.protocol.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.ble.control.ByteCrc;

@RunWith(RobolectricTestRunner.class)
public class RequestFrameTest {

    /** A frame is head, type, one AES block and the CRC16 (CCITT) of those 18 bytes; it parses back. */
    @Test
    public void encodesWithCrcAndDecodes() {
        // Pins the CRC variant by its check value over the ASCII digits "123456789".
        assertEquals(0x29B1, ByteCrc.crc16("123456789".getBytes()));
        // Sixteen ASCII bytes, the size of one AES block key.
        byte[] key = "0123456789abcdef".getBytes();
        RequestFrame request = new RequestFrame(7, (byte) 4, (byte) 11);
        request.challengeCode = "12346".getBytes();

        byte[] frame = request.buildFrame(key);

        assertEquals(20, frame.length);
        assertEquals((byte) 0xFE, frame[0]);
        assertEquals(23, frame[1]);
        int crc = ByteCrc.crc16(Arrays.copyOf(frame, 18));
        // The CRC is stored big-endian: crc >> 8 goes in byte 18 and the low byte in byte 19.
        assertArrayEquals(new byte[]{(byte) (crc >> 8), (byte) crc}, Arrays.copyOfRange(frame, 18, 20));
        RequestFrame parsed = new RequestFrame(frame, key);
        assertEquals(4, parsed.command);
        assertEquals(11, parsed.subCommand);
        assertArrayEquals("12346".getBytes(), parsed.challengeCode);
    }
}
