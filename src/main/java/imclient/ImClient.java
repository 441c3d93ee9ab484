package imclient;

import android.content.Context;

import com.belletor.kulaims.bean.AppMessage;
import com.belletor.kulaims.listener.IMSConnectStatusListener;
import com.belletor.kulaims.listener.IMSMsgSentStatusListener;
import com.belletor.kulaims.protobuf.RequestMessageProtobuf;
import com.valmeren.base.util.PosterHandler;

import app.chat2.ImsConnection;
import app.message.MessageConverter;
import imconfig.ImConfig;

/**
 * The app's IM client: one connection at a time, made by init and used by every sender.
 */
public final class ImClient {

    private static volatile ImClient instance;

    private volatile ImsConnection connection;

    private ImClient() {
    }

    public static ImClient getInstance() {
        if (instance == null) {
            synchronized (ImClient.class) {
                if (instance == null) {
                    instance = new ImClient();
                }
            }
        }
        return instance;
    }

    /**
     * Releases any earlier connection, then makes a new one with these options; with connect it
     * starts connecting at once. Returns false, connecting nothing, when the options can't be
     * used. msgSentStatusListener hears of the sends that name no listener of their own.
     */
    public synchronized boolean init(Context context, ImConfig options, IMSConnectStatusListener connectStatusListener,
                                     IMSMsgSentStatusListener msgSentStatusListener, boolean connect) {
        release();
        ImsConnection created = new ImsConnection();
        if (!created.init(context.getApplicationContext(), options, connectStatusListener, msgSentStatusListener)) {
            created.release();
            return false;
        }
        connection = created;
        if (connect) {
            created.connect();
        }
        return true;
    }

    /**
     * Sends through the current connection; without one, the listener hears of the failure.
     */
    public void sendMessage(AppMessage message, IMSMsgSentStatusListener listener, boolean joinResend) {
        RequestMessageProtobuf.RequestMessageModel model = MessageConverter.toRequestMessage(message);
        ImsConnection current = connection;
        if (current != null) {
            current.sendMessage(model, listener, joinResend);
        } else if (listener != null) {
            PosterHandler.Companion.getInstance().post(() -> listener.onSendFailed(model, "IM未连接"));
        }
    }

    /** Closes the connection; reported as Disconnected. */
    public synchronized void close() {
        if (connection != null) {
            connection.close();
        }
    }

    /** Closes the connection and frees its threads. */
    public synchronized void release() {
        if (connection != null) {
            connection.release();
            connection = null;
        }
    }
}
