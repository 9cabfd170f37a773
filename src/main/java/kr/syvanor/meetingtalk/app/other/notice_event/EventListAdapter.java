/*
 * Turns a list of events into banner rows for a RecyclerView, where a null entry becomes a row
 * with an indeterminate progress bar. Each banner shows a status label when its status is not 1.
 * Taps are forwarded to clickListener only for status-1 events. The adapter uses the list passed
 * to its constructor, so whoever owns that list changes the rows by editing it and notifying the
 * adapter.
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
import kr.syvanor.meetingtalk.binding.ItemBannerBase;
import kr.syvanor.meetingtalk.data.model.ModelEvent;
import kr.syvanor.meetingtalk.util.ImageLoader;

/**
 * 이벤트 어댑터
 *
 */
public final class EventListAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the caller's list in the constructor. Entries may be null, and getItemViewType
     * turns those into progress rows.
     */
    public List<ModelEvent> events = new ArrayList<>();
    Context context;
    /**
     * Set by the owner after construction; while it is null, banner taps do nothing.
     */
    OnEventClickListener clickListener;
    private RecyclerView recyclerView;

    private final int viewTypeEvent = 0;
    private final int viewTypeProgress = 1;

    public interface OnEventClickListener {
        void onEventClick(ModelEvent event);
    }

    public final class EventViewHolder extends RecyclerView.ViewHolder {
        ItemBannerBase binding;
        View rootView;
        ModelEvent event;

        public EventViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            rootView = view;
        }

        private void onItemClick(int position, View v) {
            // Taps on events with any status other than 1 are ignored, so banners labelled
            // completed or upcoming cannot be opened.
            if(clickListener != null && event.getStatus() == 1) {
                clickListener.onEventClick(event);
            }
        }

        int position;

        public void bind(ModelEvent event, int position) {

            this.event = event;
            this.position = position;

            // The status label appears only for events that cannot be opened: status 2 shows
            // event_completed and status 3 shows event_expected.
            if(this.event.getStatus() == 1) {
                binding.statusText.setVisibility(View.GONE);
            } else {
                binding.statusText.setVisibility(View.VISIBLE);
                if(this.event.getStatus() == 2) {
                    binding.statusText.setText(R.string.event_completed);
                } else if(this.event.getStatus() == 3) {
                    binding.statusText.setText(R.string.event_expected);
                }
            }

            ImageLoader.load(context, binding.bannerImage, this.event.getImg_url(), R.drawable.bg_banner_event);
            // The listener is set again on every bind because holders are recycled. onItemClick
            // reads the holder's current event, so a reused holder opens the event it now shows.
            binding.bannerImage.setOnClickListener(v -> onItemClick(position, v));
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

    public EventListAdapter(Context context, ArrayList<ModelEvent> events, RecyclerView recyclerView){
        this.events = events;
        this.context = context;
        this.recyclerView = recyclerView;
    }


    @Override
    public final int getItemCount() {
        return events.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A null item marks a loading row, so nulls in the list act only as progress placeholders.
        if (events.get(position) != null) {
            return viewTypeEvent;
        } else {
            return viewTypeProgress;
        }
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == viewTypeEvent) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_event, parent, false);
            vh = new EventViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progressbar, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModelEvent item = events.get(position);
        // Holders created for null items are ProgressViewHolders, so a null item never reaches
        // bind.
        if(holder instanceof EventViewHolder)
            ((EventViewHolder) holder).bind(item, position);
        else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true)  ;
        }
    }

}
