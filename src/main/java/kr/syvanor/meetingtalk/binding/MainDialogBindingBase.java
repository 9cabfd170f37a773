/*
 * Holds the GpsDialog layout's content view and the dialog that the concrete binding reads when a
 * button is clicked.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import kr.syvanor.meetingtalk.app.main.GpsDialog;

public abstract class MainDialogBindingBase extends ViewDataBinding {

    public final LinearLayout llContent;
    /**
     * Null until setMainDialog runs, and the click handlers skip all work while it is null.
     */
    protected GpsDialog mainDialog;

    protected MainDialogBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, LinearLayout llContent) {

        super(bindingComponent, root, 0);
        this.llContent = llContent;
    }

    public abstract void setMainDialog(GpsDialog mainDialog);

}
