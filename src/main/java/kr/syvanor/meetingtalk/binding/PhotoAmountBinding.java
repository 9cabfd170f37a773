/*
 * Binds a CollectHeartDialog's layout so the user can choose an amount of hearts against the
 * dialog's heart total. The amount lives in the dialog's heartText observable. The plus and minus
 * buttons change it in steps of 50 or 100 but refuse a step above heart or below 0. Typing in
 * etAmount writes it through amountCallback, and confirm parses it for the listener.
 * executeBindings registers heartText as observed field 0, so any change sets dirty flag 1 through
 * onFieldChange and the next pass rewrites etAmount and the remaining count.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.photo.CollectHeartDialog;
import kr.syvanor.meetingtalk.click.PositionClickListener;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class PhotoAmountBinding extends DialogCollectHeartBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ll_content is mapped by id, at slot 11. The buttons, amount field and text views at
     * slots 1 to 10 are found by binding tags, giving an array of 12.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 11);
    }
    /**
     * Copies typed text into heartText; it is attached to etAmount as a text watcher on the first
     * pass.
     */
    private android.databinding.InverseBindingListener amountCallback;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    /**
     * One listener per button, each built with the id that onClick switches on: close 1, plus 50
     * is 2, minus 50 is 3, plus 100 is 4, minus 100 is 5, confirm 6, cancel 7.
     */
    private final View.OnClickListener cancelListener;
    private final View.OnClickListener closeListener;
    private final View.OnClickListener minus100Listener;
    private final View.OnClickListener confirmListener;
    private final View.OnClickListener minus50Listener;
    private final View.OnClickListener plus100Listener;
    private final View.OnClickListener plus50Listener;

    /**
     * Hides the keyboard, parses the current amount and adds 50. The new value is stored only if
     * it does not exceed dialog.heart. With heart 120, an amount of 50 becomes 100, while an
     * amount of 100 would become 150 and the click changes nothing.
     */
    private final void onClickAdjustPlus50(View view) {
        boolean dialogJavaLangObjectNull;
        int dialogHeart;
        int curAmount;
        String curAmountStr;

        CollectHeartDialog cachedDialog = this.dialog;
        dialogJavaLangObjectNull = cachedDialog != null;
        if (dialogJavaLangObjectNull) {
            EditText editText = cachedDialog.binding.etAmount;
            ToastUtil.hideKeyboard(editText);
            dialogHeart = cachedDialog.heart;
            android.databinding.ObservableField<String> heartText = cachedDialog.heartText;
            curAmountStr = heartText.get();
            // An empty amount counts as 0; other text that is not a plain integer throws NumberFormatException.
            curAmount = curAmountStr == null || curAmountStr.isEmpty() ? 0 : Integer.parseInt(curAmountStr);
            curAmount += 50;
            if (curAmount <= dialogHeart) {
                Object[] args = new Object[1];
                Integer curAmountInt = curAmount;

                args[0] = curAmountInt;
                String result = String.format("%d", args);
                // Setting heartText notifies the registered field 0, so the next binding pass
                // shows the new amount in etAmount and a new remain value.
                cachedDialog.heartText.set(result);
            }
        }
    }

    /**
     * Subtracts 50 and stores the result only if it stays at or above 0. For example, 30 would
     * become -20, so the step is refused and 30 stays. This step has no upper check, so a typed
     * amount above heart can still be lowered step by step.
     */
    private final void onClickAdjustMinus50(View view) {
        boolean dialogJavaLangObjectNull;
        int curAmount;
        String curAmountStr;

        CollectHeartDialog cachedDialog = this.dialog;
        dialogJavaLangObjectNull = cachedDialog != null;
        if (dialogJavaLangObjectNull) {
            EditText editText = cachedDialog.binding.etAmount;
            ToastUtil.hideKeyboard(editText);
            android.databinding.ObservableField<String> heartText = cachedDialog.heartText;
            curAmountStr = heartText.get();
            curAmount = curAmountStr == null || curAmountStr.isEmpty() ? 0 : Integer.parseInt(curAmountStr);
            curAmount -= 50;
            if (curAmount >= 0) {
                Object[] args = new Object[1];
                Integer curAmountInt = curAmount;

                args[0] = curAmountInt;
                String result = String.format("%d", args);
                cachedDialog.heartText.set(result);
            }
        }
    }

    /**
     * Same as the plus-50 step with 100. Amount 400 with heart 450 would give 500, which is over
     * heart, so it is discarded.
     */
    private final void onClickAdjustPlus100(View view) {
        boolean dialogJavaLangObjectNull;
        int dialogHeart;
        int curAmount;
        String curAmountStr;

        CollectHeartDialog cachedDialog = this.dialog;
        dialogJavaLangObjectNull = cachedDialog != null;
        if (dialogJavaLangObjectNull) {
            EditText editText = cachedDialog.binding.etAmount;
            ToastUtil.hideKeyboard(editText);
            dialogHeart = cachedDialog.heart;
            android.databinding.ObservableField<String> heartText = cachedDialog.heartText;
            curAmountStr = heartText.get();
            curAmount = curAmountStr == null || curAmountStr.isEmpty() ? 0 : Integer.parseInt(curAmountStr);
            curAmount += 100;
            if (curAmount <= dialogHeart) {
                Object[] args = new Object[1];
                Integer curAmountInt = curAmount;

                args[0] = curAmountInt;
                String result = String.format("%d", args);
                cachedDialog.heartText.set(result);
            }
        }
    }

    /**
     * Same as the minus-50 step with 100: 150 becomes 50, while 80 would go to -20 and so stays
     * 80.
     */
    private final void onClickAdjustMinus100(View view) {
        boolean dialogJavaLangObjectNull;
        int curAmount;
        String curAmountStr;

        CollectHeartDialog cachedDialog = this.dialog;
        dialogJavaLangObjectNull = cachedDialog != null;
        if (dialogJavaLangObjectNull) {
            EditText editText = cachedDialog.binding.etAmount;
            ToastUtil.hideKeyboard(editText);
            android.databinding.ObservableField<String> heartText = cachedDialog.heartText;
            curAmountStr = heartText.get();
            curAmount = curAmountStr == null || curAmountStr.isEmpty() ? 0 : Integer.parseInt(curAmountStr);
            curAmount -= 100;
            if (curAmount >= 0) {
                Object[] args = new Object[1];
                Integer curAmountInt = curAmount;

                args[0] = curAmountInt;
                String result = String.format("%d", args);
                cachedDialog.heartText.set(result);
            }
        }
    }

    /**
     * Dismisses without calling the listener, so no amount is reported.
     */
    private final void onClickClose(View view) {
        boolean dialogJavaLangObjectNull;
        CollectHeartDialog dialogPosition = this.dialog;
        dialogJavaLangObjectNull = dialogPosition != null;

        if (dialogJavaLangObjectNull) {
            dialogPosition.dismiss();
        }
    }

    /**
     * Behaves exactly like onClickClose. The close and cancel buttons have separate ids but the
     * same effect.
     */
    private final void onClickCancel(View view) {
        boolean dialogJavaLangObjectNull;
        CollectHeartDialog dialogPosition = this.dialog;
        dialogJavaLangObjectNull = dialogPosition != null;

        if (dialogJavaLangObjectNull) {
            dialogPosition.dismiss();
        }
    }

    /**
     * Parses heartText the same way as the step handlers, with empty meaning 0, and reports it
     * through onHeartSelected before dismissing. Whatever number heartText holds is passed on,
     * including a typed value outside 0 to heart. Without a listener, the dialog is still
     * dismissed.
     */
    private final void onClickConfirm(View view) {
        boolean dialogJavaLangObjectNull;
        boolean listenerJavaLangObjectNull;
        CollectHeartDialog cachedDialog = this.dialog;
        dialogJavaLangObjectNull = cachedDialog != null;
        if (dialogJavaLangObjectNull) {
            EditText editText = cachedDialog.binding.etAmount;
            ToastUtil.hideKeyboard(editText);
            listenerJavaLangObjectNull = cachedDialog.listener != null;
            if (listenerJavaLangObjectNull) {
                android.databinding.ObservableField<String> heartText1 = cachedDialog.heartText;
                String curAmountStr1 = heartText1.get();
                int curAmount1 = curAmountStr1 == null || curAmountStr1.isEmpty() ? 0 : Integer.parseInt(curAmountStr1);
                cachedDialog.listener.onHeartSelected(curAmount1);
            }
            cachedDialog.dismiss();
        }
    }

    /**
     * Receives the property id from onFieldChange. ObservableField.set reports id 0, which sets
     * dirty flag 1 and returns true, so the library schedules a rebind.
     */
    private boolean onChangeAmount(int fieldIndex) {
        if (fieldIndex == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    public PhotoAmountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PhotoAmountBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order. Slots 1 to 10 hold tagged views
        // and slot 11 the content layout.
        super(bindingComponent, root, (Button) bindings[10], (Button) bindings[9], (EditText) bindings[3], (LinearLayout) bindings[11], (RelativeLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4]);
        // pushes text typed into the amount field back into the dialog's observable
        this.amountCallback = new android.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean dialogJavaLangObjectNull;
                // Reads the field's current text so heartText mirrors exactly what was typed,
                // including an empty string.
                String newTypingText = android.databinding.adapters.TextViewBindingAdapter.getTextString(PhotoAmountBinding.this.etAmount);
                CollectHeartDialog cachedDialog = PhotoAmountBinding.this.dialog;
                dialogJavaLangObjectNull = cachedDialog != null;
                if (dialogJavaLangObjectNull) {
                    android.databinding.ObservableField<String> heartText = cachedDialog.heartText;

                    boolean heartTextJavaLangObjectNull;
                    heartTextJavaLangObjectNull = heartText != null;
                    if (heartTextJavaLangObjectNull) {
                        heartText.set(newTypingText);
                    }
                }
            }
        };
        // invalidateAll below replaces this with 4, so the first pass attaches the listeners and
        // also reads the dialog.
        this.mDirtyFlags = -1;
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        this.etAmount.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnClose.setTag(null);
        this.btnMinus100.setTag(null);
        this.btnPlus100.setTag(null);
        this.btnMinus50.setTag(null);
        this.btnPlus50.setTag(null);
        this.tvHeartText.setTag(null);
        this.tvRemain.setTag(null);
        setRootTag(root);
        this.cancelListener = new PositionClickListener(this, 7);
        this.closeListener = new PositionClickListener(this, 1);
        this.minus100Listener = new PositionClickListener(this, 5);
        this.confirmListener = new PositionClickListener(this, 6);
        this.minus50Listener = new PositionClickListener(this, 3);
        this.plus100Listener = new PositionClickListener(this, 4);
        this.plus50Listener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 marks the first binding. Because 7 & 4 is nonzero, the first pass also computes
            // the amount and remain texts, even before a dialog is set.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the heartText observable registered in executeBindings; no other field
        // is observed.
        switch (localFieldId) {
            case 0:
                return onChangeAmount(fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int i, View view) {
        switch(i) {
            case 1: {
                onClickClose(view);
                break;
            }
            case 2: {
                onClickAdjustPlus50(view);
                break;
            }
            case 3: {
                onClickAdjustMinus50(view);
                break;
            }
            case 4: {
                onClickAdjustPlus100(view);
                break;
            }
            case 5: {
                onClickAdjustMinus100(view);
                break;
            }
            case 6: {
                onClickConfirm(view);
                break;
            }
            case 7: {
                onClickCancel(view);
                break;
            }
        }
        return;
    }

    @Override
    public final void setPhotoDialog(CollectHeartDialog photoDialog) {
        this.dialog = photoDialog;
        synchronized (this) {
            // Flag 2 makes the next pass recompute every text, including the heart total line that
            // only flags 2 and 4 refresh.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.photoDialog);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CollectHeartDialog dialogJavaLangObject = this.dialog;
        String amount = null;
        // flag 1: amount text changed, 2: dialog set, 4: first binding
        long dialogDirtyFlags = 7 & dirtyFlags;
        String heartTextJavaLangObject;
        String remain;
        if (dialogDirtyFlags != 0) {
            int dialogHeart;
            android.databinding.ObservableField dialogHeartText;
            // Without a dialog, heart is 0 and no field is observed, so amount stays null and
            // remain shows "0".
            if (dialogJavaLangObject != null) {
                dialogHeart = dialogJavaLangObject.heart;
                dialogHeartText = dialogJavaLangObject.heartText;
            } else {
                dialogHeartText = null;
                dialogHeart = 0;
            }
            // Registers the current heartText as local field 0 and drops the previous
            // registration, so after a dialog change only the new observable triggers flag 1.
            // Passing null removes the registration.
            updateRegistration(0, dialogHeartText);
            // The total line depends only on heart, so it is rebuilt on flags 2 and 4 and not on
            // amount edits (flag 1). It is the formatted heart value between two string resources,
            // with a space before the second.
            if ((dirtyFlags & 6) != 0) {
                String amountJavaLangString = ToastUtil.formatNumber(String.valueOf(dialogHeart));
                String str = this.tvHeartText.getResources().getString(R.string.collect_heart_all_heart) + amountJavaLangString;
                String str1 = str + " ";
                heartTextJavaLangObject = str1 + this.tvHeartText.getResources().getString(R.string.collect_heart_all_heart1);
            } else {
                heartTextJavaLangObject = null;
            }
            if (dialogHeartText != null) {
                amount = (String) dialogHeartText.get();
            }
            // An empty or missing amount counts as 0. Example: heart 500 with amount "150" gives
            // "350".
            remain = String.valueOf(dialogHeart - (amount == null || amount.isEmpty() ? 0 : Integer.parseInt(amount)));
        } else {
            remain = null;
            heartTextJavaLangObject = null;
        }
        // Listeners and the text watcher are attached once, on the pass carrying flag 4. The
        // watcher is given only the inverse-binding callback, so each text change calls
        // amountCallback.
        if ((dirtyFlags & 4) != 0) {
            this.btnCancel.setOnClickListener(this.cancelListener);
            this.btnConfirm.setOnClickListener(this.confirmListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAmount, null, null, null, this.amountCallback);
            this.btnClose.setOnClickListener(this.closeListener);
            this.btnMinus100.setOnClickListener(this.minus100Listener);
            this.btnPlus100.setOnClickListener(this.plus100Listener);
            this.btnMinus50.setOnClickListener(this.minus50Listener);
            this.btnPlus50.setOnClickListener(this.plus50Listener);
        }
        if (dialogDirtyFlags != 0) {
            // Writes the amount back into etAmount after every heartText change, including changes
            // that came from typing, and updates remain with it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAmount, amount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemain, remain);
        }
        if ((dirtyFlags & 6) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartText, heartTextJavaLangObject);
        }
    }

    /**
     * Accepts only the photoDialog variable; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (kr.syvanor.meetingtalk.BR.photoDialog == variableId) {
            setPhotoDialog((CollectHeartDialog) variable);
            return true;
        }
        return false;
    }
}
