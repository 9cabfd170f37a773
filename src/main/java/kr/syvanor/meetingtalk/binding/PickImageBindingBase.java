/*
 * Exposes the picker layout's content, background and three text views as public final fields,
 * assigned once from the views the subclass supplies.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PickImageBindingBase extends ViewDataBinding {

    public final LinearLayout llContent;
    public final RelativeLayout rlyBg;
    public final TextView tvCamera;
    public final TextView tvCancel;
    /**
     * Receives the view whose id is tv_gallary; the field's spelling differs from the id.
     */
    public final TextView tvGallery;

    protected PickImageBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, LinearLayout llContent, RelativeLayout rlyBg, TextView tvCamera, TextView tvCancel, TextView tvGallery) {

        super(bindingComponent, root, 0);
        this.llContent = llContent;
        this.rlyBg = rlyBg;
        this.tvCamera = tvCamera;
        this.tvCancel = tvCancel;
        this.tvGallery = tvGallery;
    }

}
