// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// The chat input bar: a text field with a send button, and a row of menu buttons (voice, photos,
// camera, file) that report to the OnMenuClickListener.
// Below them a menu area that dismissMenuLayout closes, holding one panel at a time:
// - the photo panel (SelectPhotoView), which showPhotoView opens; the send button sends the text
//   and the pictures and videos chosen there (onSendFiles);
// - the voice panel, opened by the voice button: "录音" records two seconds into the file the app
//   names in onStartRecord (setRecordVoiceFile, + ".amr") and reports it with its length
//   (onFinishRecord);
// - the camera panel, opened when the app names the capture file (setCameraCaptureFile): "快门"
//   takes a picture into it (+ ".jpg"), "录像" a three-second video (+ ".mp4").
// The microphone and the camera are plain stand-ins (record/MicrophoneStandIn, camera/CameraStandIn).
package cn.jiguang.imui.chatinput;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;

import cn.jiguang.imui.chatinput.camera.CameraStandIn;
import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnClickEditTextListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.photo.SelectPhotoView;
import cn.jiguang.imui.chatinput.record.MicrophoneStandIn;

public class ChatInputView extends LinearLayout {

    private final EditText input;
    private final LinearLayout menuItems;
    private final FrameLayout menuContainer;
    private final SelectPhotoView photoView;
    private final LinearLayout recordPanel;
    private final LinearLayout cameraPanel;
    private OnMenuClickListener menuClickListener;
    private RecordVoiceListener recordVoiceListener;
    private OnCameraCallbackListener cameraCallbackListener;
    private OnClickEditTextListener clickEditTextListener;
    private boolean softInputState;
    private File recordVoiceFile;
    private File cameraCaptureFile;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setId(View.generateViewId());
        input.setHint("请输入消息");
        inputRow.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        inputRow.addView(send, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        menuItems = new LinearLayout(context);
        menuItems.setOrientation(HORIZONTAL);
        addView(menuItems, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        menuContainer = new FrameLayout(context);
        photoView = new SelectPhotoView(context);
        menuContainer.addView(photoView);
        recordPanel = panel(context);
        addButton(recordPanel, "录音", this::recordVoice);
        cameraPanel = panel(context);
        addButton(cameraPanel, "快门", this::takePicture);
        addButton(cameraPanel, "录像", this::recordVideo);
        menuContainer.setVisibility(GONE);
        addView(menuContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setMenuModel(0);

        input.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getMenuState() == VISIBLE) {
                    dismissMenuAndResetSoftMode();
                }
                softInputState = true;
                if (clickEditTextListener != null) {
                    clickEditTextListener.onTouchEditText();
                }
            }
            return false;
        });
    }

    /** Sends the text, then the pictures and videos chosen in the photo panel. */
    private void send() {
        if (menuClickListener != null && menuClickListener.onSendTextMessage(input.getText())) {
            input.setText("");
        }
        if (menuClickListener != null && !photoView.getSelectFiles().isEmpty()) {
            menuClickListener.onSendFiles(photoView.getSelectFiles());
            photoView.load();
            dismissMenuLayout();
        }
    }

    /** The menu row: model 1 (customer service) has photos and camera; model 0 also voice and file. */
    public void setMenuModel(int model) {
        menuItems.removeAllViews();
        if (model != 1) {
            addMenuItem("语音", () -> {
                menuClickListener.switchToMicrophoneMode();
                showPanel(recordPanel);
            });
        }
        addMenuItem("相册", () -> menuClickListener.switchToGalleryMode());
        addMenuItem("拍照", () -> menuClickListener.switchToCameraMode());
        if (model != 1) {
            addMenuItem("文件", () -> menuClickListener.switchToFileMode());
        }
    }

    private void addMenuItem(String text, Runnable action) {
        Button item = new Button(getContext());
        item.setText(text);
        item.setOnClickListener(v -> {
            if (menuClickListener != null) {
                action.run();
            }
        });
        menuItems.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public EditText getInputView() {
        return input;
    }

    /** VISIBLE when the menu area is open, GONE otherwise. */
    public int getMenuState() {
        return menuContainer.getVisibility();
    }

    public boolean getSoftInputState() {
        return softInputState;
    }

    public void setSoftInputState(boolean state) {
        softInputState = state;
    }

    public void showPhotoView() {
        photoView.load();
        showPanel(photoView);
    }

    private LinearLayout panel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(HORIZONTAL);
        panel.setVisibility(GONE);
        menuContainer.addView(panel);
        return panel;
    }

    private void addButton(LinearLayout panel, String text, Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        panel.addView(button);
    }

    private void showPanel(View panel) {
        for (int i = 0; i < menuContainer.getChildCount(); i++) {
            menuContainer.getChildAt(i).setVisibility(menuContainer.getChildAt(i) == panel ? VISIBLE : GONE);
        }
        menuContainer.setVisibility(VISIBLE);
    }

    /** A recording of two seconds: started, written by the microphone, reported with its length. */
    private void recordVoice() {
        if (recordVoiceListener == null) {
            return;
        }
        recordVoiceListener.onStartRecord();
        File file = recordVoiceFile == null ? null : new File(recordVoiceFile.getPath() + ".amr");
        if (file != null && MicrophoneStandIn.record(getContext(), file, 2000)) {
            recordVoiceListener.onFinishRecord(file, 2000);
        } else {
            recordVoiceListener.onCancelRecord();
        }
    }

    private void takePicture() {
        File file = new File(cameraCaptureFile.getPath() + ".jpg");
        if (CameraStandIn.takePicture(getContext(), file)) {
            dismissMenuLayout();
            if (cameraCallbackListener != null) {
                cameraCallbackListener.onTakePictureCompleted(file.getAbsolutePath());
            }
        }
    }

    /** A video of three seconds. */
    private void recordVideo() {
        File file = new File(cameraCaptureFile.getPath() + ".mp4");
        if (cameraCallbackListener != null) {
            cameraCallbackListener.onStartVideoRecord();
        }
        boolean recorded = CameraStandIn.recordVideo(getContext(), file, 3000);
        if (cameraCallbackListener != null) {
            if (recorded) {
                cameraCallbackListener.onFinishVideoRecord(file.getAbsolutePath());
            } else {
                cameraCallbackListener.onCancelVideoRecord();
            }
        }
        if (recorded) {
            dismissMenuLayout();
        }
    }

    public void dismissMenuLayout() {
        menuContainer.setVisibility(GONE);
    }

    /** Closes the menu area and gives the keyboard back to the text field. */
    public void dismissMenuAndResetSoftMode() {
        dismissMenuLayout();
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, 0);
        }
        softInputState = true;
    }

    public void setMenuContainerHeight(int height) {
        if (height > 0) {
            menuContainer.getLayoutParams().height = height;
            menuContainer.requestLayout();
        }
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        recordVoiceListener = listener;
    }

    public void setOnCameraCallbackListener(OnCameraCallbackListener listener) {
        cameraCallbackListener = listener;
    }

    public void setOnClickEditTextListener(OnClickEditTextListener listener) {
        clickEditTextListener = listener;
    }

    /** Where a voice recording goes: dir/fileName. */
    public void setRecordVoiceFile(String dir, String fileName) {
        new File(dir).mkdirs();
        recordVoiceFile = new File(dir, fileName);
    }

    /** Where a photo taken goes: dir/fileName; the camera panel opens. */
    public void setCameraCaptureFile(String dir, String fileName) {
        new File(dir).mkdirs();
        cameraCaptureFile = new File(dir, fileName);
        showPanel(cameraPanel);
    }
}
