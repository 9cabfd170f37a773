/*
 * Gives typed access to the heart-collect dialog's views and keeps the dialog object as its one
 * binding variable. The views are fixed in the constructor. The dialog arrives later through the
 * abstract setPhotoDialog, and the base class reserves one observable-field slot for expressions
 * in the layout.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import kr.syvanor.meetingtalk.app.photo.CollectHeartDialog;

/**
 * Views of the heart-collect dialog (dialog_collect_heart), bound to the dialog itself.
 */
public abstract class DialogCollectHeartBinding extends ViewDataBinding {

    public final Button btnCancel;
    public final Button btnConfirm;
    /**
     * etAmount is the only editable view, so an amount typed by the user reaches code as text, and
     * the caller has to parse it.
     */
    public final EditText etAmount;
    public final LinearLayout llContent;
    /**
     * btnClose is a RelativeLayout, not a Button, so the close click belongs on the whole
     * container.
     */
    public final RelativeLayout btnClose;
    public final TextView btnMinus100;
    public final TextView btnPlus100;
    public final TextView btnMinus50;
    public final TextView btnPlus50;
    public final TextView tvHeartText;
    public final TextView tvRemain;

    /**
     * This stays null until setPhotoDialog runs. Note that the setter's name does not match this
     * field's name.
     */
    protected CollectHeartDialog dialog;

    protected DialogCollectHeartBinding(DataBindingComponent bindingComponent, View root, Button btnCancel, Button btnConfirm, EditText etAmount, LinearLayout llContent, RelativeLayout btnClose, TextView btnMinus100, TextView btnPlus100, TextView btnMinus50, TextView btnPlus50, TextView tvHeartText, TextView tvRemain) {
        super(bindingComponent, root, 1);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etAmount = etAmount;
        this.llContent = llContent;
        this.btnClose = btnClose;
        this.btnMinus100 = btnMinus100;
        this.btnPlus100 = btnPlus100;
        this.btnMinus50 = btnMinus50;
        this.btnPlus50 = btnPlus50;
        this.tvHeartText = tvHeartText;
        this.tvRemain = tvRemain;
    }

    /**
     * This is the only setter for the dialog variable, and a concrete subclass implements it.
     */
    public abstract void setPhotoDialog(CollectHeartDialog dialog);
}
