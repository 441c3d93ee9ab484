package util;

/**
 * Checksum of the lock's command frames: the sum of the bytes, kept to its low eight bits.
 */
public class Checksum {

    public static int calculate(byte[] data, int offset, int length) {
        int sum = 0;
        for (int i = offset; i < offset + length; i++) {
            sum += data[i] & 0xFF;
        }
        return sum & 0xFF;
    }
}
