/*
 * Photo models from the server: a single photo with its review and saved flags, plus wrappers for
 * a photo list, a heart total and an upload reply. is_select is client-only selection state.
 */
package kr.syvanor.meetingtalk.data.model;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModelPhoto extends BaseModel {
	private int ind;
	private int img_ind;
	private String img_url;
	private int img_heart;
	private int img_confirm;        // 0 : checking
	private int img_store_status;   // 1 : saved
	private String wtime;
	private boolean is_select;      // client only

	/**
	 * Only 0 counts as under review, so any other value, such as 1 or 2, reads as confirmed.
	 */
	public boolean isChecking() {
		return img_confirm == 0;
	}

	/**
	 * Only exactly 1 means saved; 0 or any other value means not saved.
	 */
	public boolean isSaved() {
		return img_store_status == 1;
	}

	@Data
	@EqualsAndHashCode(callSuper = false)
	public static class ModelPhotoList extends BaseModel {
		private List<ModelPhoto> list;
	}

	@Data
	@EqualsAndHashCode(callSuper = false)
	public static class ModelPhotoCollectHeart extends BaseModel {
		private int total_heart;
	}

	@Data
	@EqualsAndHashCode(callSuper = false)
	public static class UploadResult extends BaseModel {
		private int image_ind;
		private String image_url;
	}
}
