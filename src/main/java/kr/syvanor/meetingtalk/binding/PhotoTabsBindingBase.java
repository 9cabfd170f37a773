/*
 * Abstract parent that holds the six view references of the tabbed photo layout as public final
 * fields, each set once from the arguments its subclass's constructor passes in.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PhotoTabsBindingBase extends ViewDataBinding {
    
    // views
    public final ImageView imageBack;
    public final RelativeLayout layoutTopBar;
    public final TabLayout tabBar;
    public final TextView textHeart;
    public final TextView textTitle;
    public final ViewPager viewPagerContent;
	
    protected PhotoTabsBindingBase(DataBindingComponent bindingComponent, View root
        , ImageView imageBack, RelativeLayout layoutTopBar, TabLayout tabBar, TextView textHeart, TextView textTitle, ViewPager viewPagerContent
        ) {
        // 0 reserves no observable slots, which matches a subclass that registers nothing.
        super(bindingComponent, root, 0);
        
        this.imageBack = imageBack;
        this.layoutTopBar = layoutTopBar;
        this.tabBar = tabBar;
        this.textHeart = textHeart;
        this.textTitle = textTitle;
        this.viewPagerContent = viewPagerContent;
        
    };
}
