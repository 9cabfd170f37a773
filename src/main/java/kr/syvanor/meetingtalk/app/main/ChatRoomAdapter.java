/*
 * Shows chat rooms in a RecyclerView, where a null entry in the list is drawn as a loading row
 * with a progress bar instead of a room. The adapter reads the ObservableList handed to its
 * constructor directly, so rooms added, removed or replaced in that list are what getItemCount and
 * binding see. Each room row is filled by ChatRoomViewHolder.bind, which resets every view it may
 * have hidden before, because holders are recycled between rooms. Taps, long presses and profile
 * taps are passed to the listener field, which the owner assigns after construction; while it is
 * null, those gestures do nothing.
 */
package kr.syvanor.meetingtalk.app.main;

import android.content.Context;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.binding.ItemChatRoomBinding;
import kr.syvanor.meetingtalk.data.model.ModelChatRoom;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class ChatRoomAdapter extends RecyclerView.Adapter {

    /**
     * View type numbers returned by getItemViewType and compared in onCreateViewHolder; only the
     * null-ness of an entry picks between them.
     */
    private final int roomViewType = 0;
    private final int progressViewType = 1;
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter never holds
     * a copy of its own.
     */
    private List<ModelChatRoom> rooms = new ArrayList<>();
    private RecyclerView recyclerView;

    public ChatRoomAdapter(Context context, ObservableList<ModelChatRoom> items, RecyclerView recyclerView) {
        this.rooms = items;
        this.context = context;
        this.recyclerView = recyclerView;

        // Passes both the adapter and the list to ToastUtil.observe.
        ToastUtil.observe(this, items);
    }

    /**
     * Callbacks for the three gestures on a room row; the position given to onItemClick is the one
     * the row was last bound at.
     */
    public interface ChatRoomListener {
        void onItemClick(final int position, final ModelChatRoom item);

        void onProfileClick(final ModelChatRoom item);

        void onItemLongClick(final ModelChatRoom item);
    }

    /**
     * Assigned by the owning screen after the adapter is built.
     */
    ChatRoomListener listener;

    @Override
    public final int getItemCount() {
        return rooms.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // For example, the list [room, room, null] gives types 0, 0, 1, so the last row shows a
        // spinner.
        return rooms.get(position) != null ? roomViewType : progressViewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == roomViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room, parent, false);
            viewHolder = new ChatRoomViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progressbar, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ModelChatRoom item = rooms.get(position);
        // Chooses by holder class rather than by item; a progress holder's item is null and is
        // never read.
        if (holder instanceof ChatRoomViewHolder) {
            ChatRoomViewHolder h = (ChatRoomViewHolder) holder;
            h.bind(item, position);
        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        View rootView;

        public ProgressViewHolder(View view) {
            super(view);
            rootView = view;
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    public final class ChatRoomViewHolder extends RecyclerView.ViewHolder {

        /**
         * Updated on every bind, so the click handlers report the room the holder shows now and
         * not one it showed before recycling.
         */
        ModelChatRoom room;
        int position;

        ItemChatRoomBinding binding;
        View itemView;

        public ChatRoomViewHolder(View view) {
            super(view);

            binding = (ItemChatRoomBinding) android.databinding.DataBindingUtil.bind(view);
            itemView = view;
        }

        private void onRoomClicked(final int roomIndex, final View view) {
            if (listener != null) listener.onItemClick(roomIndex, room);
        }

        private void onProfileClicked(final int roomIndex, final View view) {
            if (listener != null) listener.onProfileClick(room);
        }

        public final void bind(final ModelChatRoom obj, final int position) {
            final ChatRoomViewHolder viewHolder = this;

            room = obj;
            this.position = position;

            // A recycled holder may still have layoutImage hidden by an earlier room without a
            // picture, so both are made visible first.
            binding.layoutContent.setVisibility(View.VISIBLE);
            binding.layoutImage.setVisibility(View.VISIBLE);

            // Placeholder passed to ImageLoader for a peer image; it depends only on whether the
            // room's user sex is woman.
            int drawRes = room.getUserSex() == ModelUser.UserSex.woman ? R.drawable.bg_default_girl : R.drawable.bg_default_man;
            // Order of precedence: admin alarm, then admin chat, then the peer's picture, and with
            // none of these the image area is hidden.
            if (room.isAdmin()) {
                binding.tvNickname.setText(binding.tvUserInfo.getContext().getText(R.string.admin_alarm));
                binding.ivProfile.setImageResource(R.drawable.ic_icon);
            } else if (room.isAdminChat()) {
                binding.tvNickname.setText(binding.tvUserInfo.getContext().getText(R.string.admin_chatting));
                binding.ivProfile.setImageResource(R.drawable.bg_manager);
            } else if (room.getPeer_profile_img() != null && !room.getPeer_profile_img().isEmpty()) {
                // A picture is loaded only when its confirm value is exactly 1; any other value
                // shows the checking drawable.
                if (room.getPeer_profile_img_confirm() == 1) {
                    ImageLoader.load(context, binding.ivProfile, room.getPeer_profile_img(), drawRes);
                } else {
                    binding.ivProfile.setImageResource(R.drawable.bg_checking);
                }
            } else {
                binding.layoutImage.setVisibility(View.GONE);
            }

            binding.tvLastChat.setText(room.getChatContent(context));

            // Admin rooms keep the label set above; every other room shows the peer's nickname.
            if (!room.isAdmin() && !room.isAdminChat()) binding.tvNickname.setText(room.getPeer_nickname());
            binding.tvUserInfo.setText(room.getUserInfo1(binding.tvUserInfo.getContext()));
            binding.tvWriteTime.setText(room.getWriteTimeInfo(binding.tvUserInfo.getContext()));
            binding.tvDistance.setText(room.getDistanceInfo(binding.tvUserInfo.getContext()));

            // Only man gets color_man; woman or any other value gets color_woman.
            if (room.getUserSex() == ModelUser.UserSex.man)
                binding.tvNickname.setTextColor(context.getResources().getColor(R.color.color_man));
            else
                binding.tvNickname.setTextColor(context.getResources().getColor(R.color.color_woman));

            // A count of 0 hides the badge; a count of 3 shows "3".
            if (room.getUnread_cnt() == 0)
                binding.tvUnreadCount.setVisibility(View.GONE);
            else {
                binding.tvUnreadCount.setText(String.format("%d", room.getUnread_cnt()));
                binding.tvUnreadCount.setVisibility(View.VISIBLE);
            }

            if (room.isFriend()) binding.ivFriend.setVisibility(View.VISIBLE);
            else binding.ivFriend.setVisibility(View.GONE);

            // Admin rooms hide the friend icon even if isFriend is true, since this runs after the
            // friend check.
            if (room.isAdmin() || room.isAdminChat()) {
                binding.ivFriend.setVisibility(View.GONE);
                binding.tvDistance.setVisibility(View.GONE);
                binding.tvUserInfo.setVisibility(View.GONE);
            } else {
                // Restores views that an earlier admin room may have hidden on this recycled
                // holder.
                binding.tvUserInfo.setVisibility(View.VISIBLE);
                binding.tvDistance.setVisibility(View.VISIBLE);
            }

            // The lambda captures the bind-time position; if rows shift without being rebound,
            // this position stays as it was.
            binding.layoutRoot.setOnClickListener(view -> viewHolder.onRoomClicked(position, view));
            binding.layoutRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    if (listener != null) listener.onItemLongClick(room);
                    // Consumed, so lifting the finger does not also open the room.
                    return true;
                }
            });
            binding.ivProfile.setOnClickListener(view -> viewHolder.onProfileClicked(position, view));

        }

    }
}
