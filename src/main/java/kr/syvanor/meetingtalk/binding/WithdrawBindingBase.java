/*
 * Declares the withdrawal form's views as public final fields: account, identity, phone and
 * address text fields, bank and coin spinners and coin amount labels. It also holds the
 * PayViewModel reference the subclass fills through setViewModel. The views arrive once through
 * the constructor from the subclass's slot array.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.pay.PayViewModel;

public abstract class WithdrawBindingBase extends ViewDataBinding {
    public final Button btnRefund;
    public final EditText etAccountNumber;
    public final EditText etAccountOwner;
    public final EditText etAddress;
    public final EditText etIdentiNum1;
    public final EditText etIdentiNum2;
    public final EditText etPhoneNumber;
    public final ImageView ivBack;
    public final LinearLayout llContent;
    public final RelativeLayout rlTopBar;
    public final Spinner spBank;
    public final Spinner spCoinSelect;
    public final TextView tvCoin;
    public final TextView tvRealAmount;
    public final TextView tvReqCoin;
    public final TextView tvTitle;
    /**
     * Protected and not final so the subclass can replace it each time setViewModel is called; it
     * starts as null.
     */
    protected PayViewModel payViewModel;
    /**
     * Six EditText and four TextView parameters share a type, so a swapped argument still
     * compiles; keep the subclass's casts in this order.
     */
    protected WithdrawBindingBase(android.databinding.DataBindingComponent bindingComponent, View root,
        Button btnRefund,
        EditText etAccountNumber,
        EditText etAccountOwner,
        EditText etAddress,
        EditText etIdentiNum1,
        EditText etIdentiNum2,
        EditText etPhoneNumber,
        ImageView ivBack,
        LinearLayout llContent,
        RelativeLayout rlTopBar,
        Spinner spBank,
        Spinner spCoinSelect,
        TextView tvCoin,
        TextView tvRealAmount,
        TextView tvReqCoin,
        TextView tvTitle
    ) {
        // Zero observed local fields, so no observable registration comes through this base.
        super(bindingComponent, root, 0);
        this.btnRefund = btnRefund;
        this.etAccountNumber = etAccountNumber;
        this.etAccountOwner = etAccountOwner;
        this.etAddress = etAddress;
        this.etIdentiNum1 = etIdentiNum1;
        this.etIdentiNum2 = etIdentiNum2;
        this.etPhoneNumber = etPhoneNumber;
        this.ivBack = ivBack;
        this.llContent = llContent;
        this.rlTopBar = rlTopBar;
        this.spBank = spBank;
        this.spCoinSelect = spCoinSelect;
        this.tvCoin = tvCoin;
        this.tvRealAmount = tvRealAmount;
        this.tvReqCoin = tvReqCoin;
        this.tvTitle = tvTitle;
    }
    /**
     * Subclasses implement this as the target of setVariable for the viewModel id.
     */
    public abstract void setViewModel(PayViewModel payViewModel);
}
