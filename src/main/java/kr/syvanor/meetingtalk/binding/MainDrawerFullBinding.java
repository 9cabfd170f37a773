/*
 * Fills the main drawer's counters from MainViewModel. The notice and chat counts become formatted
 * texts, and the badge count becomes the total text, which is hidden when zero. Setting the model,
 * invalidating, or a change event on a registered ObservableField sets a bit in mDirtyFlags.
 * executeBindings takes a copy of the flags and clears them, recomputes only the values whose mask
 * matches, writes the views, then runs the included left menu binding. invalidateAll and
 * hasPendingBindings also call into that included binding, so it has to be present once the
 * binding is constructed.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.main.MainViewModel;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class MainDrawerFullBinding extends MainDrawerBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private long mDirtyFlags;
	private final TextView noticeCountText;
	private final TextView chatCountText;
	private final TextView totalCountText;
	private final LinearLayout badgeLayout;

	public MainDrawerFullBinding(DataBindingComponent bindingComponent, View root) {
		// Fifteen slots: 0 to 4 are found by binding tags, 5 is the included left menu binding,
		// and 6 to 14 come from sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));

	}
	private MainDrawerFullBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (FrameLayout) bindings[14], (DrawerLayout) bindings[0],
			(ImageButton) bindings[8], (ImageButton) bindings[6], (ImageView) bindings[11],
			(ImageView) bindings[12], (LeftMenuBinding) bindings[5], (LinearLayout) bindings[7],
			(RelativeLayout) bindings[10], (RelativeLayout) bindings[9], (TextView) bindings[13]);
		// -1 marks everything dirty until invalidateAll below sets the flags to 32.
		this.mDirtyFlags = -1L;
		this.drawerLayout.setTag(null);
		this.noticeCountText = (TextView) bindings[1];
		this.noticeCountText.setTag(null);
		this.chatCountText = (TextView) bindings[2];
		this.chatCountText.setTag(null);
		this.totalCountText = (TextView) bindings[3];
		this.totalCountText.setTag(null);
		this.badgeLayout = (LinearLayout) bindings[4];
		this.badgeLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field ids 0 to 3 map to dirty bits 1, 2, 4 and 8. Each handler sets its bit only
		// when fieldId is 0 and reports whether it did.
		switch (localFieldId) {
			case 0:
				return onChangeNoticeCount(fieldId);
			case 1:
				return onChangeChatCount(fieldId);
			case 2:
				return onChangeTotalCount(fieldId);
			case 3:
				return onChangeBadgeFlag(fieldId);
			default:
				return false;
		}
	}

	private boolean onChangeNoticeCount(int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.mDirtyFlags |= 1L;
				}
				return true;
			}
			default: {
				return false;
			}
		}
	}

	private boolean onChangeChatCount(int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.mDirtyFlags |= 2L;
				}
				return true;
			}
			default: {
				return false;
			}
		}
	}

	private boolean onChangeTotalCount(int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.mDirtyFlags |= 4L;
				}
				return true;
			}
			default: {
				return false;
			}
		}
	}

	private boolean onChangeBadgeFlag(int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.mDirtyFlags |= 8L;
				}
				return true;
			}
			default: {
				return false;
			}
		}
	}

	@Override
	public final void setMainViewModel(MainViewModel mainViewModel) {
		this.mainViewModel = mainViewModel;
		synchronized (this) {
			// Bit 16 is in every recompute mask, so a new model refreshes all three counters.
			this.mDirtyFlags |= 16L;
		}
		notifyPropertyChanged(kr.syvanor.meetingtalk.BR.mainViewModel);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}

		MainViewModel mainViewModel = this.mainViewModel;
		int dataBindingInt1 = 0;
		String dataBindingString2 = null;
		android.databinding.ObservableField badgeCount = null;
		String dataBindingString5 = null;
		android.databinding.ObservableField chatCount = null;
		android.databinding.ObservableField noticeCount = null;
		String dataBindingString3 = null;

		// Bits: 1 notice, 2 chat, 4 total, 8 badge, 16 model, 32 invalidate all. 59 is
		// 32+16+8+2+1, the union of the three masks below, so bit 4 alone causes no work.
		if ((dirtyFlags & 59) != 0) {


			// 49 is 32+16+1, so this runs for a full refresh, a new model or a notice change.
			// Example: a chat change alone leaves dirtyFlags at 2, which fails this test and 56
			// but passes 50, so only the chat text is rewritten.
			if ((dirtyFlags & 49) != 0) {

				if (mainViewModel != null) {
					noticeCount = mainViewModel.noticeCount;
				}
				updateRegistration(0, noticeCount);

				// safeUnbox turns a null model, field or value into 0, so the text is then built
				// from "0".
				int dataBindingInt8 = ViewDataBinding.safeUnbox(noticeCount != null ? (Integer) noticeCount.get() : null);


				dataBindingString5 = ToastUtil.formatCount(String.valueOf(dataBindingInt8));

			}
			if ((dirtyFlags & 50) != 0) {

				if (mainViewModel != null) {
					chatCount = mainViewModel.chatCount;
				}
				updateRegistration(1, chatCount);

				int dataBindingInt9 = ViewDataBinding.safeUnbox(chatCount != null ? (Integer) chatCount.get() : null);


				dataBindingString3 = ToastUtil.formatCount(String.valueOf(dataBindingInt9));

			}

			// 56 is 32+16+8, the badge count test.
			if ((dirtyFlags & 56) != 0) {

				if (mainViewModel != null) {
					badgeCount = mainViewModel.badgeCount;
				}
				updateRegistration(3, badgeCount);

				int dataBindingInt10 = ViewDataBinding.safeUnbox(badgeCount != null ? (Integer) badgeCount.get() : null);


				dataBindingString2 = String.valueOf(dataBindingInt10);


				boolean dataBindingBoolean1 = false;
				// Example: a badge of 0 gives text "0" and visibility 8 (View.GONE); a badge of 3
				// gives "3" and visibility 0 (View.VISIBLE).
				if (dataBindingInt10 == 0) {
					dataBindingBoolean1 = true;
				} else {
					dataBindingBoolean1 = false;
				}
				if ((dirtyFlags & 56) != 0) {
					if (dataBindingBoolean1) {
						// Bits 128 and 64 record which branch ran. They are set only in this local
						// copy, after mDirtyFlags was cleared, and nothing below reads them.
						dirtyFlags |= 128;
					} else {
						dirtyFlags |= 64;
					}
				}
				// hide the total count when it is zero
				dataBindingInt1 = (dataBindingBoolean1) ? 8 : 0;
			}
		}
		// Each view is written only under the same mask as its value, so a text is never
		// overwritten with the null default of a skipped computation.
		if ((dirtyFlags & 50) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.chatCountText, dataBindingString3);

		}
		if ((dirtyFlags & 49) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.noticeCountText, dataBindingString5);

		}

		if ((dirtyFlags & 56) != 0) {
			this.totalCountText.setVisibility(dataBindingInt1);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.totalCountText, dataBindingString2);

		}


		// Runs the included left menu's pending bindings after this layout's own.
		executeBindingsOn(this.leftMenu);
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 32L;
		}
		// The included binding keeps its own flags, so it has to be invalidated separately.
		this.leftMenu.invalidateAll();
		super.requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		// Bindings are also pending when only the included left menu has unapplied changes.
		if (this.leftMenu.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(15);
		// layout_left_menu is included into view 4 as binding 5
		sIncludes.layouts[4] = new String[]{"layout_left_menu"};
		sIncludes.indexes[4] = new int[]{5};
		sIncludes.layoutIds[4] = new int[]{R.layout.layout_left_menu};
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ib_left_menu, 6);
		sViewsWithIds.put(R.id.ll_point, 7);
		sViewsWithIds.put(R.id.ib_group_noti, 8);
		sViewsWithIds.put(R.id.rl_notice, 9);
		sViewsWithIds.put(R.id.rl_chat, 10);
		sViewsWithIds.put(R.id.iv_chat, 11);
		sViewsWithIds.put(R.id.iv_home, 12);
		sViewsWithIds.put(R.id.tv_chat_badge, 13);
		sViewsWithIds.put(R.id.contentFrame, 14);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (kr.syvanor.meetingtalk.BR.mainViewModel == variableId) {
			setMainViewModel((MainViewModel) variable);
			return true;
		}
		return false;
	}
}
