/*
 * Friend entry that adds timestamp fields to ModelUser.
 */
package kr.syvanor.meetingtalk.data.model;

import android.content.Context;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModelFriend extends ModelUser {

	private String wtime;
	private String wtime_str;
	
	public String getTimeInfo(Context context) {
		// Ignores context and returns wtime_str as stored, whereas ModelFreesulUser reformats
		// wtime.
		return wtime_str;
	}
}
