package com.belletor.kulaims.bean;

/**
 * The payload of a video message as ImMessageSender.sendVideoMessage writes it:
 * {"video": {...}, "thumbnail": {...}}.
 */
public class RequestVideoMsgBean {
    public VideoMsgBean video;
    public VideoThumbnailBean thumbnail;
}
