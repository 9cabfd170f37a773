/*
 * Serializable value built from a push data map and carried under "ARG_PUSH_MSG" in intent extras.
 * Numeric fields are parsed from strings, and PushType maps the type string to a kind.
 * getDisplayMessage builds the notification text and adjusts the sender nickname as it does so.
 */
package kr.syvanor.meetingtalk.service.fcm;

import android.content.Context;

import java.io.Serializable;
import java.util.Map;

import kr.syvanor.meetingtalk.R;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public final class PushMessage implements Serializable {
  public String type;
  /**
   * The empty default does not survive construction: the constructor overwrites it with the map
   * value, which is null when "content" is absent.
   */
  private String content = "";
  public String target;
  public String fromId;
  public String fromNickname;
  private String kind;
  public int point;
  private String presentTitle;
  private String presentImgUrl;
  /**
   * Package-visible so the messaging service can filter on it; 0 when the map has no "level".
   */
  int level;

  public PushMessage(Map<String, String> data) {
    // Fields are assigned in order. For example, point "abc" throws during parsing, which keeps
    // type through kind but leaves presentTitle, presentImgUrl and level unset.
    try {
      type = data.get("type");
      target = data.get("target");
      content = data.get("content");
      fromId = data.get("from_id");
      fromNickname = data.get("from_nickname");
      kind = data.get("kind");
      if (data.get("point") != null) {
        point = Integer.parseInt(data.get("point"));
      }
      presentTitle = data.get("present_title");
      presentImgUrl = data.get("present_img_url");
      if (data.get("level") != null) {
        level = Integer.parseInt(data.get("level"));
      }
    } catch (Exception e) {
      // Malformed numbers leave the remaining fields unset
    }
  }

  public enum PushType {
    normal("test"),
    admin("admin_push"),
    admin_block("admin_block"),
    chat("chat"),
    msg("msg"),
    user_block("user_block"),
    chat_read("chat_read"),
    chat_room_delete("chat_room_delete"),
    chat_set_point("chat_set_point"),
    chat_gift("chat_gift"),
    chat_accept_point("chat_accept_point");

    private String value;

    PushType(String value) {
      this.value = value;
    }

    /**
     * Matches literal strings rather than the enum's stored values. null, "test" and any unmatched
     * string all yield normal.
     */
    public static PushType fromValue(String value) {
      if (value == null) {
        return normal;
      } else if (value.equals("admin_push")) {
        return admin;
      } else if (value.equals("admin_block")) {
        return admin_block;
      } else if (value.equals("chat")) {
        return chat;
      } if (value.equals("user_block")) {
        return user_block;
      } else if (value.equals("chat_read")) {
        return chat_read;
      } else if (value.equals("chat_room_delete")) {
        return chat_room_delete;
      } else if (value.equals("chat_set_point")) {
        return chat_set_point;
      } else if (value.equals("chat_gift")) {
        return chat_gift;
      } else if (value.equals("msg")) {
        return msg;
      } else if (value.equals("chat_accept_point")) {
        return chat_accept_point;
      } else {
        return normal;
      }
    }
  }

  /**
   * Sets fromNickname to "TestCase" when fromId is null, and to the admin name for admin pushes,
   * whose content is returned as is. Otherwise it formats push_recv_msg with the nickname, or with
   * the admin name when fromId is admin or adminchat. A null nickname returns an empty string.
   */
  public String getDisplayMessage(Context context) {
    if (fromId == null) {
      fromNickname = "TestCase";
    }

    if (PushType.fromValue(type) == PushType.admin) {
      fromNickname = context.getResources().getString(R.string.admin);
      return content;
    } else {
      String title = fromNickname;
      if ("admin".equals(fromId) || "adminchat".equals(fromId)) {
        title = context.getResources().getString(R.string.admin);
      }

      if (fromNickname == null) {
        return "";
      } else {
        return String.format(context.getString(R.string.push_recv_msg), title);
      }
    }
  }

  @Override
  public String toString() {
    // Lists every field, private ones included, using the map's key names for from_id,
    // from_nickname and the present fields.
    return "PushMessage(type=" + type + ", content=" + content + ", target=" + target + ", from_id=" + fromId
        + ", from_nickname=" + fromNickname + ", kind=" + kind + ", point=" + point + ", present_title="
        + presentTitle + ", present_img_url=" + presentImgUrl + ", level=" + level + ")";
  }
}
