/*
 * Lombok data holder for one coin history row, where states decides whether the entry is a
 * deduction.
 */
package kr.syvanor.meetingtalk.data.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModelCoinHistory extends BaseModel {
	private int ind;
	private String wtime;
	private String wtime_str;
	private String states;    //상태 (in:획득,out:차감)
	private String points;
	private String desc;
	
	public boolean isMinus() {
		// Null or any value other than exactly "out" reads as not minus.
		return states != null && states.equals("out");
	}
}
