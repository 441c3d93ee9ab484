/*
 * Tracks outgoing messages that still await a response, keyed by trace id, with one
 * MessageResendTimer per message. add starts a timer only for a trace id that is not yet tracked,
 * and resendAll pushes every tracked message again at once. remove cancels and drops the timer,
 * then after a 2000 ms delay looks up the stored chat row on a disk executor. If that row's state
 * is not 1, remove sets it to 2 and, once the update completes, reports CHAT_SEND_MSG_RESPONSE
 * with code 500. The map is concurrent because timer threads call remove while other callers add.
 */
package app.chat2;

import com.blankj.utilcode.util.LogUtils;
import com.belletor.kulaims.bean.AppMessage;
import com.belletor.kulaims.bean.MsgContentBody;
import com.belletor.kulaims.database.DBManager;
import com.belletor.kulaims.interf.IMSInterface;
import com.belletor.kulaims.protobuf.RequestMessageProtobuf;
import com.google.gson.Gson;

import app.chat.AppExecutors;
import app.chat.ChatInfo;
import com.valmeren.base.util.PosterHandler;
import app.event.EventTracker;
import app.message.MessageConverter;

import io.netty.util.internal.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageTimeoutManager {
    public IMSInterface client;

    public Map<String, MessageResendTimer> timers = new ConcurrentHashMap<>();


    public MessageTimeoutManager(IMSInterface client) {
        this.client = client;
    }

    public void add(RequestMessageProtobuf.RequestMessageModel message) {
        String stringuid=message.getTraceId();
        // For a duplicate trace id, the existing timer and its retry count are kept, and the new
        // message object is dropped.
        if (!timers.containsKey(stringuid)) {
            MessageResendTimer timer = new MessageResendTimer(client, message);
            timers.put(stringuid,timer);
        }
        System.out.println("添加消息超发送超时管理器，message="
                + message + "\t当前管理器消息数：" + timers.size());
    }

    /**
     * Iterating a ConcurrentHashMap is weakly consistent, so timers removed during the loop do not
     * cause an exception. Each resend leaves the timer's sendCount unchanged.
     */
    public synchronized void resendAll() {


        for (Map.Entry<String, MessageResendTimer> entries : timers.entrySet()) {
            MessageResendTimer timer = entries.getValue();
            timer.resend();

        }
    }

    public void remove(String messageUid) {
        if (StringUtil.isNullOrEmpty(messageUid)) {
            return;
        }

        if (timers.isEmpty()) {
            return;
        }

        MessageResendTimer timer = timers.remove(messageUid);
        RequestMessageProtobuf.RequestMessageModel message = null;
        if (timer != null) {
            message = timer.getMessage();
            timer.cancel();
        }

        System.out.println("从发送消息管理器移除消息，message="
                + message );
        // The message is converted now on the calling thread, and the delayed task captures the
        // result.
        AppMessage message1= MessageConverter.toAppMessage(message);
        android.os.Handler handler = PosterHandler.Companion.getInstance();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppExecutors mAppExecutors = new AppExecutors();

                mAppExecutors.diskIO().execute(() -> {
                    try {
                        if(!message1.getContent().toString().isEmpty()){
                            MsgContentBody content = new Gson().fromJson(message1.getContent().toString(),MsgContentBody.class);
                            if(content!=null){
                                List<ChatInfo> localMsg = DBManager.INSTANCE.getChatsByTrace(content.getToSessionId(),message1.getTraceId());
                                LogUtils.d("消息管理器localMsg:"+localMsg.toString());
                                if(localMsg.size()>0){
                                    // Only the first matching row is checked, and a row already in
                                    // state 1 is left unchanged.
                                    if(localMsg.get(0).getState()!=1){
                                        DBManager.INSTANCE.updateChatStateAsync(content.getToSessionId(),
                                                message1.getTraceId(),
                                                2,
                                                0,
                                                new DBManager.OnSqExecuteListener() {
                                                    @Override
                                                    public void complete() {
                                                        EventTracker.report("CHAT_SEND_MSG_RESPONSE",message1.getTraceType(),500,message1);
                                                    }
                                                });
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.d("MsgTimeoutTimer:" + e.getMessage());
                    }


                });
            }
        },2000);




    }
}
