/*
 * Binds a present-list dialog layout made of a background, a content area and a ListView, and
 * binds no data. Its views are exposed through PresentListDialogBindingBase. mapBindings fills
 * four slots, 0 for the root and 1 to 3 from sViewsWithIds, which the private constructor casts
 * and passes up. dirtyFlags only records whether the first executeBindings has run.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kr.syvanor.meetingtalk.R;

public final class PresentListDialogBinding extends PresentListDialogBindingBase {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.rly_bg, 1);
		sViewsWithIds.put(R.id.ll_content, 2);
		sViewsWithIds.put(R.id.lv_present, 3);
	}

	private long dirtyFlags = -1L;
	private final RelativeLayout rootLayout;

	public PresentListDialogBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private PresentListDialogBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, ((android.widget.LinearLayout) bindings[2]),
				((android.widget.ListView) bindings[3]), ((android.widget.RelativeLayout) bindings[1]));
		this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.setRootTag(root);

		// Sets bit 0x1 and schedules a rebind. executeBindings only clears the bit, so
		// hasPendingBindings is true just until that first pass.
		this.invalidateAll();
	}

	/**
	 * There are no observed fields, so every change callback is ignored.
	 */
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

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
