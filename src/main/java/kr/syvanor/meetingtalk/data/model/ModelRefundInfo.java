/*
 * The refund form's last-used details, used to prefill the form, and the points currently being
 * refunded.
 */
package kr.syvanor.meetingtalk.data.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModelRefundInfo extends BaseModel {
	private String last_address;
	private String last_name;
	private String last_bank_account;
	private String last_bank;
	private int refunding_point;
}
