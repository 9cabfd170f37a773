/*
 * Abstract binding base for a payment list screen. It keeps the view model and five views as
 * fields; subclasses supply the views and implement setPayViewModel.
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

public abstract class PayBinding extends ViewDataBinding {

	protected PayViewModel payViewModel;
	public final RecyclerView recyclerView;
	public final ImageView imageView;
	public final TextView firstText;
	public final TextView secondText;
	public final RelativeLayout relativeLayout;

	protected PayBinding(DataBindingComponent bindingComponent, View rootView, ImageView imageView,
		RelativeLayout relativeLayout, RecyclerView recyclerView, TextView firstText, TextView secondText) {
		// 1 reserves a single observable slot, local field 0, which GifticonPayBinding uses for
		// the gifticons list.
		super(bindingComponent, rootView, 1);
		this.imageView = imageView;
		this.relativeLayout = relativeLayout;
		this.recyclerView = recyclerView;
		this.firstText = firstText;
		this.secondText = secondText;

	}

	/**
	 * GifticonPayBinding's version marks the model dirty and requests a rebind.
	 */
	public abstract void setPayViewModel(PayViewModel payViewModel);
}
