/*
 * Maps the heart list layout into seven view slots and passes the views to PayListBinding, but
 * binds no data. setPayViewModel only stores the model without setting a dirty bit or asking for a
 * rebind, and onFieldChange ignores every change. executeBindings just clears mDirtyFlags, so the
 * model never fills these views. The flag only records whether an invalidateAll pass is still
 * waiting to run.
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

public final class HeartListBinding extends PayListBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private long mDirtyFlags;
	private final LinearLayout rootLayout;

	public HeartListBinding(DataBindingComponent bindingComponent, View root) {
		// Slot 0 is the root layout, found by its binding tag; slots 1 to 6 come from
		// sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

	}

	private HeartListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (ImageView) bindings[2], (RelativeLayout) bindings[4],
			(RelativeLayout) bindings[1], (RecyclerView) bindings[6], (TextView) bindings[3],
			(TextView) bindings[5]);
		this.mDirtyFlags = -1L;
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void setPayViewModel(PayViewModel payViewModel) {
		// No rebind is requested, so swapping the view model changes nothing on screen.
		this.payViewModel = payViewModel;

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
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0;
		}

	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 2 is the only dirty bit here; it keeps hasPendingBindings true until executeBindings
			// runs.
			this.mDirtyFlags = 2L;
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
		sViewsWithIds.put(R.id.rl_top_bar, 1);
		sViewsWithIds.put(R.id.iv_back, 2);
		sViewsWithIds.put(R.id.tv_title, 3);
		sViewsWithIds.put(R.id.photo_topmenu, 4);
		sViewsWithIds.put(R.id.tv_total_heart, 5);
		sViewsWithIds.put(R.id.rv_content, 6);
	}
}
