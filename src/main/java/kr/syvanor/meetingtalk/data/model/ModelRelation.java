/*
 * Relation state between two users; only status 1 means on.
 */
package kr.syvanor.meetingtalk.data.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModelRelation extends BaseModel {
	private int status;     // 1 : on
}
