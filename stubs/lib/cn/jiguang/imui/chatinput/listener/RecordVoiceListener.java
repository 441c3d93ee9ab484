// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
package cn.jiguang.imui.chatinput.listener;

import java.io.File;

public interface RecordVoiceListener {

    /** Recording starts. */
    void onStartRecord();

    /** Recording finished; duration in milliseconds. */
    void onFinishRecord(File voiceFile, int duration);

    /** Recording was cancelled. */
    void onCancelRecord();
}
