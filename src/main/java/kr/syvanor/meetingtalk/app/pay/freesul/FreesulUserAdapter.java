/*
 * Lists ModelFreesulUser entries from an ObservableList, where a null entry stands for a loading
 * row shown as an indeterminate progress bar. getItemViewType picks the row type from whether the
 * entry is null, and onCreateViewHolder inflates the matching layout. onBindViewHolder either
 * hands the user to UserViewHolder.bind or starts the progress bar. Taps on a user row reach
 * OnUserClickListener with the row position and the user.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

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
import kr.syvanor.meetingtalk.binding.ItemFreesulHistoryBinding;
import kr.syvanor.meetingtalk.data.model.ModelFreesul.ModelFreesulUser;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class FreesulUserAdapter extends RecyclerView.Adapter {
    /**
     * Used for non-null entries. VIEW_TYPE_PROGRESS is used for null ones, such as the placeholder
     * FreesulViewModel appends while loading more.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_PROGRESS = 1;

    private List<ModelFreesulUser> users = new ArrayList<>();
    Context context;
    private RecyclerView recyclerView;
    FreesulUserAdapter.OnUserClickListener listener;

    public FreesulUserAdapter(Context context, ObservableList<ModelFreesulUser> users, RecyclerView recyclerView) {
        super();
        this.users = users;
        this.context = context;
        this.recyclerView = recyclerView;

        ToastUtil.bindList(this, users);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because null marks a loading row, the list may hold nulls and every reader of it must
        // allow for them.
        return users.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_PROGRESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_freesul_history, parent, false);
            vh = new FreesulUserAdapter.UserViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progressbar, parent, false);
            vh = new FreesulUserAdapter.ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For a progress row this is null and is not used.
        ModelFreesulUser user = users.get(position);
        if (holder instanceof FreesulUserAdapter.UserViewHolder) {
            ((FreesulUserAdapter.UserViewHolder) holder).bind(user, position);
        } else {
            ((FreesulUserAdapter.ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder {
        ItemFreesulHistoryBinding binding;
        ModelFreesulUser user;
        int position;
        View itemView;

        public UserViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.itemView = itemView;
        }

        /**
         * The view argument is not used; the user comes from this holder's last bind, and a null
         * listener drops the tap.
         */
        private void notifyClick(int position, View view) {
            if (listener != null)
                listener.onUserClick(position, user);
        }

        public void bind(ModelFreesulUser user, final int position) {
            this.user = user;
            this.position = position;

            // Shows the drawn value as a bare number, without a resource format.
            String amountText = String.format("%d", this.user.getGet_val());
            binding.amountText.setText(amountText);

            String participantsAmountText = String.format(binding.participantsText.getContext().getString(R.string.paticipants_amount), this.user.getSul_join_cnt());
            binding.participantsText.setText(participantsAmountText);

            binding.timeText.setText(this.user.getTimeInfo(context));

            ImageLoader.load(context, binding.photoImage, this.user.getSul_icon_image(), R.color.color_white);

            // Both layouts are hidden first so a recycled holder does not keep the previous row's
            // state; exactly one is then shown.
            binding.notWinLayout.setVisibility(View.GONE);
            binding.winLayout.setVisibility(View.GONE);

            if (!this.user.isWin())
                binding.notWinLayout.setVisibility(View.VISIBLE);
            else {
                binding.winLayout.setVisibility(View.VISIBLE);
                // A won entry shows winned_already once it has been received, otherwise winned.
                binding.winnedText.setText(this.user.isAlreadReceived() ? R.string.winned_already : R.string.winned);
            }

            // The lambda keeps the position passed to this bind.
            binding.itemLayout.setOnClickListener(view -> notifyClick(position, view));
        }
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        View itemView;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    public interface OnUserClickListener {
        void onUserClick(int position, ModelFreesulUser user);
    }
}
