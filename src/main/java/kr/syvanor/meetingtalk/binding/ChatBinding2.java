/*
 * Abstract data-binding base for a chat screen that exposes a list view and a title text and holds
 * a ChatViewModel. The count of 1 passed to the superclass reserves one observable slot, which the
 * subclass fills with the view model's list.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.chat.ChatViewModel;

public abstract class ChatBinding2 extends ViewDataBinding {

    public final RecyclerView chatList;
    public final TextView titleText;
    protected ChatViewModel viewModel;

    protected ChatBinding2(DataBindingComponent bindingComponent, View root, RecyclerView chatList, TextView titleText) {
        super(bindingComponent, root, 1);
        this.chatList = chatList;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ChatViewModel viewModel);
}
