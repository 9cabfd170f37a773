/*
 * Holds a point history row's root layout and its description, point and time texts as public
 * final fields assigned once by a subclass; the 0 passed up means no observable fields are
 * tracked.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ItemPointHistoryBase extends ViewDataBinding {

    // views
    public final LinearLayout rootLayout;
    public final TextView descText;
    public final TextView pointText;
    public final TextView timeText;

    protected ItemPointHistoryBase(android.databinding.DataBindingComponent bindingComponent, View root,
         LinearLayout rootLayout,
         TextView descText,
         TextView pointText,
         TextView timeText
    ) {
        // 0 is the observable field count; none are watched.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.descText = descText;
        this.pointText = pointText;
        this.timeText = timeText;
    }

}
