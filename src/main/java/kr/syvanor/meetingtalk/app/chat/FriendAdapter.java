/*
 * Lists friends in a RecyclerView and forwards taps on each row's two controls to a
 * FriendListener. A null list entry stands for a loading slot and is drawn as a progress row; any
 * other entry is drawn with FriendHolder. The adapter keeps the caller's observable list by
 * reference, so what the owner changes in that list is what getItemCount and binding see.
 * FriendHolder.bind fills photo, nickname, user info and time, and colours the nickname and chat
 * button by the friend's sex.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.binding.ChatItemBindingBase;
import kr.syvanor.meetingtalk.data.model.ModelFriend;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class FriendAdapter extends RecyclerView.Adapter {

    /**
     * Values returned by getItemViewType; null entries map to viewTypeProgress, and
     * onCreateViewHolder treats anything but viewTypeFriend as progress.
     */
    private final int viewTypeFriend = 0;
    private final int viewTypeProgress = 1;
    private List<ModelFriend> friends = new ArrayList<>();
    private RecyclerView recyclerView;

    Context context;
    FriendListener listener;

    public interface FriendListener {
        void onFriendSelected(ModelFriend friend);

        void onChatRequested(ModelFriend friend);
    }

    public FriendAdapter(Context context, ObservableList<ModelFriend> friends, RecyclerView recyclerView) {
        this.friends = friends;
        this.context = context;
        this.recyclerView = recyclerView;
        ToastUtil.bindList(this, friends);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (friends.get(position) != null) {
            return viewTypeFriend;
        } else {
            return viewTypeProgress;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == viewTypeFriend) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_friend_list, parent, false);
            vh = new FriendHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progressbar, parent, false);
            vh = new ProgressHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read before the type check; for a progress row this is the null placeholder and is not
        // used.
        ModelFriend item = friends.get(position);
        if (holder instanceof FriendHolder) {
            ((FriendHolder) holder).bind(item, position);
        } else {
            ((ProgressHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public final class FriendHolder extends RecyclerView.ViewHolder {
        View view;
        ModelFriend friend;
        int position;

        ChatItemBindingBase binding;

        public FriendHolder(View view) {
            super(view);
            this.binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        private void onFriendClicked(final int position, View v) {
            if (listener != null) {
                listener.onFriendSelected(friend);
            }
        }

        private void onChatClicked(final int position, View v) {
            if (listener != null) {
                listener.onChatRequested(friend);
            }
        }

        /**
         * Stores the friend and position so the click handlers report the friend of the current
         * bind, not of an earlier one on a recycled holder.
         */
        public void bind(ModelFriend friend, int position) {
            this.friend = friend;
            this.position = position;

            boolean bVisibility = false;
            binding.cardPhoto.setVisibility(View.VISIBLE);
            // A null or empty profile image URL keeps bVisibility false, which hides the photo
            // layout; otherwise the image loads with the friend's default profile as placeholder
            // and the layout is shown.
            if (this.friend.getProfile_img() != null && !this.friend.getProfile_img().isEmpty()) {
                ImageLoader.load(context, binding.photoImage, this.friend.getProfile_img(), this.friend.getDefaultProfile() );
                bVisibility = true;
            }
            if (!bVisibility) {
                binding.photoLayout.setVisibility(View.GONE);
            } else {
                binding.photoLayout.setVisibility(View.VISIBLE);
            }

            binding.nicknameText.setText(this.friend.getNickname());
            binding.userInfoText.setText(this.friend.getUserInfo1(binding.userInfoText.getContext()));
            binding.timeText.setText(this.friend.getWtime_str());

            // Only UserSex.man takes the man colour and bg_btn_chatting1; every other value,
            // including an unset one, takes the woman colour and bg_btn_chatting.
            if (this.friend.getUserSex() == ModelUser.UserSex.man) {
                binding.nicknameText.setTextColor(context.getResources().getColor(R.color.color_man));
                binding.chatButton.setImageResource(R.drawable.bg_btn_chatting1);
            } else {
                binding.nicknameText.setTextColor(context.getResources().getColor(R.color.color_woman));
                binding.chatButton.setImageResource(R.drawable.bg_btn_chatting);
            }

            // removeText reaches onChatRequested through onChatClicked, and chatButton reaches
            // onFriendSelected through onFriendClicked.
            binding.removeText.setOnClickListener(v -> FriendHolder.this.onChatClicked(position, v));
            binding.chatButton.setOnClickListener(v -> FriendHolder.this.onFriendClicked(position, v));
        }
    }

    public final class ProgressHolder extends RecyclerView.ViewHolder {
        View view;
        public ProgressBar progressBar;

        public ProgressHolder(View v) {
            super(v);
            this.view = v;
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
