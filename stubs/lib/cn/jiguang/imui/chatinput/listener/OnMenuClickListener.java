// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// The fork's menu callbacks keep the names the app implements them by: a = onSendTextMessage,
// e = onSendFiles; b, d and f are the microphone, camera and gallery buttons
// (switchToMicrophoneMode / switchToCameraMode / switchToGalleryMode); c is the fork's file button.
package cn.jiguang.imui.chatinput.listener;

import java.util.List;

import cn.jiguang.imui.chatinput.model.FileItem;

public interface OnMenuClickListener {

    /** Send button; true when the text was taken. */
    boolean a(CharSequence input);

    /** Microphone button. */
    void b();

    /** File button. */
    void c();

    /** Camera button. */
    void d();

    /** Chosen photos and videos to send. */
    void e(List<FileItem> list);

    /** Gallery button. */
    void f();
}
