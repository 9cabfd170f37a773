/*
 * Holds typed references to the nine views of a favourite item: a photo card, an aspect-ratio
 * image, a remove button, a check image, a photo image, two linear layouts and two text views.
 * FavoriteItemBinding passes them in from its bindings array. rootLayout lives here, so the
 * subclass reads it through this field.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.util.AspectRatioImageView;

public abstract class FavoriteItemBindingBase extends ViewDataBinding {

    public final CardView cardPhoto;
    public final ImageButton removeButton;
    public final AspectRatioImageView scalePhoto;
    public final ImageView checkImage;
    public final ImageView photoImage;
    public final LinearLayout rootLayout;
    public final LinearLayout heartLayout;
    public final TextView checkingText;
    public final TextView heartText;

    protected FavoriteItemBindingBase(DataBindingComponent bindingComponent, View root, CardView cardPhoto, ImageButton removeButton, AspectRatioImageView scalePhoto, ImageView checkImage, ImageView photoImage, LinearLayout rootLayout, LinearLayout heartLayout, TextView checkingText, TextView heartText) {
        // The zero local-field count means no observable is tracked, which is why the subclass
        // returns false from onFieldChange.
        super(bindingComponent, root, 0);
        this.cardPhoto = cardPhoto;
        this.removeButton = removeButton;
        this.scalePhoto = scalePhoto;
        this.checkImage = checkImage;
        this.photoImage = photoImage;
        this.rootLayout = rootLayout;
        this.heartLayout = heartLayout;
        this.checkingText = checkingText;
        this.heartText = heartText;
    }

}
