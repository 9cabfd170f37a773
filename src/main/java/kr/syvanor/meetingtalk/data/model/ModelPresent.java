/*
 * A present as the server lists it: its id, title, image and heart cost.
 */
package kr.syvanor.meetingtalk.data.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModelPresent extends BaseModel {
	private int ind;
	private String title;
	private String img_url;
	private int heart;
}
