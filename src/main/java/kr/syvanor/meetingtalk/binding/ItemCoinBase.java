/*
 * Holds a coin item's sale image, root layout and coin and won texts as public final fields
 * assigned once by a subclass; the 0 passed up means no observable fields are tracked.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ItemCoinBase extends ViewDataBinding {

    // views
    public final ImageView saleImage;
    public final LinearLayout rootLayout;
    public final TextView coinText;
    public final TextView wonText;

    protected ItemCoinBase(android.databinding.DataBindingComponent bindingComponent, View root,
         ImageView saleImage,
         LinearLayout rootLayout,
         TextView coinText,
         TextView wonText
    ) {
        // 0 is the observable field count; onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.saleImage = saleImage;
        this.rootLayout = rootLayout;
        this.coinText = coinText;
        this.wonText = wonText;
    }

}
