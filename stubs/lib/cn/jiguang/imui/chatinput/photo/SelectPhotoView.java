// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// The app's chat-input layout holds one; no code calls it, so it is only a container here.
package cn.jiguang.imui.chatinput.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SelectPhotoView extends FrameLayout {

    public SelectPhotoView(Context context) {
        super(context);
    }

    public SelectPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
