/*
 * Converts primitives, strings and hex text to and from byte arrays, and reads whole streams into
 * memory. Most conversions follow the platform's native byte order, which isLittleEndian checks on
 * every call, so bytes from a native writer decode correctly with the matching native reader on a
 * machine with the same order. intToBytesLittleEndian, bytesToIntLE, bytesToShortLE and
 * shortToBytesBigEndian use a fixed order instead. The readers that take an offset first cut a
 * fixed-width slice with copyRange and then hand it to the single-array reader. The class holds no
 * state between calls.
 */
package protocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;

public class ByteUtils {

    /**
     * Renders bytes as two-digit lowercase hex inside brackets, for example {0x0A, (byte) 0xFF}
     * gives "[0a, ff]". Null gives the text "null", unlike bytesToHex, which returns null.
     */
    public static String toDebugString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        int iMax = bytes.length - 1;
        if (iMax == -1) {
            return "[]";
        }

        sb.append('[');
        // The loop has no exit test of its own; it returns on the last index, which avoids a
        // trailing separator. The empty case has already returned above, so bytes[0] always exists
        // here.
        for (int i = 0; ; i++) {
            // Masking with 0xff stops sign extension, so a negative byte prints as "ff" rather
            // than a long run of f digits.
            sb.append(String.format("%02x", bytes[i] & 0xff));
            if (i == iMax) {
                return sb.append(']').toString();
            }
            sb.append(", ");
        }
    }

    public static byte[] booleanToBytes(boolean x) {
        byte[] buffer = new byte[1];
        buffer[0] = (byte) (x ? 1 : 0);
        return buffer;
    }

    /**
     * Writes the char's two bytes in native order, with the low byte first on little-endian
     * machines. bytesToCharNative reverses it.
     */
    public static byte[] charToBytes(char x) {
        byte[] bytes = new byte[2];
        if (isLittleEndian()) {
            bytes[0] = (byte) (x);
            bytes[1] = (byte) (x >> 8);
        } else {
            bytes[1] = (byte) (x);
            bytes[0] = (byte) (x >> 8);
        }
        return bytes;
    }

    public static byte[] doubleToBytes(double x) {
        return longToBytes(Double.doubleToLongBits(x));
    }

    public static double bytesToDouble(byte[] bytes) {
        return Double.longBitsToDouble(bytesToLongNative(bytes));
    }

    public static byte[] floatToBytes(float x) {
        return intToBytes(Float.floatToIntBits(x));
    }

    public static float bytesToFloatNative(byte[] bytes) {
        return Float.intBitsToFloat(bytesToIntNative(bytes));
    }

    /**
     * Native-order encoding of an int, the inverse of bytesToIntNative. floatToBytes uses it for
     * the float's IEEE bits.
     */
    public static byte[] intToBytes(int integer) {
        byte[] bytes = new byte[4];
        if (isLittleEndian()) {
            bytes[0] = (byte) (integer & 0xFF);
            bytes[1] = (byte) ((integer & 0xFF00) >> 8);
            bytes[2] = (byte) ((integer & 0xFF0000) >> 16);
            // The arithmetic shift leaves sign bits above bit 7, but the byte cast keeps only the
            // low eight bits, so the stored byte is still the top byte of the int.
            bytes[3] = (byte) ((integer & 0xFF000000) >> 24);
        } else {
            bytes[3] = (byte) (integer & 0xFF);
            bytes[2] = (byte) ((integer & 0xFF00) >> 8);
            bytes[1] = (byte) ((integer & 0xFF0000) >> 16);
            bytes[0] = (byte) ((integer & 0xFF000000) >> 24);
        }
        return bytes;
    }

    public static int bytesToIntNative(byte[] bytes) {
        int n = 0;
        if (isLittleEndian()) {
            n |= (0xFF & bytes[0]);
            n |= ((0xFF & bytes[1]) << 8);
            n |= ((0xFF & bytes[2]) << 16);
            n |= ((0xFF & bytes[3]) << 24);
        } else {
            n |= (0xFF & bytes[3]);
            n |= ((0xFF & bytes[2]) << 8);
            n |= ((0xFF & bytes[1]) << 16);
            n |= ((0xFF & bytes[0]) << 24);
        }
        return n;
    }

    /**
     * Always little-endian, whatever the platform: 0x04030201 gives {0x01, 0x02, 0x03, 0x04}.
     */
    public static byte[] intToBytesLittleEndian(int x) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (x & 0xff);
        bytes[1] = (byte) ((x >> 8) & 0xff);
        bytes[2] = (byte) ((x >> 16) & 0xff);
        // An unsigned shift by 24 leaves only the top byte, so no mask is needed.
        bytes[3] = (byte) (x >>> 24);
        return bytes;
    }

    /**
     * Always reads little-endian. Example: {0x01, 0x02, 0x03, 0x04} gives 0x04030201. The array
     * must hold at least four bytes.
     */
    public static int bytesToIntLE(byte buf[]) {
        // buf[2] << 24 >>> 8 moves the byte into bits 16 to 23 and clears the sign-extended bits
        // above them. buf[3] << 24 needs no mask, because the shift pushes its sign bits out of
        // the int.
        return (buf[0] & 0xff) | ((buf[1] & 0xff) << 8) | ((buf[2]) << 24 >>> 8) | (buf[3] << 24);
    }

    public static short bytesToShortLE(byte buf[]) {
        return (short) ((buf[0] & 0xff) | ((buf[1] & 0xff) << 8));
    }


    /**
     * Native-order encoding of a long. doubleToBytes uses it, so bytesToDouble decodes those bytes
     * only on a machine with the same order.
     */
    public static byte[] longToBytes(long x) {
        byte[] bytes = new byte[8];
        if (isLittleEndian()) {
            bytes[0] = (byte) (x & 0xFF);
            bytes[1] = (byte) ((x >> 8) & 0xFF);
            bytes[2] = (byte) ((x >> 16) & 0xFF);
            bytes[3] = (byte) ((x >> 24) & 0xFF);
            bytes[4] = (byte) ((x >> 32) & 0xFF);
            bytes[5] = (byte) ((x >> 40) & 0xFF);
            bytes[6] = (byte) ((x >> 48) & 0xFF);
            bytes[7] = (byte) ((x >> 56) & 0xFF);
        } else {
            bytes[7] = (byte) (x & 0xFF);
            bytes[6] = (byte) ((x >> 8) & 0xFF);
            bytes[5] = (byte) ((x >> 16) & 0xFF);
            bytes[4] = (byte) ((x >> 24) & 0xFF);
            bytes[3] = (byte) ((x >> 32) & 0xFF);
            bytes[2] = (byte) ((x >> 40) & 0xFF);
            bytes[1] = (byte) ((x >> 48) & 0xFF);
            bytes[0] = (byte) ((x >> 56) & 0xFF);
        }
        return bytes;
    }

    public static long bytesToLongNative(byte[] bytes) {
        long n = 0;
        if (isLittleEndian()) {
            // 0xFFL widens to long before the shift, so shifts of 32 and more reach the upper
            // half. An int mask would wrap the shift distance.
            n |= (0xFFL & bytes[0]);
            n |= ((0xFFL & bytes[1]) << 8);
            n |= ((0xFFL & bytes[2]) << 16);
            n |= ((0xFFL & bytes[3]) << 24);
            n |= ((0xFFL & bytes[4]) << 32);
            n |= ((0xFFL & bytes[5]) << 40);
            n |= ((0xFFL & bytes[6]) << 48);
            n |= ((0xFFL & bytes[7]) << 56);
        } else {
            n |= (0xFFL & bytes[7]);
            n |= ((0xFFL & bytes[6]) << 8);
            n |= ((0xFFL & bytes[5]) << 16);
            n |= ((0xFFL & bytes[4]) << 24);
            n |= ((0xFFL & bytes[3]) << 32);
            n |= ((0xFFL & bytes[2]) << 40);
            n |= ((0xFFL & bytes[1]) << 48);
            n |= ((0xFFL & bytes[0]) << 56);
        }
        return n;
    }

    public static boolean isLittleEndian() {
        return ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
    }

    public static byte[] stringToUtf8Bytes(String string) {
        return string.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * Charset.forName throws for an unknown or illegal name. The string must not be null.
     */
    public static byte[] stringToBytes(String string, String charsetName) {
        return string.getBytes(Charset.forName(charsetName));
    }

    public static byte[] shortToBytes(short x) {
        byte[] bytes = new byte[2];
        if (isLittleEndian()) {
            bytes[0] = (byte) (x & 0xFF);
            bytes[1] = (byte) ((x & 0xFF00) >> 8);
        } else {
            bytes[1] = (byte) (x & 0xFF);
            bytes[0] = (byte) ((x & 0xFF00) >> 8);
        }
        return bytes;
    }

    /**
     * Always big-endian, regardless of platform order: 0x1234 gives {0x12, 0x34}.
     */
    public static byte[] shortToBytesBigEndian(short x) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) ((x >> 8) & 0xFF); // 高位在前
        bytes[1] = (byte) (x & 0xFF);        // 低位在后
        return bytes;
    }

    /**
     * The compound |= narrows each int back to short, so a top byte of 0xFF gives a negative
     * short.
     */
    public static short bytesToShortNative(byte[] bytes) {
        short n = 0;
        if (isLittleEndian()) {
            n |= (0xFF & bytes[0]);
            n |= ((0xFF & bytes[1]) << 8);
        } else {
            n |= (0xFF & bytes[1]);
            n |= ((0xFF & bytes[0]) << 8);
        }
        return n;
    }

    /**
     * Only the first byte counts; any non-zero value is true. An empty array throws.
     */
    public static boolean bytesToBoolean(byte[] bytes) {
        return (bytes[0] != (byte) 0x0);
    }

    public static char bytesToCharNative(byte[] bytes) {
        char c = 0;
        if (isLittleEndian()) {
            c |= (0xFF & bytes[0]);
            c |= ((0xFF & bytes[1]) << 8);
        } else {
            c |= (0xFF & bytes[1]);
            c |= ((0xFF & bytes[0]) << 8);
        }
        return c;
    }

    /**
     * Lowercase hex with no separators: {0x0A, (byte) 0xFF} gives "0aff". hexToBytes parses this
     * format back.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            builder.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Both arrays must be non-null. Copies one, extends it to the combined length, then appends
     * two after it.
     */
    public static byte[] concat(byte[] one, byte[] two) {
        byte[] combined = Arrays.copyOf(one, one.length + two.length);
        System.arraycopy(two, 0, combined, one.length, two.length);
        return combined;
    }

    /**
     * Always returns an array of the requested length. Positions past the end of the source stay
     * zero: for a 3-byte source, start 2 and length 4 give {bytes[2], 0, 0, 0}. A negative start
     * throws on the first read, and a negative length throws on allocation.
     */
    public static byte[] copyRange(byte[] bytes, int start, int length) {
        byte[] part = new byte[length];
        for (int i = start, j = 0; (i < bytes.length) && (j < part.length); i++, j++) {
            part[j] = bytes[i];
        }
        return part;
    }

    /**
     * Reads until end of stream in 4096-byte chunks and leaves the stream open. On an IOException
     * it prints the trace and returns whatever was read before the failure.
     */
    public static byte[] readStream(InputStream input) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return output.toByteArray();
    }

    /**
     * These offset readers read past the end of the array as zeros, through copyRange, instead of
     * throwing.
     */
    public static char bytesToCharNative(byte[] bytes, int start) {
        return bytesToCharNative(copyRange(bytes, start, 2));
    }

    public static boolean bytesToBoolean(byte[] bytes, int start) {
        return bytesToBoolean(copyRange(bytes, start, 1));
    }

    public static double bytesToDouble(byte[] bytes, int start) {
        return bytesToDouble(copyRange(bytes, start, 8));
    }

    public static float bytesToFloatNative(byte[] bytes, int start) {
        return bytesToFloatNative(copyRange(bytes, start, 4));
    }

    public static int bytesToIntNative(byte[] bytes, int start) {
        return bytesToIntNative(copyRange(bytes, start, 4));
    }

    public static long bytesToLongNative(byte[] bytes, int start) {
        return bytesToLongNative(copyRange(bytes, start, 8));
    }

    public static short bytesToShortNative(byte[] bytes, int start) {
        return bytesToShortNative(copyRange(bytes, start, 2));
    }

    public static String bytesToUtf8String(byte[] bytes) {
        return new String(bytes, Charset.forName("UTF-8"));
    }

    public static String bytesToString(byte[] bytes, String charsetName) {
        return new String(bytes, Charset.forName(charsetName));
    }

    /**
     * Parses pairs of hex digits, upper or lower case: "0aff" gives {0x0A, (byte) 0xFF}. With an
     * odd length the last digit is dropped, so "abc" gives {(byte) 0xAB}. A non-hex pair throws
     * NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null)
            return null;
        else if (hex.length() == 0)
            return new byte[0];
        byte[] val = new byte[hex.length() / 2];
        for (int i = 0; i < val.length; i++) {
            int index = i * 2;
            int j = Integer.parseInt(hex.substring(index, index + 2), 16);
            val[i] = (byte) j;
        }
        return val;
    }


}
