/*
 * One notice or event entry. is_open is kept only on the client, and isNew is true only when the
 * server sends is_new exactly 1.
 */
package kr.syvanor.meetingtalk.data.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModelNotice extends BaseModel {
	private String title;
	private String content;
	private String wtime_str;
	private int is_new;         // 1 : new
	private boolean is_open;    // client only

	public boolean isNew() {
		return is_new == 1;
	}
}
