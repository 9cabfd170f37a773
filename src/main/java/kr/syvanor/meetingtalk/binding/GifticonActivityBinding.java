/*
 * Gives typed access to a category menu: a back icon, top bar, scroll container, point label and a
 * row of category buttons. Every field is final and is set once in the constructor. There are no
 * binding variables and no observable-field slots, so the screen itself sets each label and click
 * listener.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Views of the gifticon category menu (activity_gifticon).
 */
public abstract class GifticonActivityBinding extends ViewDataBinding {

    public final ImageView ivBack;
    public final RelativeLayout rlTopBar;
    /**
     * A ScrollView accepts only one direct child, so anything scrollable on this screen has to
     * live inside that single child in the layout.
     */
    public final ScrollView scrollView;
    public final TextView btnBeauty;
    public final TextView btnBread;
    public final TextView btnChickenPizza;
    public final TextView btnCoffee;
    /**
     * tvPoint sits between btnCoffee and btnCommunicate in both the field list and the parameter
     * list. It is a label, not a button, despite being placed among them.
     */
    public final TextView tvPoint;
    public final TextView btnCommunicate;
    public final TextView btnDrive;
    public final TextView btnFood;
    public final TextView btnHamburger;
    public final TextView btnIceCream;
    public final TextView btnPlay;
    public final TextView btnShop;
    public final TextView btnProduct;
    public final TextView tvTitle;

    /**
     * There are seventeen view parameters, fourteen of them TextViews in a single run, so swapped
     * arguments compile but bind the wrong buttons. Adding a category means inserting it at the
     * same position in the fields, the parameters and the assignments.
     */
    protected GifticonActivityBinding(DataBindingComponent bindingComponent, View root, ImageView ivBack, RelativeLayout rlTopBar, ScrollView scrollView, TextView btnBeauty, TextView btnBread, TextView btnChickenPizza, TextView btnCoffee, TextView tvPoint, TextView btnCommunicate, TextView btnDrive, TextView btnFood, TextView btnHamburger, TextView btnIceCream, TextView btnPlay, TextView btnShop, TextView btnProduct, TextView tvTitle) {
        // Zero slots: this menu binds no observable values.
        super(bindingComponent, root, 0);
        this.ivBack = ivBack;
        this.rlTopBar = rlTopBar;
        this.scrollView = scrollView;
        this.btnBeauty = btnBeauty;
        this.btnBread = btnBread;
        this.btnChickenPizza = btnChickenPizza;
        this.btnCoffee = btnCoffee;
        this.tvPoint = tvPoint;
        this.btnCommunicate = btnCommunicate;
        this.btnDrive = btnDrive;
        this.btnFood = btnFood;
        this.btnHamburger = btnHamburger;
        this.btnIceCream = btnIceCream;
        this.btnPlay = btnPlay;
        this.btnShop = btnShop;
        this.btnProduct = btnProduct;
        this.tvTitle = tvTitle;
    }
}
