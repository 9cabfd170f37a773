/*
 * Holds a meeting item's circular photo, join and participants layouts and amount, join and
 * participants texts as public final fields. A subclass passes all six views once through the
 * constructor.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.util.CircleImageView;

public abstract class ItemMeetingBase extends ViewDataBinding {

    // views
    public final CircleImageView photoImage;
    public final LinearLayout joinLayout;
    public final LinearLayout participantsLayout;
    public final TextView amountText;
    public final TextView joinText;
    public final TextView participantsText;

    protected ItemMeetingBase(android.databinding.DataBindingComponent bindingComponent, View root,
         CircleImageView photoImage,
         LinearLayout joinLayout,
         LinearLayout participantsLayout,
         TextView amountText,
         TextView joinText,
         TextView participantsText
    ) {
        // 0 observable fields are registered, so no field change triggers a rebind.
        super(bindingComponent, root, 0);
        this.photoImage = photoImage;
        this.joinLayout = joinLayout;
        this.participantsLayout = participantsLayout;
        this.amountText = amountText;
        this.joinText = joinText;
        this.participantsText = participantsText;
    }

}
