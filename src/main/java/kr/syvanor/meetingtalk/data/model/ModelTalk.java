/*
 * A board talk, extending the user model with the post's type, photo, text and times. The nested
 * types carry a preset sentence and the reply listing titles and sentences.
 */
package kr.syvanor.meetingtalk.data.model;

import android.content.Context;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A talk of the nearby board; type 0 talk, 1 ad banner, 2 freesul banner.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ModelTalk extends ModelUser {
	private int type;
	private String photo_url;
	private String content;
	private String wtime;
	private String wtime_str;

	/**
	 * The context is not used. getPoint comes from ModelUser, so a point of 150 gives "150c".
	 */
	public String getCoinInfo(Context context) {
		return String.format("%dc", getPoint());
	}

	/**
	 * Returns the server's display string as it arrived; the context is unused.
	 */
	public String getWriteTimeInfo(Context context) {
		return wtime_str;
	}

	@Data
	@EqualsAndHashCode(callSuper = false)
	public static class ModelSentence extends BaseModel {
		private int ind;
		private String content;
		private int confirm;            // 0 : checking
		private boolean is_selected;    // client only

		public boolean isChecking() {
			return confirm == 0;
		}
	}

	@Data
	@EqualsAndHashCode(callSuper = false)
	public static class ModelTalkContentList extends BaseModel {
		private List<String> title_list;
		private List<ModelSentence> list;
	}
}
