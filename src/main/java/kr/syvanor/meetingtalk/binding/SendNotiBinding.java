/*
 * Maps the send-notification layout into nineteen view slots and passes eighteen of them to
 * BaseSendNotiBinding. It declares no variables and observes nothing: setVariable rejects every
 * id, onFieldChange ignores every event, and executeBindings only clears mDirtyFlags. The binding
 * therefore serves as a typed holder of view references. invalidateAll still schedules a pass, and
 * once that pass runs hasPendingBindings reports false.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;

import kr.syvanor.meetingtalk.R;

public final class SendNotiBinding extends BaseSendNotiBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private long mDirtyFlags;
	private final LinearLayout rootLayout;

	public SendNotiBinding(DataBindingComponent bindingComponent, View root) {
		// Slot 0 is the root layout, found by its binding tag; slots 1 to 18 are the ids listed in
		// sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));

	}
	private SendNotiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments follow the base constructor's parameter order, not slot order, so each
		// cast has to match the view type stored at that slot.
		super(bindingComponent, root, (EditText) bindings[17], (ImageView) bindings[2],
			(LinearLayout) bindings[5], (RelativeLayout) bindings[1], (RangeSeekBar) bindings[8],
			(TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[6],
			(TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[9],
			(TextView) bindings[10], (TextView) bindings[16], (TextView) bindings[13],
			(TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[18],
			(TextView) bindings[3]);
		this.mDirtyFlags = -1L;
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0;
		}
	}
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 1 is the only dirty bit used; it just records that a pass was requested.
			this.mDirtyFlags = 1L;
		}
		super.requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return (this.mDirtyFlags != 0);
		}
	}

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_top_bar, 1);
		sViewsWithIds.put(R.id.iv_back, 2);
		sViewsWithIds.put(R.id.tv_title, 3);
		sViewsWithIds.put(R.id.tv_coin, 4);
		sViewsWithIds.put(R.id.ll_content, 5);
		sViewsWithIds.put(R.id.tv_man, 6);
		sViewsWithIds.put(R.id.tv_girl, 7);
		sViewsWithIds.put(R.id.seekbar, 8);
		sViewsWithIds.put(R.id.tv_near_40, 9);
		sViewsWithIds.put(R.id.tv_near_40_coin, 10);
		sViewsWithIds.put(R.id.tv_near_100, 11);
		sViewsWithIds.put(R.id.tv_near_100_coin, 12);
		sViewsWithIds.put(R.id.tv_recent_40, 13);
		sViewsWithIds.put(R.id.tv_recent_40_coin, 14);
		sViewsWithIds.put(R.id.tv_recentr_100, 15);
		sViewsWithIds.put(R.id.tv_recent_100_coin, 16);
		sViewsWithIds.put(R.id.et_content, 17);
		sViewsWithIds.put(R.id.tv_send_noti, 18);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// This layout has no variable ids, so the caller is told every assignment was ignored.
		return false;
	}
}
