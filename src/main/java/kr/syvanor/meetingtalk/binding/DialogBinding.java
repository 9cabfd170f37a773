/*
 * Binds a dialog layout with a background, title, divider, content text and a row of cancel and
 * confirm views, and binds no data. Its views are exposed through DialogBindingBase. The public
 * constructor has ViewDataBinding.mapBindings fill an eight-slot array, with slot 0 for the root
 * and slots 1 to 7 for the views listed in sViewsWithIds. The private constructor then casts each
 * slot into the matching base-class parameter. The only state is dirtyFlags, which lets
 * hasPendingBindings report work from construction until the first executeBindings.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kr.syvanor.meetingtalk.R;

public final class DialogBinding extends DialogBindingBase {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each layout view ID to its slot in the array built by mapBindings; these slot numbers
	 * must match the bindings[] indexes read in the private constructor.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.rly_bg, 1);
		sViewsWithIds.put(R.id.tv_title, 2);
		sViewsWithIds.put(R.id.v_divider, 3);
		sViewsWithIds.put(R.id.tv_content, 4);
		sViewsWithIds.put(R.id.lly_btns, 5);
		sViewsWithIds.put(R.id.tv_cancel, 6);
		sViewsWithIds.put(R.id.tv_confirm, 7);
	}

	private long dirtyFlags = -1L;
	private final RelativeLayout rootLayout;

	public DialogBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private DialogBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, ((android.widget.LinearLayout) bindings[5]),
				((android.widget.RelativeLayout) bindings[1]), ((android.widget.TextView) bindings[6]),
				((android.widget.TextView) bindings[7]), ((android.widget.TextView) bindings[4]),
				((android.widget.TextView) bindings[2]), ((android.view.View) bindings[3]));
		this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
		// Clears the root's layout tag before setRootTag attaches this binding to the root view.
		this.rootLayout.setTag(null);
		this.setRootTag(root);

		// Replaces the initial -1 with 0x1 and schedules a rebind, so hasPendingBindings stays
		// true until executeBindings clears the flag.
		this.invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// no variables
		return false;
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int value) {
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
}
