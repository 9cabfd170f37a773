/*
 * Gives typed access to the winning-numbers popup: a content layout, a background layout and six
 * number texts. It keeps the dialog as a plain variable. The super call reserves no
 * observable-field slots, so the numbers appear only when code sets each text directly.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.pay.freesul.FreesulWinNumDialog;

/**
 * Views of the winning-numbers popup (dialog_freesul_winnum), plus the dialog that the close
 * button reports to.
 */
public abstract class FreesulWinNumDialogBinding extends ViewDataBinding {

    /** Set through setFreesulWinNumDialog; null until then. */
    protected FreesulWinNumDialog freesulNumberDialog;
    public final LinearLayout llContent;
    public final RelativeLayout rlyBg;
    /**
     * The six number texts are separate fields, not an array or list. Code that fills them has to
     * address tvNum1 through tvNum6 one by one.
     */
    public final TextView tvNum1;
    public final TextView tvNum2;
    public final TextView tvNum3;
    public final TextView tvNum4;
    public final TextView tvNum5;
    public final TextView tvNum6;

    protected FreesulWinNumDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            LinearLayout llContent, RelativeLayout rlyBg, TextView tvNum1, TextView tvNum2,
            TextView tvNum3, TextView tvNum4, TextView tvNum5, TextView tvNum6) {
        super(bindingComponent, root, 0);
        this.llContent = llContent;
        this.rlyBg = rlyBg;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.tvNum3 = tvNum3;
        this.tvNum4 = tvNum4;
        this.tvNum5 = tvNum5;
        this.tvNum6 = tvNum6;
    }

    /**
     * A concrete subclass implements this method. Its parameter name differs from the field name
     * freesulNumberDialog.
     */
    public abstract void setFreesulWinNumDialog(FreesulWinNumDialog freesulWinNumDialog);
}
