/*
 * Gives typed access to one history row: a round photo, texts for time, amount, participants and
 * the win, and two alternative containers. No observable-field slots exist, so an adapter sets
 * each row's content and visibility itself on every bind.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import kr.syvanor.meetingtalk.util.CircleImageView;

/**
 * Views of one row of the freesul history list (item_freesul_history).
 */
public abstract class ItemFreesulHistoryBinding extends ViewDataBinding {

    /**
     * CircleImageView is the app's own class from its util package, not a platform view.
     */
    public final CircleImageView photoImage;
    public final LinearLayout itemLayout;
    /**
     * notWinLayout and winLayout are separate containers of different types, so showing one does
     * not hide the other. Each visibility must be set explicitly.
     */
    public final LinearLayout notWinLayout;
    public final RelativeLayout winLayout;
    public final TextView timeText;
    public final TextView amountText;
    public final TextView participantsText;
    public final TextView winnedText;

    protected ItemFreesulHistoryBinding(DataBindingComponent bindingComponent, View root, CircleImageView photoImage, LinearLayout itemLayout, LinearLayout notWinLayout, RelativeLayout winLayout, TextView timeText, TextView amountText, TextView participantsText, TextView winnedText) {
        // Zero slots: nothing in the row is observed.
        super(bindingComponent, root, 0);
        this.photoImage = photoImage;
        this.itemLayout = itemLayout;
        this.notWinLayout = notWinLayout;
        this.winLayout = winLayout;
        this.timeText = timeText;
        this.amountText = amountText;
        this.participantsText = participantsText;
        this.winnedText = winnedText;
    }
}
