/*
 * Turns an observable list of heart history entries into RecyclerView rows, with a null entry
 * shown as a loading spinner row instead of a history row. getItemViewType decides the row kind
 * from nullness. onCreateViewHolder inflates either the history layout or the progress layout, and
 * onBindViewHolder fills text through data binding or starts the spinner. The caller's observable
 * list is stored as is and passed with this adapter to ToastUtil.bindList, so that list drives
 * every count and position.
 */
package kr.syvanor.meetingtalk.app.pay;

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
import kr.syvanor.meetingtalk.binding.ItemPointHistoryBase;
import kr.syvanor.meetingtalk.data.model.ModelHeartHistory;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class HeartHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    HeartItemClickListener listener;
    private RecyclerView recyclerView;
    /**
     * The constructor overwrites this with the caller's list, so the empty list never serves rows.
     */
    private List<ModelHeartHistory> items = new ArrayList<>();
    private final int TYPE_ITEM = 0;
    private final int TYPE_PROGRESS = 1;

    public interface HeartItemClickListener {
    }

    public HeartHistoryAdapter(Context ctx, ObservableList<ModelHeartHistory> arrayList, RecyclerView recyclerView) {
        // The reference is kept rather than copied, so the adapter always reads the caller's
        // current contents.
        items = arrayList;
        context = ctx;
        this.recyclerView = recyclerView;
        ToastUtil.bindList(this, arrayList);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Null means loading row. For example, [entry, entry, null] gives types 0, 0 and 1.
        return !(items.get(position) != null) ? TYPE_PROGRESS : TYPE_ITEM;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // It shares the item_coin_history layout and ItemPointHistoryBase binding with the
            // coin list, so the holder writes to the same descText, pointText and timeText views.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_coin_history, parent, false);
            return new HeartViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progressbar, parent, false);
            return new HeartProgressViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is null for a loading row, but it is only dereferenced when the holder is a
        // HeartViewHolder, which exists only for non-null entries.
        ModelHeartHistory item = items.get(position);
        if (holder instanceof HeartViewHolder) {
            HeartViewHolder h = (HeartViewHolder) holder;
            h.bind(item, position);
        } else {
            HeartProgressViewHolder h = (HeartProgressViewHolder) holder;
            h.progressBar.setIndeterminate(true);
        }
    }

    public final class HeartViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ModelHeartHistory item;
        int position;
        ItemPointHistoryBase binding;

        public HeartViewHolder(View v) {
            super(v);
            binding = (ItemPointHistoryBase) android.databinding.DataBindingUtil.bind(v);
            rootView = v;
        }

        public final void bind(ModelHeartHistory item, int position) {
            this.item = item;
            this.position = position;
            binding.descText.setText(this.item.getDesc());
            // The color is set in both branches because a recycled holder keeps the color from its
            // last row. A minus entry of 3 hearts reads "-3" in red.
            if (this.item.isMinus()) {
                binding.pointText.setText("-" + this.item.getHearts());
                binding.pointText.setTextColor(context.getResources().getColor(R.color.color_red_FFC90303));
            } else {
                binding.pointText.setText(this.item.getHearts());
                binding.pointText.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
            binding.timeText.setText(this.item.getWtime_str());
            // A fresh listener is attached on each bind so that the captured position matches the
            // row now shown.
            rootView.setOnClickListener((view)->{
                onClick(position, view);

            });
        }

        private void onClick(int position, View view) {
        }
    }

    public final class HeartProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        View rootView;

        public HeartProgressViewHolder(View v) {
            super(v);
            rootView = v;
            // Looks up the progress bar once, when the holder is made, so binding only has to
            // toggle its mode.
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
