/*
 * Holds the views of a fixed menu screen: a top bar with back button, title and coin label, a
 * scroll view, and twelve further text views, all handed to the GifticonActivityBinding
 * constructor. There are no bound variables or observed fields. So executeBindings only clears the
 * dirty bits, onFieldChange and setVariable always return false, and the screen's content comes
 * entirely from the layout.
 */
package kr.syvanor.meetingtalk.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

public final class PayMenuBindingImpl extends GifticonActivityBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // All seventeen views are found by resource id; only slot 0, the root, comes from a layout
    // tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_top_bar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_coin, 4);
    sViewsWithIds.put(R.id.sv_content, 5);
    sViewsWithIds.put(R.id.tv_coffie, 6);
    sViewsWithIds.put(R.id.tv_hambugur, 7);
    sViewsWithIds.put(R.id.tv_food, 8);
    sViewsWithIds.put(R.id.tv_chicken, 9);
    sViewsWithIds.put(R.id.tv_bread, 10);
    sViewsWithIds.put(R.id.tv_icecream, 11);
    sViewsWithIds.put(R.id.tv_ticket, 12);
    sViewsWithIds.put(R.id.tv_beauty, 13);
    sViewsWithIds.put(R.id.tv_shop, 14);
    sViewsWithIds.put(R.id.tv_play, 15);
    sViewsWithIds.put(R.id.tv_communication, 16);
    sViewsWithIds.put(R.id.tv_drive, 17);
  }
  // views
  private final LinearLayout rootLayout;

  public PayMenuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // An 18-slot array, indices 0 to 17, each read once by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private PayMenuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the parent constructor's parameters, not slot order, so each cast
    // picks the slot of the view that parameter expects.
    super(bindingComponent, root
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[1]
        , (ScrollView) bindings[5]
        , (TextView) bindings[13]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[11]
        , (TextView) bindings[15]
        , (TextView) bindings[14]
        , (TextView) bindings[12]
        , (TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // No expressions to evaluate; the pass only clears the bits so hasPendingBindings reports
    // false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit this class uses, marking a requested full pass.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables, so every id is rejected.
    return false;
  }
}
