/*
 * Renders a chat room's message list in a RecyclerView, turning each ModelChatMsg into a date
 * header, a received bubble or a sent bubble, or a progress row when the list slot is null.
 * getItemViewType asks each message for its type relative to the signed-in user's id,
 * onCreateViewHolder maps that number to a layout and holder, and onBindViewHolder calls the
 * matching holder's bind. The holders read the adapter's shared fields: messages, context,
 * listener and chatRoom. Row taps report onRetry to the listener, and taps on a message photo
 * report onMessageSelected with that message.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.binding.DateHeaderBaseBinding;
import kr.syvanor.meetingtalk.binding.ItemChatPhotoBase;
import kr.syvanor.meetingtalk.binding.ItemChatPresentBase;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelChatMsg;
import kr.syvanor.meetingtalk.data.model.ModelChatRoom;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class ChatAdapter extends RecyclerView.Adapter {

    private RecyclerView recyclerView;
    private final int lastPosition = -1;

    Context context;
    ChatListener listener;
    /**
     * Replaced by the constructor with the caller's observable list, so the initial empty
     * ArrayList is never used for display.
     */
    List<ModelChatMsg> messages = new ArrayList<>();

    /**
     * Starts null and is never set in this class; it must be assigned before any received message
     * is bound, and before any sent text, pay or accept_pay message is bound, because those binds
     * read the peer's nickname and profile from it.
     */
    ModelChatRoom chatRoom = null;

    /**
     * The value of each constant is the number getItemViewType returns and onCreateViewHolder
     * compares against: 0 date header, 1 received, 2 sent; any other number, including the -1 used
     * for null slots, gets a progress row.
     */
    public enum ViewType {
        date(0),
        recv_text(1),
        send_text(2);

        int value;

        ViewType(int i) {
            value = i;
        }
    }

    public interface ChatListener {
        void onRetry();

        void onMessageSelected(ModelChatMsg message);
    }

    /**
     * The list is stored by reference, not copied, so entries the owner adds or removes later are
     * what getItemCount and binding see.
     */
    public ChatAdapter(Activity context, ObservableList<ModelChatMsg> entities, RecyclerView recyclerView) {
        this.context = context;
        this.messages = entities;
        this.recyclerView = recyclerView;
        ToastUtil.bindList(this, entities);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A repository is created on every call only to read the current user's id, which
        // getChatInfoType needs to tell the user's own messages from the peer's.
        DataRepository r = RepositoryProvider.create(context);
        // A null slot stands for a loading row: it returns -1, which matches no ViewType and so
        // falls through to the progress layout in onCreateViewHolder.
        if (messages.get(position) != null) {
            return messages.get(position).getChatInfoType(r.getUser().getId()).value;
        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == ViewType.date.value) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_date, parent, false);
            vh = new DateHolder(v);
        } else if (viewType == ViewType.recv_text.value) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_textrecv, parent, false);
            vh = new RecvTextHolder(v);
        } else if (viewType == ViewType.send_text.value) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_textsend, parent, false);
            vh = new SendTextHolder(v);
        } else {
            // Reached for -1 and for any other unknown type number, so unexpected values still
            // produce a row instead of failing.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progressbar, parent, false);
            vh = new ProgressHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the view type, so
        // each holder only ever receives the data shape it expects.
        if (holder instanceof DateHolder) {
            String date = messages.get(position).getWtime();
            ((DateHolder) holder).bind(date, position);
        } else if (holder instanceof RecvTextHolder) {
            ((RecvTextHolder) holder).bind(messages.get(position), position);
        } else if (holder instanceof SendTextHolder) {
            ((SendTextHolder) holder).bind(messages.get(position), position);
        } else {
            ((ProgressHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Header row showing one message's timestamp reformatted with the app's Korean date pattern.
     */
    public final class DateHolder extends RecyclerView.ViewHolder {
        View view;
        String date;

        DateHeaderBaseBinding binding;

        public DateHolder(View view) {
            super(view);
            this.view = view;
            this.binding = DataBindingUtil.bind(view);
        }

        private void onItemClicked(int position, View view) {
            if (listener != null) {
                messages.get(position);
                listener.onRetry();
            }
        }

        public void bind(String date, int position) {
            this.date = date;
            // Parses the stored wtime with the pattern yyyy-MM-dd HH:mm:ss and re-renders it with
            // the date_format_kr string resource.
            binding.dateText.setText( ToastUtil.formatDate(this.date, "yyyy-MM-dd HH:mm:ss", context.getString(R.string.date_format_kr)));
            // The click lambda captures the position passed to this bind, so a recycled holder
            // gets a fresh listener with its new position on each bind.
            view.setOnClickListener(v -> DateHolder.this.onItemClicked(position, v));
        }
    }

    public final class RecvTextHolder extends RecyclerView.ViewHolder {
        View view;
        ModelChatMsg message;

        ItemChatPresentBase binding;

        public RecvTextHolder(View view) {
            super(view);
            this.binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        private void onItemClicked(int position, View view) {
            if (listener != null) {
                messages.get(position);
                listener.onRetry();
            }
        }

        /**
         * Exactly one of the text, photo and gift areas is made visible, chosen by the message
         * type string; a type outside these five changes no visibility, so the row keeps whatever
         * a previous bind left on it.
         */
        public void bind(ModelChatMsg message, int position) {

            this.message = message;

            if (this.message.getType().equals("text") || this.message.getType().equals("pay") || this.message.getType().equals("accept_pay")) {
                String chatText = message.getChatContent(context, chatRoom.getPeer_nickname());
                // This mask is set again by the admin block below, which runs for every type, so
                // the later assignment is the one that takes effect.
                binding.contentText.setAutoLinkMask(message.isAdmin() || message.isAdminChat() ? Linkify.WEB_URLS : 0);
                binding.contentText.setText(chatText);
                binding.contentText.setVisibility(View.VISIBLE);
                binding.photoLayout.setVisibility(View.GONE);
                binding.presentLayout.setVisibility(View.GONE);
            } else if (this.message.getType().equals("photo")) {
                ImageLoader.load(context, binding.sendPhotoImage, this.message.getPhoto_url(), R.color.color_black);
                binding.contentText.setVisibility(View.GONE);
                binding.photoLayout.setVisibility(View.VISIBLE);
                binding.presentLayout.setVisibility(View.GONE);
            } else if (this.message.getType().equals("gift")) {
                binding.contentText.setVisibility(View.GONE);
                binding.photoLayout.setVisibility(View.GONE);
                binding.presentLayout.setVisibility(View.VISIBLE);
                ImageLoader.load(context, binding.presentImage, this.message.getPhoto_url(), R.color.color_white);
                binding.presentText.setText(message.getContent());
            }

            // Chooses the avatar and link behaviour: admin messages get the launcher icon,
            // admin-chat messages the manager image, both with web links made clickable; other
            // messages turn links off and show the peer's photo from chatRoom.
            if (message.isAdmin()) {
                binding.photoImage.setImageResource(R.mipmap.ic_launcher);
                binding.contentText.setAutoLinkMask(Linkify.WEB_URLS);
            } else if (message.isAdminChat()) {
                binding.photoImage.setImageResource(R.drawable.bg_manager);
                binding.contentText.setAutoLinkMask(Linkify.WEB_URLS);
            } else {
                binding.contentText.setAutoLinkMask(0);
                // A null or empty peer image URL skips the network load and shows the room's
                // default profile resource directly; a present URL uses that same default as the
                // placeholder.
                if (chatRoom.getPeer_profile_img() != null && !chatRoom.getPeer_profile_img().isEmpty()) {
                    ImageLoader.load(context, binding.photoImage, chatRoom.getPeer_profile_img(), chatRoom.getDefaultProfile());
                } else {
                    binding.photoImage.setImageResource(chatRoom.getDefaultProfile());
                }
            }
            // Shows only hour and minute, for example a wtime ending in 14:05:33 displays as
            // 14:05.
            binding.dateText.setText(ToastUtil.formatDate(message.getWtime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));

            // A tap on the photo passes the message captured by this bind to the listener; with no
            // listener set the tap does nothing.
            binding.sendPhotoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMessageSelected(message);
                    }
                }
            });

            view.setOnClickListener(v -> RecvTextHolder.this.onItemClicked(position, v));
        }
    }

    /**
     * Sent-bubble holder; it binds like RecvTextHolder but sets no avatar and no auto-link mask.
     */
    public final class SendTextHolder extends RecyclerView.ViewHolder {
        View view;
        ModelChatMsg message;

        ItemChatPhotoBase binding;

        public SendTextHolder(View view) {
            super(view);
            this.binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        private void onItemClicked(int position, View view) {
            if (listener != null) {
                messages.get(position);
                listener.onRetry();
            }
        }

        public void bind(ModelChatMsg message, int position) {

            this.message = message;

            if (this.message.getType().equals("text") || this.message.getType().equals("pay") || this.message.getType().equals("accept_pay")) {
                // Still reads the peer nickname from chatRoom, so chatRoom must be set even for
                // the user's own text, pay and accept_pay messages.
                String chatText = message.getChatContent(context, chatRoom.getPeer_nickname());
                binding.contentText.setText(chatText);
                binding.contentText.setVisibility(View.VISIBLE);
                binding.photoLayout.setVisibility(View.GONE);
                binding.presentLayout.setVisibility(View.GONE);
            } else if (this.message.getType().equals("photo")) {
                ImageLoader.load(context, binding.sendPhotoImage, this.message.getPhoto_url(), R.color.color_black);
                binding.contentText.setVisibility(View.GONE);
                binding.photoLayout.setVisibility(View.VISIBLE);
                binding.presentLayout.setVisibility(View.GONE);
            } else if (this.message.getType().equals("gift")) {
                binding.contentText.setVisibility(View.GONE);
                binding.photoLayout.setVisibility(View.GONE);
                binding.presentLayout.setVisibility(View.VISIBLE);
                ImageLoader.load(context, binding.presentImage, this.message.getPhoto_url(), R.color.color_white);
                binding.presentText.setText(message.getContent());
            }

            binding.dateText.setText(ToastUtil.formatDate(message.getWtime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));

            binding.sendPhotoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMessageSelected(message);
                    }
                }
            });

            view.setOnClickListener(v -> SendTextHolder.this.onItemClicked(position, v));
        }
    }

    /**
     * Static because it reads nothing from the adapter; the bar is set to indeterminate when it is
     * bound.
     */
    public static final class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
