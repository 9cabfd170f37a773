/*
 * Shows a list of blocked users in a RecyclerView, where a null entry in the list becomes a
 * loading row with an indeterminate progress bar instead of a user card. The adapter reads the
 * ObservableList it was given and picks the row type for each position. It binds each user card
 * through its data-binding layout. Clicks on a card go to a BlockUserListener set by the host,
 * which decides what opening a profile or unblocking does. With no listener set, clicks do
 * nothing.
 */
package kr.syvanor.meetingtalk.app.chat;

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
import kr.syvanor.meetingtalk.binding.TalkCardBaseBinding;
import kr.syvanor.meetingtalk.data.model.ModelBlockUser;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class BlockListAdapter extends RecyclerView.Adapter {
    /**
     * Row types returned by getItemViewType and checked in onCreateViewHolder. Any value other
     * than VIEW_TYPE_USER inflates a progress row.
     */
    private final int VIEW_TYPE_USER = 0;
    private final int VIEW_TYPE_PROGRESS = 1;

    /**
     * Set by the hosting fragment after construction. Both click handlers check it for null, so
     * clicks made before it is set are dropped.
     */
    BlockUserListener listener;

    private List<ModelBlockUser> users = new ArrayList<>();

    private RecyclerView recyclerView;

    Context context;

    /**
     * The passed list is kept, not copied, so getItemCount() and getItemViewType(int) always read its current contents.
     */
    public BlockListAdapter(Context context, ObservableList<ModelBlockUser> items, RecyclerView recyclerView) {
        this.users = items;
        this.context = context;
        this.recyclerView = recyclerView;
        ToastUtil.bindList(this, items);
    }


    // ViewHolder
    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        View itemView;

        public ProgressViewHolder(View view) {
            super(view);
            itemView = view;
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }



    public final class BlockUserViewHolder extends RecyclerView.ViewHolder {
        TalkCardBaseBinding binding;
        View itemView;
        /**
         * The user last bound to this holder. The click handlers report this value, so a recycled
         * holder reports the row it currently shows rather than an earlier one.
         */
        ModelBlockUser user;
        int position;


        public BlockUserViewHolder(View itemView) {
            super(itemView);
            this.binding = android.databinding.DataBindingUtil.bind(itemView);
            this.itemView = itemView;

        }

        private void onProfileClick(int position, View view) {
            if (listener != null) {
                listener.onUserClick(this.user);
            }
        }

        private void onBlockClick(int position, View view) {
            if (listener != null) {
                listener.onBlockClick(this.user);
            }
        }

        public final void bind(ModelBlockUser user, int position) {
            this.user = user;
            this.position = position;

            binding.cardView.setVisibility(View.VISIBLE);

            // Holders are reused, so the photo area is set on every bind. A user with a null or
            // empty image URL gets GONE even if the holder last showed a user with a photo.
            boolean shouldHide = true;
            if (!(this.user.getProfile_img() == null || this.user.getProfile_img().isEmpty())) {
                ImageLoader.load(context, binding.photoImage, this.user.getProfile_img(), this.user.getDefaultProfile());
                shouldHide = false;
            }

            binding.photoLayout.setVisibility(shouldHide ? View.GONE : View.VISIBLE);

            binding.nicknameText.setText(this.user.getNickname());
            binding.statusText.setText(user.getUserInfo1(binding.statusText.getContext()));

            binding.timeText.setText(user.getWtime_str());

            // Any value other than man, null included, gets the woman colour.
            if (user.getUserSex() == ModelUser.UserSex.man) {
                binding.nicknameText.setTextColor(context.getResources().getColor(R.color.color_man));
            }else{
                binding.nicknameText.setTextColor(context.getResources().getColor(R.color.color_woman));
            }


            // set click listeners
            binding.userInfoText.setOnClickListener(v -> this.onBlockClick(position, v));
            // chatButton opens the profile through onUserClick. userInfoText, set just above,
            // fires onBlockClick.
            binding.chatButton.setOnClickListener(v -> this.onProfileClick(position, v));



        }


    }



    @Override
    public final int getItemCount() {
        return this.users.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A null slot marks a loading row. For a list [A, B, null], positions 0 and 1 are user
        // cards and position 2 is a progress row.
        return (this.users.get(position) != null) ? VIEW_TYPE_USER : VIEW_TYPE_PROGRESS;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_USER) {
            View m = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_block_list, viewGroup, false);
            vh = new BlockUserViewHolder(m);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_progressbar, viewGroup, false);
            vh = new ProgressViewHolder(v);
        }


        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // modelUser is null for progress rows. It is only passed on in the user branch, so that
        // null never reaches bind.
        ModelBlockUser modelUser = users.get(position);

        // The holder class follows getItemViewType, so any holder that is not a
        // BlockUserViewHolder here is a ProgressViewHolder.
        if (holder instanceof BlockUserViewHolder) {
            ((BlockUserViewHolder) holder).bind(modelUser, position);

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);

        }
    }


    /**
     * Callbacks for the two actions on a card. Each receives the blocked user the card was bound
     * to.
     */
    public interface BlockUserListener {

        void onUserClick(ModelBlockUser user);

        void onBlockClick(ModelBlockUser user);


    }
}
