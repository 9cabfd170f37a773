/*
 * Holds the views of a dialog with a title, a spinner and two buttons inside a top bar and a
 * content layout. They are public final fields that a subclass sets once through the constructor.
 * Passing 0 to ViewDataBinding declares that no fields are observed, so this base registers no
 * data listeners and tracks no values of its own.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

public abstract class SpinnerDialogBindingBase extends ViewDataBinding {

	public final Button firstButton;
	public final Button secondButton;
	public final TextView titleText;
	public final LinearLayout contentLayout;
	public final RelativeLayout topBarLayout;
	public final Spinner spinner;

	protected SpinnerDialogBindingBase(final android.databinding.DataBindingComponent bindingComponent,
									   final View root_,
									   final Button firstButton,
									   final Button secondButton,
									   final TextView titleText,
									   final LinearLayout contentLayout,
									   final RelativeLayout topBarLayout,
									   final Spinner spinner
	) {
		super(bindingComponent, root_, 0);
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.titleText = titleText;
		this.contentLayout = contentLayout;
		this.topBarLayout = topBarLayout;
		this.spinner = spinner;
	}
}
