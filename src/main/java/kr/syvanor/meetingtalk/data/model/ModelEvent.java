/*
 * Lombok data holder for one event entry, holding image and target URLs, a timestamp pair and a
 * status.
 */
package kr.syvanor.meetingtalk.data.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModelEvent extends BaseModel {
	private String wtime;
	private String wtime_str;
	private String img_url;
	private String target_url;
	private int status;
}
