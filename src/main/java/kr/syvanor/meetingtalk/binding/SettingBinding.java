/*
 * Abstract data-binding base for the settings screen: it holds public final references to the
 * screen's views and a protected view model that a concrete subclass assigns in setViewModel and
 * reads when binding. The constructor only stores the views it is handed and tells ViewDataBinding
 * how many observable slots to keep.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.other.SettingViewModel;

public abstract class SettingBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final RelativeLayout rowFirst;
    public final RelativeLayout rowSecond;
    public final RelativeLayout rowThird;
    public final RelativeLayout rowFourth;
    public final RelativeLayout topBar;
    public final RelativeLayout vibrateRow;
    public final TextView appInfoText;
    public final TextView exitText;
    public final TextView privacyText;
    public final TextView versionText;
    public final TextView titleText;
    /**
     * Null until setViewModel runs. The implementation treats null as "no data", which clears
     * every bound value.
     */
    protected SettingViewModel viewModel;

    protected SettingBinding(DataBindingComponent _bindingComponent, View _root,
            ImageView utilityIcon, RelativeLayout rowFirst, RelativeLayout rowSecond,
            RelativeLayout rowThird, RelativeLayout rowFourth, RelativeLayout topBar,
            RelativeLayout vibrateRow, TextView appInfoText, TextView exitText,
            TextView privacyText, TextView versionText, TextView titleText) {
        // The 6 is the number of local observable slots. SettingBindingImpl registers exactly
        // slots 0 to 5 through updateRegistration, so a new observed field needs this count
        // raised.
        super(_bindingComponent, _root, 6);
        this.backIcon = utilityIcon;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.topBar = topBar;
        this.vibrateRow = vibrateRow;
        this.appInfoText = appInfoText;
        this.exitText = exitText;
        this.privacyText = privacyText;
        this.versionText = versionText;
        this.titleText = titleText;
    }

    /**
     * Implementations must store the model and schedule a rebind so that every bound view reflects
     * the new model.
     */
    public abstract void setViewModel(SettingViewModel settingViewModel);

}
