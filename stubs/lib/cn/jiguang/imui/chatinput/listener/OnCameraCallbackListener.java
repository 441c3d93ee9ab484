// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
package cn.jiguang.imui.chatinput.listener;

public interface OnCameraCallbackListener {

    /** A photo was taken and saved at photoPath. */
    void onTakePictureCompleted(String photoPath);

    /** Video recording started. */
    void onStartVideoRecord();

    /** Video recording was cancelled. */
    void onCancelVideoRecord();

    /** A video was recorded and saved at videoPath. */
    void onFinishVideoRecord(String videoPath);
}
