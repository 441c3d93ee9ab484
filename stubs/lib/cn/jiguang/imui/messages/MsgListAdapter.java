// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// The message list's adapter. Position 0 is the newest message (the list is laid out from the
// bottom). Each row shows the time, the sender's avatar, and the message: text, picture ("[图片]"), voice
// (a tap plays it), video cover or file name; one's own messages sit on the right with their
// sending state, and a failed one can be tapped to resend.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnMsgResendListener<MESSAGE extends IMessage> {
        void onMessageResend(MESSAGE message);
    }

    /** Which row views the list uses; this stand-in has one built-in set. */
    public static class HoldersConfig {
        public HoldersConfig() {
        }
    }

    private static final int TYPE_SEND = 0;
    private static final int TYPE_RECEIVE = 1;

    private final String senderId;
    private final HoldersConfig holders;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private MediaPlayer mediaPlayer;
    private OnMsgClickListener<MESSAGE> msgClickListener;
    private OnMsgLongClickListener<MESSAGE> msgLongClickListener;
    private OnAvatarClickListener<MESSAGE> avatarClickListener;
    private OnMsgResendListener<MESSAGE> msgResendListener;

    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        // The holders config is kept but never read: every row is built in code by ViewHolder,
        // with one layout for one's own messages and one for received ones. The Aurora IMUI
        // library instead takes custom row holders and layouts for each message kind from
        // HoldersConfig.
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    // ---- data ----

    /** appends older messages, newest first, after the ones shown. */
    public void addToEnd(List<MESSAGE> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    /** puts a new message at position 0, and shows it when scroll is true. */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /** removes the message with the same id. */
    public void delete(MESSAGE message) {
        int index = indexOf(message.getMsgId());
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** replaces the message whose id is oldId. */
    public void updateMessage(String oldId, MESSAGE newMessage) {
        int index = indexOf(oldId);
        if (index >= 0) {
            items.set(index, newMessage);
            notifyItemChanged(index);
        }
    }

    /** the list's layout manager once the adapter is attached. */
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** a copy of the messages, newest first. */
    public List<MESSAGE> getMessageList() {
        return new ArrayList<>(items);
    }

    /** the player voice messages are played with. */
    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public void clear() {
        items.clear();
    }

    private int indexOf(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getMsgId(), id)) {
                return i;
            }
        }
        return -1;
    }

    // ---- listeners ----

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        msgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        msgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        avatarClickListener = listener;
    }

    public void setMsgResendListener(OnMsgResendListener<MESSAGE> listener) {
        msgResendListener = listener;
    }

    // ---- RecyclerView ----

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                    RecyclerView.VERTICAL, true));
        }
        layoutManager = recyclerView.getLayoutManager();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        IMessage.MessageType type = items.get(position).getType();
        return type != null && type.isSend() ? TYPE_SEND : TYPE_RECEIVE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), viewType == TYPE_SEND);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MESSAGE message = items.get(position);
        Context context = holder.itemView.getContext();

        String time = message.getTimeString();
        holder.time.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        holder.time.setText(time);

        IUser user = message.getFromUser();
        if (imageLoader != null) {
            imageLoader.loadAvatarImage(holder.avatar, user != null ? user.getAvatarFilePath() : null, holder.isSender);
        }
        holder.avatar.setContentDescription(user != null ? user.getDisplayName() : null);
        holder.avatar.setOnClickListener(v -> {
            if (avatarClickListener != null) {
                avatarClickListener.onAvatarClick(message);
            }
        });

        holder.content.removeAllViews();
        View body = content(context, message);
        holder.content.addView(body);
        body.setOnClickListener(v -> {
            IMessage.MessageType type = message.getType();
            if (type == IMessage.MessageType.SEND_VOICE || type == IMessage.MessageType.RECEIVE_VOICE) {
                playVoice(message.getMediaFilePath());
            }
            if (msgClickListener != null) {
                msgClickListener.onMessageClick(message);
            }
        });
        body.setOnLongClickListener(v -> {
            if (msgLongClickListener != null) {
                msgLongClickListener.onMessageLongClick(message);
                return true;
            }
            return false;
        });

        if (holder.isSender) {
            IMessage.MessageStatus status = message.getMessageStatus();
            holder.sending.setVisibility(status == IMessage.MessageStatus.SEND_GOING ? View.VISIBLE : View.GONE);
            holder.failed.setVisibility(status == IMessage.MessageStatus.SEND_FAILED ? View.VISIBLE : View.GONE);
            holder.failed.setOnClickListener(v -> {
                if (msgResendListener != null) {
                    msgResendListener.onMessageResend(message);
                }
            });
        }
    }

    private View content(Context context, MESSAGE message) {
        IMessage.MessageType type = message.getType();
        if (type == null) {
            type = IMessage.MessageType.RECEIVE_TEXT;
        }
        switch (type) {
            case SEND_IMAGE:
            case RECEIVE_IMAGE: {
                FrameLayout frame = new FrameLayout(context);
                int side = dp(context, 120);
                frame.setLayoutParams(new ViewGroup.LayoutParams(side, side));
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String source = !TextUtils.isEmpty(message.getMediaFilePath()) ? message.getMediaFilePath()
                        : message.getThumbnailUrl();
                if (imageLoader != null && source != null) {
                    imageLoader.loadImage(image, source);
                }
                frame.addView(image, new FrameLayout.LayoutParams(side, side));
                frame.addView(bubble(context, "[图片]"), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
                return frame;
            }
            case SEND_VIDEO:
            case RECEIVE_VIDEO: {
                FrameLayout frame = new FrameLayout(context);
                int side = dp(context, 120);
                frame.setLayoutParams(new ViewGroup.LayoutParams(side, side));
                ImageView cover = new ImageView(context);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cover.setBackgroundColor(Color.DKGRAY);
                if (imageLoader != null && !TextUtils.isEmpty(message.getThumbnailUrl())) {
                    imageLoader.loadImage(cover, message.getThumbnailUrl());
                }
                frame.addView(cover, new FrameLayout.LayoutParams(side, side));
                TextView play = bubble(context, "\u25B6");
                play.setBackgroundColor(Color.TRANSPARENT);
                play.setTextColor(Color.WHITE);
                frame.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                return frame;
            }
            case SEND_VOICE:
            case RECEIVE_VOICE:
                return bubble(context, "\uD83D\uDD0A " + message.getDuration() + "\"");
            case SEND_FILE:
            case RECEIVE_FILE:
                return bubble(context, "\uD83D\uDCC4 " + (message.getText() == null ? "" : message.getText()));
            default:
                return bubble(context, message.getText() == null ? "" : message.getText());
        }
    }

    private static TextView bubble(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(Color.BLACK);
        int pad = dp(context, 10);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setBackgroundColor(0xFFEFEFEF);
        view.setMaxWidth(dp(context, 240));
        return view;
    }

    private void playVoice(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MediaPlayer player = getMediaPlayer();
        try {
            player.reset();
            player.setDataSource(path);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            player.reset();
        }
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final boolean isSender;
        final TextView time;
        final ImageView avatar;
        final LinearLayout content;
        final ProgressBar sending;
        final TextView failed;

        ViewHolder(Context context, boolean isSender) {
            super(new LinearLayout(context));
            this.isSender = isSender;
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = dp(context, 8);
            root.setPadding(pad, pad, pad, pad);

            time = new TextView(context);
            time.setGravity(Gravity.CENTER);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity((isSender ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            avatar = new ImageView(context);
            int side = dp(context, 40);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(side, side);
            content = new LinearLayout(context);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.setMargins(pad, 0, pad, 0);
            sending = new ProgressBar(context);
            int small = dp(context, 16);
            failed = new TextView(context);
            failed.setText("!");
            failed.setTextColor(Color.RED);
            failed.setGravity(Gravity.CENTER);
            if (isSender) {
                row.addView(sending, new LinearLayout.LayoutParams(small, small));
                row.addView(failed, new LinearLayout.LayoutParams(small, small));
                row.addView(content, contentParams);
                row.addView(avatar, avatarParams);
            } else {
                sending.setVisibility(View.GONE);
                failed.setVisibility(View.GONE);
                row.addView(avatar, avatarParams);
                row.addView(content, contentParams);
            }
        }
    }
}
