/*
 * Feeds a PayViewModel's gifticonCategories list into the GifticonCategoryAdapter already attached
 * to the RecyclerView. setViewModel and list changes set dirty bits and request a rebind.
 * executeBindings reads the list, watches it in slot 0, assigns it to the adapter's categories and
 * calls notifyDataSetChanged. The binding never creates an adapter itself; if none is attached
 * when a pass runs, that pass changes nothing.
 */
package kr.syvanor.meetingtalk.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.pay.PayViewModel;
import kr.syvanor.meetingtalk.app.pay.gifticon.GifticonCategoryAdapter;
import kr.syvanor.meetingtalk.data.model.ModelGifticon;

public final class PayGifticonBindingImpl extends PayGifticonBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views found by resource id; slot 0 (root) and slot 1 (RecyclerView) come from layout tags.
    sViewsWithIds.put(R.id.rl_top_bar, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_title1, 5);
  }
  // views
  private final LinearLayout rootLayout;

  public PayGifticonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // A 6-slot array, indices 0 to 5, all read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PayGifticonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[2]
        , (RecyclerView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The RecyclerView's tag was only needed to locate it during mapping.
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Sets 0x4 and schedules the first pass; at that point the adapter may still be unset, in
    // which case the pass only registers the list.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0, the category list, is the only registration; other slots return false so no rebind
    // is requested.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeCategoryList(fieldId);
  }
  private boolean onChangeCategoryList(int fieldId) {
    // Field id 0 means the list changed; bit 0x1 and a true result lead the base class to schedule
    // a pass that pushes the list to the adapter.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(PayViewModel ViewModel) {
    // Bit 0x2 makes the next pass read the list from the new model; the BR.viewModel notification
    // reaches listeners on this binding.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock so that changes arriving during the pass are kept for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PayViewModel viewModel = mViewModel;
    android.databinding.ObservableList<ModelGifticon.ModelGifticonCategory> viewModelCategoryList = null;
    GifticonCategoryAdapter recyclerViewAdapter = null;

    // 0x7 covers the list (0x1), the model (0x2) and invalidate-all (0x4).
    if ((dirtyFlags & 0x7L) != 0) {
        // read viewModel.categoryList
        viewModelCategoryList = (viewModel != null) ? viewModel.gifticonCategories : null;
        // Moves the slot-0 listener to the current list, so later edits to it set bit 0x1.
        updateRegistration(0, viewModelCategoryList);

        // read recyclerView.getAdapter()
        recyclerViewAdapter = (GifticonCategoryAdapter) recyclerView.getAdapter();
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // With no adapter attached nothing is assigned; a later list or model change runs the pass
        // again. A null model hands null to the adapter.
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.categories = viewModelCategoryList;
            // tell the adapter's observers that its data changed
            recyclerViewAdapter.notifyDataSetChanged();
        }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone passes the 0x7 mask, so assigning it forces a full pass.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Non-zero bits mean executeBindings still has to run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): viewModel.categoryList
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // BR.viewModel is the only variable accepted; it must be a PayViewModel or the cast fails.
    // Every other id returns false.
    if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
      setViewModel((PayViewModel) variable);
      return true;
    }
    return false;
  }
}
