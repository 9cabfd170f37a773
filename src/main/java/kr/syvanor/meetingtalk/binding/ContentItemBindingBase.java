/*
 * Holds typed references to the ten views of a content item, among them a photo card, a circular
 * image, two linear layouts and five text views. ContentItemBinding resolves the views and passes
 * them through the protected constructor. Its parameter order differs from the slot order used
 * there, so both lists must change together.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.util.CircleImageView;

public abstract class ContentItemBindingBase extends ViewDataBinding {

    public final CardView cardPhoto;
    public final ImageView photoImage;
    public final CircleImageView sulPhoto;
    public final LinearLayout contentLayout;
    public final LinearLayout photoLayout;
    public final TextView countText;
    public final TextView dateText;
    public final TextView markText;
    public final TextView nicknameText;
    public final TextView userInfoText;


    protected ContentItemBindingBase(DataBindingComponent bindingComponent, View root, CardView cardPhoto, ImageView photoImage, CircleImageView sulPhoto, LinearLayout contentLayout, LinearLayout photoLayout, TextView countText, TextView dateText, TextView markText, TextView nicknameText, TextView userInfoText) {
        // Zero local fields: the base class watches no observables for this binding.
        super(bindingComponent, root, 0);
        this.cardPhoto = cardPhoto;
        this.photoImage = photoImage;
        this.sulPhoto = sulPhoto;
        this.contentLayout = contentLayout;
        this.photoLayout = photoLayout;
        this.countText = countText;
        this.dateText = dateText;
        this.markText = markText;
        this.nicknameText = nicknameText;
        this.userInfoText = userInfoText;
    }


}
