/*
 * Shows the view model's gifticons list in the RecyclerView's GifticonAdapter and refreshes the
 * adapter when the view model is set, when the list reports a change, or when all bindings are
 * invalidated. Each trigger ORs a bit into mDirtyFlags: 1 means the list changed, 2 means the view
 * model was set, and 4 means invalidate all. executeBindings reads and clears these bits under the
 * lock, then applies them. updateRegistration ties the list to local field 0, so its change events
 * come back through onFieldChange.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.pay.PayViewModel;
import kr.syvanor.meetingtalk.app.pay.gifticon.GifticonAdapter;
import kr.syvanor.meetingtalk.data.model.ModelGifticon;

public final class GifticonPayBinding extends PayBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private long mDirtyFlags;
	private final LinearLayout rootLayout;

	public GifticonPayBinding(DataBindingComponent bindingComponent, View root) {
		// The layout is mapped into six slots. Slots 0 and 1, the root layout and the
		// RecyclerView, are found by their binding tags; slots 2 to 5 come from sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

	}

	private GifticonPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (ImageView) bindings[3], (RelativeLayout) bindings[2],
			(RecyclerView) bindings[1], (TextView) bindings[4], (TextView) bindings[5]);
		// -1 marks every bit dirty until invalidateAll below replaces the flags with 4.
		this.mDirtyFlags = -1L;
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the binding tags that mapBindings used to find these two views.
		this.rootLayout.setTag(null);
		this.recyclerView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (kr.syvanor.meetingtalk.BR.payViewModel == variableId) {
			setPayViewModel((PayViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeGifticonData(fieldId);
			default:
				return false;
		}
	}

	private boolean onChangeGifticonData(int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.mDirtyFlags |= 1L;
				}
				return true;
			}
			default: {
				return false;
			}
		}
	}

	@Override
	public final void setPayViewModel(PayViewModel payViewModel) {
		this.payViewModel = payViewModel;
		synchronized (this) {
			this.mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(kr.syvanor.meetingtalk.BR.payViewModel);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}

		android.databinding.ObservableList<ModelGifticon> gifticonDataObservable = null;
		PayViewModel payViewModel = this.payViewModel;

		if ((dirtyFlags & 7) != 0) {

			if (payViewModel != null) {
				gifticonDataObservable = payViewModel.gifticons;
			}
			// Registers field 0 on the current list and drops the listener on any old list. With
			// no view model the list is null, so nothing stays registered.
			updateRegistration(0, gifticonDataObservable);
		}


		if ((dirtyFlags & 7) != 0) {
			// If the RecyclerView has no adapter yet, nothing is applied, and the list only
			// reaches an adapter on a later rebind.
			GifticonAdapter adapter = (GifticonAdapter) this.recyclerView.getAdapter();
			if (adapter != null) {
				adapter.items = gifticonDataObservable;
				// notifies the adapter's observers that the data set changed
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 4L;
		}
		super.requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return (this.mDirtyFlags != 0);
		}
	}

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_top_bar, 2);
		sViewsWithIds.put(R.id.iv_back, 3);
		sViewsWithIds.put(R.id.tv_title, 4);
		sViewsWithIds.put(R.id.tv_title1, 5);
	}
}
