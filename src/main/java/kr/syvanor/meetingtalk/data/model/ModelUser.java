/*
 * The user model returned by the server, extended by other user kinds, with helpers for display
 * text. Sex is kept as the raw "m" or "f" and turned into UserSex, which picks the default picture
 * and the sex label. Integer flags become booleans only when they are exactly 1. getDistanceInfo
 * measures from this user's coordinates to the location stored in preferences. Nested types carry
 * ad data and the point and heart prices sent with login.
 */
package kr.syvanor.meetingtalk.data.model;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.common.LocationService;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.prefs.AppPrefs;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The logged-in user (login reply, saved in prefs) and the base of every user shown in lists.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ModelUser extends BaseModel {
	private String id;
	private String nickname;
	private String sex;                     // "m" / "f"
	private String profile_msg;             // talk subject
	private int age;
	private double latitude;
	private double longitude;
	private String profile_img;
	private int profile_img_heart;
	private int profile_img_confirm;        // 0 : checking
	private int point;
	private int heart;
	private int level;
	private int img_store_count;
	private int payed_flag;
	private int adable;                     // 1 : ads removed
	private int allow_alarm;
	private int communityable;
	private boolean is_enter;               // local settings
	private boolean is_vibrate;
	private boolean is_sound;
	private ArrayList<ModelPhoto> images;
	private List<ModelPresent> present_list;
	private List<ModelFreesul.ModelFreesulUser> sul_top_list;
	private AdData ad_popup;
	private AdData ad_banner;
	private SystemPoint system_point;
	private SystemHeart system_heart;

	public enum UserSex {
		man, woman;

		/**
		 * The match is exact and case-sensitive; "M", "" or null give null.
		 */
		public static UserSex toEnum(String value) {
			if ("m".equals(value))
				return man;
			if ("f".equals(value))
				return woman;
			return null;
		}

		/**
		 * Every constant other than woman gives "m", so man gives "m".
		 */
		public String value() {
			return this == woman ? "f" : "m";
		}
	}

	@Data
	public static class AdData implements Serializable {
		private String kind;                // "event" / "sul" / "url"
		private String img_url;
		private String target_url;

		/**
		 * A banner counts as empty when it has no image URL, even if kind and target_url are set.
		 */
		public boolean isEmpty() {
			return img_url == null || img_url.isEmpty();
		}
	}

	@Data
	public static class SystemPoint implements Serializable {
		private int attendance;
		private int min_refund;
		private int group_msg_40;
		private int group_msg_100;
		private int increase_store;
		private int adremove;
	}

	@Data
	public static class SystemHeart implements Serializable {
		private int image_save;
	}

	public UserSex getUserSex() {
		return UserSex.toEnum(sex);
	}

	/**
	 * Because getUserSex returns null for an unknown value, a missing sex shows the man picture.
	 */
	public int getDefaultProfile() {
		if (getUserSex() == UserSex.woman)
			return R.drawable.bg_default_girl;
		return R.drawable.bg_default_man;
	}

	/**
	 * Only exactly "f" gives the girl label; null or any other value gives the man label.
	 */
	public String getSexName(Context context) {
		if (sex != null && sex.equals("f"))
			return context.getResources().getString(R.string.girl_1);
		return context.getResources().getString(R.string.man_1);
	}

	/**
	 * The age comes between the sex label and the unit string. For example, nickname "abc" and age
	 * 25 give "abc(" + label + "25" + unit + ")".
	 */
	public String getUserInfo(Context context) {
		return String.format("%s(%s%d%s)", nickname, getSexName(context), age, context.getString(R.string.se));
	}

	/**
	 * The same data without the nickname, as label, comma, age and unit.
	 */
	public String getUserInfo1(Context context) {
		return String.format("%s,%d%s", getSexName(context), age, context.getString(R.string.se));
	}

	/**
	 * Each call builds a preferences object to read the stored position.
	 */
	public String getDistanceInfo(Context context) {
		AppPrefs prefs = RepositoryProvider.create(context);
		float distance = LocationService.distanceBetween(latitude, longitude, prefs.getLatitude(), prefs.getLongitude());
		// A negative distance from LocationService means it could not be measured.
		if (distance < 0)
			return "?km";
		// Divided by 1000 and truncated, so 2500 gives "2km" and 999 gives "0km".
		return String.format("%dkm", (int) (distance / 1000f));
	}

	public boolean isCheckingProfile() {
		return profile_img_confirm == 0;
	}

	/**
	 * Only payed_flag 1 counts as paid; the other flag helpers below test for exactly 1 in the
	 * same way.
	 */
	public boolean isPayedUser() {
		return payed_flag == 1;
	}

	public boolean isRemovedAds() {
		return adable == 1;
	}

	public boolean isAlarm() {
		return allow_alarm == 1;
	}

	public boolean isAutoTalk() {
		return communityable == 1;
	}
}
