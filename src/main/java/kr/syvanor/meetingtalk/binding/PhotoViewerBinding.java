/*
 * Binds a photo-viewer screen to a view model. One text view shows the photo's heart count passed
 * through FormatUtil.formatCount, and two others show labels picked from string resources by the
 * model's friend and blocked flags. Each of the three observables has its own registration slot
 * and dirty bit, set by onFieldChange, while setViewModel and invalidateAll set bits that every
 * mask includes. executeBindings copies and clears the flags under the lock, then computes and
 * sets only the texts whose mask matches.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.photo.PhotoViewModel;
import kr.syvanor.meetingtalk.util.FormatUtil;
import kr.syvanor.meetingtalk.util.TouchImageView;

public final class PhotoViewerBinding extends OtherPhotoViewerBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // bit 0: heart count, bit 1: friend state, bit 2: block state, bit 3: view model, bit 4: rebind all
    private long mDirtyFlags = -1L;
    
    // views
    private final RelativeLayout rootLayout;

    static {
        // Values are mapBindings slots; slot 0 is the root, and slots 1 to 3 are the three bound
        // text views, which have no id entries here.
        sViewsWithIds.put(R.id.rl_top_bar, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.rl_info, 7);
        sViewsWithIds.put(R.id.tv_photo_counter, 8);
        sViewsWithIds.put(R.id.ib_close, 9);
        sViewsWithIds.put(R.id.iv_more, 10);
        sViewsWithIds.put(R.id.rl_content, 11);
        sViewsWithIds.put(R.id.ll_top_menu, 12);
        sViewsWithIds.put(R.id.tv_save_photo, 13);
        sViewsWithIds.put(R.id.vp_image, 14);
        sViewsWithIds.put(R.id.ll_submenu, 15);
        sViewsWithIds.put(R.id.tv_report_user, 16);
        sViewsWithIds.put(R.id.rl_full_photo, 17);
        sViewsWithIds.put(R.id.iv_slide_photo, 18);
    }

    public PhotoViewerBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots: the root, the three bound text views and the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PhotoViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[9], (ImageView) bindings[5], (ImageView) bindings[10], (TouchImageView) bindings[18], (LinearLayout) bindings[15], (LinearLayout) bindings[12], (RelativeLayout) bindings[11], (RelativeLayout) bindings[17], (LinearLayout) bindings[7], (RelativeLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[16], (TextView) bindings[13], (TextView) bindings[6], (TextView) bindings[3], (ViewPager) bindings[14]
            );
        
        // views
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textFriend.setTag(null);
        this.textPhotoHeart.setTag(null);
        this.textBlock.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 0 is photoHeart; fieldId 0 sets bit 0 and returns true, and other ids return false.
     */
    private boolean onChangeViewModelCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 is the friend flag; fieldId 0 sets bit 1.
     */
    private boolean onChangeViewModelIsFriend(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 is the blocked flag; fieldId 0 sets bit 2.
     */
    private boolean onChangeViewModelIsBlocked(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
                return onChangeViewModelCount(fieldId);
            case 1 :
                return onChangeViewModelIsFriend(fieldId);
            case 2 :
                return onChangeViewModelIsBlocked(fieldId);
        }
        return false;
    }
	
    @Override
    public final void setViewModel(PhotoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 3 is in all three masks, so a new model rewrites every text.
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String photoHeartString;
        String textFriendString;
        String textBlockString;
        
        synchronized (this) {
            // Copying and zeroing under the lock keeps any change that arrives mid-pass for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        PhotoViewModel viewModel = this.viewModel;
        
        // 0x19 is bits 0, 3 and 4 (heart, model, all), 0x1a is bits 1, 3 and 4 (friend), and 0x1c
        // is bits 2, 3 and 4 (blocked). If only the blocked flag changed, flags 0x4 fail the first
        // two masks and pass 0x1c, so only textBlock is rewritten.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField countInteger;
                if (viewModel != null) {
                    countInteger = viewModel.photoHeart;
                } else {
                    countInteger = null;
                }
                // Moves slot 0 to the current model's photoHeart, or drops it without a model; the
                // unboxed value, 0 for null, is turned into a string before it is formatted.
                updateRegistration(0, countInteger);
                photoHeartString = FormatUtil.formatCount(String.valueOf(ViewDataBinding.safeUnbox(countInteger != null ? (Integer) countInteger.get() : null)));
            } else {
                photoHeartString = null;
            }

            long friendDirty = dirtyFlags & 0x1aL;
            if (friendDirty != 0L) {
                ObservableBoolean isFriendObservable;
                if (viewModel != null) {
                    isFriendObservable = viewModel.friend;
                } else {
                    isFriendObservable = null;
                }
                // Re-registers slot 1; with no model the flag reads as false.
                updateRegistration(1, isFriendObservable);
                boolean isFriend = isFriendObservable != null ? isFriendObservable.get() : false;
                if (friendDirty != 0L) {
                    dirtyFlags |= isFriend ? 64L : 32L;
                }
                // True picks the friend_remove string and false picks friend_add, both read from
                // the text view's resources, so a missing model shows friend_add.
                textFriendString = isFriend ? textFriend.getResources().getString(R.string.friend_remove) : textFriend.getResources().getString(R.string.friend_add);
            } else {
                textFriendString = null;
            }

            long blockDirty = dirtyFlags & 0x1cL;
            if (blockDirty != 0L) {
                ObservableBoolean isBlockedObservable;
                if (viewModel != null) {
                    isBlockedObservable = viewModel.blocked;
                } else {
                    isBlockedObservable = null;
                }
                // Re-registers slot 2; a missing model reads as not blocked.
                updateRegistration(2, isBlockedObservable);
                boolean isBlocked = isBlockedObservable != null ? isBlockedObservable.get() : false;
                if (blockDirty != 0L) {
                    dirtyFlags |= isBlocked ? 256L : 128L;
                }
                // True picks block_remove and false picks block, so a missing model shows block.
                textBlockString = isBlocked ? textBlock.getResources().getString(R.string.block_remove) : textBlock.getResources().getString(R.string.block);
            } else {
                textBlockString = null;
            }
        } else {
            textBlockString = null;
            photoHeartString = null;
            textFriendString = null;
        }

        // Each setText uses the same mask as its compute step, so a string is only written in a
        // pass that computed it.
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.textFriend, textFriendString);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.textPhotoHeart, photoHeartString);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.textBlock, textBlockString);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets bit 4 alone; every mask includes it, so all three texts are rebuilt.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false.
        if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
            setViewModel((PhotoViewModel) variable);
            return true;
        }
        return false;
    }
}
