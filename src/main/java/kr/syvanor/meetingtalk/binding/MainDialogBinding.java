/*
 * Binds the two-button layout of a GpsDialog and turns its yes and no clicks into calls on that
 * dialog's listener. mapBindings puts the root at slot 0, the tagged yes and no buttons at 1 and
 * 2, and ll_content at 3. Each button gets its own PositionClickListener, with ids 1 and 2.
 * onClick sends id 1 to onClickConfirm and id 2 to onClickCancel. Both handlers read the dialog
 * field at click time, call the matching listener method when a listener exists, and then dismiss.
 * A click does nothing until setMainDialog has run.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.main.GpsDialog;
import kr.syvanor.meetingtalk.click.PositionClickListener;

public final class MainDialogBinding
        extends MainDialogBindingBase
        implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ll_content is mapped by id. The buttons are found by their binding tags, which is why
     * the array has four slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 3);
    }
    private final Button btnNo;
    private final View.OnClickListener noListener;
    private final Button btnYes;
    private final View.OnClickListener yesListener;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    /**
     * Ignores the click until a dialog has been set. The listener hears onSettingsClicked before
     * dismiss, and the dialog is dismissed even when it has no listener.
     */
    private final void onClickConfirm(View view) {
        boolean mainDialogJavaLangObjectNull;
        GpsDialog mainDialogCached = this.mainDialog;

        mainDialogJavaLangObjectNull = mainDialogCached != null;
        if (mainDialogJavaLangObjectNull) {
            boolean listenerJavaLangObjectNull;

            listenerJavaLangObjectNull = mainDialogCached.listener != null;
            if (listenerJavaLangObjectNull) {
                mainDialogCached.listener.onSettingsClicked();
            }
            mainDialogCached.dismiss();
        }
        return;
    }

    /**
     * Works like onClickConfirm but reports onCancelClicked, so both buttons end by closing the
     * dialog.
     */
    private final void onClickCancel(View view) {
        boolean mainDialogJavaLangObjectNull;
        GpsDialog mainDialogCached = this.mainDialog;
        mainDialogJavaLangObjectNull = mainDialogCached != null;

        if (mainDialogJavaLangObjectNull) {
            boolean listenerJavaLangObjectNull;
            listenerJavaLangObjectNull = mainDialogCached.listener != null;

            if (listenerJavaLangObjectNull) {
                mainDialogCached.listener.onCancelClicked();
            }
            mainDialogCached.dismiss();
        }
        return;
    }

    public MainDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MainDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnYes = (Button) bindings[1];
        this.btnYes.setTag(null);
        this.btnNo = (Button) bindings[2];
        this.btnNo.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 must match the cases in onClick; reusing one id would send both buttons to
        // the same handler.
        this.yesListener = new PositionClickListener(this, 1);
        this.noListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Flag 2 marks the first pass, the one that attaches the button listeners.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int i, View view) {
        switch (i) {
            case 1: {
                onClickConfirm(view);
                break;
            }
            case 2: {
                onClickCancel(view);
                break;
            }
        }
    }

    @Override
    public final void setMainDialog(GpsDialog mainDialog) {
        this.mainDialog = mainDialog;
        synchronized (this) {
            // Flag 1 is not tested in executeBindings, so a new dialog changes no views. The
            // handlers pick it up when clicked.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.mainDialog);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Both buttons get their listeners once, on the pass started by invalidateAll.
        if ((2 & dirtyFlags) != 0) {
            this.btnYes.setOnClickListener(this.yesListener);
            this.btnNo.setOnClickListener(this.noListener);
        }
        return;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the mainDialog variable; any other id returns false and is ignored.
        if (kr.syvanor.meetingtalk.BR.mainDialog == variableId) {
            setMainDialog((GpsDialog) variable);
            return true;
        }
        return false;
    }
}
