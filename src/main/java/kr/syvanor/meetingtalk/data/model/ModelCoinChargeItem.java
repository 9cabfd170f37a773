/*
 * Lombok data holder for one coin charge option, with equality ignoring BaseModel fields.
 */
package kr.syvanor.meetingtalk.data.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModelCoinChargeItem extends BaseModel {

	private String inapp;
	private int point;
	private int bonus;
	private int price;
	private int icon;


}
