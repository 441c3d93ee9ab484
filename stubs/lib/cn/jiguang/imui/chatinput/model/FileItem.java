// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// A photo or video chosen to send.
package cn.jiguang.imui.chatinput.model;

public class FileItem {

    public enum Type {
        Image, Video
    }

    private final String filePath;
    private final Type type;

    public FileItem(String filePath, Type type) {
        this.filePath = filePath;
        this.type = type;
    }

    /** The file's path. */
    public String getFilePath() {
        return filePath;
    }

    /** Whether it is an image or a video. */
    public Type getType() {
        return type;
    }
}
