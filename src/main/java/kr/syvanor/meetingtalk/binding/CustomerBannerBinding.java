/*
 * Binds a CustomerViewModel's event list to a layout: it hands the list to the RecyclerView's
 * adapter and shows either the list or a bottom layout, depending on whether any events exist.
 * setViewModel, list changes seen through onFieldChange and invalidateAll set dirty bits 2, 1 and
 * 4 and request a rebind. executeBindings takes and clears the bits under the instance lock,
 * re-registers the list as observable slot 0, and applies the adapter data and visibilities. Views
 * with no data expression are only looked up by id and passed to the superclass.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.other.CustomerViewModel;
import kr.syvanor.meetingtalk.app.other.notice_event.EventListAdapter;
import kr.syvanor.meetingtalk.data.model.ModelEvent;

public final class CustomerBannerBinding extends CustomerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids map to slots 3 to 5 of the bindings array. The root layout, the RecyclerView
        // and a LinearLayout sit in slots 0 to 2, and the constructor reads them by index.
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.wv_banner, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CustomerBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CustomerBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[3], (LinearLayout) bindings[2], (RecyclerView) bindings[1], (TextView) bindings[5], (WebView) bindings[4]);
        this.bottomLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageList.setTag(null);
        setRootTag(root);
        // Sets bit 4 so the first rebind pushes the current events, or the empty state, before any
        // view model arrives.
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

    // Marks the binding dirty when the observed event list changes.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the viewModel variable id; the cast throws if the value is not a
        // CustomerViewModel.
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
        int bottomLayoutVisibility = 0;
        int messageListVisibility;
        android.databinding.ObservableList<ModelEvent> events = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CustomerViewModel viewModel = this.viewModel;
        // Mask 7 combines bits 1, 2 and 4, so a list change, a new view model or a full
        // invalidation each refresh the views.
        if ((dirtyFlags & 7) != 0) {
            int size;
            if (viewModel != null) {
                events = viewModel.events;
            }
            // Keeps observable slot 0 pointed at the current event list, so edits to it set bit 1
            // and schedule another pass.
            updateRegistration(0, events);
            if (events != null) {
                size = events.size();
            } else {
                size = 0;
            }
            // Example: 2 events give hasEvents true, so the list is VISIBLE (0) and the bottom
            // layout GONE (8). With no view model or an empty list, the list is GONE and the
            // bottom layout stays VISIBLE.
            boolean hasEvents = size > 0;
            if ((dirtyFlags & 7) != 0) {
                if (hasEvents) {
                    dirtyFlags |= 16L | 64L;
                } else {
                    dirtyFlags |= 8L | 32L;
                }
            }
            messageListVisibility = hasEvents ? 0 : 8;
            if (hasEvents) {
                bottomLayoutVisibility = 8;
            }
        } else {
            messageListVisibility = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
            // The attached adapter must be an EventListAdapter or this cast throws. If no adapter
            // is attached yet, the events are not handed over until a later pass that has a dirty
            // bit set.
            EventListAdapter eventsAdapter = (EventListAdapter) this.messageList.getAdapter();
            if (eventsAdapter != null) {
                eventsAdapter.events = events;
                eventsAdapter.notifyDataSetChanged();
            }
            this.messageList.setVisibility(messageListVisibility);
        }
    }
}
