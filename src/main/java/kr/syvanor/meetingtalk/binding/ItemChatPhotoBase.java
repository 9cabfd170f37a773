/*
 * Holds the views of a chat photo row: a date, a content block, a photo card with its image and a
 * present block with image and text. Subclasses pass every view, including the root LinearLayout,
 * into the constructor, and the fields stay fixed afterwards.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemChatPhotoBase extends ViewDataBinding {

    // views
    public final ImageView presentImage;
    public final CardView scalePhotoCard;
    public final ImageView sendPhotoImage;
    /**
     * The root is public here, so subclasses take it from this field rather than keeping their own
     * copy.
     */
    public final LinearLayout rootLayout;
    public final RelativeLayout contentLayout;
    public final RelativeLayout photoLayout;
    public final LinearLayout presentLayout;
    public final TextView contentText;
    public final TextView dateText;
    public final TextView presentText;

    protected ItemChatPhotoBase(android.databinding.DataBindingComponent bindingComponent, View root,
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
        // 0 is the count of observable fields; none are tracked, so no field change reaches the
        // binding.
        super(bindingComponent, root, 0);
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
