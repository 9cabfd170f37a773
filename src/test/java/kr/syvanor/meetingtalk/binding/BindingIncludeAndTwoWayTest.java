/*
 * Inflates two app layouts outside any activity and checks their bindings. For the main layout it
 * checks the counts, the included menu binding, and a total badge that hides at zero. For the
 * heart dialog it checks that the remaining amount follows the amount field and its buttons. Each
 * check calls executePendingBindings before reading views, because bindings apply lazily.
 */
package kr.syvanor.meetingtalk.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.main.MainViewModel;
import kr.syvanor.meetingtalk.app.photo.CollectHeartDialog;

/**
 * The two binding patterns of binding/ M-Z that the other half lacks: a layout that includes
 * another bound layout (activity_main with layout_left_menu), and a two-way bound EditText
 * (dialog_collect_heart), whose remaining count must survive an emptied field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingIncludeAndTwoWayTest {

    private Context context;

    @Before
    public void setUp() {
        // Config installs a plain Application, so the app theme is wrapped around it to give the
        // layouts their styled attributes.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void mainLayoutBindsItsCountsAndTheIncludedMenu() {
        MainDrawerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_main, null, false);
        MainViewModel viewModel = new MainViewModel();
        viewModel.chatCount.set(3);
        viewModel.noticeCount.set(5);
        viewModel.badgeCount.set(0);
        binding.setMainViewModel(viewModel);
        binding.executePendingBindings();

        // The included menu gets its generated binding class and is attached under the main
        // layout.
        assertTrue(binding.leftMenu instanceof SettingFragmentBindingImpl);
        assertTrue(binding.leftMenu.getRoot().getParent() != null);
        assertEquals("3", textIn(binding.chatLayout));
        assertEquals("5", textIn(binding.noticeLayout));
        // The total badge is found by position as the second child of the menu button's parent, so
        // reordering that layout breaks this lookup.
        TextView total = (TextView) ((android.view.ViewGroup) binding.leftMenuButton.getParent()).getChildAt(1);
        // A badge count of 0 hides the total, and 8 shows it with the number.
        assertEquals(View.GONE, total.getVisibility());

        viewModel.badgeCount.set(8);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, total.getVisibility());
        assertEquals("8", total.getText().toString());
    }

    @Test
    public void amountButtonsReachTheFieldAndAnEmptyAmountCountsAsNone() {
        // The dialog starts with 500 remaining, and remaining is 500 minus the amount typed.
        CollectHeartDialog dialog = CollectHeartDialog.newInstance(context, 500, null);
        dialog.binding.executePendingBindings();
        assertEquals("500", dialog.binding.tvRemain.getText().toString());

        dialog.binding.etAmount.setText("150");
        dialog.binding.executePendingBindings();
        assertEquals("350", dialog.binding.tvRemain.getText().toString());

        // Plus 100 adds to the current 150, giving 250 in the field, and the two-way binding sets
        // remaining to 500 - 250 = 250.
        dialog.binding.btnPlus100.performClick();
        dialog.binding.executePendingBindings();
        assertEquals("250", dialog.binding.etAmount.getText().toString());
        assertEquals("250", dialog.binding.tvRemain.getText().toString());

        dialog.binding.etAmount.setText("");
        dialog.binding.executePendingBindings();
        // An emptied field counts as zero, so remaining returns to the full 500.
        assertEquals("500", dialog.binding.tvRemain.getText().toString());

        dialog.binding.btnPlus50.performClick();
        dialog.binding.executePendingBindings();
        // Plus 50 on an empty field gives 50, showing empty is treated as zero when adding.
        assertEquals("50", dialog.binding.etAmount.getText().toString());
    }

    /**
     * Returns the text of the first TextView child without an id, or null if there is none. The
     * count labels are expected to be such children.
     */
    private static String textIn(RelativeLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView && child.getId() == View.NO_ID) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }
}
