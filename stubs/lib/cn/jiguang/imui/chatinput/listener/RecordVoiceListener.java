// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// Names as the app implements them: a = onStartRecord, b = onFinishRecord, c = onCancelRecord.
package cn.jiguang.imui.chatinput.listener;

import java.io.File;

public interface RecordVoiceListener {

    /** Recording starts. */
    void a();

    /** Recording finished; duration in milliseconds. */
    void b(File voiceFile, int duration);

    /** Recording was cancelled. */
    void c();
}
