/*
 * Holds the views of a chat present row, the same set as the photo row plus a circular photoImage.
 * Subclasses pass every view, the root LinearLayout included, into the constructor; the public
 * final fields are assigned once and never change.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.util.CircleImageView;

public abstract class ItemChatPresentBase extends ViewDataBinding {

    // views
    public final CircleImageView photoImage;
    /**
     * presentImage and presentText sit inside presentLayout's block.
     */
    public final ImageView presentImage;
    public final CardView scalePhotoCard;
    public final ImageView sendPhotoImage;
    public final LinearLayout rootLayout;
    public final RelativeLayout contentLayout;
    public final RelativeLayout photoLayout;
    public final LinearLayout presentLayout;
    public final TextView contentText;
    public final TextView dateText;
    public final TextView presentText;

    protected ItemChatPresentBase(android.databinding.DataBindingComponent bindingComponent, View root,
         CircleImageView photoImage,
         ImageView presentImage,
         CardView scalePhotoCard,
         ImageView sendPhotoImage,
         LinearLayout rootLayout,
         RelativeLayout contentLayout,
         RelativeLayout photoLayout,
         LinearLayout presentLayout,
         TextView contentText,
         TextView dateText,
         TextView presentText
    ) {
        // 0 observable fields: this binding reacts to no field changes.
        super(bindingComponent, root, 0);
        this.photoImage = photoImage;
        this.presentImage = presentImage;
        this.scalePhotoCard = scalePhotoCard;
        this.sendPhotoImage = sendPhotoImage;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.photoLayout = photoLayout;
        this.presentLayout = presentLayout;
        this.contentText = contentText;
        this.dateText = dateText;
        this.presentText = presentText;
    }

}
