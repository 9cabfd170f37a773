/*
 * Turns Android data-binding requests for this app's layouts into concrete binding objects, in two
 * steps. First, getLayoutId maps a view's tag string to a layout resource id through LayoutTags.
 * Second, getDataBinder takes a layout resource id and a tagged root view, maps the id to a local
 * number through LAYOUT_IDS, and lets a switch build the binding. LAYOUT_IDS, the switch labels
 * and the tag keys in LayoutTags must list the same 72 layouts with matching numbers and strings,
 * so adding a layout means editing all three. An unknown layout yields 0 or null, while a known
 * layout with a missing or wrong tag throws.
 */
package kr.syvanor.meetingtalk;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.syvanor.meetingtalk.binding.BannerBinding;
import kr.syvanor.meetingtalk.binding.ChatFriendBinding;
import kr.syvanor.meetingtalk.binding.ChatInputBindingImpl;
import kr.syvanor.meetingtalk.binding.ChatItemBinding;
import kr.syvanor.meetingtalk.binding.ChatListBindingImpl;
import kr.syvanor.meetingtalk.binding.ChatRoomBinding;
import kr.syvanor.meetingtalk.binding.CoinPopupBinding;
import kr.syvanor.meetingtalk.binding.ContentItemBinding;
import kr.syvanor.meetingtalk.binding.CustomerBannerBinding;
import kr.syvanor.meetingtalk.binding.CustomerNoticeBinding;
import kr.syvanor.meetingtalk.binding.DateHeaderBinding;
import kr.syvanor.meetingtalk.binding.DialogBinding;
import kr.syvanor.meetingtalk.binding.EnvelopItemBindingImpl;
import kr.syvanor.meetingtalk.binding.FavoriteItemBinding;
import kr.syvanor.meetingtalk.binding.FreesulActivityBindingImpl;
import kr.syvanor.meetingtalk.binding.FreesulBinding;
import kr.syvanor.meetingtalk.binding.FreesulDetailBindingImpl;
import kr.syvanor.meetingtalk.binding.FreesulListBindingImpl;
import kr.syvanor.meetingtalk.binding.FreesulNumberBinding;
import kr.syvanor.meetingtalk.binding.FreesulPhotoBindingImpl;
import kr.syvanor.meetingtalk.binding.GiftiShopBinding;
import kr.syvanor.meetingtalk.binding.GifticonPayBinding;
import kr.syvanor.meetingtalk.binding.HeartListBinding;
import kr.syvanor.meetingtalk.binding.InputDialogBindingImpl;
import kr.syvanor.meetingtalk.binding.ItemBannerBinding;
import kr.syvanor.meetingtalk.binding.ItemChatPhotoBinding;
import kr.syvanor.meetingtalk.binding.ItemChatPresentBinding;
import kr.syvanor.meetingtalk.binding.ItemCoinBinding;
import kr.syvanor.meetingtalk.binding.ItemFriendListBinding;
import kr.syvanor.meetingtalk.binding.ItemGuideBinding;
import kr.syvanor.meetingtalk.binding.ItemMeetingBinding;
import kr.syvanor.meetingtalk.binding.ItemPointHistoryBinding;
import kr.syvanor.meetingtalk.binding.MainBindingImpl;
import kr.syvanor.meetingtalk.binding.MainDialogBinding;
import kr.syvanor.meetingtalk.binding.MainDrawerFullBinding;
import kr.syvanor.meetingtalk.binding.MainFragmentBinding;
import kr.syvanor.meetingtalk.binding.MainScreenBinding;
import kr.syvanor.meetingtalk.binding.MeetingResultItemBinding;
import kr.syvanor.meetingtalk.binding.NotificationItemBinding;
import kr.syvanor.meetingtalk.binding.PayActivityBindingImpl;
import kr.syvanor.meetingtalk.binding.PayBinding2;
import kr.syvanor.meetingtalk.binding.PayGifticonBindingImpl;
import kr.syvanor.meetingtalk.binding.PayMenuBindingImpl;
import kr.syvanor.meetingtalk.binding.PaySendBindingImpl;
import kr.syvanor.meetingtalk.binding.PermissionDialogBindingImpl;
import kr.syvanor.meetingtalk.binding.PhotoAmountBinding;
import kr.syvanor.meetingtalk.binding.PhotoDetailBinding;
import kr.syvanor.meetingtalk.binding.PhotoItemBinding;
import kr.syvanor.meetingtalk.binding.PhotoSelectBinding;
import kr.syvanor.meetingtalk.binding.PhotoTabsBinding;
import kr.syvanor.meetingtalk.binding.PhotoViewerBinding;
import kr.syvanor.meetingtalk.binding.PickImageBinding;
import kr.syvanor.meetingtalk.binding.PointItemBinding;
import kr.syvanor.meetingtalk.binding.PostItemBindingImpl;
import kr.syvanor.meetingtalk.binding.PresentListDialogBinding;
import kr.syvanor.meetingtalk.binding.ProductItemBinding;
import kr.syvanor.meetingtalk.binding.ReceiptBinding;
import kr.syvanor.meetingtalk.binding.SelectDialogBinding;
import kr.syvanor.meetingtalk.binding.SelectItemBindingImpl;
import kr.syvanor.meetingtalk.binding.SendNotiBinding;
import kr.syvanor.meetingtalk.binding.SettingBindingImpl;
import kr.syvanor.meetingtalk.binding.SettingFragmentBindingImpl;
import kr.syvanor.meetingtalk.binding.TabActivityBindingImpl;
import kr.syvanor.meetingtalk.binding.TalkCardBinding;
import kr.syvanor.meetingtalk.binding.TitlePhotoItemBinding;
import kr.syvanor.meetingtalk.binding.UpdateBinding;
import kr.syvanor.meetingtalk.binding.UserProfileBinding;
import kr.syvanor.meetingtalk.binding.UserSignUpBinding;
import kr.syvanor.meetingtalk.binding.WebViewBinding;
import kr.syvanor.meetingtalk.binding.WithdrawBinding;
import kr.syvanor.meetingtalk.binding.WriteActivityBindingImpl;
import kr.syvanor.meetingtalk.binding.AskActivityBindingImpl;

