/*
 * Builds and shows an alert dialog whose title, message and buttons live in a data-bound layout.
 * The Builder creates the dialog up front, and each setter writes straight into its binding,
 * making parts visible and attaching click handlers. Every button setter then calls
 * updateButtonStyles to restyle the button row. Both button handlers call the caller's listener,
 * if any, and then dismiss, while dismissOnClick only governs taps on the background layout.
 */
package kr.syvanor.meetingtalk.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.binding.DialogBindingBase;

public final class CustomAlertDialog extends BaseDialog {

	public static final class Builder {

		private CustomAlertDialog dialog;
		private Context context;

		public Builder(Context context) {
			this.context = context;
			this.dialog = new CustomAlertDialog(context);
		}

		/**
		 * Blocks cancelling by back press and stops taps on the background layout from dismissing.
		 */
		public final Builder setPersistent() {
			this.dialog.setCancelable(false);
			this.dialog.dismissOnClick = false;
			return this;
		}

		public final Builder setTitle(int titleId) {
			this.setTitle(context.getString(titleId));
			return this;
		}

		public final Builder setPositiveButton(int retry_confirm_ok,
		                                       DialogInterface.OnClickListener listener) {
			this.setConfirmButton(this.context
					.getString(retry_confirm_ok), listener);
			return this;
		}

		public final Builder setMessage(String message) {
			// binding is assigned in setupContent, so these setters need it to have run before
			// they are called.
			this.dialog.binding.contentText.setText(message);
			return this;
		}

		public final Builder setNotCanceledOnTouchOutside() {
			this.dialog.setCanceledOnTouchOutside(false);
			this.dialog.dismissOnClick = false;
			return this;
		}


		public final Builder setNegativeButton(int cancel,
		                                       DialogInterface.OnClickListener OnClickListener) {
			// Passes a countSelection of 0, so each tap on cancel fires the listener and dismisses
			// at once.
			this.setCancelButton(context.getText(cancel), 0,
					OnClickListener);
			return this;
		}

		private void setTitle(String title) {
			this.dialog.binding.titleText.setVisibility(View.VISIBLE);
			this.dialog.binding.divider.setVisibility(View.VISIBLE);
			this.dialog.binding.titleText.setText(title);
		}

		private void setConfirmButton(final String confirm,
		                              final DialogInterface.OnClickListener onClickListener) {
			this.dialog.binding.confirmButton.setVisibility(View.VISIBLE);
			this.dialog.binding.confirmButton.setText(confirm);
			this.dialog.binding.confirmButton
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (onClickListener != null)
								onClickListener.onClick(Builder.this.dialog,
										-1);
							Builder.this.dialog.dismiss();
						}
					});
			this.dialog.updateButtonStyles();
		}

		private void setCancelButton(CharSequence negativeString,
		                             final int countSelection,
		                             final DialogInterface.OnClickListener onClickListener) {
			final CustomAlertDialog dialog = Builder.this.dialog;
			dialog.binding.cancelButton
					.setVisibility(View.VISIBLE);
			dialog.binding.cancelButton.setText(negativeString);
			dialog.binding.cancelButton
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// With countSelection above zero, a two-tap confirm applies: the first
							// tap only marks the button selected, and a second tap fires the
							// listener and dismisses.
							if (countSelection > 0) {
								if (!dialog.binding.cancelButton.isSelected()) {
									dialog.binding.cancelButton.setSelected(true);
								} else {
									if (onClickListener != null)
										onClickListener.onClick(dialog, -2);
									dialog.dismiss();
								}
							} else {
								if (onClickListener != null)
									onClickListener.onClick(dialog, -2);
								dialog.dismiss();
							}
						}
					});
			this.dialog.updateButtonStyles();
		}

		public final void show() {
			// Skips showing when the context is an Activity that is finishing; any other context
			// always shows.
			if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
				this.dialog.show();
			}
		}
	}

	/**
	 * Cleared by setPersistent and setNotCanceledOnTouchOutside, and read only by onButtonClick.
	 */
	boolean dismissOnClick = true;
	DialogBindingBase binding;

	public CustomAlertDialog(Context context) {
		super(context, (byte) 0);
	}


	private void onButtonClick(View v) {
		if (this.dismissOnClick) this.dismiss();
	}

	@Override
	public final void setupContent() {
		getWindow().requestFeature(1);
		// A ColorDrawable of 0 makes the window background transparent, leaving the inflated
		// layout's own drawing visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		binding = (DialogBindingBase) android.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_alert, null, false);
		setContentView(binding.getRoot());
		binding.backgroundLayout.setOnClickListener(v -> onButtonClick(v));
	}

	final void updateButtonStyles() {
		Boolean visibleConfirm = binding.confirmButton.getVisibility() == View.VISIBLE;
		Boolean visibleCancel = binding.cancelButton.getVisibility() == View.VISIBLE;
		// The button row starts hidden and is shown whenever the confirm button is visible; with
		// both buttons shown, cancel gets the stroked background and confirm the filled one.
		binding.buttonsLayout.setVisibility(View.GONE);
		if (visibleCancel && visibleConfirm) {
			binding.cancelButton.setBackgroundResource(R.drawable.xml_bg_rounded_stroke_btn);
			binding.confirmButton.setBackgroundResource(R.drawable.xml_bg_rounded_btn);
			binding.buttonsLayout.setVisibility(View.VISIBLE);
		} else {
			if (visibleConfirm) {
				binding.confirmButton.setBackgroundResource(R.drawable.xml_bg_rounded_btn);
				binding.buttonsLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
