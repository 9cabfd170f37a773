/*
 * Routes a clicked view to a shared Callback along with the list position this listener was
 * created for, so one callback can serve every row without looking the position up.
 */
package kr.syvanor.meetingtalk.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
	public static interface Callback {
		public void onClick(int position, View v);
	}

	final Callback callback;
	final int position;

	public PositionClickListener(Callback callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		callback.onClick(position, view);
	}
}
