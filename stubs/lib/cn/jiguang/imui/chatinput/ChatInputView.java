// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// The chat input bar: a text field with a send button, and a row of menu buttons (voice, photos,
// camera, file) that report to the OnMenuClickListener (see its header for the fork's names).
// Below them a menu area (the photo picker's place) that showPhotoView opens and
// dismissMenuLayout closes. There is no microphone or camera here: the voice and camera buttons
// only report their tap; the listeners for recordings and photos are kept for the app to set.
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
import android.widget.TextView;

import java.io.File;

import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnClickEditTextListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.photo.SelectPhotoView;

public class ChatInputView extends LinearLayout {

    private final EditText input;
    private final LinearLayout menuItems;
    private final FrameLayout menuContainer;
    private final SelectPhotoView photoView;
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
        send.setOnClickListener(v -> {
            if (menuClickListener != null && menuClickListener.a(input.getText())) {
                input.setText("");
            }
        });
        inputRow.addView(send, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        menuItems = new LinearLayout(context);
        menuItems.setOrientation(HORIZONTAL);
        addView(menuItems, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        menuContainer = new FrameLayout(context);
        photoView = new SelectPhotoView(context);
        TextView hint = new TextView(context);
        hint.setText("相册");
        photoView.addView(hint);
        menuContainer.addView(photoView);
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

    /** The menu row: model 1 (customer service) has photos and camera; model 0 also voice and file. */
    public void setMenuModel(int model) {
        menuItems.removeAllViews();
        if (model != 1) {
            addMenuItem("语音", () -> menuClickListener.b());
        }
        addMenuItem("相册", () -> menuClickListener.f());
        addMenuItem("拍照", () -> menuClickListener.d());
        if (model != 1) {
            addMenuItem("文件", () -> menuClickListener.c());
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
        photoView.setVisibility(VISIBLE);
        menuContainer.setVisibility(VISIBLE);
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

    /** Where a photo taken goes: dir/fileName. */
    public void setCameraCaptureFile(String dir, String fileName) {
        new File(dir).mkdirs();
        cameraCaptureFile = new File(dir, fileName);
    }
}
