/*
 * Lombok data holders for a freesul round: the outer model carries server, start and end times
 * plus a list of kinds, and ModelFreesulUser extends ModelUser with one user's result for a kind.
 * Equality ignores superclass fields, and win and reward status are derived from top and
 * reward_heart.
 */
package kr.syvanor.meetingtalk.data.model;

import android.content.Context;

import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.util.ToastUtil;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModelFreesul extends BaseModel {
	private String server_time;
	private String start_time;
	private String end_time;
	private List<ModelFreesulKind> list;
	
	@Data
	@EqualsAndHashCode(callSuper = false)
	public static class ModelFreesulKind extends BaseModel {    // 프리썰 종류
		private int sul_ind;
		private String sul_title;
		private String sul_icon_image;
		private int sul_cnt;
		private int sul_round;
		private int sul_heart;
		private int sul_join_cnt;
		private int get_val;
	}
	
	@Data
	@EqualsAndHashCode(callSuper = false)
	public static class ModelFreesulUser extends ModelUser {    // 하트 후보자
		private int get_val;
		private String get_val_str;
		private String wtime;
		private String wtime_str;
		private int sul_ind;
		private String sul_title;
		private String sul_icon_image;
		private int sul_cnt;
		private int sul_round;
		private int sul_heart;
		private int sul_join_cnt;
		private String top;
		private int reward_heart;
		
		public String getTimeInfo(Context context) {
			// Parses wtime as yyyy-MM-dd HH:mm:ss and reformats it with the date_format_kr string
			// resource.
			return ToastUtil.formatDate(wtime, "yyyy-MM-dd HH:mm:ss", context.getString(R.string.date_format_kr));
		}
		
		public boolean isWin() {
			// Only an exact lowercase "y" counts as a win, and null gives false.
			return top != null && top.equals("y");
		}
		
		public boolean isAlreadReceived() {
			// A win with reward_heart 0 returns false, while a positive reward_heart returns true.
			return isWin() && reward_heart > 0;
		}
	}
}
