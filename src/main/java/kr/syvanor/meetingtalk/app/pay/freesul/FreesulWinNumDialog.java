/*
 * Shows six numbers in a dialog whose layout, dialog_freesul_winnum, setupContent inflates and
 * binds. The static show factory stores the listener and context. It then looks up text views by
 * resource name, tv_num1 to tv_num6, and writes num[0] to num[5] into them in order. Those views
 * must therefore exist before show runs the loop.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDialog;
import kr.syvanor.meetingtalk.binding.FreesulWinNumDialogBinding;

public final class FreesulWinNumDialog extends BaseDialog {

    public OnWinNumDialogCloseListener listener;

    private FreesulWinNumDialogBinding binding;
    private Context context;

    private FreesulWinNumDialog(Context context) {
        super(context);
    }

    public static FreesulWinNumDialog show(Context context,
                                           int [] num,
                                           OnWinNumDialogCloseListener listener) {

        FreesulWinNumDialog dlg = new FreesulWinNumDialog(context);
        dlg.listener = listener;
        dlg.context = context;

        int i, res;
        TextView tvNum;
        // Views are found by name at runtime, so the layout must define ids tv_num1 through
        // tv_num6. num needs at least six elements, or indexing throws
        // ArrayIndexOutOfBoundsException.
        for (i = 0; i < 6; i++) {
            res = dlg.context.getResources().getIdentifier("tv_num" + (i+1), "id", dlg.context.getPackageName());
            tvNum = (TextView)dlg.findViewById(res);
            if (i < 6) {
                // For example, num[2] = 17 puts "17" into tv_num3.
                tvNum.setText(String.format("%d", num[i]));
            }
        }

        return dlg;
    }

    @Override
    public final void setupContent() {

        // Inflated with no parent and then set as the dialog content. The binding also gets this
        // dialog as its variable.
        binding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_freesul_winnum, null, false);
        binding.setFreesulWinNumDialog(this);
        setContentView(binding.getRoot());
    }

    public interface OnWinNumDialogCloseListener {
        void onClose();
    }
}
