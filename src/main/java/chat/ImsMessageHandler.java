package chat;

import app.chat2.ImsConnection;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolHandler;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * The connection's state on the channel: the finished WebSocket handshake makes it active, a
 * closed channel inactive. An idle writer sends the heartbeat; a reader that heard nothing for
 * three heartbeat intervals closes the channel.
 */
public class ImsMessageHandler extends ChannelInboundHandlerAdapter {

    private final ImsConnection ims;

    public ImsMessageHandler(ImsConnection ims) {
        this.ims = ims;
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt == WebSocketClientProtocolHandler.ClientHandshakeStateEvent.HANDSHAKE_COMPLETE) {
            ims.onChannelActive(ctx.channel());
        } else if (evt == WebSocketClientProtocolHandler.ClientHandshakeStateEvent.HANDSHAKE_TIMEOUT) {
            ctx.close();
        } else if (evt instanceof IdleStateEvent) {
            switch (((IdleStateEvent) evt).state()) {
                case WRITER_IDLE:
                    ims.sendHeartbeat();
                    break;
                case READER_IDLE:
                    ctx.close();
                    break;
                default:
                    break;
            }
        }
        super.userEventTriggered(ctx, evt);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        ims.onChannelInactive(ctx.channel());
        super.channelInactive(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // A refused handshake or a broken connection: closing it reports the failure once.
        com.blankj.utilcode.util.LogUtils.d("IM channel error: " + cause);
        ctx.close();
    }
}
