package com.quavetro.platform.util;

/**
 * 字节工具
 */
public class Utils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Two upper-case hex digits per byte with no separator, so {0x0E, 0x74} gives "0E74" and byte
     * n starts at character 2n.
     */
    public static String hexToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * For logs: the bytes as upper-case hex pairs separated by spaces, e.g. "05 04 61 00".
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Four bytes, high byte first, like the other multi-byte fields of the protocol.
     */
    public static int byteArrayToInt(byte[] bytes) {
        return (bytes[0] & 0xFF) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | bytes[3] & 0xFF;
    }

    /**
     * @return bit index of b (0 is the lowest) as 0 or 1
     */
    public static int getBit(byte b, int index) {
        return (b >> index) & 0x01;
    }
}
