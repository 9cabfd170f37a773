/*
 * Binds a photo-selection screen to a view model: a text view shows the observable count of
 * selected photos, and the recycler view's existing adapter is handed the model's observable photo
 * list. Each source has its own bit in mDirtyFlags, set by setViewModel, invalidateAll or
 * onFieldChange. executeBindings tests masks over those bits, so a change to one source recomputes
 * only what depends on it. The adapter must already be attached to recyclerView, because the
 * binding never creates one.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.photo.PhotoAdapter;
import kr.syvanor.meetingtalk.app.photo.PhotoViewModel;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;

public final class PhotoSelectBinding extends MyPhotoBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // bit 0: photo count, bit 1: photos, bit 2: view model, bit 3: rebind all
    private long mDirtyFlags = -1L;
    
    // views
    private final LinearLayout rootLayout;

    static {
        // Values are slots in the mapBindings array; slot 0 is the root layout, and slots 1 and 2
        // are the count text and the recycler view, which have no id entries here.
        sViewsWithIds.put(R.id.rl_top_bar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_select, 6);
        sViewsWithIds.put(R.id.tv_add_photo, 7);
        sViewsWithIds.put(R.id.ll_tab, 8);
        sViewsWithIds.put(R.id.ll_my_photo, 9);
        sViewsWithIds.put(R.id.ll_save_box, 10);
        sViewsWithIds.put(R.id.ll_bottom, 11);
        sViewsWithIds.put(R.id.tv_desc, 12);
        sViewsWithIds.put(R.id.tv_confirm, 13);
    }

    public PhotoSelectBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root, the two bound views and the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PhotoSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[4]
            , (LinearLayout) bindings[11], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (LinearLayout) bindings[8], (RelativeLayout) bindings[3], (RecyclerView) bindings[2], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[5]
            );
        
        // views
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.textCount.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 0 is photoCount; a change reported with fieldId 0 sets bit 0 and returns true, and
     * anything else returns false.
     */
    private boolean onChangeViewModelSelectCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 is the photos list; a change reported for it with fieldId 0 sets bit 1, so the next
     * pass hands the list to the adapter again and refreshes it.
     */
    private boolean onChangeViewModelPhotos(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectCount(fieldId);
            case 1 :
                return onChangeViewModelPhotos(fieldId);
        }
        return false;
    }
	
    @Override
    public final void setViewModel(PhotoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 lies in both the 0xd and 0xe masks, so a new model refreshes both the count
            // text and the adapter list.
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        android.databinding.ObservableList<ModelPhoto> photos = null;
        String selectCountString;
        
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so changes that arrive during this pass
            // are kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        PhotoViewModel viewModel = this.viewModel;
        
        // 0xd is bits 0, 2 and 3 (count, model, rebind all), and 0xe is bits 1, 2 and 3 (photos,
        // model, rebind all). For a lone list change, flags 0x2 give 0x2 & 0xd = 0, so the count
        // is left alone, while 0x2 & 0xe = 0x2, so only the adapter is updated.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                android.databinding.ObservableInt selectCountInteger;
                if (viewModel != null) {
                    selectCountInteger = viewModel.photoCount;
                } else {
                    selectCountInteger = null;
                }
                // Re-registers slot 0 on the current model's photoCount, or unregisters it when
                // there is no model; a count of 3 becomes "3", and no model gives "0" through
                // safeUnbox.
                updateRegistration(0, selectCountInteger);
                selectCountString = String.valueOf(ViewDataBinding.safeUnbox(selectCountInteger != null ? (Integer) selectCountInteger.get() : null));
            } else {
                selectCountString = null;
            }
            
            if ((dirtyFlags & 0xeL) != 0L) {
                if (viewModel != null) {
                    photos = viewModel.photos;
                }
                // Re-registers slot 1 on the list; photos stays null without a model, which clears
                // the slot.
                updateRegistration(1, photos);
            }
        } else {
            selectCountString = null;
        }

        // Uses the same 0xe mask as the block above, so photos has already been read whenever this
        // runs.
        if ((dirtyFlags & 0xeL) != 0L) {
            // The adapter is read back from the recycler view, so when none is attached the list
            // is not handed over and nothing else happens.
            PhotoAdapter newPhotoAdapter = (PhotoAdapter) recyclerView.getAdapter();
            if(newPhotoAdapter != null) {
                // With no view model, photos stays null and the adapter gets a new empty list.
                if(photos == null) {
                    newPhotoAdapter.photos = new android.databinding.ObservableArrayList<ModelPhoto>();
                    newPhotoAdapter.notifyDataSetChanged();
                }
                else {
                    // The adapter receives the view model's own list object, so both refer to the
                    // same list.
                    newPhotoAdapter.photos = photos;
                    // tell the adapter that its data changed
                    newPhotoAdapter.notifyDataSetChanged();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.textCount, selectCountString);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only bit 3 is set, and both masks include it, so the count and the list are both
            // rebuilt.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false.
        if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
            setViewModel((PhotoViewModel) variable);
            return true;
        }
        return false;
    }
}
