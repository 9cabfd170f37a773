/*
 * Describes one row of the chat room list: the peer's profile, the room's last message and
 * relation flags. Display helpers build strings from these fields with string resources.
 * getChatContent rewrites the last message the way the per-message model does, but keys on
 * last_chat_id and peer_nickname. getUserInfo and getUserInfo1 combine a sex label with the age.
 * getDistanceInfo measures from the peer's stored coordinates to the location kept in the app
 * preferences. Friendship and blocking are derived from user_relation, with is_friend as a second
 * source for friendship.
 */
package kr.syvanor.meetingtalk.data.model;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.common.LocationService;
import kr.syvanor.meetingtalk.data.prefs.AppPrefs;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import lombok.Data;

/**
 * 채팅방 리스트를 위한 Model
 */
@Data
public class ModelChatRoom extends BaseModel {
    private int chat_room_uid;
    private String id;
    private String peer_id;
    private String peer_nickname;
    private double peer_latitude;
    private double peer_longitude;
    private int peer_age;
    private String peer_sex;                    // 성별 ("f" : 여자)
    private String peer_profile_img;
    private int peer_profile_img_confirm;
    private int peer_profile_img_heart;
    private int is_friend;                      // 친구인지 여부(1 : friend)
    private int unread_cnt;
    private String receive_id;
    private int receive_point;
    private String last_chat_wtime;
    private String last_chat_wtime_str;
    private String last_chat_type;
    private String last_chat_content;
    private String last_chat_id;                // 마지막 채팅내역을 보낸 아이디
    private int peer_block_status;
    private String user_relation;               // a : 내가 친구, b : 내가 차단한유저
    private boolean is_ignore_block;            // 차단을 무시할지 여부(true : 무시함, false: 무시안함)

    public int getDefaultProfile() {

        // Only the woman value from UserSex.toEnum picks the girl drawable; every other result
        // gets the man drawable.
        if( getUserSex() == ModelUser.UserSex.woman )
            return R.drawable.bg_default_girl;

        return R.drawable.bg_default_man;
    }

    public ModelUser.UserSex getUserSex() {
        return ModelUser.UserSex.toEnum(peer_sex);
    }

    /**
     * peer_id is checked here rather than id, so these two flags mark rooms whose counterpart is
     * the admin account.
     */
    public boolean isAdminChat() {
        if(peer_id != null && peer_id.equals("adminchat"))
            return true;

        return false;
    }
    public boolean isAdmin() {
        if(peer_id != null && peer_id.equals("admin"))
            return true;

        return false;
    }

    public String getChatContent(Context context) {

        AppPrefs prefs = RepositoryProvider.create(context);

        String msg = last_chat_content;

        // Every special-type branch compares last_chat_id without a null check, so a typed last
        // message needs a sender id.
        if( last_chat_type != null ) {
            if( last_chat_type.equals("gift") ) {
                // The own-gift string here gets last_chat_content as an argument; String.format
                // ignores extra arguments, so a resource without a placeholder still works.
                if( last_chat_id.equals(prefs.getUser().getId()) )
                    msg = String.format(context.getString(R.string.chatmsg_me_gift), last_chat_content);
                else
                    msg = String.format(context.getString(R.string.chatmsg_peer_gift), peer_nickname, this.last_chat_content);
            }
            else if( last_chat_type.equals("pay") ) {
                if( last_chat_id.equals(prefs.getUser().getId()) )
                    msg = String.format(context.getString(R.string.chatmsg_me_set_chatroom_coin), last_chat_content);
                else
                    msg = String.format(context.getString(R.string.chatmsg_peer_set_chatroom_coin), peer_nickname, last_chat_content);
            }
            else if( last_chat_type.equals("accept_pay") ) {
                if( last_chat_id.equals(prefs.getUser().getId()) )
                    msg = String.format(context.getString(R.string.chatmsg_me_set_chatroom_coin_accept), peer_nickname);
                else
                    msg = String.format(context.getString(R.string.chatmsg_peer_set_chatroom_coin_accept), peer_nickname);
            }
            else if( last_chat_type.equals("photo") ) {
                if( last_chat_id.equals(prefs.getUser().getId()) )
                    msg = context.getString(R.string.chatmsg_me_photo);
                else
                    msg = String.format(context.getString(R.string.chatmsg_peer_photo), peer_nickname);
            }
        }

        return msg;
    }

    /**
     * Returns the preformatted last_chat_wtime_str as is; the context is not used.
     */
    public String getWriteTimeInfo(Context context) {
        String info = last_chat_wtime_str;
        return info;
    }

    public String getUserInfo1(Context context) {
        String strage = getSexName(context);

        // Builds sex label, comma, age and the R.string.se suffix. For example, label L, age 25
        // and suffix S give "L,25S".
        String info = String.format("%s,%d%s", strage, peer_age, context.getString(R.string.se));

        return info;
    }

    public String getUserInfo(Context context) {
        String strage = getSexName(context);

        // Uses the same pieces after the nickname, for example "Nick(L25S)".
        String info = String.format("%s(%s%d%s)", peer_nickname, strage, peer_age, context.getString(R.string.se));

        return info;
    }

    public String getSexName(Context context) {
        String strage = "";

        // Only exactly "f" maps to the girl label; null or any other value gets the man label.
        if( peer_sex != null && peer_sex.equals("f")) {
            strage = context.getResources().getString(R.string.girl_1);
        }
        else {
            strage = context.getResources().getString(R.string.man_1);
        }

        return strage;
    }

    public String getDistanceInfo(Context context) {
        AppPrefs prefs = RepositoryProvider.create(context);

        float distance = LocationService.distanceBetween(peer_latitude, peer_longitude, prefs.getLatitude(), prefs.getLongitude());

        // Negative results from LocationService.distanceBetween are shown as "?km" instead of a
        // number.
        if( distance < 0 )
            return "?km";

        // Treats the distance as meters and truncates it to whole kilometers. For example, 2750
        // becomes 2 and prints "2km", and anything under 1000 prints "0km".
        int k = (int)(distance / 1000f);
        return String.format("%dkm", k);
    }

    /**
     * A user_relation of "a" is checked first; failing that, is_friend equal to 1 is enough, so
     * either source marks a friend.
     */
    public boolean isFriend() {
        if(user_relation != null && user_relation.equals("a"))   // a : 내가 친구, b : 내가 차단한유저
            return true;

        if( is_friend == 1 )
            return true;

        return false;
    }

    /**
     * Blocking depends only on user_relation; peer_block_status and is_ignore_block are not
     * consulted here.
     */
    public boolean isBlock() {
        if(user_relation != null && user_relation.equals("b"))   // a : 내가 친구, b : 내가 차단한유저
            return true;

        return false;
    }

}
