/*
 * Exposes the banner layout's six views as public final fields, assigned once from views the
 * subclass has already found and cast. The 0 passed to ViewDataBinding means no observable fields
 * are tracked.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class BannerBindingBase extends ViewDataBinding {

    /**
     * Each field is set only in the constructor, so callers can hold these references for the life
     * of the binding.
     */
    public final Button btnClose;
    public final ImageView ivCheck;
    public final ImageView ivPhoto;
    public final LinearLayout llConfirm;
    public final RelativeLayout rlyBg;
    public final WebView wvBanner;

    protected BannerBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, Button btnClose, ImageView ivCheck, ImageView ivPhoto, LinearLayout llConfirm, RelativeLayout rlyBg, WebView wvBanner) {

        super(bindingComponent, root, 0);
        this.btnClose = btnClose;
        this.ivCheck = ivCheck;
        this.ivPhoto = ivPhoto;
        this.llConfirm = llConfirm;
        this.rlyBg = rlyBg;
        this.wvBanner = wvBanner;
    }

}
