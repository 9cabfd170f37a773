/*
 * Binding for a layout whose root is a RelativeLayout and that holds one text view, tv_update,
 * which is handed to the SingleTextBinding constructor. It declares no variables and observes
 * nothing. onFieldChange and setVariable always return false, and executeBindings only clears the
 * dirty flag, so binding pushes no values into the views.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

public final class UpdateBinding extends SingleTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        sViewIds.put(R.id.tv_update, 1);
    }

    public UpdateBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at index 0, located by its tag, and tv_update at index 1, taken from
        // sViewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }

    private UpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used. After the first executeBindings, hasPendingBindings stays
            // false until invalidateAll is called again.
            this.dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, because this layout binds no data.
        return false;
    }
}
