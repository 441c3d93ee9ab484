/*
 * Resolves a Uri in steps, each falling back to the next: the file scheme, then the provider's
 * DATA column, then a copy of the content.
 */
package app.im;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.storage.StoragePaths;

/**
 * Turns a picked file's Uri into a file path: a file Uri gives its path; a content Uri gives the
 * provider's file path when it tells one, otherwise the content is copied into
 * StoragePaths.TEMP_DIR under its display name. Gives "" when nothing can be resolved.
 */
public class UriPathConverter {

    public static String convert(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        // Any scheme other than file or content gives "".
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return "";
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The DATA path is returned only if a file exists at it.
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).exists()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) {
                    name = cursor.getString(display) == null ? null : new File(cursor.getString(display)).getName();
                }
            }
        } catch (Exception e) {
            // A failed query is only logged, and the copy below is still tried.
            e.printStackTrace();
        }
        // An empty name, "." or ".." would point at the directory itself or its parent. The last
        // Uri segment is used instead, or "file" when there is none.
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
        }
        File dir = new File(StoragePaths.TEMP_DIR);
        dir.mkdirs();
        // A file with the same name already in TEMP_DIR is overwritten.
        File out = new File(dir, name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return "";
            }
            byte[] buf = new byte[8192];
            int n;
            // The loop stops at end of stream (-1) and also on a read of 0 bytes.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
