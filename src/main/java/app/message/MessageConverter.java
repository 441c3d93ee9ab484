package app.message;

import com.belletor.kulaims.bean.AppMessage;
import com.belletor.kulaims.protobuf.RequestMessageProtobuf;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Converts between the app's AppMessage and the RequestMessageModel sent on the wire.
 * The wire message has no result code: an answer the server refuses carries a plain JSON
 * content with "code" and "message"; any other message counts as code 200.
 */
public final class MessageConverter {

    private MessageConverter() {
    }

    /**
     * Null gives null.
     */
    public static AppMessage toAppMessage(RequestMessageProtobuf.RequestMessageModel model) {
        if (model == null) {
            return null;
        }
        AppMessage message = new AppMessage();
        message.setMagicNum(model.getMagicNum());
        message.setVersion(model.getVersion());
        message.setSerializeType(model.getSerializeType());
        message.setTraceId(model.getTraceId());
        message.setTraceType(model.getTraceType());
        message.setContentLength((int) model.getContentLength());
        message.setContent(model.getContent());
        message.setCode(AppMessage.ResponseState.SUCCESS.getValue());
        String content = model.getContent();
        if (content.startsWith("{")) {
            try {
                JsonObject json = JsonParser.parseString(content).getAsJsonObject();
                JsonElement code = json.get("code");
                if (code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isNumber()) {
                    message.setCode(code.getAsInt());
                    JsonElement text = json.get("message");
                    message.setMessage(text == null || text.isJsonNull() ? null : text.getAsString());
                }
            } catch (RuntimeException e) {
                // content that only starts like JSON is kept as it is
            }
        }
        return message;
    }

    public static RequestMessageProtobuf.RequestMessageModel toRequestMessage(AppMessage message) {
        String content = message.getContent() == null ? "" : message.getContent().toString();
        RequestMessageProtobuf.RequestMessageModel.Builder builder = RequestMessageProtobuf.RequestMessageModel.newBuilder()
                .setMagicNum(message.getMagicNum())
                .setTraceId(message.getTraceId())
                .setTraceType(message.getTraceType())
                .setContentLength(message.getContentLength())
                .setContent(content);
        if (message.getVersion() != null) {
            builder.setVersion(message.getVersion());
        }
        if (message.getSerializeType() != null) {
            builder.setSerializeType(message.getSerializeType());
        }
        return builder.build();
    }
}
