/*
 * Binds the main screen to a MainViewModel: two spinners, a title list, a RecyclerView of
 * sentences and two selectable toggle views follow observable fields of the model, and user input
 * flows back into it. setViewModel, or a change in any of six observed fields, sets a bit in
 * dirtyFlags and requests a rebind. executeBindings then takes and clears the bits, re-registers
 * and rereads only the affected fields, and pushes them into the views. Spinner picks are written
 * back through two inverse-binding listeners, and taps on the two toggles reach onClick through
 * PositionClickListener ids 1 and 2. Every read and write of dirtyFlags holds the binding's own
 * lock.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.main.MainViewModel;
import kr.syvanor.meetingtalk.app.main.SentenceAdapter;
import kr.syvanor.meetingtalk.app.user.UserBindingAdapters;
import kr.syvanor.meetingtalk.click.PositionClickListener;
import kr.syvanor.meetingtalk.data.model.ModelTalk;

public final class MainScreenBinding extends MainViewBinding implements PositionClickListener.Callback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slots 1 to 5 are the bound views whose tags are cleared below, and slots 6 to 11 are views
	 * that only have IDs, so mapBindings is asked for 12 slots.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.rl_top_bar, 6);
		sViewsWithIds.put(R.id.iv_back, 7);
		sViewsWithIds.put(R.id.tv_title, 8);
		sViewsWithIds.put(R.id.tv_add_sentence, 9);
		sViewsWithIds.put(R.id.iv_photo, 10);
		sViewsWithIds.put(R.id.btn_write, 11);
	}

	/**
	 * Bit layout: 0x1 firstSelection, 0x2 secondSelection, 0x4 titleList, 0x8 sentences, 0x10
	 * selectedFlag, 0x20 otherFlag, 0x40 a new view model, 0x80 a full invalidate. The initial -1
	 * is replaced by 0x80 when the constructor calls invalidateAll.
	 */
	private long dirtyFlags = -1L;
	private final LinearLayout rootLayout;

	public MainScreenBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private MainScreenBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, ((android.widget.Button) bindings[11]),
				((android.widget.ImageView) bindings[7]), ((android.widget.ImageView) bindings[3]),
				((android.widget.ImageView) bindings[10]), ((android.widget.RelativeLayout) bindings[6]),
				((android.support.v7.widget.RecyclerView) bindings[5]),
				((android.widget.Spinner) bindings[2]), ((android.widget.Spinner) bindings[4]),
				((android.widget.TextView) bindings[9]), ((android.widget.TextView) bindings[1]),
				((android.widget.TextView) bindings[8]));
		// Clears the layout tags on the bound views; setRootTag then attaches this binding to the
		// root.
		this.ivSecond.setTag(null);
		this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.recyclerView.setTag(null);
		this.spinnerAge.setTag(null);
		this.spinnerTalk.setTag(null);
		this.tvOption2.setTag(null);
		this.setRootTag(root);
		// The numbers are the source ids that onClick switches on: 2 for the listener attached to
		// ivSecond and 1 for the one on tvOption2, both attached in executeBindings under bit
		// 0x80.
		this.firstClickListener = new PositionClickListener(this, 2);
		this.secondClickListener = new PositionClickListener(this, 1);
		// Sets only bit 0x80, so the first pass attaches all listeners and, with no view model
		// yet, binds defaults such as spinner position 0 and unselected toggles.
		this.invalidateAll();
	}

	/**
	 * Routes a change callback by the local field index given to updateRegistration in
	 * executeBindings (0 to 5, in the same order as the low dirty bits). A true result makes
	 * ViewDataBinding request a rebind; any other index returns false.
	 */
	@Override
	public final boolean onFieldChange(final int localFieldId, Object object, final int value) {
		switch (localFieldId) {
			case 0: {
				return onFirstSelectionChanged(value);
			}
			case 1: {
				return onSecondSelectionChanged(value);
			}
			case 2: {
				return onTitleListChanged(value);
			}
			case 3: {
				return onSentenceListChanged(value);
			}
			case 4: {
				return onSelectedFlagChanged(value);
			}
			case 5: {
				return onOtherFlagChanged(value);
			}
		}
		return false;
	}

	/**
	 * Each of the six handlers acts only on callback value 0, marking its own dirty bit and
	 * returning true; any other value is ignored and triggers no rebind.
	 */
	private boolean onFirstSelectionChanged(final int callbackArg0) {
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

	private boolean onSecondSelectionChanged(final int callbackArg0) {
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

	private boolean onTitleListChanged(final int callbackArg0) {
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

	private boolean onSentenceListChanged(final int callbackArg0) {
		switch (callbackArg0) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onSelectedFlagChanged(final int callbackArg0) {
		switch (callbackArg0) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x10L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onOtherFlagChanged(final int callbackArg0) {
		switch (callbackArg0) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x20L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		// Takes and clears the pending bits under the lock, so a change that arrives while the
		// views are being updated sets fresh bits and causes another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int firstSelectionGet = 0;
		android.databinding.ObservableField firstSelection = null;
		android.databinding.ObservableList<ModelTalk.ModelSentence> sentenceList = null;
		android.databinding.ObservableList<String> titleList = null;
		android.databinding.ObservableField otherFlag = null;
		boolean otherFlagGet = false;
		android.databinding.ObservableField selectedFlag = null;
		boolean selectedFlagGet = false;
		int secondSelectionGet = 0;
		android.databinding.ObservableField secondSelection = null;

		MainViewModel viewModel = this.viewModel;
		// Each value is reread when its own bit, the view model bit 0x40 or the invalidate bit
		// 0x80 is set, for example 0xc1 = 0x80|0x40|0x1. After setViewModel only 0x40 is set, so
		// all six fields are reread while the 0x80-only listener block is skipped.
		if ((0xffL & dirtyFlags) != 0) {
			if ((dirtyFlags & 0xc1L) != 0) {
				if (viewModel != null) {
					firstSelection = viewModel.firstSelection;
				}
				// Points listener slot 0 at the current field, or drops the slot when there is no
				// model, so changes to a replaced model's field stop reaching this binding.
				this.updateRegistration(0, firstSelection);

				// safeUnbox turns a missing field or a null value into 0, so spinnerAge falls back
				// to position 0.
				firstSelectionGet = ViewDataBinding.safeUnbox(firstSelection != null ? (Integer) firstSelection.get() : null);
			}
			if ((dirtyFlags & 0xc2L) != 0) {
				if (viewModel != null) {
					secondSelection = viewModel.secondSelection;
				}
				this.updateRegistration(1, secondSelection);

				secondSelectionGet = ViewDataBinding.safeUnbox(secondSelection != null ? (Integer) secondSelection.get() : null);
			}
			if ((dirtyFlags & 0xc4L) != 0) {
				if (viewModel != null) {
					titleList = viewModel.titleList;
				}
				this.updateRegistration(2, titleList);

			}
			if ((dirtyFlags & 0xc8L) != 0) {
				if (viewModel != null) {
					sentenceList = viewModel.sentences;
				}
				this.updateRegistration(3, sentenceList);

			}
			if ((dirtyFlags & 0xd0L) != 0) {
				if (viewModel != null) {
					selectedFlag = viewModel.selectedFlag;
				}
				this.updateRegistration(4, selectedFlag);

				selectedFlagGet = ViewDataBinding.safeUnbox(selectedFlag != null ? (Boolean) selectedFlag.get() : null);
			}
			if ((dirtyFlags & 0xe0L) != 0) {
				if (viewModel != null) {
					otherFlag = viewModel.otherFlag;
				}
				this.updateRegistration(5, otherFlag);

				otherFlagGet = ViewDataBinding.safeUnbox(otherFlag != null ? (Boolean) otherFlag.get() : null);
			}
		}
		// Only a full invalidate attaches the listeners. They read this.viewModel when they fire,
		// so swapping the model needs no reattachment.
		if ((dirtyFlags & 0x80L) != 0) {
			this.ivSecond.setOnClickListener(firstClickListener);
			android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerAge, null, null, firstSpinnerListener);
			android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerTalk, null, null, secondSpinnerListener);
			this.tvOption2.setOnClickListener(secondClickListener);
		}
		if ((dirtyFlags & 0xe0L) != 0) {

			this.ivSecond.setSelected(otherFlagGet);
		}
		if ((dirtyFlags & 0xc8L) != 0) {

			// If the RecyclerView has no adapter yet, the list is not handed over; only a later
			// pass with bit 0x8, 0x40 or 0x80 delivers it.
			SentenceAdapter adapter = (SentenceAdapter) this.recyclerView.getAdapter();
			if (adapter != null) {
				adapter.sentences = sentenceList;
				// tell the adapter's observers that the data changed
				adapter.notifyDataSetChanged();
			}
		}
		if ((dirtyFlags & 0xc1L) != 0) {

			android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerAge, firstSelectionGet);
		}
		if ((dirtyFlags & 0xc2L) != 0) {

			android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerTalk, secondSelectionGet);
		}
		if ((dirtyFlags & 0xc4L) != 0) {

			// titleList is null here when there is no view model.
			UserBindingAdapters.setSpinnerItems(this.spinnerTalk, titleList);
		}
		if ((dirtyFlags & 0xd0L) != 0) {

			this.tvOption2.setSelected(selectedFlagGet);
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 0x80L;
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
	public final void setViewModel(final MainViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 0x40 makes the next pass reread every observed field from the new model and move
			// the registrations to it.
			this.dirtyFlags |= 0x40L;
		}
		this.notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
		super.requestRebind();
	}

	@Override
	public final void onClick(final int sourceId, final android.view.View callbackArg0) {
		switch (sourceId) {
			case 1: {
				// localize variables for thread safety
				MainViewModel viewModel = this.viewModel;
				if (viewModel != null) {
					if (callbackArg0.isSelected()) {
						viewModel.selectedFlag.set(Boolean.FALSE);
					} else {
						viewModel.selectedFlag.set(Boolean.TRUE);
					}
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				MainViewModel viewModel = this.viewModel;
				if (viewModel != null) {
					if (callbackArg0.isSelected()) {
						viewModel.otherFlag.set(Boolean.FALSE);
					} else {
						viewModel.otherFlag.set(Boolean.TRUE);

						// Turning otherFlag on clears the selection of every sentence. Writing
						// each item back through set is what reports the change to list observers
						// such as this binding's slot 3. selectedSentence is then reset to -1.
						for (int i = 0; i < viewModel.sentences.size(); i++) {
							ModelTalk.ModelSentence sentence = viewModel.sentences.get(i);
							sentence.set_selected(false);
							viewModel.sentences.set(i, sentence);
						}
						viewModel.selectedSentence.set(-1);
					}
				}
				break;
			}
		}
	}

	/**
	 * Inverse binding for spinnerAge: when the user picks an item, its position is written into
	 * firstSelection, which marks bit 0x1 and rebinds the spinner to that position. It reads the
	 * model at call time and does nothing when the model or the field is null.
	 */
	private android.databinding.InverseBindingListener firstSpinnerListener = new android.databinding.InverseBindingListener() {
		@Override
		public final void onChange() {
			int spinnerAgeGetSelectedItemPosition = MainScreenBinding.this.spinnerAge.getSelectedItemPosition();
			MainViewModel viewModel = MainScreenBinding.this.viewModel;

			if (viewModel != null) {
				android.databinding.ObservableField<Integer> viewModelFirstSelection = viewModel.firstSelection;
				if (viewModelFirstSelection != null) {
					viewModelFirstSelection.set(Integer.valueOf(spinnerAgeGetSelectedItemPosition));
				}
			}
		}
	};
	/**
	 * Works like firstSpinnerListener, but for spinnerTalk and secondSelection (bit 0x2).
	 */
	private android.databinding.InverseBindingListener secondSpinnerListener = new android.databinding.InverseBindingListener() {
		@Override
		public final void onChange() {
			int spinnerTalkGetSelectedItemPosition = MainScreenBinding.this.spinnerTalk.getSelectedItemPosition();
			MainViewModel viewModel = MainScreenBinding.this.viewModel;

			if (viewModel != null) {
				android.databinding.ObservableField<Integer> viewModelSecondSelection = viewModel.secondSelection;
				if (viewModelSecondSelection != null) {
					viewModelSecondSelection.set(Integer.valueOf(spinnerTalkGetSelectedItemPosition));
				}
			}
		}
	};
	private final View.OnClickListener firstClickListener;
	private final View.OnClickListener secondClickListener;

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only the viewModel variable is accepted; any other id returns false, telling the caller
		// that nothing was set.
		if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
			setViewModel((kr.syvanor.meetingtalk.app.main.MainViewModel) variable);
			return true;
		}
		return false;
	}
}
