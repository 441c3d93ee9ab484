/*
 * Holds one conversation row as a Room entity. Room maps each private field to a column of the
 * same name through the getters and setters, and the validation in CurrentUserDataBase_Impl
 * expects exactly these fifteen columns. Primitive int fields become INTEGER NOT NULL columns,
 * while the Long and String fields may hold NULL. Being Serializable, a row can travel through
 * Java serialization as one object.
 */
package com.belletor.kulaims.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 会话信息表: one row per IM session of the current user (columns as ConversationDaoImpl reads
 * and writes them).
 */
@Entity
public class ConversationInfo implements Serializable {
    /**
     * With autoGenerate and a boxed Long, a row whose id is null on insert gets its id from
     * SQLite's AUTOINCREMENT. A non-null id is written as given.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;
    /**
     * Boxed, so an unset time is stored as NULL rather than 0.
     */
    private Long lastTimestamp;
    private String lastMsgText;
    /**
     * Primitive, so the column is NOT NULL and an unset type reads back as 0.
     */
    private int lastMsgType;
    /**
     * Also primitive and NOT NULL, defaulting to 0 like lastMsgType.
     */
    private int traceType;
    /**
     * The schema has no index or uniqueness on this column, so nothing at the database level keeps
     * two rows from sharing a sessionId.
     */
    private String sessionId;
    private String fromId;
    private String fromNickname;
    private String fromAvatar;
    private String title;
    /** Unread count. */
    private int tip;
    private String msgTabName;
    /** The systemSessionMark of a system session, else null. */
    private String flag;
    private String noteName;
    private String extra;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getLastTimestamp() { return lastTimestamp; }
    public void setLastTimestamp(Long lastTimestamp) { this.lastTimestamp = lastTimestamp; }
    public String getLastMsgText() { return lastMsgText; }
    public void setLastMsgText(String lastMsgText) { this.lastMsgText = lastMsgText; }
    public int getLastMsgType() { return lastMsgType; }
    public void setLastMsgType(int lastMsgType) { this.lastMsgType = lastMsgType; }
    public int getTraceType() { return traceType; }
    public void setTraceType(int traceType) { this.traceType = traceType; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getFromId() { return fromId; }
    public void setFromId(String fromId) { this.fromId = fromId; }
    public String getFromNickname() { return fromNickname; }
    public void setFromNickname(String fromNickname) { this.fromNickname = fromNickname; }
    public String getFromAvatar() { return fromAvatar; }
    public void setFromAvatar(String fromAvatar) { this.fromAvatar = fromAvatar; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getTip() { return tip; }
    public void setTip(int tip) { this.tip = tip; }
    public String getMsgTabName() { return msgTabName; }
    public void setMsgTabName(String msgTabName) { this.msgTabName = msgTabName; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    public String getNoteName() { return noteName; }
    public void setNoteName(String noteName) { this.noteName = noteName; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }

    /**
     * Shows only id, session, title, preview text, time, unread count, traceType and flag.
     * Nickname, avatar, note name, tab name, message type and extra are left out of the string.
     */
    @Override
    public String toString() {
        return "ConversationInfo{id=" + id + ", sessionId='" + sessionId + "', title='" + title
                + "', lastMsgText='" + lastMsgText + "', lastTimestamp=" + lastTimestamp + ", tip=" + tip
                + ", traceType=" + traceType + ", flag='" + flag + "'}";
    }
}
