/*
 * Binds the layout shown by a FreesulWinDialog: it keeps the layout's views and routes a click on
 * its confirm button back to that dialog. The button is not in sViewsWithIds, so mapBindings finds
 * it by its binding tag at slot 1. executeBindings attaches closeListener on the first pass only.
 * A click reaches onClick through PositionClickListener with id 1, which calls onClickClose. That
 * method reads the dialog field at click time, so setFreesulDialog only has to store the dialog
 * and mark a flag that no view depends on.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.pay.freesul.FreesulWinDialog;
import kr.syvanor.meetingtalk.click.PositionClickListener;

public final class FreesulBinding
        extends FreesulBindingBase
        implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id-mapped views take slots 2 to 5, while slot 0 is the root and slot 1 the tagged
     * confirm button, hence an array size of 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rly_bg, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.iv_freesul, 4);
        sViewsWithIds.put(R.id.tv_msg, 5);
    }
    private final Button btnConfirm;
    private final View.OnClickListener closeListener;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    /**
     * Does nothing if no dialog has been set. Otherwise it calls the dialog's listener, when one
     * exists, before dismissing, and it dismisses even when there is no listener.
     */
    private final void onClickClose(View view) {
        boolean freesulDialogJavaLangObjectNull;
        FreesulWinDialog freesulDialogPosition = this.freesulDialog;

        freesulDialogJavaLangObjectNull = freesulDialogPosition != null;

        if (freesulDialogJavaLangObjectNull) {
            if (freesulDialogPosition.listener != null) {
                freesulDialogPosition.listener.onClose();
            }
            freesulDialogPosition.dismiss();
        }
        return;
    }

    public FreesulBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FreesulBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[4], (LinearLayout) bindings[3], (RelativeLayout) bindings[2], (TextView) bindings[5]);
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnConfirm = (Button) bindings[1];
        // The binding tag has done its job once mapBindings has found the view, so it is cleared.
        this.btnConfirm.setTag(null);
        setRootTag(root);
        // Built once and reused. Id 1 is the value onClick receives for a click on this button.
        this.closeListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Flag 2 marks the one-time listener setup; flag 1 is the dialog variable.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (kr.syvanor.meetingtalk.BR.freesulDialog == variableId) {
            setFreesulDialog((FreesulWinDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int i, View view) {
        switch (i) {
            case 1: {
                onClickClose(view);
                break;
            }
        }
    }

    @Override
    public final void setFreesulDialog(FreesulWinDialog freesulDialog) {
        this.freesulDialog = freesulDialog;
        synchronized (this) {
            // Flag 1 is never tested in executeBindings, so this rebind changes no views. The
            // click handler picks up the new dialog when the button is pressed.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.freesulDialog);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the first pass, which carries flag 2, attaches the listener. Later rebinds from
        // setFreesulDialog carry flag 1 only and skip this step.
        if ((2 & dirtyFlags) != 0) {
            this.btnConfirm.setOnClickListener(this.closeListener);
        }
        return;
    }
}
