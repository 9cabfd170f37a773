/*
 * Declares the permission guide dialog's content container and five selectable rows (cameraLayout,
 * contactsLayout, gpsLayout, phoneLayout and storageLayout), together with the
 * PermissionGuideDialog that receives clicks. The 0 passed to the parent means nothing observable
 * is watched. The rows' selected states are read directly when the request button is pressed.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import kr.syvanor.meetingtalk.app.splash.PermissionGuideDialog;

public abstract class PermissionDialogBinding extends ViewDataBinding {
  public final LinearLayout cameraLayout;

  public final LinearLayout contactsLayout;

  public final LinearLayout contentLayout;

  public final LinearLayout gpsLayout;

  public final LinearLayout phoneLayout;

  public final LinearLayout storageLayout;

  protected PermissionGuideDialog mViewModel;

  protected PermissionDialogBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout cameraLayout, LinearLayout contactsLayout, LinearLayout contentLayout,
      LinearLayout gpsLayout, LinearLayout phoneLayout, LinearLayout storageLayout) {
    super(_bindingComponent, _root, 0);
    this.cameraLayout = cameraLayout;
    this.contactsLayout = contactsLayout;
    this.contentLayout = contentLayout;
    this.gpsLayout = gpsLayout;
    this.phoneLayout = phoneLayout;
    this.storageLayout = storageLayout;
  }

  public abstract void setViewModel(PermissionGuideDialog viewModel);
}
