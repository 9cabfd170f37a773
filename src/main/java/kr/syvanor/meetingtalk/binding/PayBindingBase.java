/*
 * Abstract data-binding holder for the wallet screen. It pairs final references to the screen's
 * views with the PayViewModel that drives them: point and heart balances, gift and charge buttons,
 * the coin-charge list, history links, refund and refresh. Screen code attaches listeners and
 * adapters through the public fields. Implementations of setViewModel store the model and bind its
 * values. The view references are assigned once in the constructor.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import kr.syvanor.meetingtalk.app.pay.PayViewModel;

/**
 * Views of the wallet screen (activity_wallet), bound to a PayViewModel.
 */
public abstract class PayBindingBase extends ViewDataBinding {

    public final ImageView ivBack;
    public final LinearLayout btnCoinHistory;
    public final LinearLayout btnHeartHistory;
    public final LinearLayout btnClientCenter;
    public final RelativeLayout rlTopBar;
    public final RecyclerView rvCoinCharge;
    public final TextView pointText;
    public final TextView btnGift10;
    public final TextView btnGift50;
    public final TextView btnGift100;
    public final LinearLayout btnFreesul;
    public final LinearLayout btnGifticon;
    public final TextView heartText;
    public final TextView btnCharge1000;
    public final TextView btnCharge5000;
    public final TextView btnCharge10000;
    public final LinearLayout btnRefund;
    public final LinearLayout btnRefresh;
    public final TextView tvTitle;
    public final TextView tvWon;

    /**
     * Read by the layout expressions; holds the model given to the most recent setViewModel call.
     */
    protected PayViewModel viewModel;

    protected PayBindingBase(DataBindingComponent bindingComponent, View root, ImageView ivBack, LinearLayout btnCoinHistory, LinearLayout btnHeartHistory, LinearLayout btnClientCenter, RelativeLayout rlTopBar, RecyclerView rvCoinCharge, TextView pointText, TextView btnGift10, TextView btnGift50, TextView btnGift100, LinearLayout btnFreesul, LinearLayout btnGifticon, TextView heartText, TextView btnCharge1000, TextView btnCharge5000, TextView btnCharge10000, LinearLayout btnRefund, LinearLayout btnRefresh, TextView tvTitle, TextView tvWon) {
        // The 3 is the count of observable local fields ViewDataBinding reserves for change
        // tracking.
        super(bindingComponent, root, 3);
        this.ivBack = ivBack;
        this.btnCoinHistory = btnCoinHistory;
        this.btnHeartHistory = btnHeartHistory;
        this.btnClientCenter = btnClientCenter;
        this.rlTopBar = rlTopBar;
        this.rvCoinCharge = rvCoinCharge;
        this.pointText = pointText;
        this.btnGift10 = btnGift10;
        this.btnGift50 = btnGift50;
        this.btnGift100 = btnGift100;
        this.btnFreesul = btnFreesul;
        this.btnGifticon = btnGifticon;
        this.heartText = heartText;
        this.btnCharge1000 = btnCharge1000;
        this.btnCharge5000 = btnCharge5000;
        this.btnCharge10000 = btnCharge10000;
        this.btnRefund = btnRefund;
        this.btnRefresh = btnRefresh;
        this.tvTitle = tvTitle;
        this.tvWon = tvWon;
    }

    /**
     * Must be called before the views can show wallet data, because the layout reads its values
     * from this model.
     */
    public abstract void setViewModel(PayViewModel viewModel);
}
