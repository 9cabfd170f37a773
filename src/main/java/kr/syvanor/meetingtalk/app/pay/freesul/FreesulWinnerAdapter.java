/*
 * Shows freesul winners in a RecyclerView, drawing a null entry as an indeterminate progress row
 * and every other entry as a winner card. getItemViewType picks the row kind from whether the slot
 * is null, onCreateViewHolder inflates item_freesul_winner or item_progressbar to match, and
 * onBindViewHolder passes winners to WinnerViewHolder.bind. bind fills in the profile photo,
 * nickname, user info, heart count, participant count, time text, sul icon and a nickname color
 * that depends on sex. Taps on the content area go to the listener field, which may be null.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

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
import kr.syvanor.meetingtalk.binding.ContentItemBindingBase;
import kr.syvanor.meetingtalk.data.model.ModelFreesul.ModelFreesulUser;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class FreesulWinnerAdapter extends RecyclerView.Adapter {

    /**
     * The constructor swaps this for the caller's observable list, so getItemCount and binding
     * always read that list.
     */
    private List<ModelFreesulUser> winners = new ArrayList<>();
    private RecyclerView recyclerView;

    OnWinnerClickListener listener;

    Context context;

    /**
     * TYPE_ITEM is returned for non-null winners and TYPE_PROGRESS for a null slot.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_PROGRESS = 1;

    public FreesulWinnerAdapter(Context context, ObservableList<ModelFreesulUser> winners, RecyclerView recyclerView) {
        this.winners = winners;
        this.context = context;
        this.recyclerView = recyclerView;
        // Registers this adapter together with the winners list through ToastUtil.observeList.
        ToastUtil.observeList(this, winners);
    }

    @Override
    public int getItemCount() {
        return winners.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [w1, null] gives 0 then 1, so the second row becomes a spinner.
        return winners.get(position) != null ? TYPE_ITEM : TYPE_PROGRESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_freesul_winner, parent, false);
            vh = new WinnerViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progressbar, parent, false);
            vh = new WinnerProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModelFreesulUser winner = winners.get(position);
        // A WinnerProgressViewHolder is only created for a null slot, so the else branch never
        // touches the null winner.
        if (holder instanceof WinnerViewHolder) {
            ((WinnerViewHolder) holder).bind(winner, position);
        } else {
            ((WinnerProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public final class WinnerProgressViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        public ProgressBar progressBar;

        public WinnerProgressViewHolder(View view) {
            super(view);
            rootView = view;
            progressBar = rootView.findViewById(R.id.progressBar1);
        }
    }

    public final class WinnerViewHolder extends RecyclerView.ViewHolder {

        int position;
        ContentItemBindingBase binding;
        ModelFreesulUser winner;
        View rootView;

        public WinnerViewHolder(View view) {
            super(view);
            binding = android.databinding.DataBindingUtil.bind(view);
            rootView = view;
        }

        /**
         * Reports the winner stored by the latest bind, not the position argument, so recycled
         * holders report their current row.
         */
        private void onClick(int position, View sender) {
            if (FreesulWinnerAdapter.this.listener != null) {
                FreesulWinnerAdapter.this.listener.onWinnerClick(winner);
            }
        }

        public void bind(ModelFreesulUser winner, final int position) {
            this.winner = winner;
            this.position = position;

            binding.cardPhoto.setVisibility(View.VISIBLE);
            // A null or empty profile_img shows the default profile drawable at once. Otherwise
            // that drawable is the fallback for ImageLoader.
            if (this.winner.getProfile_img() != null && !this.winner.getProfile_img().isEmpty()) {
                ImageLoader.load(FreesulWinnerAdapter.this.context, binding.photoImage, this.winner.getProfile_img(), this.winner.getDefaultProfile());
            } else {
                binding.photoImage.setImageResource(this.winner.getDefaultProfile());
            }

            binding.nicknameText.setText(this.winner.getNickname());
            binding.userInfoText.setText(this.winner.getUserInfo1(binding.userInfoText.getContext()));
            // getGet_val is formatted with %d, so 1500 shows as plain "1500" with no separators.
            String get_heart = String.format("%d", this.winner.getGet_val());
            binding.markText.setText(get_heart);
            // paticipants_amount is a format string that takes the join count as its single
            // argument.
            binding.countText.setText(String.format(binding.countText.getContext().getString(R.string.paticipants_amount), winner.getSul_join_cnt()));
            binding.dateText.setText(this.winner.getTimeInfo(FreesulWinnerAdapter.this.context));

            // Only UserSex.man yields color_man. Every other value, null included, yields
            // color_woman.
            int color = (this.winner.getUserSex() == ModelUser.UserSex.man) ? FreesulWinnerAdapter.this.context.getResources().getColor(R.color.color_man) : FreesulWinnerAdapter.this.context.getResources().getColor(R.color.color_woman);
            binding.nicknameText.setTextColor(color);

            // The sul icon loads with color_white as its fallback resource.
            ImageLoader.load(FreesulWinnerAdapter.this.context, binding.sulPhoto, winner.getSul_icon_image(), R.color.color_white);

            // The listener is attached again on each bind, so taps follow the winner currently
            // bound to this holder.
            binding.contentLayout.setOnClickListener((sender) -> this.onClick(position, sender));
        }
    }

    public interface OnWinnerClickListener {
        void onWinnerClick(ModelFreesulUser winner);
    }
}
