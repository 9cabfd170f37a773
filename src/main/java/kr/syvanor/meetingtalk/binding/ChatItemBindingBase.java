/*
 * Holds typed references to the ten views of a chat item: a photo card and image, a chat button,
 * two linear layouts and five text views. ChatItemBinding resolves those views from the layout and
 * passes them in through the protected constructor. The fields are public and final, so callers
 * read them directly and cannot swap them.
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

public abstract class ChatItemBindingBase extends ViewDataBinding {

    public final CardView cardPhoto;
    public final ImageButton chatButton;
    public final ImageView photoImage;
    public final LinearLayout contentLayout;
    public final LinearLayout photoLayout;
    public final TextView nicknameText;
    public final TextView removeText;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView userInfoText;

    protected ChatItemBindingBase(
            DataBindingComponent bindingComponent,
            View root,
            CardView cardPhoto,
            ImageButton chatButton,
            ImageView photoImage,
            LinearLayout contentLayout,
            LinearLayout photoLayout,
            TextView nicknameText,
            TextView removeText,
            TextView statusText,
            TextView timeText,
            TextView userInfoText) {
        // Passing zero local fields means the base class tracks no observables, matching
        // subclasses that return false from onFieldChange.
        super(bindingComponent, root, 0);
        this.cardPhoto = cardPhoto;
        this.chatButton = chatButton;
        this.photoImage = photoImage;
        this.contentLayout = contentLayout;
        this.photoLayout = photoLayout;
        this.nicknameText = nicknameText;
        this.removeText = removeText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.userInfoText = userInfoText;
    }

}
