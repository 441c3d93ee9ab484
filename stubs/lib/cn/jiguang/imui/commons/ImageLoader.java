// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// The fork's loadAvatarImage with isSender also says whether the message is one's own.
package cn.jiguang.imui.commons;

import android.widget.ImageView;

public interface ImageLoader {

    /** Loads an avatar (loadAvatarImage). */
    void loadAvatarImage(ImageView avatarImageView, String string);

    /** Loads the avatar of a message's sender; isSender is true for one's own messages. */
    void loadAvatarImage(ImageView avatarImageView, String string, Boolean isSender);

    /** Loads a picture (loadImage). */
    void loadImage(ImageView imageView, String string);
}
