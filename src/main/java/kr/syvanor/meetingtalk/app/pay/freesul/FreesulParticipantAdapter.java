/*
 * Shows freesul participants in a RecyclerView, drawing a null entry in the list as an
 * indeterminate progress row instead of a participant card. getItemViewType picks the row kind
 * from whether the slot is null, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes non-null entries to ParticipantViewHolder.bind. bind fills in the photo,
 * info text, mark text, nickname and a nickname color that depends on sex. A tap on a card goes to
 * the adapter's listener field, which is set from outside after construction and may be null.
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
import kr.syvanor.meetingtalk.binding.PhotoItemBindingBase;
import kr.syvanor.meetingtalk.data.model.ModelFreesul.ModelFreesulUser;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class FreesulParticipantAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's observable list, so rows always show that
     * list's current contents.
     */
    private List<ModelFreesulUser> users = new ArrayList<>();
    private RecyclerView recyclerView;

    OnParticipantClickListener listener;

    Context context;

    /**
     * A null element in users selects TYPE_PROGRESS, and any non-null element selects TYPE_ITEM.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_PROGRESS = 1;

    public FreesulParticipantAdapter(Context context, ObservableList<ModelFreesulUser> users, RecyclerView recyclerView) {
        this.users = users;
        this.context = context;
        this.recyclerView = recyclerView;
        // Hands this adapter and the same list to ToastUtil.observeList. No other code in this
        // class links list changes to the adapter.
        ToastUtil.observeList(this, users);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list [userA, userB, null] gives types 0, 0, 1, so the trailing null shows
        // as a spinner row.
        return users.get(position) != null ? TYPE_ITEM : TYPE_PROGRESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_freesul_paticipant, parent, false);
            vh = new ParticipantViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progressbar, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModelFreesulUser participant = users.get(position);
        // viewType came from the same slot being null or not, so a ProgressViewHolder only ever
        // gets a null participant, and this branch never dereferences it.
        if(holder instanceof ParticipantViewHolder) {
            ((ParticipantViewHolder)holder).bind(participant, position);
        }else {
            ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);
        }
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            rootView = view;
            progressBar = rootView.findViewById(R.id.progressBar1);
        }
    }

    public final class ParticipantViewHolder extends RecyclerView.ViewHolder {

        int position;
        PhotoItemBindingBase binding;
        ModelFreesulUser participant;
        View rootView;

        public ParticipantViewHolder(View view) {
            super(view);
            binding = android.databinding.DataBindingUtil.bind(view);
            rootView = view;
        }

        /**
         * position and sender are not read. The callback receives the participant stored by the
         * latest bind, so a recycled holder reports its current row.
         */
        private void onClick(int position, View sender) {
            if(FreesulParticipantAdapter.this.listener != null) {
                FreesulParticipantAdapter.this.listener.onParticipantClick(participant);
            }
        }

        public void bind(ModelFreesulUser participant, final int position) {
            this.participant = participant;
            this.position = position;

            binding.cardPhoto.setVisibility(View.VISIBLE);
            // A null or empty profile_img skips ImageLoader and sets the default drawable
            // directly. Otherwise the same default serves as the load's fallback image.
            if (this.participant.getProfile_img() != null && !this.participant.getProfile_img().isEmpty()) {
                ImageLoader.load(FreesulParticipantAdapter.this.context, binding.photoImage, this.participant.getProfile_img(), this.participant.getDefaultProfile());
            }else{
                binding.photoImage.setImageResource(this.participant.getDefaultProfile());
            }

            binding.userText.setText(this.participant.getUserInfo(binding.userText.getContext()));
            binding.markText.setText(this.participant.getGet_val_str());

            binding.nicknameText.setText(this.participant.getNickname());

            // Only UserSex.man gets color_man. Any other value, including null, gets color_woman.
            int color = (this.participant.getUserSex() == ModelUser.UserSex.man) ? FreesulParticipantAdapter.this.context.getResources().getColor(R.color.color_man) : FreesulParticipantAdapter.this.context.getResources().getColor(R.color.color_woman);
            binding.nicknameText.setTextColor(color);

            // The click listener is attached again on every bind, so a recycled card's taps refer
            // to its new participant.
            binding.rootLayout.setOnClickListener((sender) -> this.onClick(position, sender));
        }
    }

    public interface OnParticipantClickListener {
        void onParticipantClick(ModelFreesulUser participant);
    }
}
