/*
 * Wires the cancel and confirm buttons of the input dialog to the SendNotiDialog set as its view
 * model. Each button gets a PositionClickListener that calls back into onClick, with id 1 for
 * cancel and id 2 for confirm. The listeners are attached on a binding pass that follows
 * invalidateAll. The dialog is read from mViewModel at click time, so a view model set later still
 * receives the clicks.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.main.SendNotiDialog;
import kr.syvanor.meetingtalk.click.PositionClickListener;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class InputDialogBindingImpl extends InputDialogBinding implements PositionClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 3 to 7 come from view ids. Slots 0 to 2 (the root and the cancel and confirm buttons)
   * are found through their binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rly_bg, 3);
    sViewsWithIds.put(R.id.ll_content, 4);
    sViewsWithIds.put(R.id.et_content, 5);
    sViewsWithIds.put(R.id.tv_desc, 6);
    sViewsWithIds.put(R.id.tv_coin, 7);
  }
  // views
  private final RelativeLayout rootLayout;
  private final Button cancelButton;
  private final Button confirmButton;
  // listeners
  private final View.OnClickListener cancelListener;
  private final View.OnClickListener confirmListener;

  public InputDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private InputDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (EditText) bindings[5]
        , (LinearLayout) bindings[4]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.cancelButton = (Button) bindings[1];
    this.cancelButton.setTag(null);
    this.confirmButton = (Button) bindings[2];
    this.confirmButton.setTag(null);
    setRootTag(root);
    // listeners
    cancelListener = new PositionClickListener(this, 1);
    // Id 2 routes to the confirm branch of onClick, and id 1 above routes to the cancel branch.
    confirmListener = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
      setViewModel((SendNotiDialog) variable);
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setViewModel(SendNotiDialog ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Only bit 0x1 is set, and executeBindings does not test it, so changing the dialog does not
      // re-attach the listeners. They fetch mViewModel on each click instead.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 makes the next executeBindings attach both click listeners.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.cancelButton.setOnClickListener(cancelListener);
      this.confirmButton.setOnClickListener(confirmListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // A null view model makes either click do nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        SendNotiDialog viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.dismiss();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        SendNotiDialog viewModel = mViewModel;
        if (viewModel != null) {
          // An empty input shows a hint toast and returns before dismiss, so the dialog stays open
          // for another try. Text made only of spaces is not empty and goes through.
          if (viewModel.binding.contentInput.getText().toString().isEmpty()) {
            ToastUtil.show(viewModel.getContext(), R.string.input_content_hint);
            return;
          }
          // The text is sent only when a listener is set, but the dialog closes either way.
          if (viewModel.listener != null) {
            viewModel.listener.onSendNotification(viewModel.binding.contentInput.getText().toString());
          }
          viewModel.dismiss();
        }
        break;
      }
      default:
        break;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
