/*
 * Keeps one text view of a photo-detail screen in step with an observable count on a view model,
 * while the screen's other views are only exposed through the parent class. Changes are recorded
 * as bits in mDirtyFlags by setViewModel, by invalidateAll, or by onFieldChange when the
 * registered observable fires. executeBindings, run by the library after requestRebind, takes and
 * clears those bits under the object lock and rewrites the text only if a bit was set. Until a
 * view model is set, the text shows "0".
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.photo.PhotoViewModel;
import kr.syvanor.meetingtalk.util.TouchImageView;

/**
 * Binds the photo-detail layout. Only textPhotoCounter is driven by data, from
 * viewModel.heart, the user's heart count.
 */
public final class PhotoDetailBinding extends MyPhotoViewerBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // bit 0: photo count, bit 1: view model, bit 2: rebind all
    private long mDirtyFlags = -1L;
    
    // views
    private final RelativeLayout rootLayout;

    static {
        // Each value is a slot in the array filled by mapBindings, which the private constructor
        // casts to the parent's view fields; slots 0 and 1 are not listed here and are taken as
        // the root layout and textPhotoCounter.
        sViewsWithIds.put(R.id.rl_top_bar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_photo_counter, 5);
        sViewsWithIds.put(R.id.photo_topmenu, 6);
        sViewsWithIds.put(R.id.tv_photo_counter1, 7);
        sViewsWithIds.put(R.id.photo_submenu, 8);
        sViewsWithIds.put(R.id.tv_photo_heart, 9);
        sViewsWithIds.put(R.id.tv_collect_heart, 10);
        sViewsWithIds.put(R.id.tv_remove, 11);
        sViewsWithIds.put(R.id.vp_image, 12);
        sViewsWithIds.put(R.id.rl_full_photo, 13);
        sViewsWithIds.put(R.id.iv_slide_photo, 14);
    }

    public PhotoDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of that slot array: slot 0, slot 1 and the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PhotoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the parent constructor's parameters; a slot handed
        // to a parameter of another view type fails with a ClassCastException.
        super(bindingComponent, root, (ImageView) bindings[3]
            , (TouchImageView) bindings[14], (LinearLayout) bindings[8], (RelativeLayout) bindings[6], (RelativeLayout) bindings[13], (RelativeLayout) bindings[2], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[1], (ViewPager) bindings[12]
            );
        
        // views
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textPhotoCounter.setTag(null);
        
        setRootTag(root);
        // Sets the rebind-all bit and requests a pass, so the counter is filled once even before
        // any view model is given.
        invalidateAll();
    }

    /**
     * Handles registration slot 0, the heart field: fieldId 0 marks the counter dirty and returns
     * true so a rebind follows, and any other id is ignored and returns false.
     */
    private boolean onChangeViewModelCounter(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the rebind-all bit left by the constructor.
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; this binding
        // registers only slot 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCounter(fieldId);
        }
        return false;
    }
	
    @Override
    public final void setViewModel(PhotoViewModel viewModel) {
        // The field is written before the flag and the rebind request, so the pass that follows
        // reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks a new view model. It lies in 0x7, so the counter text is recomputed from
            // the new heart count.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String counterString = null;
        
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        PhotoViewModel viewModel = this.viewModel;
        // 0x7 covers all three bits, so any pending change rewrites the counter. With no view
        // model, heart is not read.
        long counterDirty = dirtyFlags & 0x7L;
        
        if (counterDirty != 0L) {
            ObservableField counterInteger;
            if (viewModel != null) {
                counterInteger = viewModel.heart;
            } else {
                counterInteger = null;
            }
            // Moves the slot-0 listener to the current heart field, or drops it when there is no
            // view model, so later onFieldChange calls come only from the model now bound.
            updateRegistration(0, counterInteger);
            // safeUnbox turns a null Integer into 0: heart holding 12 gives "12", while a missing
            // view model or an empty heart field gives "0".
            counterString = String.valueOf(ViewDataBinding.safeUnbox(counterInteger != null ? (Integer) counterInteger.get() : null));
        }

        if (counterDirty != 0L) {
            TextViewBindingAdapter.setText(this.textPhotoCounter, counterString);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with bit 2 alone; the 0x7 mask in executeBindings still covers it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller this layout does not take it.
        if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
            setViewModel((PhotoViewModel) variable);
            return true;
        }
        return false;
    }
}
