/*
 * Joins the first free drink kind twice and checks what each join shows and spends. The first join
 * asks for confirmation, takes the kind's heart fee and shows a dialog with a six-digit drawn
 * number. The second join asks nothing, shows the same number and spends nothing. The join helper
 * handles the tapping and dialogs: it remembers the dialog shown before, confirms only a newly
 * opened alert, and reads the six digits by resource name. It then closes the number dialog
 * through the first Button in its view tree.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.app.pay.WalletActivity;
import kr.syvanor.meetingtalk.AppTestSupport;
import kr.syvanor.meetingtalk.data.model.ModelUser;

@RunWith(RobolectricTestRunner.class)
public class FreesulActivityTest {
    @Rule
    public final AppTestSupport backend = new AppTestSupport();

    @Test
    public void joiningShowsTheDrawnNumberAndAgainShowsItAsAlready() {
        ModelUser user = backend.signUpAndLogin();
        FreesulActivity activity = backend.open(FreesulActivity.class);
        RecyclerView list = activity.binding.recyclerView;
        // The backend serves three kinds; the test always uses the first one.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        int fee = activity.viewModel.kinds.get(0).getSul_heart();

        // First join: confirm, then the drawn number.
        String first = join(list);
        // The six digits are read as one decimal number: digits 0, 0, 1, 2, 3, 4 give "001234",
        // which parses to 1234 and must equal the kind's get_val.
        assertEquals(activity.viewModel.kinds.get(0).getGet_val(), Integer.parseInt(first));
        assertNotEquals(0, Integer.parseInt(first));
        // The hearts left are the starting 300 minus the kind's fee, on the backend and on the
        // screen.
        assertEquals(300 - fee, backend.serverUser(user).getHeart());
        assertEquals(300 - fee, (int) activity.viewModel.heartCount.get());
        // the wallet (the charge dialog's target) shows the hearts left
        TextView hearts = backend.open(WalletActivity.class).binding.heartText;
        AppTestSupport.waitFor(() -> hearts.getText().toString().equals(String.valueOf(300 - fee)));

        // Second join: no confirmation, the same number again, nothing more spent.
        String second = join(list);
        assertEquals(first, second);
        assertEquals(300 - fee, backend.serverUser(user).getHeart());
        assertEquals(300 - fee, (int) activity.viewModel.heartCount.get());
    }

    /** Taps the first kind's join, confirms if asked, reads and closes the number dialog. */
    private static String join(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Remembered so that a dialog opened by this tap can be told apart from one left over from
        // before.
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_join).performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        // Only a newly opened CustomAlertDialog is confirmed; on a second join no new alert
        // appears and this step is skipped.
        if (asked instanceof CustomAlertDialog && asked != before) {
            asked.findViewById(R.id.tv_confirm).performClick();
        }
        // Waits until a new number dialog is showing, so the digits are never read from the
        // previous join's dialog.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FreesulWinNumDialog
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog numbers = ShadowDialog.getLatestDialog();
        StringBuilder digits = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            // The six number views are found by their resource names tv_num1 to tv_num6, in that
            // order.
            int id = numbers.getContext().getResources().getIdentifier("tv_num" + i, "id", numbers.getContext().getPackageName());
            digits.append(((TextView) numbers.findViewById(id)).getText());
        }
        // The first Button in the dialog's view tree is taken as its close button.
        Button close = findButton(numbers.getWindow().getDecorView());
        close.performClick();
        AppTestSupport.waitFor(() -> true);
        // The close must dismiss the dialog before the digits are returned.
        assertTrue(!numbers.isShowing());
        return digits.toString();
    }

    /**
     * Searches the view tree depth first and returns the first Button found; it returns null if
     * the tree holds none.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
