/*
 * Holds typed references to nine views of one layout (a card, a text input, two images, a relative
 * layout and four text views) so callers can reach them without looking them up. A subclass
 * resolves the views and passes them in through the protected constructor. Because the fields are
 * final, the references stay fixed for the life of the binding.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CardEditItemBindingBase extends ViewDataBinding {

    public final CardView cardView;
    public final EditText inputText;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final RelativeLayout rootLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    protected CardEditItemBindingBase(DataBindingComponent bindingComponent, View root, CardView cardView, EditText inputText, ImageView firstImage, ImageView secondImage, RelativeLayout rootLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        // The zero tells ViewDataBinding that no observable fields are tracked, so it registers no
        // change listeners for this binding.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.inputText = inputText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

}
