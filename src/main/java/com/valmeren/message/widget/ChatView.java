/*
 * Builds the chat body in code: initModule creates a pull-to-refresh layout around a reversed
 * vertical message list and puts the input bar under it at its wrapped height. Nearly every setter
 * forwards straight to the list or the input bar, so each one reads a field that initModule fills.
 * Layout passes double as a soft keyboard detector: the bottom edge seen on the first layout after
 * a keyboard listener is set becomes a baseline, and each later layout compares its bottom edge
 * with that baseline to report show or hide.
 */
package com.valmeren.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valmeren.message.R;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnClickEditTextListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.messages.MsgListAdapter;

/**
 * The chat screen's body (R.id.chat_view in layout_chat): the message list in a pull-to-refresh
 * layout (pulling loads older messages; the classic header shows it, and its refresh ends with it)
 * above the chat input bar. It tells its listeners when its size changes and when the soft keyboard
 * shows or hides (the first layout reports KEYBOARD_STATE_INIT). Call initModule before the other
 * setters.
 */
public class ChatView extends LinearLayout {

    /**
     * The states that onLayout passes to OnKeyboardChangedListener.
     */
    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_INIT = -1;

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public interface OnKeyboardChangedListener {
        void onKeyboardChanged(int state);
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView msgList;
    private ChatInputView chatInput;
    private OnSizeChangedListener sizeChangedListener;
    private OnKeyboardChangedListener keyboardChangedListener;
    /**
     * The first recorded bottom edge and the flag marking it as taken; both are set once in
     * onLayout and never reset, so every later guess compares against that one baseline.
     */
    private boolean hasInit;
    private int initHeight;

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule() {
        setOrientation(VERTICAL);
        refreshLayout = new SmartRefreshLayout(getContext());
        refreshLayout.setId(R.id.refresh_layout);
        // Only the pull-down refresh is on; nothing loads at the bottom.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        msgList = new RecyclerView(getContext());
        msgList.setId(R.id.msg_list);
        // reverseLayout true stacks items from the bottom, so position 0 sits just above the input
        // bar.
        msgList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        refreshLayout.addView(msgList, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the list all the height the input bar leaves, so when the
        // view shrinks the list shrinks and the bar keeps its size.
        addView(refreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        chatInput = new ChatInputView(getContext());
        chatInput.setId(R.id.chat_input);
        // The inner edit text gets a fixed id as well, so it can be found by id like the other
        // parts.
        chatInput.getInputView().setId(R.id.aurora_et_chat_input);
        addView(chatInput, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Touches on the message list go to the listener (the screen closes the menu and keyboard). */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Goes to the message list only, so touches on the input bar or the refresh header never
        // reach the listener.
        msgList.setOnTouchListener(l);
    }

    public ChatInputView getChatInputView() {
        return chatInput;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    public void setAdapter(MsgListAdapter<?> adapter) {
        msgList.setAdapter(adapter);
    }

    public void setMenuHeight(int height) {
        chatInput.setMenuContainerHeight(height);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        chatInput.setMenuClickListener(listener);
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        chatInput.setRecordVoiceListener(listener);
    }

    public void setOnCameraCallbackListener(OnCameraCallbackListener listener) {
        chatInput.setOnCameraCallbackListener(listener);
    }

    public void setOnTouchEditTextListener(OnClickEditTextListener listener) {
        chatInput.setOnClickEditTextListener(listener);
    }

    public void setRecordVoiceFile(String path, String fileName) {
        chatInput.setRecordVoiceFile(path, fileName);
    }

    public void setCameraCaptureFile(String path, String fileName) {
        chatInput.setCameraCaptureFile(path, fileName);
    }

    public void setKeyboardChangedListener(OnKeyboardChangedListener listener) {
        keyboardChangedListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size listener is optional; with none set only LinearLayout reacts.
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Nothing is recorded without a listener, so the baseline comes from the first layout
        // after one is set, not from the view's first layout.
        if (keyboardChangedListener == null) {
            return;
        }
        if (!hasInit) {
            hasInit = true;
            // b is the bottom edge in the parent, so when the view shrinks b falls: with a
            // baseline of 2000, a layout at 1200 reports SHOW, and a later one back at 2000 with
            // changed true reports HIDE.
            initHeight = b;
            keyboardChangedListener.onKeyboardChanged(KEYBOARD_STATE_INIT);
        } else if (b < initHeight) {
            keyboardChangedListener.onKeyboardChanged(KEYBOARD_STATE_SHOW);
        } else if (b > initHeight || (changed && b == initHeight)) {
            keyboardChangedListener.onKeyboardChanged(KEYBOARD_STATE_HIDE);
        }
    }
}
