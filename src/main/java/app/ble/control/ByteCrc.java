package app.ble.control;

/**
 * CRC16 of the BLE frames (CCITT: polynomial 0x1021, start 0xFFFF, no reflection). Every frame
 * carries it big-endian right after the bytes it covers.
 */
public class ByteCrc {

    public static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // Left shifts carry bits past bit 15 in the int; the mask keeps only the 16-bit CRC.
        return crc & 0xFFFF;
    }

    public static int calculate(byte[] data) {
        return crc16(data);
    }
}
