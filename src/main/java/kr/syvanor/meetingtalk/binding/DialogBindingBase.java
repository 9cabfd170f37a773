/*
 * Holds the seven views of the confirm-style dialog as public final fields that callers use
 * directly. The subclass looks the views up and passes them in once. The 0 given to
 * ViewDataBinding is its count of observed fields, so this base registers no data listeners and
 * never receives field-change callbacks.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class DialogBindingBase extends ViewDataBinding {

	public final LinearLayout buttonsLayout;
	public final RelativeLayout backgroundLayout;
	public final TextView cancelButton;
	public final TextView confirmButton;
	public final TextView contentText;
	public final TextView titleText;
	public final View divider;

	protected DialogBindingBase(final android.databinding.DataBindingComponent bindingComponent,
								final View root_,
								final LinearLayout buttonsLayout,
								final RelativeLayout backgroundLayout,
								final TextView cancelButton,
								final TextView confirmButton,
								final TextView contentText,
								final TextView titleText,
								final View divider
	) {
		super(bindingComponent, root_, 0);
		this.buttonsLayout = buttonsLayout;
		this.backgroundLayout = backgroundLayout;
		this.cancelButton = cancelButton;
		this.confirmButton = confirmButton;
		this.contentText = contentText;
		this.titleText = titleText;
		this.divider = divider;
	}
}
