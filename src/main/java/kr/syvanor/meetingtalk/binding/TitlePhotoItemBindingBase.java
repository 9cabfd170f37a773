/*
 * Holds typed references to a title photo item's plain image, aspect-ratio image, root linear
 * layout and title text, which TitlePhotoItemBinding supplies once through the protected
 * constructor.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.util.AspectRatioImageView;

public abstract class TitlePhotoItemBindingBase extends ViewDataBinding {

    public final ImageView photoImage;
    public final AspectRatioImageView scalePhoto;
    public final LinearLayout rootLayout;
    public final TextView titleText;

    protected TitlePhotoItemBindingBase(DataBindingComponent bindingComponent, View root, ImageView photoImage, AspectRatioImageView scalePhoto, LinearLayout rootLayout, TextView titleText) {
        // Zero local fields, so no observable changes are tracked.
        super(bindingComponent, root, 0);
        this.photoImage = photoImage;
        this.scalePhoto = scalePhoto;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

}
