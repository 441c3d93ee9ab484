// A plain stand-in for the phone's microphone, which the chat input's voice panel uses (Aurora
// IMUI stand-in). Nothing is heard: a recording is AMR-NB silence (the "#!AMR" header and one
// no-data frame every 20 ms). Without the RECORD_AUDIO permission the microphone does not open.
package cn.jiguang.imui.chatinput.record;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class MicrophoneStandIn {

    private MicrophoneStandIn() {
    }

    /** Records ms milliseconds into file; false when the microphone does not open or the file cannot be written. */
    public static boolean record(Context context, File file, int ms) {
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) return false;
        byte[] frames = new byte[ms / 20];
        Arrays.fill(frames, (byte) 0x7C); // frame type 15: no data
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            out.write(frames);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
