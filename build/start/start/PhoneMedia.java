package start;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The phone's media framework where the app reads a video (registered in robolectric.properties):
 * Robolectric's MediaMetadataRetriever knows only what is registered with it, so a video file is
 * read here as the phone's decoder reads it, from its MP4 header (length from mvhd, frame size
 * from the first tkhd that has one); its frame is a plain grey picture of that size, as no frame is
 * decoded. MediaPlayer (voice messages, VideoView) plays any source in Robolectric's simulation.
 */
@Implements(MediaMetadataRetriever.class)
public class PhoneMedia extends ShadowMediaMetadataRetriever {

    /** Every source plays, for one second of simulated playback. */
    public static void playAnything() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Implementation
    @Override
    protected void setDataSource(String path) {
        long[] found = new long[3]; // length in ms, width, height
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            boxes(f, 0, f.length(), found);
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

    private static void boxes(RandomAccessFile f, long from, long to, long[] found) throws IOException {
        for (long at = from; at + 8 <= to; ) {
            f.seek(at);
            long size = f.readInt() & 0xFFFFFFFFL;
            byte[] type = new byte[4];
            f.readFully(type);
            long body = at + 8;
            if (size == 1) {
                size = f.readLong();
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
                    int version = f.read();
                    f.skipBytes(3 + (version == 1 ? 16 : 8));
                    long scale = f.readInt() & 0xFFFFFFFFL;
                    long duration = version == 1 ? f.readLong() : f.readInt() & 0xFFFFFFFFL;
                    found[0] = scale == 0 ? 0 : duration * 1000 / scale;
                    break;
                }
                case "tkhd": {
                    int version = f.read();
                    f.skipBytes(3 + (version == 1 ? 32 : 20) + 52);
                    int width = f.readInt() >>> 16, height = f.readInt() >>> 16;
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
