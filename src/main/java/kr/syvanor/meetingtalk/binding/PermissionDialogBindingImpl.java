/*
 * Turns the selection state of the permission rows into a list of Android permission names when
 * the request button is pressed. A single PositionClickListener with id 1 is attached to that
 * button during a binding pass. onClick ignores the id and reads the rows through the view model's
 * own binding. The list goes to the view model's listener and the dialog is dismissed; if phone
 * and contacts are not both selected, a toast is shown instead.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.splash.PermissionGuideDialog;
import kr.syvanor.meetingtalk.click.PositionClickListener;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class PermissionDialogBindingImpl extends PermissionDialogBinding implements PositionClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 2 to 7 come from view ids. The root (0) and the request button (1) are found through
   * their binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_content, 2);
    sViewsWithIds.put(R.id.ll_camera, 3);
    sViewsWithIds.put(R.id.ll_storage, 4);
    sViewsWithIds.put(R.id.ll_gps, 5);
    sViewsWithIds.put(R.id.ll_phone, 6);
    sViewsWithIds.put(R.id.ll_contacts, 7);
  }
  // views
  private final RelativeLayout rootLayout;
  private final Button requestButton;
  // listeners
  private final View.OnClickListener clickListener;

  public PermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private PermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.requestButton = (Button) bindings[1];
    this.requestButton.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setViewModel(PermissionGuideDialog ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // executeBindings does not test bit 0x1, so setting the view model does not re-attach the
      // listener. onClick reads mViewModel at click time instead.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 controls the one place where the request button's listener is attached.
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
      this.requestButton.setOnClickListener(clickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    PermissionGuideDialog viewModel = mViewModel;
    // The rows' selected flags are read from the view model's binding, not from this instance's
    // fields.
    if (viewModel != null) {
      // phone and contacts permissions are mandatory
      if (viewModel.binding.phoneLayout.isSelected() && viewModel.binding.contactsLayout.isSelected()) {
        ArrayList<String> list = new ArrayList<>();
        list.add("android.permission.READ_PHONE_STATE");
        list.add("android.permission.READ_CONTACTS");
        // Selecting camera also adds WRITE_EXTERNAL_STORAGE, so storageLayout is checked only when
        // camera is off, and the storage entry never appears twice. Example: phone, contacts and
        // storage selected without camera give three entries. Adding gpsLayout makes five, and the
        // largest possible list has six.
        if (viewModel.binding.cameraLayout.isSelected()) {
          list.add("android.permission.CAMERA");
          list.add("android.permission.WRITE_EXTERNAL_STORAGE");
        } else if (viewModel.binding.storageLayout.isSelected()) {
          list.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (viewModel.binding.gpsLayout.isSelected()) {
          list.add("android.permission.ACCESS_FINE_LOCATION");
          list.add("android.permission.ACCESS_COARSE_LOCATION");
        }
        // A missing listener drops the list, but the dialog still dismisses.
        if (viewModel.listener != null) {
          viewModel.listener.onPermissionsSelected(list);
        }
        viewModel.dismiss();
      } else {
        // Unless both phone and contacts are selected, the dialog stays open.
        ToastUtil.show(viewModel.context, R.string.permission_required_need);
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Only the viewModel id is accepted. Other ids return false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
      setViewModel((PermissionGuideDialog) variable);
      return true;
    }
    return false;
  }
}
