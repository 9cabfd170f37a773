/*
 * Holds one chat message and decides how the chat screen shows it. getChatInfoType picks a row
 * layout by comparing the sender id with the caller's id. getChatContent replaces the text of
 * special message types with localized strings, reading the logged-in user's id from the
 * preferences returned by RepositoryProvider.create. Lombok @Data supplies the accessors, equals,
 * hashCode and toString for the fields.
 */
package kr.syvanor.meetingtalk.data.model;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.chat.ChatAdapter;
import kr.syvanor.meetingtalk.data.prefs.AppPrefs;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import lombok.Data;

/**
 * 채팅방 메세지 Model
 */
@Data
public class ModelChatMsg extends BaseModel {

    private int ind;                // 메세지 고유번호
    private String id;              // 보낸사람 ID
    private String peer_id;         // 받은사람 ID
    private String peer_read;       // 상대가 읽었는지 여부
    private String wtime;           // 수신한 시간
    private String wtime_str;       // 수신한 시간 문자열
    private String type;            // 메시지 타입 : default text
    private String content;         // 메세지 내용
    private String photo_url;       // 사진메세지에 포함된 image url

    /**
     * 채팅방 정보를 구분하는 형태를 판별한다.
     * @return 판별한 정보의 타입
     */
    public ChatAdapter.ViewType getChatInfoType(String myid) {
        // A message with no type or no sender becomes a date row, and this check must run first
        // because the next line calls equals on id.
        if( type == null || id == null )
            return ChatAdapter.ViewType.date;

        // Any message whose sender matches myid is a sent row; everything else, admin senders
        // included, is a received row.
        if( id.equals(myid) )
            return ChatAdapter.ViewType.send_text;

        return ChatAdapter.ViewType.recv_text;
    }

    public boolean isAdminChat() {
        if(id != null && id.equals("adminchat"))
            return true;

        return false;
    }

    public boolean isAdmin() {
        if(id != null && id.equals("admin"))
            return true;

        return false;
    }

    public String getChatContent(Context context, String peerName) {

        AppPrefs prefs  = RepositoryProvider.create(context);

        // Plain text and any unrecognized type return content unchanged; only gift, accept_pay,
        // pay and photo are rewritten.
        String msg = content;

        if( type != null ) {
            // The special types compare id directly, so a typed message needs a non-null sender
            // id.
            if( type.equals("gift") ) {
                // The peer gift string is filled with peerName and then content, in that order;
                // the own-gift string is used without format arguments.
                if( id.equals(prefs.getUser().getId()) )
                    msg = context.getString(R.string.chatmsg_me_gift);
                else
                    msg = String.format(context.getString(R.string.chatmsg_peer_gift), peerName, this.content);
            }
            else if( type.equals("accept_pay") ) {
                // Both accept_pay branches format with peerName, so the text names the peer
                // whichever side accepted.
                if( id.equals(prefs.getUser().getId()) )
                    msg = String.format(context.getString(R.string.chatmsg_me_set_chatroom_coin_accept), peerName);
                else
                    msg = String.format(context.getString(R.string.chatmsg_peer_set_chatroom_coin_accept), peerName);
            }
            else if( type.equals("pay") ) {
                if( id.equals(prefs.getUser().getId()) )
                    msg = String.format(context.getString(R.string.chatmsg_me_set_chatroom_coin), content);
                else
                    msg = String.format(context.getString(R.string.chatmsg_peer_set_chatroom_coin), peerName, content);
            }
            else if( type.equals("photo") ) {
                if( id.equals(prefs.getUser().getId()) )
                    msg = context.getString(R.string.chatmsg_me_photo);
                else
                    msg = String.format(context.getString(R.string.chatmsg_peer_photo), peerName);
            }
        }

        return msg;
    }



}
