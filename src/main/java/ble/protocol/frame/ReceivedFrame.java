/*
 * Parses a received frame by AES-decrypting bytes 2 to 17 with the given key. In the clear block,
 * the first byte is a length, the second is the command and the rest is the payload. Any failure
 * is logged and leaves the object partly filled rather than throwing.
 */
package ble.protocol.frame;

import app.common.AppLogger;
import bluetooth.support.BleUtils;
import support.text.StringBuilders;

public class ReceivedFrame extends BaseFrame
{
    public byte command;
    public int length;
    public byte[] payload;

    public ReceivedFrame(byte[] frame, byte[] key)
    {
        // -3 stays as the command when the frame is shorter than 18 bytes or decryption gives
        // nothing usable.
        this.command = -3;
        if (frame.length < 18)
            return;
        this.frameType = 1;
        byte frameHead = frame[0];
        StringBuilders.logHexDump(" frame hex", BleUtils.toHexString(frame), 0, "getEncryptFrame");
        byte[] encrypted = new byte[16];
        System.arraycopy(frame, 2, encrypted, 0, 16);
        byte[] clearData = null;
        try
        {
            clearData = BleUtils.aesDecrypt(key, encrypted);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if ((clearData == null) || (clearData.length <= 2))
            return;
        try
        {
            // Bytes are signed, so a length byte of 128 or more reads as negative and is rejected
            // below. Example: length 5 copies four payload bytes from index 2 to 5.
            this.length = clearData[0];
            this.command = clearData[1];
            // The command is already set when this check rejects the frame, so payload stays null
            // while command holds the decrypted value.
            if ((this.length < 1) || (this.length - 1 > clearData.length - 2))
                return;
            if (this.payload == null)
                this.payload = new byte[this.length - 1];
            System.arraycopy(clearData, 2, this.payload, 0, this.length - 1);
            return;
        }
        catch (Exception e)
        {
            AppLogger.logWithCaller(1, "GATTMessageAuthentication", e.getMessage());
        }
    }
}
