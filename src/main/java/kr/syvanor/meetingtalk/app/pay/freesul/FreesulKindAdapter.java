/*
 * Shows the kinds as rows, followed by one guide row at the end, and passes taps on a kind row to
 * an OnKindClickListener. The row count is the number of kinds plus one. getItemViewType gives
 * every position at or past the end of kinds the guide type, and onCreateViewHolder turns that
 * type into a GuideViewHolder. Kind rows are filled in onBindViewHolder from the ModelFreesulKind
 * at that position, using the adapter's context for string formats and image loading.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.binding.ItemGuideBase;
import kr.syvanor.meetingtalk.binding.ItemMeetingBase;
import kr.syvanor.meetingtalk.data.model.ModelFreesul;
import kr.syvanor.meetingtalk.data.model.ModelFreesul.ModelFreesulKind;
import kr.syvanor.meetingtalk.util.ImageLoader;

public final class FreesulKindAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The constructor replaces this with the list it is given. Every count and bind reads that
     * list, so changes to it show after a notify call.
     */
    public List<ModelFreesulKind> kinds = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Read at click time, not at bind time, so it can be set after rows are already bound.
     */
    OnKindClickListener listener;

    private ModelFreesul freesulInfo;

    public FreesulKindAdapter(Context context, ArrayList<ModelFreesulKind> kinds, RecyclerView recyclerView) {
        super();
        this.kinds = kinds;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // One more than the number of kinds, for the guide row; with no kinds the list still shows
        // the guide alone.
        return kinds.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 kinds, positions 0 to 2 are kind rows (type 0) and position 3 is the guide (type
        // 1).
        return position >= kinds.size() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // getItemViewType only produces types 0 and 1; any other type would leave this null.
        RecyclerView.ViewHolder vh = null;
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_freesul, parent, false);
            vh = new KindViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_freesul_guide, parent, false);
            vh = new GuideViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KindViewHolder) {
            ModelFreesulKind kind = kinds.get(position);
            ((KindViewHolder) holder).kind = kind;
            ((KindViewHolder) holder).position = position;

            // The kind's count fills the placeholder in the sul_amount string resource.
            String amountText = String.format(context.getString(R.string.sul_amount), ((KindViewHolder) holder).kind.getSul_cnt());
            ((KindViewHolder) holder).binding.amountText.setText(amountText);
            ImageLoader.load(context, ((KindViewHolder) holder).binding.photoImage, ((KindViewHolder) holder).kind.getSul_icon_image(), 0);
            String participantsAmountText = String.format(context.getString(R.string.paticipants_amount), ((KindViewHolder) holder).kind.getSul_join_cnt());
            ((KindViewHolder) holder).binding.participantsText.setText(participantsAmountText);
            String feeText = String.format(((KindViewHolder) holder).binding.joinText.getContext().getString(R.string.join_with_heart), ((KindViewHolder) holder).kind.getSul_heart());
            ((KindViewHolder) holder).binding.joinText.setText(feeText);

            ((KindViewHolder) holder).binding.joinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position and kind captured here belong to this bind; a rebind replaces
                    // the listener with one for the new row.
                    if (listener != null)
                        listener.onKindClick(position, kind);
                }
            });
            ((KindViewHolder) holder).binding.participantsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail callback receives only the kind, not the row position.
                    if (listener != null)
                        listener.onKindDetailClick(kind);
                }
            });
        }
        else if (holder instanceof GuideViewHolder) {
            ((GuideViewHolder) holder).freesul = freesulInfo;
            ((GuideViewHolder) holder).position = position;
        }
    }

    /**
     * Holds the item_freesul binding plus the kind and position of its last bind, which are
     * overwritten each time the holder is reused.
     */
    public final class KindViewHolder extends RecyclerView.ViewHolder {
        ItemMeetingBase binding;
        ModelFreesulKind kind;
        int position;
        View itemView;

        public KindViewHolder(View itemView) {
            super(itemView);
            // Binds the inflated view to its generated binding class once, so onBindViewHolder
            // only sets values.
            binding = DataBindingUtil.bind(itemView);
            this.itemView = itemView;
        }
    }

    public final class GuideViewHolder extends RecyclerView.ViewHolder {
        int position;
        ModelFreesul freesul;
        ItemGuideBase binding;
        View itemView;

        public GuideViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.itemView = itemView;
        }
    }

    /**
     * onKindClick passes the row position, which equals the kind's index in kinds because the kind
     * rows come before the guide.
     */
    public interface OnKindClickListener {
        void onKindClick(int position, ModelFreesulKind kind);
        void onKindDetailClick(ModelFreesulKind kind);
    }
}
