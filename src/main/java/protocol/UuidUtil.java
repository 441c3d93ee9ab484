package protocol;

import java.util.Locale;

/**
 * Converts between 16-bit BLE UUIDs ("fff5") and their 128-bit form on the Bluetooth base UUID
 * ("0000fff5-0000-1000-8000-00805f9b34fb").
 */
public class UuidUtil {

    private static final String BASE_PREFIX = "0000";
    private static final String BASE_SUFFIX = "-0000-1000-8000-00805f9b34fb";

    /** "fff5" (or "0xfff5") to "0000fff5-0000-1000-8000-00805f9b34fb". */
    public static String to128BitUuid(String uuid16) {
        String s = uuid16.trim().toLowerCase(Locale.ROOT);
        if (s.startsWith("0x")) {
            s = s.substring(2);
        }
        return BASE_PREFIX + s + BASE_SUFFIX;
    }

    /** Whether the 128-bit UUID lies on the base UUID, so it has a 16-bit form. */
    public static boolean is16BitUuid(String uuid128) {
        if (uuid128 == null) {
            return false;
        }
        String s = uuid128.toLowerCase(Locale.ROOT);
        return s.length() == 36 && s.startsWith(BASE_PREFIX) && s.endsWith(BASE_SUFFIX)
                && s.substring(4, 8).matches("[0-9a-f]{4}");
    }

    /** The four hex digits of a 16-bit-form UUID, in lower or upper case. */
    public static String to16BitUuid(String uuid128, boolean lowerCase) {
        String s = uuid128.substring(4, 8);
        return lowerCase ? s.toLowerCase(Locale.ROOT) : s.toUpperCase(Locale.ROOT);
    }
}
