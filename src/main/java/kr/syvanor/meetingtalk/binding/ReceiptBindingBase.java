/*
 * Exposes the receipt screen's views as public final fields, set once from the subclass's slot
 * array: a text field, a back button, three photo image views, a photo row layout, camera, gallery
 * and counter labels, a receipt label and the title bar.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ReceiptBindingBase extends ViewDataBinding {
    public final EditText etContent;
    public final ImageView ivBack;
    public final ImageView ivPhoto1;
    public final ImageView ivPhoto2;
    public final ImageView ivPhoto3;
    public final LinearLayout llPhoto;
    public final RelativeLayout rlTopBar;
    public final TextView tvCamera;
    public final TextView tvGallery;
    public final TextView tvPhotoCounter;
    public final TextView tvReceipt;
    public final TextView tvTitle;
    /**
     * Parameters are ordered by view type and then name; callers must pass them in exactly this
     * order, since several share a type and a swapped pair would still compile.
     */
    protected ReceiptBindingBase(android.databinding.DataBindingComponent bindingComponent, View root,
        EditText etContent,
        ImageView ivBack,
        ImageView ivPhoto1,
        ImageView ivPhoto2,
        ImageView ivPhoto3,
        LinearLayout llPhoto,
        RelativeLayout rlTopBar,
        TextView tvCamera,
        TextView tvGallery,
        TextView tvPhotoCounter,
        TextView tvReceipt,
        TextView tvTitle
    ) {
        // Zero observed local fields are registered, matching the subclass's onFieldChange, which
        // returns false.
        super(bindingComponent, root, 0);
        this.etContent = etContent;
        this.ivBack = ivBack;
        this.ivPhoto1 = ivPhoto1;
        this.ivPhoto2 = ivPhoto2;
        this.ivPhoto3 = ivPhoto3;
        this.llPhoto = llPhoto;
        this.rlTopBar = rlTopBar;
        this.tvCamera = tvCamera;
        this.tvGallery = tvGallery;
        this.tvPhotoCounter = tvPhotoCounter;
        this.tvReceipt = tvReceipt;
        this.tvTitle = tvTitle;
    }
}
