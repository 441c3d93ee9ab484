// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// Told when the user touches the text field (the app passes it as a lambda).
package cn.jiguang.imui.chatinput.listener;

public interface OnClickEditTextListener {

    void onTouchEditText();
}
