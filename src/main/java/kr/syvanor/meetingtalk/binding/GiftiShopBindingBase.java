/*
 * Holds public references to the seven gift-shop views so screens can reach them without lookups;
 * the subclass supplies each view from its slot array.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class GiftiShopBindingBase extends ViewDataBinding {
    public final Button btnRefund;
    public final ImageView ivBack;
    public final LinearLayout llGiftishop;
    public final RelativeLayout rlTopBar;
    public final TextView tvAgree;
    public final TextView tvGuide;
    public final TextView tvTitle;
    protected GiftiShopBindingBase(android.databinding.DataBindingComponent bindingComponent, View root,
        Button btnRefund,
        ImageView ivBack,
        LinearLayout llGiftishop,
        RelativeLayout rlTopBar,
        TextView tvAgree,
        TextView tvGuide,
        TextView tvTitle
    ) {
        // The last argument is the count of observed local fields, zero here because nothing in
        // this layout is tracked for changes.
        super(bindingComponent, root, 0);
        this.btnRefund = btnRefund;
        this.ivBack = ivBack;
        this.llGiftishop = llGiftishop;
        this.rlTopBar = rlTopBar;
        this.tvAgree = tvAgree;
        this.tvGuide = tvGuide;
        this.tvTitle = tvTitle;
    }
}
