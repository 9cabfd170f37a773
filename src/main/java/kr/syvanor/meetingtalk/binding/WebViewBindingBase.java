/*
 * Holds the back button, top bar, title text and WebView as public final fields that the subclass
 * resolves from the layout and passes in. The 0 given to ViewDataBinding declares that no fields
 * are observed.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class WebViewBindingBase extends ViewDataBinding {

	public final ImageView backButton;
	public final RelativeLayout topBar;
	public final TextView titleText;
	public final WebView webView;

	protected WebViewBindingBase(final android.databinding.DataBindingComponent bindingComponent,
								 final View root_,
								 final ImageView backButton,
								 final RelativeLayout topBar,
								 final TextView titleText,
								 final WebView webView
	) {
		super(bindingComponent, root_, 0);
		this.backButton = backButton;
		this.topBar = topBar;
		this.titleText = titleText;
		this.webView = webView;
	}
}
