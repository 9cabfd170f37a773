/*
 * Holds the group notification screen's views as typed references, so a screen can read and wire
 * them without looking them up by id. Every field is final and gets its value only in the
 * constructor, so the set of views is fixed once the binding exists. The class declares no binding
 * variables, and its super call reserves no observable-field slots, so nothing updates these views
 * by itself: text, seek-bar values and listeners are set by whatever code holds the binding.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Views of the group notification screen (activity_group_noti).
 */
public abstract class BaseSendNotiBinding extends ViewDataBinding {

    /**
     * contentInput is the only editable view here, so any typed content is read from it as text.
     */
    public final EditText contentInput;
    public final ImageView closeButton;
    /**
     * clearButton is a LinearLayout rather than a Button, so its click listener covers the whole
     * container.
     */
    public final LinearLayout clearButton;
    public final RelativeLayout rlTopBar;
    /**
     * RangeSeekBar comes from an external widget library, so its range and value calls are that
     * library's own, not those of the platform SeekBar.
     */
    public final RangeSeekBar rangeSeekBar;
    public final TextView pointText;
    public final TextView womanButton;
    public final TextView manButton;
    public final TextView option2Button;
    public final TextView point100Text;
    public final TextView option1Button;
    public final TextView point40Text;
    public final TextView point100SubText;
    public final TextView option3Button;
    public final TextView point40SubText;
    public final TextView option4Button;
    public final TextView submitButton;
    public final TextView tvTitle;

    /**
     * Thirteen TextView parameters follow one another, so passing two of them in swapped order
     * still compiles and silently binds the wrong views. The argument order must match the field
     * order.
     */
    protected BaseSendNotiBinding(DataBindingComponent bindingComponent, View root, EditText contentInput, ImageView closeButton, LinearLayout clearButton, RelativeLayout rlTopBar, RangeSeekBar rangeSeekBar, TextView pointText, TextView womanButton, TextView manButton, TextView option2Button, TextView point100Text, TextView option1Button, TextView point40Text, TextView point100SubText, TextView option3Button, TextView point40SubText, TextView option4Button, TextView submitButton, TextView tvTitle) {
        // A count of zero means the base class allocates no listener slots. An observable
        // expression added to this screen needs this count raised to match.
        super(bindingComponent, root, 0);
        this.contentInput = contentInput;
        this.closeButton = closeButton;
        this.clearButton = clearButton;
        this.rlTopBar = rlTopBar;
        this.rangeSeekBar = rangeSeekBar;
        this.pointText = pointText;
        this.womanButton = womanButton;
        this.manButton = manButton;
        this.option2Button = option2Button;
        this.point100Text = point100Text;
        this.option1Button = option1Button;
        this.point40Text = point40Text;
        this.point100SubText = point100SubText;
        this.option3Button = option3Button;
        this.point40SubText = point40SubText;
        this.option4Button = option4Button;
        this.submitButton = submitButton;
        this.tvTitle = tvTitle;
    }
}
