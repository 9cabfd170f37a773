/*
 * Holds the banner item's image and status text views as public final fields, filled once by a
 * subclass constructor; the 0 passed up tells ViewDataBinding that no observable fields are
 * tracked.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemBannerBase extends ViewDataBinding {

    // views
    public final ImageView bannerImage;
    public final TextView statusText;

    protected ItemBannerBase(android.databinding.DataBindingComponent bindingComponent, View root,
         ImageView bannerImage,
         TextView statusText
    ) {
        super(bindingComponent, root, 0);
        this.bannerImage = bannerImage;
        this.statusText = statusText;
    }

}
