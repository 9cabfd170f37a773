package kr.syvanor.meetingtalk.data.model;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Another user's profile with the photos in their save box.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ModelUserOther extends ModelUser {
	private ArrayList<ModelPhoto> store_list;
	private String user_relation;   // a : 내가 친구, b : 내가 차단한유저
	private int is_friend;

	public boolean isFriend() {
		return (user_relation != null && user_relation.equals("a")) || is_friend == 1;
	}

	public boolean isBlock() {
		return user_relation != null && user_relation.equals("b");
	}
}
