/*
 * Abstract data-binding base for a user-information form with an edit text, image views, two
 * spinners and text views. It stores each view it is handed in a public final field and keeps a
 * protected UserViewModel that implementations assign through setViewModel. The constructor
 * assigns each parameter to one field, in order.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.user.UserViewModel;

public abstract class UserInfoBinding extends ViewDataBinding {
    public final EditText editText;
    public final ImageView avatarImage;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final LinearLayout formContainer;
    public final Spinner genderSpinner;
    public final Spinner roleSpinner;
    public final TextView titleText;
    public final TextView hintText;
    public final TextView footerText;
    /**
     * Null until setViewModel is called on an implementation.
     */
    protected UserViewModel viewModel;

    protected UserInfoBinding(DataBindingComponent _bindingComponent, View _root,
            EditText accessCodeText, ImageView forwardIcon, ImageView genderIcon,
            ImageView roleIcon, ImageView gearIcon, LinearLayout accessCodeContainer,
            Spinner genderSpinner, Spinner roleSpinner, TextView titleText, TextView hintText,
            TextView footerText) {
        // The 10 reserves ten local observable slots for registrations that an implementation
        // makes with updateRegistration.
        super(_bindingComponent, _root, 10);
        this.editText = accessCodeText;
        this.avatarImage = forwardIcon;
        this.iconFirst = genderIcon;
        this.iconSecond = roleIcon;
        this.iconThird = gearIcon;
        this.formContainer = accessCodeContainer;
        this.genderSpinner = genderSpinner;
        this.roleSpinner = roleSpinner;
        this.titleText = titleText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    /**
     * Implementations store the model in viewModel and are expected to schedule a rebind.
     */
    public abstract void setViewModel(UserViewModel userViewModel);

}
