/*
 * Abstract binding that only exposes one TextView; it reserves zero local field slots, so it
 * registers no observables.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBinding extends ViewDataBinding {

	public final TextView textView;

	protected SingleTextBinding(DataBindingComponent bindingComponent, View rootView, TextView textView) {
		super(bindingComponent, rootView, 0);
		this.textView = textView;
	}
}
