/*
 * Gives typed access to the chat room screen's views: input, message list, admin and menu layouts,
 * top bar and info texts. It also carries a view-model variable that arrives after construction.
 * The constructor fixes every view reference. The abstract setViewModel is the one shown way the
 * variable gets its value, so any code that reads bound values must run after that call.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.chat.ChatViewModel;

/**
 * Views of the chat room screen (activity_chat) as ChatActivity reads them, plus the view model
 * that ChatRoomBinding binds btnAction's image to.
 */
public abstract class ChatBinding extends ViewDataBinding {

    public final ImageButton btnMore;
    public final ImageButton btnAction;
    public final Button btnDelete;
    public final TextView btnMenu;
    public final EditText etMessage;
    public final ImageView btnBack;
    public final LinearLayout layoutInput;
    public final LinearLayout llContent;
    public final LinearLayout layoutAdmin;
    public final LinearLayout layoutMenu;
    /**
     * layoutProgress is typed as a ProgressBar, not a layout, so only ProgressBar and View calls
     * apply to it.
     */
    public final ProgressBar layoutProgress;
    public final LinearLayout rlInfo;
    public final RelativeLayout rlTopBar;
    /**
     * This RecyclerView is the support-library one (android.support.v7), so any adapter or layout
     * manager given to it must come from that same package.
     */
    public final RecyclerView rvChat;
    public final TextView tvFriend;
    public final TextView tvMarquee;
    public final TextView tvUserInfo;
    public final TextView tvDelete;
    public final TextView tvReport;
    public final TextView tvTitle;
    public final TextView tvBlock;

    /** Set through setViewModel; null until then. */
    protected ChatViewModel viewModel;

    /**
     * There are twenty-one view parameters, and long runs of them share a type, especially the six
     * trailing TextViews and the four LinearLayouts from layoutInput to layoutMenu. A reordering
     * therefore compiles but mixes up views, so the argument order must stay in step with the
     * field list.
     */
    protected ChatBinding(android.databinding.DataBindingComponent bindingComponent, View root,
            ImageButton btnMore, ImageButton btnAction, Button btnDelete, TextView btnMenu,
            EditText etMessage, ImageView btnBack, LinearLayout layoutInput, LinearLayout llContent,
            LinearLayout layoutAdmin, LinearLayout layoutMenu, ProgressBar layoutProgress,
            LinearLayout rlInfo, RelativeLayout rlTopBar, RecyclerView rvChat, TextView tvFriend,
            TextView tvMarquee, TextView tvUserInfo, TextView tvDelete, TextView tvReport,
            TextView tvTitle, TextView tvBlock) {
        // one observed field: viewModel.ready
        super(bindingComponent, root, 1);
        this.btnMore = btnMore;
        this.btnAction = btnAction;
        this.btnDelete = btnDelete;
        this.btnMenu = btnMenu;
        this.etMessage = etMessage;
        this.btnBack = btnBack;
        this.layoutInput = layoutInput;
        this.llContent = llContent;
        this.layoutAdmin = layoutAdmin;
        this.layoutMenu = layoutMenu;
        this.layoutProgress = layoutProgress;
        this.rlInfo = rlInfo;
        this.rlTopBar = rlTopBar;
        this.rvChat = rvChat;
        this.tvFriend = tvFriend;
        this.tvMarquee = tvMarquee;
        this.tvUserInfo = tvUserInfo;
        this.tvDelete = tvDelete;
        this.tvReport = tvReport;
        this.tvTitle = tvTitle;
        this.tvBlock = tvBlock;
    }

    /**
     * The concrete subclass implements this method and is where the view model is kept. Until it
     * runs, every view whose content depends on the view model has no source, so callers should
     * call it right after inflating.
     */
    public abstract void setViewModel(ChatViewModel viewModel);
}
