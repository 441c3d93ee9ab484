// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// The app's message model implements exactly these members.
package cn.jiguang.imui.commons.models;

public interface IMessage {

    enum MessageType {
        SEND_TEXT, RECEIVE_TEXT,
        SEND_IMAGE, RECEIVE_IMAGE,
        SEND_VOICE, RECEIVE_VOICE,
        SEND_VIDEO, RECEIVE_VIDEO,
        SEND_FILE, RECEIVE_FILE,
        SEND_CUSTOM, RECEIVE_CUSTOM;

        /** Whether the message was sent by this side. */
        public boolean isSend() {
            return name().startsWith("SEND_");
        }
    }

    enum MessageStatus {
        SEND_GOING, SEND_SUCCEED, SEND_FAILED
    }

    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    MessageType getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    String getThumbnailUrl();

    long getDuration();

    String getProgress();
}
