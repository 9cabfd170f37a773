/*
 * Connects a MainViewModel to a main screen. A text toggles between grid and list mode, two
 * spinners are bound both ways to selection fields, and the talk list and leftText swap visibility
 * depending on whether talks exist. Dirty bits 1, 2, 4 and 8 track the four observables registered
 * as slots 0 to 3; bit 16 tracks setViewModel and bit 32 tracks invalidateAll, and each marker
 * requests a rebind. executeBindings snapshots and clears the bits under the lock, recomputes only
 * the values whose masks are hit, and applies them. Spinner picks flow back through the two
 * inverse listeners, and toggle clicks through onClick.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.main.MainViewModel;
import kr.syvanor.meetingtalk.data.model.ModelTalk;
import kr.syvanor.meetingtalk.click.PositionClickListener;
import kr.syvanor.meetingtalk.util.FocusedTextView;

public final class MainFragmentBinding extends MainBinding2 implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_sul, 6);
        sViewsWithIds.put(R.id.tv_write, 7);
        sViewsWithIds.put(R.id.tv_guide, 8);
        sViewsWithIds.put(R.id.swipe_layout, 9);
        // These ids map to slots 6 to 10. Slots 0 to 5 hold the root layout, leftText, the sort
        // and view spinners, the toggle text and the talk list, which the constructor reads by
        // index.
        sViewsWithIds.put(R.id.iv_banner, 10);
    }

    private final LinearLayout rootLayout;
    private final TextView toggleText;
    private final View.OnClickListener clickListener;
    /**
     * Copies the view spinner's selected position into viewSelection when an item is picked. It
     * does nothing when there is no view model or no field.
     */
    private InverseBindingListener viewListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int newSelected = MainFragmentBinding.this.viewSpinner.getSelectedItemPosition();
            MainViewModel viewModel = MainFragmentBinding.this.viewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<Integer> viewSelection = viewModel.viewSelection;
                if (viewSelection != null) {
                    viewSelection.set(Integer.valueOf(newSelected));
                }
            }
        }
    };
    /**
     * Works like viewListener, but for the sort spinner and sortSelection. A write here fires
     * onFieldChange for slot 2, which sets bit 4, and the next pass pushes the position back to
     * the spinner.
     */
    private InverseBindingListener sortListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int selectedSortItemPos = MainFragmentBinding.this.sortSpinner.getSelectedItemPosition();
            MainViewModel viewModel = MainFragmentBinding.this.viewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<Integer> sortSelection = viewModel.sortSelection;
                if (sortSelection != null) {
                    sortSelection.set(Integer.valueOf(selectedSortItemPos));
                }
            }
        }
    };
    private long mDirtyFlags = -1L;

    public MainFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MainFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[10], (ImageView) bindings[6], (RecyclerView) bindings[5], (Spinner) bindings[2], (Spinner) bindings[3], (SwipeRefreshLayout) bindings[9], (TextView) bindings[1], (FocusedTextView) bindings[8], (TextView) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleText = (TextView) bindings[4];
        this.toggleText.setTag(null);
        this.talkList.setTag(null);
        this.sortSpinner.setTag(null);
        this.viewSpinner.setTag(null);
        this.leftText.setTag(null);
        setRootTag(root);
        // Routes toggle text clicks to onClick with source id 1. The listener is only attached in
        // passes where bit 32 is set.
        this.clickListener = new PositionClickListener(this, 1);
        // Bit 32 makes the first pass install the listeners and compute every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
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

    // Marks the matching dirty bit when one of the observed view model fields changes.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The slot numbers match the updateRegistration calls in executeBindings: 0 is
                // grid mode, 1 is view selection, 2 is sort selection and 3 is the talk list.
                return onChangeGridState(fieldId);
            case 1:
                return onChangeViewSelection(fieldId);
            case 2:
                return onChangeSortSelection(fieldId);
            case 3:
                return onChangeTalkList(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeGridState(int fieldId) {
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

    private boolean onChangeViewSelection(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeSortSelection(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeTalkList(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        String toggleTextString;
        boolean gridModeSelected;
        int viewSelectionPosition;
        int sortSelectionPosition;
        int talkListVisibility;
        int leftTextVisibility;
        // Mask 63 covers all six bits. Each block below uses its own mask, which joins its
        // observable bit with bits 16 and 32.
        if ((dirtyFlags & 63) != 0) {
            // 49 is 32 + 16 + 1, so grid mode is recomputed after a full invalidation, a new view
            // model or a grid mode change.
            long gridModeDirty = dirtyFlags & 49;
            if (gridModeDirty != 0) {
                android.databinding.ObservableField<Boolean> gridMode;
                if (viewModel != null) {
                    gridMode = viewModel.gridMode;
                } else {
                    gridMode = null;
                }
                updateRegistration(0, gridMode);
                // safeUnbox turns a null value into false, so a view model without a grid mode
                // shows the grid label and an unselected toggle.
                boolean gridModeValue = ViewDataBinding.safeUnbox(gridMode != null ? gridMode.get() : null);
                boolean showGridLabel = !gridModeValue;
                gridModeSelected = gridModeValue;
                if (gridModeDirty != 0) {
                    dirtyFlags |= showGridLabel ? 2048L : 1024L;
                }
                if ((dirtyFlags & 49) != 0) {
                    dirtyFlags |= gridModeSelected ? 8192L : 4096L;
                }
                // Example: grid mode true gives showGridLabel false, so the toggle shows the list
                // string and is marked selected; grid mode false gives the grid string.
                if (showGridLabel) {
                    toggleTextString = this.toggleText.getResources().getString(R.string.grid);
                } else {
                    toggleTextString = this.toggleText.getResources().getString(R.string.list);
                }
            } else {
                // These defaults are never applied, because the setters at the end run under the
                // same mask 49.
                toggleTextString = null;
                gridModeSelected = false;
            }
            // 50 is 32 + 16 + 2; a null selection unboxes to position 0.
            if ((dirtyFlags & 50) != 0) {
                android.databinding.ObservableField<Integer> viewSelection;
                if (viewModel != null) {
                    viewSelection = viewModel.viewSelection;
                } else {
                    viewSelection = null;
                }
                updateRegistration(1, viewSelection);
                viewSelectionPosition = ViewDataBinding.safeUnbox(viewSelection != null ? viewSelection.get() : null);
            } else {
                viewSelectionPosition = 0;
            }
            // 52 is 32 + 16 + 4; this is the sort counterpart of the view selection block, with
            // the same null-to-0 rule.
            if ((dirtyFlags & 52) != 0) {
                android.databinding.ObservableField<Integer> sortSelection;
                if (viewModel != null) {
                    sortSelection = viewModel.sortSelection;
                } else {
                    sortSelection = null;
                }
                updateRegistration(2, sortSelection);
                sortSelectionPosition = ViewDataBinding.safeUnbox(sortSelection != null ? sortSelection.get() : null);
            } else {
                sortSelectionPosition = 0;
            }
            // 56 is 32 + 16 + 8, the mask for the talk list.
            long talksDirty = dirtyFlags & 56;
            if (talksDirty != 0) {
                android.databinding.ObservableList<ModelTalk> talks;
                if (viewModel != null) {
                    talks = viewModel.talks;
                } else {
                    talks = null;
                }
                updateRegistration(3, talks);
                // Example: 5 talks show the list (0) and hide leftText (8). No view model or an
                // empty list hides the list and shows leftText.
                boolean hasTalks = (talks != null ? talks.size() : 0) > 0;
                if (talksDirty != 0) {
                    if (hasTalks) {
                        dirtyFlags |= 128L | 512L;
                    } else {
                        dirtyFlags |= 64L | 256L;
                    }
                }
                talkListVisibility = hasTalks ? 0 : 8;
                leftTextVisibility = hasTalks ? 8 : 0;
            } else {
                talkListVisibility = 0;
                leftTextVisibility = 0;
            }
        } else {
            toggleTextString = null;
            talkListVisibility = 0;
            viewSelectionPosition = 0;
            gridModeSelected = false;
            sortSelectionPosition = 0;
            leftTextVisibility = 0;
        }
        // Only bit 32 installs the click and spinner listeners. They are set up on the first pass
        // and again after invalidateAll, not on every view model change.
        if ((dirtyFlags & 32) != 0) {
            this.toggleText.setOnClickListener(this.clickListener);
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.sortSpinner, null, null, this.sortListener);
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.viewSpinner, null, null, this.viewListener);
        }
        if ((dirtyFlags & 49) != 0) {
            this.toggleText.setSelected(gridModeSelected);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.toggleText, toggleTextString);
        }
        if ((dirtyFlags & 56) != 0) {
            this.talkList.setVisibility(talkListVisibility);
            this.leftText.setVisibility(leftTextVisibility);
        }
        if ((dirtyFlags & 52) != 0) {
            android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.sortSpinner, sortSelectionPosition);
        }
        if ((dirtyFlags & 50) != 0) {
            android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.viewSpinner, viewSelectionPosition);
        }
    }

    // Toggles between grid and list mode when the toggle text is clicked.
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Flips gridMode, passes the new value to gridModeListener when one is set, then calls
        // refresh(false). gridMode must hold a non-null Boolean, because it is unboxed directly.
        // The set also fires slot 0, so the next pass updates the toggle's text and selection;
        // sourceId is not read.
        MainViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            if (!viewModel.gridMode.get().booleanValue()) {
                viewModel.gridMode.set(Boolean.TRUE);
            } else {
                viewModel.gridMode.set(Boolean.FALSE);
            }
            if (viewModel.gridModeListener != null) {
                viewModel.gridModeListener.onGridModeChanged(viewModel.gridMode.get().booleanValue());
            }
            viewModel.refresh(false);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; any other id returns false.
        if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }
}
