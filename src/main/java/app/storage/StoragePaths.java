package app.storage;

import android.os.Environment;

/**
 * Directories on shared storage for the chat's files. Each ends with a separator, so a file name
 * can be appended directly.
 */
public class StoragePaths {
    private static final String ROOT =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/alllove/";

    /** Downloaded chat files. */
    public static final String DOWNLOAD_DIR = ROOT + "download/";

    /** Temporary files. */
    public static final String TEMP_DIR = ROOT + "temp/";
}
