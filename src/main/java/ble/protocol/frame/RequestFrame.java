/*
 * Builds and parses type-23 request frames whose 16-byte AES block carries a length byte, a
 * command, a subcommand and either a challenge code or an option byte. buildFrame lays out head
 * byte -2, the type, the ciphertext and a big-endian CRC-16 over all earlier bytes in a 20-byte
 * array. The parsing constructor reads the same layout back and does not read the CRC. The length
 * byte counts command, subcommand and challenge, so a challenge built here parses back to the same
 * length.
 */
package ble.protocol.frame;

import app.ble.control.ByteCrc;
import app.common.AppLogger;
import bluetooth.support.BleUtils;
import app.log.util.Log;
import support.text.StringBuilders;

public class RequestFrame extends BaseFrame
{
    public byte[] challengeCode;
    public byte command;
    public byte option;
    public byte subCommand;
    public int length;

    /**
     * Creates an outgoing frame with no challenge code; set challengeCode afterwards for
     * buildFrame to include one.
     */
    public RequestFrame(int length, byte command, byte subCommand)
    {
        this.length = length;
        this.command = command;
        this.subCommand = subCommand;
        this.frameType = 23;
    }

    /**
     * A frame under 18 bytes leaves every field at its default, including frameType 0. A
     * decryption failure sets only frameType 23.
     */
    public RequestFrame(byte[] frame, byte[] key)
    {
        if (frame.length < 18)
            return;
        this.frameType = 23;
        byte frameHead = frame[0];
        Log.debug("frame hex:" + BleUtils.toHexString(frame));
        byte[] encrypted = new byte[16];
        System.arraycopy(frame, 2, encrypted, 0, 16);
        byte[] clearData = null;
        try
        {
            clearData = BleUtils.aesDecrypt(key, encrypted);
        }
        catch (Exception e)
        {
            Log.debug("decrypt Exception");
            e.printStackTrace();
        }
        if (clearData == null)
        {
            AppLogger.logWithCaller(3, RequestFrame.class.getSimpleName(), "板子回来的信息 解密失败了");
            return;
        }
        Log.debug("clearData.length" + clearData.length + " clearData =" + BleUtils.toHexString(clearData));
        if (clearData.length <= 2)
            return;
        this.length = clearData[0];
        this.command = clearData[1];
        this.subCommand = clearData[2];
        if (clearData.length <= 3)
            return;
        // Command 3 carries a single option byte at index 3 instead of a challenge code.
        if (this.command == 3)
        {
            this.option = clearData[3];
            return;
        }
        // Example: a length byte of 10 gives an 8-byte challenge copied from index 3. A length
        // byte of 128 or more reads as negative and is rejected here.
        int challengeLength = this.length - 2;
        if ((challengeLength < 0) || (challengeLength > 18))
        {
            StringBuilders.logWithValue("CHALLENGE CODE LENGTH ERROR, LENGTH = ", challengeLength, 3, RequestFrame.class.getSimpleName());
            return;
        }
        this.challengeCode = new byte[challengeLength];
        System.arraycopy(clearData, 3, this.challengeCode, 0, challengeLength);
    }

    public byte[] buildFrame(byte[] key)
    {
        byte[] frame = new byte[20];
        frame[0] = -2;
        frame[1] = this.frameType;
        byte[] challenge = this.challengeCode;
        int plainLength;
        if (challenge != null)
        {
            plainLength = challenge.length + 3;
        }
        else
        {
            plainLength = 3;
        }
        // Example: an 8-byte challenge gives an 11-byte plain block whose first byte is 10.
        byte[] plain = new byte[plainLength];
        plain[1] = this.command;
        plain[0] = (byte)(plainLength - 1);
        plain[2] = this.subCommand;
        if (challenge != null)
            System.arraycopy(challenge, 0, plain, 3, challenge.length);
        byte[] encrypted;
        try
        {
            encrypted = BleUtils.aesEncrypt(key, plain);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            encrypted = null;
        }
        // Returns null when encryption throws, so callers get no frame instead of an exception.
        if (encrypted == null)
            return null;
        AppLogger.logWithCaller(0, "getEncryptFrame", "AES加密后的数据长度 ---->" + encrypted.length);
        // The ciphertext must be at most 16 bytes, because the 20-byte frame also holds two header
        // bytes before it and two CRC bytes after it.
        System.arraycopy(encrypted, 0, frame, 2, encrypted.length);
        // With a 16-byte ciphertext, the CRC covers bytes 0 to 17 and is written high byte first
        // into bytes 18 and 19.
        int crcLength = encrypted.length + 2;
        byte[] crcData = new byte[crcLength];
        System.arraycopy(frame, 0, crcData, 0, crcLength);
        AppLogger.logWithCaller(0, "getEncryptFrame", "crc length  ---->" + crcLength);
        int crc = ByteCrc.crc16(crcData);
        AppLogger.logWithCaller(0, "package CRC", "CRC16Util:" + crc);
        frame[crcLength] = ((byte)((crc & 0xFF00) >> 8));
        frame[crcLength + 1] = ((byte)(crc & 0xFF));
        AppLogger.logWithCaller(0, "getEncryptFrame", "frame length:" + frame.length);
        StringBuilders.logHexDump("frame hex:", BleUtils.toHexString(frame), 0, "getEncryptFrame");
        return frame;
    }
}
