package app.chat2;

import com.belletor.kulaims.protobuf.RequestMessageProtobuf;
import com.blankj.utilcode.util.LogUtils;

import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;

/**
 * Reads each binary frame from the server as one RequestMessageModel and hands it to the
 * connection. Other frames carry nothing for the app.
 */
public class MessageHandler extends SimpleChannelInboundHandler<WebSocketFrame> {

    private final ImsConnection ims;

    public MessageHandler(ImsConnection ims) {
        this.ims = ims;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, WebSocketFrame frame) throws Exception {
        if (frame instanceof BinaryWebSocketFrame) {
            RequestMessageProtobuf.RequestMessageModel model =
                    RequestMessageProtobuf.RequestMessageModel.parseFrom(ByteBufUtil.getBytes(frame.content()));
            LogUtils.d("IM received traceType=" + model.getTraceType() + " traceId=" + model.getTraceId());
            ims.onMessage(model);
        }
    }
}
