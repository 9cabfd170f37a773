/*
 * Turns a list of notices into expandable rows for a RecyclerView, and shows null entries as
 * indeterminate progress rows. Tapping a row flips that notice's open flag in the list and asks
 * the RecyclerView to rebind the row. bind then shows or hides the content based on that flag. The
 * open state lives in the caller's notice objects, so it survives scrolling and holder recycling.
 */
package kr.syvanor.meetingtalk.app.other.notice_event;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.binding.NotificationItemBindingBase;
import kr.syvanor.meetingtalk.data.model.ModelNotice;

/**
 * 알림 어댑터
 *
 */
public final class NoticeListAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the caller's list in the constructor; null entries become progress rows.
     */
    public List<ModelNotice> notices = new ArrayList<>();
    NoticeClickListener clickListener;
    private Context context;
    private RecyclerView recyclerView;

    private final int viewTypeNotice = 0;
    private final int viewTypeProgress = 1;

    public interface NoticeClickListener {
    }

    public final class NoticeViewHolder extends RecyclerView.ViewHolder {
        NotificationItemBindingBase binding;
        View rootView;
        ModelNotice notice;

        public NoticeViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            rootView = view;
        }

        /**
         * Writes the flag into the list item at the bound position instead of the holder.
         * notifyItemChanged then rebinds the row, so the content and divider follow the new state.
         */
        private void onToggleOpen(int position, View v) {
            boolean isOpen = this.notice.is_open();
            if (isOpen) {
                notices.get(position).set_open(false);
            } else {
                notices.get(position).set_open(true);
            }

            NoticeListAdapter.this.notifyItemChanged(position);
        }

        int position;

        public void bind(ModelNotice notice, int position) {

            this.notice = notice;
            this.position = position;

            // The first row has no divider above it; every other row shows one.
            if(position == 0)
                binding.dividerView.setVisibility(View.GONE);
            else
                binding.dividerView.setVisibility(View.VISIBLE);

            // The divider's selected state follows the open flag, so its drawable can mark
            // expanded rows.
            if(this.notice.is_open()) {
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.dividerView.setSelected(true);
            } else {
                binding.contentLayout.setVisibility(View.GONE);
                binding.dividerView.setSelected(false);
            }

            // Badge, content and divider are reset on every bind, so a recycled holder carries no
            // state over from the notice it showed before.
            if(this.notice.isNew()) {
                binding.badgeText.setVisibility(View.VISIBLE);
            } else {
                binding.badgeText.setVisibility(View.GONE);
            }
            binding.titleText.setText(this.notice.getTitle());
            binding.contentText.setText(this.notice.getContent());
            binding.timeText.setText(this.notice.getWtime_str());
            // The click listener is replaced on every bind so it carries the current position.
            binding.rootLayout.setOnClickListener(v -> onToggleOpen(position, v));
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

    public NoticeListAdapter(Context context, ArrayList<ModelNotice> notices, RecyclerView recyclerView){
        this.notices = notices;
        this.context = context;
        this.recyclerView = recyclerView;
    }


    @Override
    public final int getItemCount() {
        return notices.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A null notice marks a loading row, which gets the progress layout instead of
        // item_notice.
        if (notices.get(position) != null) {
            return viewTypeNotice;
        } else {
            return viewTypeProgress;
        }
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == viewTypeNotice) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notice, parent, false);
            vh = new NoticeViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progressbar, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModelNotice item = notices.get(position);
        // Only NoticeViewHolders receive bind, so null items never reach the notice code.
        if(holder instanceof NoticeViewHolder)
            ((NoticeViewHolder) holder).bind(item, position);
        else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true)  ;
        }
    }
}
