/*
 * Shows gifticon products in a RecyclerView, one item_gifticon_product row per entry, with a
 * shared brand label, the product title, a formatted price and an image. The owning screen sets
 * items, brandName and listener directly on the fields. A tap on a row passes that row's
 * ModelGifticon to listener.
 */
package kr.syvanor.meetingtalk.app.pay.gifticon;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.binding.ProductItemBindingBase;
import kr.syvanor.meetingtalk.data.model.ModelGifticon;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class GifticonAdapter extends RecyclerView.Adapter {
    /**
     * The backing list that getItemCount and onBindViewHolder read. The constructor replaces this
     * default with the caller's own list object, so the rows follow that list once the adapter is
     * notified.
     */
    public List<ModelGifticon> items = new ArrayList<>();

    Context context;
    OnGifticonClickListener listener;
    private RecyclerView recyclerView;

    /**
     * The same label is shown in every row's category text. Rows that are already bound keep the
     * old value if this changes later.
     */
    String brandName;

    public interface OnGifticonClickListener {
        void onGifticonClick(ModelGifticon gifticon);
    }

    public final class GifticonViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        int position;
        ModelGifticon gifticon;
        ProductItemBindingBase binding;

        public GifticonViewHolder(View view) {
            super(view);
            // Binding the inflated layout once per holder lets onBindViewHolder reach its views
            // with no lookups on each bind.
            binding = (ProductItemBindingBase) DataBindingUtil.bind(view);
            this.itemView = view;
        }
    }

    public GifticonAdapter(Context context, ArrayList<ModelGifticon> items, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gifticon_product, viewGroup, false);
        return new GifticonViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vieHolder, int position) {
        final ModelGifticon gifticon = this.items.get(position);
        // Holders come from onCreateViewHolder, so this guard only skips binding when some other
        // holder type is passed in.
        if (!(vieHolder instanceof GifticonViewHolder)) {
            return;
        }
        GifticonViewHolder holder = (GifticonViewHolder) vieHolder;
        holder.gifticon = gifticon;
        holder.position = position;
        holder.binding.categoryText.setText(brandName);
        holder.binding.titleText.setText(gifticon.getTitle());
        // The price first becomes a plain decimal string (4500 becomes "4500"), and that string is
        // passed to ToastUtil.formatNumber for display.
        holder.binding.priceText.setText(ToastUtil.formatNumber(String.format("%d", gifticon.getPrice())));

        ImageLoader.load(context, holder.binding.photoImage, holder.gifticon.getImg(), 0);
        // A new listener is set on each bind and captures this row's gifticon, so a recycled row
        // reports the item it shows now. Because listener is read at click time, it can be
        // assigned after binding.
        holder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGifticonClick(gifticon);
                }
            }
        });
    }
}
