package start;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The phone's media framework where the app reads a video (registered in robolectric.properties):
 * Robolectric's MediaMetadataRetriever knows only what is registered with it, so a video file is
 * read here as the phone's decoder reads it, from its MP4 header (length from mvhd, frame size
 * from the first tkhd that has one); its frame is a plain grey picture of that size, as no frame is
 * decoded. The phone's media player reads lengths with the same header (Phone).
 */
@Implements(MediaMetadataRetriever.class)
public class PhoneMedia extends ShadowMediaMetadataRetriever {

    @Implementation
    @Override
    protected void setDataSource(String path) {
        long[] found = new long[3];
        try {
            found = header(Files.readAllBytes(Paths.get(path)));
        } catch (IOException e) {
            // not a readable file: nothing is known of it
        }
        if (found[1] > 0) {
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(found[0]));
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(found[1]));
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(found[2]));
            Bitmap frame = Bitmap.createBitmap((int) found[1], (int) found[2], Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            addFrame(path, 1, frame); // the time getFrameAtTime() asks for here
        }
        super.setDataSource(path);
    }

    /** What an MP4 file's header says: {length in ms, width, height}, each 0 where it says nothing. */
    static long[] header(byte[] bytes) {
        long[] found = new long[3];
        try {
            boxes(ByteBuffer.wrap(bytes), 0, bytes.length, found);
        } catch (RuntimeException e) {
            // the header ends early: what was read before
        }
        return found;
    }

    private static void boxes(ByteBuffer f, long from, long to, long[] found) {
        for (long at = from; at + 8 <= to; ) {
            f.position((int) at);
            long size = f.getInt() & 0xFFFFFFFFL;
            byte[] type = new byte[4];
            f.get(type);
            long body = at + 8;
            if (size == 1) {
                size = f.getLong();
                body += 8;
            } else if (size == 0) {
                size = to - at;
            }
            if (size < body - at) return;
            switch (new String(type, java.nio.charset.StandardCharsets.US_ASCII)) {
                case "moov":
                case "trak":
                    boxes(f, body, at + size, found);
                    break;
                case "mvhd": {
                    int version = f.get();
                    f.position(f.position() + 3 + (version == 1 ? 16 : 8));
                    long scale = f.getInt() & 0xFFFFFFFFL;
                    long duration = version == 1 ? f.getLong() : f.getInt() & 0xFFFFFFFFL;
                    found[0] = scale == 0 ? 0 : duration * 1000 / scale;
                    break;
                }
                case "tkhd": {
                    int version = f.get();
                    f.position(f.position() + 3 + (version == 1 ? 32 : 20) + 52);
                    int width = f.getInt() >>> 16, height = f.getInt() >>> 16;
                    if (found[1] == 0 && width > 0 && height > 0) {
                        found[1] = width;
                        found[2] = height;
                    }
                    break;
                }
                default:
                    break;
            }
            at += size;
        }
    }
}
