/*
 * Holds typed references to the seven views of a photo item: a photo card, a plain image, an
 * aspect-ratio image, the root linear layout and three text views. PhotoItemBinding passes them in
 * once from its bindings array, and the final public fields let callers set images and text
 * directly.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.util.AspectRatioImageView;

public abstract class PhotoItemBindingBase extends ViewDataBinding {

    public final CardView cardPhoto;
    public final ImageView photoImage;
    public final AspectRatioImageView scalePhoto;
    public final LinearLayout rootLayout;
    public final TextView markText;
    public final TextView nicknameText;
    public final TextView userText;

    protected PhotoItemBindingBase(DataBindingComponent bindingComponent, View root, CardView cardPhoto, ImageView photoImage, AspectRatioImageView scalePhoto, LinearLayout rootLayout, TextView markText, TextView nicknameText, TextView userText) {
        // Zero local fields: nothing observable is tracked.
        super(bindingComponent, root, 0);
        this.cardPhoto = cardPhoto;
        this.photoImage = photoImage;
        this.scalePhoto = scalePhoto;
        this.rootLayout = rootLayout;
        this.markText = markText;
        this.nicknameText = nicknameText;
        this.userText = userText;
    }

}
