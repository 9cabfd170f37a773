/*
 * Shows gifticon categories in a RecyclerView, one item_gifticon_category row per entry, each with
 * the category title and image. The owning screen supplies the list through the constructor and
 * sets listener on the field. A tap on a row passes that row's ModelGifticonCategory to listener,
 * and nothing happens while listener is null.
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
import kr.syvanor.meetingtalk.binding.TitlePhotoItemBindingBase;
import kr.syvanor.meetingtalk.data.model.ModelGifticon.ModelGifticonCategory;
import kr.syvanor.meetingtalk.util.ImageLoader;

public final class GifticonCategoryAdapter extends RecyclerView.Adapter {
    /**
     * The backing list for getItemCount and onBindViewHolder. The constructor swaps in the
     * caller's list object, so the caller's later changes show up once the adapter is notified.
     */
    public List<ModelGifticonCategory> categories = new ArrayList<>();

    Context context;
    OnCategoryClickListener listener;
    private RecyclerView recyclerView;

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        int position;
        ModelGifticonCategory category;
        TitlePhotoItemBindingBase binding;

        public CategoryViewHolder(View view) {
            super(view);
            // Binding the inflated view once lets each later bind set text and images directly
            // through the binding fields.
            binding = (TitlePhotoItemBindingBase) DataBindingUtil.bind(view);
            this.itemView = view;
        }
    }

    public GifticonCategoryAdapter(Context context, ArrayList<ModelGifticonCategory> categories, RecyclerView recyclerView) {
        this.categories = categories;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(ModelGifticonCategory category);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gifticon_category, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vieHolder, int position) {
        final ModelGifticonCategory category = this.categories.get(position);
        // Every holder this adapter creates is a CategoryViewHolder, so the check only skips
        // holders of any other type.
        if (!(vieHolder instanceof CategoryViewHolder)) {
            return;
        }
        CategoryViewHolder holder = (CategoryViewHolder) vieHolder;
        holder.category = category;
        holder.position = position;
        holder.binding.titleText.setText(category.getTitle());
        // The fourth argument, 0, is passed through unchanged to ImageLoader.load, as in
        // GifticonAdapter.
        ImageLoader.load(context, holder.binding.photoImage, holder.category.getImg(), 0);
        // The listener is rebuilt on every bind and captures the category for this position, so a
        // recycled row never reports the item it showed before. The null check runs at click time,
        // so the owner may set listener after rows are bound.
        holder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCategoryClick(category);
                }
            }
        });
    }
}
