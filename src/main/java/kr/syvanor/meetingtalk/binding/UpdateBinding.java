package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.databinding.e;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

/**
 * Binding for a layout with no variables. It only holds the root and the tv_update text view.
 */
public final class UpdateBinding extends SingleTextBinding {
    private static final ViewDataBinding.b_2 sIncludes = null;
    private static final SparseIntArray sViewIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        sViewIds.put(R.id.tv_update, 1);
    }

    public UpdateBinding(e bindingComponent, View root) {
        // Two slots: 0 is the root layout, and 1 is tv_update, found by id.
        this(bindingComponent, root, a(bindingComponent, root, 2, sIncludes, sViewIds));
    }

    private UpdateBinding(e bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        d();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void d() {
        synchronized (this) {
            // Any nonzero value makes the pending check true, so exactly one pass runs.
            this.dirtyFlags = 0x1;
        }
        f();
    }

    @Override
    public final boolean a(int localFieldId, int fieldId) {
        // There are no observed fields, so no change ever requests a rebind.
        return false;
    }

    @Override
    public final void c() {
        synchronized (this) {
            // Nothing to bind, so the pass only clears the pending state.
            this.dirtyFlags = 0;
        }
    }
}
