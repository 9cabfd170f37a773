/*
 * Checks CustomAlertDialog as built through its Builder, hosted on a bare Activity under the plain
 * Application so no app startup code runs. Each test shows a dialog, fetches it with ShadowDialog,
 * then drives its binding views to check which parts are visible, what value the click callback
 * receives, and that persistent mode ignores the usual cancel gestures.
 */
package kr.syvanor.meetingtalk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomAlertDialogTest {

    @Test
    public void confirmReportsPositiveAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        new CustomAlertDialog.Builder(activity)
                .setTitle(R.string.alarm)
                .setMessage("본문")
                .setPositiveButton(R.string.confirm, (d, which) -> clicks.add(which))
                .setNegativeButton(R.string.close, (d, which) -> clicks.add(which))
                .show();
        CustomAlertDialog dialog = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        // With both a positive and a negative button set, the button row is visible.
        assertEquals(View.VISIBLE, dialog.binding.buttonsLayout.getVisibility());

        dialog.binding.confirmButton.performClick();

        // The positive button reports -1, DialogInterface.BUTTON_POSITIVE, to its listener, and
        // the dialog dismisses itself after the click.
        assertEquals(-1, (int) clicks.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void oneButtonDialogShowsOneButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null listener still shows the button; no title is set, so the title view stays hidden.
        new CustomAlertDialog.Builder(activity).setMessage("차단")
                .setPositiveButton(R.string.confirm, null).show();
        CustomAlertDialog dialog = (CustomAlertDialog) ShadowDialog.getLatestDialog();

        assertTrue(dialog.binding.confirmButton.isShown());
        // isShown requires the view and all of its ancestors to be visible, so hidden parents
        // count as hidden.
        assertFalse(dialog.binding.cancelButton.isShown());
        assertFalse(dialog.binding.titleText.isShown());
    }

    @Test
    public void persistentDialogIgnoresABackgroundTapAndBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new CustomAlertDialog.Builder(activity).setPersistent().setMessage("차단")
                .setPositiveButton(R.string.confirm, null).show();
        CustomAlertDialog dialog = (CustomAlertDialog) ShadowDialog.getLatestDialog();

        // A tap on the background area and a back press are the two cancel gestures; setPersistent
        // must make both do nothing.
        dialog.binding.backgroundLayout.performClick();
        dialog.onBackPressed();

        assertTrue(dialog.isShowing());
    }
}
