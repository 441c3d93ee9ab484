// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// The app's copy of the library is a fork whose members the app names a, b and c; they keep those
// names here. a = loadAvatarImage, c = loadImage of the real library; b is the fork's avatar load
// that also says whether the message is one's own.
package cn.jiguang.imui.commons;

import android.widget.ImageView;

public interface ImageLoader {

    /** Loads an avatar (loadAvatarImage). */
    void a(ImageView avatarImageView, String string);

    /** Loads the avatar of a message's sender; isSender is true for one's own messages. */
    void b(ImageView avatarImageView, String string, Boolean isSender);

    /** Loads a picture (loadImage). */
    void c(ImageView imageView, String string);
}
