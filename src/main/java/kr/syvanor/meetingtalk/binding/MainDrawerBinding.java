/*
 * Holds the views of the main drawer layout and its included left menu binding as public final
 * fields, and leaves all data binding to subclasses. Subclasses pass every view in through the
 * constructor and implement setMainViewModel, which is how the model reaches the layout.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.main.MainViewModel;

public abstract class MainDrawerBinding extends ViewDataBinding {

	protected MainViewModel mainViewModel;
	public final DrawerLayout drawerLayout;
	public final FrameLayout contentFrame;
	public final ImageView chatImage;
	public final ImageView homeImage;
	public final LeftMenuBinding leftMenu;
	public final LinearLayout pointLayout;
	public final RelativeLayout chatLayout;
	public final RelativeLayout noticeLayout;
	public final ImageButton groupNotiButton;
	public final ImageButton leftMenuButton;
	public final TextView chatBadge;

	protected MainDrawerBinding(DataBindingComponent bindingComponent, View rootView, FrameLayout contentFrame,
		DrawerLayout drawerLayout, ImageButton groupNotiButton, ImageButton leftMenuButton, ImageView chatImage,
		ImageView homeImage, LeftMenuBinding leftMenu, LinearLayout pointLayout, RelativeLayout chatLayout,
		RelativeLayout noticeLayout, TextView chatBadge) {
		// 4 reserves four observable slots, local field ids 0 to 3, which subclasses register
		// through updateRegistration.
		super(bindingComponent, rootView, 4);
		this.contentFrame = contentFrame;
		this.drawerLayout = drawerLayout;
		this.groupNotiButton = groupNotiButton;
		this.leftMenuButton = leftMenuButton;
		this.chatImage = chatImage;
		this.homeImage = homeImage;
		this.leftMenu = leftMenu;
		// the included binding keeps a reference to this containing binding
		ViewDataBinding includedBinding = this.leftMenu;
		// A null left menu is accepted here and is simply not linked.
		if (includedBinding != null) {
			setContainedBinding(includedBinding);
		}

		this.pointLayout = pointLayout;
		this.chatLayout = chatLayout;
		this.noticeLayout = noticeLayout;
		this.chatBadge = chatBadge;
	}

	/**
	 * MainDrawerFullBinding's version stores the model, marks it dirty and requests a rebind.
	 */
	public abstract void setMainViewModel(MainViewModel mainViewModel);
}
