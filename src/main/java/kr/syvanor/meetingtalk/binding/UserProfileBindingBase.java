/*
 * Abstract parent for a user-profile layout binding. It keeps ten view references as public final
 * fields and a protected UserViewModel field for its subclass, whose constructor passes the views
 * in.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.user.UserViewModel;

public abstract class UserProfileBindingBase extends ViewDataBinding {
    
    // views
    public final EditText editText;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final LinearLayout layoutContainer;
    public final RelativeLayout layoutRelative;
    public final Spinner spinnerFirst;
    public final Spinner spinnerSecond;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    // variables
    protected UserViewModel userViewModel;

    /**
     * Each subclass must define how a new model is taken in; the protected userViewModel field is
     * where the base class offers to keep it.
     */
    public abstract void setViewModel(UserViewModel viewModel);
	
    protected UserProfileBindingBase(DataBindingComponent bindingComponent, View root
        , EditText editText, ImageView imageFirst, ImageView imageSecond, LinearLayout layoutContainer, RelativeLayout layoutRelative, Spinner spinnerFirst, Spinner spinnerSecond, TextView textFirst, TextView textSecond, TextView textThird
        ) {
        // 7 is the number of observable slots reserved for the subclass to register through
        // updateRegistration.
        super(bindingComponent, root, 7);
        
        this.editText = editText;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.layoutContainer = layoutContainer;
        this.layoutRelative = layoutRelative;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        
    };
}
