/*
 * Binds a screen made of a top bar, holding a back button and a title, above a WebView, without
 * binding any data. Its views are exposed through WebViewBindingBase. mapBindings fills five
 * slots, 0 for the root LinearLayout and 1 to 4 from sViewsWithIds, and the private constructor
 * casts them in base-constructor order. dirtyFlags is set by invalidateAll and cleared by
 * executeBindings, and that is all hasPendingBindings reports.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.syvanor.meetingtalk.R;

public final class WebViewBinding extends WebViewBindingBase {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.rl_top_bar, 1);
		sViewsWithIds.put(R.id.iv_back, 2);
		sViewsWithIds.put(R.id.tv_title, 3);
		sViewsWithIds.put(R.id.webview, 4);
	}

	private long dirtyFlags = -1L;
	private final LinearLayout rootLayout;

	public WebViewBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private WebViewBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, ((android.widget.ImageView) bindings[2]),
				((android.widget.RelativeLayout) bindings[1]), ((android.widget.TextView) bindings[3]),
				((android.webkit.WebView) bindings[4]));
		this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.setRootTag(root);

		// Replaces the initial -1 with 0x1 and schedules the rebind that clears it, so the binding
		// reports pending work only until its first pass.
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
	 * There are no variables, so every id returns false.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
