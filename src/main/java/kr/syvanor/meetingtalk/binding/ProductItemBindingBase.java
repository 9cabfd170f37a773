/*
 * Holds typed references to the six views of a product item: a plain image, an aspect-ratio image,
 * the root linear layout and category, price and title text views. ProductItemBinding passes them
 * in once, and the final public fields keep them fixed for the binding's life.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.util.AspectRatioImageView;

public abstract class ProductItemBindingBase extends ViewDataBinding {

    public final ImageView photoImage;
    public final AspectRatioImageView scalePhoto;
    public final LinearLayout rootLayout;
    public final TextView categoryText;
    public final TextView priceText;
    public final TextView titleText;

    protected ProductItemBindingBase(DataBindingComponent bindingComponent, View root, ImageView photoImage, AspectRatioImageView scalePhoto, LinearLayout rootLayout, TextView categoryText, TextView priceText, TextView titleText) {
        // Zero local fields: no observables are tracked.
        super(bindingComponent, root, 0);
        this.photoImage = photoImage;
        this.scalePhoto = scalePhoto;
        this.rootLayout = rootLayout;
        this.categoryText = categoryText;
        this.priceText = priceText;
        this.titleText = titleText;
    }

}