/**
 * Holds no instance state. Every lookup reads static tables that are filled once at class
 * initialization, so any number of instances behave identically and can be used from any caller.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the local indices used by getDataBinder.
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(72);

  static {
    // Local ids start at 1 because SparseIntArray.get returns 0 for a key that was never put, and
    // getDataBinder reads 0 as "not one of these layouts". Each number here must equal the case
    // label that builds that layout's binding. For example, activity_app_update is 1 and case 1
    // creates UpdateBinding.
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_app_update, 1);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_chat, 2);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_chat_report, 3);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_chatuser_mgr, 4);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_client_center, 5);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_coin_history, 6);
    // Worked example: activity_free_sul gets local id 7. getDataBinder then enters case 7, and the
    // tag "layout/activity_free_sul_0" yields a FreesulActivityBindingImpl.
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_free_sul, 7);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_freesul_history, 8);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_freesul_paticipants, 9);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_freesul_winners, 10);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_gifticon, 11);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_gifticon_category_list, 12);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_gifticon_detail, 13);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_gifticon_list, 14);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_group_noti, 15);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_heart_history, 16);
    // activity_main gets 17, and case 17 returns MainDrawerFullBinding. The binding class is fixed
    // by the case label, not derived from the layout name, so look up the case rather than
    // guessing from names.
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_main, 17);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_my_photo, 18);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_my_photo_viewer, 19);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_notice_event, 20);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_other_photo_viewer, 21);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_profile_edit, 22);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_refund, 23);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_refund_input, 24);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_report, 25);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_setting, 26);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_signup, 27);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_talk_write, 28);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_wallet, 29);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.activity_web_view, 30);
    // The dialog_ layouts take 31 through 43. Renumbering any entry here without changing its case
    // label would make a layout build another layout's binding or fail its tag check.
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.dialog_alert, 31);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.dialog_chat_add, 32);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.dialog_chat_present, 33);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.dialog_chatcoin_set, 34);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.dialog_collect_heart, 35);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.dialog_cover_ads, 36);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.dialog_freesul_win, 37);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.dialog_freesul_winnum, 38);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.dialog_gallary_camera, 39);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.dialog_gps, 40);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.dialog_permission_guide, 41);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.dialog_send_noti, 42);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.dialog_talk_add, 43);
    // The fragment_ layouts take 44 through 49 and the item_ layouts follow from 50. The numbers
    // only need to be unique and to match the switch; their grouping has no effect on lookup.
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.fragment_block_list, 44);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.fragment_chat_room_list, 45);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.fragment_event, 46);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.fragment_friend_list, 47);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.fragment_notice, 48);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.fragment_talk, 49);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_block_list, 50);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_chat_date, 51);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_chat_room, 52);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_chat_textrecv, 53);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_chat_textsend, 54);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_coin_history, 55);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_coincharge_item, 56);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_event, 57);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_freesul, 58);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_freesul_guide, 59);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_freesul_history, 60);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_freesul_paticipant, 61);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_freesul_winner, 62);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_friend_list, 63);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_gifticon_category, 64);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_gifticon_product, 65);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_heart_history, 66);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_notice, 67);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_photo, 68);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_talk_gallary, 69);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_talk_list, 70);
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.item_talk_sentence, 71);
    // 72 is the highest local id. The 72 passed to the SparseIntArray constructor is only an
    // initial capacity, so a 73rd put would grow the array rather than fail. A new layout would
    // also need case 73 in getDataBinder and its tag in LayoutTags.
    LAYOUT_IDS.put(kr.syvanor.meetingtalk.R.layout.layout_left_menu, 72);
  }

  /**
   * Maps a view's tag back to a layout resource id, the reverse of what the switch checks. It
   * returns 0 both for a null tag and for any string not among the 72 keys, so callers cannot tell
   * those cases apart. Example: "layout/dialog_gps_0" gives R.layout.dialog_gps, while
   * "dialog_gps_0" without the prefix, or "layout/dialog_gps_1", gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // No null key is stored, so HashMap.get(null) would also come back null and end in 0. This
    // check just returns that same 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.TAGS_TO_IDS.get(tag);
    // The map yields a boxed Integer. Testing it for null before the implicit unboxing keeps an
    // unknown tag from causing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds the binding for a single root view. An unregistered layout id skips all checks and
   * returns null. For a registered one, the view's tag must be exactly "layout/<name>_0" for that
   * same layout, or an exception is thrown. A matching tag constructs the class chosen by the
   * case, passing the component and view through unchanged.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for any layout id not put in the static block. The > 0 test
    // below therefore separates "unknown layout" from the 72 known ones.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the passed view's own tag is read, and no children are searched. The caller must
      // therefore hand in the root view that carries the layout tag, not some inner view.
      final Object tag = view.getTag();
      // For a known layout, an untagged root is an error and throws. This differs from the
      // unknown-layout path, which quietly returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 72 has a case, and every case either returns or throws. Once the
      // > 0 test has passed, control never leaves the switch to reach the final return null.
      switch(localizedLayoutId) {
        case  1: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String
          // naming another layout, simply compares false and reaches the throw. This string must
          // match the key for the same layout in LayoutTags, or getLayoutId and getDataBinder will
          // disagree.
          if ("layout/activity_app_update_0".equals(tag)) {
            return new UpdateBinding(component, view);
          }
          // The message echoes the received tag. For instance, a view inflated from dialog_alert
          // but passed with the activity_app_update id reports "layout/dialog_alert_0", showing
          // which layout the view really came from.
          throw new IllegalArgumentException("The tag for activity_app_update is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_chat_0".equals(tag)) {
            // activity_chat, local 2, builds ChatRoomBinding. The constructor receives the same
            // component and root view that were passed in.
            return new ChatRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_chat_report_0".equals(tag)) {
            // activity_chat_report, local 3, builds WriteActivityBindingImpl. Some cases build
            // classes ending in Impl and others plain-named ones; which one a layout gets is
            // recorded here, not implied by any naming pattern.
            return new WriteActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_report is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_chatuser_mgr_0".equals(tag)) {
            return new TabActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chatuser_mgr is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_client_center_0".equals(tag)) {
            return new AskActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_client_center is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_coin_history_0".equals(tag)) {
            return new PayActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coin_history is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_free_sul_0".equals(tag)) {
            // activity_free_sul, local 7, is accepted only with the tag
            // "layout/activity_free_sul_0". Any other tag on that root, even one for a related
            // freesul layout, throws below.
            return new FreesulActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_free_sul is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_freesul_history_0".equals(tag)) {
            return new FreesulPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_freesul_history is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_freesul_paticipants_0".equals(tag)) {
            return new FreesulListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_freesul_paticipants is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_freesul_winners_0".equals(tag)) {
            return new FreesulDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_freesul_winners is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_gifticon_0".equals(tag)) {
            return new PayMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gifticon is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_gifticon_category_list_0".equals(tag)) {
            return new PayGifticonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gifticon_category_list is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_gifticon_detail_0".equals(tag)) {
            return new PaySendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gifticon_detail is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_gifticon_list_0".equals(tag)) {
            return new GifticonPayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gifticon_list is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_group_noti_0".equals(tag)) {
            return new SendNotiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_noti is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_heart_history_0".equals(tag)) {
            return new HeartListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_heart_history is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_main_0".equals(tag)) {
            // Trace: getLayoutId("layout/activity_main_0") gives R.layout.activity_main,
            // LAYOUT_IDS maps that to 17, and this tag check passes, so a MainDrawerFullBinding is
            // returned.
            return new MainDrawerFullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_my_photo_0".equals(tag)) {
            return new PhotoSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_photo is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_my_photo_viewer_0".equals(tag)) {
            return new PhotoDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_photo_viewer is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_notice_event_0".equals(tag)) {
            return new PhotoTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_event is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_other_photo_viewer_0".equals(tag)) {
            return new PhotoViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_photo_viewer is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_profile_edit_0".equals(tag)) {
            return new UserProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_edit is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_refund_0".equals(tag)) {
            return new GiftiShopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/activity_refund_input_0".equals(tag)) {
            return new WithdrawBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_input is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ReceiptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/activity_signup_0".equals(tag)) {
            return new UserSignUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/activity_talk_write_0".equals(tag)) {
            // activity_talk_write, local 28, builds MainScreenBinding. As everywhere in this
            // switch, the pairing is fixed here, not derived from the layout name.
            return new MainScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_talk_write is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/activity_wallet_0".equals(tag)) {
            return new PayBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/dialog_alert_0".equals(tag)) {
            // dialog_alert, local 31, is the first dialog layout and builds DialogBinding. Dialog
            // roots go through the same tag rule as activity roots.
            return new DialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/dialog_chat_add_0".equals(tag)) {
            return new SelectDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_add is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/dialog_chat_present_0".equals(tag)) {
            return new PresentListDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_present is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/dialog_chatcoin_set_0".equals(tag)) {
            return new CoinPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chatcoin_set is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/dialog_collect_heart_0".equals(tag)) {
            return new PhotoAmountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_collect_heart is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/dialog_cover_ads_0".equals(tag)) {
            return new BannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cover_ads is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/dialog_freesul_win_0".equals(tag)) {
            return new FreesulBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_freesul_win is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/dialog_freesul_winnum_0".equals(tag)) {
            return new FreesulNumberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_freesul_winnum is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/dialog_gallary_camera_0".equals(tag)) {
            return new PickImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gallary_camera is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/dialog_gps_0".equals(tag)) {
            return new MainDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gps is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/dialog_permission_guide_0".equals(tag)) {
            return new PermissionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_guide is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/dialog_send_noti_0".equals(tag)) {
            return new InputDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_send_noti is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/dialog_talk_add_0".equals(tag)) {
            return new ChatInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_talk_add is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_block_list_0".equals(tag)) {
            // fragment_block_list, local 44, is the first fragment layout and builds
            // ChatListBindingImpl.
            return new ChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_block_list is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_chat_room_list_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_room_list is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_event_0".equals(tag)) {
            return new CustomerBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_friend_list_0".equals(tag)) {
            return new ChatFriendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_list is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_notice_0".equals(tag)) {
            return new CustomerNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_talk_0".equals(tag)) {
            return new MainFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talk is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/item_block_list_0".equals(tag)) {
            // item_block_list, local 50, is the first item layout and builds TalkCardBinding. Each
            // item view passed in needs its own root tag, since the check runs on every call.
            return new TalkCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_block_list is invalid. Received: " + tag);
        }
        case  51: {
          if ("layout/item_chat_date_0".equals(tag)) {
            return new DateHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_date is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/item_chat_room_0".equals(tag)) {
            return new ItemFriendListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_room is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/item_chat_textrecv_0".equals(tag)) {
            // item_chat_textrecv, local 53, builds ItemChatPresentBinding, and item_chat_textsend,
            // in the next case, builds ItemChatPhotoBinding. Two separate layouts keep two
            // separate tags and classes.
            return new ItemChatPresentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_textrecv is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/item_chat_textsend_0".equals(tag)) {
            return new ItemChatPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_textsend is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/item_coin_history_0".equals(tag)) {
            return new ItemPointHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coin_history is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/item_coincharge_item_0".equals(tag)) {
            return new ItemCoinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coincharge_item is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/item_event_0".equals(tag)) {
            return new ItemBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/item_freesul_0".equals(tag)) {
            return new ItemMeetingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_freesul is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/item_freesul_guide_0".equals(tag)) {
            return new ItemGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_freesul_guide is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/item_freesul_history_0".equals(tag)) {
            return new MeetingResultItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_freesul_history is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/item_freesul_paticipant_0".equals(tag)) {
            return new PhotoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_freesul_paticipant is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/item_freesul_winner_0".equals(tag)) {
            return new ContentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_freesul_winner is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/item_friend_list_0".equals(tag)) {
            return new ChatItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friend_list is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/item_gifticon_category_0".equals(tag)) {
            return new TitlePhotoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gifticon_category is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/item_gifticon_product_0".equals(tag)) {
            return new ProductItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gifticon_product is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/item_heart_history_0".equals(tag)) {
            return new PointItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_heart_history is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/item_notice_0".equals(tag)) {
            return new NotificationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/item_photo_0".equals(tag)) {
            return new FavoriteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/item_talk_gallary_0".equals(tag)) {
            // item_talk_gallary, local 69, builds EnvelopItemBindingImpl. The spelling in the tag
            // must match the layout resource name exactly, since equals compares character by
            // character.
            return new EnvelopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_talk_gallary is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/item_talk_list_0".equals(tag)) {
            return new PostItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_talk_list is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/item_talk_sentence_0".equals(tag)) {
            return new SelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_talk_sentence is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/layout_left_menu_0".equals(tag)) {
            // layout_left_menu, local 72, is the last case and builds SettingFragmentBindingImpl.
            // A higher local id added to LAYOUT_IDS without a case here would skip the switch and
            // return null despite having passed the tag-null check.
            return new SettingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_left_menu is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, that is, when the layout id was never registered
    // above. A null result means "not handled here", not a failure.
    return null;
  }

  /**
   * Overload for a layout bound from several root views. A null or empty array returns null. For a
   * registered layout, the first view must carry a tag or a RuntimeException is thrown. Every path
   * that does not throw returns null, so none of the 72 layouts obtains a binding through this
   * overload.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    if(LAYOUT_IDS.get(layoutId) > 0) {
      // Only views[0] is inspected, and the other entries are never read. A null views[0] would
      // raise a NullPointerException from getTag.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Names a BR id, for the runtime's messages. Ids 1 and 2 are shared by several variables (see
   * BR); the first of each is named.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so any id other than the three
    // registered ones yields null. Reading InnerBrLookup.sKeys here first initializes that nested
    // class, so the array is filled on the first call rather than when the mapper loads.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class whose static block runs only when sKeys is first read, which happens only through
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three puts below. It is an initial size, not a limit.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);
    static {
      // Keys are BR constants rather than literal numbers, so each name stays attached to whatever
      // value BR assigns.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.freesulDialog, "freesulDialog");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Builds a new one-element ArrayList on every call and a new base-adapters mapper inside it.
   * Repeated calls therefore never share a list or a mapper instance, and a caller may modify the
   * returned list without affecting later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because this class has the same simple name. Importing it would clash with
    // DataBinderMapperImpl itself.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  // Maps view tags to layout resource ids.
  static final class LayoutTags {
    /**
     * Keys are the exact strings the switch in getDataBinder compares against. A typo in either
     * place lets getLayoutId resolve a tag that getDataBinder then rejects, or the reverse. The 72
     * is an initial HashMap capacity, not a limit.
     */
    static final HashMap<String, Integer> TAGS_TO_IDS = new HashMap<String, Integer>(72);
    static {
      // Each value is an R.layout id that is also a key in LAYOUT_IDS, so getLayoutId's result can
      // go straight into getDataBinder. Trace: "layout/activity_app_update_0" gives
      // R.layout.activity_app_update, which maps to 1, whose case accepts this same tag.
      TAGS_TO_IDS.put("layout/activity_app_update_0", kr.syvanor.meetingtalk.R.layout.activity_app_update);
      TAGS_TO_IDS.put("layout/activity_chat_0", kr.syvanor.meetingtalk.R.layout.activity_chat);
      TAGS_TO_IDS.put("layout/activity_chat_report_0", kr.syvanor.meetingtalk.R.layout.activity_chat_report);
      TAGS_TO_IDS.put("layout/activity_chatuser_mgr_0", kr.syvanor.meetingtalk.R.layout.activity_chatuser_mgr);
      TAGS_TO_IDS.put("layout/activity_client_center_0", kr.syvanor.meetingtalk.R.layout.activity_client_center);
      TAGS_TO_IDS.put("layout/activity_coin_history_0", kr.syvanor.meetingtalk.R.layout.activity_coin_history);
      TAGS_TO_IDS.put("layout/activity_free_sul_0", kr.syvanor.meetingtalk.R.layout.activity_free_sul);
      TAGS_TO_IDS.put("layout/activity_freesul_history_0", kr.syvanor.meetingtalk.R.layout.activity_freesul_history);
      TAGS_TO_IDS.put("layout/activity_freesul_paticipants_0", kr.syvanor.meetingtalk.R.layout.activity_freesul_paticipants);
      TAGS_TO_IDS.put("layout/activity_freesul_winners_0", kr.syvanor.meetingtalk.R.layout.activity_freesul_winners);
      TAGS_TO_IDS.put("layout/activity_gifticon_0", kr.syvanor.meetingtalk.R.layout.activity_gifticon);
      TAGS_TO_IDS.put("layout/activity_gifticon_category_list_0", kr.syvanor.meetingtalk.R.layout.activity_gifticon_category_list);
      TAGS_TO_IDS.put("layout/activity_gifticon_detail_0", kr.syvanor.meetingtalk.R.layout.activity_gifticon_detail);
      TAGS_TO_IDS.put("layout/activity_gifticon_list_0", kr.syvanor.meetingtalk.R.layout.activity_gifticon_list);
      TAGS_TO_IDS.put("layout/activity_group_noti_0", kr.syvanor.meetingtalk.R.layout.activity_group_noti);
      TAGS_TO_IDS.put("layout/activity_heart_history_0", kr.syvanor.meetingtalk.R.layout.activity_heart_history);
      // The tag on the activity_main root resolves here to R.layout.activity_main. This is the
      // entry that must agree with the string checked in case 17.
      TAGS_TO_IDS.put("layout/activity_main_0", kr.syvanor.meetingtalk.R.layout.activity_main);
      TAGS_TO_IDS.put("layout/activity_my_photo_0", kr.syvanor.meetingtalk.R.layout.activity_my_photo);
      TAGS_TO_IDS.put("layout/activity_my_photo_viewer_0", kr.syvanor.meetingtalk.R.layout.activity_my_photo_viewer);
      TAGS_TO_IDS.put("layout/activity_notice_event_0", kr.syvanor.meetingtalk.R.layout.activity_notice_event);
      TAGS_TO_IDS.put("layout/activity_other_photo_viewer_0", kr.syvanor.meetingtalk.R.layout.activity_other_photo_viewer);
      TAGS_TO_IDS.put("layout/activity_profile_edit_0", kr.syvanor.meetingtalk.R.layout.activity_profile_edit);
      TAGS_TO_IDS.put("layout/activity_refund_0", kr.syvanor.meetingtalk.R.layout.activity_refund);
      TAGS_TO_IDS.put("layout/activity_refund_input_0", kr.syvanor.meetingtalk.R.layout.activity_refund_input);
      TAGS_TO_IDS.put("layout/activity_report_0", kr.syvanor.meetingtalk.R.layout.activity_report);
      TAGS_TO_IDS.put("layout/activity_setting_0", kr.syvanor.meetingtalk.R.layout.activity_setting);
      TAGS_TO_IDS.put("layout/activity_signup_0", kr.syvanor.meetingtalk.R.layout.activity_signup);
      TAGS_TO_IDS.put("layout/activity_talk_write_0", kr.syvanor.meetingtalk.R.layout.activity_talk_write);
      TAGS_TO_IDS.put("layout/activity_wallet_0", kr.syvanor.meetingtalk.R.layout.activity_wallet);
      TAGS_TO_IDS.put("layout/activity_web_view_0", kr.syvanor.meetingtalk.R.layout.activity_web_view);
      TAGS_TO_IDS.put("layout/dialog_alert_0", kr.syvanor.meetingtalk.R.layout.dialog_alert);
      TAGS_TO_IDS.put("layout/dialog_chat_add_0", kr.syvanor.meetingtalk.R.layout.dialog_chat_add);
      TAGS_TO_IDS.put("layout/dialog_chat_present_0", kr.syvanor.meetingtalk.R.layout.dialog_chat_present);
      TAGS_TO_IDS.put("layout/dialog_chatcoin_set_0", kr.syvanor.meetingtalk.R.layout.dialog_chatcoin_set);
      TAGS_TO_IDS.put("layout/dialog_collect_heart_0", kr.syvanor.meetingtalk.R.layout.dialog_collect_heart);
      TAGS_TO_IDS.put("layout/dialog_cover_ads_0", kr.syvanor.meetingtalk.R.layout.dialog_cover_ads);
      TAGS_TO_IDS.put("layout/dialog_freesul_win_0", kr.syvanor.meetingtalk.R.layout.dialog_freesul_win);
      TAGS_TO_IDS.put("layout/dialog_freesul_winnum_0", kr.syvanor.meetingtalk.R.layout.dialog_freesul_winnum);
      TAGS_TO_IDS.put("layout/dialog_gallary_camera_0", kr.syvanor.meetingtalk.R.layout.dialog_gallary_camera);
      TAGS_TO_IDS.put("layout/dialog_gps_0", kr.syvanor.meetingtalk.R.layout.dialog_gps);
      TAGS_TO_IDS.put("layout/dialog_permission_guide_0", kr.syvanor.meetingtalk.R.layout.dialog_permission_guide);
      TAGS_TO_IDS.put("layout/dialog_send_noti_0", kr.syvanor.meetingtalk.R.layout.dialog_send_noti);
      TAGS_TO_IDS.put("layout/dialog_talk_add_0", kr.syvanor.meetingtalk.R.layout.dialog_talk_add);
      // The fragment entries start here, in the same order as their numbers 44 to 49 in
      // LAYOUT_IDS. HashMap lookup ignores that order.
      TAGS_TO_IDS.put("layout/fragment_block_list_0", kr.syvanor.meetingtalk.R.layout.fragment_block_list);
      TAGS_TO_IDS.put("layout/fragment_chat_room_list_0", kr.syvanor.meetingtalk.R.layout.fragment_chat_room_list);
      TAGS_TO_IDS.put("layout/fragment_event_0", kr.syvanor.meetingtalk.R.layout.fragment_event);
      TAGS_TO_IDS.put("layout/fragment_friend_list_0", kr.syvanor.meetingtalk.R.layout.fragment_friend_list);
      TAGS_TO_IDS.put("layout/fragment_notice_0", kr.syvanor.meetingtalk.R.layout.fragment_notice);
      TAGS_TO_IDS.put("layout/fragment_talk_0", kr.syvanor.meetingtalk.R.layout.fragment_talk);
      TAGS_TO_IDS.put("layout/item_block_list_0", kr.syvanor.meetingtalk.R.layout.item_block_list);
      TAGS_TO_IDS.put("layout/item_chat_date_0", kr.syvanor.meetingtalk.R.layout.item_chat_date);
      TAGS_TO_IDS.put("layout/item_chat_room_0", kr.syvanor.meetingtalk.R.layout.item_chat_room);
      TAGS_TO_IDS.put("layout/item_chat_textrecv_0", kr.syvanor.meetingtalk.R.layout.item_chat_textrecv);
      TAGS_TO_IDS.put("layout/item_chat_textsend_0", kr.syvanor.meetingtalk.R.layout.item_chat_textsend);
      TAGS_TO_IDS.put("layout/item_coin_history_0", kr.syvanor.meetingtalk.R.layout.item_coin_history);
      TAGS_TO_IDS.put("layout/item_coincharge_item_0", kr.syvanor.meetingtalk.R.layout.item_coincharge_item);
      TAGS_TO_IDS.put("layout/item_event_0", kr.syvanor.meetingtalk.R.layout.item_event);
      TAGS_TO_IDS.put("layout/item_freesul_0", kr.syvanor.meetingtalk.R.layout.item_freesul);
      TAGS_TO_IDS.put("layout/item_freesul_guide_0", kr.syvanor.meetingtalk.R.layout.item_freesul_guide);
      TAGS_TO_IDS.put("layout/item_freesul_history_0", kr.syvanor.meetingtalk.R.layout.item_freesul_history);
      TAGS_TO_IDS.put("layout/item_freesul_paticipant_0", kr.syvanor.meetingtalk.R.layout.item_freesul_paticipant);
      TAGS_TO_IDS.put("layout/item_freesul_winner_0", kr.syvanor.meetingtalk.R.layout.item_freesul_winner);
      TAGS_TO_IDS.put("layout/item_friend_list_0", kr.syvanor.meetingtalk.R.layout.item_friend_list);
      TAGS_TO_IDS.put("layout/item_gifticon_category_0", kr.syvanor.meetingtalk.R.layout.item_gifticon_category);
      TAGS_TO_IDS.put("layout/item_gifticon_product_0", kr.syvanor.meetingtalk.R.layout.item_gifticon_product);
      TAGS_TO_IDS.put("layout/item_heart_history_0", kr.syvanor.meetingtalk.R.layout.item_heart_history);
      TAGS_TO_IDS.put("layout/item_notice_0", kr.syvanor.meetingtalk.R.layout.item_notice);
      TAGS_TO_IDS.put("layout/item_photo_0", kr.syvanor.meetingtalk.R.layout.item_photo);
      TAGS_TO_IDS.put("layout/item_talk_gallary_0", kr.syvanor.meetingtalk.R.layout.item_talk_gallary);
      TAGS_TO_IDS.put("layout/item_talk_list_0", kr.syvanor.meetingtalk.R.layout.item_talk_list);
      TAGS_TO_IDS.put("layout/item_talk_sentence_0", kr.syvanor.meetingtalk.R.layout.item_talk_sentence);
      // Last of the 72 entries, in the same order as LAYOUT_IDS. Lookup does not depend on order,
      // but keeping it makes the three lists easy to compare line by line when adding or removing
      // a layout.
      TAGS_TO_IDS.put("layout/layout_left_menu_0", kr.syvanor.meetingtalk.R.layout.layout_left_menu);
    }
  }
}
