/*
 * Feeds a CustomerViewModel's notice list into the adapter of a RecyclerView. Setting the view
 * model (bit 2), a change to the observed list (bit 1) and invalidateAll (bit 4) each mark the
 * binding dirty and request a rebind. executeBindings snapshots and clears those bits under the
 * lock and re-registers the list as observable slot 0. It then assigns the list to the adapter and
 * calls notifyDataSetChanged.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.syvanor.meetingtalk.app.other.CustomerViewModel;
import kr.syvanor.meetingtalk.app.other.notice_event.NoticeListAdapter;
import kr.syvanor.meetingtalk.data.model.ModelNotice;

public final class CustomerNoticeBinding extends CustomerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; mapBindings fills slot 0 with the root layout and slot 1 with
     * the notice list.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CustomerNoticeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomerNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noticeList.setTag(null);
        setRootTag(root);
        // The initial bit 4 makes the first pass reach the adapter even when no view model has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks the binding dirty when the observed notice list changes.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is handled; any other id returns false.
        if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
            setViewModel((CustomerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(CustomerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        android.databinding.ObservableList<ModelNotice> notices = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CustomerViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                notices = viewModel.notices;
            }
            // Points observable slot 0 at the current notices, so list edits call onFieldChange
            // and set bit 1.
            updateRegistration(0, notices);
        }
        if ((dirtyFlags & 7) != 0) {
            // The attached adapter must be a NoticeListAdapter or the cast throws. With no adapter
            // attached, nothing is assigned; with a null view model, the adapter receives null
            // notices.
            NoticeListAdapter noticesAdapter = (NoticeListAdapter) this.noticeList.getAdapter();
            if (noticesAdapter != null) {
                noticesAdapter.notices = notices;
                noticesAdapter.notifyDataSetChanged();
            }
        }
    }
}
