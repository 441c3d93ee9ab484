/*
 * Holds one chat message for a list built on IMessage: text, type, media path, thumbnail,
 * duration, time label, progress and sender. It also keeps bookkeeping such as id, session, index,
 * read flag and send state. Most members are plain accessors. The IMessage overrides derive values
 * from these fields: they map the integer state to a MessageStatus, render the numeric id as a
 * string and supply a placeholder sender when none is set.
 */
package com.valmeren.message.entity;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

public class MyMessage implements IMessage {
  private long id;
  private String originTraceId;
  private String sessionId;
  private IUser user;
  private String text;
  private int messageIndex;
  private long duration;
  private String timeString;
  private int readFlag;
  /**
   * Starts as an empty string, so getExtra returns non-null unless setExtra is given null.
   */
  private String extra = "";
  private String thumbnail;
  private String mediaFilePath;
  /**
   * Read by getMessageStatus; the default of 0 makes a new message report SEND_GOING.
   */
  private int state;
  private MessageType type;
  private String progress;

  public MyMessage(String text, MessageType type) {
    this.text = text;
    this.type = type;
  }

  @Override
  public IUser getFromUser() {
    // When no user is set, each call builds a new placeholder DefaultUser, so changes made to the
    // returned object are not kept between calls.
    return user == null ? new DefaultUser("0", "user1", null) : user;
  }

  @Override
  public MessageStatus getMessageStatus() {
    // 0 maps to SEND_GOING, 1 to SEND_SUCCEED and 2 to SEND_FAILED; any other value, such as 3 or
    // -1, also reports SEND_SUCCEED.
    if (state == 0) {
      return MessageStatus.SEND_GOING;
    } else if (state == 1) {
      return MessageStatus.SEND_SUCCEED;
    } else if (state == 2) {
      return MessageStatus.SEND_FAILED;
    } else {
      return MessageStatus.SEND_SUCCEED;
    }
  }

  /**
   * Leaves text and type null, unlike the two-argument constructor.
   */
  public MyMessage() {
  }

  @Override
  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public String getExtra() {
    return extra;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  @Override
  public String getMediaFilePath() {
    return mediaFilePath;
  }

  public void setMediaFilePath(String mediaFilePath) {
    this.mediaFilePath = mediaFilePath;
  }

  public int getMessageIndex() {
    return messageIndex;
  }

  public void setMessageIndex(int messageIndex) {
    this.messageIndex = messageIndex;
  }

  @Override
  public String getMsgId() {
    // The default id of 0 gives "0"; an id of 42 gives "42".
    return String.valueOf(id);
  }

  public String getOriginTraceId() {
    return originTraceId;
  }

  public void setOriginTraceId(String originTraceId) {
    this.originTraceId = originTraceId;
  }

  @Override
  public String getProgress() {
    return progress;
  }

  public void setProgress(String progress) {
    this.progress = progress;
  }


  public int getReadFlag() {
    return readFlag;
  }

  public void setReadFlag(int readFlag) {
    this.readFlag = readFlag;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  @Override
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  @Override
  public String getThumbnailUrl() {
    // Returns the same field as getThumbnail.
    return thumbnail;
  }

  @Override
  public String getTimeString() {
    return timeString;
  }

  public void setTimeString(String timeString) {
    this.timeString = timeString;
  }

  @Override
  public MessageType getType() {
    return type;
  }

  public void setType(MessageType type) {
    this.type = type;
  }

  public IUser getUser() {
    return user;
  }

  public void setUser(IUser user) {
    this.user = user;
  }

  /**
   * Assigns the same field as setUser.
   */
  public void setUserInfo(IUser user) {
    this.user = user;
  }
}
