/*
 * Opens a WebSocket connection for each new Netty channel, built from the first server URL in the
 * connection options. The query part after "/ws?" is URL-encoded, and the rebuilt address drives a
 * version 13 handshaker. The pipeline runs in this order: debug logging, HTTP codec, an aggregator
 * capped at 8 KiB, the WebSocket protocol handler that performs the handshake, an idle detector
 * timed from the heartbeat interval, and then two message handlers that share the same
 * ImsConnection.
 */
package app.chat2;

import com.blankj.utilcode.util.LogUtils;

import chat.ImsMessageHandler;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolHandler;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.URI;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

public class ImsChannelInitializer extends ChannelInitializer<Channel> {

    public   ImsConnection ims;

    public   ImsChannelInitializer(ImsConnection ims) {
        this.ims = ims;
    }

    @Override
    public void initChannel(Channel ch) throws Exception {
        String[] urlSplits=((String)ims.getOptions().getServerUrls().get(0)).split("/ws\\?");
        StringBuffer newURL=new StringBuffer();
        newURL.append(urlSplits[0]+"/ws?");
        // The whole query is encoded, including '=' and '&', so "token=a b" becomes "token%3Da+b".
        newURL.append(URLEncoder.encode(urlSplits[1]));
        LogUtils.d(newURL.toString());


        // No subprotocol, no extensions and no extra headers are requested.
        WebSocketClientHandshaker handler = WebSocketClientHandshakerFactory.newHandshaker(
                new URI(newURL.toString()
                ),
                WebSocketVersion.V13,
                null,
                false,
                new DefaultHttpHeaders());

        // The codec must precede the aggregator so the protocol handler receives a full HTTP
        // response for the handshake. The idle handler is registered under its simple class name
        // so it can be found by name, with reader idle at three heartbeats, writer idle at one,
        // and all-idle off; for example, a heartbeat of 10000 gives 30 s and 10 s.
        ChannelPipeline pipeline = ch.pipeline()
                .addLast(new LoggingHandler(LogLevel.DEBUG))
                .addLast(new HttpClientCodec())
                .addLast(new HttpObjectAggregator(8 * 1024))
                .addLast(new WebSocketClientProtocolHandler(handler))
                .addLast(IdleStateHandler.class.getSimpleName(), new IdleStateHandler(ims.getHeartbeatInterval() * 3, ims.getHeartbeatInterval(), 0L, TimeUnit.MILLISECONDS))
                .addLast(new ImsMessageHandler(ims))
                .addLast(new MessageHandler(ims));
    }
}
