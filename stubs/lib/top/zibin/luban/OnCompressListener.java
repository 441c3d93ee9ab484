// Stand-in for Luban 1.1.x (top.zibin.luban), written from the app's calls.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Called on the main thread before compression starts. */
    void onStart();

    /** Called on the main thread with the compressed file (or the source, when it was small enough). */
    void onSuccess(File file);

    /** Called on the main thread when a source can't be read or written. */
    void onError(Throwable e);
}
