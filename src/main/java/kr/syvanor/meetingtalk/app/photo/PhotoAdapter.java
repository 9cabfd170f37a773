/*
 * RecyclerView adapter that shows a list of ModelPhoto items as photo cards, with a null list
 * entry turned into a progress row. getItemViewType picks the row type from each entry,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands real photos to
 * PhotoViewHolder.bind. The flags selectMode and hideInfo are shared by every holder and each
 * setter rebinds all rows. Clicks go to an optional OnPhotoActionListener, except check clicks,
 * which move the single selection inside the list itself.
 */
package kr.syvanor.meetingtalk.app.photo;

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
import kr.syvanor.meetingtalk.binding.FavoriteItemBindingBase;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class PhotoAdapter extends RecyclerView.Adapter {

    /**
     * May be null; every click handler checks it before calling, so clicks are simply dropped
     * without one.
     */
    OnPhotoActionListener listener;
    /**
     * When true, every photo row shows its check image; read in bind.
     */
    boolean selectMode;
    /**
     * When true, the heart count area is hidden on every row.
     */
    boolean hideInfo;
    Context context;
    /**
     * The caller's list itself is used as the backing data, so entries may be null (loading rows)
     * and every holder reads and changes this same list.
     */
    public List<ModelPhoto> photos;

    public interface OnPhotoActionListener {
        void onItemClick(int position, ModelPhoto photo);
        void onRemove(ModelPhoto photo);
    }

    /**
     * Fixed to 0 and 1 in the constructor; any view type other than photoViewType gets the
     * progress layout.
     */
    private final int photoViewType, progressViewType;

    /**
     * notifyDataSetChanged rebinds every visible row, so each check image picks up the new
     * visibility.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setHideInfo(boolean hideInfo) {
        this.hideInfo = hideInfo;
        notifyDataSetChanged();
    }

    /**
     * The empty list made first is replaced by the given list, so the adapter holds the caller's
     * list reference.
     */
    public PhotoAdapter(Context context, ArrayList<ModelPhoto> list) {
        this.photoViewType = 0;
        this.progressViewType = 1;
        this.photos = new ArrayList();
        this.selectMode = false;
        this.hideInfo = false;
        this.photos = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == this.photoViewType ? (RecyclerView.ViewHolder)(new PhotoAdapter.PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false))) : (RecyclerView.ViewHolder)(new PhotoAdapter.ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progressbar, parent, false)));
    }

    // a null entry stands for the loading row
    @Override
    public int getItemViewType(int position) {
        return this.photos.get(position) != null ? this.photoViewType : this.progressViewType;
    }

    @Override
    public int getItemCount() {
        // The count includes null loading entries, so the progress row takes a position like any
        // photo.
        return this.photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // photo is null for a loading row; it only reaches bind when the holder is a
        // PhotoViewHolder, which getItemViewType guarantees for non-null entries.
        final ModelPhoto photo = this.photos.get(position);
        if (holder instanceof PhotoAdapter.PhotoViewHolder) {
            ((PhotoViewHolder) holder).bind(photo, position);
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Holds one photo card's binding plus the photo and position from the latest bind; recycling
     * overwrites both.
     */
    public final class PhotoViewHolder extends RecyclerView.ViewHolder {

        View view;
        FavoriteItemBindingBase binding;

        ModelPhoto photo;
        int position;

        public PhotoViewHolder(final View view) {
            super(view);
            this.binding = (FavoriteItemBindingBase)DataBindingUtil.bind(view);
            this.view = view;
        }

        /**
         * Passes the bound photo to onRemove; the adapter itself does not change photos here.
         */
        private void onRemoveClick(int position, View view) {
            if (listener != null) {
                listener.onRemove(this.photo);
            }
        }

        private void onPhotoClick(int position, View view) {
            if (listener != null) {
                // The position is the one captured at bind time.
                listener.onItemClick(position, this.photo);
            }
        }

        // moves the single selection to this photo, unless it is still unconfirmed
        private void onCheckClick(final int position, View view) {
            // Photos whose confirm value is 0 ignore the check click, so the selection stays where
            // it is.
            if (this.photo.getImg_confirm() == 0) {
                return;
            }

            // Example: [A selected, B, null] and B clicked at position 1: the loop clears A at 0,
            // notifies row 0 and stops; B is then set and row 1 notified. Null loading entries are
            // skipped.
            for (int i=0; i< photos.size(); i++) {
                if (photos.get(i) != null && photos.get(i).is_select()) {
                    photos.get(i).set_select(false);
                    notifyItemChanged(i);
                    // Only the first selected entry is cleared, which keeps the one-selection rule
                    // as long as at most one entry was selected before.
                    break;
                }
            }

            // Uses the bind-time position to reach the list entry, which is the same object as
            // this.photo while the list has not shifted.
            photos.get(position).set_select(true);
            notifyItemChanged(position);
        }

        /**
         * Every view state is set in both branches because holders are recycled; a skipped branch
         * would leave the previous photo's state on screen.
         */
        public final void bind(ModelPhoto photo, final int position) {
            this.photo = photo;
            this.position = position;

            binding.cardPhoto.setVisibility(View.VISIBLE);
            // A null or empty URL shows the default drawable directly; otherwise the default
            // drawable is also given to ImageLoader.
            if (this.photo.getImg_url() != null && !this.photo.getImg_url().isEmpty()) {
                ImageLoader.load(context, binding.photoImage, this.photo.getImg_url(), R.drawable.bg_photo_default);
            } else {
                binding.photoImage.setImageResource(R.drawable.bg_photo_default);
            }

            if (hideInfo) {
                binding.heartLayout.setVisibility(View.GONE);
            } else {
                binding.heartLayout.setVisibility(View.VISIBLE);
            }

            // The heart count is formatted with %d first, then passed through
            // ToastUtil.formatText.
            binding.heartText.setText(ToastUtil.formatText(String.format("%d", this.photo.getImg_heart())));

            if (this.photo.isChecking()) {
                binding.checkingText.setVisibility(View.VISIBLE);
            } else {
                binding.checkingText.setVisibility(View.GONE);
            }

            if (!selectMode) {
                binding.checkImage.setVisibility(View.GONE);
            } else {
                binding.checkImage.setVisibility(View.VISIBLE);
            }

            // Mirrors the model's select flag, so the notifyItemChanged calls in onCheckClick
            // redraw the moved selection.
            binding.checkImage.setSelected(this.photo.is_select());

            // Listeners are set again on each bind so the captured position matches the row now
            // shown.
            binding.checkImage.setOnClickListener(v -> onCheckClick(position, v));
            binding.rootLayout.setOnClickListener(v -> onPhotoClick(position, v));
            binding.removeButton.setOnClickListener(v -> onRemoveClick(position, v));
        }
    }

    /**
     * Loading row; onBindViewHolder makes its progress bar indeterminate.
     */
    public final class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        View rootView;

        public ProgressViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.progressBar = (ProgressBar)this.rootView.findViewById(R.id.progressBar1);
        }
    }
}
