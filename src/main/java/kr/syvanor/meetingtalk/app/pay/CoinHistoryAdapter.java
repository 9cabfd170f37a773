/*
 * Turns an observable list of coin history entries into RecyclerView rows, where a null entry
 * stands for a loading row. getItemViewType picks the row kind from whether the entry is null.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills the text row
 * through data binding or starts the spinner. The constructor hands the same observable list,
 * together with this adapter, to ToastUtil.bindList, so the caller's list is the one read for
 * counts and positions.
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
import kr.syvanor.meetingtalk.data.model.ModelCoinHistory;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class CoinHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ItemClickListener listener;
    private RecyclerView recyclerView;
    /**
     * This empty list is only a starting value; the constructor replaces it with the caller's
     * observable list.
     */
    private List<ModelCoinHistory> items = new ArrayList<>();
    private final int TYPE_ITEM = 0;
    private final int TYPE_PROGRESS = 1;

    public interface ItemClickListener {
    }

    public CoinHistoryAdapter(Context ctx, ObservableList<ModelCoinHistory> arrayList, RecyclerView recyclerView) {
        // The list is kept by reference, so later changes the caller makes to it show up in
        // getItemCount and onBindViewHolder.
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
        // A null entry becomes a progress row. For example, two entries followed by null give view
        // types 0, 0 and 1.
        return !(items.get(position) != null) ? TYPE_PROGRESS : TYPE_ITEM;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_coin_history, parent, false);
            return new CoinViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progressbar, parent, false);
            return new CoinProgressViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // item is null for a progress row. It is only used in the CoinViewHolder branch, and
        // onCreateViewHolder builds that holder only for non-null entries.
        ModelCoinHistory item = items.get(position);
        if (holder instanceof CoinViewHolder) {
            CoinViewHolder h = (CoinViewHolder) holder;
            h.bind(item, position);
        } else {
            CoinProgressViewHolder h = (CoinProgressViewHolder) holder;
            // Indeterminate mode animates the bar without needing a progress value.
            h.progressBar.setIndeterminate(true);
        }
    }

    public final class CoinViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ModelCoinHistory item;
        int position;
        ItemPointHistoryBase binding;

        public CoinViewHolder(View v) {
            super(v);
            // The binding is resolved once for each holder, so bind only sets values on views that
            // are already looked up.
            binding = (ItemPointHistoryBase) android.databinding.DataBindingUtil.bind(v);
            rootView = v;
        }

        public final void bind(ModelCoinHistory item, int position) {
            this.item = item;
            this.position = position;
            binding.descText.setText(this.item.getDesc());
            // Both branches set the text color because holders are recycled. Without that, a red
            // minus row could pass its color on to a later plus row. A minus entry of 50 points
            // shows as "-50".
            if (this.item.isMinus()) {
                binding.pointText.setText("-" + this.item.getPoints());
                binding.pointText.setTextColor(context.getResources().getColor(R.color.color_red_FFC90303));
            } else {
                binding.pointText.setText(this.item.getPoints());
                binding.pointText.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
            binding.timeText.setText(this.item.getWtime_str());
            // The listener is reset on every bind because the holder may now show a different row.
            // The lambda captures this bind's position argument.
            rootView.setOnClickListener((view)->{
                onClick(position, view);

            });
        }

        private void onClick(int position, View view) {
        }
    }

    public final class CoinProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        View rootView;

        public CoinProgressViewHolder(View v) {
            super(v);
            rootView = v;
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
