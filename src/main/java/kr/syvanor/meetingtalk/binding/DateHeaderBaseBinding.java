/*
 * Abstract binding base holding a date header's root layout and date text. It passes 0 observable
 * slots to the superclass, so nothing in it is watched for changes.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DateHeaderBaseBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TextView dateText;

    protected DateHeaderBaseBinding(DataBindingComponent bindingComponent, View root, LinearLayout rootLayout, TextView dateText) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.dateText = dateText;
    }
}
