/*
 * Binds a selection dialog with gallery, camera, present and coin-setting entries inside a
 * background and a content layout, and binds no data. Its views are exposed through
 * SelectDialogBindingBase. The public constructor has mapBindings fill nine slots, 0 for the root
 * and 1 to 8 from sViewsWithIds. The private constructor casts each slot to its base-class
 * parameter. dirtyFlags exists only so that hasPendingBindings reports work between construction
 * and the first executeBindings.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kr.syvanor.meetingtalk.R;

public final class SelectDialogBinding extends SelectDialogBindingBase {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * These slot numbers must match the bindings[] indexes used in the private constructor; the 9
	 * passed to mapBindings is the highest slot plus one.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.rly_bg, 1);
		sViewsWithIds.put(R.id.ll_content, 2);
		sViewsWithIds.put(R.id.tv_gallary, 3);
		sViewsWithIds.put(R.id.tv_camera, 4);
		sViewsWithIds.put(R.id.ll_present, 5);
		sViewsWithIds.put(R.id.tv_present, 6);
		sViewsWithIds.put(R.id.ll_coin_set, 7);
		sViewsWithIds.put(R.id.tv_coin_setting, 8);
	}

	private long dirtyFlags = -1L;
	private final RelativeLayout rootLayout;

	public SelectDialogBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private SelectDialogBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, ((android.widget.LinearLayout) bindings[7]),
				((android.widget.LinearLayout) bindings[2]), ((android.widget.LinearLayout) bindings[5]),
				((android.widget.RelativeLayout) bindings[1]), ((android.widget.TextView) bindings[4]),
				((android.widget.TextView) bindings[8]), ((android.widget.TextView) bindings[3]),
				((android.widget.TextView) bindings[6]));
		this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
		// Clears the root's layout tag before setRootTag attaches this binding to the root.
		this.rootLayout.setTag(null);
		this.setRootTag(root);

		// Replaces the initial -1 with 0x1 and schedules the rebind whose executeBindings clears
		// it.
		this.invalidateAll();
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, Object object, final int value) {
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * There are no variables, so every id is rejected with false.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
