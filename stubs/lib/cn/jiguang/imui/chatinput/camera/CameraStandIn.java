// A plain stand-in for the phone's camera, which the chat input's camera panel uses (Aurora IMUI
// stand-in). Nothing is filmed: a picture is one solid colour written as JPEG; a video is an MP4
// holding only its header (length and frame size, no frames). Without the CAMERA permission the
// camera does not open and nothing is written.
package cn.jiguang.imui.chatinput.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CameraStandIn {
    static final int WIDTH = 640, HEIGHT = 480;

    private CameraStandIn() {
    }

    static boolean opens(Context context) {
        return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** Takes a picture into file; false when the camera does not open or the file cannot be written. */
    public static boolean takePicture(Context context, File file) {
        if (!opens(context)) return false;
        Bitmap picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(90, 140, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            return picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Records a video of ms milliseconds into file (its header only, see mp4). */
    public static boolean recordVideo(Context context, File file, int ms) {
        if (!opens(context)) return false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(mp4(ms, WIDTH, HEIGHT));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * An MP4 file's header boxes (ftyp, then moov with the movie's mvhd and one video track's tkhd):
     * what a player reads for the length and the picture size. It holds no frames.
     */
    public static byte[] mp4(int ms, int width, int height) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(24);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isommp41");
            out.writeInt(8 + 108 + 8 + 92);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.write(new byte[12]); // version, flags, creation and modification time
            out.writeInt(1000); // time scale: milliseconds
            out.writeInt(ms);
            out.writeInt(0x00010000); // rate 1.0
            out.writeShort(0x0100); // volume 1.0
            out.write(new byte[10]);
            matrix(out);
            out.write(new byte[24]);
            out.writeInt(2); // next track id
            out.writeInt(8 + 92);
            out.writeBytes("trak");
            out.writeInt(92);
            out.writeBytes("tkhd");
            out.writeInt(3); // version 0, enabled and in the movie
            out.write(new byte[8]);
            out.writeInt(1); // track id
            out.writeInt(0);
            out.writeInt(ms);
            out.write(new byte[16]); // reserved, layer, group, volume
            matrix(out);
            out.writeInt(width << 16);
            out.writeInt(height << 16);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e); // not on a byte array
        }
        return bytes.toByteArray();
    }

    private static void matrix(DataOutputStream out) throws IOException {
        int[] identity = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int v : identity) out.writeInt(v);
    }
}
