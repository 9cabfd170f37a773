/*
 * Holds the present-list dialog's content layout, ListView and background layout as public final
 * fields that the subclass sets once. The 0 passed to ViewDataBinding declares that no fields are
 * observed.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

public abstract class PresentListDialogBindingBase extends ViewDataBinding {

	public final LinearLayout contentLayout;
	public final ListView presentList;
	public final RelativeLayout backgroundLayout;

	protected PresentListDialogBindingBase(final android.databinding.DataBindingComponent bindingComponent,
										   final View root_,
										   final LinearLayout contentLayout,
										   final ListView presentList,
										   final RelativeLayout backgroundLayout
	) {
		super(bindingComponent, root_, 0);
		this.contentLayout = contentLayout;
		this.presentList = presentList;
		this.backgroundLayout = backgroundLayout;
	}
}
