/*
 * Abstract base like PayBinding with a second RelativeLayout added. It only stores the view model
 * and the six views handed in by subclasses such as HeartListBinding.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.pay.PayViewModel;

public abstract class PayListBinding extends ViewDataBinding {

	protected PayViewModel payViewModel;
	public final RecyclerView recyclerView;
	public final ImageView imageView;
	public final TextView firstText;
	public final TextView secondText;
	public final RelativeLayout relativeLayout;
	public final RelativeLayout secondRelativeLayout;

	protected PayListBinding(DataBindingComponent bindingComponent, View rootView, ImageView imageView,
		RelativeLayout relativeLayout, RelativeLayout secondRelativeLayout, RecyclerView recyclerView,
		TextView firstText, TextView secondText) {
		// 0 reserves no observable slots, so there is no local field id for a subclass to pass to
		// updateRegistration.
		super(bindingComponent, rootView, 0);
		this.imageView = imageView;
		this.relativeLayout = relativeLayout;
		this.secondRelativeLayout = secondRelativeLayout;
		this.recyclerView = recyclerView;
		this.firstText = firstText;
		this.secondText = secondText;
	}

	/**
	 * Each implementation decides whether setting the model triggers a rebind; HeartListBinding's
	 * does not.
	 */
	public abstract void setPayViewModel(PayViewModel payViewModel);
}
