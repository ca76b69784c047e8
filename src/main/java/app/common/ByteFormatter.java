package app.common;

/**
 * 字节数组转十六进制字符串
 */
public class ByteFormatter {

    /**
     * Upper-case hex, two characters per byte and no separator, e.g. {0x0A, 0x1F} gives "0A1F";
     * null gives "".
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b >> 4 sign-extends a negative byte, and the mask keeps only the high nibble, e.g.
            // -1 gives "FF".
            sb.append("0123456789ABCDEF".charAt(b >> 4 & 0x0f)).append("0123456789ABCDEF".charAt(b & 0x0f));
        }
        return sb.toString();
    }

    public static String toHexString(byte[] bytes) {
        return toHex(bytes);
    }
}
