/*
 * Abstract binding base that holds the views of a talk card: the photo card and image, the content
 * and photo layouts, a chat button, and texts for nickname, user info, time, status and removal.
 * It passes 0 observable slots to the superclass and declares no view model. The subclass
 * therefore only resolves views, and any data must be written to these fields directly by other
 * code.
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

public abstract class TalkCardBaseBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ImageButton chatButton;
    public final ImageView photoImage;
    public final LinearLayout contentLayout;
    public final LinearLayout photoLayout;
    public final TextView nicknameText;
    public final TextView removeText;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView userInfoText;

    protected TalkCardBaseBinding(DataBindingComponent bindingComponent, View root, CardView cardView, ImageButton chatButton, ImageView photoImage, LinearLayout contentLayout, LinearLayout photoLayout, TextView nicknameText, TextView removeText, TextView statusText, TextView timeText, TextView userInfoText) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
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
