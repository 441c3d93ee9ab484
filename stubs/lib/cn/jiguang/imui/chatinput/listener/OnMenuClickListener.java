// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// The menu callbacks; switchToFileMode is the fork's file button.
package cn.jiguang.imui.chatinput.listener;

import java.util.List;

import cn.jiguang.imui.chatinput.model.FileItem;

public interface OnMenuClickListener {

    /** Send button; true when the text was taken. */
    boolean onSendTextMessage(CharSequence input);

    /** Microphone button. */
    void switchToMicrophoneMode();

    /** File button. */
    void switchToFileMode();

    /** Camera button. */
    void switchToCameraMode();

    /** Chosen photos and videos to send. */
    void onSendFiles(List<FileItem> list);

    /** Gallery button. */
    void switchToGalleryMode();
}
