/*
 * Holds typed references to the seven views of a notification item: two linear layouts, four text
 * views and a plain View used as a divider. NotificationItemBinding supplies them once through the
 * protected constructor, and the final public fields keep them fixed.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class NotificationItemBindingBase extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final LinearLayout rootLayout;
    public final TextView badgeText;
    public final TextView contentText;
    public final TextView timeText;
    public final TextView titleText;
    public final View dividerView;

    protected NotificationItemBindingBase(DataBindingComponent bindingComponent, View root, LinearLayout contentLayout, LinearLayout rootLayout, TextView badgeText, TextView contentText, TextView timeText, TextView titleText, View dividerView) {
        // Zero local fields, so no observable changes reach this binding.
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.badgeText = badgeText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }


}
