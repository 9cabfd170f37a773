/*
 * Holds the guide item's single text view as a public final field set by a subclass; the 0 passed
 * up means no observable fields are tracked.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ItemGuideBase extends ViewDataBinding {

    // views
    public final TextView guideText;

    protected ItemGuideBase(android.databinding.DataBindingComponent bindingComponent, View root,
         TextView guideText
    ) {
        super(bindingComponent, root, 0);
        this.guideText = guideText;
    }

}
