/*
 * Gives typed access to the drawer menu's views: a profile image, a profile edit button, a user
 * info text and a set of menu entries of mixed view types. Each field is set once in the
 * constructor, and the super call reserves no observable-field slots. Whatever the drawer shows,
 * such as the user info text or the profile image, is written by code directly and is not
 * refreshed on its own.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import kr.syvanor.meetingtalk.util.CircleImageView;

/**
 * Views of the left drawer menu (layout_left_menu); MainActivity wires its buttons.
 */
public abstract class LeftMenuBinding extends ViewDataBinding {

    public final Button profileEditButton;
    /**
     * CircleImageView is the app's own class from its util package.
     */
    public final CircleImageView profileImage;
    /**
     * Nine of the menu entries are LinearLayouts, so their listeners cover whole rows.
     * cyberSiteButton is an ImageView, and settingButton and sulButton are TextViews, so the
     * entries cannot be treated as one typed group.
     */
    public final LinearLayout webViewButton;
    public final LinearLayout chatModeButton;
    public final LinearLayout clientCenterButton;
    public final ImageView cyberSiteButton;
    public final LinearLayout reportButton;
    public final LinearLayout chatUserMgrButton;
    public final LinearLayout myPhotoButton;
    public final LinearLayout groupNotiMenuButton;
    public final LinearLayout noticeEventButton;
    public final LinearLayout purchaseButton;
    public final TextView settingButton;
    public final TextView userInfoText;
    public final TextView sulButton;

    /**
     * There are fifteen view parameters, with a run of nine LinearLayouts, so reordering them
     * compiles but wires the wrong entries. Keep the argument order in step with the field order.
     */
    protected LeftMenuBinding(DataBindingComponent bindingComponent, View root, Button profileEditButton, CircleImageView profileImage, LinearLayout webViewButton, LinearLayout chatModeButton, LinearLayout clientCenterButton, ImageView cyberSiteButton, LinearLayout reportButton, LinearLayout chatUserMgrButton, LinearLayout myPhotoButton, LinearLayout groupNotiMenuButton, LinearLayout noticeEventButton, LinearLayout purchaseButton, TextView settingButton, TextView userInfoText, TextView sulButton) {
        super(bindingComponent, root, 0);
        this.profileEditButton = profileEditButton;
        this.profileImage = profileImage;
        this.webViewButton = webViewButton;
        this.chatModeButton = chatModeButton;
        this.clientCenterButton = clientCenterButton;
        this.cyberSiteButton = cyberSiteButton;
        this.reportButton = reportButton;
        this.chatUserMgrButton = chatUserMgrButton;
        this.myPhotoButton = myPhotoButton;
        this.groupNotiMenuButton = groupNotiMenuButton;
        this.noticeEventButton = noticeEventButton;
        this.purchaseButton = purchaseButton;
        this.settingButton = settingButton;
        this.userInfoText = userInfoText;
        this.sulButton = sulButton;
    }
}
