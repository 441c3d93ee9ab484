// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
package cn.jiguang.imui.commons.models;

public interface IUser {

    String getId();

    String getDisplayName();

    /** Avatar address or path, given to ImageLoader to show the user's avatar. */
    String getAvatarFilePath();
}
