/*
 * Gives typed access to one talk row's views: a photo card, banner and photo images, remove and
 * envelope buttons, and texts for coin, content, distance, time and user info. Fields are fixed in
 * the constructor and no observable-field slots exist, so the list adapter fills every view and
 * sets every listener itself on each bind.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one talk in the talk board list (item_talk_list).
 */
public abstract class ItemTalkListBinding extends ViewDataBinding {

    public final CardView cvPhoto;
    /**
     * ibRemove and ibEnvelop are separate ImageButtons, and each needs its own listener. rlEnvelop
     * is a distinct field, so a listener on it is independent of one on ibEnvelop.
     */
    public final ImageButton ibRemove;
    public final ImageButton ibEnvelop;
    public final ImageView ivBanner;
    public final ImageView ivPhoto;
    public final LinearLayout rlContent;
    public final LinearLayout rlEnvelop;
    public final TextView tvCoin;
    public final TextView tvContent;
    public final TextView tvDistance;
    public final TextView tvTime;
    public final TextView tvUserInfo;

    /**
     * Of twelve view parameters, the two ImageButtons, two ImageViews and five TextViews each sit
     * in a run of one type. Swapped arguments therefore compile, and the order must match the
     * fields.
     */
    protected ItemTalkListBinding(DataBindingComponent bindingComponent, View root, CardView cvPhoto, ImageButton ibRemove, ImageButton ibEnvelop, ImageView ivBanner, ImageView ivPhoto, LinearLayout rlContent, LinearLayout rlEnvelop, TextView tvCoin, TextView tvContent, TextView tvDistance, TextView tvTime, TextView tvUserInfo) {
        // Zero slots: a talk row binds no observable values.
        super(bindingComponent, root, 0);
        this.cvPhoto = cvPhoto;
        this.ibRemove = ibRemove;
        this.ibEnvelop = ibEnvelop;
        this.ivBanner = ivBanner;
        this.ivPhoto = ivPhoto;
        this.rlContent = rlContent;
        this.rlEnvelop = rlEnvelop;
        this.tvCoin = tvCoin;
        this.tvContent = tvContent;
        this.tvDistance = tvDistance;
        this.tvTime = tvTime;
        this.tvUserInfo = tvUserInfo;
    }
}
