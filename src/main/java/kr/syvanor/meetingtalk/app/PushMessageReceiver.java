/*
 * Handles push messages sent by local broadcast with a PushMessage under ARG_PUSH_MSG. An admin
 * block shows a persistent alert on any screen, and its only button exits the app. On the main
 * screen, every other type refreshes the view model and, when tab 1 is showing, the chat room
 * list. On the chat screen, a user block or a room deletion shows an alert whose confirm button
 * leaves the screen. A point change either reloads the room or offers coins, and chat, message,
 * gift and accepted-point types reload the room. Other screens ignore every type except admin
 * block.
 */
package kr.syvanor.meetingtalk.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.chat.ChatActivity;
import kr.syvanor.meetingtalk.app.main.ChatRoomListFragment;
import kr.syvanor.meetingtalk.app.main.MainActivity;
import kr.syvanor.meetingtalk.service.fcm.PushMessage;

final class PushMessageReceiver extends BroadcastReceiver {

    final BaseActivity activity;


    PushMessageReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PushMessage msg = (PushMessage)intent.getSerializableExtra("ARG_PUSH_MSG");
        // A broadcast without the extra is ignored.
        if(null == msg)
            return;
        // Checked first, so an admin block takes effect on every screen, whatever its type.
        if(PushMessage.PushType.fromValue(msg.type) == PushMessage.PushType.admin_block) {
            new CustomAlertDialog.Builder(activity)
                    .setTitle(R.string.alarm)
                    .setPersistent()
                    .setNotCanceledOnTouchOutside()
                    .setMessage(activity.getString(R.string.alert_msg_mail))
                    .setPositiveButton(R.string.confirm, new BlockDialogListener(this)).show();
        } else if(activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity)activity;
            mainActivity.viewModel.refresh();
            if(mainActivity.currentTab == 1) {
                // The cast assumes that tab 1 holds the chat room list fragment.
                ChatRoomListFragment fragment = (ChatRoomListFragment)mainActivity.getFragment(1);
                fragment.refreshRooms();
            }
        } else if(activity instanceof ChatActivity) {
            ChatActivity chatActivity = (ChatActivity)activity;
            // Any exception thrown while handling a chat message is caught and dropped, so the
            // chat screen stays as it is.
            try{
                if(PushMessage.PushType.fromValue(msg.type) == PushMessage.PushType.user_block) {
                    new CustomAlertDialog.Builder(chatActivity)
                            .setTitle(R.string.alarm)
                            .setPersistent()
                            .setMessage(chatActivity.getString(R.string.alert_msg_stop_chat))
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming runs the chat screen's back handling to leave the
                                    // blocked chat.
                                    chatActivity.onBackPressed();
                                }
                            }).show();

                } else if(PushMessage.PushType.fromValue(msg.type) == PushMessage.PushType.chat_room_delete) {
                    new CustomAlertDialog.Builder(chatActivity)
                            .setTitle(R.string.alarm)
                            .setPersistent()
                            .setMessage(chatActivity.getString(R.string.alert_msg_remove_chat))
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming leaves the deleted room through the same back
                                    // handling.
                                    chatActivity.onBackPressed();
                                }
                            }).show();
                } else if(PushMessage.PushType.fromValue(msg.type) == PushMessage.PushType.chat_set_point) {
                    // A point of 0 only reloads the room; any other value is shown as an offer,
                    // for example 500 calls showCoinOffer(500).
                    if(0 == msg.point) {
                        // Skipped while chatRoom is not loaded yet, because its peer id picks which
                        // room to reload.
                        if(null != chatActivity.viewModel.chatRoom.getValue()) {
                            chatActivity.viewModel.setLoading(true);
                            chatActivity.viewModel.loadChatRoom(chatActivity.viewModel.chatRoom.getValue().getPeer_id());
                        }
                    } else {
                        chatActivity.showCoinOffer(msg.point);
                    }
                } else if(PushMessage.PushType.fromValue(msg.type) == PushMessage.PushType.chat ||
                        PushMessage.PushType.fromValue(msg.type) == PushMessage.PushType.msg ||
                        PushMessage.PushType.fromValue(msg.type) == PushMessage.PushType.chat_gift ||
                        PushMessage.PushType.fromValue(msg.type) == PushMessage.PushType.chat_accept_point) {
                    // These message types change the room contents, so the room is reloaded with
                    // the loading state on once chatRoom is loaded.
                    if(null != chatActivity.viewModel.chatRoom.getValue()) {
                        chatActivity.viewModel.setLoading(true);
                        chatActivity.viewModel.loadChatRoom(chatActivity.viewModel.chatRoom.getValue().getPeer_id());
                    }
                }
            } catch (Exception e) {}
        }
    }
}
