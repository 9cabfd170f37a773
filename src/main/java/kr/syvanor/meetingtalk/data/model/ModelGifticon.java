/*
 * Server model of one gifticon item, a nested category model and the brand enum. BrandType maps
 * between the number the server uses and a string resource for the tab title.
 */
package kr.syvanor.meetingtalk.data.model;

import kr.syvanor.meetingtalk.R;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModelGifticon extends BaseModel {
	private String code;
	private String img;
	private int price;
	private String title;

	@Data
	@EqualsAndHashCode(callSuper = false)
	public static class ModelGifticonCategory extends BaseModel {
		private int brand_code;
		private String img;
		private String title;
	}

	/**
	 * Brand kinds; value() is the category number sent to the server.
	 */
	public enum BrandType {
		coffee(R.string.gifticon_coffee),
		hamburgur(R.string.gifticon_hamburger),
		food(R.string.gifticon_food),
		chicken_pizza(R.string.gifticon_chicken_pizza),
		bread(R.string.gifticon_bread),
		icecreame(R.string.gifticon_icecream),
		product(R.string.gifticon_product),
		beauty(R.string.gifticon_beauty),
		shop(R.string.gifticon_shop),
		play(R.string.gifticon_play),
		communicate(R.string.gifticon_communicate),
		drive(R.string.gifticon_drive);

		private final int titleResource;

		BrandType(int titleResource) {
			this.titleResource = titleResource;
		}

		/**
		 * The number is the declaration position, so reordering or inserting constants changes
		 * what is sent. For example, hamburgur is 1 and drive is 11.
		 */
		public int value() {
			return ordinal();
		}

		public int getTitleResource() {
			return titleResource;
		}

		/**
		 * A linear search over the constants; any number without a match falls back to coffee. For
		 * example, 3 gives chicken_pizza, while 12 or -1 gives coffee.
		 */
		public static BrandType getInstance(int value) {
			for (BrandType type : values())
				if (type.value() == value)
					return type;
			return coffee;
		}
	}
}
