/*
 * Binds the payment screen to a PayViewModel: the heart and point balances are shown as formatted
 * text, and the coin-charge items are handed to the RecyclerView's CoinChargeAdapter. A change in
 * one of three observed fields, or a new view model, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits, re-registers and rereads the affected fields,
 * then updates only the views those fields feed. The remaining views are looked up by ID and
 * exposed through PayBindingBase without any binding.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.pay.CoinChargeAdapter;
import kr.syvanor.meetingtalk.app.pay.PayViewModel;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class PayBinding2 extends PayBindingBase {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slots 1 to 3 are the bound views whose tags are cleared below, and slots 4 to 20 are views
	 * that only have IDs, so mapBindings builds 21 slots.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.rl_top_bar, 4);
		sViewsWithIds.put(R.id.iv_back, 5);
		sViewsWithIds.put(R.id.tv_title, 6);
		sViewsWithIds.put(R.id.ll_coin, 7);
		sViewsWithIds.put(R.id.ll_heart, 8);
		sViewsWithIds.put(R.id.ll_pay_ask, 9);
		sViewsWithIds.put(R.id.tv_won, 10);
		sViewsWithIds.put(R.id.tv_coin_heart_1, 11);
		sViewsWithIds.put(R.id.tv_coin_heart_2, 12);
		sViewsWithIds.put(R.id.tv_coin_heart_3, 13);
		sViewsWithIds.put(R.id.tv_heart_coin_1, 14);
		sViewsWithIds.put(R.id.tv_heart_coin_2, 15);
		sViewsWithIds.put(R.id.tv_heart_coin_3, 16);
		sViewsWithIds.put(R.id.tv_refund, 17);
		sViewsWithIds.put(R.id.tv_gifticon, 18);
		sViewsWithIds.put(R.id.tv_rollcheck, 19);
		sViewsWithIds.put(R.id.tv_freesul, 20);
	}

	/**
	 * Bits: 0x1 heartBalance, 0x2 pointBalance, 0x4 coinChargeItems, 0x8 a new view model, 0x10 a
	 * full invalidate. The initial -1 is replaced by 0x10 when the constructor calls
	 * invalidateAll.
	 */
	private long dirtyFlags = -1L;
	private final LinearLayout rootLayout;

	public PayBinding2(final android.databinding.DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
	}

	private PayBinding2(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, ((android.widget.ImageView) bindings[5]),
				((android.widget.LinearLayout) bindings[7]), ((android.widget.LinearLayout) bindings[8]),
				((android.widget.LinearLayout) bindings[9]), ((android.widget.RelativeLayout) bindings[4]),
				((android.support.v7.widget.RecyclerView) bindings[3]), ((android.widget.TextView) bindings[1]),
				((android.widget.TextView) bindings[11]), ((android.widget.TextView) bindings[12]),
				((android.widget.TextView) bindings[13]), ((android.widget.LinearLayout) bindings[20]),
				((android.widget.LinearLayout) bindings[18]), ((android.widget.TextView) bindings[2]),
				((android.widget.TextView) bindings[14]), ((android.widget.TextView) bindings[15]),
				((android.widget.TextView) bindings[16]), ((android.widget.LinearLayout) bindings[17]),
				((android.widget.LinearLayout) bindings[19]), ((android.widget.TextView) bindings[6]),
				((android.widget.TextView) bindings[10]));
		// views
		this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.rvCoinCharge.setTag(null);
		this.pointText.setTag(null);
		this.heartText.setTag(null);

		this.setRootTag(root);

		this.invalidateAll();
	}

	/**
	 * The local field id is the index given to updateRegistration: 0 for the heart balance, 1 for
	 * the point balance, 2 for the item list. Any other id returns false.
	 */
	@Override
	public final boolean onFieldChange(final int localFieldId, Object object, final int value) {
		switch (localFieldId) {
			case 0: {
				return onFirstCountChanged(value);
			}
			case 1: {
				return onSecondCountChanged(value);
			}
			case 2: {
				return onItemsChanged(value);
			}
		}
		return false;
	}

	/**
	 * Like the other two handlers, this one marks its bit and returns true only for callback value
	 * 0; other values request no rebind.
	 */
	private boolean onFirstCountChanged(final int callbackArg0) {
		switch (callbackArg0) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onSecondCountChanged(final int callbackArg0) {
		switch (callbackArg0) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onItemsChanged(final int callbackArg0) {
		switch (callbackArg0) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		// Swaps the pending bits out under the lock, so a change made during the update sets new
		// bits for a later pass.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		android.databinding.ObservableField firstCount = null;
		java.lang.String pointTextAndroidBindingAdaptersTextVie = null;
		int firstCountGet = 0;
		String firstCountGetAndroidBindingAdaptersToastUtilCS = null;
		int secondCountGet = 0;
		android.databinding.ObservableList<kr.syvanor.meetingtalk.data.model.ModelCoinChargeItem> items = null;
		android.databinding.ObservableField secondCount = null;

		PayViewModel viewModel = this.viewModel;
		// Each mask tests its own bit plus 0x8 and 0x10, for example 0x19 = 0x10|0x8|0x1, so a new
		// model or a full invalidate rereads all three fields.
		if ((0x1fL & dirtyFlags) != 0) {
			if ((dirtyFlags & 0x19L) != 0) {
				if (viewModel != null) {
					firstCount = viewModel.heartBalance;
				}
				// Moves listener slot 0 onto the current field, or drops it when there is no
				// model.
				this.updateRegistration(0, firstCount);

				// A missing field or a null value unboxes to 0, so heartText receives the
				// formatted form of "0".
				firstCountGet = ViewDataBinding.safeUnbox(firstCount != null ? (Integer) firstCount.get() : null);
				firstCountGetAndroidBindingAdaptersToastUtilCS = ToastUtil
						.formatNumber(String.valueOf(firstCountGet));
			}
			if ((dirtyFlags & 0x1aL) != 0) {
				if (viewModel != null) {
					secondCount = viewModel.pointBalance;
				}
				this.updateRegistration(1, secondCount);

				secondCountGet = ViewDataBinding.safeUnbox(secondCount != null ? (Integer) secondCount.get() : null);
				pointTextAndroidBindingAdaptersTextVie = ToastUtil
						.formatNumber(String.valueOf(secondCountGet));
			}
			if ((dirtyFlags & 0x1cL) != 0) {
				if (viewModel != null) {
					items = viewModel.coinChargeItems;
				}
				this.updateRegistration(2, items);

			}
		}
		// Without an adapter attached, the items are not passed on until a later pass with bit
		// 0x4, 0x8 or 0x10.
		if ((dirtyFlags & 0x1cL) != 0) {

			CoinChargeAdapter adapter = (CoinChargeAdapter) this.rvCoinCharge.getAdapter();
			if (adapter != null) {
				adapter.items = items;
				// tell the adapter's observers that the data changed
				adapter.notifyDataSetChanged();
			}
		}
		if ((dirtyFlags & 0x1aL) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.pointText,
					pointTextAndroidBindingAdaptersTextVie);
		}
		if ((dirtyFlags & 0x19L) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.heartText,
					firstCountGetAndroidBindingAdaptersToastUtilCS);
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void setViewModel(final PayViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 0x8 makes the next pass reread all three fields from the new model and move the
			// registrations to it.
			this.dirtyFlags |= 0x8L;
		}
		this.notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only the viewModel variable is accepted; other ids return false.
		if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
			setViewModel((PayViewModel) variable);
			return true;
		}
		return false;
	}
}
