/*
 * A Room entity for one chat message row: sender and receiver identity, the message payload, its
 * type, direction, state and read flags, and the session it belongs to. Fields are public and are
 * also reached through getters and setters. One field is kept only in memory for display.
 */
package app.chat;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 聊天信息表
 */
@Entity
public class ChatInfo {
    /**
     * Long rather than long, so a new object can carry null and let the database assign the key
     * under autoGenerate.
     */
    @PrimaryKey(autoGenerate = true)
    public  Long id; // id, 可以根据这个id查找ChatInfo表中的会话信息

    public Long timeStamp; // 源事件创建时间

    public String  fromId;  // 消息你的id
    public String  fromNickname; // 消息你的昵称
    public String  fromAvatar; // 消息你的头像

    public String  toId;   // 你回复的目标(我方id),
    public String  toNickname; // 我方昵称
    public String  toAvatar; // 我方头像

    public String originTraceId;  // 原消息id
    public int     originTraceType; // 原消息类型

    public int messageIndex;
    public int readFlag;   // 已读标志
    public String  content; // 消息载荷
    public int type;   // 消息类型
    public int receiver;   // 消息收发方向
    public int state; // 发送状态

    public String  sessionId;  // 会话id
    /**
     * Starts as an empty string rather than null, so a new row stores "" unless setExtra is
     * called; setExtra(null) still stores null.
     */
    public String extra=""; // 扩展字段
    /**
     * 非数据表字段,仅用于界面显示用
     */
    @Ignore
    public int itemType;

    /**
     * Static, so Room does not store it as a column.
     */
    public static final long DEFAULT_ID = 42L;

    @Override
    public String toString() {
        // Builds a debug string of every stored field and leaves itemType out. String fields are
        // wrapped in single quotes, so a null fromId shows as fromId='null' while a null id shows
        // as id=null.
        return "ChatInfo{" +
                "id=" + id +
                ", timeStamp=" + timeStamp +
                ", fromId='" + fromId + '\'' +
                ", fromNickname='" + fromNickname + '\'' +
                ", fromAvatar='" + fromAvatar + '\'' +
                ", toId='" + toId + '\'' +
                ", toNickname='" + toNickname + '\'' +
                ", toAvatar='" + toAvatar + '\'' +
                ", originTraceId='" + originTraceId + '\'' +
                ", originTraceType=" + originTraceType +
                ", messageIndex=" + messageIndex +

                ", readFlag=" + readFlag +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", receiver=" + receiver +
                ", state=" + state +
                ", sessionId='" + sessionId + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    /**
     * The no-argument constructor lets Room create an instance and then fill it from a cursor row
     * through its fields or setters.
     */
    public ChatInfo() {
    }

    /**
     * Setters only assign the value; none of them validate it.
     */
    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * itemType has a setter but is never written to the table, so an object read back from the
     * database starts with itemType 0.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMessageIndex(int messageIndex) {
        this.messageIndex = messageIndex;
    }

    public void setOriginTraceId(String originTraceId) {
        this.originTraceId = originTraceId;
    }

    public void setOriginTraceType(int originTraceType) {
        this.originTraceType = originTraceType;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public void setReceiver(int receiver) {
        this.receiver = receiver;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public void setType(int type) {
        this.type = type;
    }



    /**
     * Getters return the field as it is, so the wrapper getters getId and getTimeStamp can return
     * null.
     */
    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public Long getId() {
        return id;
    }

    public int getMessageIndex() {
        return messageIndex;
    }

    public String getOriginTraceId() {
        return originTraceId;
    }

    public int getOriginTraceType() {
        return originTraceType;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public int getReceiver() {
        return receiver;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getState() {
        return state;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public String getToId() {
        return toId;
    }

    public String getToNickname() {
        return toNickname;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    }
