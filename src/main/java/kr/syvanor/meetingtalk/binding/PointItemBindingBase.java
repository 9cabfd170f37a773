/*
 * Holds typed references to a point item's root linear layout and its description, point and time
 * text views, which PointItemBinding supplies once through the protected constructor.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PointItemBindingBase extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TextView descText;
    public final TextView pointText;
    public final TextView timeText;

    protected PointItemBindingBase(DataBindingComponent bindingComponent, View root, LinearLayout rootLayout, TextView descText, TextView pointText, TextView timeText) {
        // Zero local fields, so no observables are tracked.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.descText = descText;
        this.pointText = pointText;
        this.timeText = timeText;
    }

}
