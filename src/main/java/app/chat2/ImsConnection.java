/*
 * Keeps one WebSocket connection to the IM server and reports its life cycle. init stores the
 * options and makes a one-thread event loop. connect then starts a socket connect whose pipeline
 * handlers call back onChannelActive after the handshake, onChannelInactive on close and onMessage
 * for each binary frame. connect, the channel callbacks, onConnectFailed and close are
 * synchronized on the instance and drop events from any channel but the current one, so a late
 * event from an abandoned attempt cannot change state. Failed attempts are retried on the event
 * loop until the retry limit from the options is used up, and each send reports at most one
 * outcome.
 */
package app.chat2;

import android.content.Context;

import com.belletor.kulaims.bean.AppMessage;
import com.belletor.kulaims.config.IMSConnectStatus;
import com.belletor.kulaims.interf.IMSInterface;
import com.belletor.kulaims.listener.IMSConnectStatusListener;
import com.belletor.kulaims.listener.IMSMsgSentStatusListener;
import com.belletor.kulaims.protobuf.RequestMessageProtobuf;
import com.blankj.utilcode.util.LogUtils;
import com.valmeren.base.util.PosterHandler;

import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.event.EventTracker;
import app.message.MessageConverter;
import imconfig.ImConfig;
import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.util.concurrent.DefaultThreadFactory;

/**
 * The Netty implementation of IMSInterface: a WebSocket to the first server address carrying one
 * protobuf RequestMessageModel per binary frame (pipeline in ImsChannelInitializer). State changes
 * go to the connect status listener on the main thread and to EventTracker as "connect_event"
 * with the IMSConnectStatus errCode as result code. Answers are dispatched one at a time off the
 * main thread, since the dispatcher writes to the database.
 */
public class ImsConnection implements IMSInterface {

    /** Wait before another connect attempt after a failed one. */
    static final long RETRY_DELAY_MS = 1_000;

    /**
     * Set by init. connect, the retry logic and the getters read it, so init must have returned
     * true before any of them run.
     */
    private ImConfig options;
    private IMSConnectStatusListener connectStatusListener;
    private IMSMsgSentStatusListener msgSentStatusListener;
    /**
     * Holds messages sent with joinResend. onMessage removes an answered traceId from it, and
     * onChannelActive calls resendAll after every handshake.
     */
    private final MessageTimeoutManager timeoutManager = new MessageTimeoutManager(this);
    private final MessageDispatcher messageDispatcher = new MessageDispatcher();
    /**
     * A single daemon thread, so dispatched messages are handled one at a time in the order they
     * arrive. release shuts it down.
     */
    private final ExecutorService dispatchExecutor =
            Executors.newSingleThreadExecutor(new DefaultThreadFactory("ims-dispatch", true));
    private EventLoopGroup group;
    /**
     * The channel of the latest connect attempt. It is volatile because sendMessage reads it
     * without the lock, and callbacks compare their own channel against it to drop events from
     * older attempts.
     */
    private volatile Channel channel;
    /**
     * True only from a finished handshake on the current channel until that channel closes or
     * close() runs. sendMessage and sendHeartbeat check it.
     */
    private volatile boolean active;
    private volatile boolean closed;
    /**
     * Counts consecutive failures, guarded by the instance lock. It is reset to 0 by a handshake
     * or after the final ConnectFailed.
     */
    private int failedAttempts;

    @Override
    public boolean init(Context context, ImConfig options, IMSConnectStatusListener connectStatusListener,
                        IMSMsgSentStatusListener msgSentStatusListener) {
        // A missing setting or an empty server list refuses init, and options and group stay
        // unset.
        if (options == null || options.getServerUrls().isEmpty()
                || options.getImplementationMode() == null || options.getCommunicationProtocol() == null
                || options.getTransportProtocol() == null) {
            return false;
        }
        this.options = options;
        this.connectStatusListener = connectStatusListener;
        this.msgSentStatusListener = msgSentStatusListener;
        // One event-loop thread carries all channel I/O, write timeouts and scheduled retries. Its
        // threads are daemon threads.
        this.group = new NioEventLoopGroup(1, new DefaultThreadFactory("ims-netty", true));
        return true;
    }

