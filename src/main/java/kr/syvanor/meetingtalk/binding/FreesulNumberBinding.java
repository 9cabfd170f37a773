/*
 * Binds the layout of a FreesulWinNumDialog, which has six number text views, and wires its close
 * button back to that dialog. mapBindings places the root at slot 0, the tagged close button at
 * slot 1 and the id-mapped views at 2 to 9, for an array of 10. The close listener is attached in
 * executeBindings on the first pass only. A click arrives in onClick with id 1 and goes to
 * onClickClose, which reads the dialog stored by setFreesulWinNumDialog at click time. This
 * binding sets no text on the number views.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.pay.freesul.FreesulWinNumDialog;
import kr.syvanor.meetingtalk.click.PositionClickListener;

public final class FreesulNumberBinding
        extends FreesulWinNumDialogBinding
        implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids for the six number views take consecutive slots 4 to 9. This order decides which
        // view each base constructor argument receives.
        sViewsWithIds.put(R.id.rly_bg, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.tv_num1, 4);
        sViewsWithIds.put(R.id.tv_num2, 5);
        sViewsWithIds.put(R.id.tv_num3, 6);
        sViewsWithIds.put(R.id.tv_num4, 7);
        sViewsWithIds.put(R.id.tv_num5, 8);
        sViewsWithIds.put(R.id.tv_num6, 9);
    }
    private final Button btnClose;
    private final View.OnClickListener closeListener;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    /**
     * Ignores the click when no dialog is set. Otherwise the dialog's listener, if present,
     * receives onClose before the dialog is dismissed.
     */
    private final void onClickClose(View view) {
        boolean freesulNumberDialogJavaLangObjectNull;
        FreesulWinNumDialog freesulNumberDialogPosition = this.freesulNumberDialog;

        freesulNumberDialogJavaLangObjectNull = freesulNumberDialogPosition != null;

        if (freesulNumberDialogJavaLangObjectNull) {
            if (freesulNumberDialogPosition.listener != null) {
                freesulNumberDialogPosition.listener.onClose();
            }
            freesulNumberDialogPosition.dismiss();
        }
        return;
    }

    public FreesulNumberBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FreesulNumberBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: content, background, then the
        // number views from slot 4 to 9.
        super(bindingComponent, root, (LinearLayout) bindings[3], (RelativeLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnClose = (Button) bindings[1];
        this.btnClose.setTag(null);
        setRootTag(root);
        // Id 1 ties this listener to the close case in onClick.
        this.closeListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the first-binding flag; 1 marks a changed dialog variable.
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
        // Returns true only for the variable id this layout declares, so the caller can tell the
        // value was accepted.
        if (kr.syvanor.meetingtalk.BR.freesulWinNumDialog == variableId) {
            setFreesulWinNumDialog((FreesulWinNumDialog) variable);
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
    public final void setFreesulWinNumDialog(FreesulWinNumDialog freesulNumberDialog) {
        this.freesulNumberDialog = freesulNumberDialog;
        synchronized (this) {
            // Setting flag 1 causes a rebind that does nothing, since executeBindings binds
            // nothing from the dialog.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.freesulWinNumDialog);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The listener is set only while flag 2, set by invalidateAll, is pending.
        if ((2 & dirtyFlags) != 0) {
            this.btnClose.setOnClickListener(this.closeListener);
        }
        return;
    }
}
