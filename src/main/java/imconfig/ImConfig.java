package imconfig;

import com.belletor.kulaims.bean.AppMessage;
import com.belletor.kulaims.config.CommunicationProtocol;
import com.belletor.kulaims.config.ImplementationMode;
import com.belletor.kulaims.config.TransportProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of one IM connection, made with ImConfigBuilder. Times are in milliseconds.
 */
public class ImConfig {

    /** How often a heartbeat goes out on an otherwise idle connection. */
    public static final int DEFAULT_HEARTBEAT_INTERVAL = 30_000;

    private ImplementationMode implementationMode = ImplementationMode.Netty;
    private CommunicationProtocol communicationProtocol = CommunicationProtocol.WebSocket;
    private TransportProtocol transportProtocol = TransportProtocol.Protobuf;
    private List<String> serverUrls = new ArrayList<>();
    private int maxRetryCount = 3;
    private int connectTimeout = 5_000;
    private int writeTimeout = 5_000;
    private int readTimeout = 5_000;
    private AppMessage heartbeatMessage;

    private ImConfig() {
    }

    public ImplementationMode getImplementationMode() {
        return implementationMode;
    }

    public CommunicationProtocol getCommunicationProtocol() {
        return communicationProtocol;
    }

    public TransportProtocol getTransportProtocol() {
        return transportProtocol;
    }

    /** The addresses to connect to, tried in turn. */
    public List<String> getServerUrls() {
        return serverUrls;
    }

    /** Connect attempts on each address before the connection counts as failed; also the resend count. */
    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /** How long a write may take before the send counts as failed. */
    public int getWriteTimeout() {
        return writeTimeout;
    }

    /** How long an answer may take before a message counts as unanswered once more. */
    public int getReadTimeout() {
        return readTimeout;
    }

    public int getHeartbeatInterval() {
        return DEFAULT_HEARTBEAT_INTERVAL;
    }

    public AppMessage getHeartbeatMessage() {
        return heartbeatMessage;
    }

    public static class ImConfigBuilder {
        private final ImConfig config = new ImConfig();

        public ImConfigBuilder setImplementationMode(ImplementationMode mode) {
            config.implementationMode = mode;
            return this;
        }

        public ImConfigBuilder setCommunicationProtocol(CommunicationProtocol protocol) {
            config.communicationProtocol = protocol;
            return this;
        }

        public ImConfigBuilder setTransportProtocol(TransportProtocol protocol) {
            config.transportProtocol = protocol;
            return this;
        }

        public ImConfigBuilder setServerList(List<String> serverList) {
            config.serverUrls = new ArrayList<>(serverList);
            return this;
        }

        public ImConfigBuilder setMaxRetryCount(int count) {
            config.maxRetryCount = count;
            return this;
        }

        public ImConfigBuilder setConnectTimeout(int millis) {
            config.connectTimeout = millis;
            return this;
        }

        public ImConfigBuilder setWriteTimeout(int millis) {
            config.writeTimeout = millis;
            return this;
        }

        public ImConfigBuilder setReadTimeout(int millis) {
            config.readTimeout = millis;
            return this;
        }

        public ImConfigBuilder setHeartbeatMessage(AppMessage message) {
            config.heartbeatMessage = message;
            return this;
        }

        public ImConfig build() {
            return config;
        }
    }
}
