/*
 * Abstract binding for a dialog with four option buttons, a close button and the layouts around
 * them. It holds no view model, so its content is set by the code that shows the dialog. Callers
 * set the button texts and click listeners through the public fields, which are fixed in the
 * constructor.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the chat add-on dialog (dialog_chat_add): gallery, camera, present and coin setting.
 */
public abstract class SelectDialogBindingBase extends ViewDataBinding {

    public final LinearLayout divider;
    public final LinearLayout contentLayout;
    public final LinearLayout optionsLayout;
    public final RelativeLayout closeButton;
    public final TextView secondButton;
    public final TextView fourthButton;
    public final TextView firstButton;
    public final TextView thirdButton;

    protected SelectDialogBindingBase(DataBindingComponent bindingComponent, View root, LinearLayout divider, LinearLayout contentLayout, LinearLayout optionsLayout, RelativeLayout closeButton, TextView secondButton, TextView fourthButton, TextView firstButton, TextView thirdButton) {
        // Zero observable fields: nothing in this layout is bound to observable data.
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.optionsLayout = optionsLayout;
        this.closeButton = closeButton;
        this.secondButton = secondButton;
        this.fourthButton = fourthButton;
        this.firstButton = firstButton;
        this.thirdButton = thirdButton;
    }
}