    @Override
    public synchronized void connect() {
        // After close no attempt starts, and this check also ends a retry that was already
        // scheduled.
        if (closed) {
            return;
        }
        report(IMSConnectStatus.Connecting, null);
        try {
            // Only the first server URL is used. A malformed URL throws here and counts as one
            // failed attempt through the catch below.
            URI uri = new URI(options.getServerUrls().get(0));
            int port = uri.getPort() != -1 ? uri.getPort() : "wss".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
            Bootstrap bootstrap = new Bootstrap()
                    .group(group)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, options.getConnectTimeout())
                    .option(ChannelOption.TCP_NODELAY, true)
                    .handler(new ImsChannelInitializer(this));
            ChannelFuture future = bootstrap.connect(uri.getHost(), port);
            // The channel is stored before the connect completes, so this attempt's callbacks pass
            // the ch == channel check. A later connect() replaces it and silences this attempt.
            channel = future.channel();
            // Success here means only that the TCP connect worked. The channel becomes active
            // later, when the WebSocket handshake reaches onChannelActive.
            future.addListener(f -> {
                if (f.isSuccess()) {
                    report(IMSConnectStatus.Connected, null);
                } else {
                    // Passing the channel lets onConnectFailed ignore this failure if another
                    // attempt has replaced the channel in the meantime.
                    onConnectFailed(future.channel(), String.valueOf(f.cause()));
                }
            });
        } catch (Exception e) {
            // A null channel means this failure is counted whatever attempt is current.
            onConnectFailed(null, String.valueOf(e));
        }
    }

    /** The WebSocket handshake of ch is done; it waits for connect() to have stored ch as the channel. */
    public synchronized void onChannelActive(Channel ch) {
        if (ch != channel || closed) {
            return;
        }
        // A handshake restores the full retry limit, so a later drop again gets maxRetryCount
        // retries.
        failedAttempts = 0;
        active = true;
        report(IMSConnectStatus.ChannelActive, null);
        // This runs only after active is true and while the lock is held, once for every new
        // handshake.
        timeoutManager.resendAll();
    }

    /** ch closed: a lost connection when it had been active, else a failed connect. */
    public synchronized void onChannelInactive(Channel ch) {
        if (ch != channel || closed) {
            return;
        }
        // A channel that finished its handshake reports ChannelInactive and is not retried here. A
        // channel that never finished counts as another failed attempt.
        if (active) {
            active = false;
            report(IMSConnectStatus.ChannelInactive, null);
        } else {
            onConnectFailed(ch, "closed before the handshake was done");
        }
    }

    /**
     * Tries again after RETRY_DELAY_MS until maxRetryCount further attempts failed, then reports
     * ConnectFailed.
     */
    private synchronized void onConnectFailed(Channel ch, String reason) {
        if ((ch != null && ch != channel) || closed) {
            return;
        }
        LogUtils.d("IM connect failed: " + reason);
        // The counter is tested before it is increased. With maxRetryCount 2, the first two
        // failures (counts 0 and 1) schedule a retry, and the third (count 2) reports
        // ConnectFailed. That allows at most three attempts in a row.
        if (failedAttempts++ < options.getMaxRetryCount()) {
            // connect runs on the event-loop thread after RETRY_DELAY_MS and takes the lock
            // itself.
            group.schedule(this::connect, RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
        } else {
            // The reset lets a later manual connect() start with a fresh limit.
            failedAttempts = 0;
            report(IMSConnectStatus.ConnectFailed, reason);
        }
    }

    /** A message from the server: its request leaves the timeout manager, then it is dispatched. */
    public void onMessage(RequestMessageProtobuf.RequestMessageModel model) {
        // An answer whose traceId is being tracked stops that request's resend tracking before the
        // message is dispatched.
        if (timeoutManager.timers.containsKey(model.getTraceId())) {
            timeoutManager.remove(model.getTraceId());
        }
        // Conversion runs on the event-loop thread. Only the dispatcher call moves to the single
        // dispatch thread, which keeps the order of arrival.
        AppMessage message = MessageConverter.toAppMessage(model);
        dispatchExecutor.execute(() -> messageDispatcher.handleMessage(message));
    }

    /** Sends the heartbeat message of the options, outside the timeout manager. */
    public void sendHeartbeat() {
        AppMessage heartbeat = options.getHeartbeatMessage();
        // The heartbeat is skipped before the handshake or when the options hold no heartbeat.
        // joinResend is false, so it is never tracked for resend.
        if (heartbeat != null && active) {
            sendMessage(MessageConverter.toRequestMessage(heartbeat), null, false);
        }
    }

    @Override
    public void sendMessage(RequestMessageProtobuf.RequestMessageModel message, IMSMsgSentStatusListener listener,
                            boolean joinResend) {
        // A per-call listener overrides the one given to init. If both are null, the outcome is
        // dropped.
        IMSMsgSentStatusListener target = listener != null ? listener : msgSentStatusListener;
        // The field is read once into a local, so a concurrent connect() cannot switch channels in
        // the middle of a send.
        Channel ch = channel;
        // Without an active channel the send fails at once with a not-connected message, and
        // nothing is tracked for resend.
        if (!active || ch == null) {
            notifySent(target, message, false, "IM未连接");
            return;
        }
        if (joinResend) {
            timeoutManager.add(message);
        }
        // Whichever runs first, the write result or the timeout task, sets this flag and reports.
        // The other stays silent, so the listener hears one outcome per send.
        AtomicBoolean told = new AtomicBoolean();
        ChannelFuture write = ch.writeAndFlush(new BinaryWebSocketFrame(Unpooled.wrappedBuffer(message.toByteArray())));
        write.addListener(f -> {
            if (told.compareAndSet(false, true)) {
                notifySent(target, message, f.isSuccess(), f.isSuccess() ? null : String.valueOf(f.cause()));
            }
        });
        // This task runs writeTimeout ms later even when the write has already finished; the flag
        // then makes it do nothing.
        ch.eventLoop().schedule(() -> {
            if (told.compareAndSet(false, true)) {
                notifySent(target, message, false, "发送超时");
            }
        }, options.getWriteTimeout(), TimeUnit.MILLISECONDS);
    }

    private void notifySent(IMSMsgSentStatusListener listener, RequestMessageProtobuf.RequestMessageModel message,
                            boolean success, String errMsg) {
        if (listener == null) {
            return;
        }
        // Listener calls are posted through PosterHandler rather than run on the event loop.
        PosterHandler.Companion.getInstance().post(() -> {
            if (success) {
                listener.onSendSuccess(message);
            } else {
                listener.onSendFailed(message, errMsg);
            }
        });
    }

    private void report(IMSConnectStatus status, String errMsg) {
        LogUtils.d("IM " + status);
        // Every state goes to EventTracker with msgCode 0 and the status errCode, even when no
        // listener is set. For example, ConnectFailed reports -1.
        EventTracker.report("connect_event", 0, status.getErrCode(), null);
        IMSConnectStatusListener listener = connectStatusListener;
        if (listener == null) {
            return;
        }
        PosterHandler.Companion.getInstance().post(() -> {
            switch (status) {
                case Connecting: listener.onConnecting(); break;
                case Connected: listener.onConnected(); break;
                case ChannelActive: listener.onChannelActive(); break;
                case ChannelInactive: listener.onChannelInactive(); break;
                case Disconnected: listener.onDisconnected(); break;
                // Only ConnectFailed passes on an error code and message; errMsg is null for every
                // other state.
                case ConnectFailed: listener.onConnectFailed(status.getErrCode(), errMsg); break;
            }
        });
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        // closed is set first and never cleared, so the onChannelInactive that closing the channel
        // triggers later is ignored.
        closed = true;
        active = false;
        Channel ch = channel;
        if (ch != null) {
            ch.close();
        }
        // Disconnected is reported once, because a second close() returns at the check above.
        report(IMSConnectStatus.Disconnected, null);
    }

    /** Frees the threads; the connection cannot be used again. */
    public void release() {
        // close runs first so no new retry targets the group. A quiet period of 0 and a 1 s
        // timeout let the group stop quickly.
        close();
        if (group != null) {
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
        }
        // Tasks already queued still finish, but no new dispatch is accepted.
        dispatchExecutor.shutdown();
    }

    @Override
    public ImConfig getOptions() {
        return options;
    }

    @Override
    public int getHeartbeatInterval() {
        return options.getHeartbeatInterval();
    }

    @Override
    public int getResendInterval() {
        return options.getReadTimeout();
    }

    @Override
    public int getResendCount() {
        // Returns the same value that limits connect retries.
        return options.getMaxRetryCount();
    }

    @Override
    public MessageTimeoutManager getTimeoutManager() {
        return timeoutManager;
    }

    @Override
    public MessageDispatcher getMessageDispatcher() {
        return messageDispatcher;
    }
}
