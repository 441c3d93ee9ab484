/*
 * Re-sends one outgoing message on a fixed timer until it is removed or its retries run out. The
 * constructor schedules ResendTask with both the first delay and the period set to the client's
 * resend interval. Each run stops tracking if the client is closed, resends while the attempt
 * count is within the client's resend count, and otherwise hands the message to the dispatcher as
 * an AppMessage and removes it from the timeout manager, which cancels this timer.
 */
package app.chat2;

import app.message.MessageConverter;

import com.belletor.kulaims.bean.AppMessage;
import com.belletor.kulaims.interf.IMSInterface;
import com.belletor.kulaims.protobuf.RequestMessageProtobuf;

import java.util.Timer;
import java.util.TimerTask;

public class MessageResendTimer extends Timer {

    public IMSInterface client;
    public ResendTask   task;
    public RequestMessageProtobuf.RequestMessageModel message;
    /**
     * This counts task runs, is written only by ResendTask and is never reset, so a manual
     * resend() does not add to it.
     */
    public int sendCount;

    public MessageResendTimer(IMSInterface client, RequestMessageProtobuf.RequestMessageModel message) {
        this.client = client;
        this.message = message;
        this.task = new ResendTask();

        this.schedule(task, client.getResendInterval(), client.getResendInterval());
    }

    /**
     * The task is cancelled and cleared before the Timer itself stops, and the null check makes a
     * second call skip the task step.
     */
    @Override
    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }

        super.cancel();
    }

    public void resend() {
        System.out.println("正在重发消息，message="
            + message);
        if (client != null) {
            client.sendMessage(message,null,false);
        }
    }

    public class ResendTask extends TimerTask {

        @Override
        public void run() {
            if (client.isClosed()) {
                if (client.getTimeoutManager() != null) {
                    client.getTimeoutManager().remove(message.getTraceId());
                }

                return;
            }

            // With a resend count of 3, runs 1 to 3 resend the message and run 4 hands it to the
            // dispatcher.
            if (++sendCount > client.getResendCount()) {
                try {
                    AppMessage msg = MessageConverter.toAppMessage(message);
                    client.getMessageDispatcher().handleSendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In the finally block, removal happens even if conversion or dispatch throws,
                    // so the timer is always stopped on this path.
                    client.getTimeoutManager().remove(message.getTraceId());
                }
            } else {
                resend();
            }
        }


    }

    public RequestMessageProtobuf.RequestMessageModel getMessage() {
        return message;
    }
}
