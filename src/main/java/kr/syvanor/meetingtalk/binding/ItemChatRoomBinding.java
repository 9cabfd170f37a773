/*
 * Gives typed access to one chat-room row's views and also exposes the row's root view as a
 * LinearLayout. Each field is set once in the constructor, and no observable-field slots exist.
 * The adapter therefore has to write every text and image itself on each bind, or a recycled row
 * keeps the previous room's values.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a chat room row (item_chat_room) as ChatRoomAdapter reads them. No variables.
 */
public abstract class ItemChatRoomBinding extends ViewDataBinding {

    public final CardView cvPhoto;
    public final ImageView ivFriend;
    public final ImageView ivProfile;
    public final LinearLayout layoutContent;
    public final LinearLayout layoutImage;
    public final TextView tvUnreadCount;
    public final TextView tvLastChat;
    public final TextView tvDistance;
    public final TextView tvNickname;
    public final TextView tvWriteTime;
    public final TextView tvUserInfo;
    /** The row's root, which takes the row click. */
    public final LinearLayout layoutRoot;

    /**
     * There are eleven view parameters. The root is not among them, because it arrives as root and
     * is cast for layoutRoot.
     */
    protected ItemChatRoomBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            CardView cvPhoto, ImageView ivFriend, ImageView ivProfile, LinearLayout layoutContent,
            LinearLayout layoutImage, TextView tvUnreadCount, TextView tvLastChat, TextView tvDistance,
            TextView tvNickname, TextView tvWriteTime, TextView tvUserInfo) {
        // Zero slots, because rows carry no binding variables.
        super(bindingComponent, root, 0);
        this.cvPhoto = cvPhoto;
        this.ivFriend = ivFriend;
        this.ivProfile = ivProfile;
        this.layoutContent = layoutContent;
        this.layoutImage = layoutImage;
        this.tvUnreadCount = tvUnreadCount;
        this.tvLastChat = tvLastChat;
        this.tvDistance = tvDistance;
        this.tvNickname = tvNickname;
        this.tvWriteTime = tvWriteTime;
        this.tvUserInfo = tvUserInfo;
        // This cast requires the row layout's root to be a LinearLayout. Any other root type
        // throws ClassCastException while the binding is being built.
        this.layoutRoot = (LinearLayout) root;
    }
}
