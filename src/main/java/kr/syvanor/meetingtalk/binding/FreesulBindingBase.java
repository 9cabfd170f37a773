/*
 * Declares the views of the freesul layout and the dialog variable that the concrete binding
 * stores and reads in its click handler.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.pay.freesul.FreesulWinDialog;

public abstract class FreesulBindingBase extends ViewDataBinding {

    /**
     * Protected so the subclass can read it when the button is clicked. It is null until
     * setFreesulDialog runs, and until then the close handler does nothing.
     */
    protected FreesulWinDialog freesulDialog;
    public final ImageView ivFreesul;
    public final LinearLayout llContent;
    public final RelativeLayout rlyBg;
    public final TextView tvMsg;

    protected FreesulBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, ImageView ivFreesul, LinearLayout llContent, RelativeLayout rlyBg, TextView tvMsg) {

        super(bindingComponent, root, 0);
        this.ivFreesul = ivFreesul;
        this.llContent = llContent;
        this.rlyBg = rlyBg;
        this.tvMsg = tvMsg;
    }

    /**
     * The subclass implements this to store the dialog, set a dirty flag and request a rebind.
     */
    public abstract void setFreesulDialog(FreesulWinDialog freesulDialog);

}
