package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.a.c_2;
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
 * viewModel.photoCount.
 */
public final class PhotoDetailBinding extends MyPhotoViewerBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // bit 0: photo count, bit 1: view model, bit 2: rebind all
    private long mDirtyFlags = -1L;
    
    // views
    private final RelativeLayout rootLayout;

    static {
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
        // There are 15 slots. Index 0 is the root and 2 to 14 come from sViewsWithIds.
        this(bindingComponent, root, a(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PhotoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[3]
            , (TouchImageView) bindings[14], (LinearLayout) bindings[8], (RelativeLayout) bindings[6], (RelativeLayout) bindings[13], (RelativeLayout) bindings[2], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[1], (ViewPager) bindings[12]
            );
        
        // views
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textPhotoCounter.setTag(null);
        
        a(root);
        // d() sets only bit 2, the rebind-all bit. It lies in mask 0x7, so the counter is bound on
        // the first pass.
        d();
    }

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
    public final boolean e() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final boolean a(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCounter(fieldId);
        }
        return false;
    }
	
    @Override
    public final void setViewModel(PhotoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks a new view model. It lies in 0x7, so the counter text is recomputed from
            // the new photoCount.
            this.mDirtyFlags |= 0x2L;
        }
        a(2);
        super.f();
    }

    @Override
    public final void c() {
        long dirtyFlags;
        String counterString = null;
        
        // Flags are snapshotted and cleared under the lock, so changes made during this pass set
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        PhotoViewModel viewModel = this.viewModel;
        // 0x7 covers all three bits, so any pending change rewrites the counter. With no view
        // model, photoCount is not read.
        long counterDirty = dirtyFlags & 0x7L;
        
        if (counterDirty != 0L) {
            ObservableField counterInteger;
            if (viewModel != null) {
                counterInteger = viewModel.photoCount;
            } else {
                counterInteger = null;
            }
            a(0, counterInteger);
            counterString = String.valueOf(ViewDataBinding.a(counterInteger != null ? (Integer) counterInteger.a : null));
        }

        if (counterDirty != 0L) {
            c_2.a(this.textPhotoCounter, counterString);
        }
    }

    @Override
    public final void d() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        f();
    }
    
}
