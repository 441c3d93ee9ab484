// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// Names as the app implements them: a = onTakePictureCompleted, d = onFinishVideoRecord; b and c
// are the start and cancel of a video recording.
package cn.jiguang.imui.chatinput.listener;

public interface OnCameraCallbackListener {

    /** A photo was taken and saved at photoPath. */
    void a(String photoPath);

    /** Video recording started. */
    void b();

    /** Video recording was cancelled. */
    void c();

    /** A video was recorded and saved at videoPath. */
    void d(String videoPath);
}
