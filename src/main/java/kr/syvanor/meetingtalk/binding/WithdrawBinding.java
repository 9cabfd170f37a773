/*
 * Connects the withdrawal form's sixteen id'd views to WithdrawBindingBase and accepts a
 * PayViewModel through the viewModel variable. mapBindings fills a 17-slot array, with the root at
 * 0 and the ids at 1 to 16 per the static table, and the private constructor casts each slot into
 * the base. No expression reads the model, so executeBindings only clears the dirty flag, and the
 * flag only tells hasPendingBindings whether a rebind is queued.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.pay.PayViewModel;

public final class WithdrawBinding extends WithdrawBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_coin, 4);
        sViewsWithIds.put(R.id.tv_req_coin, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.sp_coin_select, 7);
        sViewsWithIds.put(R.id.tv_real_amount, 8);
        sViewsWithIds.put(R.id.sp_bank, 9);
        sViewsWithIds.put(R.id.et_account_number, 10);
        sViewsWithIds.put(R.id.et_account_woner, 11);
        sViewsWithIds.put(R.id.et_identi_num1, 12);
        sViewsWithIds.put(R.id.et_identi_num2, 13);
        sViewsWithIds.put(R.id.et_phone_number, 14);
        sViewsWithIds.put(R.id.et_address, 15);
        sViewsWithIds.put(R.id.btn_refund, 16);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    public WithdrawBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root at 0 plus sixteen id'd views, e.g. R.id.btn_refund at 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private WithdrawBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order, not slot order: slot 16, the refund button, comes
        // first, then the EditText slots 10, 11, 15, 12, 13 and 14.
        super(bindingComponent, root
                , (Button) bindings[16]
                , (EditText) bindings[10]
                , (EditText) bindings[11]
                , (EditText) bindings[15]
                , (EditText) bindings[12]
                , (EditText) bindings[13]
                , (EditText) bindings[14]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[1]
                , (Spinner) bindings[9]
                , (Spinner) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                );
                this.rootLayout = (LinearLayout) bindings[0];
                this.rootLayout.setTag(null);
                setRootTag(root);
                invalidateAll();
    }

    @Override
    public void setViewModel(PayViewModel viewModel) {
        // Only stores the reference in the base's protected field; it sets no dirty bit and
        // schedules no rebind.
        this.payViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings true until executeBindings resets it
                // to 0.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A variable with any other id is rejected with false so the caller can tell it was not
        // applied; a value of the wrong type for the viewModel id fails the cast.
        if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
            setViewModel((PayViewModel) variable);
            return true;
        }
        return false;
    }
}
