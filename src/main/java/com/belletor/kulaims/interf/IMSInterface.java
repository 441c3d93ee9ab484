package com.belletor.kulaims.interf;

import android.content.Context;

import com.belletor.kulaims.listener.IMSConnectStatusListener;
import com.belletor.kulaims.listener.IMSMsgSentStatusListener;
import com.belletor.kulaims.protobuf.RequestMessageProtobuf;

import app.chat2.MessageDispatcher;
import app.chat2.MessageTimeoutManager;
import imconfig.ImConfig;

/**
 * One connection to the IM server.
 */
public interface IMSInterface {

    /**
     * Takes the options and listeners; false when the options name no server or a mode this
     * client does not implement.
     */
    boolean init(Context context, ImConfig options, IMSConnectStatusListener connectStatusListener,
                 IMSMsgSentStatusListener msgSentStatusListener);

    /** Starts connecting to the first server address; the outcome goes to the connect status listener. */
    void connect();

    /** True while the WebSocket handshake is done and the channel is open. */
    boolean isActive();

    /** True once close() was called. */
    boolean isClosed();

    /**
     * Writes the message; with joinResend it stays in the timeout manager until its answer
     * (same traceId) arrives. listener null: the one given to init.
     */
    void sendMessage(RequestMessageProtobuf.RequestMessageModel message, IMSMsgSentStatusListener listener,
                     boolean joinResend);

    /** Closes the connection on purpose: reported as Disconnected, never as ChannelInactive. */
    void close();

    ImConfig getOptions();

    int getHeartbeatInterval();

    int getResendInterval();

    int getResendCount();

    MessageTimeoutManager getTimeoutManager();

    MessageDispatcher getMessageDispatcher();
}
