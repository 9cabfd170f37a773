/*
 * One row of the heart history. isMinus is true only for states equal to "out", so null and any
 * other value display as a gain.
 */
package kr.syvanor.meetingtalk.data.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModelHeartHistory extends BaseModel {
	private String wtime_str;
	private String states;    //상태 (in:획득,out:차감)
	private String hearts;
	private String desc;

	public boolean isMinus() {
		return states != null && states.equals("out");
	}
}
